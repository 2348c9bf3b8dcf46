/*
 * Holds one menu entry with a title, a link, nested SubInfo entries and an open flag, and moves it
 * through a Parcel. The writer and Creator share one order: two strings, the item count, each
 * SubInfo, then the flag.
 */
package com.cysario.taroko.home.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class HamburgerMenu (
    var title: String?="",
    var linkUrl: String? = "",
    var subInfo: List<SubInfo>,
    var itemOpenStatus: Boolean=false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(linkUrl)
        // Item count followed by each item's own parcel data
        parcel.writeInt(subInfo.size)
        for (info in subInfo) {
            info.writeToParcel(parcel, flags)
        }
        // The flag comes after all SubInfo data, so two items are written as title, link, 2, four
        // strings, then 1 or 0.
        parcel.writeInt(if (itemOpenStatus) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<HamburgerMenu> {
        override fun createFromParcel(parcel: Parcel): HamburgerMenu {
            val title = parcel.readString()
            val linkUrl = parcel.readString()
            val count = parcel.readInt()
            // The reader uses count to know how many SubInfo records to read before the final
            // flag.
            val list = ArrayList<SubInfo>(count)
            for (i in 0 until count) {
                list.add(SubInfo.CREATOR.createFromParcel(parcel))
            }
            // This readInt runs after the loop, so it reads the flag; any nonzero value gives
            // true.
            return HamburgerMenu(title, linkUrl, list, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<HamburgerMenu?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HamburgerMenu> = Creator()
    }
}
