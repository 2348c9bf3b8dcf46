/*
 * Runs a login screen where the user enters an account ID and password, checks them locally, then
 * sends a member-card request and handles the reply. The button handler in initViews calls
 * login(), which shows the shared progress dialog and hands the reply to the inner
 * GetMemberCardRequestListener. Every callback dismisses that same dialog. On success the listener
 * saves the session data through MemberHelper and the preference helpers. It may start a token
 * exchange, then opens the main activity and closes this one. On failure it picks a dialog based
 * on the listener's error flags, using mErrorCount to escalate repeated password-expired replies.
 */
package com.ixletia.taroko.member

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.inputmethod.InputMethodManager
import com.cysario.taroko.DeeplinkTool
import com.cysario.taroko.CysarioMainActivity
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
import com.cysario.taroko.skmpay.SkmPayUtility
import com.ixletia.taroko.GCMPreferences
import com.ixletia.taroko.MyApplication
import com.ixletia.taroko.Preferences
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.FormatRule
import com.ixletia.taroko.common.FrontContainerFragmentInterface
import com.ixletia.taroko.common.FrontFragment
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.ActivityAfterCheckCodeLoginBinding
import com.ixletia.taroko.model.Card
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi
import java.util.Locale
import java.util.Stack

class AfterCheckCodeLoginActivity : BaseActivity(), OnDataLoadedListener<BaseCmdResponse>,
    FrontContainerFragmentInterface {
    private lateinit var bindingAfterCheckCodeLoginActivity: ActivityAfterCheckCodeLoginBinding

    /**
     * Counts password-expired replies received by this activity instance. initViews resets it to
     * 0, and the listener's failure branch increments it.
     */
    private var mErrorCount = 0
    private var mContext: Context? = null
    /**
     * Created in initViews, so hideProgressDialog, onDestroy and the listener must only run after
     * initViews; before that, reading this lateinit property throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var progressDialog: ProgressDialog
    var mPref: Preferences? = null

    companion object {
        private const val TAG = "AfterCheckCodeLoginActivity"

        const val IS_LOGIN_SUCCESS: String = "isLoginSuccess"

        @JvmStatic
        fun launch(activity: Activity) {
            val intent = Intent(activity, AfterCheckCodeLoginActivity::class.java)
            // With FLAG_ACTIVITY_CLEAR_TOP, if an instance of this activity already exists in the
            // task, the activities above it are cleared instead of stacking a second login screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }
    }

    /**
     * Only a MemberLoader reply named "get_ticket" is acted on; any other loader or API name is
     * just logged. In that case it builds an AccessToken from the reply data and stores it in
     * PreferenceUtil.
     */
    override fun onDataLoaded(
        dataLoader: BaseDataModelLoader, response: BaseCmdResponse,
        requestedApiName: String
    ) {
        hideProgressDialog()

        if (dataLoader is MemberLoader) {
            if ("get_ticket" == requestedApiName) {
                val resp = response as GetTicketResponse
                Logger.i(TAG, "onDataLoaded()- MemberLoader - GetTicket()" + resp.data)

                val data = resp.data
                // The reply data is required here: if it is null, the !! throws
                // NullPointerException.
                val token = AccessToken(data!!.accessToken, data.tokenType, data.expiredTimeMillis)

                PreferenceUtil.getInstance(this).setAccessToken(token)

            } else {
                Logger.d(TAG, "Undefined action in MemberLoader")
            }
        } else {
            Logger.d(TAG, "Undefined Loader")
        }
    }

    /**
     * Dismisses only when the dialog is visible, so it can be called from any callback without
     * checking first.
     */
    private fun hideProgressDialog() {
        if (progressDialog.isShowing) progressDialog.dismiss()
    }

    override fun onFailToLoadData(error: Throwable, requestedApiName: String) {
        hideProgressDialog()
        // Any load failure simply closes the dialog and shows the common failure dialog;
        // requestedApiName is not used to tell failures apart.
        SystemUtility.onFailToLoadDataDialog(mContext)
    }

    override fun initViews() {
        bindingAfterCheckCodeLoginActivity = ActivityAfterCheckCodeLoginBinding.inflate(layoutInflater)
        setContentView(bindingAfterCheckCodeLoginActivity.root)

        mPref = Preferences.getPreferences(this.applicationContext)
        // Resetting here means the escalation in the listener starts fresh each time the views are
        // set up.
        mErrorCount = 0
        mContext = this
        progressDialog = Utility.newCommonProgressDialog(this)

        bindingAfterCheckCodeLoginActivity.navbar.setTitle(R.string.member_login_2)
        bindingAfterCheckCodeLoginActivity.navbar.setBackBtnVisible(true)
        MemberActivity.adjustBgView(this@AfterCheckCodeLoginActivity, bindingAfterCheckCodeLoginActivity.ivBg)

        bindingAfterCheckCodeLoginActivity.btnConfirm.setOnClickListener { login() }
        bindingAfterCheckCodeLoginActivity.btnForgetPassword.setOnClickListener { launchForgetPasswordPage() }
    }

    /**
     * Collects every validation message before returning, so one dialog lists all problems. For
     * example, an empty ID and an empty password give two lines joined by "\n". A filled but badly
     * formatted password gives only the not-match-format line. No request is sent while any check
     * fails.
     */
    private fun login() {
        val list = ArrayList<String>()
        var isWrong = false

        val id = bindingAfterCheckCodeLoginActivity.loginMemberAccount.text.toString()
        val pwd = bindingAfterCheckCodeLoginActivity.loginMemberPassword.text.toString()

        if (!FormatRule.isLegalRequired(id)) {
            isWrong = true
            list.add(getString(R.string.identify_no) + getString(R.string.required_field))
        }
        // The format check runs only when the password is present, so an empty password never
        // produces both messages.
        if (!FormatRule.isLegalRequired(pwd)) {
            isWrong = true
            list.add(getString(R.string.password) + getString(R.string.required_field))

        } else if (!FormatRule.isLegalPassword(pwd)) {
            isWrong = true
            list.add(getString(R.string.password) + getString(R.string.not_match_format))
        }

        if (isWrong) {
            Utility.showCommonDialog(this, TextUtils.join("\n", list))
            return
        }

        // The uppercased ID is used for the request and later saved as the login ID, so the stored
        // value is always in upper case.
        val upperId = id.uppercase(Locale.getDefault())
        val latestLoginID = MemberHelper.getLoginID(this)
        // No stored login ID yet: ask for a new member card
        if (latestLoginID.isEmpty()) {
            progressDialog?.show()
            // The two branches differ only in the request type; both share one listener class
            // carrying the same ID and password.
            SkmApi.callUmall(
                SKM_API.GetNewMemberCardRequest(this, upperId, pwd),
                GetMemberCardRequestListener(this, upperId, pwd)
            )
        } else {
            progressDialog?.show()
            SkmApi.callUmall(
                SKM_API.GetMemberCardRequest(this, upperId, pwd),
                GetMemberCardRequestListener(this, upperId, pwd)
            )
        }
    }

    private fun launchForgetPasswordPage() {
        ForgetPasswordActivity.launch(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a still-visible dialog so it is not left attached to a destroyed window.
        if (progressDialog.isShowing) progressDialog.dismiss()
    }

    /**
     * Keeps the uppercased ID and the password so the success branch can store them once the
     * server accepts them.
     */
    inner class GetMemberCardRequestListener(context: Context, private val memberId: String, private val password: String) :
        SKM_API.BaseAPIListener<Card>(context, Card::class.java, false) {
        override fun onRequestFailure(e: Throwable) {
            if (progressDialog.isShowing) progressDialog.dismiss()
            // The dialog is closed before the base class handles the failure.
            super.onRequestFailure(e)
        }

        /**
         * Only closes the dialog; this override shows no message of its own.
         */
        override fun onResultRequestSuccessDataFailed(result: String) {
            if (progressDialog.isShowing) progressDialog.dismiss()
        }

        override fun onResultRequestSuccess(trans: Card) {
            Logger.i(TAG, trans.responseCode)

            if (progressDialog.isShowing) progressDialog.dismiss()
            if (isSuccessRC()) {
                Logger.i(TAG, "onResultRequestSuccess  : " + trans.responseCode)
                // Hides the soft keyboard from whichever view has focus, if any, before moving on.
                val focusedView = currentFocus
                if (focusedView != null) {
                    val imm = this@AfterCheckCodeLoginActivity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }

                // A null card list shows an error dialog whose button goes to the home screen. The
                // condition below is then false, so nothing is saved and this activity stays open
                // behind the dialog.
                if (trans.vipcardInfoList == null) {
                    SkmPayUtility.ShowAlertOneButtonDlg(
                        this@AfterCheckCodeLoginActivity,
                        "會員卡資料有誤",
                        getString(R.string.zero3_err_msg),
                        getString(R.string.confirm)
                    ) {
                        CysarioMainActivity.launchAsClickHomeIcon(this@AfterCheckCodeLoginActivity)
                    }
                }
                // Proceeds when the first card entry has a number or the reply has a top-level
                // card number.
                if (trans.vipcardInfoList != null && (FormatRule.hasContent(
                        trans.vipcardInfoList.get(
                            0
                        ).vipcard_number
                    ) || FormatRule.hasContent(trans.cardNumber))
                ) {
                    val myApplication = application as MyApplication
                    myApplication.sendTrackerEvent(
                        getString(R.string.id_verify),
                        getString(R.string.api_response),
                        getString(R.string.verify_login_success)
                    )
                    val token = MemberHelper.getDeviceToken(this@AfterCheckCodeLoginActivity)
                    val o2OToken = trans.o2OToken

                    MemberHelper.setLogin(context, MemberHelper.MEMBER)
                    MemberHelper.saveAppTokenForce(context, trans.appToken)
                    Logger.e(TAG, "trans.cardNumber = " + trans.cardNumber)
                    // Prefers the first card entry's number and falls back to trans.cardNumber,
                    // with orEmpty turning a null into "". For example, a first-card number of
                    // "12345678" gives "1234" as the highest-class value below, while a string
                    // shorter than four characters is kept whole by take(4).
                    val loginCardNumber = (if (FormatRule.hasContent(trans.vipcardInfoList.get(0).vipcard_number))
                        trans.vipcardInfoList.get(0).vipcard_number else trans.cardNumber).orEmpty()
                    // Must be saved before the ticket request is built, because that request reads
                    // the card number back through MemberHelper.getCardNumber.
                    MemberHelper.saveCardNumber(context, loginCardNumber)
                    MemberHelper.saveVipCards(context, trans.vipcardInfoList)
                    MemberHelper.saveLoginID(context, memberId)
                    MemberHelper.saveLoginPassword(context, password)
                    MemberHelper.saveO2OToken(context, o2OToken)
                    MemberHelper.saveHighestClassCardNumber(
                        context,
                        loginCardNumber.take(4)
                    )
                    DeeplinkTool.executedDeeplink = false
                    Preferences.getPreferences(this@AfterCheckCodeLoginActivity.applicationContext)
                        .setFinishInitLogin(true)
                    if (trans.o2OToken != null) {
                        PreferenceUtil.getInstance(context).setO2OToken(trans.o2OToken)
                        // The stored access token is cleared before the exchange starts, so no
                        // access token from an earlier session remains stored while the exchange
                        // is in progress.
                        PreferenceUtil.getInstance(mContext).setAccessToken(null)
                        Logger.i(TAG, "clear ticket before request")
                        val request = GetTicketRequest()
                            .withSkmToken(trans.o2OToken)
                            .withCardCheckCode(trans.cardCheckCode)
                            .withCardNumber(MemberHelper.getCardNumber(this@AfterCheckCodeLoginActivity))
                            .withDeviceId(token)
                            .withDeviceOs("A")
                            .withRegistrationId(GCMPreferences.getRegistrationId(context))
                            .withWebLoginPassword(trans.appToken)
                            .withIsShared(MemberHelper.getO2OIsAgreed(this@AfterCheckCodeLoginActivity))

                        // The exchange runs without being awaited: onOK does nothing, onFailed
                        // only logs, and the main activity is launched straight after this call
                        // whatever the outcome.
                        ExchangeTokenHelper(this@AfterCheckCodeLoginActivity).LoginCallExchangeToken(
                            request,
                            object : ExchangeTokenHelper.ResultCb {
                                override fun onOK() {

                                }

                                override fun onFailed() {
                                    Log.e("o2OToken", "Something wrong with ExchangeSkmToken" )
                                }
                            }
                        )

                    } else {
                        Logger.i(TAG, "trans.o2OToken == null")
                    }

                    // Runs for every successful login that reaches this block, whether or not an
                    // o2OToken was present.
                    CysarioMainActivity.launch(this@AfterCheckCodeLoginActivity)
                    this@AfterCheckCodeLoginActivity.finish()
                }
            } else {
                // Every reply that fails isSuccessRC is tracked as a failed verification before
                // the specific error is chosen.
                val myApplication = application as MyApplication
                myApplication.sendTrackerEvent(
                    getString(R.string.id_verify),
                    getString(R.string.api_response),
                    getString(R.string.verify_login_fail)
                )
                if (isPasswordExpired) {
                    // The first password-expired reply shows the wrong-password dialog. The second
                    // and each later one, since the count keeps growing, show the error dialog
                    // whose button goes home. The mErrorCount > 0 test is always true after the
                    // increment, so it only separates the first attempt.
                    mErrorCount++
                    if (mErrorCount >= 2) {
                        SkmPayUtility.ShowAlertOneButtonDlg(
                            this@AfterCheckCodeLoginActivity,
                            "",
                            getString(R.string.zero3_err_msg),
                            getString(R.string.confirm)
                        ) {
                            CysarioMainActivity.launchAsClickHomeIcon(this@AfterCheckCodeLoginActivity)
                        }
                    } else if (mErrorCount > 0) {
                        SkmPayUtility.ShowAlertOneButtonDlg(
                            this@AfterCheckCodeLoginActivity,
                            getString(R.string.wrong_title),
                            getString(R.string.wrong_pwd2),
                            getString(R.string.confirm),
                            null
                        )
                    }
                } else if (this.isWrongPhone) {
                    // On confirm, opens the activation screen and closes this one.
                    SkmPayUtility.ShowAlertOneButtonDlg(
                        this@AfterCheckCodeLoginActivity,
                        "",
                        getString(R.string.vip_error_57),
                        getString(R.string.confirm)
                    ) {
                        ActivateActivity.launch(this@AfterCheckCodeLoginActivity)
                        this@AfterCheckCodeLoginActivity.finish()
                    }
                } else {
                    // Any other failure falls back to the base listener's request dialog.
                    showRequestDialog()
                }
            }
        }
    }

    override fun pushFFStack(ff: FrontFragment) {
        ffStack.push(ff)
    }

    override fun getFFStack(): Stack<FrontFragment> {
        return ffStack
    }

    override fun popUpFFStack() {
        // Stack.pop throws EmptyStackException on an empty stack, so an empty check makes popping
        // a no-op instead.
        if (!ffStack.isEmpty()) ffStack.pop()
    }
}
