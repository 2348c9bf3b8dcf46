/*
 * Shows a list of store strings under a navigation bar whose title depends on a boolean flag.
 * newInstance puts the list and the flag in the arguments. onCreate reads the list, onCreateView
 * inflates the binding, and onViewCreated sets up the bar title, the back button and the list
 * adapter. The binding is held only from onCreateView until onDestroyView.
 */
package com.cysario.taroko.pointexchange

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.cysario.taroko.pointexchange.adapter.PointExchangeStoreAdapter
import com.ixletia.taroko.databinding.ActivityListBinding

class PointExchangeStoreFragment : Fragment() {
    private var _binding: ActivityListBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    private var mContext: Context? = null
    private var storeData: ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
        // Arguments must be set, as newInstance does; a fragment created without them throws here.
        storeData = arguments!!.getStringArrayList(STORE_DATA)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ActivityListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.navbar.setSubTitleVisible(false)
        binding.navbar.setRightIconVisible(false)
        // A missing flag reads as false, which gives the second title.
        val bSkmpay = arguments!!.getBoolean(IS_SKMPAY)
        if (bSkmpay) {
            binding.navbar.setTitle("取貨地點")
        } else {
            binding.navbar.setTitle("兌換地點")
        }
        binding.navbar.setBackBtnListener {
            activity!!.onBackPressed()
        }
        // storeData may still be null if the bundle lacked the list; the adapter receives it
        // unchanged.
        val adapter = PointExchangeStoreAdapter(context, storeData)
        binding.simpleListview.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the view hierarchy be released while the fragment itself
        // lives on.
        _binding = null
    }

    companion object {
        private const val STORE_DATA = "Store_Data"
        private const val IS_SKMPAY = "IS_SKMPAY"

        fun newInstance(
            storeData: ArrayList<String>,
            bSkmpay: Boolean,
        ): PointExchangeStoreFragment {
            val fragment =
                PointExchangeStoreFragment().apply {
                    arguments =
                        bundleOf(
                            STORE_DATA to storeData,
                            IS_SKMPAY to bSkmpay,
                        )
                }
            return fragment
        }
    }
}
