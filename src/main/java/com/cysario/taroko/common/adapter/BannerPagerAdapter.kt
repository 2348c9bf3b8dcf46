/*
 * Fills a ViewPager with promotion banners. Each page inflates a layout and loads the item's
 * banner URL with Glide, using a default drawable if loading fails. A tap logs a Firebase
 * Analytics event with the item title, then opens the item's link in WebViewActivity, through the
 * login launcher when the item requires it. Pages are plain Views, so isViewFromObject compares
 * the view itself and destroyItem just removes it. setListData replaces the list and notifies the
 * pager.
 */
package com.cysario.taroko.common.adapter

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.cysario.taroko.sellerstore.model.MainPromoEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixletia.taroko.R
import com.ixletia.taroko.WebViewActivity

class BannerPagerAdapter(var mActivity: Activity, promoEventList: java.util.ArrayList<MainPromoEvent>?)
    : PagerAdapter() {
    /**
     * The empty default is overwritten in init, so data is null whenever the constructor receives
     * null.
     */
    var data: java.util.ArrayList<MainPromoEvent>? = arrayListOf<MainPromoEvent>()

    companion object {
        protected var TAG = "BannerPagerAdapter"
    }

    init {
        data = promoEventList
    }

    override fun isViewFromObject(v: View, o: Any): Boolean {
        return v == o
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(mActivity)
            .inflate(R.layout.cysario_main_banner_item, container, false)
        val txt_keyword = view.findViewById<ImageView>(R.id.img_banner)

        // Depends on the pager requesting only positions below getCount, which is 0 while data is
        // null.
        val item = data!![position]
        val imgUrl_banner = item.bannerImageUrl
        Glide.with(mActivity)
            .load(imgUrl_banner)
            .error(R.drawable.e17_banner_default)
            .into(txt_keyword)

        // The click uses the item bound here, so it always matches the image shown on this page.
        view.setOnClickListener { v: View? ->
            val bundle = Bundle()
            bundle.putString(
                mActivity.getString(R.string.analytics_action), item.title
            )
            FirebaseAnalytics.getInstance(mActivity).logEvent(
                mActivity.getString(R.string.analytics_content_type_home_banner), bundle
            )

            val isNeedLogin = item.isMustLogin
            val eventLinkUrl = item.linkUrl

            // The login path uses the fixed event_web string as its title; the other path uses the
            // item's own title.
            if (isNeedLogin) {
                WebViewActivity.launchNeedLogin(
                    mActivity,
                    mActivity.resources.getString(R.string.event_web),
                    eventLinkUrl
                )
            } else {
                WebViewActivity.launch(
                    mActivity,
                    item.title,
                    null,
                    eventLinkUrl
                )
            }
        }

        // This is the same view found above; each page's image gets a tag built from its position,
        // such as "img2" for position 2.
        val img = view.findViewById<ImageView>(R.id.img_banner)
        img.tag = "img$position"

        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View?)
    }

    override fun getCount(): Int {
        // A null list reports zero pages rather than throwing.
        return if (data == null) 0 else data!!.size
    }

    fun setListData(promoEventList: java.util.ArrayList<MainPromoEvent>?) {
        data = promoEventList
        notifyDataSetChanged()
    }
}
