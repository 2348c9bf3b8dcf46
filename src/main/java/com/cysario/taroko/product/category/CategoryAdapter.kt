/*
 * Shows a row of category names in which the item at mGogoPosition is drawn bold with its red line
 * visible. Binding highlights the matching row. A tap or gotoPosition changes mGogoPosition and
 * starts a LeftSmoothScroller on the shared layout manager, and when that scroll stops every cell
 * is rebound so the highlight follows. setData(list) does not notify, so the caller must refresh
 * the list after calling it.
 */
package com.cysario.taroko.product.category

import android.content.Context
import android.graphics.Typeface
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.ixletia.taroko.databinding.CategoryMainCellBinding

class CategoryAdapter(
    var mItemClick: ItemClick,
    var mLayoutManager: LinearLayoutManager
) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {
    /**
     * Index of the highlighted item. It is 0 after setData and is compared against each bound
     * position.
     */
    var mGogoPosition = 0
    var mStartItem: ViewHolder? = null
    /**
     * Holder that was last highlighted, so a tap can clear its style before the tapped cell is
     * highlighted.
     */
    var mSelectedItem: ViewHolder? = null
    var mViewFirst: View? = null
    var mList: List<String>? = null

    inner class ViewHolder(private val viewBinding: CategoryMainCellBinding)
        : RecyclerView.ViewHolder(viewBinding.root) {
        private var itemPosition = 0
        fun setData(position: Int, text: String) {
            if (position == 0) {
                mViewFirst = viewBinding.root
            }
            // Kept in the holder because the click listener below reads it at tap time, not at
            // bind time.
            itemPosition = position
            viewBinding.tvItem.text = text
            if (mGogoPosition == position) {
                setSelected(true)
                mSelectedItem = this
            } else {
                setSelected(false)
            }
            // The caller is told first, then the old highlight is cleared and this cell is marked
            // directly, without waiting for a rebind.
            viewBinding.root.setOnClickListener {
                mItemClick.onClick(it, itemPosition)
                mSelectedItem?.setSelected(false)
                mGogoPosition = itemPosition
                // Scrolls so the item before the tapped one sits at the start, leaving one
                // neighbour visible. Tapping item 3 targets item 2, and tapping item 0 starts no
                // scroll.
                if (itemPosition >= 1) {
                    val scroller =
                        LeftSmoothScroller(viewBinding.root.context)
                    scroller.targetPosition = itemPosition - 1
                    mLayoutManager.startSmoothScroll(scroller)
                }
                setSelected(true)
                mSelectedItem = this
            }
        }

        fun setSelected(bSel: Boolean) {
            if (bSel) {
                viewBinding.tvItem.setTypeface(null, Typeface.BOLD)
                viewBinding.redLine.visibility = View.VISIBLE
            } else {
                viewBinding.redLine.visibility = View.INVISIBLE
                viewBinding.tvItem.setTypeface(null, Typeface.NORMAL)
            }
        }

    }

    interface ItemClick {
        fun onClick(view: View?, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CategoryMainCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return if (mList == null) 0 else mList!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Skips binding when the position is past the end of the list.
        if (mList != null && mList!!.size > position) {
            if (position == 0) {
                mStartItem = holder
            }
            holder.setData(position, mList!![position])
        }
    }

    /**
     * Resets the selection to item 0. Nothing is notified here, so the new list appears only after
     * the caller refreshes.
     */
    fun setData(list: List<String>) {
        mSelectedItem = null
        mGogoPosition = 0
        mList = list
    }

    val firstItemView: View?
        get() = mViewFirst

    /**
     * Only moves the highlight target, and the cells restyle when the scroll ends. Position 5
     * scrolls to item 4, position 0 scrolls to item 0, and negative positions are ignored.
     */
    fun gotoPosition(context: Context, position: Int) {
        if (position >= 0) {
            mGogoPosition = position
            val scroller = LeftSmoothScroller(context)
            scroller.targetPosition = if (position > 0) position - 1 else 0
            mLayoutManager.startSmoothScroll(scroller)
        }
    }

    // Scrolls the target item to the start of the list and refreshes the cells when done.
    inner class LeftSmoothScroller(val context: Context)
        : LinearSmoothScroller(context) {
        override fun getHorizontalSnapPreference(): Int {
            return SNAP_TO_START
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel, so a 1000-pixel scroll takes about 200 ms.
            return 0.2f
        }

        override fun onStop() {
            super.onStop()
            Log.d("mGogoPosition", "onStop")
            // Rebinds all cells so that setData moves the highlight to mGogoPosition.
            notifyDataSetChanged()
        }

    }
}
