/*
 * Lets a member type a card check code, validates it locally and sends it with the stored mobile
 * number to the verify endpoint through SkmApi.callUmall. A successful verification saves the
 * returned tokens and, when an O2O token and card number come back, asks MemberLoader for a ticket
 * whose reply arrives in onDataLoaded and is stored as an AccessToken. The flow then branches on
 * zeroId: 5 fetches member info and starts ZeroLoginProcess at level THREE or TWO, and any other
 * value starts ZeroLoginProcess directly. The progress dialog is shared across requests: each call
 * shows it and the listener callbacks dismiss it. ffStack holds front fragments so the back key
 * can close them one by one before leaving the screen.
 */
package com.ixletia.taroko.member

import android.app.Activity
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import com.cysario.taroko.common.BaseDataModelLoader
import com.cysario.taroko.common.OnDataLoadedListener
import com.cysario.taroko.common.model.BaseCmdResponse
import com.cysario.taroko.common.util.Logger
import com.cysario.taroko.common.util.PreferenceUtil
import com.cysario.taroko.common.util.SystemUtility
import com.cysario.taroko.member.MemberLoader
import com.cysario.taroko.member.model.GetTicketRequest
import com.cysario.taroko.member.model.GetTicketResponse
import com.cysario.taroko.network.AccessToken
import com.cysario.taroko.zeromember.ZeroLoginProcess
import com.google.android.gms.analytics.GoogleAnalytics
import com.ixletia.taroko.GCMPreferences
import com.ixletia.taroko.MyApplication
import com.ixletia.taroko.Preferences
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.FormatRule
import com.ixletia.taroko.common.FrontContainerFragmentInterface
import com.ixletia.taroko.common.FrontFragment
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.ActivityCardCheckCodeBinding
import com.ixletia.taroko.model.Card
import com.ixletia.taroko.model.MemberInfo
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi
import com.ixletia.taroko.network.Trans
import java.util.ArrayList
import java.util.Stack

class CardCheckCodeActivity : BaseActivity(),
        OnDataLoadedListener<BaseCmdResponse>,
        FrontContainerFragmentInterface {

    /**
     * Set in initViews and used for preference access and the load-failure dialog.
     */
    private var mContext: Context? = null
    private var mIsO2OAgreed: Boolean = false
    /**
     * onDestroy unregisters this only when it is non-null, so a null value skips
     * unregisterReceiver.
     */
    private var SMSReceiver: BroadcastReceiver? = null
    /**
     * Written by confirm from the input field; the verify request sends it and the success
     * listener saves it as the user token, so it must not change between those steps.
     */
    private var cardCheckCode: String? = null
    /**
     * Created in initViews, where this activity is added as listener; onDestroy removes it again,
     * and getTicket results come back through onDataLoaded or onFailToLoadData.
     */
    private var mMemberLoader: MemberLoader? = null
    private lateinit var bindingCardCheckCodeActivity: ActivityCardCheckCodeBinding

    /**
     * Binding and progressDialog are set up before any click listener is attached, because every
     * request path calls progressDialog with !!. MemberHelper.setLogout runs each time the screen
     * is built.
     */
    override fun initViews() {
        bindingCardCheckCodeActivity = ActivityCardCheckCodeBinding.inflate(layoutInflater)
        setContentView(bindingCardCheckCodeActivity.root)

        mContext = this
        progressDialog = Utility.newCommonProgressDialog(this)
        setReceiver()

        mMemberLoader = MemberLoader.getInstance().createMemberRestClient()
        mMemberLoader!!.addOnDataLoadedListener(this)
        mIsO2OAgreed = MemberHelper.getO2OIsAgreed(this)

        MemberHelper.setLogout(this)

        bindingCardCheckCodeActivity.btnConfirm.setOnClickListener { _ -> confirm() }
        bindingCardCheckCodeActivity.btnModifyMobile.setOnClickListener { v -> backToActivate() }
        bindingCardCheckCodeActivity.btnAskAgain.setOnClickListener { v -> callGetCardCheckCode() }
    }

    /**
     * Shown by the two call methods that start a request; every listener callback dismisses it
     * only if it is showing, so repeated dismissals do nothing.
     */
    private var progressDialog: ProgressDialog? = null

    private fun setReceiver() {
        val SMSFilter = IntentFilter("android.provider.Telephony.SMS_RECEIVED").apply {
            addAction("android.net.conn.CONNECTIVITY_CHANGE")
        }
    }

    /**
     * At most one message is collected, because the format check runs only when the required check
     * passes; empty input yields the card_check_code text followed by required_field. Any message
     * is shown in a dialog and no request is sent.
     */
    private fun confirm() {
        val checkList = ArrayList<String>()

        cardCheckCode = bindingCardCheckCodeActivity.loginMobile.text.toString()


        if (!FormatRule.isLegalRequired(cardCheckCode)) {
            checkList.add(getString(R.string.card_check_code) + getString(R.string.required_field))
        } else if (!FormatRule.isLegalCardCheckCode(cardCheckCode)) {
            checkList.add(getString(R.string.card_check_code) + getString(R.string.not_match_format))
        }


        if (!checkList.isEmpty()) {
            Utility.showCommonDialog(this, TextUtils.join("\n", checkList))
            return
        }

        callVerifyCardCheckCode()
    }

    /**
     * Finishing here means that back from ActivateActivity does not return to this screen; used by
     * the modify-mobile button and by back presses when ffStack is empty.
     */
    private fun backToActivate() {
        ActivateActivity.launch(this)
        finish()
    }

    /**
     * Asks for a new code for the mobile number saved in MemberHelper; the reply goes to
     * GetMemberCardCheckCodeRequestListener.
     */
    private fun callGetCardCheckCode() {
        progressDialog!!.show()
        SkmApi.callUmall(SKM_API.GetCardCheckCodeRequest(this, MemberHelper.getMobile(this)), GetMemberCardCheckCodeRequestListener(this))
    }

    private fun callVerifyCardCheckCode() {
        progressDialog!!.show()
        SkmApi.callUmall(SKM_API.VerifyCardCheckCodeRequest(this, MemberHelper.getMobile(this), cardCheckCode), VerifyMemberCardCheckCodeRequestListener(this))
    }

    /**
     * Does not show the dialog itself: the verify listener leaves it open on the zeroId 5 path,
     * and GetMemberInfoRequestListener dismisses it.
     */
    private fun callGetMemberInfo() {
        SkmApi.callUmall(SKM_API.GetMemberInfoRequest(this), GetMemberInfoRequestListener(this))
    }


    /**
     * Every callback dismisses the dialog; only a successful result code sets a confirmation
     * message and shows it through the base class.
     */
    private inner class GetMemberCardCheckCodeRequestListener(context: Context) : SKM_API.BaseAPIListener<Trans>(context, Trans::class.java, true) {

        override fun onRequestFailure(e: Throwable) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            super.onRequestFailure(e)

        }

        override fun onResultRequestSuccessDataFailed(result: String) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }

        override fun onResultRequestSuccess(trans: Trans) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            if (isSuccessRC) {
                message = getString(R.string.msg_ask_again_card_check_code_success)
                showRequestDialog()
            }
        }
    }

    /**
     * Handles the verify reply and drives the rest of the login chain from its fields.
     */
    private inner class VerifyMemberCardCheckCodeRequestListener(context: Context) : SKM_API.BaseAPIListener<Card>(context, Card::class.java, false) {

        override fun onRequestFailure(e: Throwable) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            super.onRequestFailure(e)
        }

        override fun onResultRequestSuccessDataFailed(result: String) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }

        override fun onResultRequestSuccess(trans: Card) {
            if (isSuccessRC) {
                // The flag is true only when the returned status equals "C".
                var isDataModificationStatusC = false
                if (trans.dataModificationStatus != null && trans.dataModificationStatus == "C") {
                    isDataModificationStatusC = true
                }
                // Written as "C" on every successful result code, whatever status came back.
                PreferenceUtil.getInstance(this@CardCheckCodeActivity).dataModificationStatus = "C"
                // Tokens are saved only when a card number came back or the status was "C";
                // otherwise the flow goes straight to the zeroId branch.
                if (trans.cardNumber != null || isDataModificationStatusC) {
                    val deviceToken = Utility.getDeviceToken(context)
                    MemberHelper.saveDeviceToken(context, deviceToken)
                    MemberHelper.saveUserToken(context, cardCheckCode)
                    MemberHelper.saveAppToken(context, trans.appToken)
                    MemberHelper.setLogin(context, MemberHelper.LOGOUT)
                    Logger.e("CardCheckCodeActivity", "trans.cardNumber = " + trans.cardNumber)
                    if (trans.cardNumber != null) {
                        MemberHelper.saveCardNumber(context, trans.cardNumber)
                        // Takes the first four characters, e.g. "1234567890" gives "1234", so the
                        // card number needs at least four characters.
                        MemberHelper.saveHighestClassCardNumber(context, trans.cardNumber.substring(0, 4))
                        Preferences.getPreferences(applicationContext).setFinishInitLogin(true)
                    }
                    // The ticket is requested only with an O2O token and a non-empty card number;
                    // the access token is cleared first so no earlier token remains until
                    // onDataLoaded stores the new one.
                    if (trans.o2OToken != null && trans.cardNumber != null && trans.cardNumber.isNotEmpty()) {
                        MemberHelper.saveO2OToken(context, trans.o2OToken)
                        PreferenceUtil.getInstance(context).o2OToken = trans.o2OToken
                        Logger.i(TAG, "clear ticket before request")
                        PreferenceUtil.getInstance(mContext).accessToken = null

                        // The card number is read back from MemberHelper, so the save above must
                        // come first; the device id is the same device token saved there.
                        val getTicketRequest = GetTicketRequest()
                                .withSkmToken(trans.o2OToken)
                                .withCardCheckCode(trans.cardCheckCode)
                                .withCardNumber(MemberHelper.getCardNumber(this@CardCheckCodeActivity))
                                .withDeviceId(deviceToken)
                                .withDeviceOs("A")
                                .withRegistrationId(GCMPreferences.getRegistrationId(context))
                                .withWebLoginPassword(trans.appToken)
                                .withIsShared(MemberHelper.getO2OIsAgreed(this@CardCheckCodeActivity))

                        // Asynchronous: the result reaches onDataLoaded as "get_ticket", a failure
                        // reaches onFailToLoadData.
                        mMemberLoader!!.getTicket(getTicketRequest)

                    } else {
                        Logger.i(TAG, "trans.o2OToken == null")
                    }
                }

                // For zeroId 5 the dialog stays up while member info loads; for any other id it is
                // dismissed before ZeroLoginProcess starts with that id.
                if (checkIsZero5id(trans.zeroId)) {
                    callGetMemberInfo()
                } else {
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    ZeroLoginProcess.start(this@CardCheckCodeActivity, trans.zeroId)
                }
            } else {
                // A failed result code only dismisses the dialog and shows the base class dialog.
                if (progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
                showRequestDialog()
            }
        }
    }

    /**
     * Does not override onResultRequestSuccessDataFailed, so that case is left to the base class.
     */
    private inner class GetMemberInfoRequestListener(context: Context) : SKM_API.BaseAPIListener<MemberInfo>(context, MemberInfo::class.java, false) {

        override fun onRequestFailure(e: Throwable) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            super.onRequestFailure(e)
        }

        override fun onResultRequestSuccess(trans: MemberInfo) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            if (isSuccessRC) {
                // Level THREE needs name, address and userId all non-empty; for example a missing
                // address gives level TWO.
                if (checkIsFullMemberShip(trans)) {
                    //三階樂遊
                    ZeroLoginProcess.start(this@CardCheckCodeActivity, trans.zeroId, MemberHelper.ZERO_LEVEL.THREE)

                } else {
                    //二階樂遊
                    ZeroLoginProcess.start(this@CardCheckCodeActivity, trans.zeroId, MemberHelper.ZERO_LEVEL.TWO)
                }
            } else {
                showRequestDialog()
            }
        }
    }

    private fun checkIsZero5id(zeroId: Int): Boolean {
        return zeroId == 5
    }

    private fun checkIsFullMemberShip(trans: MemberInfo): Boolean {
        return !trans.memberName.isNullOrEmpty() && !trans.memberAddress.isNullOrEmpty() && !trans.userId.isNullOrEmpty()
    }

    /**
     * Filled and emptied through pushFFStack and popUpFFStack; onBackPressed reads it to decide
     * whether back closes a fragment or leaves the screen.
     */
    private val ffStack = Stack<FrontFragment>()

    /**
     * Only MemberLoader replies named "get_ticket" are handled; others are just logged. The new
     * AccessToken takes the place of the null stored before the request.
     */
    override fun onDataLoaded(dataLoader: BaseDataModelLoader, response: BaseCmdResponse, requestedApiName: String) {
        if (dataLoader is MemberLoader) {
            when (requestedApiName) {
                "get_ticket" -> {
                    // The cast assumes the "get_ticket" reply is always a GetTicketResponse.
                    val ticketResponse = response as GetTicketResponse
                    Logger.w(TAG, "onDataLoaded()- MemberLoader - GetTicket()")
                    val data = ticketResponse.data
                    val at = AccessToken(data.accessToken, data.tokenType, data.expiredTimeMillis)
                    PreferenceUtil.getInstance(this).accessToken = at
                }
                else -> Logger.i(TAG, "Undefined action in MemberLoader")
            }
        } else {
            Logger.i(TAG, "Undefined Loader")
        }
    }

    /**
     * Any loader failure, including a failed ticket request, shows the same generic dialog.
     */
    override fun onFailToLoadData(error: Throwable, requestedApiName: String) {
        SystemUtility.onFailToLoadDataDialog(mContext)
    }

    companion object {

        private val TAG = "CardCheckCodeActivity"

        /**
         * The intent has no extras; the screen reads the mobile number from MemberHelper instead.
         */
        fun launch(activity: Activity) {
            val intent = Intent(activity, CardCheckCodeActivity::class.java)
            activity.startActivity(intent)
        }
    }


    /**
     * Sends the screen name from a string resource and starts Google Analytics activity tracking,
     * which onStop ends.
     */
    override fun onStart() {
        super.onStart()
        (application as MyApplication).sendTrackerScreen(getString(R.string.verify_input_card_check_code))
        GoogleAnalytics.getInstance(this).reportActivityStart(this)
    }

    override fun onStop() {
        super.onStop()
        Logger.w(TAG, "onStop()")
        GoogleAnalytics.getInstance(this).reportActivityStop(this)
    }


    /**
     * Removing the listener stops later loader replies from reaching this activity after it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mMemberLoader!!.removeOnDataLoadedListener(this)
        val receiver = SMSReceiver
        if (receiver != null) {
            unregisterReceiver(receiver)
        }
        if (progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * With fragments, the top one is popped and closed unless disableBackPress is set; then, if
     * any remain, the top is shown again in R.id.root. For example, a stack of two becomes one and
     * that fragment is shown. With an empty stack it returns to ActivateActivity.
     */
    override fun onBackPressed() {
        Logger.i(TAG, "YOYO - onBackPressed()")
        if (!ffStack.empty()) {
            if (!MyApplication.disableBackPress) {
                Logger.e(TAG, "ffStack.pop().closeFragment();")
                ffStack.pop().closeFragment()
            }
            Logger.i(TAG, "END - onBackPressed() - ffStack.size = " + ffStack.size)
            if (ffStack.size > 0) {
                val mFragmentTransaction = supportFragmentManager.beginTransaction()
                mFragmentTransaction.replace(R.id.root, ffStack.peek() as Fragment)
                mFragmentTransaction.commit()
            }
        } else {
            backToActivate()
        }
    }

    /**
     * Does nothing on an empty stack, and unlike onBackPressed it does not call closeFragment.
     */
    override fun popUpFFStack() {
        if (!ffStack.isEmpty()) {
            ffStack.pop()
        }
    }

    override fun pushFFStack(ff: FrontFragment) {
        ffStack.push(ff)
    }

    override fun getFFStack(): Stack<FrontFragment> {
        return ffStack
    }

    /**
     * The back key is consumed and routed to onBackPressed so the ffStack rules apply; other keys
     * go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
