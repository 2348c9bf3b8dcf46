/*
 * Shows a list of image URLs as banner rows in a RecyclerView, loading each as a bitmap with Glide
 * and stretching it to the screen width. The screen width is read once when the adapter is
 * constructed and stored in mDisplayWidthPx. Every bound row then sets its image height from that
 * width and the loaded bitmap's aspect ratio. setDataList swaps the backing list and refreshes all
 * rows. A tap on a row's image reports that row's bound position through the optional
 * OnItemClickListener.
 */
package com.cysario.taroko.banners

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixletia.taroko.R
import com.ixletia.taroko.databinding.CysarioBannerSimpleImageItemBinding
import java.util.LinkedList

internal class CysaRioBannersAdapter(context: Context, onItemClickListener: OnItemClickListener?) : RecyclerView.Adapter<CysaRioBannersAdapter.ViewHolder>() {
    /**
     * Starts empty, so getItemCount reports 0 until setDataList supplies URLs.
     */
    private var mDataList: List<String> = LinkedList()

    var mItemClickListener: OnItemClickListener? = onItemClickListener
    var mDisplayWidthPx: Int = 0

    /**
     * A null argument is ignored, and the current list and rows stay as they were. A non-null list
     * is kept itself rather than copied.
     */
    fun setDataList(dataList: List<String>?) {
        if (dataList != null) {
            mDataList = dataList
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CysaRioBannersAdapter.ViewHolder {
        val binding = CysarioBannerSimpleImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setItem(mDataList[position], position)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    inner class ViewHolder(val binding: CysarioBannerSimpleImageItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private var mTarget: CustomTarget<Bitmap>? = null
        fun setItem(url: String, position: Int) {
            // The listener is read at tap time, so replacing mItemClickListener later affects rows
            // already bound. The position is the one captured when this row was bound.
            binding.ivBanner.setOnClickListener {
                if (mItemClickListener != null) {
                    mItemClickListener!!.onClick(position)
                }
            }
            // A recycled holder may still have a load pending for its previous URL. Clearing it
            // stops that older bitmap from landing in this row after the new one.
            mTarget?.let { Glide.with(binding.root.context).clear(it) }
            mTarget = Glide.with(binding.root.context)
                    .asBitmap()
                    .load(url)
                    .error(R.drawable.e17_banner_default)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // Scale the banner height to the screen width, keeping the image's aspect ratio
                            val layoutParams = binding.ivBanner.layoutParams as ConstraintLayout.LayoutParams
                            // Integer maths with the multiply done first: a 1080 px screen and a
                            // 750x300 image give 1080*300/750 = 432 px tall.
                            layoutParams.height = mDisplayWidthPx * resource.height / resource.width
                            binding.ivBanner.layoutParams = layoutParams
                            binding.ivBanner.setImageBitmap(resource)
                        }

                        // Glide may recycle the bitmap after clearing, so the view drops it and
                        // shows the placeholder instead.
                        override fun onLoadCleared(placeholder: Drawable?) { binding.ivBanner.setImageDrawable(placeholder) }
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            // The error drawable here is the default banner set through error()
                            // above.
                            binding.ivBanner.setImageDrawable(errorDrawable)
                        }
                    })
        }

    }


    interface OnItemClickListener {
        fun onClick(position: Int)
    }


    /**
     * Runs after the property initializers, so it overwrites the 0 default. The width is read only
     * once here and is not refreshed later.
     */
    init {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        mDisplayWidthPx = displayMetrics.widthPixels
    }
}
