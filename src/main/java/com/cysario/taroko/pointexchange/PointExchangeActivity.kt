/*
 * Runs a point-redemption checkout for one product. It shows the product passed in the launching
 * intent, checks the member's bonus point balance, picks the deal id to redeem, fetches checkout
 * data for it, asks the user to confirm, then places a zero-amount order and reports the result.
 * The exchange button leads to callMemberCardRewardBalance, whose listener calls
 * continueExchangeApi; that either opens a store picker or calls call_GetSkmDealDataForCheckout.
 * PaymentLoader responses arrive in ZeroPayCreateOrderListener, which routes them by API name to
 * receiveGetSkmDealDataForCheckout (then showZeroPayDialog and zeroPayMakeOrder) or to the order
 * result. mProduct, mPaymentLoader, mAccessToken and progressDialog are shared by all these steps:
 * onCreate must create the dialog and loader before any request, and onDestroy detaches and
 * releases the loader.
 */
package com.cysario.taroko.pointexchange

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.cysario.taroko.CysarioMainActivity
import com.cysario.taroko.UiUtility
import com.cysario.taroko.common.BaseDataModelLoader
import com.cysario.taroko.common.BaseOnResponseListener
import com.cysario.taroko.common.CysarioPriceInfo
import com.cysario.taroko.common.model.BaseCmdResponse
import com.cysario.taroko.common.util.PreferenceUtil
import com.cysario.taroko.common.util.SystemUtility
import com.cysario.taroko.coupon.CouponActivity
import com.cysario.taroko.member.MemberLoader
import com.cysario.taroko.network.AccessToken
import com.cysario.taroko.pay.PaymentLoader
import com.cysario.taroko.pay.model.DeliveryInfo
import com.cysario.taroko.pay.model.GetDealDataForCheckoutData
import com.cysario.taroko.pay.model.GetSkmDealDataForCheckoutRequest
import com.cysario.taroko.pay.model.GetSkmDealDataForCheckoutResponse
import com.cysario.taroko.pay.model.Payment
import com.cysario.taroko.pay.model.Store
import com.cysario.taroko.pay.model.ZeroPayCreateOrderRequest
import com.cysario.taroko.pay.model.ZeroPayCreateOrderResponse
import com.cysario.taroko.product.ProductActivity
import com.cysario.taroko.product.model.ProductDetail
import com.cysario.taroko.skmpay.DialogFragment
import com.cysario.taroko.skmpay.DialogFragmentInterface
import com.cysario.taroko.skmpay.SkmPayUtility
import com.cysario.taroko.skmpay.SkmpayListDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.coupon.MyGiftActivity
import com.ixletia.taroko.databinding.CysarioActivityPointExchangeBinding
import com.ixletia.taroko.member.MemberHelper
import com.ixletia.taroko.model.Balance
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi

/**
 * If the intent has extras but any of the product, introduction, image path or date extras is
 * missing, onCreate finishes at once, so later steps can use mProduct with !!.
 */
class PointExchangeActivity : BaseActivity() {
    lateinit var bindingPointExchangeActivity: CysarioActivityPointExchangeBinding
    private lateinit var mApiListener: ZeroPayCreateOrderListener
    /**
     * Created and subscribed in dataLoaderInit, then unsubscribed, released and nulled in
     * onDestroy.
     */
    private var mPaymentLoader: PaymentLoader? = null
    private var context: Context? = null
    private var mProduct: ProductDetail? = null
    /**
     * Reloaded or refreshed before each request, so it only holds the token used by the latest
     * call.
     */
    private var mAccessToken: AccessToken? = null
    /**
     * Shown when a loader request is issued and cancelled by ZeroPayCreateOrderListener on every
     * response or failure.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Has one entry per combo deal, in the same order as mProduct.comboDeals, so a picker position
     * indexes straight into comboDeals. It is only assigned in initView when combo deals exist.
     */
    lateinit var mStoreItems: Array<SkmpayListDialog.Item?>
    var mOnClickStoreItem = SkmpayListDialog.EventCB { position ->
        if (position < mProduct!!.comboDeals.size) {
            call_GetSkmDealDataForCheckout(mProduct!!.comboDeals[position].bid)
        }
    }

    override fun initViews() {
    }

    /**
     * Logs the click, goes back once if any fragment is on the back stack, then starts the balance
     * check that decides whether the exchange can go on.
     */
    fun onClickBtnExchange() {
        sendToFirebaseAnalyticsByType(getString(R.string.analytics_product_at_store),
                getString(R.string.analytics_click_buy_step2), mProduct!!.dealName)

        if (fragmentManager.backStackEntryCount > 0) {
            onBackPressed()
        }

        callMemberCardRewardBalance()
    }

    /**
     * Called only after the balance check passes. It decides which bid to fetch checkout data for.
     */
    fun continueExchangeApi() {
        // mStoreItems is only set when the product has combo deals
        if (this::mStoreItems.isInitialized) {
            // With more than one store the user picks the bid in SkmpayListDialog, whose callback
            // is mOnClickStoreItem. With exactly one store the code falls through and uses
            // comboDeals[0]. Example: 3 combo deals open the picker, 1 uses comboDeals[0].bid, and
            // 0 uses mProduct.bid.
            if (mStoreItems.size > 1) {
                val fragment = SkmpayListDialog.newInstance(
                        mOnClickStoreItem,
                        mStoreItems,
                        getString(R.string.skmpay_ec_select_bid)
                )

                fragment.show(supportFragmentManager, "StoreListDialog")
                return
            }
        }

        val bid: String = if (mProduct!!.comboDeals.size > 0) {
            mProduct!!.comboDeals[0].bid
        } else {
            mProduct!!.bid
        }
        call_GetSkmDealDataForCheckout(bid)
    }

    // 顯示點數折抵確認Dialog
    fun showZeroPayDialog(bid: String?, storeGuid: String?) {
        // The confirmation text embeds mProduct.burningPoint. Only onOk places the order; onCancel
        // just logs analytics.
        val msg = getString(R.string.point_exchange_confirm, mProduct!!.burningPoint)
        SkmPayUtility.ShowTwoButtonDlgHNoTitle(this, msg, object : DialogFragmentInterface.EventsCB {
            override fun onOk() {
                sendToFirebaseAnalyticsByType(getString(R.string.analytics_product_at_store),
                        getString(R.string.analytics_click_alert_confirm), mProduct!!.dealName)

                // Shown before the token check so that it also covers a token refresh. The
                // listener cancels it when zero_pay_create_order answers.
                progressDialog!!.show()
                mAccessToken = PreferenceUtil.getInstance(this@PointExchangeActivity).accessToken
                // A stored token is reused only while expiredTime is still in the future.
                // Otherwise the order is placed inside the refresh callback, using the token
                // passed to that callback.
                if (mAccessToken != null && mAccessToken!!.expiredTime > System.currentTimeMillis()) {
                    mPaymentLoader!!.zeroPayMakeOrder(zeroPayMakeOrder(bid, storeGuid), mAccessToken)
                } else {
                    MemberLoader.getInstance().refreshAccessToken({ accessToken, s ->
                        mAccessToken = accessToken
                        mPaymentLoader!!.zeroPayMakeOrder(zeroPayMakeOrder(bid, storeGuid), mAccessToken)
                    }, "refresh_token")
                }
            }

            override fun onCancel() {
                sendToFirebaseAnalyticsByType(getString(R.string.analytics_product_at_store),
                        getString(R.string.analytics_click_alert_cancel), mProduct!!.dealName)
            }
        }, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingPointExchangeActivity = CysarioActivityPointExchangeBinding.inflate(layoutInflater)
        setContentView(bindingPointExchangeActivity.root)

        bindingPointExchangeActivity.exchangePointNavbar.setSubTitleVisible(false)
        bindingPointExchangeActivity.exchangePointNavbar.setBackBtnIcon(R.drawable.ic_back)

        bindingPointExchangeActivity.exchangePointNavbar.setBackBtnListener {
            onBackPressed()
            finish()
        }
        bindingPointExchangeActivity.exchangePointNavbar.setRightBtnIcon(R.drawable.ic_home)
        bindingPointExchangeActivity.exchangePointNavbar.setRightBtnListener{
            CysarioMainActivity.launchAsClickHomeIcon(this)
        }

        // The Activity is kept as the context for the progress dialog, the loader listener and
        // price formatting.
        context = this
        // Defaults the result to RESULT_OK. Only the gift-certificate success path replaces it
        // with RESULT_CANCELED.
        setResult(Activity.RESULT_OK)
        bindingPointExchangeActivity.exchangePointNavbar.setTitle(getString(R.string.shop_confirm_buy))

        // The dialog and loader are set up before the extras are read, so both exist even when the
        // activity finishes early below.
        progressDialogInit(context!!)
        dataLoaderInit()

        val mExtras = intent.extras
        if (mExtras != null) {
            mProduct = mExtras.getParcelable(EXTRA_DealByBid)

            val introduction = mExtras.getString(EXTRA_INTRODUCTION)
            val img_path = mExtras.getString(EXTRA_IMAGEPATH)
            val duringDate = mExtras.getString(EXRTA_DURING_DATE)

            // All four extras are required to build the view. If any is null the activity finishes
            // and the click listener is never attached.
            if (mProduct != null && introduction != null && img_path != null && duringDate != null) {
                initView(mProduct!!, introduction, img_path, duringDate)
            } else {
                finish()
                return
            }

            // The price info is optional. Without it the price text views keep what initView
            // wrote.
            val mPriceInfo = mExtras.getParcelable<CysarioPriceInfo>(EXRTA_PRICE_INFO)
            if (mPriceInfo != null) {
                UiUtility.setPriceByDiscountType(context, mPriceInfo, bindingPointExchangeActivity.exchangePointPointTextTag1, bindingPointExchangeActivity.exchangePointPointTextTag, bindingPointExchangeActivity.exchangePointPointText, bindingPointExchangeActivity.exchangePointPointText1)

                if (mPriceInfo.discountType == 1 && mPriceInfo.discount > 0) {
                    bindingPointExchangeActivity.pointExchange.text = getString(R.string.redeem_now)
                } else {
                    bindingPointExchangeActivity.pointExchange.text = getString(R.string.redeem_now)
                }
            }

            // Shows the store name of the first availability, or no text when the list is empty.
            bindingPointExchangeActivity.exchangePointStoreText.text = mProduct!!.availabilities.firstOrNull()?.storeName
        }

        bindingPointExchangeActivity.pointExchange.setOnClickListener {
            onClickBtnExchange()
        }
    }

    /**
     * Spinner-style and not cancelable, so the user can't dismiss it while a request is running.
     */
    private fun progressDialogInit(context: Context) {
        progressDialog = ProgressDialog(context)
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog!!.setCancelable(false)
    }

    private fun initView(data: ProductDetail, introductionText: String, imagePath: String, date: String) {
        //初始化 image view
        val linearParams = bindingPointExchangeActivity.exchangePointProductImage.layoutParams as LinearLayout.LayoutParams
        // Makes the image square: its height is set to the screen width in pixels. On a
        // 1080-pixel-wide screen the image is 1080 pixels tall.
        val displaymetrics = DisplayMetrics() //得到螢幕寬度
        windowManager.defaultDisplay.getMetrics(displaymetrics)
        linearParams.height = displaymetrics.widthPixels //設定顯示
        bindingPointExchangeActivity.exchangePointProductImage.layoutParams = linearParams

        //Load image
        Glide.with(this)
                .load(imagePath)
                .error(R.drawable.e17_item_image_default)
                .into(bindingPointExchangeActivity.exchangePointProductImage)

        //初始化 image 右下方的文字
        bindingPointExchangeActivity.exchangePointProductNameText.text = data.dealName
        // The burning point value is shown as a plain number here. setPriceByDiscountType in
        // onCreate may later write over this same view.
        bindingPointExchangeActivity.exchangePointPointText.text = data.burningPoint.toString()

        bindingPointExchangeActivity.eventDate.text =
                UiUtility.get17TimeDuration(false, mProduct!!.dealStartTime, mProduct!!.dealEndTime)
        bindingPointExchangeActivity.exchangePointEffectiveDateText.text = date

        //活動說明
        bindingPointExchangeActivity.exchangePointProductIntroduction.setText(introductionText)

        // 實體通路
        if (mProduct!!.comboDeals != null && !mProduct!!.comboDeals.isEmpty()) {
            // Fills mStoreItems only when combo deals exist. Otherwise the property stays
            // uninitialized, and continueExchangeApi checks isInitialized to handle that.
            mStoreItems = arrayOfNulls(mProduct!!.comboDeals.size)

            for (i in mStoreItems!!.indices) {
                mStoreItems!![i] = SkmpayListDialog.Item()
                // An entry is enabled only when its combo deal is neither sold out nor already
                // ordered.
                mStoreItems!![i]!!.isEnable = !mProduct!!.comboDeals[i].isSoldOut && !mProduct!!.comboDeals[i].isOrdered
                // A disabled entry gets its status text added in parentheses. Example: sold-out
                // shop "A" becomes "A(" + status + ")", while an enabled shop keeps its plain
                // name.
                mStoreItems!![i]!!.name = mProduct!!.comboDeals[i].shopName + if (mStoreItems!![i]!!.isEnable) "" else "(" + SkmPayUtility.getSoldoutOrOrderedText(mProduct!!.comboDeals[i].isSoldOut, mProduct!!.comboDeals[i].isOrdered, false) + ")"
            }
        }
    }


    /**
     * Registers one listener for every PaymentLoader response in this activity. onDestroy removes
     * that same instance.
     */
    private fun dataLoaderInit() {
        //callback listener instance
        mApiListener = ZeroPayCreateOrderListener(this, false)
        //client
        mPaymentLoader = PaymentLoader.getInstance().createPaymentRestClient()
        //注册
        mPaymentLoader!!.addOnDataLoadedListener(mApiListener)
    }

    /**
     * Returns whatever token is stored in preferences. It does not check expiry.
     */
    fun getAccessToken(context: Context?): AccessToken {
        val pu = PreferenceUtil.getInstance(context)
        return pu.accessToken
    }

    //  call API
    //  get_skm_deal_data_for_checkout
    private fun call_GetSkmDealDataForCheckout(itemGuid: String) {
        // Reads the token fresh from preferences on each call, because a refresh elsewhere may
        // have replaced it.
        mAccessToken = getAccessToken(this)
        if (mAccessToken != null) {
            if (mAccessToken!!.expiredTime > System.currentTimeMillis()) {
                mPaymentLoader!!.getSkmDealDataForCheckout(
                        GetSkmDealDataForCheckoutRequest(
                                itemGuid
                        ),
                        mAccessToken
                )
                // Issues the request with the unexpired token, then shows the spinner. The return
                // skips the refresh path below.
                progressDialog!!.show()
                return
            }
        }
        // Used when the stored token is missing or expired. After the refresh it reads the token
        // back from preferences instead of using the callback's token, then issues the same
        // request.
        MemberLoader.getInstance().refreshAccessToken({ token, s ->
            mAccessToken = getAccessToken(this)
            mPaymentLoader!!.getSkmDealDataForCheckout(
                    GetSkmDealDataForCheckoutRequest(
                            itemGuid
                    ),
                    mAccessToken
            )
            progressDialog!!.show()
        }, "refresh_token")
    }


    //  Zero pay 兌換 API requetest
    fun zeroPayMakeOrder(bid: String?, storeGuid: String?): ZeroPayCreateOrderRequest {
        // Builds a fixed single-item order. The bid fills both the building guid and the business
        // hour guid, storeGuid fills both the store and the selected store, the quantity is 1 and
        // every amount is 0.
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
                .withWriteBuildingGuid(bid)
                .withWriteShortAddress("")
                .withDeliveryType(1)
                .withReceiptsType(0)
                .withInvoiceType("2")
                .withIsEinvoice(true)
                .withStoreGuid(storeGuid)
                .withDiscountCode("")
                .withEntrustSell(0)
                .withIsPaidByTravelcard(false)
        // The order guid is always ZERO_STORE_GUID. The payment wraps the delivery info built
        // above.
        val payment = Payment()
                .withTicketId("")
                .withTransactionId("")
                .withOrderGuid(ZERO_STORE_GUID)
                .withSessionId("")
                .withPezId("")
                .withBusinessHourGuid(bid)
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
        // The device code sent is at most 8 characters: a longer id keeps only its last 8.
        // Example: "ABCDEFGH1234" becomes "EFGH1234", while a 6-character id is sent whole.
        val deviceCode = SystemUtility.getDeviceId()
        return ZeroPayCreateOrderRequest()
                .withDeviceType(1)
                .withPayment(payment)
                .withCardNo(MemberHelper.getCardNumber(this))
                .withDeviceCode(if (deviceCode.length > 8) deviceCode.substring(deviceCode.length - 8) else deviceCode)
    }

    private fun receiveGetSkmDealDataForCheckout(response: BaseCmdResponse) {
        // Code 1000 counts as success. Any other code shows the server message in a dialog whose
        // button finishes the activity.
        if (response.code == 1000) {
            // Relies on the loader returning GetSkmDealDataForCheckoutResponse for this API name.
            val realResponse: GetSkmDealDataForCheckoutResponse = response as GetSkmDealDataForCheckoutResponse

            // A success without data does nothing: no dialog is shown and the spinner is already
            // cancelled.
            if (realResponse.data != null) {
                val data: GetDealDataForCheckoutData = realResponse.data.checkoutData

                // A remaining purchasable count of zero or less blocks the exchange. The server's
                // message is shown when it has one, otherwise the built-in limit text.
                if (data.getDealUserCanBuy() <= 0) {
                    val msg: String? = data.getCanNotBuyMessage()

                    if (!msg.isNullOrEmpty()) {
                        AlertDialog.Builder(this)
                                .setTitle("")
                                .setMessage("" + msg)
                                .setNegativeButton(R.string.confirm, null)
                                .setCancelable(false)
                                .create()
                                .show()
                    } else {
                        AlertDialog.Builder(this)
                                .setTitle("")
                                .setMessage("購買已達最大數量，無法再購買")
                                .setNegativeButton(R.string.confirm, null)
                                .setCancelable(false)
                                .create()
                                .show()
                    }
                } else {
                    // Defaults to ZERO_STORE_GUID. When the checkout data lists stores, the first
                    // store's guid is used.
                    var storeGuid = ZERO_STORE_GUID

                    if (data.getStores() != null && !data.getStores().isEmpty()) {
                        val store: Store = data.getStores()[0]
                        storeGuid = store.storeGuid
                    }

                    // Uses the bid returned by the server, not the one requested, when placing the
                    // order.
                    showZeroPayDialog(data.bid, storeGuid)
                }
            }
        } else {
            // Error
            SkmPayUtility.ShowAlertOneButtonDlg(
                    this, getString(R.string.point_exchange_failed_dialog_title),
                    response.message,
                    getString(R.string.confirm),
                    false
            ) { finish() }
        }
    }

    /**
     * Gift certificates get a two-button dialog that shows giftCash. Other products get a single
     * button that opens CouponActivity.
     */
    private fun showSuccessAlert() {
        if (mProduct!!.isGiftCertificate) {
            SkmPayUtility.ShowTwoButtonDlgV(this,
                    getString(R.string.point_exchange_success_dialog_title),
                    getString(R.string.point_exchange_gift_done, mProduct!!.giftCash),
                    object : DialogFragmentInterface.EventsCB {
                        override fun onOk() {
                            // Replaces the RESULT_OK set in onCreate before finishing.
                            setResult(Activity.RESULT_CANCELED)
                            finish()
                        }

                        override fun onCancel() {
                            // Opens MyGiftActivity but leaves this activity running.
                            MyGiftActivity.launch(this@PointExchangeActivity)
                        }
                    })
                    .setOKBtnText(getString(R.string.coupon_back_to_tab2))
                    .setBtn3Text(getString(R.string.point_exchange_goto_my_gift))
        } else {
            SkmPayUtility.ShowAlertOneButtonDlg(this,
                    getString(R.string.point_exchange_success_dialog_title),
                    getString(R.string.point_exchange_success_dialog_message),
                    getString(R.string.point_exchange_success_dialog_button),
                    false
            ) {
                // Opens CouponActivity and then finishes, so going back does not return to this
                // screen.
                CouponActivity.launch(this)
                finish()
            }
        }
    }

    //  call back 函式內容
    private inner class ZeroPayCreateOrderListener(context: Context?, isDialogShown: Boolean) : BaseOnResponseListener<BaseCmdResponse>(context, isDialogShown) {

        /**
         * Handles responses from both PaymentLoader APIs used here.
         */
        override fun onDataLoaded(dataLoader: BaseDataModelLoader, response: BaseCmdResponse, requestedApiName: String) {
            // Cancels the spinner for every response before routing it, including for API names
            // not handled below.
            progressDialog!!.cancel()

            // Routes by the API name string. Names other than these two are ignored.
            if ("get_skm_deal_data_for_checkout" == requestedApiName) {
                receiveGetSkmDealDataForCheckout(response)
            } else if ("zero_pay_create_order" == requestedApiName) {
                val orderResponse = response as ZeroPayCreateOrderResponse

                // A non-null data field means the order was created.
                if (orderResponse.data != null) {
                    showSuccessAlert()
                } else {
                    // A message equal to "51" picks its own failure text. Any other message gets
                    // the generic text.
                    val messageRes = if ("51" == orderResponse.message)
                        R.string.point_exchange_failed_dialog_51_message
                    else
                        R.string.point_exchange_failed_dialog_message

                    SkmPayUtility.ShowAlertOneButtonDlg(context as PointExchangeActivity,
                            getString(R.string.point_exchange_failed_dialog_title),
                            getString(messageRes),
                            getString(R.string.confirm),
                            false
                    ) {
                        // After a failed order the dialog opens ProductActivity and finishes this
                        // activity.
                        startActivity(Intent(this@PointExchangeActivity,  ProductActivity::class.java))
                        finish()
                    }
                }
            }
        }

        /**
         * Covers transport failures of either API. The dialog button has no action, so the user
         * stays on this screen.
         */
        override fun onFailToLoadData(error: Throwable, requestedApiName: String) {
            progressDialog!!.cancel()
            androidx.appcompat.app.AlertDialog.Builder(context)
                    .setTitle(R.string.point_exchange_failed_dialog_title)
                    .setMessage(R.string.point_exchange_failed_dialog_network_message)
                    .setPositiveButton(R.string.point_exchange_failed_dialog_button, null)
                    .setCancelable(false)
                    .show()
        }
    }

    /**
     * Starts the balance check. Its result decides between showPointAlert and continueExchangeApi.
     */
    fun callMemberCardRewardBalance() {
        SkmApi.callUmall(SKM_API.GetHomeBalanceRequest(this), GetHomeBalanceRequestListener(this))
    }

    private inner class GetHomeBalanceRequestListener(context: Context?) : SKM_API.BaseAPIListener<Balance>(context, Balance::class.java, true) {
        /**
         * Dismisses the spinner, if one is showing, before the base class handles the failure.
         */
        override fun onRequestFailure(e: Throwable) {
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
            super.onRequestFailure(e)
        }

        /**
         * Only dismisses the spinner. No message is shown and the exchange does not go on.
         */
        override fun onResultRequestSuccessDataFailed(result: String) {
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
        }

        override fun onResultRequestSuccess(trans: Balance) {
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
            // The rest of the check runs only when the base class reports a success result code.
            if (isSuccessRC) {
                // The first entry that has a type and is a bonus entry decides the outcome, and
                // the return ends the whole method. Example: burningPoint 500 against a balance of
                // 300 shows the alert, while 500 against 500 continues. A null or empty list shows
                // the alert. A non-empty list with no such entry does nothing.
                trans.rewardPoints?.let {
                    if (it.isNotEmpty()) {
                        for (point in it) {
                            point.rewardPointType?.let { _ ->
                                if (point.isBonus) {
                                    val rewardPoint: Int = point.getRewardPointBalance()
                                    if (mProduct!!.burningPoint > rewardPoint) {
                                        showPointAlert()
                                    } else {
                                        continueExchangeApi()
                                    }
                                    return
                                }
                            }
                        }
                    } else {
                        showPointAlert()
                    }
                }?: showPointAlert()
            }
        }
    }

    /**
     * Tells the user the points are not enough. Its OK button finishes the activity.
     */
    fun showPointAlert() {
        val fragment = DialogFragment.newInstance(getString(R.string.skmpay_manage_remind_dalog_title), getString(R.string.skmpay_point_alert_msg), "", object : DialogFragmentInterface.EventsCB {
            override fun onOk() {
                this@PointExchangeActivity.finish()
            }

            override fun onCancel() {
            }
        })
                .enableCancelBtn(false)
        // Not cancelable, so the user can only leave through OK.
        fragment.isCancelable = false
        try {
            fragment.show(supportFragmentManager, "SkmPayDialog")
        }
        catch (e: IllegalStateException) {
            // Ignored: the dialog can't be shown once the activity state is saved
        }
    }

    /**
     * The listener is removed before release, and the field is nulled so the loader is not
     * released twice.
     */
    override fun onDestroy() {
        if (mPaymentLoader != null) {
            mPaymentLoader!!.removeOnDataLoadedListener(mApiListener)
            mPaymentLoader!!.release()
            mPaymentLoader = null
        }
        // Dismisses a spinner that is still showing when the activity is destroyed.
        if (progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        super.onDestroy()
    }

    companion object {
        @JvmField val EXTRA_DealByBid = "EXTRA_DealByBid"
        private val EXTRA_INTRODUCTION = "introduction"
        private val EXTRA_IMAGEPATH = "imagePath"
        @JvmField val EXRTA_PRICE_INFO = "EXRTA_PRICE_INFO"
        private val EXRTA_DURING_DATE = "during_date"
        /**
         * Used as the Payment order guid and as the default store guid when the checkout data
         * lists no stores.
         */
        private const val ZERO_STORE_GUID = "00000000-0000-0000-0000-000000000000"
    }

    /**
     * Logs the event with a one-entry bundle that maps the action type to the deal name.
     */
    private fun sendToFirebaseAnalyticsByType(event: String, type: String, name: String) {
        val bundle: Bundle = Bundle()
        bundle.putString(type, name)
        FirebaseAnalytics.getInstance(this).logEvent(event, bundle)
    }
}
