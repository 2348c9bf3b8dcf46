/*
 * Adapts a list of store names to ListView rows. Each new row inflates one item binding and keeps
 * it in the row view's tag, so recycled rows skip inflation.
 */
package com.cysario.taroko.pointexchange.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.ixletia.taroko.databinding.CysarioActivityCouponStoreItemBinding

/**
 * ListView rows of the store names where a deal can be redeemed or picked up. A null list counts
 * as zero rows.
 */
class PointExchangeStoreAdapter(
    private val context: Context?,
    private val storeData: List<String>?
) : BaseAdapter() {

    override fun getCount(): Int {
        return storeData?.size ?: 0
    }

    override fun getItem(position: Int): String {
        return storeData!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = if (convertView == null) {
            CysarioActivityCouponStoreItemBinding.inflate(LayoutInflater.from(context ?: parent.context), parent, false)
        } else {
            // A recycled row still carries the binding that an earlier call stored in its tag, so
            // this cast reuses that binding and nothing is inflated again.
            convertView.tag as CysarioActivityCouponStoreItemBinding
        }
        // Set on every pass because fresh rows need it; without it the cast above would fail when
        // such a row comes back as convertView.
        binding.root.tag = binding
        binding.txtProductStore.text = getItem(position)
        return binding.root
    }
}
