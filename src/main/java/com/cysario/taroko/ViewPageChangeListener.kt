/*
 * Keeps a page counter and pull-to-refresh in step with a ViewPager. Each selection stores the
 * position in CysarioMainActivity.mPosition and writes "position/total" into text[0], so any
 * holder of the same array sees the new label. While the pager drags or settles, it disables
 * refresh and pauses the holder; on idle it re-enables refresh and resumes play.
 */
package com.cysario.taroko

import androidx.viewpager.widget.ViewPager

class ViewPageChangeListener(private val totalPicNum: String,
                             private val text: Array<String>,
                             private val slash: String,
                             private val holder: CysarioMainActivity.ViewPageViewHolder) : ViewPager.OnPageChangeListener {
  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

  override fun onPageSelected(position: Int) {
    CysarioMainActivity.mPosition = position
    // With totalPicNum "5" and slash "/", position 6 gives "1/5" and position 3 gives "3/5".
    // totalPicNum must parse as an integer, or Integer.valueOf throws NumberFormatException.
    if (position > Integer.valueOf(totalPicNum)) {
      text[0] = "1" + slash + totalPicNum
    } else {
      text[0] = position.toString() + slash + totalPicNum
    }
  }

  override fun onPageScrollStateChanged(state: Int) {
    holder.enableDisableSwipeRefresh(state == ViewPager.SCROLL_STATE_IDLE)
    if (state == ViewPager.SCROLL_STATE_IDLE) {
      holder.play()
    } else if (state == ViewPager.SCROLL_STATE_DRAGGING || state == ViewPager.SCROLL_STATE_SETTLING) {
      holder.pause()
    }
  }
}
