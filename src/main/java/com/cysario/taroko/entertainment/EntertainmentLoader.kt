/*
 * Singleton loader that fetches the entertainment list through an EntertainmentRestClient and
 * reports each response or failure to registered listeners under ACTION.GET_ENTERTAINMENT_LIST.
 * Because release may set the client to null, callers must call createEntertainmentRestClient
 * before getEntertainmentList.
 */
package com.cysario.taroko.entertainment

import com.cysario.taroko.common.BaseDataModelLoader
import com.cysario.taroko.common.util.Logger
import com.cysario.taroko.entertainment.model.EntertainmentListResponse
import com.cysario.taroko.network.AccessToken
import com.cysario.taroko.network.EntertainmentRestClient
import rx.Observer

object EntertainmentLoader : BaseDataModelLoader() {
    internal const val TAG = "EntertainmentLoader"
    /**
     * Set when the object is first accessed, and set back to null by release.
     */
    private var sEntertainmentRestClient: EntertainmentRestClient? = EntertainmentRestClient.getInstance()

    fun createEntertainmentRestClient() {
        if (sEntertainmentRestClient == null) {
            sEntertainmentRestClient = EntertainmentRestClient.getInstance()
        }
    }

    fun getEntertainmentList() {
        sEntertainmentRestClient!!.entertainmentList(object : Observer<EntertainmentListResponse> {
            override fun onCompleted() {
                Logger.i("ProductLoader", "onCompleted()")
            }

            override fun onError(e: Throwable?) {
                Logger.i("ProductLoader", "Error : $e")
                // Failures are reported under the same action name as successes, so listeners can
                // tell which request failed.
                notifyNetworkDataFailedListener(ACTION.GET_ENTERTAINMENT_LIST, e)
            }

            override fun onNext(response: EntertainmentListResponse) {
                Logger.i(TAG, "onNext(), getCode = " + response.code)
                // Each emitted response goes to listeners together with the action name they
                // switch on.
                notifyNetworkDataChangedListener(response, ACTION.GET_ENTERTAINMENT_LIST, null)
            }
        })
    }

    override fun release() {
        // Only an idle loader is torn down; while any listener is still registered, the client and
        // the loader state are kept.
        if (mOnDataLoadedListenerList != null && mOnDataLoadedListenerList.isEmpty()) {
            sEntertainmentRestClient = null
            clearAll()
        }
    }

    override fun retryRequestWithRefreshedToken(accessToken: AccessToken, retryApiName: String) {

    }

    object ACTION {
        /**
         * Listeners compare requestedApiName against this value.
         */
        const val GET_ENTERTAINMENT_LIST = "get_entertainment_list"
    }
}
