/*
 * Signs in a member whose mobile number is already stored, using only a typed password. The
 * confirm button checks the input, shows a shared progress dialog, then chains three network
 * calls. A registration call returns the card and tokens. A login call follows only when an O2O
 * token came back. A member-info fetch then decides whether the user goes to the home screen or
 * the member info screen. Every failure or dead-end branch dismisses the dialog, and mErrorCount
 * counts password-expired replies so the second one sends the user to activation.
 */
package com.cysario.taroko.zeromember

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.cysario.taroko.DeeplinkTool
import com.cysario.taroko.CysarioMainActivity
import com.cysario.taroko.common.util.Logger
import com.cysario.taroko.common.util.PreferenceUtil
import com.cysario.taroko.skmpay.SkmPayUtility
import com.ixletia.taroko.MyApplication
import com.ixletia.taroko.Preferences
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.databinding.Zero4LoginLayoutNewBinding
import com.ixletia.taroko.member.ActivateActivity
import com.ixletia.taroko.member.MemberHelper
import com.ixletia.taroko.model.Card
import com.ixletia.taroko.model.MemberInfo
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi

class Zero4LoginActivity : BaseActivity() {
    private lateinit var bindingZero4LoginActivity: Zero4LoginLayoutNewBinding
    /**
     * Counts password-expired replies from the registration call for as long as this activity
     * lives; nothing shown here resets it. At 2 the activation alert replaces the wrong-password
     * alert.
     */
    var mErrorCount = 0
    /**
     * Shared by all three listeners: shown once before the chain starts and dismissed on whichever
     * path ends it.
     */
    val mProgressDlg: ProgressDialogUtil = ProgressDialogUtil()

    companion object {
        const val TAG = "Zero4LoginActivity"

        // Starts the screen with no extras, because the phone number is read from MemberHelper
        // instead.
        fun launch(context: Context) {
            val intent = Intent(context, Zero4LoginActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingZero4LoginActivity = Zero4LoginLayoutNewBinding.inflate(layoutInflater)
        setContentView(bindingZero4LoginActivity.root)

        // Marks the member logged out before any attempt; only a successful registration or login
        // reply sets the login flag again.
        MemberHelper.setLogout(this@Zero4LoginActivity)
        bindingZero4LoginActivity.navbar.setTitle(getString(R.string.member_login_2))
        bindingZero4LoginActivity.btnConfirm.text = getString(R.string.confirm2)
        // The field only displays the stored mobile and is locked; the click handler rereads
        // MemberHelper, not this field.
        bindingZero4LoginActivity.edPhone.setText(MemberHelper.getMobile(this@Zero4LoginActivity))
        bindingZero4LoginActivity.edPhone.isEnabled = false

        // Returning false leaves the touch unconsumed, so the root still passes it on after hiding
        // the keyboard.
        bindingZero4LoginActivity.clRoot.setOnTouchListener { view, _ ->
            hideKeyboard(view)
            false
        }

        bindingZero4LoginActivity.btnConfirm.setOnClickListener { view ->
            hideKeyboard(view)
            val mPhone: String = MemberHelper.getMobile(this@Zero4LoginActivity)
            val mPassword: String = bindingZero4LoginActivity.edPassword.editableText.toString()

            // The phone check runs first, so with both values empty only the phone alert appears;
            // neither alert case shows progress or sends a request.
            when {
                mPhone.isEmpty() -> {
                    SkmPayUtility.ShowAlertOneButtonDlg(
                        this@Zero4LoginActivity,
                        "",
                        getString(R.string.alert_phone_msg),
                        getString(R.string.confirm),
                        null
                    )
                }
                mPassword.isEmpty() -> {
                    SkmPayUtility.ShowAlertOneButtonDlg(
                        this@Zero4LoginActivity,
                        "",
                        getString(R.string.alert_password_msg),
                        getString(R.string.confirm),
                        null
                    )
                }
                else -> {
                    // Progress must be shown before the chain starts, because the listeners
                    // dismiss it rather than this handler.
                    mProgressDlg.showProgressDlg(this@Zero4LoginActivity)
                    callZeroReg(mPhone, mPassword)
                }
            }
        }
    }

    /**
     * First step of the chain; its listener keeps the credentials so it can start the login call
     * itself.
     */
    private fun callZeroReg(mPhone: String, mPassword: String) {
        val reqObj = SKM_API.ZeroRegRequest(this@Zero4LoginActivity, mPhone, mPassword)
        SkmApi.callUmall(reqObj, ZeroRegRequestListener(this@Zero4LoginActivity, mPhone, mPassword))
    }

    private fun callZeroLogin(mobile: String, password: String) {
        val reqObj = SKM_API.ZeroLoginRequest(this@Zero4LoginActivity, mobile, password)
        SkmApi.callUmall(
            reqObj,
            ZeroLoginRequestListener(this@Zero4LoginActivity, mobile, password)
        )
    }

    private fun callGetMemberInfo() {
        val reqObj = SKM_API.GetMemberInfoRequest(this@Zero4LoginActivity)
        SkmApi.callUmall(reqObj, GetMemberInfoRequestListener(this@Zero4LoginActivity))
    }

    /**
     * Handles the registration reply: stores login state, credentials, tokens and card number,
     * then either continues to login or stops.
     */
    private inner class ZeroRegRequestListener(
        context: Context,
        val mPhone: String,
        val mPassword: String
    ) :
        SKM_API.BaseAPIListener<Card>(context, Card::class.java, false) {

        override fun onRequestFailure(e: Throwable) {
            mProgressDlg.dismiss()
            super.onRequestFailure(e)
        }

        override fun onResultRequestSuccess(trans: Card) {
            if (isSuccessRC()) {
                // A success code without a card number just closes the progress dialog, with no
                // message.
                if (trans.cardNumber != null) {
                    MemberHelper.setLogin(this.context, 1)
                    MemberHelper.saveLoginID(this.context, mPhone)
                    MemberHelper.saveLoginPassword(this.context, mPassword)
                    MemberHelper.saveAppToken(this.context, trans.appToken)
                    // The card number saved here is what the login listener later reads back
                    // through MemberHelper.getCardNumber.
                    MemberHelper.saveCardNumber(this.context, trans.cardNumber)
                    this.context.let {
                        // Stores the first four characters as the highest-class card number; for
                        // example, a card number starting 1234 stores 1234. The card number needs
                        // at least four characters.
                        MemberHelper.saveHighestClassCardNumber(
                            it,
                            trans.cardNumber.substring(0, 4)
                        )
                    }


                    // save o2o token
                    if (trans.o2OToken != null) {
                        MemberHelper.saveO2OToken(this.context, trans.o2OToken)
                        Logger.i(
                            TAG,
                            "clear ticket before request"
                        )
                        // This is the only path that reaches the login call; a missing O2O token
                        // ends the chain after saving the other values.
                        callZeroLogin(mPhone, mPassword)
                    } else {
                        Logger.i(TAG, "trans.o2OToken == null")
                        mProgressDlg.dismiss()
                    }
                } else {
                    mProgressDlg.dismiss()
                }
            } else {
                mProgressDlg.dismiss()
                (application as MyApplication).sendTrackerEvent(
                    getString(R.string.id_verify),
                    getString(R.string.api_response),
                    getString(R.string.verify_login_fail)
                )
                // For an expired password, a counter going from 0 to 1 shows the wrong-password
                // alert, and from 1 to 2 shows the activation alert. Either way the member is
                // logged out again.
                if (isPasswordExpired) {
                    mErrorCount += 1
                    MemberHelper.setLogout(this@Zero4LoginActivity)
                    if (mErrorCount >= 2) {
                        showError2Alert()
                    } else {
                        showErrorN1Alert()
                    }
                } else {
                    // Any other failure code shows the generic request dialog and leaves the
                    // counter unchanged.
                    showRequestDialog()
                }
            }
        }
    }

    /**
     * Handles the login reply: on success it finishes storing the session and hands off to the
     * member-info call, keeping the progress dialog open.
     */
    private inner class ZeroLoginRequestListener(
        context: Context,
        val mobile: String,
        val password: String
    ) : SKM_API.BaseAPIListener<Card>(context, Card::class.java, false) {

        override fun onRequestFailure(e: Throwable) {
            mProgressDlg.dismiss()
            super.onRequestFailure(e)

        }

        override fun onResultRequestSuccess(trans: Card) {
            Logger.i(TAG, trans.responseCode)

            if (isSuccessRC()) {
                Logger.i(TAG, "onResultRequestSuccess")
                currentFocus?.let { focusView ->
                    val inputMethodManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(focusView.windowToken, 0)
                }

                Logger.w(TAG, "trans.cardNumber = ${trans.cardNumber}")

                DeeplinkTool.executedDeeplink = false
                // The !! throws if getPreferences returns null.
                Preferences.getPreferences(applicationContext)!!.setFinishInitLogin(true)
                MemberHelper.setLogin(this.context, 1)
                MemberHelper.saveAppToken(this.context, trans.appToken)
                // Copies the O2O token that the registration listener saved into PreferenceUtil.
                PreferenceUtil.getInstance(this.context).o2OToken =
                    MemberHelper.getO2OToken(this.context)
                this.context.let {
                    // Uses the stored card number from registration, not trans.cardNumber, for the
                    // four-character prefix.
                    MemberHelper.saveHighestClassCardNumber(
                        it,
                        MemberHelper.getCardNumber(it).substring(0, 4)
                    )
                }
                // Progress is still showing here; GetMemberInfoRequestListener dismisses it first
                // thing.
                callGetMemberInfo()


            } else {
                mProgressDlg.dismiss()
                (application as MyApplication).sendTrackerEvent(
                    getString(R.string.id_verify),
                    getString(R.string.api_response),
                    getString(R.string.verify_login_fail)
                )
                showRequestDialog()
            }
        }
    }


    /**
     * Ends the chain: it sets the member level from the returned profile and navigates away.
     */
    private inner class GetMemberInfoRequestListener(context: Context) : SKM_API.BaseAPIListener<MemberInfo>(context, MemberInfo::class.java, false) {
        override fun onRequestFailure(e: Throwable) {
            mProgressDlg.dismiss()
            super.onRequestFailure(e)
        }

        override fun onResultRequestSuccess(trans: MemberInfo) {
            mProgressDlg.dismiss()
            if (isSuccessRC()) {
                // A complete profile gets level THREE and opens home without finishing this
                // activity. An incomplete one gets level TWO, opens the member info screen and
                // finishes this one.
                if (checkIsFullMemberShip(trans)) {
                    MemberHelper.setZeroMemberLevel(this@Zero4LoginActivity, MemberHelper.ZERO_LEVEL.THREE)
                    CysarioMainActivity.launchAsClickHomeIcon(this@Zero4LoginActivity)
                } else {
                    MemberHelper.setZeroMemberLevel(this@Zero4LoginActivity, MemberHelper.ZERO_LEVEL.TWO)
                    MemberInfoActivity.launch(this@Zero4LoginActivity)
                    finish()
                }
            } else {
                showRequestDialog()
            }
        }
    }

    /**
     * True only when name, address and user id are all non-null and non-empty; for example, an
     * empty address gives false.
     */
    private fun checkIsFullMemberShip(trans: MemberInfo): Boolean {
        return !(trans.memberName.isNullOrEmpty() || trans.memberAddress.isNullOrEmpty() || trans.userId.isNullOrEmpty())
    }

    fun showErrorN1Alert() {
        SkmPayUtility.ShowAlertOneButtonDlg(
            this,
            "",
            getString(R.string.wrong_pwd),
            getString(R.string.confirm),
            null
        )
    }

    /**
     * The block passed last opens the activation screen and closes this one, so the user cannot
     * return here with the same count.
     */
    fun showError2Alert() {
        SkmPayUtility.ShowAlertOneButtonDlg(
            this,
            "",
            getString(R.string.zero3_err_msg),
            getString(R.string.confirm),
            false
        ) {
            ActivateActivity.launch(this@Zero4LoginActivity)
            finish()
        }
    }

    /**
     * A NullPointerException here is caught and printed, so hiding the keyboard never stops the
     * click handler from continuing.
     */
    private fun hideKeyboard(view: View) {
        try {
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (ex: NullPointerException) {
            ex.printStackTrace()
        }
    }

    override fun initViews() {

    }


}
