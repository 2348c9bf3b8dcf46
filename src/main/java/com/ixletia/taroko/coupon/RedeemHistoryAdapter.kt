/*
 * Shows a member's gift redemption history as list rows. getView inflates a row only when no
 * recycled view is passed in, and keeps a ViewHolder in the view's tag so later reuse skips the
 * view lookups. Each row gets an icon, a description chosen by gift type, the redeemed date and a
 * card label built from the member card number. The detail button is hidden for members and shown
 * otherwise.
 */
package com.ixletia.taroko.coupon

import android.app.Activity
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixletia.taroko.R
import com.ixletia.taroko.member.MemberActivity
import com.ixletia.taroko.member.MemberHelper
import com.ixletia.taroko.model.GiftRedeemInfo

class RedeemHistoryAdapter(private val activity: Activity, private var data: List<GiftRedeemInfo>?) : BaseAdapter() {

    public fun setData(newData: List<GiftRedeemInfo>?) {
        data = newData
    }

    override fun getCount(): Int {
        // A null list counts as zero rows, so the list shows nothing rather than failing.
        return if (data == null) 0 else data!!.size
    }

    override fun getItem(position: Int): GiftRedeemInfo {
        // Assumes data is non-null; the list only asks for positions below getCount.
        return data!![position]
    }

    override fun getItemId(position: Int): Long {
        // Every row reports id 0.
        return 0
    }

    /**
     * Caches the row's child views, looked up once when the row is inflated.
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


        init {

            leftIcon = view.findViewById<View>(R.id.img_left_icon) as ImageView
            label = view.findViewById<View>(R.id.label0) as TextView
            itemContainer = view.findViewById<View>(R.id.item_container) as RelativeLayout
            rightContainer = view.findViewById<View>(R.id.right_container) as ViewGroup
            btnDetail = view.findViewById<View>(R.id.btn_detail) as ImageButton
            label1 = view.findViewById<View>(R.id.label1) as TextView
            label2 = view.findViewById<View>(R.id.label2) as TextView
            label3 = view.findViewById<View>(R.id.label3) as TextView
        }

    }

    /**
     * Looks up the class name by the first four characters and appends the last four in brackets.
     * For example, "1234000056" gives the class mapped to "1234", then "(0056)". A null number or
     * one shorter than four characters gives an empty string.
     */
    private fun getCardLevelString(cardNumber: String?): String {
        if (cardNumber == null || cardNumber.length < 4) {
            return ""
        }
        val cardClassString = MemberActivity.sCardNumberClassMap[cardNumber.substring(0, 4)]
        val memberNoString = cardNumber.substring(cardNumber.length - 4)
        return cardClassString + "(" + memberNoString + ")"
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val holder: ViewHolder

        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.view_listitem_title_content, parent, false)
            holder = ViewHolder(view)
            view!!.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }

        val redeemInfo = getItem(position)

        holder.leftIcon.setImageResource(R.drawable.ico_gift)
        holder.label.text = getDescString(activity, redeemInfo)
        holder.label2.text = activity.getString(R.string.redeemed_date, redeemInfo.redeemTimeForShow)
        holder.label3.text = getCardLevelString(redeemInfo.memberCardID)
        // Recycled rows are always set back to opaque white (-1 is 0xFFFFFFFF in ARGB).
        holder.itemContainer.setBackgroundColor(-1)

        if (MemberHelper.isMember(activity)) {
            holder.btnDetail.visibility = View.GONE
        } else {
            holder.btnDetail.visibility = View.VISIBLE
        }

        return view!!
    }

    companion object {

        @JvmStatic
        fun getDescString(context: Context, info: GiftRedeemInfo): CharSequence {
            var description: CharSequence = info.giftName
            // The first character of giftType picks the format. 'P' and 'C' show couponAmountSum
            // through HTML-parsed strings. 'N' and 'K' show maxGiftRedeemAmount as plain text. Any
            // other or empty type leaves just the gift name.
            if (info.giftType != null && info.giftType.length != 0) {
                val type = info.giftType[0]
                if (type == 'P') {
                    description = Html.fromHtml(context.getString(R.string.red_point_str, description, info.couponAmountSum.toString()))
                } else if (type == 'C') {
                    description = Html.fromHtml(context.getString(R.string.red_money_str, description, info.couponAmountSum.toString()))
                } else if (type == 'N' || type == 'K') {
                    description = context.getString(R.string.entity_str, description, info.maxGiftRedeemAmount.toString())
                }
            }
            return description
        }
    }


}
