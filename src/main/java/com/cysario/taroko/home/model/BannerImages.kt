/*
 * Holds a banner's card level and image URL so Android can pass it as a Parcelable. writeToParcel
 * and CREATOR must handle fields in the same order: the level slot first, then the URL.
 */
package com.cysario.taroko.home.model

import android.os.Parcel
import android.os.Parcelable

data class BannerImages(var cardLevel: Int? = 0, var  imageUrl: String? = ""): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Nullable card level is written as a presence flag followed by the value
        val level = cardLevel
        if (level == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(level)
        }
        writeString(imageUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerImages> = object : Parcelable.Creator<BannerImages> {
            // Reading mirrors the write. A 0 flag yields null and consumes no further int, so a
            // level of 5 comes back from 1,5.
            override fun createFromParcel(source: Parcel): BannerImages = BannerImages(
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<BannerImages?> = arrayOfNulls(size)
        }
    }
}
