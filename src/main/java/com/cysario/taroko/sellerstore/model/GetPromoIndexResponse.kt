/*
 * Response wrapper that adds optional promo index data to BaseCmdResponse.
 */
package com.cysario.taroko.sellerstore.model

import android.os.Parcelable
import com.cysario.taroko.common.model.BaseCmdResponse
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only the primary-constructor property data, not state held in BaseCmdResponse.
 */
@Parcelize
data class GetPromoIndexResponse(
    var data: GetPromoIndexResponseData? = null,
) : BaseCmdResponse(), Parcelable
