/*
 * Shows unused coupon orders in a RecyclerView through view binding, with an empty-state view. The
 * binding exists only between onCreateView and onDestroyView. The adapter is created in
 * onViewCreated from the activity stored in onAttach.
 */
package com.cysario.taroko.coupon

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.cysario.taroko.coupon.adapter.CouponUnusedAdapter
import com.cysario.taroko.coupon.model.Order
import com.ixletia.taroko.databinding.CysarioFragmentCouponBinding

class CouponUnusedFragment : Fragment() {
    private var _binding: CysarioFragmentCouponBinding? = null
    /**
     * Throws when read outside the view's lifetime, because _binding is null then.
     */
    private val binding get() = _binding!!
    var adapter: CouponUnusedAdapter? = null
    var mActivity: Activity? = null
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mActivity = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CysarioFragmentCouponBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = CouponUnusedAdapter(mActivity as Context)
        binding.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun setData(orderList: List<Order>?) {
        // Every exception is swallowed. Before onViewCreated, the null adapter makes this call do
        // nothing. After onDestroyView, the adapter still receives the list, but the empty view is
        // not updated because binding throws.
        try {
            adapter!!.setData(orderList)
            adapter!!.notifyDataSetChanged()
            // A null list counts as empty here and shows the empty view.
            if (orderList == null || orderList.isEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.emptyView.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }
}
