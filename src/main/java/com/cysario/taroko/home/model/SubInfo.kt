/*
 * Holds the title and link of one submenu item, and passes them through a Parcel as two strings,
 * title first.
 */
package com.cysario.taroko.home.model

import android.os.Parcel
import android.os.Parcelable

data class SubInfo(
    var title: String?="",
    var linkUrl: String?="") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(linkUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SubInfo> {
        override fun createFromParcel(parcel: Parcel): SubInfo {
            // HamburgerMenu reads these items one after another from a single parcel, so this must
            // read exactly the two strings that writeToParcel wrote.
            return SubInfo(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<SubInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubInfo> = Creator()
    }
}
