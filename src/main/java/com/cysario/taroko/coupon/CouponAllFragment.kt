/*
 * Shows a list of coupon orders in a RecyclerView and toggles an empty-state view. The host
 * activity is captured in onAttach, the layout is inflated and kept in onCreateView, and
 * onViewCreated builds the adapter from that activity. setData can only take effect after this
 * sequence has run.
 */
package com.cysario.taroko.coupon

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysario.taroko.coupon.adapter.CouponAllAdapter
import com.cysario.taroko.coupon.model.Order
import com.ixletia.taroko.R

class CouponAllFragment : Fragment() {
    var adapter: CouponAllAdapter? = null
    private lateinit var fragmentView: View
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
        val view = inflater.inflate(R.layout.cysario_fragment_coupon, container, false)
        fragmentView = view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast relies on onAttach having already stored the activity, which the fragment
        // lifecycle runs before onViewCreated.
        adapter = CouponAllAdapter(mActivity as Context)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = DefaultItemAnimator()
    }

    fun setData(orderList: List<Order>?) {
        // Calls made before onViewCreated, or with a null list, are ignored entirely, so neither
        // the adapter contents nor the empty view change.
        if (adapter != null && orderList != null) {
            adapter!!.setData(orderList)
            adapter!!.notifyDataSetChanged()
            // empty_view is shown for an empty list and hidden for a non-empty one.
            fragmentView.findViewById<RelativeLayout>(R.id.empty_view).visibility =
                if (orderList.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
