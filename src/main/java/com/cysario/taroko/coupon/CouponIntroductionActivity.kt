/*
 * Shows a deal's introduction text and lets the user claim the deal as a zero-amount order in two
 * network steps. The claim button, or a store picked in SkmpayListDialog when the product has more
 * than one combo deal, yields a bid. call_GetSkmDealDataForCheckout fetches checkout data for it,
 * receiveGetSkmDealDataForCheckout checks how many the user may still buy, and callZeroPay sends
 * the order that zeroPayMakeOrder builds. Both requests go through the shared mPaymentLoader, and
 * both replies reach the one ZeroPayCreateOrderListener, which routes them by API name. Each
 * request first reuses or refreshes the stored access token and then shows the shared
 * progressDialog, which the listener cancels on every reply or failure.
 */
package com.cysario.taroko.coupon

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cysario.taroko.common.BaseDataModelLoader
import com.cysario.taroko.common.BaseOnResponseListener
import com.cysario.taroko.common.model.BaseCmdResponse
import com.cysario.taroko.common.util.PreferenceUtil
import com.cysario.taroko.common.util.SysApplication
import com.cysario.taroko.member.MemberLoader
import com.cysario.taroko.network.AccessToken
import com.cysario.taroko.pay.PaymentLoader
import com.cysario.taroko.pay.model.DeliveryInfo
import com.cysario.taroko.pay.model.GetDealDataForCheckoutData
import com.cysario.taroko.pay.model.GetSkmDealDataForCheckoutRequest
import com.cysario.taroko.pay.model.GetSkmDealDataForCheckoutResponse
import com.cysario.taroko.pay.model.Payment
import com.cysario.taroko.pay.model.ZeroPayCreateOrderRequest
import com.cysario.taroko.pay.model.ZeroPayCreateOrderResponse
import com.cysario.taroko.product.ProductActivity
import com.cysario.taroko.product.model.ProductDetail
import com.cysario.taroko.skmpay.SkmPayUtility
import com.cysario.taroko.skmpay.SkmpayListDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.databinding.CysarioActivityCouponIntroductionBinding

class CouponIntroductionActivity : BaseActivity() {
    private lateinit var bindingCouponIntroductionActivity: CysarioActivityCouponIntroductionBinding

    private var mAccessToken: AccessToken? = null
    private var mProduct: ProductDetail? = null
    /**
     * Holds one entry per combo deal, in the same order as mProduct.comboDeals, so a dialog
     * position is also a combo index; it stays null when the product has no combo deals.
     */
    var mStoreItems: Array<SkmpayListDialog.Item?>? = null
    private var progressDialog: ProgressDialog? = null
    private var mPaymentLoader: PaymentLoader? = null
    private var listener: ZeroPayCreateOrderListener? = null
    /**
     * The picked position indexes comboDeals directly because mStoreItems was built in the same
     * order; a position at or past the end of the list is ignored.
     */
    var mOnClickStoreItem: SkmpayListDialog.EventCB =
        SkmpayListDialog.EventCB { position: Int ->
            if (position < mProduct!!.comboDeals.size) {
                val comboDeals = mProduct!!.comboDeals
                val bid = comboDeals[position].bid
                call_GetSkmDealDataForCheckout(bid)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before navBarInit, and the progress dialog and loader are set up
        // before any click can start a request.
        bindingCouponIntroductionActivity =
            CysarioActivityCouponIntroductionBinding.inflate(layoutInflater)
        setContentView(bindingCouponIntroductionActivity.root)
        navBarInit("索取優惠")
        progressDialogInit(this)
        initLoader()
        val extras = intent.extras
        // Without extras, nothing is read, the claim button gets no click listener and the
        // activity is not added to SysApplication.
        if (extras != null) {
            val introduction = extras.getString(EXTRA_INTRODUCTION)
            mProduct = extras.getParcelable("EXTRA_DealByBid")
            // Concatenating with an empty string means a missing introduction extra is shown as
            // the text null.
            bindingCouponIntroductionActivity.tvIntroduction.text = "" + introduction
            if (mProduct != null && mProduct!!.comboDeals != null && !mProduct!!.comboDeals.isEmpty()) {
                mStoreItems = arrayOfNulls(mProduct!!.comboDeals.size)
                for (i in mStoreItems!!.indices) {
                    val item = SkmpayListDialog.Item()
                    val comboDeals = mProduct!!.comboDeals
                    val combo = comboDeals[i]
                    // An item is enabled only when its combo is neither sold out nor already
                    // ordered; a disabled item gets a parenthesised status suffix, so shop "A"
                    // that is sold out shows as "A(" + status text + ")".
                    item.isEnable = !combo.isSoldOut && !combo.isOrdered
                    val shopName = combo.shopName
                    val soldOutOrOrderedText =
                        if (item.isEnable) "" else "(" + SkmPayUtility.getSoldoutOrOrderedText(
                            combo.isSoldOut,
                            combo.isOrdered,
                            false
                        ) + ")"
                    item.name = shopName + soldOutOrOrderedText
                    mStoreItems!![i] = item
                }
            }
            SysApplication.getInstance().addActivity(this)
            bindingCouponIntroductionActivity.btnCouponGet.setOnClickListener { onClickCouponGetButton() }
        }
    }

    override fun initViews() {}


    /**
     * Handles the checkout-data reply, where code 1000 counts as success. A dealUserCanBuy of zero
     * or less shows the server's canNotBuyMessage, or a fixed message when that is empty, and
     * stops; a positive value goes on to place the order. A success with null data does nothing
     * further.
     */
    private fun receiveGetSkmDealDataForCheckout(resp: BaseCmdResponse) {
        if (resp.code == 1000) {
            val res = resp as GetSkmDealDataForCheckoutResponse
            val dealData = res.data
            if (dealData != null) {
                val checkoutData = dealData.checkoutData

                val dealAvailableQuantity = checkoutData.dealUserCanBuy
                if (dealAvailableQuantity <= 0) {
                    val message = checkoutData.canNotBuyMessage
                    if (!message.isNullOrEmpty()) {
                        AlertDialog.Builder(this)
                            .setTitle("")
                            .setMessage("" + message)
                            .setNegativeButton(R.string.confirm, null)
                            .setCancelable(false)
                            .create().show()
                    } else {
                        AlertDialog.Builder(this)
                            .setTitle("")
                            .setMessage("購買已達最大數量，無法再購買")
                            .setNegativeButton(R.string.confirm, null)
                            .setCancelable(false)
                            .create().show()
                    }
                } else {
                    callZeroPay(checkoutData)
                }
            }
        } else {
            // On failure the server message is shown, and confirming closes this activity.
            val builder = androidx.appcompat.app.AlertDialog.Builder(this)
            builder.setTitle(R.string.point_exchange_failed_dialog_title)
            builder.setMessage(resp.message)
            builder.setPositiveButton(R.string.confirm) { dialog, i ->
                finish()
                dialog.dismiss()
            }
            builder.setCancelable(false)
            builder.show()
        }
    }

    /**
     * Sets up the title bar; its back button simply finishes the activity.
     */
    fun navBarInit(title: String) {
        bindingCouponIntroductionActivity.navbar.setTitle(title)
        bindingCouponIntroductionActivity.navbar.setSubTitleVisible(false)
        bindingCouponIntroductionActivity.navbar.setBackBtnListener {
            finish()
        }
        bindingCouponIntroductionActivity.navbar.setRightIconVisible(false)
    }

    private fun initLoader() {
        // One listener instance is kept so onPause and onResume can remove and re-add the same
        // object on the loader.
        listener = ZeroPayCreateOrderListener(this, false)

        mPaymentLoader = PaymentLoader.getInstance().createPaymentRestClient()
        mPaymentLoader!!.addOnDataLoadedListener(listener)
    }

    /**
     * The spinner is not cancellable, so the user cannot dismiss it while a request is in flight;
     * it is shown after each request is issued and cancelled by the listener.
     */
    private fun progressDialogInit(context: Context) {
        progressDialog = ProgressDialog(context)
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog!!.setCancelable(false)
    }

    /**
     * Reads the token saved in preferences; callers compare its expiredTime with
     * System.currentTimeMillis, so it is read as epoch milliseconds.
     */
    fun getAccessToken(context: Context): AccessToken {
        return PreferenceUtil.getInstance(context).accessToken
    }

    /**
     * Serves both payment APIs. A reply whose requestedApiName matches neither string only cancels
     * the progress dialog.
     */
    private inner class ZeroPayCreateOrderListener(context: Context, isDialogShown: Boolean) :
        BaseOnResponseListener<BaseCmdResponse>(context, isDialogShown) {
        override fun onDataLoaded(
            dataLoader: BaseDataModelLoader,
            response: BaseCmdResponse, requestedApiName: String
        ) {
            progressDialog!!.cancel()

            if ("get_skm_deal_data_for_checkout" == requestedApiName) {
                receiveGetSkmDealDataForCheckout(response)
            } else if ("zero_pay_create_order" == requestedApiName) {
                // The cast relies on the loader delivering a ZeroPayCreateOrderResponse for this
                // API name. Non-null data is treated as success; null data shows the same failure
                // dialog as a network error.
                val zeroPayCreateOrderResponse = response as ZeroPayCreateOrderResponse
                if (zeroPayCreateOrderResponse.data != null) {
                    androidx.appcompat.app.AlertDialog.Builder(this@CouponIntroductionActivity)
                        .setTitle("兌換成功")
                        .setMessage("請至我的優惠券領取")
                        .setPositiveButton("立即領取") { dialog, which ->
                            CouponActivity.launch(this@CouponIntroductionActivity)
                            dialog.dismiss()
                            this@CouponIntroductionActivity.finish()
                        }.show()
                } else {
                    val builder = androidx.appcompat.app.AlertDialog.Builder(this@CouponIntroductionActivity)
                    builder.setTitle("兌換失敗")
                        .setMessage("「網路連線」暫時異常")
                        .setPositiveButton("請稍候再試") { dialogInterface, i ->
                            val intent =
                                Intent(this@CouponIntroductionActivity, ProductActivity::class.java)
                            // With CLEAR_TOP, if a ProductActivity is already in the task, every
                            // activity above it, this one included, is cleared and that instance
                            // is brought forward.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            this@CouponIntroductionActivity.startActivity(intent)
                            dialogInterface.dismiss()
                        }.show()
                }
            }
        }

        /**
         * Called on transport errors for either API; the progress dialog is cancelled first so the
         * failure dialog is not left behind a spinner.
         */
        override fun onFailToLoadData(error: Throwable, requestedApiName: String) {
            progressDialog!!.cancel()
            val builder = androidx.appcompat.app.AlertDialog.Builder(context)
            builder.setTitle("兌換失敗")
                .setMessage("「網路連線」暫時異常")
                .setPositiveButton("請稍候再試") { dialogInterface, i ->
                    val intent =
                        Intent(this@CouponIntroductionActivity, ProductActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    this@CouponIntroductionActivity.startActivity(intent)
                    dialogInterface.dismiss()
                }.show()
        }
    }


    override fun onDestroy() {
        // The loader is released only here, while the listener is detached in onPause, so it
        // exists for the whole life of the activity.
        mPaymentLoader!!.release()
        super.onDestroy()
    }

    override fun onPause() {
        // While paused the listener is detached, so replies that arrive then do not reach it. The
        // spinner is dismissed so it does not outlive the visible window.
        mPaymentLoader!!.removeOnDataLoadedListener(listener)
        if (progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Re-attaches the same listener that onPause removed, and that initLoader registered once
        // before the first resume.
        mPaymentLoader!!.addOnDataLoadedListener(listener)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    fun callZeroPay(checkoutData: GetDealDataForCheckoutData) {
        mAccessToken = getAccessToken(this)
        // A token counts as expired when expiredTime is at or before now; for example, an
        // expiredTime equal to the current millisecond triggers a refresh. On refresh, the token
        // is re-read from preferences inside the callback and the order is sent from there, so the
        // progress dialog appears only after the request is issued.
        if (mAccessToken == null || mAccessToken!!.expiredTime <= System.currentTimeMillis()) {
            MemberLoader.getInstance().refreshAccessToken(
                { _, _ ->
                    mAccessToken = getAccessToken(this)
                    mPaymentLoader!!.zeroPayMakeOrder(
                        zeroPayMakeOrder(checkoutData),
                        mAccessToken
                    )
                    progressDialog!!.show()

                },
                "refresh_token"
            )
        } else {
            mPaymentLoader!!.zeroPayMakeOrder(zeroPayMakeOrder(checkoutData), mAccessToken)
            progressDialog!!.show()
        }
    }

    fun call_GetSkmDealDataForCheckout(bid: String?) {
        mAccessToken = getAccessToken(this)
        // Same token check and refresh-then-send pattern as callZeroPay, here for the
        // checkout-data request keyed by bid.
        if (mAccessToken == null || mAccessToken!!.expiredTime <= System.currentTimeMillis()) {
            MemberLoader.getInstance().refreshAccessToken(
                { _, _ ->
                    mAccessToken = getAccessToken(this)
                    mPaymentLoader!!.getSkmDealDataForCheckout(
                        GetSkmDealDataForCheckoutRequest(bid),
                        mAccessToken
                    )
                    progressDialog!!.show()
                },
                "refresh_token"
            )
        } else {
            mPaymentLoader!!.getSkmDealDataForCheckout(
                GetSkmDealDataForCheckoutRequest(bid),
                mAccessToken
            )
            progressDialog!!.show()
        }
    }


    private fun onClickCouponGetButton() {
        // Logs the click under the store analytics event with the deal name before any request
        // starts.
        sendToFirebaseAnalyticsByType(
            getString(R.string.analytics_product_at_store),
            getString(R.string.analytics_click_buy_step2),
            mProduct!!.dealName
        )

        if (mStoreItems != null && mStoreItems!!.isNotEmpty()) {
            // The picker dialog is used only when there are two or more store items; with exactly
            // one, the code falls through and uses that combo's bid directly.
            if (mStoreItems!!.size > 1) {
                SkmpayListDialog.newInstance(
                    mOnClickStoreItem,
                    mStoreItems!!,
                    getString(R.string.skmpay_ec_select_bid)
                )
                    .show(supportFragmentManager, "StoreListDialog")
                return
            }
        }
        // Uses the first combo's bid when combos exist, otherwise the product's own bid.
        val bid: String? = if (mProduct!!.comboDeals.size > 0) {
            val comboDeals = mProduct!!.comboDeals
            comboDeals[0].bid
        } else {
            mProduct!!.bid
        }
        call_GetSkmDealDataForCheckout(bid)
    }

    private fun zeroPayMakeOrder(checkoutData: GetDealDataForCheckoutData?): ZeroPayCreateOrderRequest {
        // The store comes from the first entry of checkoutData.stores, or ZERO_STORE_GUID when
        // there are none; the same value is used for both the delivery store and the selected
        // store.
        val storeGuid =
            if (checkoutData == null || checkoutData.stores.size == 0) ZERO_STORE_GUID else checkoutData.stores[0].storeGuid
        // Delivery details are fixed: quantity 1, no freight, points or cash, delivery type 1, pay
        // type 1, seller type 3, and an e-invoice of type "2".
        val deliveryInfo = DeliveryInfo()
            .withWriteAddress("")
            .withWriteZipCode("")
            .withFreight(0)
            .withWriteName("")
            .withPhone("")
            .withPayType(1)
            .withQuantity(1)
            .withBonusPoints(0)
            .withPayEasyCash(0)
            .withSCash(0)
            .withNotes("")
            .withSellerType(3)
            .withIsForFriend(false)
            .withFriendName("")
            .withFriendEMail("")
            .withToFriendNote("")
            .withDeliveryDateString("")
            .withDeliveryTimeString("")
            .withGenus("")
            .withMemberDeliveryID(-1)
            .withWriteBuildingGuid(ZERO_GUID)
            .withWriteShortAddress("")
            .withDeliveryType(1)
            .withReceiptsType(0)
            .withInvoiceType("2")
            .withIsEinvoice(true)
            .withStoreGuid(storeGuid)
            .withDiscountCode("")
            .withEntrustSell(0)
            .withIsPaidByTravelcard(false)
        // The payment is a fixed single item with amount 0 and no card or ATM data, tied to the
        // deal through its business hour guid, which is set to the checkout bid.
        val payment = Payment()
            .withTicketId("")
            .withTransactionId("")
            .withOrderGuid(ZERO_GUID)
            .withSessionId("")
            .withPezId("")
            .withBusinessHourGuid(checkoutData!!.bid)
            .withDeliveryInfo(deliveryInfo)
            .withDeliveryCharge(0)
            .withQuantity(1)
            .withAmount(0)
            .withBCash(0)
            .withSCash(0)
            .withPCash(0)
            .withDiscountCode("0")
            .withSelectedStoreGuid(storeGuid)
            .withItemOptions("|#|1")
            .withDonationReceiptsType(0)
            .withPaymentAPIProvider(0)
            .withIsItem(false)
            .withIsPaidByATM(false)
            .withIsShoppingCart(false)
            .withCreditcardNumber("")
            .withCreditcardSecurityCode("")
            .withCreditcardExpireMonth("00")
            .withCreditcardExpireYear("00")
            .withATMAccount("")
            .withAddressInfo("")
            .withReferenceId("")

        // Wraps the payment with device type 1.
        return ZeroPayCreateOrderRequest()
            .withDeviceType(1)
            .withPayment(payment)
    }

    /**
     * Logs one event named str1 whose bundle holds a single string parameter, keyed by str2 and
     * set to content.
     */
    private fun sendToFirebaseAnalyticsByType(str1: String, str2: String, content: String) {
        Bundle().apply {
            putString(str2, content)
        }.run {
            FirebaseAnalytics.getInstance(this@CouponIntroductionActivity).logEvent(str1, this)
        }
    }

    companion object {
        protected var TAG = "CouponIntroductionActivity"

        private const val EXTRA_SIMPLENAME = "simpleName"
        /**
         * The intent extra key under which callers pass the introduction text read in onCreate.
         */
        private const val EXTRA_INTRODUCTION = "introduction"
        private const val ZERO_STORE_GUID = "00000000-0000-0000-0000-000000000000"
        private const val ZERO_GUID = "00000000-0000-0000-0000-000000000000"
    }

}
