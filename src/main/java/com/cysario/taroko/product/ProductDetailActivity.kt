/*
 * Loads and shows one deal chosen by the bid extra, then routes its action button to checkout,
 * points exchange or coupon claim. initViews and onNewIntent read the bid and image-size extras
 * and call loadProduct. loadProduct registers one ProductDetailListener with the shared
 * ProductLoader, shows a progress dialog and requests the detail. On a detail reply the listener
 * calls showProduct, which fills the image pager, prices, tabs and button. startRedeem then packs
 * the deal and its extras into the next screen's intent. onDestroy dismisses the dialog and
 * unregisters the listener.
 */
package com.cysario.taroko.product

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.cysario.taroko.UiUtility
import com.cysario.taroko.common.BaseDataModelLoader
import com.cysario.taroko.common.BaseOnResponseListener
import com.cysario.taroko.common.CysarioPriceInfo
import com.cysario.taroko.common.model.BaseCmdResponse
import com.cysario.taroko.common.util.PreferenceUtil
import com.cysario.taroko.coupon.CouponIntroductionActivity
import com.cysario.taroko.ec.ECActivity
import com.cysario.taroko.pointexchange.PointExchangeActivity
import com.cysario.taroko.product.model.GetProductDetailRequest
import com.cysario.taroko.product.model.ProductDetail
import com.cysario.taroko.product.model.ProductDetailResponse
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.CysarioActivityProductDetailBinding

/**
 * Deal detail for the bid extra: images, name, price, tabs of ITEM and the button that starts the
 * matching redeem flow (SKM Pay checkout, points exchange or free coupon).
 */
class ProductDetailActivity : BaseActivity() {

    /**
     * The tabs, in page order. ProductDetailFragment passes the ordinal in its arguments.
     */
    enum class ITEM { PRODUCT_INFO, EXCHANGE_LOCATION, PRECAUTION, EXCHANGE_DETAIL }

    private lateinit var binding: CysarioActivityProductDetailBinding
    private var mBid: String? = null
    private var mImageSize = 0
    /**
     * Set by showProduct to the deal currently shown.
     */
    private var mProduct: ProductDetail? = null
    private var progressDialog: ProgressDialog? = null
    private var listener: ProductDetailListener? = null

    override fun initViews() {
        binding = CysarioActivityProductDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.navbar.setTitle(R.string.product_detail)
        binding.navbar.setSubTitleVisible(false)
        binding.navbar.setRightIconVisible(false)
        binding.navbar.setBackBtnListener { finish() }
        binding.favorite.visibility = View.INVISIBLE
        // Hidden until the first detail arrives, so no empty fields and no button show.
        binding.rlayoutProductDesc.visibility = View.INVISIBLE
        binding.rlvFooter.visibility = View.GONE
        binding.vgRetry.root.visibility = View.GONE
        binding.vgRetry.root.setOnClickListener { loadProduct() }

        mBid = intent.getStringExtra(EXTRA_BID)
        mImageSize = intent.getIntExtra(EXTRA_IMAGE_SIZE, 0)
        loadProduct()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Pushes and beacons reuse this screen (SINGLE_TOP / CLEAR_TOP) for another deal.
        setIntent(intent)
        mBid = intent.getStringExtra(EXTRA_BID)
        mImageSize = intent.getIntExtra(EXTRA_IMAGE_SIZE, 0)
        loadProduct()
    }

    private fun loadProduct() {
        // Without a bid nothing can be requested, so the screen closes. An onNewIntent that
        // carries an empty bid closes it the same way.
        if (mBid.isNullOrEmpty()) {
            finish()
            return
        }
        binding.vgRetry.root.visibility = View.GONE
        // Registered once and reused on retries and new intents, so repeated loads add no second
        // listener.
        if (listener == null) {
            listener = ProductDetailListener(this)
            ProductLoader.getInstance().addOnDataLoadedListener(listener)
        }
        // The dialog is created once and shown again for each load. The listener dismisses it on
        // every reply and on every failure.
        if (progressDialog == null) {
            progressDialog = Utility.newCommonProgressDialog(this)
        }
        progressDialog!!.show()
        ProductLoader.getInstance().createProductRestClient()
            .getProductDetail(GetProductDetailRequest(mBid), PreferenceUtil.getInstance(this).accessToken)
    }

    private fun showProduct(product: ProductDetail) {
        mProduct = product
        binding.rlayoutProductDesc.visibility = View.VISIBLE
        binding.rlvFooter.visibility = View.VISIBLE

        // imageSize 1 asks for a square image area; otherwise the layout's own height stays.
        if (mImageSize == 1) {
            val lp = binding.rlayoutProductViewpager.layoutParams
            // Example: on a screen 1080 pixels wide, the image area becomes 1080 pixels high.
            lp.height = resources.displayMetrics.widthPixels
            binding.rlayoutProductViewpager.layoutParams = lp
        }
        // A null path list gives an empty pager instead of a crash.
        binding.productViewpager.adapter = ImagePagerAdapter(this, product.imagePaths ?: arrayListOf())

        binding.txtProductName.text = product.dealName
        binding.ivSkmpayTag.visibility = if (product.isSkmpay) View.VISIBLE else View.GONE
        UiUtility.showProductTags(binding.txtProductTag, binding.tvPurchaseStatus, product.iconInfo,
            product.soldOut, product.soldOut)
        UiUtility.setPriceByDiscountType(this, priceInfo(product), binding.txtProductTag,
            binding.tvProductdetailPriceRightTag, binding.txtProductPrice, binding.txtProductPrice1)
        // A zero or negative original price hides the original-price line.
        if (product.oriPrice > 0) {
            binding.tvOrigPrice.visibility = View.VISIBLE
            binding.tvOrigPrice.text = getString(R.string.orig_price, product.oriPrice.toInt())
        } else {
            binding.tvOrigPrice.visibility = View.GONE
        }

        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible tab. Pages are built by
        // ITEM ordinal, and titles come from TAB_TITLES by the same position, so the two orders
        // must match.
        binding.viewpager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = ITEM.values().size
            override fun getItem(position: Int): Fragment =
                ProductDetailFragment.newInstance(product, ITEM.values()[position])
            override fun getPageTitle(position: Int): CharSequence = TAB_TITLES[position]
        }
        // setupWithViewPager takes the tab labels from getPageTitle.
        binding.tablayout.setupWithViewPager(binding.viewpager)

        binding.pointExchange.isEnabled = !product.soldOut
        // The cases are checked in order: sold out first, then SKM Pay, then a points cost, and a
        // free deal falls through to the literal label. Example: a sold-out SKM Pay deal shows
        // sold out and the button is disabled.
        binding.pointExchange.text = when {
            product.soldOut -> getString(R.string.sold_out)
            product.isSkmpay -> getString(R.string.buy_now)
            product.burningPoint > 0 -> getString(R.string.redeem_now)
            else -> "索取優惠"
        }
        // The listener captures this product. A later onNewIntent that loads another deal replaces
        // it when showProduct runs again.
        binding.pointExchange.setOnClickListener { startRedeem(product) }
    }

    private fun priceInfo(product: ProductDetail) = CysarioPriceInfo(product.discount, product.discountType,
        product.burningPoint, product.isBurningEvent, product.buy, product.free, product.isSkmpay)

    /**
     * SKM Pay deals go to checkout, deals that cost points to the points exchange, and the rest to
     * the free coupon claim.
     */
    private fun startRedeem(product: ProductDetail) {
        val intent: Intent
        // Example: an SKM Pay deal that also costs points opens ECActivity, because isSkmpay
        // decides the target class first.
        if (product.isSkmpay || product.burningPoint > 0) {
            intent = Intent(this, if (product.isSkmpay) ECActivity::class.java else PointExchangeActivity::class.java)
            val images = product.imagePaths
            // A null or empty image list sends an empty string instead of leaving the extra out.
            intent.putExtra(EXTRA_IMAGEPATH, if (images.isNullOrEmpty()) "" else images[0])
            intent.putExtra(EXTRA_DURING_DATE, UiUtility.get17TimeDuration(false, product.dealStartTime, product.dealEndTime))
            intent.putExtra(ECActivity.EXRTA_PRICE_INFO, priceInfo(product))
        } else {
            intent = Intent(this, CouponIntroductionActivity::class.java)
        }
        // Both branches add these two extras, so CouponIntroductionActivity gets the deal and its
        // introduction but no price, image or dates.
        intent.putExtra(ECActivity.EXTRA_DealByBid, product)
        intent.putExtra(EXTRA_INTRODUCTION, product.introduction ?: "")
        startActivity(intent)
    }

    override fun onDestroy() {
        progressDialog?.dismiss()
        if (listener != null) {
            ProductLoader.getInstance().removeOnDataLoadedListener(listener)
            // The loader is released only if this screen registered a listener.
            ProductLoader.getInstance().release()
        }
        super.onDestroy()
    }

    private class ImagePagerAdapter(val context: Context, val paths: List<String>) : PagerAdapter() {
        override fun getCount(): Int = paths.size

        /**
         * Each page object is the ImageView itself, so an identity comparison ties a page to its
         * view.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // A failed image load shows the default item image instead.
            Glide.with(context).load(paths[position]).error(R.drawable.e17_item_image_default).into(imageView)
            // The pager needs the page added to the container here; destroyItem removes it again.
            container.addView(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    /**
     * Typed on BaseCmdResponse because ProductLoader is shared: only GET_PRODUCT_DETAIL replies
     * are read.
     */
    inner class ProductDetailListener(context: Context) : BaseOnResponseListener<BaseCmdResponse>(context, false) {
        override fun onDataLoaded(dataLoader: BaseDataModelLoader, response: BaseCmdResponse?, requestedApiName: String) {
            super.onDataLoaded(dataLoader, response, requestedApiName)
            progressDialog?.dismiss()
            // A detail reply with null data only dismisses the dialog, so the screen keeps its
            // previous content or stays blank.
            if (requestedApiName == ProductLoader.ACTION.GET_PRODUCT_DETAIL && response is ProductDetailResponse
                && response.data != null) {
                showProduct(response.data)
            } else if (requestedApiName == ProductLoader.ACTION.REFRESH_TOKEN_FAILED) {
                binding.vgRetry.root.visibility = View.VISIBLE
            }
        }

        override fun onFailToLoadData(error: Throwable, requestedApiName: String) {
            super.onFailToLoadData(error, requestedApiName)
            progressDialog?.dismiss()
            if (requestedApiName == ProductLoader.ACTION.GET_PRODUCT_DETAIL) {
                binding.vgRetry.root.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        private const val EXTRA_BID = "bid"
        private const val EXTRA_IMAGE_SIZE = "imageSize"
        private const val EXTRA_INTRODUCTION = "introduction"
        private const val EXTRA_IMAGEPATH = "imagePath"
        private const val EXTRA_DURING_DATE = "during_date"
        /**
         * Four labels, one for each ITEM in the same order; getPageTitle indexes this array by
         * page position.
         */
        private val TAB_TITLES = arrayOf("商品介紹", "兌換地點", "注意事項", "兌換說明")

        /**
         * squareImage sets the imageSize extra to 1, as pushes and beacons send it.
         */
        @JvmStatic
        fun launch(activity: Activity?, bid: String?, squareImage: Boolean) {
            // With a null activity nothing is started.
            if (activity == null) return
            val intent = Intent(activity, ProductDetailActivity::class.java)
            intent.putExtra(EXTRA_BID, bid)
            intent.putExtra(EXTRA_IMAGE_SIZE, if (squareImage) 1 else 0)
            activity.startActivity(intent)
        }
    }
}
