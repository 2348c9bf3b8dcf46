/*
 * Shows the gift-and-coupon menu as a ListView: a banner header, then rows built from AdapterData
 * and drawn by InfoAdapter. Tapping the exchange row sends a non-member through a chain of network
 * calls: a stored reversal first, then a stored advice, then the day's shopping store list. Each
 * listener starts the next call, and they share one progress dialog that stays up until the chain
 * ends or fails. A stack of FrontFragment, filled through the container interface, decides what
 * the back key does before the activity falls back to its exit dialog or the default behaviour.
 */
package com.ixletia.taroko.coupon

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cysario.taroko.CysarioMainActivity
import com.cysario.taroko.common.util.SysApplication
import com.cysario.taroko.common.util.SystemUtility
import com.cysario.taroko.product.ProductActivity
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixletia.taroko.MyApplication
import com.ixletia.taroko.Preferences
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.FrontContainerFragmentInterface
import com.ixletia.taroko.common.FrontFragment
import com.ixletia.taroko.common.InfoAdapter
import com.ixletia.taroko.common.InfoAdapter.AdapterData
import com.ixletia.taroko.common.InfoAdapter.LineType
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.ActivityCouponInfoListBinding
import com.ixletia.taroko.member.MemberActivity
import com.ixletia.taroko.member.MemberCardFragment
import com.ixletia.taroko.member.MemberHelper
import com.ixletia.taroko.model.StoreList
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SKM_API.BaseAPIListener
import com.ixletia.taroko.network.SkmApi
import com.ixletia.taroko.network.Trans
import com.ixletia.taroko.parking.ParkingServiceActivity

import java.util.ArrayList
import java.util.Stack

import rx.Subscription

class CouponMainActivity : BaseActivity(), FrontContainerFragmentInterface {

    private var rxSubscriptionMessage: Subscription? = null
    private lateinit var mPref : Preferences
    private lateinit var bindingCouponMainActivity : ActivityCouponInfoListBinding
    /**
     * Front fragments pushed by callers of the container interface; the top entry is the one
     * placed into R.id.root when back pops the one above it.
     */
    private val ffStack = Stack<FrontFragment>()
    private lateinit var headerView: HeaderView
    private lateinit var list: ArrayList<AdapterData>
    private lateinit var adapter: InfoAdapter
    private lateinit var progressDialog: ProgressDialog

    override fun initViews() {
        bindingCouponMainActivity = ActivityCouponInfoListBinding.inflate(this.layoutInflater)
        setContentView(bindingCouponMainActivity.root)
        mPref = Preferences.getPreferences(applicationContext)

        bindingCouponMainActivity.navbar.setTitle(R.string.gift_and_coupon)
        bindingCouponMainActivity.navbar.setBackBtnVisible(false)

        val DMIcon = bindingCouponMainActivity.tabBar.findViewById<ImageView>(R.id.img_icon_online_dm)
        // Pressed-state icon and highlight colour mark the DM tab as the current one in the shared
        // tab bar.
        DMIcon.setBackgroundResource(R.drawable.e17_tabbar_dm_icon_pressed)

        val txtDM = bindingCouponMainActivity.tabBar.findViewById<TextView>(R.id.txt_icon_online_dm)
        txtDM.setTextColor(Color.parseColor("#E60000"))

        bindingCouponMainActivity.navbar.rightImageView.setImageResource(R.drawable.e17_nav_barcode_icon)
        bindingCouponMainActivity.navbar.rightImageView.setOnClickListener {
            MemberCardFragment.launchMemberCard(this, MemberCardFragment.OPEN_CARD_BUTTON)
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getString(R.string.analytics_item_id_click_card))
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, getString(R.string.analytics_content_type_launch_member_card))
            FirebaseAnalytics.getInstance(applicationContext).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
        }

        // One dialog is shared by every request in the reversal, advice and store-list chain, so
        // each listener must dismiss it on every exit path.
        progressDialog = Utility.newCommonProgressDialog(this@CouponMainActivity)

        // Row order here fixes the positions that onListItemClick switches on, so inserting or
        // moving a row shifts those numbers.
        list = arrayListOf()
        list.add(AdapterData.newLabelText(null))
        list.add(AdapterData.newLargeDetail(getString(R.string.exchange_coupon), R.drawable.img_homepage_exchange, LineType.TWO_LINE, true))
        // The second cell of this row is filled with an empty title and a null listener.
        list.add(AdapterData.newLargeCellRow(arrayOf(getString(R.string.coupon_walkthrough), ""), arrayOf(getString(R.string.coupon_walkthrough_desc), ""), 1, LineType.BOTTOM_LINE,
                arrayOf(View.OnClickListener{ CouponWalkThroughActivity.launch(this@CouponMainActivity) }, null)))

        list.add(AdapterData.newLabelText(null))
        list.add(AdapterData.newLargeDetail(getString(R.string.my_coupon), R.drawable.img_option_present_h, LineType.TWO_LINE, true))
        list.add(AdapterData.newLargeCellRow(arrayOf(getString(R.string.redeem_history), getString(R.string.use_history)), arrayOf(getString(R.string.receipt_exchange_coupon),getString(R.string.coupon_use)), 1, LineType.BOTTOM_LINE,
                arrayOf(View.OnClickListener{ RedeemHistoryActivity.launch(this@CouponMainActivity) }, View.OnClickListener {UseHistoryActivity.launch(this@CouponMainActivity)})))

        headerView = HeaderView(bindingCouponMainActivity.allGiftList)

        // The header is added before the adapter is set, so ListView counts it as position 0 and
        // every adapter row moves down by one.
        bindingCouponMainActivity.allGiftList.addHeaderView(headerView.view)
        adapter = InfoAdapter(this, list)
        bindingCouponMainActivity.allGiftList.adapter = adapter

        SysApplication.getInstance().addActivity(this)

        bindingCouponMainActivity.allGiftList.setOnItemClickListener { _, _, position, _ -> onListItemClick(position) }
    }

    /**
     * Recolours the navbar for the card level on every call, even when the stack is already empty
     * and nothing is popped.
     */
    override fun popUpFFStack() {
        bindingCouponMainActivity.navbar.changeColorWithCardLevel(this)
        if (!this.ffStack.isEmpty()) {
            this.ffStack.pop()
        }
    }

    override fun pushFFStack(ff: FrontFragment) {
        this.ffStack.push(ff)
    }

    override fun getFFStack(): Stack<FrontFragment> {
        return ffStack
    }

    /**
     * Positions include the header: header 0, first label 1, exchange detail 2, walkthrough row 3,
     * second label 4, my-coupon detail 5; the other positions do nothing.
     */
    fun onListItemClick(position: Int) {
        when (position) {
            // 兌換禮券
            2 -> {
                // Members are not sent through the exchange flow; they are asked whether to go to
                // their own coupons instead.
                if (MemberHelper.isMember(this)) {
                    AlertDialog.Builder(this).setTitle(R.string.coupon_alert_title).setMessage(R.string.coupon_alert_msg).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.goto_my_coupon) { _, _ ->
                        (application as MyApplication).sendTrackerEvent(getString(R.string.gift_and_coupon), getString(R.string.button), getString(R.string.gift_and_coupon_member_goto_my_coupon))
                        MyGiftActivity.launch(this)
                    }.setCancelable(false).create().show()
                }else {
                    // A pending reversal is sent before any pending advice, and both come before
                    // the store list; the listeners carry on the chain in the same order.
                    if (mPref.reversal != null) {
                        performReversalRequest()
                    } else if (mPref.advice != null) {
                        performAdviceRequest()
                    } else {
                        performGetDayShoppingStoreRequest(false)
                    }
                }
            }
            // 我的禮券
            5 -> {
                if (MemberHelper.isMember(this@CouponMainActivity)) {
                    (application as MyApplication).sendTrackerEvent(getString(R.string.gift_and_coupon), getString(R.string.button), getString(R.string.gift_and_coupon_member_my_coupon))
                }
                // Opens for members and non-members alike; only the tracker event depends on
                // membership.
                MyGiftActivity.launch(this)
            }
        }
    }

    private fun performReversalRequest() {
        SkmApi.callUmall(SKM_API.ReversalRequest(this, mPref.reversal), ReversalRequestListener(this))
        // The dialog is shown after the call is queued; show on an already-visible dialog leaves
        // it as it is, which lets chained requests keep one dialog on screen.
        progressDialog.show()
    }

    private fun performAdviceRequest() {
        SkmApi.callUmall(SKM_API.AdviceRequest(this, mPref.advice), AdviceRequestListener(this))
        progressDialog.show()
    }

    private fun performGetDayShoppingStoreRequest(launchStoreUrl: Boolean) {
        SkmApi.callUmall(SKM_API.GetDayShoppingStoreRequest(this), GetDayShoppingStoreRequestListener(this, launchStoreUrl))
        progressDialog.show()
    }

    public override fun onStart() {
        super.onStart()
        (application as MyApplication).sendTrackerScreen(getString(R.string.gift_and_coupon))
        GoogleAnalytics.getInstance(this).reportActivityStart(this)
    }

    public override fun onStop() {
        super.onStop()
        GoogleAnalytics.getInstance(this).reportActivityStop(this)
    }

    /**
     * page indexes targetClass directly, so only 0 to 3 are valid; any other value makes the list
     * lookup throw.
     */
    fun tabPage(activity: Activity ,page: Int) {
        val targetClass = listOf(CysarioMainActivity::class.java, ProductActivity::class.java, MemberActivity::class.java, ParkingServiceActivity::class.java)
        val intent = Intent(activity, targetClass[page])
        // NO_ANIMATION makes the tab switch look like an in-place change rather than a new screen
        // sliding in.
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        startActivity(intent)
    }

    override fun onBackPressed() {
        // With fragments stacked, back closes the top one and commits the new top into R.id.root;
        // if MyApplication.disableBackPress is set, nothing is popped and the current top is
        // committed again.
        if (!this@CouponMainActivity.ffStack.empty()) {
            if (!MyApplication.disableBackPress) {
                ffStack.pop().closeFragment()
            }
            if (ffStack.size > 0) {
                val ft = supportFragmentManager.beginTransaction()
                ft.replace(R.id.root, ffStack.peek() as Fragment)
                ft.commit()
            }
            return
        }
        // Only an empty fragment stack reaches the default back handling.
        super.onBackPressed()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is always consumed here: it unwinds the fragment stack the same way as
        // onBackPressed, or asks before leaving when the stack is empty.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!this@CouponMainActivity.ffStack.empty()) {
                if (!MyApplication.disableBackPress) {
                    ffStack.pop().closeFragment()
                }
                if (ffStack.size > 0) {
                    val ft = supportFragmentManager.beginTransaction()
                    ft.replace(R.id.root, ffStack.peek() as Fragment)
                    ft.commit()
                }
            } else {
                val appExitDialog = AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage(getString(R.string.leave_app))
                        .setPositiveButton(R.string.confirm) { dialog, _ ->
                            dialog.dismiss()
                            // Confirming closes the activities registered with SysApplication,
                            // including this one from initViews, then stops the shake service.
                            SysApplication.getInstance().exit()
                            SystemUtility.stopShakeService(this)
                        }
                        .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                        .setCancelable(false)
                        .create()
                // Neither a back press nor an outside touch closes the prompt; the user must pick
                // one of the two buttons.
                appExitDialog.setCanceledOnTouchOutside(false)
                appExitDialog.show()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (rxSubscriptionMessage != null && !rxSubscriptionMessage!!.isUnsubscribed) {
            rxSubscriptionMessage!!.unsubscribe()
        }
        // A dialog still showing when the activity is destroyed would outlive its window, so it is
        // dismissed here.
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        if (rxSubscriptionMessage != null && !rxSubscriptionMessage!!.isUnsubscribed) {
            rxSubscriptionMessage!!.unsubscribe()
        }
    }

    inner class HeaderView(parent: ViewGroup) {
        var view: View
        var imageView: ImageView

        init {
            // Inflated with the list as parent but not attached, so ListView can add it as a
            // header and the list's layout params apply.
            view = LayoutInflater.from(this@CouponMainActivity).inflate(R.layout.header_coupon_main, parent, false)
            imageView = view.findViewById<View>(R.id.iv_present_banner) as ImageView

            if (Utility.needManualAdjustView()) {
                val layoutParams = imageView.layoutParams
                // Fixes the banner at 320:180 of the screen width; a 1080 px width gives 1080 ×
                // 180 / 320 = 607.5, and toInt keeps 607.
                layoutParams.height = (Utility.getScreenWidth(this@CouponMainActivity) * 180.0f / 320.0f).toInt()
                imageView.layoutParams = layoutParams
            }
        }
    }

    /**
     * Handles the stored-reversal step, the first link of the exchange chain.
     */
    private inner class ReversalRequestListener(context: Context) : BaseAPIListener<Trans>(context, Trans::class.java, true) {

        /**
         * Transport failure ends the chain: the dialog is dismissed, then the base listener's
         * failure handling runs.
         */
        public override fun onRequestFailure(e: Throwable) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            super.onRequestFailure(e)
        }

        /**
         * Ends the chain with only the dialog dismissed; the base handling is not called here.
         */
        public override fun onResultRequestSuccessDataFailed(result: String) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        }

        override fun onResultRequestSuccess(trans: Trans) {
            // Only a success result code clears the stored reversal; otherwise it stays stored and
            // the next tap on the exchange row sends it again first.
            if (isSuccessRC) {
                mPref.removeReversal()
                // The progress dialog is left showing because the next request in the chain shows
                // it again.
                if (mPref.advice != null) {
                    performAdviceRequest()
                } else {
                    performGetDayShoppingStoreRequest(false)
                }
            } else {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
            }
        }
    }

    /**
     * Handles the stored-advice step, reached directly from the click or after a successful
     * reversal.
     */
    private inner class AdviceRequestListener(context: Context) : BaseAPIListener<Trans>(context, Trans::class.java, true) {

        public override fun onRequestFailure(e: Throwable) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            super.onRequestFailure(e)
        }

        public override fun onResultRequestSuccessDataFailed(result: String) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        }

        override fun onResultRequestSuccess(trans: Trans) {
            if (isSuccessRC) {
                // After the advice is accepted it is removed from preferences, so a later tap goes
                // straight to the store list.
                mPref.removeAdvice()
                performGetDayShoppingStoreRequest(false)
            } else {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
            }
        }
    }

    /**
     * Last link of the chain; launchStoreUrl is kept from the caller.
     */
    private inner class GetDayShoppingStoreRequestListener(context: Context, private val launchStoreUrl: Boolean) : BaseAPIListener<StoreList>(context, StoreList::class.java, true) {

        public override fun onRequestFailure(e: Throwable) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            super.onRequestFailure(e)
        }

        public override fun onResultRequestSuccessDataFailed(result: String) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        }

        override fun onResultRequestSuccess(trans: StoreList) {
            // The dialog is dismissed before the result code is checked, because every outcome of
            // this last step ends the chain.
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            if (isSuccessRC) {
                // A null or empty store list means no store takes part today; the user sees a
                // message instead of the exchange screen.
                if (trans.storeInfoList != null && (!trans.storeInfoList.isEmpty())) {
                    CouponExchangeActivity.launch(this@CouponMainActivity, trans)
                } else {
                    // message is set before showRequestDialog so the dialog shows the empty-today
                    // text.
                    message = getString(R.string.empty_shopping_today)
                    showRequestDialog()
                }
            }
        }
    }

    companion object {
        private const val TAG = "CouponMainActivity"

        @JvmStatic
        fun launch(activity: Activity) {
            val intent = Intent(activity, CouponMainActivity::class.java)
            // CLEAR_TOP reuses an existing instance in the task and finishes the activities above
            // it instead of stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }
    }

}
