/*
 * Feeds a RecyclerView with banner deals in one of two layouts fixed at construction: a flat row
 * of products, or category sections where each category's title row is followed by its deals. In
 * sectioned mode the categories are flattened into one index space. getItemViewType,
 * onBindViewHolder and the section-title lookup each walk the categories, adding each block's size
 * to find which block a position falls in. The setter that matches the mode must be called; it
 * replaces the data and redraws every row. ProductHolder fills a product row and reports taps
 * through the supplied interface.
 */
package com.cysario.taroko.banners

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.cysario.taroko.UiUtility
import com.cysario.taroko.banners.model.GetExhibitionContentResponse
import com.cysario.taroko.common.CysarioPriceInfo
import com.cysario.taroko.common.util.Logger
import com.cysario.taroko.product.model.Product
import com.ixletia.taroko.R

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * context may be null, in which case product rows get no original-price text and no image.
 * bTopProduct true selects NORMAL mode and false selects HAS_SECTION.
 */
class BannerProductListAdapter(private val context: Context?, bTopProduct: Boolean,
                               listener: onItemOnClickInterface) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Products shown in NORMAL mode; null gives zero rows.
     */
    private var mProductData: List<Product>? = null
    /**
     * Categories shown in HAS_SECTION mode; each contributes one title row plus its deals.
     */
    private var mCategoryData: List<GetExhibitionContentResponse.CategoryDeals>? = null
    private val onItemOnClickListener: onItemOnClickInterface = listener
    /**
     * Decided once in init; the data setters, view types and card sizing all branch on it.
     */
    var mMode: Mode

    /**
     * Set true by setTopData and false by setCategoryData.
     */
    var mbTopList: Boolean = false

    enum class Mode {
        NORMAL,
        HAS_SECTION
    }

    init {

        mMode = if (bTopProduct) Mode.NORMAL else Mode.HAS_SECTION
    }

    /**
     * Only valid in NORMAL mode; in HAS_SECTION mode it throws IllegalStateException. Keeps the
     * given list reference and redraws all rows.
     */
    fun setTopData(data: List<Product>?) {
        if (mMode == Mode.HAS_SECTION) {
            throw IllegalStateException("Category product list adapter mode. Please use [setCategoryData]!")
        }
        mbTopList = true
        mProductData = data

        notifyDataSetChanged()
    }

    /**
     * Only valid in HAS_SECTION mode; in NORMAL mode it throws IllegalStateException. A null list
     * yields no rows.
     */
    fun setCategoryData(data: List<GetExhibitionContentResponse.CategoryDeals>?) {
        if (mMode == Mode.NORMAL) {
            throw IllegalStateException("Top product list adapter mode. Please use [setTopData]!")
        }

        mCategoryData = data
        mbTopList = false
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return when (mMode) {
            Mode.NORMAL -> if (mProductData != null) mProductData!!.size else 0
            // Each category takes one title row plus one row per deal. For example, two categories
            // with 3 and 2 deals give 4 + 3 = 7 rows. A null category list gives no rows.
            Mode.HAS_SECTION -> {
                var count = 0
                for (cd in mCategoryData.orEmpty()) {
                    count += cd.deals.size + 1
                }
                count
            }
        }
    }

    /**
     * Represents the item view type for data/header views.
     */
    private val TYPE_ITEM = 0
    private val TYPE_XS_ITEM = 1
    private val TYPE_SECTION = 2//section title
    private val TYPE_FOOTER = 3

    /**
     * In sectioned mode a position is a title row only when it equals the start index of some
     * category block; any other position is a deal. With deal counts 3 and 2, blocks start at 0
     * and 4, so positions 0 and 4 are titles and 1-3 and 5-6 are deals.
     */
    override fun getItemViewType(position: Int): Int {

        when (mMode) {
            Mode.NORMAL -> return TYPE_XS_ITEM
            Mode.HAS_SECTION -> {
                var count = 0
                // Requires category data to be set; a null list throws here.
                for (i in mCategoryData!!.indices) {
                    val cd = mCategoryData!![i]

                    if (position == count) {
                        return TYPE_SECTION
                    } else {
                        count += cd.deals.size + 1
                    }
                }

                return TYPE_ITEM
            }
        }

        return 0
    }

    /**
     * Deal rows in sectioned mode use the full content layout and NORMAL-mode rows use the xs
     * layout, but both are bound by ProductHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val id: Int
        val viewHolder: RecyclerView.ViewHolder

        id = when (viewType) {
            TYPE_ITEM -> R.layout.cysario_featured_product_list_item_content
            TYPE_XS_ITEM -> R.layout.cysario_featured_product_list_item_content_xs
            TYPE_SECTION -> R.layout.cysario_product_section
            TYPE_FOOTER -> R.layout.cysario_product_item_footer
            else -> 0
        }
        val view = LayoutInflater.from(parent.context).inflate(id, parent, false)

        when (viewType) {
            TYPE_ITEM, TYPE_XS_ITEM ->
                viewHolder = ProductHolder(view)
            TYPE_SECTION -> viewHolder = SectionHolder(view)
            TYPE_FOOTER -> viewHolder = FooterViewHolder(view)
            else -> viewHolder = EmptyViewHolder(view)
        }


        return viewHolder
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is ProductHolder) {
            val pd: Product?
            when (mMode) {
                Mode.NORMAL -> pd = mProductData!![position]

                Mode.HAS_SECTION -> {

                    // count_prev is the start index of the current category block and count is the
                    // position's offset from it. Offset 1 is the block's first deal, hence
                    // deals[count - 1]. With blocks of 3 and 2 deals, position 5 passes block one
                    // (start 0, next start 4), then gets offset 1 in block two and binds the
                    // second category's first deal.
                    var count = 0
                    var count_prev = 0
                    pd = null

                    for (i in mCategoryData!!.indices) {
                        val cd = mCategoryData!![i]

                        // A position at a block start is a title row; here it is only logged, pd
                        // stays null and bindView returns without filling the row.
                        if (position == count_prev) {
                            Log.e(TAG, "Something wrong.........position=$position")
                        } else {
                            count = position - count_prev
                            count_prev += cd.deals.size + 1

                            if (position < count_prev) {
                                return holder.bindView(cd.deals[count - 1], position)
                            }
                        }
                    }
                }
            }

            // Reached in NORMAL mode, or in sectioned mode with pd null when no deal matched.
            holder.bindView(pd, position)
        } else if (holder is SectionHolder) {
            // Placeholder text that stays when no category block starts at this position.
            var title = "error $position"
            var count = 0
            for (i in mCategoryData!!.indices) {
                val cd = mCategoryData!![i]

                if (position == count) {
                    title = cd.categoryName
                    break
                } else {
                    count += cd.deals.size + 1
                }
            }

            holder.setText(title)
        } else if (holder is FooterViewHolder) {
            // Turns off indeterminate animation; the footer layout must contain the bar or the !!
            // throws.
            holder.progressBar1!!.isIndeterminate = false
        } else {
            // the ViewHolder missed something
            Logger.e("FeaturedProductListHolder", "Something wrong with holder")
        }
    }


    inner class ProductHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * A null product leaves the row untouched, including any click listener set by an earlier
         * binding.
         */
        fun bindView(p: Product?, position: Int) {
            val contentLayout = itemView.findViewById<View>(R.id.featured_product_list_item) as LinearLayout
            val p_final = p ?: return
            contentLayout.setOnClickListener { v -> onItemOnClickListener.onItemOnClick(p_final) }

            val ivArrow = itemView.findViewById<ImageView>(R.id.ivArrow)
            if (ivArrow != null) {
                ivArrow.visibility = View.INVISIBLE
            }

            val favoriteButton = itemView.findViewById<View>(R.id.ibtn_favorite)
            favoriteButton.visibility = View.INVISIBLE
            // In NORMAL mode each card is three quarters of the screen wide, and a lone card also
            // gets a left margin of one eighth so it sits centred. On a 1080 px screen the card is
            // 810 px with a 135 px margin, leaving 135 px on the right as well.
            if (mMode == Mode.NORMAL) {
                val lp = contentLayout.layoutParams as RecyclerView.LayoutParams
                val displayMetrics = itemView.resources.displayMetrics
                lp.width = displayMetrics.widthPixels * 3 / 4

                if (itemCount == 1) {
                    lp.leftMargin = displayMetrics.widthPixels * 1 / 4 / 2
                }

                contentLayout.layoutParams = lp
            }


            val hotTag = itemView.findViewById<TextView>(R.id.tv_product_tag)
            val soldOutTag = itemView.findViewById<TextView>(R.id.tv_sold_out)
            UiUtility.showProductTags(hotTag, soldOutTag, p.iconInfo, p.soldOut, p.isSkmpay)


            // The original price appears only when positive and is shown as a whole number through
            // the orig_price string; otherwise its view is hidden.
            if (p.oriPrice > 0) {
                val tvOrigPrice = itemView.findViewById<View>(R.id.tv_product_orig_price) as TextView
                tvOrigPrice.visibility = View.VISIBLE
                tvOrigPrice.text = if (context != null)
                    context.getString(R.string.orig_price, p.oriPrice.toInt())
                else
                    null
            } else {
                itemView.findViewById<View>(R.id.tv_product_orig_price).visibility = View.GONE
            }


            val tv = contentLayout.findViewById<TextView>(R.id.featured_product_list_title)
            tv.text = p.dealName


            // Start and end dates form one range string, formatted in the device's default locale.
            val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            val time_str = sdf.format(p.startTime) + " ~ " + sdf.format(p.endTime)
            (itemView.findViewById<View>(R.id.featured_product_list_date) as TextView).text = time_str

            //set the price tag
            val price = CysarioPriceInfo(p.discount, p.discountType, p.burningPoint, p.isBurningEvent,
                    p.buy, p.free, p.isSkmpay)
            // The discount fields are packed into CysarioPriceInfo and handed, with the four price
            // views, to UiUtility.
            UiUtility.setPriceByDiscountType(context,
                    price,
                    itemView.findViewById<View>(R.id.featured_product_list_price_tag) as TextView,
                    itemView.findViewById<View>(R.id.featured_product_list_point_tag) as TextView,
                    itemView.findViewById<View>(R.id.featured_product_list_price) as TextView,
                    itemView.findViewById<View>(R.id.featured_product_list_price1) as TextView)

            //set the imageView
            if (context != null) {
                // Glide loads the square image and falls back to the default item drawable if
                // loading fails; with no context no image is requested.
                Glide.with(context).load(p.squareImagePath).error(R.drawable.e17_item_image_default).into(itemView.findViewById<View>(R.id.featured_product_list_image) as ImageView)
            }

        }
    }

    inner class SectionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setText(text: String) {
            (itemView.findViewById<View>(R.id.tvSection) as TextView).text = text
        }
    }

    inner class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Receives the product behind a tapped row; ProductHolder.bindView attaches the click.
     */
    interface onItemOnClickInterface {
        fun onItemOnClick(product: Product)
    }

    inner class FooterViewHolder
    /**
     * Constructor.
     *
     * @param view The inflated [View] that represents the footer.
     */
    (view: View) : RecyclerView.ViewHolder(view) {
        // Nullable because the lookup is cast with as ProgressBar?; onBindViewHolder still
        // dereferences it with !!.
        var progressBar1: ProgressBar?

        init {
            progressBar1 = itemView.findViewById<View>(R.id.progressBar1) as ProgressBar?
        }
    }

    companion object {
        private val TAG = "BannerProductListAdapter"
    }
}
