/*
 * Binds a list of RewardPoint items to rows inflated from view_listitem_new. Each row shows the
 * item's name and balance. For items with a due date that are none of the voucher, balance-card or
 * e-wallet types, it also shows the due date and a gray "expired" look. The caller supplies the
 * list through the constructor or setData, and the reference time through setServerTimeString.
 * getView compares each due date with that time. Rows are recycled through a ViewHolder kept in
 * the view's tag, so every row property a branch may change is set again on each bind.
 */
package com.ixletia.taroko.coupon

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.ixletia.taroko.R
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.model.RewardPoint

import java.util.Date

/**
 * 會員中心禮券列表的Adapter
 */
class MyGiftAdapter(private val activity: Activity, private var data: List<RewardPoint>?) : BaseAdapter() {

    /**
     * Reference instant for the expiry check in getView. It stays null until setServerTimeString
     * is called, and while null every row that reaches the expiry check is drawn as expired.
     */
    private var serverTimeDate: Date? = null

    /**
     * A null list counts as empty, so getView is only asked for positions while data holds items.
     */
    override fun getCount(): Int = data?.size ?: 0

    /**
     * Throws if data is null or position is out of range, so callers must stay below getCount.
     */
    override fun getItem(position: Int): RewardPoint = data!![position]

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    override fun getItemId(position: Int): Long = 0

    /**
     * A reused view keeps whatever colors, color filter and tag visibility an earlier item left on
     * it, so each branch below sets the label color, the detail button filter and tvTag visibility
     * again.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val holder: ViewHolder
        if (view == null) {
            view = LayoutInflater.from(activity)
                    .inflate(R.layout.view_listitem_new, parent, false)
            holder = ViewHolder(view)
            view!!.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }

        val item = getItem(position)

        /**左邊icon*/
        holder.leftIcon.setImageResource(R.drawable.ico_gift_vouchers)
        /**第一行*/
        holder.label.text=item.rewardPointName

        /**第三行*/
        holder.ll_price.visibility=View.VISIBLE
        // The balance is shown as a plain integer with no grouping, e.g. 1500 becomes "1500".
        holder.tv_price.text= Integer.toString(item.getRewardPointBalance())
        holder.tv_price.setTextColor( activity.resources.getColor(R.color.main_red))


        /**第二行*/
        if (item.rewardPointRecentDueDate != null && !item.isVoucher && !item.isBalanceCard && !item.isEWallet01 && !item.isEWallet11) {
            holder.label2.text=(activity.getString(R.string.expired_date, item.rewardPointRecentDueDate))
            holder.label.setTextColor( activity.resources.getColor(R.color.gray4a))

            /** 檢查有沒有逾期 */
            if (serverTimeDate != null) {
                /** 到期日不早於伺服器時間,代表尚未過期 */
                if (item.rewardPointRecentDueDateDateFormat.time >= serverTimeDate!!.time) {
                    holder.btnDetail.clearColorFilter()
                    holder.tvTag.visibility=View.GONE
                } else {
                    holder.leftIcon.setImageResource(R.drawable.ico_gift_vouchers)
                    holder.label.setTextColor( activity.resources.getColor(R.color.gray_888))
                    holder.tv_price.setTextColor( activity.resources.getColor(R.color.gray_888))
                    holder.btnDetail.setColorFilter( activity.resources.getColor(R.color.gray_888))
                    holder.tvTag.visibility=View.VISIBLE
                }
            } else {
                // Without a server time there is nothing to compare with, so the row takes the
                // same gray, expired look as a past due date.
                holder.leftIcon.setImageResource(R.drawable.ico_gift_vouchers)
                holder.label.setTextColor( activity.resources.getColor(R.color.gray_888))
                holder.tv_price.setTextColor( activity.resources.getColor(R.color.gray_888))
                holder.btnDetail.setColorFilter( activity.resources.getColor(R.color.gray_888))
                holder.tvTag.visibility=View.VISIBLE
            }

        } else {
            holder.label2.text=("")
            holder.label.setTextColor( activity.resources.getColor(R.color.gray4a))
            holder.btnDetail.clearColorFilter()
            holder.tvTag.visibility=View.GONE
        }
        /** 有效期限:end  */

        return view!!
    }

    /**
     * Replacing the list also redraws the rows, and a null list empties the view.
     */
    fun setData(data: List<RewardPoint>?) {
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen keep their old expiry state
     * until the next redraw. Setting it before setData avoids a stale first pass.
     */
    fun setServerTimeString(yyyyMMdd: String?) {
        serverTimeDate = Utility.formatSKMDate(yyyyMMdd)
    }

    /**
     * Looks up the row's views once per inflation. Each cast fails at construction if the layout
     * lacks the id or holds a different view type there.
     */
    class ViewHolder(view: View) {
        var leftIcon: ImageView
        var label: TextView
        var rightContainer: ViewGroup
        var btnDetail: ImageButton
        var label1: TextView
        var label2: TextView
        var label3: TextView
        var tvTag: TextView
        var ll_price: View
        var tv_price: TextView

        init {
            leftIcon = view.findViewById<View>(R.id.img_left_icon) as ImageView
            label = view.findViewById<View>(R.id.label0) as TextView
            rightContainer = view.findViewById<View>(R.id.right_container) as ViewGroup
            btnDetail = view.findViewById<View>(R.id.btn_detail) as ImageButton
            label1 = view.findViewById<View>(R.id.label1) as TextView
            label2 = view.findViewById<View>(R.id.label2) as TextView
            label3 = view.findViewById<View>(R.id.label3) as TextView
            tvTag = view.findViewById<View>(R.id.tv_tag) as TextView
            ll_price = view.findViewById<View>(R.id.ll_price)
            tv_price = view.findViewById<View>(R.id.tv_price) as TextView
        }
    }
}
