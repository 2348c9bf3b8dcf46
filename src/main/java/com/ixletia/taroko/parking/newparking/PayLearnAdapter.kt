/*
 * Feeds a ViewPager a fixed sequence of seven tutorial images. Each page is inflated when the
 * pager asks for it and added to the container, and its root view is returned as the page key. So
 * isViewFromObject is a plain identity check, and destroyItem removes that same view.
 */
package com.ixletia.taroko.parking.newparking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.ixletia.taroko.R
import com.ixletia.taroko.databinding.FragmentParkingLearnCellBinding

class PayLearnAdapter : PagerAdapter() {
    private val mDataList = intArrayOf(
        R.drawable.parking_learn_01,
        R.drawable.parking_learn_02,
        R.drawable.parking_learn_03,
        R.drawable.parking_learn_04,
        R.drawable.parking_learn_05,
        R.drawable.parking_learn_06,
        R.drawable.parking_learn_07
    )

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return mDataList.size
    }

    /**
     * position is used directly as an index into mDataList, so it must fall within 0 until
     * getCount().
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = FragmentParkingLearnCellBinding.inflate(
            LayoutInflater.from(container.context), container, false
        )
        binding.imageview.setImageResource(mDataList[position])
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
