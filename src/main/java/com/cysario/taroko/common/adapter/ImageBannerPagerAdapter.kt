/*
 * Shows a list of image URLs as ViewPager pages. Each page is inflated from a banner layout and
 * filled by Glide, with a default drawable if loading fails. Pages are bare Views compared by
 * equality and removed on destroy.
 */
package com.cysario.taroko.common.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.ixletia.taroko.R

class ImageBannerPagerAdapter(var mActivity: Activity, imageList: java.util.ArrayList<String>)
    : PagerAdapter() {
    /**
     * init replaces this with the caller's list itself, not a copy.
     */
    var data = arrayListOf<String>()

    companion object {
        protected var TAG = "ImageBannerPagerAdapter"
    }

    init {
        data = imageList
    }

    override fun isViewFromObject(v: View, o: Any): Boolean {
        return v == o
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(mActivity)
            .inflate(R.layout.cysario_product_banner_item, container, false)

        // An out-of-range position still returns the inflated view but never adds it to the
        // container.
        if (position < data.size) {
            val imgUrl_banner = data[position]
            Glide.with(mActivity)
                .load(imgUrl_banner)
                .error(R.drawable.e17_item_deal_image_defalt)
                .into(view.findViewById<ImageView>(R.id.img_banner))
            val img = view.findViewById<ImageView>(R.id.img_banner)
            // Tags each image by position, e.g. "img0" for the first page.
            img.tag = "img$position"
            container.addView(view)
        }

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View?)
    }

    override fun getCount(): Int = data.size

}
