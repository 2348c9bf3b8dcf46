/*
 * Supplies store names to a list view as one checkable row per StoreInfo, showing its storeName in
 * the row's CheckedTextView. A null list counts as empty. Each row view keeps a ViewHolder in its
 * tag, so a recycled view skips the findViewById lookup.
 */
package com.ixletia.taroko.coupon

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import com.ixletia.taroko.R
import com.ixletia.taroko.model.StoreInfo

/**
 * Adapter over an optional store list.
 */
class DayShoppingStoreAdapter(
    private val activity: Activity,
    private val storeInfoList: List<StoreInfo>?
) : BaseAdapter() {

    /**
     * A null list yields zero rows, so the list view requests no rows and getItem is not reached.
     */
    override fun getCount(): Int = storeInfoList?.size ?: 0

    override fun getItem(position: Int): StoreInfo = storeInfoList!![position]

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Inflates item_checkbox only when there is no view to reuse.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(activity).inflate(R.layout.item_checkbox, parent, false).apply { tag = ViewHolder(this) }
        val holder = view.tag as ViewHolder
        val data = getItem(position)

        holder.label!!.text = data.storeName
        return view
    }

    class ViewHolder(view: View) {
        var label: CheckedTextView? = view.findViewById(R.id.label)
    }
}
