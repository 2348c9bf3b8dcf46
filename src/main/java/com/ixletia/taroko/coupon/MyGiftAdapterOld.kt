/*
 * Binds a list of RewardPoint items to rows inflated from view_listitem_title_content. Each row's
 * main text comes from the supplied GetRewardPointString, its second line from the usage place,
 * and its date line from the due date of non-voucher items. A tag marks dates that fall before the
 * server time. The list and the formatter are swapped together through setData, while the
 * reference time comes from setServerTimeString or a direct write to serverTimeDate. Rows are
 * recycled through a ViewHolder stored in the view's tag.
 */
package com.ixletia.taroko.coupon

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixletia.taroko.R
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.model.RewardPoint

import java.util.Date

/**
 * 會員中心禮券列表的Adapter
 */
class MyGiftAdapterOld(private val activity: Activity, private var getRewardPointString: GetRewardPointString, private var data: List<RewardPoint>?) : BaseAdapter() {

    /**
     * Public, so it can be set directly as well as parsed by setServerTimeString. While null,
     * every dated non-voucher row shows tvTag.
     */
    var serverTimeDate: Date? = null

    /**
     * Unlike MyGiftAdapter.setData, this does not call notifyDataSetChanged, so the caller must
     * trigger a redraw after swapping the formatter or the list.
     */
    fun setData(getRewardPointString: GetRewardPointString, data: List<RewardPoint>?) {
        this.getRewardPointString = getRewardPointString
        this.data = data

    }

    fun setServerTimeString(yyyyMMdd: String?): Unit {
        serverTimeDate = Utility.formatSKMDate(yyyyMMdd)
    }

    override fun getCount(): Int = data?.size ?: 0

    /**
     * Throws if data is null or position is outside getCount.
     */
    override fun getItem(position: Int): RewardPoint = data!![position]

    override fun getItemId(position: Int): Long = 0

    /**
     * Recycled rows keep earlier text and visibility, so label1, label2, label3 and tvTag are each
     * set on every bind.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val holder: ViewHolder
        if (view == null) {
            view = LayoutInflater.from(activity)
                    .inflate(R.layout.view_listitem_title_content, parent, false)
            holder = ViewHolder(view)
            view!!.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }

        val item = getItem(position)
        /**左邊icon*/
        holder.leftIcon.setImageResource(R.drawable.skm_icon_list)
        /**文字*/
        holder.label.text=getRewardPointString.getDescString(item)
        /**有效期限*/
        if (item.rewardPointRecentDueDate != null && !item.isVoucher) {
            holder.label2.text=(activity.getString(R.string.expired_date, item.rewardPointRecentDueDate))

            /** 檢查有沒有逾期 */
            if (serverTimeDate != null) {
                /** 到期日不早於伺服器時間,代表尚未過期 */
                if (item.rewardPointRecentDueDateDateFormat.time >= serverTimeDate!!.time) {
                    holder.tvTag.visibility=(View.GONE)
                } else {
                    holder.tvTag.visibility=(View.VISIBLE)
                }
            } else {
                holder.tvTag.visibility=(View.VISIBLE)
            }

        } else {
            holder.label2.text=("")
            holder.tvTag.visibility=(View.GONE)
        }
        /** 有效期限:end  */

        /**使用地點*/
        if (item.rewardPointUsagePlace != null) {
            // A missing usage place blanks the line so that a reused row does not keep the
            // previous item's text.
            holder.label1.text=(item.rewardPointUsagePlace)
        } else {
            holder.label1.text=("")
        }
        /**下面副標題*/
        holder.label3.visibility = View.GONE

        // The background is set to white on each bind.
        holder.itemContainer.setBackgroundColor(Color.WHITE)
        return view!!
    }

    /**
     * Looks up the row's views once per inflation. Each cast fails at construction if the layout
     * lacks the id or has a different view type there.
     */
    class ViewHolder(view: View) {
        var leftIcon: ImageView
        var label: TextView
        var itemContainer: RelativeLayout
        var rightContainer: ViewGroup
        var btnDetail: ImageButton
        var label1: TextView
        var label2: TextView
        var label3: TextView
        var tvTag: TextView

        init {
            leftIcon = view.findViewById<View>(R.id.img_left_icon) as ImageView
            label = view.findViewById<View>(R.id.label0) as TextView
            itemContainer = view.findViewById<View>(R.id.item_container) as RelativeLayout
            rightContainer = view.findViewById<View>(R.id.right_container) as ViewGroup
            btnDetail = view.findViewById<View>(R.id.btn_detail) as ImageButton
            label1 = view.findViewById<View>(R.id.label1) as TextView
            label2 = view.findViewById<View>(R.id.label2) as TextView
            label3 = view.findViewById<View>(R.id.label3) as TextView
            tvTag = view.findViewById<View>(R.id.tv_tag) as TextView
        }
    }
}
