package com.ixletia.taroko

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cysario.taroko.common.util.Logger
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.ActivityWebviewBinding
import com.ixletia.taroko.member.ActivateActivity
import com.ixletia.taroko.member.MemberHelper
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.jvm.JvmStatic

/**
 * A web page under a nav bar. Extras: "title" (empty or null takes the page's own title), "url"
 * (loaded when not empty), else "html" (shown as a page), and "isMustLogin" (only members may
 * see the page; others are sent to activation).
 */
open class WebViewActivity : BaseActivity() {

    protected lateinit var bindingWebViewActivity: ActivityWebviewBinding
    protected var mWebTitle: String? = null
    private val progressDialogLazy = lazy { Utility.newCommonProgressDialog(this) }
    protected val progressDialog: ProgressDialog by progressDialogLazy

    override fun initViews() {
        bindingWebViewActivity = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(bindingWebViewActivity.root)

        val bundle = intent.extras
        if (bundle == null) {
            finish()
            return
        }
        if (bundle.getBoolean(KEY_MUST_LOGIN, false) && !MemberHelper.isMember(this)) {
            ActivateActivity.launch(this)
            finish()
            return
        }

        mWebTitle = bundle.getString(KEY_TITLE)
        bindingWebViewActivity.navBar.setTitle(mWebTitle ?: "")
        bindingWebViewActivity.navBar.setBackBtnVisible(true)

        val webview = bindingWebViewActivity.webview
        webview.settings.javaScriptEnabled = true
        webview.settings.domStorageEnabled = true
        webview.settings.useWideViewPort = true
        webview.settings.loadWithOverviewMode = true
        webview.addJavascriptInterface(JavaScriptInterface(), "android")
        webview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (!isFinishing && !progressDialog.isShowing) progressDialog.show()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (progressDialog.isShowing) progressDialog.dismiss()
                if (mWebTitle.isNullOrEmpty()) {
                    bindingWebViewActivity.navBar.setTitle(view?.title ?: "")
                }
            }
        }

        val url = bundle.getString(KEY_URL)
        val html = bundle.getString(KEY_HTML)
        if (!url.isNullOrEmpty()) {
            webview.loadUrl(url)
        } else if (!html.isNullOrEmpty()) {
            webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        }
    }

    /** Back goes back in the page history first, then leaves. */
    override fun onBackPressed() {
        if (::bindingWebViewActivity.isInitialized && bindingWebViewActivity.webview.canGoBack()) {
            bindingWebViewActivity.webview.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        if (progressDialogLazy.isInitialized() && progressDialog.isShowing) progressDialog.dismiss()
        super.onDestroy()
    }

    /**
     * The object pages reach as window.android. It offers them no calls of its own yet; the web
     * pages that use it are not part of the app.
     */
    inner class JavaScriptInterface

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_HTML = "html"
        private const val KEY_URL = "url"
        private const val KEY_MUST_LOGIN = "isMustLogin"
        private const val ALGORITHM = "DESede"

        @JvmStatic
        fun launch(activity: Activity, title: String?, html: String?, url: String?) {
            start(activity, title, html, url, false)
        }

        /**
         * Opens the page for members only. A non-member is sent to activation (the login flow)
         * instead.
         */
        @JvmStatic
        fun launchNeedLogin(activity: Activity, title: String?, url: String?) {
            if (!MemberHelper.isMember(activity)) {
                ActivateActivity.launch(activity)
                return
            }
            start(activity, title, null, url, true)
        }

        private fun start(activity: Activity, title: String?, html: String?, url: String?, mustLogin: Boolean) {
            val intent = Intent(activity, WebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString(KEY_TITLE, title)
            bundle.putString(KEY_HTML, html)
            bundle.putString(KEY_URL, url)
            bundle.putBoolean(KEY_MUST_LOGIN, mustLogin)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }

        /**
         * Makes a 3DES key from the seed: its UTF-8 bytes, cut or zero-padded to 24 bytes, as 48
         * hex digits.
         */
        @JvmStatic
        fun getEncryptKey(seed: String): String {
            val key = ByteArray(24)
            val bytes = seed.toByteArray(Charset.forName("UTF-8"))
            System.arraycopy(bytes, 0, key, 0, Math.min(bytes.size, key.size))
            return toHex(key)
        }

        /**
         * Encrypts the UTF-8 bytes of data with 3DES (ECB, PKCS5 padding) under the hex key from
         * getEncryptKey, and returns the cipher text as lower-case hex; null if it fails.
         */
        @JvmStatic
        fun encrypt3DES(data: String, hexKey: String, tag: String): String? {
            return try {
                val cipher = Cipher.getInstance("$ALGORITHM/ECB/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(fromHex(hexKey), ALGORITHM))
                toHex(cipher.doFinal(data.toByteArray(Charset.forName("UTF-8"))))
            } catch (e: Exception) {
                Logger.e(tag, "encrypt3DES failed", e)
                null
            }
        }

        private fun toHex(bytes: ByteArray): String {
            val sb = StringBuilder(bytes.size * 2)
            for (b in bytes) sb.append(String.format("%02x", b.toInt() and 0xff))
            return sb.toString()
        }

        private fun fromHex(hex: String): ByteArray =
            ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    }
}
