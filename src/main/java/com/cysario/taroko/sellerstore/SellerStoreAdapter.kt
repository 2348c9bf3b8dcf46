/*
 * Feeds the store ListView from a list reference and a flag that the activity passes in through
 * setData. setData does not notify, so the caller has to call notifyDataSetChanged. Each row
 * reuses a ViewHolder kept in the view's tag. When the flag is set, rows 0 and 1 get "nearest" and
 * "near" section labels, which assumes the activity has already sorted the list by distance.
 */
package com.cysario.taroko.sellerstore

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.cysario.taroko.sellerstore.model.SellerStore
import com.ixletia.taroko.R

class SellerStoreAdapter(private val activity: SelectStoreListActivity) : BaseAdapter() {
    private var sellerStoreList: List<SellerStore>? = null
    private var hasLocation = false


    /**
     * hasSection is kept as hasLocation and switches the row section labels on.
     */
    fun setData(storeInfoList: List<SellerStore>?, hasSection: Boolean) {
        this.sellerStoreList = storeInfoList
        this.hasLocation = hasSection
    }

    override fun getCount(): Int {
        // A null list counts as zero rows, so the list is empty before the first load.
        return if (sellerStoreList == null) {
            0
        } else sellerStoreList!!.size

    }

    override fun getItem(position: Int): SellerStore {
        return sellerStoreList!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView already carries its ViewHolder tag; only a freshly inflated view
        // gets a new one.
        val view = convertView ?: View.inflate(activity, R.layout.item_select_store, null).apply { tag = ViewHolder(this) }
        val holder = view.tag as ViewHolder
        val store = getItem(position)
        holder.tv_store!!.text = store.name
        // Every branch sets the section visibility, because a recycled row that held position 0
        // would otherwise keep its visible label.
        if (hasLocation) {
            when (position) {
                0 -> {
                    holder.tv_section!!.setText(R.string.nearest_store)
                    holder.tv_section!!.visibility = View.VISIBLE
                }
                1 -> {
                    holder.tv_section!!.setText(R.string.near_store)
                    holder.tv_section!!.visibility = View.VISIBLE
                }
                else -> holder.tv_section!!.visibility = View.GONE
            }
        } else {
            holder.tv_section!!.visibility = View.GONE
        }

        return view
    }

    class ViewHolder(view: View) {
        var tv_store: TextView? = view.findViewById(R.id.tv_store)
        var tv_section: TextView? = view.findViewById(R.id.tv_section)
    }
}
