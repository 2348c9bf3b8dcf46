/*
 * Thursday's opening hours as a begin and end string that can pass through a Parcel. The values
 * are read back in the order they were written.
 */
package com.cysario.taroko.home.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The "" defaults apply only to constructor calls; a null read from a Parcel stays null.
 */
data class Thursday(override var oBeginTime: String? = "", override var oEndTime: String? = ""): Parcelable, Time {
    override fun describeContents() = 0

    /**
     * Writes begin before end, the order createFromParcel reads them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(oBeginTime)
        writeString(oEndTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Thursday> = object : Parcelable.Creator<Thursday> {
            override fun createFromParcel(source: Parcel): Thursday = Thursday(
                    source.readString(),
                    source.readString()
            )
            // Parcel fills this array, which starts with every slot null.
            override fun newArray(size: Int): Array<Thursday?> = arrayOfNulls(size)
        }
    }
}
