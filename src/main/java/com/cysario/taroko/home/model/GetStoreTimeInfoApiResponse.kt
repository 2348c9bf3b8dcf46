/*
 * Holds a command response with a status code, message, token and nested DataContent, and lets
 * Android pass it in a Parcel. writeToParcel writes the fields in a fixed order and
 * Creator.createFromParcel reads them back in the same order, so any change to one must be made in
 * the other too.
 */
package com.cysario.taroko.home.model

import android.os.Parcel
import android.os.Parcelable

import com.cysario.taroko.common.model.BaseCmdResponse

data class GetStoreTimeInfoApiResponse(
    var StatusCode: Int?=-1,
    var ReturnMsg: String?="",
    var TokenContent: String?="",
    var DataContent: DataContent?
): BaseCmdResponse(),Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are prefixed with a 0/1 presence flag
        val statusCode = StatusCode
        // A null StatusCode writes only the 0 flag and no value, so 200 is written as 1 then 200,
        // and null is written as just 0.
        if (statusCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(statusCode)
        }
        parcel.writeString(ReturnMsg)
        parcel.writeString(TokenContent)
        val content = DataContent
        if (content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its fields into this same parcel, with no length before
            // them, so its CREATOR has to read back exactly what it wrote.
            content.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<GetStoreTimeInfoApiResponse> {
        override fun createFromParcel(parcel: Parcel): GetStoreTimeInfoApiResponse {
            // Arguments are read by position in write order, and the second readInt runs only when
            // the presence flag is nonzero.
            return GetStoreTimeInfoApiResponse(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) DataContent.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<GetStoreTimeInfoApiResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetStoreTimeInfoApiResponse> = Creator()
    }
}
