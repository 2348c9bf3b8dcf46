/*
 * Shows either a remote page or an inline HTML string, passed in through intent extras, in a
 * WebView under a nav bar and a bottom tab bar. launch packs a title, HTML and URL into the
 * intent. initViews reads them, sets up the WebView clients and loads the content, and onNewIntent
 * reloads from a fresh intent. Overlays of FrontFragment are tracked in ffStack and shown in the
 * root container. Back presses close those overlays first, then step back through the WebView
 * history, and finally ask the user whether to leave the app.
 */
package com.cysario.taroko

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.cysario.taroko.common.util.Logger
import com.cysario.taroko.common.util.PreferenceUtil
import com.cysario.taroko.common.util.SysApplication
import com.cysario.taroko.common.util.SystemUtility
import com.cysario.taroko.widget.CysaRioTabBar
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixletia.taroko.MyApplication
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.FrontContainerFragmentInterface
import com.ixletia.taroko.common.FrontFragment
import com.ixletia.taroko.databinding.CysarioActivityOnlineDmActivityBinding
import com.ixletia.taroko.member.MemberCardFragment
import java.util.Stack

class OnlineDMActivity : BaseActivity(), FrontContainerFragmentInterface, CysaRioTabBar.TabBarInterface {

    /**
     * Assigned at the start of initViews; every other method here assumes initViews has already
     * run.
     */
    private lateinit var binding: CysarioActivityOnlineDmActivityBinding
    private lateinit var context: Context
    /**
     * Created in initViews, shown at each page start and dismissed only by onPageFinished,
     * onReceivedError or onDestroy.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * The top entry is the overlay currently shown; pushFFStack adds entries, while popUpFFStack
     * and onBackPressed remove them and re-show the new top.
     */
    private val ffStack = Stack<FrontFragment>()

    override fun initViews() {
        binding = CysarioActivityOnlineDmActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        context = this

        val bundle = this.intent.extras
        // Without extras there is nothing to load, so the activity closes before any navigation or
        // WebView setup; the content view is already set at this point.
        if (bundle == null) {
            this.finish()
            return
        }

        binding.navbar.setTitle(bundle.getString(BUNDLE_TITLE))
        binding.navbar.setRightBtnIcon(R.drawable.e17_nav_barcode_icon)

        // Opens the member card with OPEN_CARD_BUTTON, then logs a SELECT_CONTENT analytics event
        // whose item id and content type come from string resources.
        binding.navbar.setRightBtnListener { view: View? ->
            MemberCardFragment.launchMemberCard(this, MemberCardFragment.OPEN_CARD_BUTTON)

            //add Firebase tracing
            val firebaseBundle = Bundle()
            firebaseBundle.putString(FirebaseAnalytics.Param.ITEM_ID, getString(R.string.analytics_item_id_click_card))
            firebaseBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, getString(R.string.analytics_content_type_launch_member_card))
            FirebaseAnalytics.getInstance(applicationContext).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, firebaseBundle)
        }

        binding.navbar.setBackBtnVisible(false)
        binding.navbar.setSubTitleVisible(false)

        binding.tabBar.setTabOnSelect(CysaRioTabBar.ONLINE_DM)
        binding.tabBar.setTabBarListener(this)

        // The spinner cannot be cancelled by the user, so only a finished or failed load hides it.
        progressDialog = ProgressDialog(context)
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog!!.setCancelable(false)
        binding.webview.setWebViewClient(object : WebViewClient() {
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                if (progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                progressDialog!!.show()
            }

            override fun onPageFinished(view: WebView, url: String) {
                if (progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
                // Asks the WebView to lay itself out again once the new content is in place.
                view.requestLayout()
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val pdfStr = url.substring(url.length - 3)

                // PDF and non-http links are opened outside the WebView
                if (pdfStr != "pdf" && (url.startsWith("http:") || url.startsWith("https:"))) {
                    return false
                }
                try {
                    // Hands the link to whatever app handles its scheme; if none exists,
                    // startActivity throws, the error is logged, and true is still returned so the
                    // WebView does not try to load it either.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                } catch (ex: Exception) {
                    Logger.e("OnlineDMActivity", ex.message, ex)
                }
                return true
            }
        })

        val webSettings = binding.webview.settings

        webSettings.builtInZoomControls = false
        webSettings.setSupportZoom(false)
        // JavaScript and script-opened windows are both enabled for the loaded pages.
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.pluginState = WebSettings.PluginState.ON
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        binding.webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET)
        binding.webview.setWebChromeClient(object : WebChromeClient() {
            override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                var url = url
                val strs = url.split("/".toRegex()).toTypedArray()
                url = (if (strs.size > 2) strs[2] else url) + " 顯示："
                val dialog = AlertDialog.Builder(this@OnlineDMActivity)
                        .setTitle(url)
                        .setMessage(message)
                        .setPositiveButton(R.string.confirm) { dialog, which -> dialog.dismiss() }
                        .setCancelable(false)
                        .create()
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
                // The JsResult is cancelled right after the dialog is shown, so page script
                // resumes without waiting for the OK tap; returning true stops the WebView from
                // showing its own alert.
                result.cancel()
                return true
            }
        })

        var html = bundle.getString(BUNDLE_HTML)
        var url = bundle.getString(BUNDLE_URL)

        // Missing extras become empty strings, so the URL-or-HTML choice below is a simple
        // emptiness test.
        if (html == null) {
            html = ""
        }
        if (url == null) {
            url = ""
        }
        Logger.w("OnlineDMActivity", "initViews() - url = $url")

        // Passing true also clears the disk cache, so each load fetches fresh content.
        binding.webview.clearCache(true)

        // A non-empty URL wins even when HTML is also given; otherwise the view is blanked first
        // and the HTML is loaded with no base URL.
        if (url.isNotEmpty()) {
            binding.webview.loadUrl(url)
        } else {
            binding.webview.loadUrl("about:blank")
            binding.webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        }

        // Registers with SysApplication, whose exit() is called from the leave-app dialog in
        // onBackPressed.
        SysApplication.getInstance().addActivity(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.e("OnlineDMActivity", "onNewIntent")
        // Replacing the stored intent lets getNewIntent read the new extras.
        this.intent = intent
        getNewIntent()
    }

    /**
     * Repeats only the loading part of initViews; the title, tab bar and WebView clients stay as
     * initViews set them.
     */
    private fun getNewIntent() {
        val bundle = this.intent.extras
        if (bundle == null) {
            this.finish()
            return
        }
        var html = bundle.getString(BUNDLE_HTML)
        var url = bundle.getString(BUNDLE_URL)

        if (html == null) {
            html = ""
        }
        if (url == null) {
            url = ""
        }
        Logger.w("OnlineDMActivity", "getNewIntent, initViews() - url = $url")

        binding.webview.clearCache(true)

        if (url.isNotEmpty()) {
            binding.webview.loadUrl(url)
        } else {
            binding.webview.loadUrl("about:blank")
            binding.webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view tree is detached before the WebView is stopped and destroyed.
        binding.root.removeAllViews()
        binding.webview.stopLoading()
        binding.webview.freeMemory()
        binding.webview.destroy()
        if (progressDialog?.isShowing == true) {
            progressDialog!!.dismiss()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Item id 0 is the id matched in onOptionsItemSelected.
        menu.add(0, 0, 0, R.string.browse_on_browser)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            0 -> browseOnBrowser()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun browseOnBrowser() {
        val uri: Uri
        // Opens whatever address the WebView currently reports in an external app.
        uri = Uri.parse(binding.webview.url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        binding.webview.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.webview.onPause()
    }

    override fun onBackPressed() {
        // Open overlays take priority over WebView history.
        if (!ffStack.empty()) {
            val myApplication = application as MyApplication
            // While disableBackPress is set, the top overlay stays on the stack, but the top is
            // still re-shown below.
            if (!MyApplication.disableBackPress) {
                ffStack.pop().closeFragment()
            }
            if (ffStack.size > 0) {
                val ft = this.supportFragmentManager.beginTransaction()
                // Each stack entry must also be a Fragment, or this cast throws.
                val fragment = ffStack.peek() as Fragment
                ft.replace(R.id.root, fragment)
                ft.commit()
            }
        } else {
            if (binding.webview.canGoBack()) {
                binding.webview.goBack()
            } else {
                val dialog = AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage(getString(R.string.leave_app))
                        .setPositiveButton(R.string.confirm) { dialog, which ->
                            dialog.dismiss()
                            // Confirming stops the shake service and then closes the app through
                            // SysApplication.
                            SystemUtility.stopShakeService(this@OnlineDMActivity)
                            SysApplication.getInstance().exit()
                        }
                        .setNegativeButton(R.string.cancel) { dialog, which -> dialog.dismiss() }
                        .setCancelable(false)
                        .create()
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }
        }
    }

    private fun fixWebView() {
        // Removes the JavaScript bridge that older WebViews expose by default
        binding.webview.removeJavascriptInterface("searchBoxJavaBridge_")
    }

    override fun popUpFFStack() {
        // Colours are refreshed before popping, whether or not the stack holds anything.
        binding.navbar.changeColorWithCardLevel()
        binding.tabBar.updateHighestCardClassTabColor(this)
        if (!ffStack.isEmpty()) {
            ffStack.pop()
        }
        // When the stack becomes empty, nothing replaces the overlay here.
        if (!ffStack.empty()) {
            val ft = supportFragmentManager.beginTransaction()
            val ff = ffStack.peek() as Fragment
            ft.replace(R.id.root, ff)
            ft.commit()
        }
    }

    override fun pushFFStack(ff: FrontFragment) {
        ffStack.push(ff)
    }

    /**
     * Returns the live stack, so callers that change it also change back-button behaviour.
     */
    override fun getFFStack(): Stack<FrontFragment> {
        return ffStack
    }

    override fun onTabClick(cls: Class<*>) {
        // Tapping this screen's own tab relaunches it with the stored online DM URL and no HTML;
        // other tabs start their class without animation. In both cases this instance finishes.
        if (cls.name == OnlineDMActivity::class.java.name) {
            launch(this, resources.getString(R.string.online_dm), null, PreferenceUtil.getInstance(context).onlineDMURL)
        } else {
            val intent = Intent(this, cls)
            intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
            startActivity(intent)
        }
        finish()
    }

    companion object {
        /**
         * These extra keys are written by launch and read by initViews and getNewIntent.
         */
        protected const val BUNDLE_TITLE = "title"
        protected const val BUNDLE_HTML = "html"
        protected const val BUNDLE_URL = "url"
        private const val TAG = "OnlineDMActivity"

        @JvmStatic
        fun launch(activity: Activity, title: String?, html: String?, url: String?) {
            val intent = Intent(activity, OnlineDMActivity::class.java)
            val bundle = Bundle()
            bundle.putString(BUNDLE_TITLE, title)
            bundle.putString(BUNDLE_HTML, html)
            bundle.putString(BUNDLE_URL, url)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }
}
