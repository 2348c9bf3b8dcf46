/*
 * Shows the gifts of one gift type that the user can redeem, along with a summary of their
 * receipts, and runs the redeem or back-out flow. The launch method serialises the gift list, gift
 * type, receipt info and store id into intent extras, and initViews reads them back to build the
 * InfoAdapter rows. Confirm sends a redeem request. On success, that listener sends an advice
 * request, whose listener then opens RedeemSuccessActivity. Back and cancel send a reversal when
 * one is stored, then fetch the store list and open CouponExchangeActivity. Each request shows the
 * shared progress dialog, and its listener dismisses it.
 */
package com.ixletia.taroko.coupon

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.Html
import android.view.View
import com.cysario.taroko.CysarioMainActivity
import com.google.gson.Gson
import com.ixletia.taroko.Preferences
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.InfoAdapter
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.ActivityRedeemListBinding
import com.ixletia.taroko.model.GiftInfo
import com.ixletia.taroko.model.GiftList
import com.ixletia.taroko.model.GiftReceiptInfo
import com.ixletia.taroko.model.GiftRedeemInfo
import com.ixletia.taroko.model.ReceiptList
import com.ixletia.taroko.model.RedeemResponse
import com.ixletia.taroko.model.StoreList
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi
import com.ixletia.taroko.network.Trans
import com.ixletia.taroko.receipt.ReceiptScannerActivity
import java.util.Date

class RedeemListActivity : BaseActivity() {

    /**
     * This no-argument Handler is bound to the looper of the thread that creates the activity.
     * Error-dialog listeners use it to post a CouponMainActivity launch 100 ms after the dialog is
     * clicked.
     */
    private val mHandler = Handler()

    private var giftType: String? = null
    /**
     * These are the entries of giftList whose giftType equals giftType. The displayed gift rows
     * and the redeem request are both built from this list, so they always match.
     */
    private var newGiftInfos: MutableList<GiftInfo>? = null
    private var color_gray: Int = 0
    private var giftList: GiftList? = null

    private var storeId: String? = null
    /**
     * Starts as the receipt info from the intent. The redeem response replaces it, and that value
     * is then passed on to RedeemSuccessActivity and CouponReceiptListActivity.
     */
    private var giftReceiptInfo: GiftReceiptInfo? = null

    /**
     * Rows appear in this order: a label, then the gift rows and a hint row (or one empty row),
     * then a label, a button, and three receipt slots starting at receiptPosition.
     */
    private var list: ArrayList<InfoAdapter.AdapterData>? = null
    private var adapter: InfoAdapter? = null

    private var progressDialog: ProgressDialog? = null
    private var mPref: Preferences? = null

    private lateinit var bindingRedeemListActivity: ActivityRedeemListBinding

    /**
     * The hardware back key goes through cancel, so any stored reversal is sent before leaving.
     */
    override fun onBackPressed() {
        cancel()
    }

    override fun initViews() {
        val binding = ActivityRedeemListBinding.inflate(layoutInflater)
        bindingRedeemListActivity = binding
        val root = binding.root
        setContentView(root)

        mPref = Preferences.getPreferences(applicationContext)

        // init data
        val gson = Gson()
        giftList = gson.fromJson(intent.getStringExtra(GIFT_LIST), GiftList::class.java)
        giftType = intent.getStringExtra(GIFT_TYPE)
        giftReceiptInfo = gson.fromJson(intent.getStringExtra(UNREDEEMED_GIFT_RECEIPT),
                GiftReceiptInfo::class.java)
        storeId = intent.getStringExtra(STORE_ID)
        color_gray = resources.getColor(R.color.gray)

        // init UI
        binding.navbar.setTitle(R.string.exchange_coupon)
        binding.navbar.rightImageView.setImageResource(R.drawable.ic_home)
        // Unlike back, the home icon does not call cancel, so no reversal or store request is sent
        // here.
        binding.navbar.rightImageView.setOnClickListener { v ->
            CysarioMainActivity.launchAsClickHomeIcon(this@RedeemListActivity)
            finish()
        }
        binding.navbar.setBackBtnListener(View.OnClickListener {
            cancel()
        })

        progressDialog = Utility.newCommonProgressDialog(this)

        list = ArrayList()
        // 可兌換禮品
        list!!.add(
                InfoAdapter.AdapterData.newLabelText(
                        getString(R.string.current_can_redeem_gift))
        )
        // The list is created before filtering, so it is never null afterwards. It is only empty
        // when no gift matches giftType.
        newGiftInfos = ArrayList()
        if (giftList?.giftInfos != null) {
            for (giftInfo in giftList!!.giftInfos!!) {
                if (giftInfo.giftType == giftType) {
                    newGiftInfos?.add(giftInfo)
                }
            }
        }
        // The title formatter is chosen once by type. For "C", a gift named X with coupon amount
        // 500 gives red_money_str filled with X and "500". For "P", the maximum redeem amount is
        // used instead. Any other type shows just the name.
        val getGiftNameString: GetGiftNameString
        if (giftType == "C") {
            getGiftNameString = GetGiftNameString {
                getString(R.string.red_money_str, it.giftName,
                        it.getCouponAmount().toString())
            }
        } else if (giftType == "P") {
            getGiftNameString = GetGiftNameString {
                getString(R.string.red_point_str, it.giftName,
                        it.getMaxGiftRedeemAmount().toString())
            }
        } else {
            getGiftNameString = GetGiftNameString { it.giftName }
        }
        // Because newGiftInfos is non-null at this point, this test is true exactly when at least
        // one gift matched.
        if (newGiftInfos?.isEmpty() != true) {
            for (giftInfo in newGiftInfos!!) {
                // The difference line appears only when the difference is positive. For example,
                // 200 gives redeemed_difference with "200", while 0 or a negative value leaves the
                // fourth line null.
                val difference = giftInfo.getDifference()
                val diff = if (difference > 0) getString(R.string.redeemed_difference,
                        difference.toString()) else null
                list!!.add(
                        InfoAdapter.AdapterData.newTitleContent(
                                arrayOf(
                                        Html.fromHtml(getGiftNameString.getGiftNameString(giftInfo)),
                                        getString(R.string.cumulative) + getString(
                                                R.string.money_str,
                                                giftInfo.getAmountBeforeRedeem().toString()
                                        ),
                                        giftInfo.durationName,
                                        diff
                                ), R.drawable.skm_icon_list,
                                InfoAdapter.LineType.INNER_LINE,
                                false
                        )
                )
            }
            // The grey hint row closes the gift section and is drawn with a bottom line.
            val hint = getString(R.string.redeemed_receipt_hint)
            list!!.add(
                    InfoAdapter.AdapterData.newDisabledEditText(
                            hint, R.drawable.img_present_hint,
                            InfoAdapter.LineType.BOTTOM_LINE, "", color_gray, -1
                    )
            )
        } else {
            // 無可換禮品header
            list!!.add(
                    InfoAdapter.AdapterData.newDisabledEditText(
                            getString(R.string.empty_object), R.drawable.img_present_hint,
                            InfoAdapter.LineType.TWO_LINE, ""
                    )
            )
            // With no matching gifts, confirm stays disabled, so this screen never sends an empty
            // redeem list.
            binding.btnConfirm.isEnabled = false
        }

        // 累積回饋資訊header
        list!!.add(
                InfoAdapter.AdapterData.newLabelText(
                        getString(R.string.cumulative_receipt_info)
                )
        )
        // 累積回饋資訊按鈕
        list!!.add(
                InfoAdapter.AdapterData.newButton(
                        getString(R.string.backend), R.drawable.img_service_addred,
                        InfoAdapter.LineType.TWO_LINE
                ) { ReceiptScannerActivity.launchForResult(this@RedeemListActivity) }
        )
        // save the position to update the list when update gift receipt
        receiptPosition = list!!.size
        // receiptPosition was taken before these three hidden rows were added, so it is the index
        // of the first one. For example, with two gifts the rows are label 0, gifts 1–2, hint 3,
        // label 4, button 5, so the slots sit at 6, 7 and 8.
        list!!.add(InfoAdapter.AdapterData.newHide()) // unredeemed gift receipt
        list!!.add(InfoAdapter.AdapterData.newHide()) // unredeemed gift total
        list!!.add(InfoAdapter.AdapterData.newHide()) // receipt info

        // The adapter shares the same list object, so replacing entries with set followed by
        // notifyDataSetChanged updates the rows on screen.
        adapter = InfoAdapter(this, list)
        binding.allGiftList.adapter = adapter
        // Fills or hides the three slots from the receipt info passed in the intent.
        updateUnredeemedGiftReceipt(giftReceiptInfo)

        // Unlike cancel(), this button sends a reversal request whether or not one is stored, and
        // then returns to CouponMainActivity.
        binding.btnCancel.setOnClickListener { backCouponMain() }
        binding.btnConfirm.setOnClickListener { confirm() }
        binding.allGiftList.setOnItemClickListener { _, _, position, _ -> onListItemClick(position) }
    }

    /**
     * Overwrites the three slots at receiptPosition. When there are receipts, it writes the
     * receipt count, the sum of transactionInfo_Income, and a clickable detail row; otherwise it
     * hides all three. For example, incomes of 300 and 450 show a count of 2 and a total of 750.
     */
    private fun updateUnredeemedGiftReceipt(trans: GiftReceiptInfo?) {
        val receipts = trans!!.receipts
        // unused receipt
        if (receipts?.isEmpty() == false) {
            list!!.set(receiptPosition, InfoAdapter.AdapterData.newDisabledEditText(
                    getString(R.string.receipt_count), R.drawable.img_present_invoicen,
                    InfoAdapter.LineType.INNER_LINE,
                    Html.fromHtml(getString(R.string.receipt_unit_red,
                            receipts.size.toString())), color_gray)
            )
            // total
            var total = 0
            for (receipt in receipts) {
                total += receipt.transactionInfo_Income
            }
            list!!.set(receiptPosition + 1, InfoAdapter.AdapterData.newDisabledEditText(
                    getString(R.string.cumulative_receipt_amount), R.drawable.img_present_invoicep,
                    InfoAdapter.LineType.INNER_LINE,
                    Html.fromHtml(getString(R.string.red_money_str,
                            "", total.toString())),
                    color_gray)
            )
            // receipt info
            list!!.set(receiptPosition + 2, InfoAdapter.AdapterData.newDetail(
                    getString(R.string.cumulative_receipt_info), R.drawable.img_present_invoice,
                    InfoAdapter.LineType.BOTTOM_LINE, true)
            )
        } else {
            // A null or empty receipts list hides the whole receipt block, and the detail row then
            // cannot be tapped.
            list!!.set(receiptPosition, InfoAdapter.AdapterData.newHide())
            list!!.set(receiptPosition + 1, InfoAdapter.AdapterData.newHide())
            list!!.set(receiptPosition + 2, InfoAdapter.AdapterData.newHide())
        }
        adapter!!.notifyDataSetChanged()
    }

    fun backCouponMain() {
        performReversalRequestAndBackCouponMain()
    }

    /**
     * A stored reversal is sent first, and its listener goes on to the store request. Without one,
     * the store request is sent directly. Both paths end in CouponExchangeActivity on success.
     */
    fun cancel() {
        if (mPref!!.reversal != null) {
            performReversalRequest()
        } else {
            performGetDayShoppingStoreRequest()
        }
    }

    /**
     * Each matching gift is wrapped with a timestamp that is formatted separately for each item.
     * The request carries the store id and the sessionID from giftList. Its params are captured
     * before the call so the listener can reuse them for the advice request and store them.
     */
    fun confirm() {
        progressDialog!!.show()
        val giftRedeemInfos = ArrayList<GiftRedeemInfo>()
        for (info in newGiftInfos!!) {
            val dateString = Utility.formatSKMTime(Date())
            val giftRedeemInfo = GiftRedeemInfo(info, dateString)
            giftRedeemInfos.add(giftRedeemInfo)
        }
        val request = SKM_API.RedeemGiftRequest(
                this, storeId, giftRedeemInfos,
                giftList!!.sessionID
        )
        val params = request.getParams()
        SkmApi.callUmall(request, RedeemGiftRequestListener(this, params))
    }

    /**
     * Sends the advice request built from the redeem params and the token from the redeem
     * response.
     */
    fun performVerifyRequest(params: Map<String, String>, magicToken: String?) {
        val request = SKM_API.AdviceRequest(
                this, params,
                magicToken
        )
        SkmApi.callUmall(request, VerifyRequestListener(this))
        progressDialog!!.show()
    }

    /**
     * Only the receipt detail row, the third slot, responds to a tap. It opens the receipt list
     * for the current giftReceiptInfo.
     */
    fun onListItemClick(position: Int) {
        if (position == receiptPosition + 2) {
            CouponReceiptListActivity.launch(this, giftReceiptInfo)
        }
    }

    private fun performReversalRequest() {
        val request = SKM_API.ReversalRequest(this, mPref!!.reversal)
        SkmApi.callUmall(request, ReversalRequestListener(this))
        progressDialog!!.show()
    }


    private fun performGetDayShoppingStoreRequest() {
        val request = SKM_API.GetDayShoppingStoreRequest(this)
        SkmApi.callUmall(request, GetDayShoppingStoreRequestListener(this))
        progressDialog!!.show()
    }

    private fun performReversalRequestAndBackCouponMain() {
        val request = SKM_API.ReversalRequest(this, mPref!!.reversal)
        SkmApi.callUmall(request, ReversalRequestAndBackCouponMainListener(this))
        progressDialog!!.show()
    }

    /**
     * When the receipt scanner returns RESULT_OK, the screen leaves through cancel, so the
     * reversal and store-list chain runs just as it does for back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == ReceiptScannerActivity.ACTIVITY_REQUEST_CODE) {
            cancel()
        }
    }

    /**
     * A dialog still showing when the activity is destroyed would leak its window, so it is
     * dismissed here.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Handles the redeem response and keeps the redeem params for the advice step. Clicking its
     * failure dialog returns the user to CouponMainActivity after 100 ms.
     */
    private inner class RedeemGiftRequestListener(
            context: Context,
            private val params: Map<String, String>
    ) :
            SKM_API.BaseAPIListener<RedeemResponse>(context, RedeemResponse::class.java, true) {

        init {
            setTitle(getString(R.string.redeem_failed))
            setDialogOnClickListener { dialog, which ->
                mHandler.postDelayed({ CouponMainActivity.launch(this@RedeemListActivity) }, 100)
            }
        }

        override fun onRequestFailure(e: Throwable) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            super.onRequestFailure(e)
        }

        /**
         * A result whose data failed only hides the progress dialog, and no navigation follows.
         */
        override fun onResultRequestSuccessDataFailed(result: String) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }

        /**
         * On a successful result code, the stored reversal is dropped, the response becomes the
         * receipt info, and the advice request starts. The progress dialog is deliberately left
         * showing so it carries over into that request. The params are saved as advice until the
         * advice request succeeds.
         */
        override fun onResultRequestSuccess(trans: RedeemResponse) {
            if (isSuccessRC) {
                mPref!!.removeReversal()
                giftReceiptInfo = trans
                performVerifyRequest(params, trans.adviceMagicToken)
                mPref!!.saveAdvice(params)
            } else {
                if (progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
            }
        }
    }

    /**
     * Handles the advice response. Clicking its failure dialog returns the user to
     * CouponMainActivity.
     */
    private inner class VerifyRequestListener(context: Context) :
            SKM_API.BaseAPIListener<Trans>(context, Trans::class.java, true) {

        init {
            setTitle(getString(R.string.redeem_failed))
            setDialogOnClickListener { dialog, which ->
                mHandler.postDelayed({ CouponMainActivity.launch(this@RedeemListActivity) }, 100)
            }
        }

        override fun onRequestFailure(e: Throwable) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            super.onRequestFailure(e)
        }

        override fun onResultRequestSuccessDataFailed(result: String) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }

        /**
         * On success, the saved advice is cleared and RedeemSuccessActivity opens with the gift
         * list, the type, and the redeem response stored in giftReceiptInfo.
         */
        override fun onResultRequestSuccess(trans: Trans) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            if (isSuccessRC) {
                mPref!!.removeAdvice()
                RedeemSuccessActivity.launch(
                        this@RedeemListActivity, giftList,
                        giftType, giftReceiptInfo
                )
            }
        }
    }

    /**
     * Handles the reversal sent by cancel(). A successful result chains into the store request,
     * which then reaches CouponExchangeActivity.
     */
    private inner class ReversalRequestListener(context: Context) :
            SKM_API.BaseAPIListener<ReceiptList>(
                    context, ReceiptList::class.java, true
            ) {

        init {
            setDialogOnClickListener { dialog, which ->
                mHandler.postDelayed({ CouponMainActivity.launch(this@RedeemListActivity) }, 100)
            }
        }

        override fun onRequestFailure(e: Throwable) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            super.onRequestFailure(e)
        }

        override fun onResultRequestSuccessDataFailed(result: String) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }

        override fun onResultRequestSuccess(trans: ReceiptList) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            if (isSuccessRC) {
                performGetDayShoppingStoreRequest()
            }
        }
    }

    /**
     * Passes the returned StoreList to CouponExchangeActivity with the flag true. A non-success
     * result code only hides the progress dialog.
     */
    private inner class GetDayShoppingStoreRequestListener(context: Context) :
            SKM_API.BaseAPIListener<StoreList>(
                    context, StoreList::class.java, true
            ) {

        init {
            setDialogOnClickListener { dialog, which ->
                mHandler.postDelayed({ CouponMainActivity.launch(this@RedeemListActivity) }, 100)
            }
        }

        override fun onRequestFailure(e: Throwable) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            super.onRequestFailure(e)
        }

        override fun onResultRequestSuccessDataFailed(result: String) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }

        override fun onResultRequestSuccess(trans: StoreList) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            if (isSuccessRC) {
                CouponExchangeActivity.launch(
                        this@RedeemListActivity, trans,
                        true
                )
            }
        }
    }

    /**
     * Sends the same reversal as ReversalRequestListener, but a successful result goes to
     * CouponMainActivity instead of fetching stores.
     */
    private inner class ReversalRequestAndBackCouponMainListener(context: Context) :
            SKM_API.BaseAPIListener<ReceiptList>(
                    context, ReceiptList::class.java, true
            ) {

        init {
            setDialogOnClickListener { dialog, which ->
                mHandler.postDelayed({ CouponMainActivity.launch(this@RedeemListActivity) }, 100)
            }
        }

        override fun onRequestFailure(e: Throwable) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            super.onRequestFailure(e)
        }

        override fun onResultRequestSuccessDataFailed(result: String) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }

        override fun onResultRequestSuccess(trans: ReceiptList) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            if (isSuccessRC) {
                CouponMainActivity.launch(this@RedeemListActivity)
            }
        }
    }

    companion object {
        private val TAG = "RedeemListActivity"

        /**
         * These are the intent extra keys. GIFT_LIST and UNREDEEMED_GIFT_RECEIPT hold Gson JSON
         * strings, while the other two hold plain strings.
         */
        const val GIFT_LIST = "GiftList"
        const val GIFT_TYPE = "GiftType"
        const val UNREDEEMED_GIFT_RECEIPT = "unredeemedGiftReceipt"
        const val STORE_ID = "storeId"

        /**
         * Because this lives in the companion, one value is shared by every instance, and each
         * call to initViews overwrites it.
         */
        var receiptPosition: Int = 0

        /**
         * Serialises the gift list and receipt info to JSON so they travel as string extras, and
         * initViews parses them back.
         */
        @JvmStatic
        fun launch(
                activity: Activity,
                giftList: GiftList?,
                giftType: String?,
                giftReceiptInfo: GiftReceiptInfo?,
                storeId: String?
        ) {
            val intent = Intent(activity, RedeemListActivity::class.java)
            val gson = Gson()
            intent.putExtra(GIFT_LIST, gson.toJson(giftList))
            intent.putExtra(GIFT_TYPE, giftType)
            intent.putExtra(UNREDEEMED_GIFT_RECEIPT, gson.toJson(giftReceiptInfo))
            intent.putExtra(STORE_ID, storeId)

            activity.startActivity(intent)
        }
    }
}
