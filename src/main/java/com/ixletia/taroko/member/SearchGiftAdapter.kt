/*
 * Feeds a ListView with one row per GiftInfo, showing the gift's image, name, redeem value and
 * duration. Rows are recycled: getView inflates a layout only when no old view is passed in, and
 * it stores a ViewHolder in the view's tag so later calls skip the view lookups. setData swaps the
 * list in place, and a null list shows as an empty list.
 */
package com.ixletia.taroko.member

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.ixletia.taroko.R
import com.ixletia.taroko.model.GiftInfo

class SearchGiftAdapter(private val activity: Activity, private var giftInfos: List<GiftInfo>?, private var storeName: String) : BaseAdapter() {

    /**
     * A null store name is kept as an empty string. This method does not notify the list view, so
     * callers must call notifyDataSetChanged themselves to see the new rows.
     */
    fun setData(giftInfos: List<GiftInfo>?, storeName: String?){
        this.giftInfos = giftInfos
        this.storeName = storeName ?: ""
    }

    override fun getCount() = giftInfos?.size ?: 0

    /**
     * This only runs with a non-null list, because getCount reports zero rows when the list is
     * null.
     */
    override fun getItem(position: Int) = giftInfos!![position]

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.view_listitem_search_gift_content, parent, false)
            holder = ViewHolder(convertView)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        val giftInfo = getItem(position)
        // The image is loaded only for a well-formed URL. Otherwise the image view is left as it
        // is.
        if (URLUtil.isValidUrl(giftInfo.giftImageURL)) {
            Glide.with(activity).load(giftInfo.giftImageURL).into(holder.gift_image!!)
        }
        holder.label_title.text = giftInfo.giftName

        // Type "C" shows the redeem value with the accumulate_dollar string, and every other type
        // uses accumulate_points. The value is converted to text and passed as a format argument.
        if (giftInfo.giftType == "C") {
            holder.label1.text = activity.getString(R.string.accumulate_dollar, giftInfo.getGiftRedeemRewordPoint().toString())
        } else {
            holder.label1.text = activity.getString(R.string.accumulate_points, giftInfo.getGiftRedeemRewordPoint().toString())
        }

        holder.label2.text = giftInfo.durationName

        return convertView!!
    }


    /**
     * Holds the four views found once per inflated row, so recycled rows can reuse them.
     */
    class ViewHolder(view: View) {
        var gift_image: ImageView
        var label_title: TextView
        var label1: TextView
        var label2: TextView

        init {
            gift_image = view.findViewById(R.id.gift_image)
            label_title = view.findViewById(R.id.label_title)
            label1 = view.findViewById(R.id.label1)
            label2 = view.findViewById(R.id.label2)
        }
    }

}
