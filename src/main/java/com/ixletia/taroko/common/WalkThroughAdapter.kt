/*
 * Supplies the pages of a walkthrough view. Each page is built from drawables looked up by name
 * from a prefix and a 1-based page number, followed by bottomSpace trailing pages. Binding fills a
 * page's center, dot, background and side images, or clears them past the last real page, and
 * records the highest position bound so far. That record decides which pages the walkthrough view
 * animates, and the view holder reports which of its images are scaled and which are faded.
 */
package com.ixletia.taroko.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ixletia.taroko.R
import com.ixletia.taroko.member.MemberHelper
import com.ixletia.taroko.walkthrough.WalkthroughView

class WalkThroughAdapter(
    private val context: Context,
    private val prefix: String,
    private val count: Int,
    private val bottomSpace: Int
) : WalkthroughView.Adapter<WalkThroughAdapter.WalkthroughViewHolder>(context) {

    /**
     * Highest position bound so far; -1 before any bind.
     */
    private var sawMax = -1
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): WalkthroughViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.walkthrough_item, viewGroup, false)
        // Lets page content draw outside the page bounds.
        viewGroup.clipChildren = false
        return WalkthroughViewHolder(view)
    }

    @SuppressLint("ResourceType")
    override fun onBindViewHolder(viewHolder: WalkthroughViewHolder, i: Int) {
        val intValue = getItem(i)
        val drawableIdCenter = getDrawableIdCenter(intValue)
        // getCount is count plus bottomSpace, so this clears positions above count. Example: count
        // 18 and bottomSpace 2 give getCount 20, so only position 19 is cleared.
        if (i > getCount() - bottomSpace) {
            viewHolder.iv_dot.setImageDrawable(null)
            viewHolder.iv_center.setImageDrawable(null)
            viewHolder.iv_bg.setImageDrawable(null)
            viewHolder.iv_left.setImageDrawable(null)
            viewHolder.iv_right.setImageDrawable(null)
        } else {
            // The dot is highlighted only when the center image name resolves to a drawable.
            viewHolder.iv_dot.setImageResource(getDotRes(drawableIdCenter))
            viewHolder.iv_center.setImageResource(drawableIdCenter)
            val drawableIdBg = getDrawableIdBg(intValue)
            if (drawableIdBg != 0) {
                // A white layer sits under the background image so its transparent parts show
                // white; both layers have zero insets and fill the same bounds.
                val layerDrawable = LayerDrawable(arrayOf<Drawable>(ColorDrawable(Color.WHITE), context.resources.getDrawable(drawableIdBg)))
                layerDrawable.setLayerInset(0, 0, 0, 0, 0)
                layerDrawable.setLayerInset(1, 0, 0, 0, 0)
                viewHolder.iv_bg.setImageDrawable(layerDrawable)
            } else {
                viewHolder.iv_bg.setImageDrawable(null)
            }
            viewHolder.iv_left.setImageResource(getDrawableIdLeft(intValue))
            viewHolder.iv_right.setImageResource(getDrawableIdRight(intValue))
        }

        super.onBindViewHolder(viewHolder, i)
        // Keeps the larger of the previous maximum and this position, so scrolling back never
        // lowers it.
        sawMax = if (sawMax > i) sawMax else i
    }

    override fun needAnimation(viewPos: Int): Boolean {
        // Pages at or beyond the furthest one reached animate; earlier pages, already seen, do
        // not.
        return viewPos >= sawMax && sawMax != getCount()
    }

    override fun isZOrderTop(pos: Int): Boolean {
        // Only real pages with a resolvable center image are drawn on top; trailing pages and
        // pages without one are not.
        if (pos in 0 until getCount() - bottomSpace) {
            val drawableIdCenter = getDrawableIdCenter(getItem(pos))
            return getDotRes(drawableIdCenter) == R.drawable.img_teach_dot_h
        }
        return false
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return count + bottomSpace
    }

    override fun getItem(position: Int): Int {
        // Pages are numbered from 1, so position 0 is item 1.
        return position + 1
    }

    private fun getDrawableId(item: Int, suffix: String): Int {
        // A name is the prefix, then the item number, then a suffix: for prefix p and item 3 the
        // center, left, right and background names are p3, p3l, p3r and p3m. getIdentifier returns
        // 0 when no drawable has that name.
        return context.resources.getIdentifier(prefix + item + suffix, "drawable", "com.wishmobile.tarokoapp")
    }

    private fun getDrawableIdCenter(item: Int): Int {
        return getDrawableId(item, "")
    }

    private fun getDrawableIdLeft(item: Int): Int {
        return getDrawableId(item, "l")
    }

    private fun getDrawableIdRight(item: Int): Int {
        return getDrawableId(item, "r")
    }

    /*
    _m：底圖
    _n：第18頁會員使用的底圖
*/
    private fun getDrawableIdBg(item: Int): Int {
        // Only page 18 varies: members get the n background, everyone else the m one.
        return if (item == 18) {
            if (MemberHelper.isMember(context)) {
                getDrawableId(item, "n")
            } else getDrawableId(item, "m")
        } else this.getDrawableId(item, "m")
    }

    private fun getDotRes(centerId: Int): Int {
        return if (centerId == 0) R.drawable.img_teach_dot else R.drawable.img_teach_dot_h
    }

    inner class WalkthroughViewHolder(view: View) : WalkthroughView.ViewHolder(view) {
        var vg_pic: ViewGroup
        var iv_center: ImageView
        var iv_dot: ImageView
        var iv_bg: ImageView
        var iv_left: ImageView
        var iv_right: ImageView

        /**
         * Only the center image is reported for scaling, while the background and side images are
         * reported for fading.
         */
        override fun getScaleView(): List<View> {
                val temp: MutableList<View> = ArrayList()
                temp.add(iv_center)
                return temp
            }
        override fun getAlphaView(): List<View> {
                val temp: MutableList<View> = ArrayList()
                temp.add(iv_bg)
                temp.add(iv_left)
                temp.add(iv_right)
                return temp
            }

        init {
            iv_dot = itemView.findViewById<ImageView>(R.id.iv_dot)
            iv_center = itemView.findViewById<ImageView>(R.id.iv_center)
            iv_bg = itemView.findViewById<ImageView>(R.id.iv_bg)
            iv_left = itemView.findViewById<ImageView>(R.id.iv_left)
            iv_right = itemView.findViewById<ImageView>(R.id.iv_right)
            vg_pic = itemView.findViewById<ViewGroup>(R.id.vg_pic)
        }
    }
}
