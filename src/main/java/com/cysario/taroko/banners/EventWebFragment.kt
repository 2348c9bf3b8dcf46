/*
 * Loads an exhibition's event URL into a WebView and handles the page's alerts, links and loading
 * indicator. After the view is created, initWeb configures the WebView and installs the chrome and
 * view clients. callApi then asks the host activity, through BannersActivityListener, for the
 * ExContent of its sellerGuid and exId. When the result arrives, setupExContent sets the
 * navigation title and loads eventUrl. The progressDialog inherited from BaseEventFragment is
 * shown when a page starts and dismissed when it finishes or fails.
 */
package com.cysario.taroko.banners

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.cysario.taroko.banners.model.GetExhibitionContentResponse.ExContent
import com.cysario.taroko.common.util.Logger
import com.ixletia.taroko.R
import com.ixletia.taroko.databinding.CysarioFragmentEventWebBinding

/**
 *
 * 網頁式活動頁，以 WebView 載入活動網址
 *
 */
class EventWebFragment() : BaseEventFragment() {

    companion object {
        val TAG: String = "EventWebFragment"

        fun newInstance(): EventWebFragment {
            return EventWebFragment()
        }
    }

    private lateinit var binding: CysarioFragmentEventWebBinding

    /**
     * Set only when the hosting activity implements the listener, and cleared on detach, so the
     * API call and title updates are skipped while it is null.
     */
    private var parentIF: BannersActivityListener? = null

    // region LifeCycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CysarioFragmentEventWebBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWeb()
        callApi()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BannersActivityListener) {
            parentIF = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After destroy the WebView cannot be used again; a later onCreateView inflates a new
        // binding with a fresh WebView.
        binding.webView.run {
            stopLoading()
            freeMemory()
            destroy()
        }
    }

    override fun onDetach() {
        super.onDetach()
        parentIF = null
    }
    // endregion


    private fun initWeb() {
        binding.webView.settings.apply {
            builtInZoomControls = false
            setSupportZoom(false)
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            pluginState = WebSettings.PluginState.ON
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        binding.webView.scrollBarStyle = View.SCROLLBARS_INSIDE_INSET
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                // 以網址的主機部分作為對話框標題
                val s = url.split(Regex("/")).toTypedArray()[2] + " 顯示："
                AlertDialog.Builder(context)
                    .setTitle(s)
                    .setMessage(message)
                    .setPositiveButton(R.string.confirm
                    ) { dialogInterface, _ -> dialogInterface?.dismiss() }.setCancelable(false).create().let {
                        it.setCanceledOnTouchOutside(false)
                        it.show()
                    }
                // The JsResult is cancelled right away, so the page's script resumes without
                // waiting for the dialog's button.
                result.cancel()
                return true
            }
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                // A failed resource also dismisses the indicator; otherwise it would stay up if
                // onPageFinished never followed.
                progressDialog?.dismiss()
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                progressDialog?.showProgressDlg(activity!!)
            }

            override fun onPageFinished(view: WebView, url: String) {
                progressDialog?.dismiss()
                view.requestLayout()
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // 非 pdf 的 http(s) 網址留在 WebView 內，其餘交給外部程式開啟
                val suffix = url.substring(url.length - 3)
                return if (suffix != "pdf" && (url.startsWith("http:") || url.startsWith("https:"))) {
                    false
                } else {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                    } catch (e: Exception) {
                        Logger.e("OnlineDMActivity", e.message, e)
                    }
                    true
                }
            }
        }
    }


    private fun callApi() {
        parentIF?.run {
            // The callback may deliver null, and only a non-null ExContent is shown.
            callGetExContent(sellerGuid, exId) {
                if (it != null) setupExContent(it)
            }
        }
    }


    private fun setupExContent(exContent: ExContent) {
        // The API answer can come back after the activity is gone, so the view is updated only
        // while the activity is still alive.
        if (activity != null && !activity!!.isDestroyed) {

            exContent.exhibitionName?.also {
                parentIF?.navigationBar?.setTitle(it)
            }

            loadWeb(exContent.eventUrl)
        }
    }


    private fun loadWeb(eventUrl: String) {
        // Passing true also clears cached disk files, so eventUrl is fetched again instead of
        // being served from an older cache.
        binding.webView.clearCache(true)
        binding.webView.loadUrl(eventUrl)
    }


}
