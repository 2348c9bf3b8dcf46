/*
 * Holds a shop's status, its status description and an optional weekly schedule as a Parcelable.
 * The two strings are written first, then 0 for no schedule, or 1 followed by the schedule's own
 * fields. CREATOR reads in that same order and hands the rest of the parcel to
 * WeeklyDayTime.CREATOR.
 */
package com.cysario.taroko.home.model

import android.os.Parcel
import android.os.Parcelable

data class DataContent(var ShopStatus: String? = "", var ShopStatusDesc: String? = "", var WeeklyDayTime: WeeklyDayTime?): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(ShopStatus)
        writeString(ShopStatusDesc)
        // Inside run, this is the nullable schedule, so the else branch writes the schedule's
        // fields into the same dest right after the flag.
        this@DataContent.WeeklyDayTime.run {
            if (this == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataContent> = object : Parcelable.Creator<DataContent> {
            override fun createFromParcel(source: Parcel): DataContent = DataContent(
                    source.readString(),
                    source.readString(),
                    source.readInt().run {
                        // Any nonzero flag counts as present, not only 1.
                        when (this) {
                            0 -> null
                            else -> WeeklyDayTime.CREATOR.createFromParcel(source)
                        }
                    }
            )
            override fun newArray(size: Int): Array<DataContent?> = arrayOfNulls(size)
        }
    }
}
