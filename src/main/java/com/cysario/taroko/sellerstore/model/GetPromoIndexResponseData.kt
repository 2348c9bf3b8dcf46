/*
 * Parcelable container for a promo event list, a PrizeDrawEventList and customized boards.
 */
package com.cysario.taroko.sellerstore.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to null, so callers must handle any section being absent.
 */
@Parcelize
data class GetPromoIndexResponseData(
    var promoEventList: ArrayList<MainPromoEvent>? = null,
    var prizeDrawEventList: PrizeDrawEventList? = null,
    var customizedBoard: List<CustomizedBoard>? = null
) : Parcelable
