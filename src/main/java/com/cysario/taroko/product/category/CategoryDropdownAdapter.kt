/*
 * Lists sub-category names, showing the row at mSelPosition in bold black and the others in normal
 * gray, on a dark or light background chosen by setData. Binding applies these styles and keeps
 * the selected row's TextView in mCurrentTextView. A tap reports the row to mItemCb, then restyles
 * only the old and new TextViews instead of rebinding the list.
 */
package com.cysario.taroko.product.category

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixletia.taroko.R
import com.ixletia.taroko.databinding.CategorySubCellBinding

class CategoryDropdownAdapter(val mItemCb: OnClickListener, var mSelPosition: Int)
    : RecyclerView.Adapter<CategoryDropdownAdapter.ViewHolder>() {
    /**
     * TextView currently styled as selected. A tap resets it to the unselected look before styling
     * the tapped row.
     */
    var mCurrentTextView: TextView? = null
    var mDataList: List<String>? = null
    /**
     * True gives every row the notification-bar color, and false gives the category background.
     */
    var mbBgDark = false

    /**
     * Notifies so that the new names and the background choice take effect together.
     */
    fun setData(list: List<String>, bBgDark: Boolean) {
        mDataList = list
        mbBgDark = bBgDark
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val viewBinding: CategorySubCellBinding)
        : RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * Read by the click listener below, so it reflects the holder's latest binding and not the
         * position it had when created.
         */
        var mPosition = 0
        var mText = ""

        fun setData(text: String, position: Int) {
            mPosition = position
            viewBinding.tvCell.text = text
            mText = text
            if (mbBgDark) {
                viewBinding.root.setBackgroundColor(
                    ContextCompat.getColor(
                        viewBinding.root.context,
                        R.color.skm_notification_bar
                    )
                )
            } else {
                viewBinding.root.setBackgroundColor(
                    ContextCompat.getColor(
                        viewBinding.root.context,
                        R.color.category_bg
                    )
                )
            }
            // If mSelPosition matches no row, every row is drawn unselected.
            if (mSelPosition == position) {
                mCurrentTextView = viewBinding.tvCell
                viewBinding.tvCell.setTextColor(
                    ContextCompat.getColor(
                        viewBinding.root.context,
                        android.R.color.black
                    )
                )
                viewBinding.tvCell.setTypeface(Typeface.DEFAULT_BOLD)
            } else {
                viewBinding.tvCell.setTextColor(
                    ContextCompat.getColor(
                        viewBinding.root.context,
                        R.color.gray4a
                    )
                )
                viewBinding.tvCell.setTypeface(Typeface.DEFAULT)
            }
            viewBinding.root.setOnClickListener {
                // The callback runs while mSelPosition still holds the previous selection.
                mItemCb.OnClick(mPosition, mText)
                mSelPosition = mPosition
                mCurrentTextView?.setTextColor(
                    ContextCompat.getColor(
                        it.context,
                        R.color.gray4a
                    )
                )
                mCurrentTextView?.setTypeface(Typeface.DEFAULT)
                // Swapping the reference here lets the next tap clear this row without a rebind.
                mCurrentTextView = viewBinding.tvCell
                mCurrentTextView?.setTextColor(
                    ContextCompat.getColor(
                        it.context,
                        android.R.color.black
                    )
                )
                mCurrentTextView?.setTypeface(Typeface.DEFAULT_BOLD)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CategorySubCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A list that was never set shows no rows.
        if (mDataList != null) {
            return mDataList!!.size
        }
        return 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (mDataList != null) {
            holder.setData(mDataList!![position], position)
        }
    }

    interface OnClickListener {
        fun OnClick(position: Int, itemName: String)
    }
}
