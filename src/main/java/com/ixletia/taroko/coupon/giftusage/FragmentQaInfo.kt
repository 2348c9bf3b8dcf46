/*
 * Shows one block of text passed in through the fragment's arguments. newInstance stores the
 * string under KEY_INFO, and onCreateView reads it back into the inflated layout's text view.
 */
package com.ixletia.taroko.coupon.giftusage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixletia.taroko.databinding.FragmentGiftQaInfoBinding

/**
 * 商品券/儲值金 使用說明(常見問題)
 */
class FragmentQaInfo : Fragment() {
    private var _binding : FragmentGiftQaInfoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it after onDestroyView clears
     * _binding throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGiftQaInfoBinding.inflate(inflater,container,false)
        val view = binding.root
        // If the argument or key is missing, this yields null, which leaves the text view empty.
        binding.tvInfo.text = arguments?.getString(KEY_INFO)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object{
        val KEY_INFO = "KEY_INFO"
        fun newInstance(contain:String):Fragment{
            val info =  FragmentQaInfo()
            val bun = Bundle()
            bun.putString(KEY_INFO,contain)
            info.arguments = bun
            return info
        }
    }
}
