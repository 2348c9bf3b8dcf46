/*
 * Shows one exhibition's details. Once the view exists, it sets up the WebView and then asks the
 * host activity to fetch the content for its sellerGuid and exId. The host is reached through the
 * BannersActivityListener captured in onAttach. The callback fills in the title, place, date range
 * and banner image, then renders the HTML body in the WebView. Nothing is fetched if the host does
 * not implement the listener, and onDetach drops the host reference.
 */
package com.cysario.taroko.banners

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import com.bumptech.glide.Glide
import com.cysario.taroko.banners.model.GetExhibitionContentResponse.ExContent
import com.ixletia.taroko.R
import com.ixletia.taroko.databinding.CysarioFragmentEventDetailBinding

class EventDetailFragment : BaseEventFragment() {
    private lateinit var binding: CysarioFragmentEventDetailBinding
    private var parentIF: BannersActivityListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = CysarioFragmentEventDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The settings are applied before callApi, so they are already in place when the HTML is
        // loaded.
        initWeb()
        callApi()
    }

    private fun initWeb() {
        binding.webView.settings.apply {
            this.builtInZoomControls = false
            this.setSupportZoom(false)
            this.javaScriptEnabled = true
            this.pluginState = WebSettings.PluginState.ON
            this.javaScriptCanOpenWindowsAutomatically = true
            this.mixedContentMode = 0
        }
    }

    private fun callApi() {
        parentIF?.run {
            // A null result returns early and leaves the views as they were inflated.
            callGetExContent(sellerGuid, exId) { exContent ->
                exContent ?: return@callGetExContent
                setupExContent(exContent)
            }
        }
    }

    private fun setupExContent(exContent: ExContent) {
        // The response can arrive after the fragment has left its activity. Checking activity for
        // null first keeps requireActivity from throwing, and Glide.with would fail on a destroyed
        // activity.
        if (activity == null || requireActivity().isDestroyed) return
        exContent.run {
            with(binding) {
                exhibitionName?.let {
                    parentIF?.navigationBar?.setTitle(it)
                    tvTitle.text = it
                }

                tvPlace.text = location ?: ""

                // With startDate "A" and endDate "B", the date line reads "A ~ B". If either value
                // is null or empty, the line is blank rather than half filled.
                if (startDate.isNullOrEmpty() || endDate.isNullOrEmpty()) {
                    tvDate.text = ""
                } else {
                    tvDate.text = "$startDate ~ $endDate"
                }

                setMainImage(mainBanner)

                loadWeb(content)
            }
        }
    }

    private fun setMainImage(mainBannerUrl: String) {
        Glide.with(requireActivity()).asBitmap().load(mainBannerUrl).error(R.drawable.e17_banner_default).into(binding.ivBanner)
    }

    private fun loadWeb(htmlString: String) {
        binding.webView.apply {
            // Loading a blank page first clears the previous document before the new HTML string
            // replaces it.
            this.loadUrl("about:blank")
            this.loadDataWithBaseURL(null, htmlString, "text/html", "UTF-8", null)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BannersActivityListener) {
            parentIF = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        parentIF = null
    }

    companion object {
        val TAG = "EventDetailFragment"

        fun newInstance(): EventDetailFragment {
            return EventDetailFragment()
        }
    }
}
