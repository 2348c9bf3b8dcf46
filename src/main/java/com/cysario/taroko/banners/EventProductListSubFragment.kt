/*
 * Shows one exhibition's static content in one of two modes: a precaution page (banner, fixed
 * "precautions" title, rules HTML) or a detail page (banner, exhibition name, content HTML). The
 * mode and the ExContent travel in the fragment arguments from newInstance, and initIntent copies
 * them into fields when the view is created. initViewByMode then picks the branch, and each branch
 * fills the banner image, title text and WebView. The hosting activity, reached through
 * BannersActivityListener, supplies the navigation bar whose title this fragment changes.
 */
package com.cysario.taroko.banners

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.cysario.taroko.banners.model.GetExhibitionContentResponse.ExContent
import com.ixletia.taroko.R
import com.ixletia.taroko.databinding.CysarioBannerPageSubBinding

/**
 *
 * 網頁式CMS，顯示Banner和網頁內容
 *
 * for 須知、內容介紹
 *
 */

class EventProductListSubFragment : Fragment() {

    companion object {
        val TAG: String = "EventProductListSubFragment"
        private const val KEY_MODE = "KEY_MODE"
        private const val KEY_EX_CONTENT = "KEY_EX_CONTENT"

        const val KEY_MODE_PRECAUTION = "KEY_MODE_PRECAUTION"
        const val KEY_MODE_DETAIL = "KEY_MODE_DETAIL"

        /**
         * Arguments keep mode and exContent across fragment recreation; initIntent reads them back
         * under the same keys.
         */
        fun newInstance(
            exContent: ExContent?,
            mode: String,
        ): EventProductListSubFragment {
            val fragment = EventProductListSubFragment()
            val args = Bundle()
            args.putString(KEY_MODE, mode)
            args.putParcelable(KEY_EX_CONTENT, exContent)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Assigned in onCreateView, so every helper that touches binding may run only after the view
     * exists.
     */
    private lateinit var binding: CysarioBannerPageSubBinding

    var exContent: ExContent? = null

    var parentListener: BannersActivityListener? = null

    var mode: String = ""


    // region LifeCycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CysarioBannerPageSubBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initIntent must come first, because initViewByMode reads mode and exContent; with no
        // arguments, mode stays "" and no branch fills the view.
        initIntent()
        initWeb()
        initViewByMode()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept only when the host implements the interface; otherwise every navigationBar call
        // below is skipped through the safe calls.
        if (context is BannersActivityListener) {
            parentListener = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Precaution mode replaces the toolbar title with the precautions string, so leaving this
        // page puts the exhibition name back.
        parentListener?.navigationBar?.apply {
            setTitle(exContent?.exhibitionName)
        }
    }

    override fun onDetach() {
        super.onDetach()
        parentListener = null
    }
    // endregion



    private fun initIntent() {
        arguments?.apply {
            mode = getString(KEY_MODE, "") ?: ""
            exContent = getParcelable(KEY_EX_CONTENT)
        }
    }


    private fun initWeb() {
        binding.webView.settings.apply {
            builtInZoomControls = false
            setSupportZoom(false)
            javaScriptEnabled = true
            pluginState = WebSettings.PluginState.ON
            javaScriptCanOpenWindowsAutomatically = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }


    /**
     * KEY_MODE_PRECAUTION loads it.rules and sets the toolbar title, while KEY_MODE_DETAIL loads
     * it.content and leaves the toolbar as it is; any other string does nothing.
     */
    private fun initViewByMode() {
        when (mode) {
            KEY_MODE_PRECAUTION -> {
                // 初始化須知頁面
                initPrecautionView()
            }

            KEY_MODE_DETAIL -> {
                // 初始化介紹頁面
                initDetailView()
            }
        }
    }


    private fun initPrecautionView(){
        exContent?.also {

            // 設定主要圖片
            setMainImage(it.mainBanner)

            // 設定 ToolBar 標題
            parentListener?.navigationBar?.setTitle(R.string.precautions)

            // 設定 標題文字
            binding.tvTitle.text = getString(R.string.precautions)

            // 設定 WebView
            loadWeb(it.rules)
        }
    }

    private fun initDetailView(){
        exContent?.also {

            // 設定主要圖片
            setMainImage(it.mainBanner)

            // 設定 標題文字
            binding.tvTitle.text = it.exhibitionName

            // 設定 WebView
            loadWeb(it.content)
        }
    }

    private fun setMainImage(mainBannerUrl: String){
        Glide.with(activity!!).asBitmap().load(mainBannerUrl).error(R.drawable.e17_banner_default).into(
            binding.ivBanner
        )
    }


    private fun loadWeb(htmlString: String) {
        binding.webView.apply {
            // Loading the blank page first clears whatever was shown before the new HTML string is
            // rendered.
            loadUrl("about:blank")
            loadDataWithBaseURL(null, htmlString, "text/html", "UTF-8", null)
        }
    }
}
