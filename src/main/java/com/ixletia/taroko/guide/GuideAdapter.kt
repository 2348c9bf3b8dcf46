/*
 * Supplies the pages of the guide ViewPager, one page per entry in guideResId. Each page is
 * inflated from fragment_guide and takes its guide image and background by position. It is then
 * added to the container that the pager passes in. Tapping a page's btn_home marks the initial
 * lesson finished in Preferences, opens CysarioMainActivity and finishes the owning GuideActivity.
 */
package com.ixletia.taroko.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.cysario.taroko.CysarioMainActivity
import com.ixletia.taroko.Preferences
import com.ixletia.taroko.R

class GuideAdapter(private val activity: GuideActivity) : PagerAdapter() {
    private val guideResId = intArrayOf(
        R.drawable.e17_intro_01
    )
    private var bgResId = intArrayOf(
        android.R.color.transparent,
        android.R.color.transparent,
        android.R.color.transparent,
        android.R.color.transparent,
        android.R.color.transparent,
        android.R.color.white
    )

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(activity).inflate(R.layout.fragment_guide, container, false)

        view.findViewById<ImageView>(R.id.img_guide)
            .setImageResource(guideResId[position])
        view.findViewById<ImageView>(R.id.img_bg).setImageResource(bgResId[position])
        // Tags the background view with a per-position key built by getBgViewKey; position 0 gives
        // "img_bg0".
        view.findViewById<ImageView>(R.id.img_bg)
            .setTag(getBgViewKey(position))
        container.addView(view)
        view.findViewById<TextView>(R.id.btn_home).setOnClickListener { finishLesson() }
        return view
    }

    override fun getCount(): Int {
        // The count comes from guideResId alone, so bgResId is read only at positions below
        // guideResId.size.
        return guideResId.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page view itself as its key, so a plain equality check
        // matches a page to its key.
        return view == obj
    }

    private fun finishLesson() {
        Preferences.getPreferences(activity.applicationContext).setFinishInitLesson(true)
        CysarioMainActivity.launch(activity)
        activity.finish()
    }

    companion object {
        fun getBgViewKey(position: Int): String {
            return "img_bg" + position
        }
    }
}
