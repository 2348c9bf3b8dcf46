/*
 * Wraps GetAppContentData as a command response. writeToParcel passes the parcel straight to the
 * data object, and CREATOR rebuilds the response by reading one GetAppContentData from the same
 * position.
 */
package com.cysario.taroko.home.model

import android.os.Parcel
import android.os.Parcelable

import com.cysario.taroko.common.model.BaseCmdResponse

data class GetAppContentResponse(
    var data : GetAppContentData
) : BaseCmdResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<GetAppContentResponse> {
        override fun createFromParcel(parcel: Parcel): GetAppContentResponse {
            return GetAppContentResponse(GetAppContentData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<GetAppContentResponse?> {
            return arrayOfNulls(size)
        }
    }

}
