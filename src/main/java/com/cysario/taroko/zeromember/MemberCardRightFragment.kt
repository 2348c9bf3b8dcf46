/*
 * A fragment that shows a web page in a WebView above a button that hands control to the host
 * activity. onAttach keeps the host only if it implements MemberInfoActivityIF, so with any other
 * host the button does nothing. The binding exists from onCreateView until onDestroyView, and
 * reading binding outside that span throws because its getter forces non-null.
 */
package com.cysario.taroko.zeromember

import com.ixletia.taroko.GlobalConstant
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings

import androidx.fragment.app.Fragment

import com.ixletia.taroko.databinding.ZeroCardRightLayoutBinding

class MemberCardRightFragment : Fragment() {
    private var _binding : ZeroCardRightLayoutBinding ?= null
    private val binding get() = _binding!!
    var mParent: MemberInfoActivityIF? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MemberInfoActivityIF) {
            mParent = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //Inflate the layout for this fragment
        _binding = ZeroCardRightLayoutBinding.inflate(inflater, container,false)
        val rootView = binding.root

        // Both zoom controls and pinch zoom are turned off, so the page shows at a fixed scale.
        val webSettings = binding.webView.settings
        webSettings.builtInZoomControls = false
        webSettings.setSupportZoom(false)
        webSettings.javaScriptEnabled = true
        webSettings.pluginState = WebSettings.PluginState.ON
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.domStorageEnabled = true
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        // The address is passed through GlobalConstant.backendUrl first, and loading starts each
        // time the view is created.
        binding.webView.loadUrl(GlobalConstant.backendUrl("http://203.0.113.10:7060//ParkPay/卡友權益.html"))

        binding.btnGotoNext.setOnClickListener {
            mParent?.memCardRightGoto()
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding on to the destroyed view hierarchy.
        _binding = null
    }
}
