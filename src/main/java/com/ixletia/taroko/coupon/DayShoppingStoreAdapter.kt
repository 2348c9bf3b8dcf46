package com.ixletia.taroko.coupon

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import com.ixletia.taroko.R
import com.ixletia.taroko.model.StoreInfo

/**
 * Adapter over an optional store list. The adapter never inflates rows.
 */
class DayShoppingStoreAdapter(
    private val activity: Activity,
    private val storeInfoList: List<StoreInfo>?
) : BaseAdapter() {

    /**
     * A null list shows zero rows.
     */
    override fun getCount(): Int = storeInfoList?.size ?: 0

    override fun getItem(position: Int): StoreInfo = storeInfoList!![position]

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * convertView must already be a row tagged with a ViewHolder; a null or untagged view fails
     * here.
     */
    override fun getView(position: Int, convertView: View, parent: ViewGroup): View {
        val holder = convertView.tag as ViewHolder
        val data = getItem(position)

        holder.label!!.text = data.storeName
        return convertView
    }

    class ViewHolder(view: View) {
        var label: CheckedTextView? = view.findViewById(R.id.label)
    }
}
