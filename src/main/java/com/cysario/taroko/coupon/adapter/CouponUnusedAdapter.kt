/*
 * Lists coupon orders, one row per order, with the product image, name, first store, purchase
 * date, validity range, price and a status button whose look depends on couponUsedType: 1 is
 * usable, 6 used, 4 overdue and anything else not found. Tapping a row opens CouponFinishActivity
 * with that order for type 1, does nothing for 4 and 6, and otherwise shows an alert. The list,
 * the context and the last tapped order live in the companion object, so every adapter instance
 * shares them. Constructing a new adapter replaces the context for all instances, and setData on
 * any instance changes what all of them bind and open.
 */
package com.cysario.taroko.coupon.adapter

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cysario.taroko.UiUtility
import com.cysario.taroko.common.CysarioPriceInfo
import com.cysario.taroko.coupon.CouponFinishActivity
import com.cysario.taroko.coupon.model.Order
import com.ixletia.taroko.R
import com.ixletia.taroko.databinding.CysarioActivityCouponItemBinding
import java.text.ParseException
import java.text.SimpleDateFormat

open class CouponUnusedAdapter(context: Context) : RecyclerView.Adapter<CouponUnusedAdapter.CouponUnusedViewHolder>() {

    /**
     * Writes the shared companion context that both binding and click handling read.
     */
    init {
        mContext = context
    }

    /**
     * Declared as a nested class rather than inner, so the click handler reaches the list and
     * context through the companion object, not through an adapter instance.
     */
    class CouponUnusedViewHolder(viewBinding: CysarioActivityCouponItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        var mImageProduct: ImageView? = viewBinding.imgProduct
        var mTextProductName: TextView? = viewBinding.txtProductName
        var mTextProductStore: TextView? = viewBinding.txtProductStore
        var mTextProductSite: TextView? = viewBinding.txtProductSite
        var mTextProductCount: TextView? = viewBinding.txtProductCount
        var mTextPrice1: TextView? = viewBinding.include.featuredProductListPrice1
        var mTextTag: TextView? = viewBinding.include.featuredProductListPriceTag
        var mTextPrice: TextView? = viewBinding.include.featuredProductListPrice
        var mTextOriPrice: TextView? = viewBinding.include.featuredProductListPointTag
        var mUseCouponButton: TextView? = viewBinding.btnUseCoupon
        var mBuyDate: TextView? = viewBinding.txtBuyDate
        var mExchangeDate: TextView? = viewBinding.txtExchangeDate

        var mCoupon: RelativeLayout = viewBinding.coupon

        init {
            // Only taps on the coupon layout are handled, not on the whole row.
            mCoupon.setOnClickListener { onItemClick() }
        }

        fun onItemClick() {
            // adapterPosition is -1 while the holder has no current position, for example during
            // removal, and the tap is ignored then.
            if (adapterPosition >= 0) {
                // The tapped order is stored in the shared obj field before its type is checked.
                obj = mDataSet!![adapterPosition]
                when (obj!!.couponUsedType) {
                    // usable coupon: open the coupon detail page
                    1 -> {
                        val intent = Intent()
                        intent.setClass(mContext!!, CouponFinishActivity::class.java)
                        val bundle = Bundle()
                        // The whole order goes to CouponFinishActivity under the
                        // dealDataForCheckout key, which requires Order to be Parcelable.
                        bundle.putParcelable(EXTRA_DEALDATAFORCHECKOUT, obj)
                        // simpleName is always 1 from this adapter.
                        bundle.putInt(EXTRA_SIMPLENAME, 1)
                        intent.putExtras(bundle)
                        mContext?.startActivity(intent)
                    }
                    // overdue or used coupons do nothing on click
                    4, 6 -> {
                    }
                    else -> {
                        // Any type other than 1, 4 or 6 shows this non-cancelable alert, closed
                        // only by its confirm button.
                        AlertDialog.Builder(mContext).setTitle("")
                            .setMessage("此憑證無法使用，詳細狀況請詢問服務人員或撥打客服專線，請客服人員幫您了解詳細狀況。")
                            .setNegativeButton(R.string.confirm, null)
                            .setCancelable(false).create().show()
                    }
                }
            }
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponUnusedViewHolder {
        val binding = CysarioActivityCouponItemBinding.inflate(LayoutInflater.from(parent.context))
        return CouponUnusedViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CouponUnusedViewHolder, position: Int) {

        val order = mDataSet!![position]

        // Glide loads the deal picture into the row and shows the default item image if the load
        // fails.
        val drawableRequestBuilder: RequestBuilder<Drawable> = Glide.with(mContext!!)
            .load(order.skmPponDeal.appPicUrl)
            .error(R.drawable.e17_item_image_default)
        drawableRequestBuilder.into(holder.mImageProduct!!)

        holder.mTextProductName!!.text = order.skmPponDeal.apiDealName

        // The button gets the same look for types 4 and other, and only its text tells overdue
        // from not found.
        when (order.couponUsedType) {
            1 -> {
                holder.mUseCouponButton!!.setBackgroundResource(R.drawable.shape_coupon_button)
                holder.mUseCouponButton!!.setTextColor(mContext!!.getColor(R.color.main_red))
                holder.mUseCouponButton!!.text = mContext!!.getString(R.string.coupon_not_use)
            }
            6 -> {
                holder.mUseCouponButton!!.setBackgroundResource(R.drawable.shape_coupon_button_used)
                holder.mUseCouponButton!!.setTextColor(mContext!!.getColor(R.color.gray_888))
                holder.mUseCouponButton!!.text = mContext!!.getString(R.string.coupon_used)
            }
            4 -> {
                holder.mUseCouponButton!!.setBackgroundResource(R.drawable.shape_coupon_button_overdue)
                holder.mUseCouponButton!!.setTextColor(mContext!!.getColor(R.color.white))
                holder.mUseCouponButton!!.text = mContext!!.getString(R.string.coupon_overdue)
            }
            else -> {
                holder.mUseCouponButton!!.setBackgroundResource(R.drawable.shape_coupon_button_overdue)
                holder.mUseCouponButton!!.setTextColor(mContext!!.getColor(R.color.white))
                holder.mUseCouponButton!!.text = mContext!!.getString(R.string.coupon_not_found)
            }
        }
        // Dates arrive as yyyyMMdd HHmmss. A ParseException skips the remaining lines of this
        // block, so those views stay empty.
        holder.mBuyDate!!.text = ""
        holder.mExchangeDate!!.text = ""
        holder.mTextProductStore!!.text = ""
        try {
            // Type 0 turns a value in the form yyyyMMdd HHmmss into yyyy/MM/dd and drops the time.
            holder.mBuyDate!!.text = "" + getTimeParse(order.buyDate, 0)
            // Start and end dates are joined with "~"; if the end date fails to parse, the
            // exchange text stays empty even though the start date parsed.
            holder.mExchangeDate!!.text = "" + getTimeParse(
                order.useStartDate, 0
            ) + "~" + getTimeParse(order.useEndDate, 0)
            // Only the first store is shown; an empty list leaves the store text blank.
            holder.mTextProductStore!!.text = order.skmPponDeal.skmAvailabilities.firstOrNull()?.storeDisplayName ?: ""
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // The tag, original price and price views are set by UiUtility from the deal's discount
        // and the order's point and buy/free values.
        UiUtility.setPriceByDiscountType(
            mContext, CysarioPriceInfo(
                order.skmPponDeal.discount, order.skmPponDeal.discountType, order.burningPoint, order.isBurningEvent,
                order.buy, order.free
            ), holder.mTextTag, holder.mTextOriPrice, holder.mTextPrice, holder.mTextPrice1
        )
        // The site text is hidden in every row.
        holder.mTextProductSite!!.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return mDataSet?.size ?: 0
    }

    /**
     * Replaces the shared list for every instance without notifying the adapter, so the caller
     * must refresh the view.
     */
    fun setData(mData: List<Order>?) {
        mDataSet = mData
    }

    // type 0: date only, type 1: date and time, otherwise the web service format
    @Throws(ParseException::class)
    private fun getTimeParse(time: String, type: Int): String {
        // Input is always parsed with the web service pattern first; a value that does not match
        // throws ParseException to the caller.
        var simpleDateFormat = SimpleDateFormat(DATE_FORMAT_WEBSERVICE)
        val date = simpleDateFormat.parse(time)
        simpleDateFormat = when (type) {
            0 -> {
                SimpleDateFormat(DATE_FORMAT)
            }
            1 -> {
                SimpleDateFormat(DATE_TIME_FORMAT)
            }
            else -> {
                simpleDateFormat
            }
        }
        // With a type other than 0 or 1 the date is formatted back in the web service pattern.
        return simpleDateFormat.format(date)
    }

    companion object {
        /**
         * Shared by every instance and read by both binding and clicks.
         */
        private var mDataSet: List<Order>? = null
        /**
         * Written only on a tap; it holds the last tapped order.
         */
        private var obj: Order? = null

        private var mContext: Context? = null

        protected var TAG: String = CouponUnusedAdapter::class.java.simpleName

        private const val EXTRA_SIMPLENAME = "simpleName"
        private const val EXTRA_DEALDATAFORCHECKOUT = "dealDataForCheckout"

        private const val DATE_FORMAT_WEBSERVICE = "yyyyMMdd HHmmss"
        private const val DATE_FORMAT = "yyyy/MM/dd"
        private const val DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"
    }
}
