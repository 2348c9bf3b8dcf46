/*
 * Shows a list of gift usage records in a list widget, one item_receipt row per record, and reuses
 * rows through a ViewHolder kept in each row's tag. setData only swaps the list reference; nothing
 * here notifies the attached view. Each row shows the shop, store, time and a money amount, and
 * hides the status, detail button and card type.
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
import com.ixletia.taroko.model.GiftUsage

class GiftUsageAdapter(private val activity: Activity) : BaseAdapter() {
    private var data: List<GiftUsage>? = null

    fun setData(data: List<GiftUsage>?) {
        this.data = data
    }

    override fun getCount(): Int {
        // A null list counts as zero rows, so getItem is only asked for positions below the list
        // size.
        return if (data == null) 0 else data!!.size
    }

    override fun getItem(position: Int): GiftUsage {
        return data!![position]
    }

    override fun getItemId(position: Int): Long {
        // Every row reports the same id, 0.
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        // A row is inflated and its holder built only when no recycled view is passed in;
        // otherwise the holder comes back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_receipt, parent, false)
            holder = ViewHolder(convertView)
            convertView!!.setTag(holder)
        } else {
            holder = convertView.getTag() as ViewHolder
        }
        val item = getItem(position)
        holder.tv_name?.text = item.shopName
        holder.tv_address?.text = item.storeName
        holder.tv_time?.text = item.transactionInfoTime
        holder.tv_status.visibility = View.GONE
        holder.btn_detail.visibility = View.GONE
        // If both amounts are nonzero, trimIndent yields two lines, the decrement and then the
        // increment. If only the decrement is nonzero, it is shown alone. Otherwise the increment
        // is shown, so when both are 0 the text is the increment string for 0f.
        val text =
                if (item.transactionInfo_IncomeDecrement != 0 && item.transactionInfo_IncomeIncrement != 0) """
     ${Utility.getMoneyDecrementString(activity, item.transactionInfo_IncomeDecrement.toFloat())}
     ${Utility.getMoneyIncrementString(activity, item.transactionInfo_IncomeIncrement.toFloat())}
     """.trimIndent() else if (item.transactionInfo_IncomeDecrement != 0) Utility.getMoneyDecrementString(activity, item.transactionInfo_IncomeDecrement.toFloat()) else
                    Utility.getMoneyIncrementString(activity, item.transactionInfo_IncomeIncrement.toFloat())
        holder.tv_number.text = text
        holder.tv_card_type.visibility = View.GONE
        return convertView!!
    }

    /**
     * Looks up each child view once per inflated row, so recycled rows skip findViewById.
     */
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
            tv_name = view.findViewById<TextView>(R.id.tv_name)
            tv_address = view.findViewById<TextView>(R.id.tv_address)
            tv_time = view.findViewById<TextView>(R.id.tv_time)
            tv_card_type = view.findViewById<TextView>(R.id.tv_card_type)
            tv_status = view.findViewById<TextView>(R.id.tv_status)
            tv_number = view.findViewById<TextView>(R.id.tv_number)
            tv_price = view.findViewById<TextView>(R.id.tv_price)
            btn_detail = view.findViewById(R.id.btn_detail)
        }
    }
}
