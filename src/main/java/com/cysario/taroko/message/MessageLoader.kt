/*
 * Runs the message actions (fetch collection, read one, read several, remove) as a lazily created
 * singleton that sends each request through MessageRestClient and sorts the reply into listener
 * notifications. Before sending, each action stores its request in a companion field and sets
 * bearer auth from the given token. A reply whose code calls for a token refresh is handed to
 * MemberLoader.refreshAccessToken along with this loader and the action key.
 * retryRequestWithRefreshedToken then replays the stored request for that key, and the shared
 * hasRetried flag limits this to one replay before it reports failure.
 */
package com.cysario.taroko.message

import com.cysario.taroko.common.BaseDataModelLoader
import com.cysario.taroko.common.util.Logger
import com.cysario.taroko.member.MemberLoader
import com.cysario.taroko.message.model.ActivityListenInspectionRequest
import com.cysario.taroko.message.model.GetActivityTriggerRequest
import com.cysario.taroko.message.model.MessageCollectionRequest
import com.cysario.taroko.message.model.MessageCollectionResponse
import com.cysario.taroko.message.model.ReadMessageRequest
import com.cysario.taroko.message.model.ReadMessageResponse
import com.cysario.taroko.message.model.ReadMessagesRequest
import com.cysario.taroko.message.model.RemoveMessageRequest
import com.cysario.taroko.message.model.RemoveMessageResponse
import com.cysario.taroko.network.AccessToken
import com.cysario.taroko.network.MessageRestClient
import com.cysario.taroko.network.NetworkResultCode

import rx.Observer

class MessageLoader protected constructor() : BaseDataModelLoader() {


    companion object{

        /**
         * Built on first access and reused until release clears sMessageLoader, after which the
         * next access builds a new loader.
         */
        @JvmStatic
        val instance : MessageLoader
        get() {
            if (sMessageLoader == null) {
                sMessageLoader = MessageLoader()
            }
            return sMessageLoader!!
        }

        protected var TAG = "MessageLoader"
        private var sMessageLoader: MessageLoader? = null
        /**
         * Only createMessageRestClient sets this and only release clears it; the request methods
         * call MessageRestClient.getInstance() directly.
         */
        private var sMessageRestClient: MessageRestClient? = null

        /**
         * The last request of each action, kept so a retry can resend it; a newer call of the same
         * action overwrites it, so a retry always replays the latest one.
         */
        private var sMessageCollectionRequest: MessageCollectionRequest? = null
        private var sReadMessageRequest: ReadMessageRequest? = null
        private var sReadMessageListRequest: ReadMessagesRequest? = null
        private var sRemoveMessageRequest: RemoveMessageRequest? = null
        private val sGetActivityTriggerRequest: GetActivityTriggerRequest? = null
        private val sActivityListenInspectionRequest: ActivityListenInspectionRequest? = null

        /**
         * One flag shared by every action. It is cleared in the second branch of
         * retryRequestWithRefreshedToken and whenever a response needs no token refresh.
         */
        private var hasRetried = false


    }

    /**
     * Returns this so the call can be chained before a request.
     */
    fun createMessageRestClient() : MessageLoader{
        if(sMessageRestClient == null){sMessageRestClient = MessageRestClient.getInstance()}
        return  this@MessageLoader
    }


    /**
     * Auth is set on the shared client before the call, so the request goes out with this token.
     * Transport errors reach onError and go straight to the failed listeners, with no refresh or
     * retry.
     */
    fun getMessageCollection(messageCollectionRequest: MessageCollectionRequest?, accessToken: AccessToken?) {
        sMessageCollectionRequest = messageCollectionRequest
        MessageRestClient.getInstance().generateRestAdapterBearerAuth(accessToken)

        MessageRestClient.getInstance().getMessageCollection(messageCollectionRequest, object:Observer<MessageCollectionResponse>{

            override fun onCompleted() {
                Logger.i(TAG, "onCompleted()")
            }

            override fun onError(e: Throwable) {
                Logger.i(TAG, "Error : " + e)
                notifyNetworkDataFailedListener(ACTION.GET_MESSAGE_COLLECTION, e)
            }

            override fun onNext(messageCollectionResponse: MessageCollectionResponse) {

                // A reply without a refresh code clears the flag, so a later token expiry may
                // retry again. For example, a reply with a refresh code leads to a retry that sets
                // the flag; if that retry succeeds, the flag is cleared here.
                if (!NetworkResultCode.isTokenNeedRefresh(messageCollectionResponse!!.code)) hasRetried = false
                if (NetworkResultCode.isTokenNeedRefresh(messageCollectionResponse!!.code)) {
                    MemberLoader.getInstance().refreshAccessToken(this@MessageLoader, ACTION.GET_MESSAGE_COLLECTION)
                } else if (messageCollectionResponse!!.code == NetworkResultCode.DATA_NOT_FOUND || messageCollectionResponse!!.data == null) {
                    notifyNetworkDataFailedListener(ACTION.GET_MESSAGE_COLLECTION, "DataNotFound")
                } else {
                    notifyNetworkDataChangedListener(messageCollectionResponse, ACTION.GET_MESSAGE_COLLECTION, null)
                }
            }

        })
    }

    /**
     * Uses the same store, auth, send and three-way reply handling as getMessageCollection, under
     * READ_MESSAGE.
     */
    fun readMessage(readMessageRequest: ReadMessageRequest?, accessToken: AccessToken?) {
        sReadMessageRequest = readMessageRequest
        MessageRestClient.getInstance().generateRestAdapterBearerAuth(accessToken)

        MessageRestClient.getInstance().readMessage(readMessageRequest, object:Observer<ReadMessageResponse>{

            override fun onCompleted() {
                Logger.i(TAG, "onCompleted()")
            }

            override fun onError(e: Throwable) {
                Logger.i(TAG, "Error : " + e)
                notifyNetworkDataFailedListener(ACTION.READ_MESSAGE, e)
            }

            override fun onNext(messageResponse: ReadMessageResponse) {

                if (!NetworkResultCode.isTokenNeedRefresh(messageResponse!!.getCode())) hasRetried = false
                if (NetworkResultCode.isTokenNeedRefresh(messageResponse!!.getCode())) {
                    MemberLoader.getInstance().refreshAccessToken(this@MessageLoader, ACTION.READ_MESSAGE)
                } else if (messageResponse!!.code == NetworkResultCode.DATA_NOT_FOUND || messageResponse!!.data == null) {
                    notifyNetworkDataFailedListener(ACTION.READ_MESSAGE, "DataNotFound")
                } else {
                    notifyNetworkDataChangedListener(messageResponse, ACTION.READ_MESSAGE, null)
                }

            }

        })
    }

    /**
     * Takes a ReadMessagesRequest but expects a ReadMessageResponse, and follows the same pattern
     * under READ_MESSAGE_LIST.
     */
    fun readMessageList(readMessageRequest: ReadMessagesRequest?, accessToken: AccessToken?) {
        sReadMessageListRequest = readMessageRequest
        MessageRestClient.getInstance().generateRestAdapterBearerAuth(accessToken)

        MessageRestClient.getInstance().readMessageList(readMessageRequest, object:Observer<ReadMessageResponse>{

            override fun onCompleted() {
                Logger.i(TAG, "onCompleted()")
            }

            override fun onError(e: Throwable) {
                Logger.i(TAG, "Error : " + e)
                notifyNetworkDataFailedListener(ACTION.READ_MESSAGE_LIST, e)
            }

            override fun onNext(messageResponse: ReadMessageResponse) {

                if (!NetworkResultCode.isTokenNeedRefresh(messageResponse!!.getCode())) hasRetried = false
                if (NetworkResultCode.isTokenNeedRefresh(messageResponse!!.getCode())) {
                    MemberLoader.getInstance().refreshAccessToken(this@MessageLoader, ACTION.READ_MESSAGE_LIST)
                } else if (messageResponse!!.code == NetworkResultCode.DATA_NOT_FOUND || messageResponse!!.data == null) {
                    notifyNetworkDataFailedListener(ACTION.READ_MESSAGE_LIST, "DataNotFound")
                } else {
                    notifyNetworkDataChangedListener(messageResponse, ACTION.READ_MESSAGE_LIST, null)
                }

            }

        })
    }

    /**
     * Follows the same pattern under REMOVE_MESSAGE, storing the request so a refresh can resend
     * it.
     */
    fun removeMessage(removeMessageRequest: RemoveMessageRequest?, accessToken: AccessToken?) {
        sRemoveMessageRequest = removeMessageRequest
        MessageRestClient.getInstance().generateRestAdapterBearerAuth(accessToken)

        MessageRestClient.getInstance().removeMessage(removeMessageRequest, object : Observer<RemoveMessageResponse> {

            override fun onCompleted() {
                Logger.i(TAG, "onCompleted()")
            }

            override fun onError(e: Throwable) {
                Logger.i(TAG, "Error : " + e)
                notifyNetworkDataFailedListener(ACTION.REMOVE_MESSAGE, e)
            }

            override fun onNext(removeMessageResponse: RemoveMessageResponse) {
                if (!NetworkResultCode.isTokenNeedRefresh(removeMessageResponse!!.getCode())) hasRetried = false
                if (NetworkResultCode.isTokenNeedRefresh(removeMessageResponse!!.getCode())) {
                    MemberLoader.getInstance().refreshAccessToken(this@MessageLoader, ACTION.REMOVE_MESSAGE)
                } else if (removeMessageResponse!!.code == NetworkResultCode.DATA_NOT_FOUND || removeMessageResponse!!.data == null) {
                    notifyNetworkDataFailedListener(ACTION.REMOVE_MESSAGE, "DataNotFound")
                } else {
                    notifyNetworkDataChangedListener(removeMessageResponse, ACTION.REMOVE_MESSAGE, null)
                }
            }

        })
    }

    /**
     * Does nothing unless the listener list exists and is empty, so a loader that still has
     * listeners, or whose list is already null, is kept. The singleton slot and the list are
     * cleared only when this object is the current instance.
     */
    override fun release() {
        if (mOnDataLoadedListenerList != null && mOnDataLoadedListenerList!!.size == 0) {
            super.release()
            if (sMessageRestClient != null) {
                sMessageRestClient = null
            }
            if (sMessageLoader === this) {
                sMessageLoader = null
                mOnDataLoadedListenerList = null
            }
        }
    }

    /**
     * On the first call, this sets hasRetried and resends the stored request with the new token.
     * If that reply again asks for a refresh, the next call finds the flag set, clears it, and
     * reports failure instead of looping.
     */
    override fun retryRequestWithRefreshedToken(refreshedToken: AccessToken, retryRequestApi: String) {
        if (!hasRetried) {
            Logger.e(TAG, "1. hasRetried != true")
            hasRetried = true
            when (retryRequestApi) {
                ACTION.GET_MESSAGE_COLLECTION -> getMessageCollection(sMessageCollectionRequest, refreshedToken)
                ACTION.READ_MESSAGE -> readMessage(sReadMessageRequest, refreshedToken)
                ACTION.READ_MESSAGE_LIST -> readMessageList(sReadMessageListRequest, refreshedToken)
                // A key not listed here resends nothing and leaves hasRetried set until a later
                // reply needs no refresh.
                ACTION.REMOVE_MESSAGE -> removeMessage(sRemoveMessageRequest, refreshedToken)
            }
        } else {
            Logger.e(TAG, "2 .hasRetried == true")
            hasRetried = false
            // The failure goes to the data-changed listeners with null data, the
            // REFRESH_TOKEN_FAILED key and a new Throwable, not to the failed listeners.
            notifyNetworkDataChangedListener(null, ACTION.REFRESH_TOKEN_FAILED, Throwable())
        }
    }

    /**
     * These strings serve both as the action key in listener calls and as the key that
     * MemberLoader passes back to retryRequestWithRefreshedToken. REFRESH_TOKEN_FAILED is only
     * ever sent out and is never replayed.
     */
    object ACTION {
        const val GET_MESSAGE_COLLECTION = "get_message_collection"
        const val READ_MESSAGE = "read_message"
        const val READ_MESSAGE_LIST = "read_message_list"
        const val REMOVE_MESSAGE = "remove_message"
        const val REFRESH_TOKEN_FAILED = "refresh_token_failed"

    }
}
