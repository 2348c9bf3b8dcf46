/*
 * Parcelable request carrying a single seller GUID, which defaults to an empty string.
 */
package com.cysario.taroko.sellerstore.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GetPromoIndexRequest(
    var sellerGuid: String? = ""
) : Parcelable
