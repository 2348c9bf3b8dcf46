/*
 * Immutable holder of thirteen string values, carried as the Trans payload of IntegrationRequest;
 * the class itself assigns no meaning to them.
 */
package com.cysario.taroko.skmintegration

data class IntegrationTrans(
        val T0100: String,
        val T0200: String,
        val T0203: String,
        val T0230: String,
        val T0231: String,
        val T0232: String,
        val T0300: String,
        val T1200: String,
        val T1300: String,
        val T4100: String,
        val T5509: String,
        val T55A5: String,
        val T6400: String
)
