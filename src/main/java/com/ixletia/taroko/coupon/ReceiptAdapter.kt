/*
 * Binds a list of Receipt records to rows of the item_receipt layout for an AdapterView. The owner
 * passes the list through setData, and getCount and getItem read it. getView inflates a new row or
 * reuses an old one, and keeps the row's child views in a ViewHolder stored as the row's tag, so
 * each inflated row looks up its views only once.
 */
package com.ixletia.taroko.coupon

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.ixletia.taroko.R
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.model.Receipt

class ReceiptAdapter(private val activity: Activity) : BaseAdapter() {
    private var data: List<Receipt>? = null
    fun setData(data: List<Receipt>?) {
        this.data = data
    }

    override fun getCount(): Int {
        // A null list counts as empty, so no rows are reported before setData supplies a list.
        return data?.size ?: 0
    }

    override fun getItem(position: Int): Receipt {
        // Assumes setData has given a non-null list, because getCount reports zero otherwise.
        return data!![position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(
        position: Int,
        convertView_in: View?,
        parent: ViewGroup
    ): View {
        var convertView = convertView_in
        val holder: ViewHolder
        if (convertView == null) { // 若沒有可重用的 convertView，則重新 create 一個客製化的 View
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_receipt, parent, false)
            holder = ViewHolder(convertView)
            convertView.tag = holder
        } else { // 否則直接利用原有的 child view
            holder = convertView.tag as ViewHolder
        }
        val item = getItem(position)
        // The shop name text must split into at least two newline-separated lines. The second line
        // is shown as the name and the first as the address, so "A\nB" puts B in tv_name and A in
        // tv_address.
        val shopNameLines = item.t554208_ShopName.split("\n".toRegex())
            .toTypedArray()
        holder.tv_name.text = shopNameLines[1]
        holder.tv_address.text = shopNameLines[0]
        holder.tv_time.text = item.transactionInfoTime
        // Status, detail button and card type are hidden on every row, including reused ones.
        holder.tv_status.visibility = View.GONE
        holder.btn_detail.visibility = View.GONE
        holder.tv_card_type.visibility = View.GONE
        holder.tv_number.text = item.t554209_ReceiptID
        holder.tv_price.text = Utility.getMoneyString(
            activity,
            item.transactionInfo_Income.toFloat()
        )
        return convertView
    }

    class ViewHolder(view: View) {
        var tv_name: TextView
        var tv_address: TextView
        var tv_time: TextView
        var tv_card_type: TextView
        var tv_status: TextView
        var tv_number: TextView
        var tv_price: TextView
        var btn_detail: View

        init {
            tv_name = view.findViewById(R.id.tv_name)
            tv_address = view.findViewById(R.id.tv_address)
            tv_time = view.findViewById(R.id.tv_time)
            tv_card_type = view.findViewById(R.id.tv_card_type)
            tv_status = view.findViewById(R.id.tv_status)
            tv_number = view.findViewById(R.id.tv_number)
            tv_price = view.findViewById(R.id.tv_price)
            btn_detail = view.findViewById(R.id.btn_detail)
        }
    }
}
