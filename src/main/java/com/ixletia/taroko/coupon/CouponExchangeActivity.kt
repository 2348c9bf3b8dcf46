/*
 * Runs a coupon redemption screen that gets a JSON store list through its intent, shows a five-row
 * option list, and collects a store and a gift type through child activities. Picks come back in
 * onActivityResult, which rewrites rows 1, 3 and 4 and updates the shared fields storeInfo,
 * storePosition, typePosition and giftType. The confirm button is enabled only once a store and a
 * gift type are set. Confirming runs two network calls in a row: the first fetches unredeemed
 * receipts for the store, and the second sends the raw receipt block to get gifts and balance
 * before RedeemListActivity opens. initViews must run first because most fields are lateinit.
 */
package com.ixletia.taroko.coupon

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.AdapterView

import com.cysario.taroko.CysarioMainActivity
import com.google.gson.Gson
import com.ixletia.animate.OutInAnimate
import com.ixletia.taroko.Preferences
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.InfoAdapter
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.ActivityCouponExchangeBinding
import com.ixletia.taroko.model.GiftList
import com.ixletia.taroko.model.GiftReceiptInfo
import com.ixletia.taroko.model.StoreInfo
import com.ixletia.taroko.model.StoreList
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi

import java.util.ArrayList

import kotlin.jvm.JvmStatic

class CouponExchangeActivity : BaseActivity() {

    private lateinit var bindingCouponExchangeActivity: ActivityCouponExchangeBinding
    private lateinit var mPref: Preferences
    /**
     * Color resource passed to the disabled "current activity" row each time that row is rebuilt.
     */
    private var light_gray = 0
    private var storeInfo: StoreInfo? = null
    private var storeList: StoreList? = null
    private lateinit var list: ArrayList<InfoAdapter.AdapterData>
    private lateinit var adapter: InfoAdapter
    /**
     * Index of the chosen store in storeList, passed back to DayShoppingStoreActivity so it can
     * show the current pick.
     */
    private var storePosition = 0
    /**
     * Index of the chosen gift type, or -1 when none is chosen; passed to GiftTypeActivity in the
     * same way.
     */
    private var typePosition = 0
    /**
     * -1 means no gift type is chosen. 0 and 1 take the receipt request path and 2 takes the
     * credit card path in checkUnredeemedGift and in both listeners.
     */
    private var giftType = -1
    private lateinit var progressDialog: ProgressDialog
    private val mHandler: Handler = Handler()

    override fun initViews() {
        bindingCouponExchangeActivity = ActivityCouponExchangeBinding.inflate(layoutInflater)
        setContentView(bindingCouponExchangeActivity.root)
        mPref = Preferences.getPreferences(applicationContext)
        val storeJson = intent.getStringExtra(DAY_SHOPPING_STORE)
        storeList = Gson().fromJson(storeJson, StoreList::class.java)
        storePosition = 0
        // Starts with no gift type chosen, so GiftTypeActivity opens with nothing preselected.
        typePosition = -1

        light_gray = resources.getColor(R.color.light_gray)
        bindingCouponExchangeActivity.navbar.setTitle(R.string.exchange_coupon)
        bindingCouponExchangeActivity.navbar.getRightTextView().setText(R.string.known)
        // The "known" text closes the info frame and brings back the home and info icons. The info
        // icon below does the reverse, so only one of the two states shows at a time.
        bindingCouponExchangeActivity.navbar.getRightTextView().setOnClickListener { v ->
            v.setVisibility(View.GONE)
            bindingCouponExchangeActivity.navbar.getRightImageView().setVisibility(View.VISIBLE)
            bindingCouponExchangeActivity.navbar.getRight0ImageView().setVisibility(View.VISIBLE)
            showInfoFrame(false)
        }
        bindingCouponExchangeActivity.navbar.getRightImageView().setImageResource(R.drawable.ic_home)
        bindingCouponExchangeActivity.navbar.getRightImageView().setOnClickListener { v ->
            CysarioMainActivity.launchAsClickHomeIcon(this@CouponExchangeActivity)
        }
        bindingCouponExchangeActivity.navbar.getRight0ImageView().setImageResource(R.drawable.btn_nav_info)
        bindingCouponExchangeActivity.navbar.getRight0ImageView().setOnClickListener { v ->
            v.setVisibility(View.GONE)
            bindingCouponExchangeActivity.navbar.getRightImageView().setVisibility(View.GONE)
            bindingCouponExchangeActivity.navbar.getRightTextView().setVisibility(View.VISIBLE)
            showInfoFrame(true)
        }
        bindingCouponExchangeActivity.navbar.getRightImageView().setVisibility(View.GONE)
        bindingCouponExchangeActivity.navbar.getRight0ImageView().setVisibility(View.GONE)
        // The screen opens with the info frame shown and both icons hidden, so the "known" text is
        // the only control on the right.
        showInfoFrame(true)

        progressDialog = Utility.newCommonProgressDialog(this)

        // Defaults to the first store. A missing extra or a null list throws here, and an empty
        // list makes get(0) throw.
        storeInfo = storeList!!.storeInfoList!!.get(0)

        // Row order is fixed and used by literal index elsewhere: 0 label, 1 current activity, 2
        // label, 3 store, 4 gift type. The companion constants hold the same values, so adding or
        // reordering rows breaks onListItemClick and onActivityResult.
        list = ArrayList<InfoAdapter.AdapterData>()
        list.add(InfoAdapter.AdapterData.newLabelText(getString(R.string.activity_info)))
        list.add(
            InfoAdapter.AdapterData.newDisabledEditText(
                getString(R.string.coupon_current_activity),
                R.drawable.img_option_bling, InfoAdapter.LineType.TWO_LINE,
                storeInfo?.storeName, -1, light_gray, true
            )
        )
        list.add(InfoAdapter.AdapterData.newLabelText(getString(R.string.coupon_option)))
        list.add(
            InfoAdapter.AdapterData.newLargeDetail(
                getString(R.string.today_store_choose), storeInfo?.storeName,
                R.drawable.img_option_store_h, InfoAdapter.LineType.TWO_LINE, false
            )
        )
        list.add(
            InfoAdapter.AdapterData.newLargeDetail(
                getString(R.string.coupon_choose), R.drawable.img_option_present,
                InfoAdapter.LineType.BOTTOM_LINE, true
            )
        )
        adapter = InfoAdapter(this, list)

        bindingCouponExchangeActivity.allGiftList.setAdapter(adapter)
        bindingCouponExchangeActivity.allGiftList.setOnItemClickListener(
            AdapterView.OnItemClickListener { _, _, position, _ -> onListItemClick(position) })
        bindingCouponExchangeActivity.btnConfirm.setOnClickListener { v -> checkUnredeemedGift() }
    }

    /**
     * Only rows 1, 3 and 4 react to a tap; the label rows 0 and 2 fall through the when and do
     * nothing.
     */
    fun onListItemClick(position: Int) {
        when (position) {
            1 -> if (storeInfo != null) {
                DescriptionActivity.launch(
                    this@CouponExchangeActivity,
                    getString(R.string.coupon_current_activity),
                    storeInfo!!.giftRedeemDescription
                )
            }

            3 -> DayShoppingStoreActivity.launchForResult(
                this@CouponExchangeActivity,
                storeList,
                storePosition
            )

            4 -> if (storeInfo != null) {
                // promotionStatus must have exactly three characters and must not be "000" before
                // gift types can be picked. For example, "000", "01" or null show the empty
                // activity dialog, while a value such as "010" opens GiftTypeActivity with that
                // string.
                if ((storeInfo!!.promotionStatus == null) ||
                    (storeInfo!!.promotionStatus.length != 3) ||
                    (storeInfo!!.promotionStatus == "000")
                ) {
                    Utility.showCommonDialog(
                        this@CouponExchangeActivity,
                        getString(R.string.empty_shopping_activity)
                    )
                    return
                } else {
                    GiftTypeActivity.launchForResult(
                        this@CouponExchangeActivity,
                        storeInfo!!.promotionStatus, typePosition
                    )
                    return
                }
            }
        }
    }

    /**
     * Reads the result of either picker, then refreshes the list and the confirm button once for
     * both cases.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            val gson = Gson()

            when (requestCode) {
                // a store was picked
                DayShoppingStoreActivity.REQUEST_CODE -> {
                    // A missing extra becomes "", and Gson returns null for empty input, so
                    // storeInfo becomes null and the confirm button stays disabled.
                    storeInfo = gson.fromJson<StoreInfo?>(
                        data!!.getStringExtra(DAY_SHOPPING_STORE) ?: "",
                        StoreInfo::class.java
                    )

                    list.set(
                        1,
                        InfoAdapter.AdapterData.newDisabledEditText(
                            getString(R.string.coupon_current_activity),
                            R.drawable.img_option_bling, InfoAdapter.LineType.TWO_LINE,
                            storeInfo?.storeName, -1, light_gray, true
                        )
                    )
                    // The store row is rebuilt with true as its last argument, while the first
                    // build in initViews passed false.
                    list.set(
                        3,
                        InfoAdapter.AdapterData.newLargeDetail(
                            getString(R.string.today_store_choose),
                            storeInfo?.storeName,
                            R.drawable.img_option_store_h,
                            InfoAdapter.LineType.TWO_LINE, true
                        )
                    )

                    // a different store resets the chosen gift type
                    val oldStorePosition = storePosition
                    // A missing position comes back as -1. Any change clears the gift choice: for
                    // example, going from store 0 to store 2 sets giftType to -1, resets row 4 to
                    // its empty icon and disables confirm, because gift types depend on each
                    // store's promotionStatus.
                    storePosition = data.getIntExtra("position", -1)
                    if (oldStorePosition != storePosition) {
                        giftType = -1
                        list.set(
                            4,
                            InfoAdapter.AdapterData.newLargeDetail(
                                getString(R.string.coupon_choose),
                                R.drawable.img_option_present,
                                InfoAdapter.LineType.BOTTOM_LINE, true
                            )
                        )
                        typePosition = -1
                    }
                }

                // a gift type was picked
                GiftTypeActivity.REQUEST_CODE -> {
                    // A missing name is shown as an empty detail instead of null.
                    var giftName = data!!.getStringExtra("GiftName")
                    if (giftName == null) {
                        giftName = ""
                    }
                    giftType = data.getIntExtra("GiftType", -1)

                    list.set(
                        4,
                        InfoAdapter.AdapterData.newLargeDetail(
                            getString(R.string.coupon_choose), giftName,
                            R.drawable.img_option_present_h,
                            InfoAdapter.LineType.BOTTOM_LINE, true
                        )
                    )
                    typePosition = data.getIntExtra("position", -1)
                }
            }

            // Runs after either branch so the list redraws the rows replaced by list.set. Confirm
            // needs both a store and a chosen gift type.
            adapter.notifyDataSetChanged()
            bindingCouponExchangeActivity.btnConfirm.setEnabled(
                if (storeInfo != null && giftType != -1) true else false
            )
        } else {
            // Cancelled or failed child results skip the list update and go to the base class.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * When giftType is -1 neither request runs, so a tap does nothing until a gift type is picked.
     */
    fun checkUnredeemedGift() {
        when (giftType) {
            0, 1 -> performGetDayUnredeemedGiftReceiptRequest()
            2 -> performGetDayUnredeemedCreditCardGiftTransactionListRequest()
        }
    }

    private fun performGetDayUnredeemedGiftReceiptRequest() {
        val request =
            SKM_API.GetDayUnredeemedGiftReceiptRequest(this, storeInfo!!.storeID)
        // The progress dialog is shown after the call is queued. Listener callbacks dismiss it,
        // and on a successful lookup it stays open through the second request.
        SkmApi.callUmall(request, GetDayUnredeemedGiftReceiptRequestListener(this))
        progressDialog.show()
    }

    private fun performGetDayUnredeemedCreditCardGiftTransactionListRequest() {
        val request =
            SKM_API.GetDayUnredeemedCreditCardGiftTransactionListRequest(
                this,
                storeInfo!!.storeID
            )
        // The credit card lookup reuses the receipt listener, because both responses parse as
        // GiftReceiptInfo and giftType later picks the follow-up call.
        SkmApi.callUmall(request, GetDayUnredeemedGiftReceiptRequestListener(this))
        progressDialog.show()
    }

    /**
     * Handles the first response. It either reports that there are no receipts or starts the gift
     * and balance request matching giftType.
     */
    private inner class GetDayUnredeemedGiftReceiptRequestListener(context: Context?) :
        SKM_API.BaseAPIListener<GiftReceiptInfo>(context!!, GiftReceiptInfo::class.java, true) {
        override fun onRequestFailure(throwable: Throwable) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss()
            }
            super.onRequestFailure(throwable)
        }

        /**
         * Does not call super, so only the progress dialog is closed here.
         */
        override fun onResultRequestSuccessDataFailed(result: String) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss()
            }
        }

        override fun onResultRequestSuccess(trans: GiftReceiptInfo) {
            if (this.isSuccessRC()) {
                // A null or empty receipt list ends the flow with the empty-receipt message shown
                // through the base listener's dialog.
                if (trans.receipts == null || trans.receipts.isEmpty()) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss()
                    }
                    this.message = getString(R.string.empty_unRedeem_receipt)
                    showRequestDialog()
                } else {
                    // pass the raw <T5542> receipt block on to the next request
                    val startPosition = resultDecode.indexOf("<T5542>")
                    val endPosition = resultDecode.lastIndexOf("</T5542>")
                    val receiptStr = resultDecode.substring(startPosition, endPosition + 8)
                    when (giftType) {
                        0, 1 -> performGetGiftAndBalanceRequest(trans, receiptStr)

                        2 -> performGetCreditCardGiftAndBalanceRequest(
                            trans,
                            receiptStr
                        )
                    }
                }
            }
        }
    }

    private fun performGetGiftAndBalanceRequest(
        trans: GiftReceiptInfo,
        receiptStr: String
    ) {
        val request =
            SKM_API.GetGiftAndBalanceRequest(this, storeInfo!!.storeID, receiptStr)
        // The request parameters are saved to preferences before the call is sent, so they are
        // stored even if the call then fails.
        mPref.saveReversal(request.params)
        SkmApi.callUmall(
            request,
            GetGiftAndBalanceRequestListener(this, trans)
        )
    }

    private fun performGetCreditCardGiftAndBalanceRequest(
        trans: GiftReceiptInfo,
        receiptStr: String
    ) {
        val request =
            SKM_API.GetCreditCardGiftAndBalanceRequest(this, storeInfo!!.storeID, receiptStr)
        mPref.saveReversal(request.params)
        SkmApi.callUmall(request, GetGiftAndBalanceRequestListener(this, trans))
    }

    private inner class GetGiftAndBalanceRequestListener(
        context: Context?,
        private val giftReceiptInfo: GiftReceiptInfo
    ) : SKM_API.BaseAPIListener<GiftList>(context!!, GiftList::class.java, true) {
        /**
         * When the user taps the result dialog, CouponMainActivity opens 100 ms later through the
         * shared handler.
         */
        init {
            setDialogOnClickListener { _, _ ->
                mHandler.postDelayed({
                    CouponMainActivity.launch(this@CouponExchangeActivity)
                }, 100)
            }
        }

        override fun onRequestFailure(throwable: Throwable) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss()
            }
            super.onRequestFailure(throwable)
        }

        override fun onResultRequestSuccessDataFailed(result: String) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss()
            }
        }

        /**
         * Closes the progress dialog opened for the first request, which stayed up across both
         * calls.
         */
        override fun onResultRequestSuccess(trans: GiftList) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss()
            }
            if (this.isSuccessRC()) {
                // Gift types 0 and 2 send "C" and type 1 sends "P", together with the receipts
                // from the first call and the store ID.
                when (giftType) {
                    0 -> RedeemListActivity.launch(
                        this@CouponExchangeActivity,
                        trans, "C", giftReceiptInfo, storeInfo!!.storeID
                    )

                    1 -> RedeemListActivity.launch(
                        this@CouponExchangeActivity,
                        trans, "P", giftReceiptInfo, storeInfo!!.storeID
                    )

                    2 -> RedeemListActivity.launch(
                        this@CouponExchangeActivity,
                        trans, "C", giftReceiptInfo, storeInfo!!.storeID
                    )
                }
            }
        }
    }

    private fun showInfoFrame(showFrame: Boolean) {
        // The content view carries its OutInAnimate as its tag, so later calls reuse one animator.
        // Only the first call, or a call after the tag is lost, inflates the layout and builds a
        // new one.
        var mInfoContent = bindingCouponExchangeActivity.vgInfo.findViewById<View?>(R.id.info_content)

        var infoContentOutInAnimate: OutInAnimate? = null
        if (mInfoContent != null && mInfoContent.getTag() != null) {
            infoContentOutInAnimate = mInfoContent.getTag() as OutInAnimate
        } else {
            mInfoContent =
                layoutInflater.inflate(R.layout.coupon_info, bindingCouponExchangeActivity.vgInfo, false)
            infoContentOutInAnimate = OutInAnimate(
                mInfoContent,
                bindingCouponExchangeActivity.vgInfo, OutInAnimate.Condition.TOP_HIDE, 250
            )
            // Tapping the mask acts like the "known" text, so the frame closes and the navbar
            // icons come back together.
            infoContentOutInAnimate.setOnMaskListener(object : OutInAnimate.OnMaskListener {
                override fun onMaskClick(v: View?) {
                    bindingCouponExchangeActivity.navbar.getRightTextView().performClick()
                }
            })
            mInfoContent.setId(R.id.info_content)
            mInfoContent.setTag(infoContentOutInAnimate)
        }

        infoContentOutInAnimate.openDelay(100)
        if (showFrame) {
            infoContentOutInAnimate.openDelay(100)
        } else {
            infoContentOutInAnimate.hide()
        }
    }

    /**
     * Dismisses a still-open progress dialog so it does not outlive its activity window.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (progressDialog.isShowing()) {
            progressDialog.dismiss()
        }
    }

    companion object {
        private const val TAG = "CouponExchangeActivity"
        const val DAY_SHOPPING_STORE: String = "DayShoppingStore"
        /**
         * These constants match the literal row indices used in onListItemClick and
         * onActivityResult.
         */
        private const val TODAY_STORE_CHOOSE = 3
        private const val COUPON_CHOOSE = 4
        private const val COUPON_CURRENT_ACTIVITY = 1

        @JvmStatic
        fun launch(activity: Activity, storeList: StoreList?) {
            val intent = Intent(activity, CouponExchangeActivity::class.java)
            intent.putExtra(DAY_SHOPPING_STORE, Gson().toJson(storeList))
            activity.startActivity(intent)
        }

        @JvmStatic
        fun launch(activity: Activity, storeList: StoreList?, clearTop: Boolean) {
            val intent = Intent(activity, CouponExchangeActivity::class.java)
            intent.putExtra(DAY_SHOPPING_STORE, Gson().toJson(storeList))
            if (clearTop) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            activity.startActivity(intent)
        }
    }
}
