/*
 * Shows the member's coupons in two pager tabs: one lists the orders whose couponUsedType is 1,
 * the other lists every order returned. onCreate sets up the views, the progress spinner and the
 * loader listener, and reads the requested start page. Each onStart rebuilds the two fragments and
 * the adapter, applies that start page once, and fetches the list, refreshing the access token
 * first when it is absent or expired. Results arrive through the inner listener, which splits them
 * with updateUI or falls back to the empty or retry view. The radio group and the pager listen to
 * each other, so the checked tab and the visible page move together.
 */
package com.cysario.taroko.coupon

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.cysario.taroko.CysarioMainActivity
import com.cysario.taroko.common.BaseDataModelLoader
import com.cysario.taroko.common.BaseOnResponseErrorViewListener
import com.cysario.taroko.common.adapter.BaseViewPagerAdapter
import com.cysario.taroko.common.util.Logger
import com.cysario.taroko.common.util.PreferenceUtil
import com.cysario.taroko.common.util.SysApplication
import com.cysario.taroko.coupon.model.GetOrderCouponListRequest
import com.cysario.taroko.coupon.model.GetOrderCouponListResponse
import com.cysario.taroko.coupon.model.Order
import com.cysario.taroko.member.MemberLoader
import com.cysario.taroko.network.AccessToken
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.ErrorViewInterface
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.CysarioActivityCouponBinding
import com.ixletia.taroko.member.MemberHelper

class CouponActivity : BaseActivity(), ViewPager.OnPageChangeListener {

    companion object {
        protected var TAG = "CouponActivity"

        const val KEY_CHANGE_PAGE = "KEY_CHANGE_PAGE"

        /**
         * Opens the screen without a page extra. With CLEAR_TOP, an existing instance in the task
         * is brought forward and the activities above it are closed.
         */
        fun launch(activity: Activity) {
            val intent = Intent(activity, CouponActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }

        /**
         * type chooses the starting tab as onStart reads it: 0 opens the unused list and any other
         * value opens the full list.
         */
        fun launch(activity: Activity, type: Int) {
            val intent = Intent(activity, CouponActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(KEY_CHANGE_PAGE, type)
            activity.startActivity(intent)
        }
    }

    //  region :  Fields
    private lateinit var bindingCouponActivity: CysarioActivityCouponBinding

    private lateinit var mContext: Context

    private lateinit var mViewPagerAdapter: BaseViewPagerAdapter
    /**
     * Titles for the adapter. Their count also sets the offscreen page limit, so both fragments
     * are kept alive.
     */
    private val mTitles = arrayOf("未使用Coupon", "全部Coupon")
    private lateinit var mFragments: MutableList<Fragment>
    /**
     * Both fragment references are replaced with new instances on every dataInit call, so updateUI
     * always writes into the fragments held by the current adapter.
     */
    var mCouponUnusedFragment: CouponUnusedFragment? = null
    var mCouponAllFragment: CouponAllFragment? = null

    private lateinit var mCouponLoader: CouponLoader   //API 拿訂單列表
    private lateinit var mGetOrderCouponListListener: GetOrderCouponListListener

    private lateinit var progressDialog: ProgressDialog
    /**
     * mType is read from the launch intent. mbChangePage lets onStart apply it only once, because
     * onStart clears the flag after use.
     */
    private var mType = 0
    private var mbChangePage = false

    //未被使用的Coupon
    var unusedCouponList: MutableList<Order> = ArrayList()
    //所有Coupon
    var allCouponList: MutableList<Order> = ArrayList()
    //  endregion Fields

    //  region :  Methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingCouponActivity = CysarioActivityCouponBinding.inflate(layoutInflater)
        setContentView(bindingCouponActivity.root)

        mContext = this

        navBarInit(getString(R.string.member_my_coupon))
        progressDialogInit(mContext)
        dataLoaderInit(mContext)
        SysApplication.getInstance().addActivity(this)

        val intent = intent
        if (null != intent) {
            // A missing extra yields 0, so a plain launch lands on the unused tab.
            mType = intent.getIntExtra(KEY_CHANGE_PAGE, 0)
            mbChangePage = true
        }

        // The retry icon sends the request again. The same retry views are also handed to the
        // error listener.
        bindingCouponActivity.vgRetry.ivRetry.setOnClickListener {
            retry()
        }
    }

    override fun initViews() {

    }

    override fun onStart() {
        super.onStart()

        try {
            // When offline at start, the retry view replaces the tabs, but the request further
            // down is still sent.
            if (Utility.hasNetworkConnection(this)) {
                bindingCouponActivity.rbUnusedCoupon.isChecked = true
            } else {
                bindingCouponActivity.vgRetry.root.visibility = View.VISIBLE
                bindingCouponActivity.groupTab.visibility = View.GONE
            }

            // This listener is registered before the start page is applied, so checking a button
            // below also moves the pager. Any tab change hides the retry view.
            bindingCouponActivity.groupTab.setOnCheckedChangeListener { _, id ->
                bindingCouponActivity.vgRetry.root.visibility = View.GONE

                when (id) {
                    R.id.rb_UnusedCoupon -> bindingCouponActivity.viewpager.currentItem =
                        0
                    R.id.rb_all_coupon -> bindingCouponActivity.viewpager.currentItem =
                        1
                }
            }

            // Must run before the start page is set, because it installs a fresh adapter on the
            // pager.
            dataInit()

            if (mbChangePage) {
                if (0 == mType) {
                    bindingCouponActivity.rbUnusedCoupon.isChecked = true
                    bindingCouponActivity.viewpager.currentItem = 0
                } else {
                    bindingCouponActivity.rbAllCoupon.isChecked = true
                    bindingCouponActivity.viewpager.currentItem = 1
                }
                mbChangePage = false
            }

            progressDialog.show()
            performRequest()
        } catch (e: Exception) {
            Logger.e(TAG, e.message, e)
        }
    }

    fun navBarInit(title: String) {
        bindingCouponActivity.navbar.setTitle(title)
        bindingCouponActivity.navbar.setSubTitleVisible(false)
        bindingCouponActivity.navbar.setBackBtnListener {
            finish()
        }
        bindingCouponActivity.navbar.setRightBtnIcon(R.drawable.ic_home)
        bindingCouponActivity.navbar.setRightBtnListener {
            CysarioMainActivity.launchAsClickHomeIcon(this)
        }
    }

    fun progressDialogInit(context: Context) {
        progressDialog = ProgressDialog(context)
        progressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog?.setCancelable(false)
    }

    private fun getAccessToken(context: Context): AccessToken {
        return PreferenceUtil.getInstance(context).accessToken
    }

    fun dataLoaderInit(context: Context) {
        mGetOrderCouponListListener = GetOrderCouponListListener(context)
        // The listener is attached once here and detached in onDestroy before the loader is
        // released.
        mCouponLoader = CouponLoader.getInstance().createOrderRestClient()
        mCouponLoader.addOnDataLoadedListener(mGetOrderCouponListListener)
    }

    fun dataInit() {
        mFragments = ArrayList<Fragment>()
        mCouponUnusedFragment = CouponUnusedFragment()
        mFragments.add(mCouponUnusedFragment!!)
        mCouponAllFragment = CouponAllFragment()
        mFragments.add(mCouponAllFragment!!)

        mViewPagerAdapter =
            BaseViewPagerAdapter(supportFragmentManager, mTitles, mFragments)
        bindingCouponActivity.viewpager.adapter = mViewPagerAdapter
        // Equal to the number of titles, so neither page is destroyed when the other one is shown.
        bindingCouponActivity.viewpager.setOffscreenPageLimit(mTitles.size)
        // Removing before adding keeps a single registration, even though dataInit runs on every
        // onStart.
        bindingCouponActivity.viewpager.removeOnPageChangeListener(this)
        bindingCouponActivity.viewpager.addOnPageChangeListener(this)
    }

    /**
     * Hides the spinner and retry view, shows tabs and pager, and rebuilds both lists from the
     * response before handing them to the fragments.
     */
    private fun updateUI(getOrderCouponListResponse: GetOrderCouponListResponse) {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }

        bindingCouponActivity.vgRetry.root.visibility = View.GONE
        bindingCouponActivity.groupTab.visibility = View.VISIBLE
        bindingCouponActivity.viewpager.visibility = View.VISIBLE

        allCouponList.clear()
        unusedCouponList.clear()

        // Example: three orders with couponUsedType 1, 2 and 1 give an unused list of two and an
        // all list of three.
        var i = 0
        val listSize = getOrderCouponListResponse.data.size
        while (i < listSize) {
            val order = getOrderCouponListResponse.data[i]
            if (order.couponUsedType == 1) {
                unusedCouponList.add(order)
            }
            i++
        }
        // The all list becomes the response's own list, taking the place of the list cleared
        // above.
        allCouponList = getOrderCouponListResponse.data
        mCouponUnusedFragment!!.setData(unusedCouponList)
        mCouponAllFragment!!.setData(allCouponList)
    }

    /**
     * Picks the tab backgrounds and text colors from the highest card number. 9501 and 9502 select
     * the black set and 9503 selects the sliver set. A null or any other number keeps the
     * defaults.
     */
    private fun changeColorWithCardLevel() {
        var rightCheckedCardBackground = R.drawable.btn_cate_right_switch
        var leftCheckedCardBackground = R.drawable.btn_cate_left_switch
        var textColorId = R.color.cate_switch_text_color
        val cardNumber = MemberHelper.getHighestClassCardNumber(this)
        if (cardNumber != null) {
            when (cardNumber) {
                "9501", "9502" -> {
                    rightCheckedCardBackground = R.drawable.btn_cate_right_switch_black
                    leftCheckedCardBackground = R.drawable.btn_cate_left_switch_black
                    textColorId = R.color.cate_switch_text_color_black
                }
                "9503" -> {
                    rightCheckedCardBackground = R.drawable.btn_cate_right_switch_sliver
                    leftCheckedCardBackground = R.drawable.btn_cate_left_switch_sliver
                    textColorId = R.color.cate_switch_text_color_sliver
                }
                "9504" -> {
                }
            }
        }

        bindingCouponActivity.rbUnusedCoupon.setBackgroundResource(leftCheckedCardBackground)
        bindingCouponActivity.rbUnusedCoupon.setTextColor(ContextCompat.getColorStateList(this, textColorId))
        bindingCouponActivity.rbAllCoupon.setBackgroundResource(rightCheckedCardBackground)
        bindingCouponActivity.rbAllCoupon.setTextColor(ContextCompat.getColorStateList(this, textColorId))
    }

    /**
     * 透過API確認Coupon
     */
    fun getOrderCouponList() {
        val accessToken = getAccessToken(mContext)

        // expiredTime is compared with the current epoch milliseconds, so a token whose time
        // equals now already counts as expired.
        if (accessToken == null || accessToken.expiredTime <= System.currentTimeMillis()) {
            // On refresh, the request is sent from the callback with the refreshed token, which
            // shadows the stale one in the lambda.
            MemberLoader.getInstance().refreshAccessToken(
                { accessToken, _ ->
                    val getOrderCouponListRequest = GetOrderCouponListRequest()
                    mCouponLoader.getOrderCouponList(getOrderCouponListRequest, accessToken)
                }, "refresh_token"
            )
        } else {
            val getOrderCouponListRequest = GetOrderCouponListRequest()
            mCouponLoader.getOrderCouponList(getOrderCouponListRequest, accessToken)
        }
    }

    /**
     * Every fetch goes through here: the retry view is hidden and the spinner shown until a
     * listener callback dismisses it.
     */
    private fun performRequest() {
        bindingCouponActivity.vgRetry.root.visibility = View.GONE
        progressDialog.show()
        getOrderCouponList()
    }

    /**
     * 處理OnResponseErrorViewListener
     */
    private inner class GetOrderCouponListListener(context: Context) : BaseOnResponseErrorViewListener<GetOrderCouponListResponse>(
        context, ErrorViewInterface.ErrorView(
            bindingCouponActivity.vgRetry.ivRetry,
            bindingCouponActivity.vgRetry.tvRetry,
            bindingCouponActivity.vgRetry.root
        )
    ) {
        override fun onDataLoaded(
            dataLoader: BaseDataModelLoader,
            requestResponseResult: GetOrderCouponListResponse, requestedApiName: String
        ) {
            // The base handling runs first, and then the spinner is dismissed whatever the
            // outcome.
            super.onDataLoaded(dataLoader, requestResponseResult, requestedApiName)

            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }

            // Only a CouponLoader result with at least one order reaches updateUI. A null or empty
            // list falls to the empty view instead.
            if (dataLoader is CouponLoader &&
                requestResponseResult.data != null &&
                !requestResponseResult.data.isEmpty()
            ) {
                // Other API names from the same loader are only logged and leave the screen
                // unchanged.
                if ("get_order_coupon_list" == requestedApiName) {
                    updateUI(requestResponseResult)
                } else {
                    Logger.d(
                        BaseOnResponseErrorViewListener.TAG,
                        "not supported API name"
                    )
                }
            } else {
                Logger.w(
                    BaseOnResponseErrorViewListener.TAG,
                    "onDataLoaded() - showEmptyView "
                )
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }

                // Shown when no coupons came back, so the pager keeps whatever it held before.
                showEmptyView()
            }
        }

        override fun onFailToLoadData(error: Throwable, requestedApiName: String) {
            // The base class handles the error first, before the spinner is dismissed and the
            // pager hidden.
            super.onFailToLoadData(error, requestedApiName)

            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }

            // The pager stays hidden after a failure until retry() or a later successful load makes
            // it visible again.
            bindingCouponActivity.viewpager.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Detaching before release means no result can reach this activity's views after it is
        // destroyed.
        mCouponLoader.removeOnDataLoadedListener(mGetOrderCouponListListener)
        mCouponLoader.release()

        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * 重試
     */
    fun retry() {
        // The pager is made visible again before the request repeats.
        bindingCouponActivity.viewpager.visibility = View.VISIBLE
        performRequest()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * Mirrors a swipe onto the radio buttons. Checking a button then sets the pager to the page it
     * already shows.
     */
    override fun onPageSelected(position: Int) {
        if (position != 0) {
            bindingCouponActivity.rbAllCoupon.isChecked = true
        } else {
            bindingCouponActivity.rbUnusedCoupon.isChecked = true
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    //  endregion  Methods
}
