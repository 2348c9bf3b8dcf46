/*
 * Loads exhibition content for subclasses and hands it to a callback. callGetExContent shows a
 * progress dialog, creates the response listener once, registers it on the shared API instance and
 * sends the request with the stored access token. On success or failure the listener dismisses the
 * dialog, calls the callback with the content or null, and unregisters itself. The listener is an
 * inner class so that it can reach the fragment's dialog and listener fields.
 */
package com.cysario.taroko.banners

import android.content.Context

import androidx.fragment.app.Fragment

import com.cysario.taroko.banners.model.GetExhibitionContentApi
import com.cysario.taroko.banners.model.GetExhibitionContentResponse
import com.cysario.taroko.common.BaseDataModelLoader
import com.cysario.taroko.common.BaseOnResponseListener
import com.cysario.taroko.common.util.PreferenceUtil
import com.cysario.taroko.zeromember.ProgressDialogUtil

abstract class BaseEventFragment : Fragment() {

    var progressDialog: ProgressDialogUtil? = null
    /**
     * Created by the first callGetExContent and kept afterwards, so later calls reuse the first
     * call's callback.
     */
    var mGetExContentListener: GetExhibitionContentListener? = null


    protected fun callGetExContent(sellerGuid: String,
                                   exId: Int,
                                   callback: (GetExhibitionContentResponse.ExContent?) -> Unit) {

        // Show progress
        progressDialog = ProgressDialogUtil()
        // Requires the fragment to be attached; activity!! and context!! throw otherwise.
        progressDialog!!.showProgressDlg(activity!!)

        // Get Ex. Content
        if (mGetExContentListener == null) {
            mGetExContentListener = GetExhibitionContentListener(context!!, callback)
        }
        // Registered before the request is sent so that the response has a listener waiting for
        // it.
        GetExhibitionContentApi.getInstance().addOnDataLoadedListener(mGetExContentListener)
        GetExhibitionContentApi.getInstance().getExhibitionContent(PreferenceUtil.getInstance(context).accessToken, sellerGuid, exId)


    }


    inner class GetExhibitionContentListener(context: Context, val callback: (GetExhibitionContentResponse.ExContent?) -> Unit) : BaseOnResponseListener<GetExhibitionContentResponse>(context, true) {

        override fun onDataLoaded(dataLoader: BaseDataModelLoader, response: GetExhibitionContentResponse, requestedApiName: String) {
            super.onDataLoaded(dataLoader, response, requestedApiName)

            // Hide progress
            if (progressDialog != null) {
                progressDialog!!.dismiss()
            }

            // Pass data to callback
            val data = response.data
            if (data != null) {
                callback(data)
            } else {
                callback(null)
            }

            // Clear listener
            GetExhibitionContentApi.getInstance().removeOnDataLoadedListener(mGetExContentListener)
        }

        override fun onFailToLoadData(error: Throwable, requestedApiName: String) {
            super.onFailToLoadData(error, requestedApiName)

            // Hide progress
            if (progressDialog != null) {
                progressDialog!!.dismiss()
            }

            // Failure is reported as null, the same as a response without data, so callers cannot
            // tell the two apart.
            callback(null)

            // Clear listener
            GetExhibitionContentApi.getInstance().removeOnDataLoadedListener(mGetExContentListener)
        }
    }
}
