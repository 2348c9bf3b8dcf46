/*
 * Displays a list of coupon orders in a RecyclerView, one card per order, styled by each order's
 * couponUsedType. onCreateViewHolder inflates a binding into a shared field, and the new holder's
 * initializers read it at once, so each holder keeps the views of its own card. onBindViewHolder
 * fills a card with the image, name, store, formatted dates and price of the order at that
 * position. Tapping a card opens CouponFinishActivity, does nothing, or shows an alert, depending
 * on that same type. The order list lives in the companion object, so setData on any instance
 * changes what every instance shows.
 */
package com.cysario.taroko.coupon.adapter

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cysario.taroko.UiUtility
import com.cysario.taroko.common.CysarioPriceInfo
import com.cysario.taroko.coupon.CouponFinishActivity
import com.cysario.taroko.coupon.model.Order
import com.ixletia.taroko.R
import com.ixletia.taroko.databinding.CysarioActivityCouponItemBinding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class CouponAllAdapter(val context: Context) : RecyclerView.Adapter<CouponAllAdapter.CouponUnusedViewHolder>() {

    /**
     * Overwritten by every onCreateViewHolder call. The holder's field initializers read it, so it
     * must be assigned before the holder is constructed.
     */
    private lateinit var bindingCouponAllAdapter: CysarioActivityCouponItemBinding
    private var includedView: View? = null
    private var mContext: Context? = null

    init {
        // Each adapter keeps its own context. It supplies the context for its holders' clicks,
        // dialogs and colours.
        mContext = context
    }

    companion object {
        protected var TAG: String = CouponAllAdapter::class.java.simpleName

        private const val EXTRA_DEALDATAFORCHECKOUT = "dealDataForCheckout"
        private const val EXTRA_SIMPLENAME = "simpleName"

        /**
         * Held in the companion object, so all adapter instances share this list. Null means no
         * data and gives zero items.
         */
        private var mDataSet: List<Order>? = null

        private const val DATE_FORMAT_WEBSERVICE = "yyyyMMdd HHmmss"
        private const val DATE_FORMAT = "yyyy/MM/dd"
        private const val DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"

        /**
         * The last tapped order, also shared across instances. Each tap on a card with a valid
         * position overwrites it.
         */
        private var obj: Order? = null
    }

    /**
     * The view argument is not used to find child views. Every field is taken from the current
     * binding, which at construction time is the one just inflated for this holder.
     */
    inner class CouponUnusedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mImageProduct: ImageView? = bindingCouponAllAdapter.imgProduct
        var mTextProductName: TextView? = bindingCouponAllAdapter.txtProductName
        var mTextProductStore: TextView? = bindingCouponAllAdapter.txtProductStore
        var mTextProductSite: TextView? = bindingCouponAllAdapter.txtProductSite
        var mTextPrice1: TextView? = bindingCouponAllAdapter.include.featuredProductListPrice1
        var mTextOriPrice: TextView? = bindingCouponAllAdapter.include.featuredProductListPointTag
        var mTextPrice: TextView? = bindingCouponAllAdapter.include.featuredProductListPrice
        var mTextTag: TextView? = bindingCouponAllAdapter.include.featuredProductListPriceTag
        var mUseCouponButton: TextView? = bindingCouponAllAdapter.btnUseCoupon
        var mBuyDate: TextView? = bindingCouponAllAdapter.txtBuyDate
        var mExchangeDate: TextView? = bindingCouponAllAdapter.txtExchangeDate
        var mCoupon: RelativeLayout = bindingCouponAllAdapter.coupon

        init {
            mCoupon.setOnClickListener(View.OnClickListener {
                // 依據點按item的position, 顯示在list中相對應的coupon
                onItemClick()
            })
        }

        fun onItemClick() {
            // adapterPosition is negative (NO_POSITION) while the item is being removed or the
            // adapter is refreshing, so taps in that state are ignored.
            if (adapterPosition >= 0) {
                obj = mDataSet?.get(adapterPosition)
                // Types 6 and 4 enter this branch but do nothing, and only 1 navigates. Any other
                // value, for example 3, shows the alert below.
                if (obj!!.couponUsedType == 1 || obj!!.couponUsedType == 6 || obj!!.couponUsedType == 4) {
                    // 該coupon於可使用、已使用或過期狀態，僅可使用狀態進入下一頁
                    if (obj!!.couponUsedType == 1) {
                        val intent = Intent()
                        intent.setClass(mContext!!, CouponFinishActivity::class.java)
                        val bundle = Bundle()
                        // 串接物件，進入下一個activity(CouponFinishActivity)
                        bundle.putParcelable(EXTRA_DEALDATAFORCHECKOUT, obj)
                        // The receiving activity gets the whole order under dealDataForCheckout
                        // and the int 1 under simpleName.
                        bundle.putInt(EXTRA_SIMPLENAME, 1)
                        intent.putExtras(bundle)
                        if (mContext != null) {
                            mContext!!.startActivity(intent)
                        }
                    }
                }
                else {
                    // 該coupon無法使用
                    AlertDialog.Builder(mContext)
                        .setTitle("")
                        .setMessage("此憑證無法使用，詳細狀況請詢問服務人員或撥打客服專線，請客服人員幫您了解詳細狀況。")
                        .setNegativeButton(R.string.confirm, null)
                        .setCancelable(false)
                        .create()
                        .show()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponUnusedViewHolder {
        bindingCouponAllAdapter =
            CysarioActivityCouponItemBinding.inflate(LayoutInflater.from(context), parent, false)
        includedView = bindingCouponAllAdapter.include.root
        // The holder is built right after the binding is assigned, so its fields point at this
        // card's views.
        return CouponUnusedViewHolder(bindingCouponAllAdapter.root)
    }

    override fun onBindViewHolder(holder: CouponUnusedViewHolder, position: Int) {
        val obj: Order? = mDataSet?.get(position)

        // The !! throws if the order or its deal is null. If the image fails to load, Glide shows
        // the default item image instead.
        Glide.with(mContext!!).load(obj?.skmPponDeal!!.appPicUrl)
            .error(R.drawable.e17_item_image_default)
            .into(holder.mImageProduct!!)

        // From here on, obj is smart-cast to non-null because of the !! check above.
        holder.mTextProductName!!.text = obj.skmPponDeal!!.apiDealName

        // 依據憑證使用狀態，設定對應顯示樣式
        when (obj.couponUsedType) {
            1 -> {
                // 可使用狀態
                holder.mUseCouponButton!!.setBackgroundResource(R.drawable.shape_coupon_button)
                holder.mUseCouponButton!!.setTextColor(mContext!!.getColor(R.color.main_red))
                holder.mUseCouponButton!!.text = mContext!!.getString(R.string.coupon_not_use)
            }
            6 -> {
                // 已兌換狀態
                holder.mUseCouponButton!!.setBackgroundResource(R.drawable.shape_coupon_button_used)
                holder.mUseCouponButton!!.setTextColor(mContext!!.getColor(R.color.gray_888))
                holder.mUseCouponButton!!.text = mContext!!.getString(R.string.coupon_used)
            }
            4 -> {
                // 過期狀態
                holder.mUseCouponButton!!.setBackgroundResource(R.drawable.shape_coupon_button_overdue)
                holder.mUseCouponButton!!.setTextColor(mContext!!.getColor(R.color.white))
                holder.mUseCouponButton!!.text = mContext!!.getString(R.string.coupon_overdue)
            }
            else -> {
                // 無法使用狀態
                holder.mUseCouponButton!!.setBackgroundResource(R.drawable.shape_coupon_button_overdue)
                holder.mUseCouponButton!!.setTextColor(mContext!!.getColor(R.color.white))
                holder.mUseCouponButton!!.text = mContext!!.getString(R.string.coupon_not_found)
            }
        }

        // A ParseException on any of these dates ends the block there, so the fields after it are
        // not set on this bind and stay empty. Only ParseException is caught here.
        holder.mBuyDate!!.text = ""
        // Both date fields are cleared first because holders are recycled. Without this, a failed
        // parse would leave the previous item's dates on screen.
        holder.mExchangeDate!!.text = ""
        // getOrNull(0) leaves the store text null when the availability list is empty, instead of
        // throwing.
        try {
            // 撈優惠券可使用店家
            holder.mTextProductStore!!.text = obj?.skmPponDeal!!.skmAvailabilities.getOrNull(0)?.storeDisplayName
            // 購買時間
            holder.mBuyDate!!.text = "" + getTimeParse(obj.buyDate, 0)
            // 使用期間
            val mExDate: String = "" + getTimeParse(obj.useStartDate, 0) + "~" + getTimeParse(obj.useEndDate, 0)
            // With type 0, the start and end dates appear as yyyy/MM/dd~yyyy/MM/dd.
            holder.mExchangeDate!!.text = "" + mExDate
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // 顯示優惠券可消費點數 or 折扣券金額
        UiUtility.setPriceByDiscountType(
            mContext,
            CysarioPriceInfo(
                obj.skmPponDeal.discount,
                obj.skmPponDeal.discountType,
                obj.burningPoint,
                obj.isBurningEvent,
                obj.buy,
                obj.free
            ),
            holder.mTextTag,
            holder.mTextOriPrice,
            holder.mTextPrice,
            holder.mTextPrice1
        )

        // item前面的Site icon 不需要顯示
        holder.mTextProductSite!!.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return if (mDataSet != null) mDataSet!!.size else 0
    }

    /**
     * 設定優惠券data至dataset
     */
    fun setData(mData: List<Order>?) {
        // This replaces the shared list for every instance. The reference is stored, not copied,
        // so later changes the caller makes to the list appear on the next bind.
        mDataSet = mData
    }

    /**
     * 依據date格式轉型
     */
    private fun getTimeParse(_time: String, type: Int): String {
        // Parses _time with the yyyyMMdd HHmmss pattern and throws ParseException if the text does
        // not match. It then reformats the result: type 0 gives yyyy/MM/dd, type 1 gives
        // yyyy-MM-dd HH:mm:ss, and any other type reuses the input pattern.
        var dateFormat: SimpleDateFormat = SimpleDateFormat(DATE_FORMAT_WEBSERVICE)
        val date: Date? = dateFormat.parse(_time)
        if (type == 0) {
            dateFormat = SimpleDateFormat(DATE_FORMAT)
        } else if (type == 1) {
            dateFormat = SimpleDateFormat(DATE_TIME_FORMAT)
        }
        // Parsing and formatting both use the default time zone, so the calendar date in the
        // output matches the input.
        return dateFormat.format(date)
    }
}
