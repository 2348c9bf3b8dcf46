/*
 * Exchanges the member's tokens with the server and then continues one of two flows: a login flow
 * that fetches a ticket, or a refresh flow that refreshes the access token. Both entry methods
 * hash the login ID, build an ExchangeSkmTokenResquest, register an ExchangeSkmTokenCB on mApi and
 * send the request. ExchangeSkmTokenApi posts it and passes the reply to its listeners under
 * ACTION. The callback retries failed exchanges, and on code 1000 it saves the new token and moves
 * on to MemberLoader. One helper holds shared state for both flows: retryCount, the stored ticket
 * request and the two result listeners.
 */
package com.ixletia.taroko.member

import android.content.Context
import android.util.Base64

import com.cysario.taroko.common.BaseDataModelLoader
import com.cysario.taroko.common.BaseOnResponseListener
import com.cysario.taroko.common.OnRefreshAccessTokenListener
import com.cysario.taroko.common.model.BaseCmdResponse
import com.cysario.taroko.common.util.Logger
import com.cysario.taroko.common.util.PreferenceUtil
import com.cysario.taroko.member.MemberLoader
import com.cysario.taroko.member.model.ExchangeSkmTokenResquest
import com.cysario.taroko.member.model.GetTicketRequest
import com.cysario.taroko.network.AccessToken
import com.cysario.taroko.network.MemberRestClient
import com.cysario.taroko.skmpay.model.SkmPayBaseDataLoader

import java.nio.charset.Charset
import java.security.MessageDigest

import kotlin.text.Charsets

import rx.Observer

class ExchangeTokenHelper(val context: Context) {
    /**
     * Loader that sends the exchange request; every response comes back to the ExchangeSkmTokenCB
     * currently added to it.
     */
    private val mApi = ExchangeSkmTokenApi()
    private var mLoginExchangeCB: ExchangeSkmTokenCB? = null
    private var mRefreshExchangeCB: ExchangeSkmTokenCB? = null
    /**
     * Retries left for the exchange in progress; requestExchangeSkmToken sets it back to 2 on each
     * send, and both flows share it.
     */
    private var  retryCount : Int = 2

    /**
     * Kept by the login flow so the callback can call getTicket after a successful exchange.
     */
    private var mTicketRequest  : GetTicketRequest? = null
    private var mCb : ResultCb? = null
    private var mRefreshCb : OnRefreshAccessTokenListener? = null


    /**
     * Reports the login flow's outcome: onOK after get_ticket returns, onFailed when the exchange
     * or the ticket call fails.
     */
    interface ResultCb {
        fun onOK ()
        fun onFailed ()
    }

    // SHA-256 digest of the input, Base64 encoded
    private fun encode(input :String) : String {
        val sha256 = MessageDigest.getInstance("SHA-256").digest(input.toByteArray(Charsets.UTF_8))
        return String(Base64.encode(sha256, Base64.DEFAULT), Charset.forName("UTF-8"))
    }

    /**
     * Login flow: takes the card number and token from the ticket request, exchanges tokens, and
     * on success requests the ticket.
     */
    fun LoginCallExchangeToken (ticketRequest: GetTicketRequest, cb: ResultCb?) {
        var memId : String = MemberHelper.getLoginID(context)
        memId = encode(memId)

        Logger.d("ExchangeToken", "memId=$memId")

        val cardId = ticketRequest.cardNumber
        val skmToken = PreferenceUtil.getInstance(context).o2OToken
        // The request's skmToken goes into the iF17Token slot, while the stored O2O token fills
        // the skmToken slot.
        val iF17Token = ticketRequest.skmToken
        val request = ExchangeSkmTokenResquest(memId, cardId, skmToken, iF17Token)

        // Stored before sending, because the callback reads mTicketRequest and mCb when the
        // response arrives.
        mTicketRequest = ticketRequest
        mCb = cb
        mLoginExchangeCB = null
        mLoginExchangeCB = ExchangeSkmTokenCB("", false, request)
        // Added before the request is sent so the notification cannot arrive with no listener
        // attached.
        mApi.addOnDataLoadedListener(mLoginExchangeCB!!)
        mApi.requestExchangeSkmToken(request)
    }

    /**
     * Refresh flow: reads the card number and token from MemberHelper instead, and passes apiName
     * on to refreshAccessToken after a successful exchange.
     */
    fun Refresh17Ticket (apiName : String, refreshCb: OnRefreshAccessTokenListener?){
        var memId : String = MemberHelper.getLoginID(context)
        memId = encode(memId)

        var skmToken = PreferenceUtil.getInstance(context).o2OToken
        // A null or empty stored token becomes "", so the request never carries null here.
        skmToken = if (skmToken == null || skmToken?.length == 0) "" else PreferenceUtil.getInstance(context).o2OToken

        val cardId = MemberHelper.getCardNumber(context)
        val iF17Token = MemberHelper.getO2OToken(context)
        val request = ExchangeSkmTokenResquest(memId, cardId, skmToken, iF17Token)

        mRefreshCb = refreshCb
        mRefreshExchangeCB = null
        mRefreshExchangeCB = ExchangeSkmTokenCB(apiName, true, request)
        mApi.addOnDataLoadedListener(mRefreshExchangeCB!!)
        mApi.requestExchangeSkmToken(request)
    }

    /**
     * Receives both the exchange response (matched on mApi.ACTION) and the get_ticket response,
     * because the login flow also adds it to MemberLoader.
     */
    inner class ExchangeSkmTokenCB(val refreshApiName : String, val bRefreshToken : Boolean, val requestData: ExchangeSkmTokenResquest): BaseOnResponseListener<BaseCmdResponse>(context, true) {
        override fun onDataLoaded(loader: BaseDataModelLoader?, result: BaseCmdResponse?, requestedApiName: String?) {
            super.onDataLoaded(loader, result, requestedApiName)
            if (requestedApiName == mApi.ACTION) {
                // Removed first, so each response is handled once; the retry branch adds it back
                // before resending.
                mApi.removeOnDataLoadedListener(if (bRefreshToken) mRefreshExchangeCB else mLoginExchangeCB)
                // Finishes on success or when retries run out. A run of failures goes: 2 → resend,
                // retryCount 1 → resend, retryCount 0 → finish with failure, three requests in
                // total.
                if (retryCount <= 0 || (result != null && result.code == 1000)) {
                    var bResult : Boolean = false
                    if (result != null && result.code == 1000) {
                        // Save O2OToken
                        val skmToken = requestData.newSkmToken
                        PreferenceUtil.getInstance(context).o2OToken = skmToken
                        bResult = true
                        // Clears MemberLoader's listeners before this callback is added, so the
                        // get_ticket notification reaches only this listener.
                        MemberLoader.getInstance().clearListener()
                        if (bRefreshToken) {
                            MemberLoader.getInstance().refreshAccessToken(mRefreshCb, refreshApiName)
                        } else if (mTicketRequest != null) {
                            MemberLoader.getInstance().addOnDataLoadedListener(this)
                            MemberLoader.getInstance().getTicket(mTicketRequest)
                        }
                    }
                    // Records the outcome, true only for code 1000; both flows write it.
                    PreferenceUtil.getInstance(context).setIf17ExchangeDone(bResult)
                    // The refresh flow reports no failure here; only the login flow calls
                    // mCb.onFailed.
                    if (!bResult && !bRefreshToken && mCb != null) {
                        mCb!!.onFailed()
                    }
                }
                else if (requestData != null){
                    // requestExchangeSkmToken resets the counter, so keep the remaining retries
                    val remaining = retryCount - 1
                    mApi.addOnDataLoadedListener(if (bRefreshToken) mRefreshExchangeCB else mLoginExchangeCB)
                    mApi.requestExchangeSkmToken(requestData)
                    // Written after the send, since the send has just set the counter back to 2.
                    retryCount = remaining
                }

            }
            else if (requestedApiName == "get_ticket") {
                // Any get_ticket response counts as success; the body is not checked before onOK.
                MemberLoader.getInstance().removeOnDataLoadedListener(this)
                if (mCb != null) {
                    mCb!!.onOK()
                }
            }
        }

        /**
         * This method neither retries a failed exchange nor calls mRefreshCb; the login flow reports
         * the failure through mCb. The done flag stays false, as set when the request was made.
         */
        override fun onFailToLoadData(exception: Throwable?, requestedApiName: String?) {
            super.onFailToLoadData(exception, requestedApiName)
            if (requestedApiName == "get_ticket") {
                MemberLoader.getInstance().removeOnDataLoadedListener(this)
                if (mCb != null) {
                    mCb!!.onFailed()
                }
            }
            else {
                // Unlike a data response with a bad code, a network failure ends the exchange with
                // no retry.
                mApi.removeOnDataLoadedListener(if (bRefreshToken) mRefreshExchangeCB else mLoginExchangeCB)
                if (!bRefreshToken && mCb != null) {
                    mCb!!.onFailed()
                }
            }
        }

    }

    /**
     * Sends the exchange through MemberRestClient and relays onNext and onError to listeners under
     * ACTION.
     */
    inner class ExchangeSkmTokenApi: SkmPayBaseDataLoader() {
        val ACTION = "ExchangeSkmToken"

        fun requestExchangeSkmToken (requestData: ExchangeSkmTokenResquest) {
            // Each send resets the retry budget and clears the done flag, so the flag stays false
            // until a response with code 1000 arrives.
            retryCount = 2
            PreferenceUtil.getInstance(context).setIf17ExchangeDone(false)

            MemberRestClient.getInstance().ExchangeSkmToken(requestData, object : Observer<BaseCmdResponse> {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                    Logger.i("ExchangeSkmTokenApi $ACTION", "Error : $e")
                    notifyNetworkDataFailedListener(ACTION, e)
                }

                override fun onNext(result: BaseCmdResponse) {
                    notifyNetworkDataChangedListener(result, ACTION, null)
                }

            })
        }
        override fun retryRequestWithRefreshedToken(accessToken: AccessToken?, apiName: String?) {

        }
    }
}
