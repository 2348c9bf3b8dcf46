/*
 * Shows one section of a product's details, chosen by an ITEM value in the fragment arguments.
 * newInstance packs the ProductDetail and the ITEM ordinal into the argument Bundle, and
 * onViewCreated unpacks them. For PRODUCT_INFO the description HTML is rendered in the WebView.
 * Every other ITEM hands the data to a ProductDetailAdapter shown in the RecyclerView. Both views
 * start hidden, so with no ProductDetail the fragment stays blank.
 */
package com.cysario.taroko.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.cysario.taroko.product.ProductDetailActivity.ITEM
import com.cysario.taroko.product.adapter.ProductDetailAdapter
import com.cysario.taroko.product.model.ProductDetail
import com.ixletia.taroko.databinding.CysarioFragmentProductDetailBinding

class ProductDetailFragment : Fragment() {

    private var _binding: CysarioFragmentProductDetailBinding? = null
    /**
     * Non-null accessor for _binding, valid only between onCreateView and onDestroyView; it throws
     * outside that span.
     */
    private val binding get() = _binding!!

    var adapter: ProductDetailAdapter? = null
    var mFragmentType: ITEM? = null
    var data: ProductDetail? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CysarioFragmentProductDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.visibility = View.GONE
        binding.webView.visibility = View.GONE

        val bundle = arguments
        data = bundle?.getParcelable(KEY_ProductDetail)
        // Arguments must come from newInstance: a missing Bundle throws here, and the stored
        // ordinal is mapped back to the ITEM by its index in values().
        mFragmentType = ITEM.values()[bundle!!.getInt(KEY_ITEM)]

        if (data != null) {
            if (mFragmentType == ITEM.PRODUCT_INFO) {
                val html = data!!.description
                binding.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
                binding.webView.visibility = View.VISIBLE
            } else {
                // The adapter's row layout depends on its fragment type, so setFragment runs
                // before the adapter is attached to the RecyclerView.
                adapter = ProductDetailAdapter(activity)
                adapter?.setFragment(mFragmentType)
                adapter?.setData(mFragmentType!!, data!!)
                adapter?.notifyDataSetChanged()

                binding.recyclerView.layoutManager = LinearLayoutManager(activity)
                binding.recyclerView.adapter = adapter
                binding.recyclerView.itemAnimator = DefaultItemAnimator()
                binding.recyclerView.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so its views are not held after the view is destroyed.
        _binding = null
    }

    companion object {
        private const val KEY_ProductDetail = "KEY_ProductDetail"
        private const val KEY_ITEM = "KEY_ITEM"

        /**
         * A null detail is stored as-is and leaves the fragment's content hidden.
         */
        fun newInstance(detail: ProductDetail?, item: ITEM): ProductDetailFragment {
            val fragment = ProductDetailFragment()
            val arguments = Bundle()
            arguments.putParcelable(KEY_ProductDetail, detail)
            arguments.putInt(KEY_ITEM, item.ordinal)
            fragment.arguments = arguments
            return fragment
        }
    }
}
