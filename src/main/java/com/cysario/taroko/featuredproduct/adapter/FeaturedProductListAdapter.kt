/*
 * Feeds a RecyclerView of featured products, turning each non-null Product into an item row and
 * each null entry into a loading footer row. setData reorders the caller's list in place so
 * sold-out products come last, then keeps that same list as the backing data. getItemViewType,
 * onCreateViewHolder and onBindViewHolder all depend on whether an entry is null. The item holder
 * fills text, prices, tags and a Glide-loaded image from the Product. Taps on a row or its
 * favorite button go to the listener given to setOnItemClickListener, which must be set before any
 * tap.
 */
package com.cysario.taroko.featuredproduct.adapter

import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.cysario.taroko.UiUtility
import com.cysario.taroko.common.CysarioPriceInfo
import com.cysario.taroko.common.util.Logger
import com.cysario.taroko.product.model.Product
import com.ixletia.taroko.R

import java.text.SimpleDateFormat
import java.util.LinkedList
import java.util.Locale

class FeaturedProductListAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_FOOTER = 1
    }

    /**
     * Stays null until setData runs, so getItemCount reports 0 and no view type or bind call
     * reaches the non-null assertions.
     */
    private var data: List<Product?>? = null

    // Moves sold-out products to the end of the list
    fun setData(data: MutableList<Product>) {
        // The iterator's remove keeps the original order of the products that stay, and this list
        // keeps the order of the sold-out ones; for example [A sold out, B, C sold out] becomes
        // [B, A, C].
        val soldOutList: MutableList<Product> = LinkedList()
        val iterator: MutableIterator<Product> = data.iterator()
        while (iterator.hasNext()) {
            val product: Product? = iterator.next()
            if (product != null && product.soldOut) {
                iterator.remove()
                soldOutList.add(product)
            }
        }
        // The caller's list is changed and then kept by reference, so later edits by the caller
        // show up here without a notify call.
        data.addAll(soldOutList)
        this.data = data
    }
    private var onItemOnClickListener: onItemOnClickInterface? = null
    fun setOnItemClickListener(onItemOnClickListener: onItemOnClickInterface?) {
        this.onItemOnClickListener = onItemOnClickListener
    }

    /**
     * The else branch gives an empty placeholder view for any view type other than the two
     * constants.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ITEM -> FeaturedProductListHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.cysario_featured_product_list_item_content, parent, false)
            )
            TYPE_FOOTER -> FooterViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.cysario_product_item_footer, parent, false)
            )
            else -> EmptyViewHolder(View(parent.context))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // A null entry means the footer row.
            data!![position] != null -> TYPE_ITEM
            else -> TYPE_FOOTER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FeaturedProductListHolder -> {
                holder.BindView(data!![position], position)
            }
            is FooterViewHolder -> {
                // Turns off the indeterminate mode each time the footer is bound.
                holder.progressBar!!.isIndeterminate = false
            }
            else -> {
                Logger.e("FeaturedProductListHolder", "Something wrong with holder")
            }
        }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    /**
     * Scales by the screen's horizontal dpi rather than its density bucket: with an xdpi of 320,
     * 130 dp becomes 130 × 320 / 160 = 260 px.
     */
    fun dpToPx(dp: Int): Int {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        return Math.round(
            dp *
                    (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)
        )
    }

    interface onItemOnClickInterface {
        fun onItemOnClick(product: Product?, position: Int)
        fun onFavoriteClick(position: Int)
    }

    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class FeaturedProductListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView? = itemView.findViewById(R.id.featured_product_list_title)
        var date: TextView? = itemView.findViewById(R.id.featured_product_list_date)
        var priceTag: TextView? = itemView.findViewById(R.id.featured_product_list_price_tag)
        var price: TextView? = itemView.findViewById(R.id.featured_product_list_price)
        var price1: TextView? = itemView.findViewById(R.id.featured_product_list_price1)
        var pointTag: TextView? = itemView.findViewById(R.id.featured_product_list_point_tag)
        var productImage: ImageView? = itemView.findViewById(R.id.featured_product_list_image)
        var item: LinearLayout? = itemView.findViewById(R.id.featured_product_list_item)
        var tv_product_tag: TextView? = itemView.findViewById(R.id.tv_product_tag)
        var tv_sold_out: TextView? = itemView.findViewById(R.id.tv_sold_out)
        var tv_product_orig_price: TextView? = itemView.findViewById(R.id.tv_product_orig_price)
        var ibtn_favorite: ImageButton? = itemView.findViewById(R.id.ibtn_favorite)
        /**
         * The product and position from the last bind, read later by the click listeners set up in
         * init.
         */
        var mProduct: Product? = null
        var mPosition = 0
        private var mBdmpDateDuration = ""
        /**
         * Throws if no listener has been set.
         */
        fun onFavoriteButton() = onItemOnClickListener!!.onFavoriteClick(mPosition)

        fun BindView(product: Product?, position: Int) {
            mProduct = product
            // A null product still overwrites mProduct, so a row tap does nothing until a real
            // product is bound.
            if (null == product) return
            mPosition = position
            title!!.text = product.dealName
            // The favorite button is hidden, but its activated state still follows the product's
            // collected flag.
            ibtn_favorite!!.visibility = View.INVISIBLE
            ibtn_favorite!!.isActivated = product.isCollected
            val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            val consumptionDate =
                sdf.format(product.startTime).toString() + " ~ " + sdf.format(product.endTime)
                    .toString()
            date!!.text = consumptionDate
            // Same date range as the visible text, but without spaces around the tilde.
            mBdmpDateDuration = sdf.format(product.startTime)
                .toString() + "~" + sdf.format(product.endTime).toString()
            Log.e("BindView", product.toString())
            // UiUtility writes the price text into the four passed views and returns a price
            // string, which is then stored on the shared Product.
            val bdmpPrice: String = UiUtility.setPriceByDiscountType(
                context,
                CysarioPriceInfo(
                    product.discount,
                    product.discountType,
                    product.burningPoint,
                    product.isBurningEvent,
                    product.buy,
                    product.free,
                    product.isSkmpay
                ),
                priceTag,
                pointTag,
                price, price1
            )
            mProduct!!.bdmpPrice = bdmpPrice

            // Requests the image at 130 dp square, and shows the default drawable if loading
            // fails.
            Glide
                .with(context)
                .load(product.squareImagePath)
                .override(
                    dpToPx(130),
                    dpToPx(130)
                )
                .error(R.drawable.e17_item_image_default)
                .into(productImage!!)

            UiUtility.showProductTags(
                tv_product_tag,
                tv_sold_out,
                product.iconInfo,
                product.soldOut,
                product.isSkmpay
            )
            // Shows the original price only when it is positive; toInt truncates, so 199.9 is
            // shown as 199.
            if (product.oriPrice > 0) {
                tv_product_orig_price!!.visibility = View.VISIBLE
                tv_product_orig_price!!.text = item!!.context.getString(
                    R.string.orig_price,
                    product.oriPrice.toInt()
                )
            } else {
                tv_product_orig_price!!.visibility = View.GONE
            }
        }

        /**
         * The listeners are set once per holder and read mProduct and mPosition at tap time, so a
         * recycled holder reports its latest bind.
         */
        init {
            item!!.setOnClickListener {
                if (null != mProduct) onItemOnClickListener!!.onItemOnClick(
                    mProduct,
                    mPosition
                )
            }
            ibtn_favorite?.setOnClickListener {
                onFavoriteButton()
            }
        }
    }

    /**
     * The progress bar lookup returns null if the footer layout lacks progressBar1, and the bind
     * call then throws.
     */
    inner class FooterViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var progressBar: ProgressBar? = itemView!!.findViewById(R.id.progressBar1)
    }
}
