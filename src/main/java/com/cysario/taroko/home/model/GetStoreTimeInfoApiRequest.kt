/*
 * Carries three string fields for the store time info API request.
 */
package com.cysario.taroko.home.model

data class GetStoreTimeInfoApiRequest(
        var ProgApiContent: String,
        var TokenContent: String,
        var DataContent: String
)
