/*
 * Requests store time info once per instance and delivers the outcome to the mCB callback.
 * Constructing the object registers a new listener on the shared GetStoreTimeInfoApi instance and
 * then sends the request with the given token. The listener removes itself after the first result
 * or failure it receives. The callback gets the response only when it arrives with StatusCode 1,
 * and null in every other case.
 */
package com.cysario.taroko.home

import android.content.Context
import com.cysario.taroko.common.BaseDataModelLoader
import com.cysario.taroko.common.BaseOnResponseListener
import com.cysario.taroko.home.model.GetStoreTimeInfoApi
import com.cysario.taroko.home.model.GetStoreTimeInfoApiResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GetStoreTimeInfo(
    context: Context?,
    token: String?,
    var mCB: (GetStoreTimeInfoApiResponse?) -> Unit
) {
    init {
        // The listener is registered before the request is sent, so it is already in place when
        // the response arrives.
        GetStoreTimeInfoApi.getInstance().addOnDataLoadedListener(GetStoreTimeInfoListener(context))
        GetStoreTimeInfoApi.getInstance().GetStoreTimeInfo(token)
    }

    companion object {
        private val authorizationkey = "YOUR_AUTHORIZATION_KEY"

        // Token is the current date (yyyyMMdd) followed by the authorization key
        fun getToken(): String {
            val currentDate = Date()
            val formatter = SimpleDateFormat("yyyyMMdd", Locale.TAIWAN)
            return "${formatter.format(currentDate)}${authorizationkey}"
        }
    }

    inner class GetStoreTimeInfoListener(context: Context?) :
        BaseOnResponseListener<GetStoreTimeInfoApiResponse>(context, false) {
        override fun onDataLoaded(
            dataLoader: BaseDataModelLoader?,
            requestResponseResult: GetStoreTimeInfoApiResponse?,
            requestedApiName: String?
        ) {
            super.onDataLoaded(dataLoader, requestResponseResult, requestedApiName)
            // Removing itself here means this listener handles only one result, even though the
            // API object is shared.
            GetStoreTimeInfoApi.getInstance().removeOnDataLoadedListener(this)
            if (requestResponseResult != null) {
                if (requestResponseResult.StatusCode == 1) {
                    mCB.invoke(requestResponseResult)
                    return
                }
            }
            // Reached for a null response or for any StatusCode other than 1.
            mCB.invoke(null)
        }

        override fun onFailToLoadData(error: Throwable, requestedApiName: String) {
            super.onFailToLoadData(error, requestedApiName)
            GetStoreTimeInfoApi.getInstance().removeOnDataLoadedListener(this)
            mCB.invoke(null)
        }
    }
}
