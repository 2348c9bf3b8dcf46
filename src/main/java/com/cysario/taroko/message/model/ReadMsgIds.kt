/*
 * Holds a message id and a trigger type as two ints that can be passed in Android parcels, written
 * and read back in the same order.
 */
package com.cysario.taroko.message.model

import android.os.Parcel
import android.os.Parcelable

data class ReadMsgIds(
    var messageId: Int,
    var triggerType: Int
    ) : Parcelable {
    /**
     * Reads the ints in the order writeToParcel writes them, so swapping either side would mix up
     * the two fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(messageId)
        parcel.writeInt(triggerType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReadMsgIds> {
        override fun createFromParcel(parcel: Parcel): ReadMsgIds {
            return ReadMsgIds(parcel)
        }

        override fun newArray(size: Int): Array<ReadMsgIds?> {
            return arrayOfNulls(size)
        }
    }
}
