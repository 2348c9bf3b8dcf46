/*
 * Opens a member-integration page in a WebView once member data and points have both loaded, then
 * acts on the page's result. When launched, the companion builds a page that posts signed JSON to
 * ParkLogin.aspx as soon as it loads, and stores that page as the "html" extra. initViews sets up
 * the WebView and starts two API calls. Each call's callback sets its own loaded flag and calls
 * showPage, which only continues once both flags are true. A redirect to TransferSuccess.aspx
 * leads to setBookingSKM on MemberLoader, and that loader's listener logs out and opens the deep
 * link, falling back to the store.
 */
package com.cysario.taroko.skmintegration

import com.ixletia.taroko.GlobalConstant
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cysario.taroko.CysarioMainActivity
import com.cysario.taroko.common.BaseDataModelLoader
import com.cysario.taroko.common.OnDataLoadedListener
import com.cysario.taroko.common.model.BaseCmdResponse
import com.cysario.taroko.common.util.Logger
import com.cysario.taroko.common.util.SystemUtility
import com.cysario.taroko.member.MemberLoader
import com.cysario.taroko.member.model.SetBookingSkmRequest
import com.cysario.taroko.zeromember.ProgressDialogUtil
import com.google.gson.Gson
import com.ixletia.taroko.R
import com.ixletia.taroko.WebViewActivity
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.ActivityWebviewBinding
import com.ixletia.taroko.member.MemberHelper
import com.ixletia.taroko.model.Balance
import com.ixletia.taroko.model.MemberInfo
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.JvmStatic

class SKMIntegrationWebActivity : WebViewActivity() {

    /**
     * Dialog for the API calls and the booking request, separate from the inherited progressDialog
     * that the WebViewClient shows and hides for page loads.
     */
    private val progressDialogUtil = ProgressDialogUtil()
    private var mMemberLoader: MemberLoader? = null
    private var memberInfo: MemberInfo? = null
    /**
     * Sum of bonusRemainder over balance entries that have a walletType, sent as the last field of
     * SetBookingSkmRequest.
     */
    private var memberPoint: Int = 0
    /**
     * Loaded flags are set on both success and failure, so showPage continues even when a call
     * fails; isError then decides between the error dialog and the page.
     */
    private var isMemberInfoLoad: Boolean = false
    private var isMemberPointLoad: Boolean = false
    private var isError: Boolean = false

    /**
     * Success and failure are handled the same way: dismiss the dialog, call VipLogout, then leave
     * for the external app.
     */
    private var memberLoaderListener: OnDataLoadedListener<BaseCmdResponse> = object :
        OnDataLoadedListener<BaseCmdResponse> {
        override fun onDataLoaded(
            dataLoader: BaseDataModelLoader,
            data: BaseCmdResponse,
            requestedApiName: String
        ) {
            progressDialogUtil.dismiss()
            SystemUtility.VipLogout(this@SKMIntegrationWebActivity)
            openSKMAppOrOpenStore()
        }

        override fun onFailToLoadData(error: Throwable, requestedApiName: String) {
            progressDialogUtil.dismiss()
            SystemUtility.VipLogout(this@SKMIntegrationWebActivity)
            openSKMAppOrOpenStore()
        }
    }

    override fun initViews() {
        mMemberLoader = MemberLoader.getInstance()
        // The loader comes from getInstance, so this listener is registered on a shared object and
        // cleared again in onDestroy.
        mMemberLoader?.addOnDataLoadedListener(memberLoaderListener)

        bindingWebViewActivity = ActivityWebviewBinding.inflate(layoutInflater)
        val rootView: View = bindingWebViewActivity.root
        setContentView(rootView)

        val bundle = intent.extras
        // Without extras there is no "html" to show, so the activity ends before any WebView setup
        // or API call.
        if (bundle == null) {
            finish()
            return
        }

        mWebTitle = bundle.getString("title")
        bindingWebViewActivity.navBar.title = mWebTitle
        bindingWebViewActivity.navBar.setBackBtnVisible(false)
        bindingWebViewActivity.navBar.rightImageView.setImageResource(R.drawable.ic_home)
        bindingWebViewActivity.navBar.rightImageView.setOnClickListener {
            CysarioMainActivity.launchAsClickHomeIcon(this@SKMIntegrationWebActivity)
        }

        bindingWebViewActivity.webview.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                // The dialog is only dismissed if it is showing, so error, commit and finish
                // callbacks can each arrive without dismissing twice.
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Logger.e(TAG, "onPageStarted url = $url")
                try {
                    // show() can throw, for example if the activity window is no longer valid; the
                    // exception is only logged so the page load goes on.
                    progressDialog.show()
                } catch (exception: Exception) {
                    Logger.e(TAG, exception.message, exception)
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }

                // The page's own title replaces the nav bar title only when no title or an empty
                // one was passed; launch passes "" for a null title, so the page title is used
                // then.
                if (mWebTitle != null) {
                    if(mWebTitle!!.isEmpty()){
                        bindingWebViewActivity.navBar.title = view?.title
                    }
                }else{
                    bindingWebViewActivity.navBar.title = view?.title
                }
                view?.requestLayout()
            }

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val url = request?.url.toString()
                Log.e(TAG, "shouldOverrideUrlLoading url=$url")
                // Only the success prefix is checked in this overload; the failed prefix is
                // matched only in the String overload below. Returning true stops the WebView from
                // loading the result page.
                if (url.startsWith(RESULT_URL_SUCCESS)) {
                    showSuccessAlert()
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                Log.e(TAG, "shouldOverrideUrlLoading url=$url")
                if (url.toString().startsWith(RESULT_URL_SUCCESS)) {
                    showSuccessAlert()
                    return true
                }
                if (url.toString().startsWith(RESULT_URL_FAILED)) {
                    showFailedAlert()
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        }

        // Cache, form data and history are cleared before the first load, so the form post starts
        // with no earlier pages in the back stack.
        bindingWebViewActivity.webview.clearCache(true)
        bindingWebViewActivity.webview.clearFormData()
        bindingWebViewActivity.webview.clearHistory()

        val manager = CookieManager.getInstance()
        manager.setAcceptCookie(true)
        // Third-party cookies are accepted for this WebView only; the general cookie setting above
        // applies to the whole app.
        manager.setAcceptThirdPartyCookies(bindingWebViewActivity.webview, true)

        val webSetting = bindingWebViewActivity.webview.settings
        webSetting.builtInZoomControls = true
        webSetting.setSupportZoom(true)
        webSetting.displayZoomControls = false
        webSetting.javaScriptEnabled = true
        webSetting.pluginState = WebSettings.PluginState.ON
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        webSetting.domStorageEnabled = true
        webSetting.useWideViewPort = true
        webSetting.loadWithOverviewMode = true
        webSetting.setGeolocationEnabled(true)
        webSetting.setSupportMultipleWindows(true)
        webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        bindingWebViewActivity.webview.scrollBarStyle = View.SCROLLBARS_INSIDE_INSET
        // Page scripts can reach the JavaScriptInterface object under the global name android.
        bindingWebViewActivity.webview.addJavascriptInterface(JavaScriptInterface(), "android")

        bindingWebViewActivity.webview.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                val title = url.split("/").getOrElse(2) { url } + " 顯示："
                val dialog = AlertDialog.Builder(this@SKMIntegrationWebActivity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.confirm) { dialog, which -> dialog.dismiss() }
                    .setCancelable(false)
                    .create()
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
                // The script is released at once instead of waiting for the tap on confirm;
                // returning true stops the WebView from showing its own alert.
                result.cancel()
                return true
            }

            override fun onGeolocationPermissionsShowPrompt(
                origin: String,
                callback: GeolocationPermissions.Callback
            ) {
                val builder: AlertDialog.Builder = AlertDialog.Builder(this@SKMIntegrationWebActivity)
                builder.setTitle("位置訊息")
                // The third argument true asks the WebView to remember the decision for the
                // origin; closing the dialog with back calls neither button, so the callback is
                // not invoked.
                builder.setMessage("$origin" + "允許獲取您的地理位置訊息嗎?").setCancelable(true).setPositiveButton(
                    "確認"
                ) { dialog, which -> callback.invoke(origin, true, true) }
                    .setNegativeButton("取消") { dialog, which -> callback.invoke(origin, false, true) }
                builder.create().show()
            }

            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message
            ): Boolean {
                // The new WebView is not added to any layout. Handing it back through
                // WebViewTransport and sending the message completes the window request, so the
                // page's popup loads into it off screen.
                val newWebView = WebView(view.context)
                val transport = resultMsg.obj as WebView.WebViewTransport
                transport.webView = newWebView
                resultMsg.sendToTarget()
                return true
            }
        }
        // Runs last, after the WebView is set up, because showPage loads into that WebView from
        // the API callbacks.
        getData()
    }

    private fun getData() {
        progressDialogUtil.showProgressDlg(this)
        // All three flags are reset before both requests start, so results from an earlier round
        // can't make showPage continue early.
        isError = false
        isMemberInfoLoad = false
        isMemberPointLoad = false
        callGetMemberInfo()
        callGetBalance()
    }

    private fun showPage() {
        // The callbacks can come back in either order. If member info succeeds first, nothing
        // happens here; if the balance call then fails, isError is true and the error dialog is
        // shown instead of the page.
        if (isMemberInfoLoad && isMemberPointLoad) {
            progressDialogUtil.dismiss()
            if (isError) {
                Utility.showCommonDialog(this@SKMIntegrationWebActivity, "無法取得所需資料，請稍後再試!!")
            } else {
                val bundle = intent.extras
                if (bundle != null) {
                    val url = bundle.getString("html") ?: ""
                    // Loads a blank page first, then the stored auto-post HTML with no base URL;
                    // its onload submits the form to ParkLogin.aspx.
                    bindingWebViewActivity.webview.loadUrl("about:blank")
                    bindingWebViewActivity.webview.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null)
                }
            }
        }
    }

    private fun callGetMemberInfo() {
        SkmApi.callUmall(
            SKM_API.GetMemberInfoRequest(this),
            GetMemberInfoRequestListener(this)
        )
    }

    private inner class GetMemberInfoRequestListener(context: Context) :
        SKM_API.BaseAPIListener<MemberInfo>(context, MemberInfo::class.java, false) {

        override fun onRequestFailure(e: Throwable) {
            super.onRequestFailure(e)
            isMemberInfoLoad = true
            isError = true
            showPage()
        }

        override fun onResultRequestSuccess(trans: MemberInfo) {
            isMemberInfoLoad = true
            // When isSuccessRC is false the response is not stored, so setBookingSKM later falls
            // back to empty strings for the member info fields.
            if (this.isSuccessRC) {
                memberInfo = trans
            } else {
                isError = true
            }
            showPage()
        }
    }

    private fun callGetBalance() {
        SkmApi.callUmall(
            SKM_API.GetBalanceRequest(this),
            GetBalanceRequestListener(this)
        )
    }

    private inner class GetBalanceRequestListener(context: Context) :
        SKM_API.BaseAPIListener<Balance>(context, Balance::class.java, true) {

        override fun onRequestFailure(e: Throwable) {
            super.onRequestFailure(e)
            isMemberPointLoad = true
            isError = true
            showPage()
        }

        /**
         * A response that succeeds at the request level but whose data fails still counts as
         * loaded and as an error, like a request failure.
         */
        override fun onResultRequestSuccessDataFailed(result: String) {
            isMemberPointLoad = true
            isError = true
            showPage()
        }

        override fun onResultRequestSuccess(trans: Balance) {
            isMemberPointLoad = true
            if (this.isSuccessRC) {
                // Only entries with a wallet type count towards the point total
                trans.rewardPointDetailInfoList?.forEach { info ->
                    info.walletType?.let {
                        // For entries {walletType set, bonusRemainder 30} and {walletType null,
                        // 20}, memberPoint grows by 30. It is added to, not assigned, so it keeps
                        // a running sum across responses.
                        memberPoint += info.bonusRemainder
                    }
                }
            }
            showPage()
        }
    }

    private fun showSuccessAlert() {
        val dialog = AlertDialog.Builder(this@SKMIntegrationWebActivity)
            .setTitle(getString(R.string.app_name))
            .setMessage(getString(R.string.text_skm_integration_success))
            .setPositiveButton(R.string.app_logout) { dialog, which ->
                dialog.dismiss()
                // The booking request is only sent after the user taps the positive button, and
                // its result is handled by memberLoaderListener.
                setBookingSKM()
            }
            .setCancelable(false)
            .create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun showFailedAlert() {
        val dialog = AlertDialog.Builder(this@SKMIntegrationWebActivity)
            .setTitle(getString(R.string.app_name))
            .setMessage(getString(R.string.text_skm_integration_failed))
            .setPositiveButton(R.string.confirm) { dialog, which -> dialog.dismiss() }
            .setCancelable(false)
            .create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun setBookingSKM() {
        progressDialogUtil.showProgressDlg(this)
        // Missing member info fields become empty strings, while login ID and mobile come from
        // MemberHelper, not from the API response.
        val setBookingSKM = SetBookingSkmRequest(
            memberInfo?.cardNumber ?: "",
            MemberHelper.getLoginID(this),
            memberInfo?.birthday ?: "",
            memberInfo?.memberAddressZipCode ?: "",
            memberInfo?.memberAddress ?: "",
            MemberHelper.getMobile(this),
            memberInfo?.memberEMail ?: "",
            memberPoint
        )
        Logger.e(TAG, "SetBookingSkmRequest = ${Gson().toJson(setBookingSKM)}")
        mMemberLoader?.setBookingSKM(setBookingSKM)
    }

    /**
     * super is not called, so back always goes to the main activity's home instead of stepping
     * back through the WebView or just closing this screen.
     */
    override fun onBackPressed() {
        CysarioMainActivity.launchAsClickHomeIcon(this@SKMIntegrationWebActivity)
    }

    companion object {
        private const val TAG = "SKMIntegration"
        private val INTEGRATION_DOMAIN: String = GlobalConstant.backendUrl("https://member.partner.example:7064")
        /**
         * Prefixes matched with startsWith in shouldOverrideUrlLoading, so query strings after the
         * page name still match.
         */
        private val RESULT_URL_SUCCESS: String = "${INTEGRATION_DOMAIN}/TransferSuccess.aspx"
        private val RESULT_URL_FAILED: String = "${INTEGRATION_DOMAIN}/TransferFail.aspx"
        var timeStamp: Long = 0

        @JvmStatic
        fun launch (activity: Activity?, title: String?) {
            // A null activity does nothing. The HTML is built here, so its time fields and MAC
            // belong to the moment of launch, not to the moment the page is shown.
            activity?.let {
                val html = getIntegrationHtml(it)
                Logger.e(TAG, "launch from = ${it.javaClass.simpleName}")
                val intent = Intent(it, SKMIntegrationWebActivity::class.java)
                val bundle = Bundle()
                bundle.putString("title", title ?: "")
                bundle.putString("html", html)
                bundle.putBoolean("isMustLogin", false)
                intent.putExtras(bundle)
                it.startActivity(intent)
            }
        }

        @JvmStatic
        private fun getIntegrationHtml(activity: Activity): String {
            val cardNumber = MemberHelper.getCardNumber(activity)
            val mobile = MemberHelper.getMobile(activity)
            val transId = "0100"
            val kindOpt = "MG"
            val loginId = MemberHelper.getLoginID(activity)
            val encryptKey = MemberHelper.getAppToken(activity)
            val storeId = "390001"
            val deviceId = MemberHelper.getDeviceToken(activity)
            val osType = "A"
            val eLinkId = ""
            val nowTime = Calendar.getInstance().time
            // Locale.US keeps ASCII digits whatever the device locale is. The pattern gives 15
            // characters, so substring(0, 8) is the yyyyMMdd part and the last 6 characters are
            // HHmmss.
            val simpleDateFormat = SimpleDateFormat("yyyyMMdd HHmmss", Locale.US)
            val tradeDateTime = simpleDateFormat.format(nowTime)
            // Epoch seconds from the same nowTime as tranTime and tranCalendar, so all three
            // agree. It only goes into the MAC source, not into IntegrationTrans.
            val tranSeconds = (nowTime.time / 1000).toString()
            val tranCalendar = tradeDateTime.substring(0, 8)
            val tranTime = tradeDateTime.substring(tradeDateTime.length - 6, tradeDateTime.length)
            // Plain text of the MAC that is 3DES-encrypted below
            val sourceString = storeId + tranSeconds + tranTime + tranCalendar + deviceId + osType
            val transKey = WebViewActivity.getEncryptKey("YOUR_ENCRYPT_KEY_SEED")
            var securityMac = WebViewActivity.encrypt3DES(sourceString, transKey, TAG)
            // A null result from encrypt3DES becomes an empty MAC instead of stopping the launch;
            // otherwise the hex is sent in upper case.
            securityMac = securityMac?.uppercase() ?: ""

            val restData =
                IntegrationTrans(transId, cardNumber, mobile, kindOpt, loginId, encryptKey, storeId, tranTime, tranCalendar, deviceId, osType, eLinkId, securityMac)
            val request = IntegrationRequest(restData)
            // The JSON wraps IntegrationTrans inside IntegrationRequest and becomes the hidden
            // form field named data.
            val integrationRequest = Gson().toJson(request)
            Logger.e(TAG, "checkSum = $sourceString")
            Logger.e(TAG, "encrypt3DES = $securityMac")

            val ParkLoginUrl = "${INTEGRATION_DOMAIN}/ParkLogin.aspx"
            Logger.e(TAG, "Integration url = $ParkLoginUrl")
            return getFormPostHtmlString(activity, ParkLoginUrl, integrationRequest)
        }

        // Page that posts the request data to the given url as soon as it loads
        private fun getFormPostHtmlString(
            context: Context,
            oriUrl: String,
            requestDataString: String
        ): String {
            // The JSON is URL-encoded, so its quotes can't end the single-quoted value attribute;
            // the receiving page gets it percent-encoded in the data field.
            return "<html><head><title>Response Data</title></head><body onload='javascript:form1.submit()'><form id='form1' action='" +
                    oriUrl + "' method='post'><input name='data' type='hidden' value='" +
                    URLEncoder.encode(requestDataString, "UTF-8") + "'></input></form></body></html>"
        }

        private fun genTimeStamp(): Long {
            timeStamp = Utility.getNowTimeStamp()
            return timeStamp
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and asks the shared loader to clear its listeners, so its
        // callbacks no longer reach this finished activity.
        mMemberLoader?.clearListener()
    }

    private fun openSKMAppOrOpenStore() {
        try {
            val deepLinkIntent =
                Intent(Intent.ACTION_VIEW)
            // NEW_TASK starts the external app in its own task, separate from this app's back
            // stack.
            deepLinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            deepLinkIntent.data = Uri.parse("skmapp://www.skm.com/home")
            startActivity(deepLinkIntent)
        } catch (e: Exception) {
            // Reached when starting the deep link throws, for example when no installed app
            // handles the scheme. The store app URI is tried next, then the store's web page; if
            // all three fail, nothing further happens.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.skm.siapp")
                    )
                )
            } catch (anfe: Exception) {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.skm.siapp")
                        )
                    )
                } catch (anfe2: Exception) {
                }
            }
        }

    }

}
