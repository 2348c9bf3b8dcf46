/*
 * Registers the stored mobile number as a zero-level member. The screen shows that number, loads a
 * service-terms page into a WebView, and enables confirm only while the read checkbox is ticked.
 * On confirm, the birthday typed into the password field is validated and a registration request
 * is sent. Its listener saves the returned card, tokens and credentials, then chains a login
 * request whose listener finalizes preferences, sets zero level TWO, opens member info and
 * finishes. mPhone and mPassword are filled in btnConfirmClick and read by both listeners, so they
 * must be set before callSaveMemberInfo runs.
 */
package com.cysario.taroko.zeromember

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebSettings

import com.cysario.taroko.DeeplinkTool
import com.cysario.taroko.common.util.Logger
import com.cysario.taroko.common.util.PreferenceUtil
import com.cysario.taroko.home.AppContentHelper
import com.cysario.taroko.skmpay.SkmPayUtility
import com.google.gson.Gson
import com.ixletia.taroko.MyApplication
import com.ixletia.taroko.Preferences
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.FormatRule
import com.ixletia.taroko.databinding.ZeroAppLoginLayoutNewBinding
import com.ixletia.taroko.member.MemberHelper
import com.ixletia.taroko.model.Card
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi

class ZeroAppRegActivity : BaseActivity() {

    companion object {
        const val TAG = "ZeroAppRegAct"
        /**
         * Starts the screen with a plain intent and no extras, because onCreate reads the mobile
         * number from MemberHelper itself.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, ZeroAppRegActivity::class.java))
        }
    }

    override fun initViews() {
    }

    private lateinit var bindingZeroAppRegActivity: ZeroAppLoginLayoutNewBinding
    /**
     * Shared by both chained requests: shown once before registration and dismissed in every
     * listener callback, including failures.
     */
    val mProgressDlg = ProgressDialogUtil()
    /**
     * Hold the values from the most recent confirm tap; the registration listener and
     * callZeroLogin read them later.
     */
    var mPassword: String = ""
    var mPhone: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingZeroAppRegActivity = ZeroAppLoginLayoutNewBinding.inflate(layoutInflater)
        setContentView(bindingZeroAppRegActivity.root)
        bindingZeroAppRegActivity.tvPhone.text = MemberHelper.getMobile(this)
        // Starts disabled; the cbRead listener below turns it on and off with the checkbox.
        bindingZeroAppRegActivity.btnConfirm.isEnabled = false
        // Returning false leaves the touch unconsumed, so the keyboard is hidden while taps and
        // scrolls still reach the view.
        bindingZeroAppRegActivity.clRoot.setOnTouchListener { v, _ ->
            hideKeyboard(v)
            false
        }
        bindingZeroAppRegActivity.webView.setOnTouchListener { v, event ->
            hideKeyboard(v)
            false
        }
        // Tapping the label flips the checkbox, which fires the checked-change listener and so
        // also updates the button.
        bindingZeroAppRegActivity.tvRead.setOnClickListener { bindingZeroAppRegActivity.cbRead.isChecked = !bindingZeroAppRegActivity.cbRead.isChecked }
        bindingZeroAppRegActivity.cbRead.setOnCheckedChangeListener { _, isChecked ->
            bindingZeroAppRegActivity.btnConfirm.isEnabled = isChecked
        }
        bindingZeroAppRegActivity.btnConfirm.setOnClickListener {
            btnConfirmClick()
        }

        val webSettings = bindingZeroAppRegActivity.webView.settings
        //Set web view settings
        webSettings.builtInZoomControls = false
        webSettings.setSupportZoom(false)
        webSettings.javaScriptEnabled = true
        webSettings.setPluginState(WebSettings.PluginState.ON)
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.domStorageEnabled = true
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        // The page loads only if AppContentHelper invokes the callback with a URL for the member
        // login service area.
        AppContentHelper.checkUrlAndDoAction(
            this,
            AppContentHelper.Area.APP_MEMBER_LOGIN_SERVICE,
            false
        ) { url ->
            bindingZeroAppRegActivity.webView.loadUrl(url)
        }
    }

    private fun btnConfirmClick() {
        mPhone = MemberHelper.getMobile(this)
        mPassword = bindingZeroAppRegActivity.edPassword.editableText.toString()

        // Both values must be non-empty. If both are empty, the phone alert wins because that
        // branch is tested first. For example, an empty phone with a filled password shows the
        // phone alert, while a filled phone with an empty password shows the password alert.
        if (!mPhone.isNullOrEmpty() && !mPassword.isNullOrEmpty()) {
            // The password field carries a birthday; only a value FormatRule.isLegalBirthDay
            // accepts sends the request, otherwise the field is cleared when the alert is
            // confirmed.
            if (FormatRule.isLegalBirthDay(mPassword)) {
                callSaveMemberInfo()
            } else {
                SkmPayUtility.ShowAlertOneButtonDlg(
                    this,
                    "",
                    getString(R.string.alert_birthday_msg),
                    getString(R.string.confirm)
                ) {
                    bindingZeroAppRegActivity.edPassword.editableText.clear()
                }
            }
        } else if (mPhone.isNullOrEmpty()) {
            SkmPayUtility.ShowAlertOneButtonDlg(
                this,
                "",
                getString(R.string.alert_phone_msg),
                getString(R.string.confirm),
                null
            )
        } else {
            SkmPayUtility.ShowAlertOneButtonDlg(
                this,
                "",
                getString(R.string.alert_password_msg),
                getString(R.string.confirm),
                null
            )
        }
    }

    private fun callSaveMemberInfo() {
        // The dialog stays up through both chained requests, and each listener dismisses it.
        mProgressDlg.showProgressDlg(this)
        SkmApi.callUmall(
            SKM_API.ZeroRegRequest(this, mPhone, mPassword),
            SaveMemberInfoRequestListener(this)
        )
    }

    /**
     * Handles the registration response. A successful result code without a card number shows the
     * request dialog instead of logging in, and a failed result code only dismisses the progress
     * dialog.
     */
    private inner class SaveMemberInfoRequestListener(context: Context) :
        SKM_API.BaseAPIListener<Card>(context, Card::class.java, true) {
        override fun onRequestFailure(e: Throwable) {
            mProgressDlg.dismiss()
            super.onRequestFailure(e)
        }

        override fun onResultRequestSuccess(trans: Card) {
            mProgressDlg.dismiss()
            if (isSuccessRC) {
                if (trans.cardNumber != null) {
                    MemberHelper.setLogin(context, 1)
                    MemberHelper.saveLoginID(context, mPhone)
                    MemberHelper.saveLoginPassword(context, mPassword)
                    MemberHelper.saveAppToken(context, trans.appToken)
                    MemberHelper.saveCardNumber(context, trans.cardNumber)
                    // Keeps the first four characters of the card number; for example, a number
                    // starting 1234 stores 1234. substring throws if the number is shorter than
                    // four characters.
                    MemberHelper.saveHighestClassCardNumber(context, trans.cardNumber.substring(0, 4))
                    if (trans.o2OToken != null) {
                        MemberHelper.saveO2OToken(context, trans.o2OToken) // 存 O2OToken
                        Logger.i(TAG, "clear ticket before request")
                    } else {
                        Logger.i(TAG, "trans.o2OToken == null")
                    }
                    // Login starts only after the card and tokens are saved, because the login
                    // listener later reads the saved card number and O2O token.
                    callZeroLogin()
                } else {
                    showRequestDialog()
                }
            }
        }
    }

    private fun callZeroLogin() {
        SkmApi.callUmall(
            SKM_API.ZeroLoginRequest(this),
            GetMemberCardRequestListener(this, mPhone, mPassword)
        )
    }

    /**
     * Handles the login that follows registration; phone and password are copied in at
     * construction, so they reflect the values when callZeroLogin ran.
     */
    private inner class GetMemberCardRequestListener(
        context: Context,
        memberid: String,
        password: String
    ) : SKM_API.BaseAPIListener<Card>(context, Card::class.java, true) {
        private val memberId: String = memberid
        private val password = password
        override fun onRequestFailure(e: Throwable) {
            mProgressDlg.dismiss()
            super.onRequestFailure(e)
        }

        override fun onResultRequestSuccess(trans: Card) {
            Logger.i(TAG, trans.responseCode)
            mProgressDlg.dismiss()
            if (isSuccessRC) {
                Logger.i(TAG, "onResultRequestSuccess  : " + Gson().toJson(trans))
                // Hides the keyboard from whichever view has focus before leaving the screen.
                val view = currentFocus
                if (view != null) {
                    val imm: InputMethodManager =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
                DeeplinkTool.executedDeeplink = false
                val pref: Preferences = Preferences.getPreferences(getApplicationContext())!!
                pref.setFinishInitLogin(true)
                // Clears the access token and copies the O2O token, which registration may have
                // saved, into PreferenceUtil.
                PreferenceUtil.getInstance(context).setAccessToken(null)
                PreferenceUtil.getInstance(context).setO2OToken(MemberHelper.getO2OToken(context))
                MemberHelper.saveLoginID(context, memberId)
                MemberHelper.saveLoginPassword(context, password)
                // Recomputes the four-character prefix from the card number saved by the
                // registration listener.
                MemberHelper.saveHighestClassCardNumber(
                    context,
                    MemberHelper.getCardNumber(context).substring(0, 4)
                )
                MemberHelper.setZeroMemberLevel(
                    this@ZeroAppRegActivity,
                    MemberHelper.ZERO_LEVEL.TWO
                )
                // Finishing after the launch keeps the back button from returning to registration.
                MemberInfoActivity.launchBackHome(this@ZeroAppRegActivity, true)
                finish()
            } else {
                // A failed login result code only sends a tracker event; the user stays on this
                // screen.
                val myApplication: MyApplication = this@ZeroAppRegActivity.application as MyApplication
                myApplication.sendTrackerEvent(
                    getString(R.string.id_verify),
                    getString(R.string.api_response), getString(R.string.verify_login_fail)
                )
            }
        }
    }

    /**
     * Called from the touch listeners on the root and the WebView; a NullPointerException while
     * hiding is caught and ignored.
     */
    private fun hideKeyboard(v: View) {
        try {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        } catch (ex: NullPointerException) {
        }
    }
}
