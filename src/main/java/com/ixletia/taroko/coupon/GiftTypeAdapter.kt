/*
 * Binds GiftType entries to checkable rows. Each row shows the entry's label, and it shows a
 * section text view only when the section is non-null. Row views are inflated once and reused
 * through a ViewHolder stored in the view's tag, which holds the label and section views.
 */
package com.ixletia.taroko.coupon

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import android.widget.TextView
import com.ixletia.taroko.R

class GiftTypeAdapter(
    private val activity: Activity,
    private val data: List<GiftType>?
) : BaseAdapter() {

    override fun getCount(): Int = data?.size ?: 0

    override fun getItem(position: Int): GiftType = data!![position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val holder: ViewHolder
        if (view == null) {
            view = LayoutInflater.from(activity)
                .inflate(R.layout.item_checkbox, parent, false)
            holder = ViewHolder(view)
            view.tag = holder

        } else {
            holder = view.tag as ViewHolder
        }

        val data = getItem(position)

        holder.label.text = data.label
        val section = data.section
        // Both branches set visibility because a recycled row may still show the previous entry's
        // section. GiftTypeActivity passes null for every section, so there the section view stays
        // hidden.
        if (section != null) {
            holder.tv_section.text = section
            holder.tv_section.visibility = View.VISIBLE
        } else {
            holder.tv_section.visibility = View.GONE
        }
        return view!!
    }

    class ViewHolder(view: View) {
        var label: CheckedTextView = view.findViewById(R.id.label)
        var tv_section: TextView = view.findViewById(R.id.tv_section)
    }

    class GiftType(var label: String, var section: String?)
}
