/*
 * Holds a Monday time window as begin and end strings that override the Time properties, and
 * passes it through a Parcel as two strings.
 */
package com.cysario.taroko.home.model

import android.os.Parcel
import android.os.Parcelable

data class Monday(
    override var oBeginTime: String?="",
    override var oEndTime: String?=""
) : Parcelable ,Time{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(oBeginTime)
        parcel.writeString(oEndTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Monday> {
        override fun createFromParcel(parcel: Parcel): Monday {
            // Arguments are read by position, so reversing the writes in writeToParcel would swap
            // the begin and end times.
            return Monday(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Monday?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Monday> = Creator()
    }
}
