/*
 * Shows the member's gifts in one list, split across two tabs for goods coupons and cash vouchers.
 * initViews builds the list with a header view and an adapter over the goods list, then sends a
 * balance request while a progress dialog is shown. Each of the listener's three callbacks
 * dismisses that dialog; on success the listener sorts the reward points into the two lists and
 * redraws through updateDataUI. Switching tabs swaps the adapter's data and adds or removes the
 * header, so showDetail subtracts the header count before it looks up an item.
 */
package com.ixletia.taroko.coupon

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.cysario.taroko.CysarioMainActivity
import com.cysario.taroko.common.util.Logger
import com.google.android.gms.analytics.GoogleAnalytics
import com.ixletia.taroko.MyApplication
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.coupon.giftusage.GiftUseHistoryActivity
import com.ixletia.taroko.databinding.ActivityMyGiftBinding
import com.ixletia.taroko.member.MemberHelper
import com.ixletia.taroko.model.Balance
import com.ixletia.taroko.model.RewardPoint
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi

class MyGiftActivity : BaseActivity() {
    /**
     * Assigned in initViews; every other member reads it, so they can only run after initViews has
     * run.
     */
    private lateinit var bindingMyGiftActivity: ActivityMyGiftBinding

    private var progressDialog: ProgressDialog? = null
    private var headerView: HeaderView? = null

    /**
     * Filled only by the balance listener; the adapter shows one of the two lists at a time,
     * chosen by the checked tab.
     */
    private var goodsCoupons = ArrayList<RewardPoint>()
    private var voucherCoupons = ArrayList<RewardPoint>()

    private var adapter: MyGiftAdapter? = null

    override fun initViews() {
        bindingMyGiftActivity = ActivityMyGiftBinding.inflate(layoutInflater)
        setContentView(bindingMyGiftActivity.root)

        // Created before performRequest shows it; onDestroy and the listener use it with !!, so it
        // must exist from here on.
        progressDialog = Utility.newCommonProgressDialog(this)
        initNavBar()

        // updateDataByClick has an empty body, so on a tab change only updateDataUI has any
        // effect.
        bindingMyGiftActivity.groupTab.setOnCheckedChangeListener { _, checkedId ->
            updateDataByClick(checkedId)
            updateDataUI(checkedId)
        }
        // The adapter and the listener are both handed these two list instances, so they are
        // created before the adapter is built.
        goodsCoupons = ArrayList()
        voucherCoupons = ArrayList()
        // The header is inflated once and kept, so the same view can be removed and re-added when
        // the tab changes.
        headerView = HeaderView(bindingMyGiftActivity.allGiftList)
        bindingMyGiftActivity.allGiftList.addHeaderView(headerView!!.view)
        adapter = MyGiftAdapter(this, goodsCoupons)
        bindingMyGiftActivity.allGiftList.setAdapter(adapter)
        // The request is sent only after the adapter exists, because the success callback calls
        // adapter!!.
        performRequest()

        // The position counts header rows too; showDetail subtracts them before it looks up the
        // gift.
        bindingMyGiftActivity.allGiftList.setOnItemClickListener { parent, view, position, id ->
            showDetail(position)
        }
    }

    private fun initNavBar() {
        bindingMyGiftActivity.navbar.setTitle(R.string.my_coupon)
        bindingMyGiftActivity.navbar.setSubTitleVisible(false)
        bindingMyGiftActivity.navbar.setRightBtnIcon(R.drawable.ic_home)
        bindingMyGiftActivity.navbar.setBackBtnListener(View.OnClickListener { finish() })
        bindingMyGiftActivity.navbar.setRightBtnListener(View.OnClickListener {
            CysarioMainActivity.launchAsClickHomeIcon(
                this
            )
        })
    }

    private fun updateDataUI(checkId: Int) {
        when (checkId) {
            R.id.rb_goods_coupon -> {
                // The header belongs only to the goods tab. It is re-added here only when it is
                // not currently in the list, so it is not added twice.
                if (bindingMyGiftActivity.allGiftList.getHeaderViewsCount() > 0) {
                    Logger.i(TAG, "1.Header is not shown")
                } else {
                    bindingMyGiftActivity.allGiftList.addHeaderView(headerView!!.view)
                    Logger.i(TAG, "1. Header is already shown")
                }
                adapter!!.setData(goodsCoupons)
            }
            R.id.rb_voucher_coupon -> {
                // On the voucher tab the header is removed if it is present, so list positions
                // then match adapter positions directly.
                if (bindingMyGiftActivity.allGiftList.getHeaderViewsCount() > 0) {
                    Logger.i(TAG, "3. Header is not shown")
                    bindingMyGiftActivity.allGiftList.removeHeaderView(headerView!!.view)
                } else {
                    Logger.i(TAG, "3. Header is already shown")
                }
                adapter!!.setData(voucherCoupons)
            }
            else -> {}
        }
    }

    fun showDetail(position: Int) {
        // With the header shown, position 0 gives -1 and is ignored, while position 3 gives
        // adapter item 2.
        val giftPosition = position - bindingMyGiftActivity.allGiftList.getHeaderViewsCount()
        if (giftPosition >= 0) {
            val gift = adapter!!.getItem(giftPosition)
            GiftUseHistoryActivity.launch(this, gift)
        }
    }

    override fun onStart() {
        super.onStart()

        // The tracked screen name depends on whether the user is a member.
        if (MemberHelper.isMember(this)) {
            (this.getApplication() as MyApplication).sendTrackerScreen(getString(R.string.gift_and_coupon_member_my_coupon))
        } else {
            (this.getApplication() as MyApplication).sendTrackerScreen(getString(R.string.gift_and_coupon_not_member_my_coupon))
        }
        // Paired with reportActivityStop in onStop, so each visible session is reported once.
        GoogleAnalytics.getInstance(this).reportActivityStart(this)
    }

    override fun onStop() {
        super.onStop()
        GoogleAnalytics.getInstance(this).reportActivityStop(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here stops the dialog's window from outliving the activity if it is destroyed
        // while the request is still pending.
        if (progressDialog!!.isShowing()) {
            progressDialog!!.dismiss()
        }
    }

    private fun performRequest() {
        SkmApi.callUmall(SKM_API.GetBalanceRequest(this), GetBalanceRequestListener(this))
        // Each of the listener's three callbacks dismisses this dialog, whether the request
        // succeeds, fails or returns failed data.
        progressDialog!!.show()
    }

    // Tab colours follow the member's highest card level
    private fun changeColorWithCardLevel() {
        // The level may be null; then the three default resources set just below stay in use.
        val level = MemberHelper.getHighestClassCardNumber(this)
        var cateTxtColorId: Int = R.color.cate_switch_text_color
        var cateRightImageId: Int = R.drawable.btn_cate_right_switch
        var cateLeftImageId: Int = R.drawable.btn_cate_left_switch

        // "9501" and "9502" both get the black set, "9503" gets the sliver set, and "9504" or any
        // other value gets the default set.
        if (level != null) {
            when (level) {
                "9501" -> {
                    cateTxtColorId = R.color.cate_switch_text_color_black
                    cateRightImageId = R.drawable.btn_cate_right_switch_black
                    cateLeftImageId = R.drawable.btn_cate_left_switch_black
                }

                "9502" -> {
                    cateTxtColorId = R.color.cate_switch_text_color_black
                    cateRightImageId = R.drawable.btn_cate_right_switch_black
                    cateLeftImageId = R.drawable.btn_cate_left_switch_black
                }

                "9503" -> {
                    cateLeftImageId = R.drawable.btn_cate_left_switch_sliver
                    cateRightImageId = R.drawable.btn_cate_right_switch_sliver
                    cateTxtColorId = R.color.cate_switch_text_color_sliver
                }

                "9504" -> {
                    cateLeftImageId = R.drawable.btn_cate_left_switch
                    cateRightImageId = R.drawable.btn_cate_right_switch
                    cateTxtColorId = R.color.cate_switch_text_color
                }

                else -> {
                    cateTxtColorId = R.color.cate_switch_text_color
                    cateRightImageId = R.drawable.btn_cate_right_switch
                    cateLeftImageId = R.drawable.btn_cate_left_switch
                }
            }
        }
        // The goods tab takes the left switch image and the voucher tab the right one; both use
        // the same text colour list.
        bindingMyGiftActivity.rbGoodsCoupon.setBackgroundResource(cateLeftImageId)
        bindingMyGiftActivity.rbGoodsCoupon.setTextColor(
            ContextCompat.getColorStateList(this, cateTxtColorId)
        )

        bindingMyGiftActivity.rbVoucherCoupon.setBackgroundResource(cateRightImageId)
        bindingMyGiftActivity.rbVoucherCoupon.setTextColor(
            ContextCompat.getColorStateList(this, cateTxtColorId)
        )
    }

    private fun updateDataByClick(checkId: Int) {
    }

    /**
     * The header is inflated against the list as its parent, with attachToRoot false, so the list
     * adds it itself through addHeaderView.
     */
    private inner class HeaderView(parent: ViewGroup) {
        val view: View

        init {
            this.view = LayoutInflater.from(this@MyGiftActivity)
                .inflate(R.layout.header_my_gift, parent, false)
        }
    }


    private inner class GetBalanceRequestListener(context: Context) :
        SKM_API.BaseAPIListener<Balance>(context, Balance::class.java, true) {
        override fun onRequestFailure(e: Throwable) {
            if (progressDialog!!.isShowing()) {
                progressDialog!!.dismiss()
            }
            super.onRequestFailure(e)
        }

        /**
         * This callback only dismisses the dialog; it does not call super, so the lists stay empty
         * and the UI is left unchanged.
         */
        override fun onResultRequestSuccessDataFailed(result: String) {
            if (progressDialog!!.isShowing()) {
                progressDialog!!.dismiss()
            }
        }

        override fun onResultRequestSuccess(trans: Balance) {
            if (progressDialog!!.isShowing()) {
                progressDialog!!.dismiss()
            }
            // A null or empty rewardPoints list, or a failed result code, leaves both tabs as they
            // were.
            if (isSuccessRC() && (trans.rewardPoints != null && !trans.rewardPoints.isEmpty())) {
                // The server time is handed to the adapter before the lists are filled and
                // redrawn.
                adapter!!.setServerTimeString(trans.serverLocalTime)
                for (rewardPoint in trans.rewardPoints) {
                    // Points with a null type are skipped before isUserVoucher is checked.
                    // Cash vouchers go to the voucher tab, coupons to the goods tab.
                    if (rewardPoint.rewardPointType != null && rewardPoint.isUserVoucher()) {
                        if (rewardPoint.isCashVoucher()) voucherCoupons.add(rewardPoint) else goodsCoupons.add(rewardPoint)
                    }
                }
                // Re-applies the tab that is checked now, so the adapter is given the list that
                // has just been filled for it.
                updateDataUI(bindingMyGiftActivity.groupTab.getCheckedRadioButtonId())
            }
        }
    }

    companion object {
        private const val TAG = "MyGiftActivity"

        /**
         * Starts the screen from any activity; no extras are needed, because all the data comes
         * from the balance request.
         */
        fun launch(activity: Activity) {
            val intent = Intent(activity, MyGiftActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
