/*
 * Binds a list of `Receipt` objects to receipt rows in an `AdapterView`, and reuses each inflated
 * row through a `ViewHolder` kept in the row's tag. `setData` only replaces the list reference, so
 * the caller has to refresh the list itself. `getView` reads one item per row and fills the row:
 * it splits the shop text into a name and an address, turns the first character of the gift redeem
 * status into a status label, and formats the income as money.
 */
package com.ixletia.taroko.receipt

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

    /**
     * A null list counts as empty, so `getCount` returns 0 and `getItem` is never reached.
     */
    private var data: List<Receipt>? = null
    fun setData(data: List<Receipt>?) {
        this.data = data
    }

    override fun getCount(): Int {
        return if (data == null) {
            0
        } else data!!.size
    }

    /**
     * Assumes `setData` has supplied a list and that `position` is below `getCount()`.
     */
    override fun getItem(position: Int): Receipt {
        return data!![position]
    }

    /**
     * Every row reports the same id of 0.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        // A null `convertView` means there is no row to recycle, so a new row is inflated and its
        // holder is stored in the tag; otherwise the stored holder is reused.
        if (convertView == null) {
            convertView =
                LayoutInflater.from(activity).inflate(R.layout.item_receipt_taroko, parent, false)
            holder = ViewHolder(convertView)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        val item = getItem(position)
        val shopName = item.t554208_ShopName
        if (shopName != null) {
            // first line is the address, the optional second line the shop name
            val shopNames = shopName.split("\n".toRegex()).toTypedArray()
            // With "Addr\nShop", the name is "Shop" and the address is "Addr"; with the single
            // line "Addr", both views show "Addr".
            if (shopNames.size > 1) {
                holder.tv_name.setText(shopNames[1])
            } else {
                holder.tv_name.setText(shopNames[0])
            }
            holder.tv_address.setText(shopNames[0])
        }
        holder.tv_time.setText(item.getTransactionInfoTime())
        val redeemStatus = item.t554220_GiftRedeemStatus
        // A null or empty status keeps the default 'R', which falls through to the
        // purchase-returned label.
        var statusCode = 'R'
        if (redeemStatus != null && redeemStatus.isNotEmpty()) {
            statusCode = redeemStatus[0]
        }
        // Only the first character counts, so "2x" shows the changed-via-app label; INVISIBLE
        // hides the status but keeps its space in the row.
        if (statusCode == '0') {
            holder.tv_status.visibility = View.INVISIBLE
        } else if (statusCode == '1') {
            holder.tv_status.setText(R.string.changed_via_brand)
            holder.tv_status.visibility = View.VISIBLE
        } else if (statusCode == '2') {
            holder.tv_status.setText(R.string.changed_via_app)
            holder.tv_status.visibility = View.VISIBLE
        } else {
            holder.tv_status.setText(R.string.purchase_returned)
            holder.tv_status.visibility = View.VISIBLE
        }
        holder.tv_number.setText(item.t554209_ReceiptID)
        holder.tv_price.setText(Utility.getMoneyString(activity, item.getTransactionInfo_Income().toFloat()))

        return convertView!!
    }

    /**
     * Sets the bounds to the drawable's minimum size before attaching it, because
     * `setCompoundDrawables` draws with whatever bounds the drawable already has.
     */
    private fun setLeftCompoundDrawable(textView: TextView, rId: Int) {
        val drawable = activity.getResources().getDrawable(rId)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        textView.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * Looks up the six row views once per inflation, so recycled rows skip repeated `findViewById`
     * calls.
     */
    class ViewHolder(convertView: View) {
        var tv_name: TextView = convertView.findViewById(R.id.tv_name)
        var tv_address: TextView = convertView.findViewById(R.id.tv_address)
        var tv_time: TextView = convertView.findViewById(R.id.tv_time)
        var tv_status: TextView = convertView.findViewById(R.id.tv_status)
        var tv_number: TextView = convertView.findViewById(R.id.tv_number)
        var tv_price: TextView = convertView.findViewById(R.id.tv_price)
    }
}
