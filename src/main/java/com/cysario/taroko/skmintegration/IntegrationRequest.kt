/*
 * Wraps an IntegrationTrans as the single Trans field of a request.
 */
package com.cysario.taroko.skmintegration

data class IntegrationRequest(val Trans: IntegrationTrans)
