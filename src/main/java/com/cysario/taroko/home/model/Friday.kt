/*
 * Holds Friday opening hours as begin and end strings, exposed through the Time interface's
 * properties. It is parcelled as begin then end, and CREATOR reads them back in that order.
 */
package com.cysario.taroko.home.model

import android.os.Parcel
import android.os.Parcelable

data class Friday(override var oBeginTime: String? = "", override var oEndTime: String? = ""): Parcelable, Time {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(oBeginTime)
        writeString(oEndTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Friday> = object : Parcelable.Creator<Friday> {
            // Swapping these reads would exchange begin and end times.
            override fun createFromParcel(source: Parcel): Friday = Friday(
                    source.readString(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<Friday?> = arrayOfNulls(size)
        }
    }
}
