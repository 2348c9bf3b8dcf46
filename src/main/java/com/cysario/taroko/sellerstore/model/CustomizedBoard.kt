/*
 * Parcelable model of one customized board entry: sort value, title, image URL, link URL and link
 * type, all nullable.
 */
package com.cysario.taroko.sellerstore.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomizedBoard(
    var sort: Int? = 0,
    var title: String? = "",
    var imageUrl: String? = "",
    var linkUrl: String? = "",
    var linkType: Int? = 0
) : Parcelable
