/*
 * Shows one coupon's QR code and keeps it current. onCreate builds the views, a non-cancelable
 * spinner and a PaymentLoader whose results all arrive in GetZeroPayCreateOrderListener. It then
 * reads an Order from the intent and lets couponListUI fill the screen according to its
 * couponUsedType. For an active coupon (type 1), refreshCoupon asks for a fresh code, the listener
 * draws it with showCodes and starts the MyCount timer, and when the timer runs out a dialog lets
 * the user request another refresh. order, orderGuid, sequenceNumber, mAccessToken and the
 * progress dialog are shared by these steps, so the loader and listener must exist before any
 * refresh is sent.
 */
package com.cysario.taroko.coupon

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.view.View
import android.view.WindowManager

import androidx.fragment.app.Fragment

import com.cysario.taroko.CysarioMainActivity
import com.cysario.taroko.UiUtility
import com.cysario.taroko.common.BaseDataModelLoader
import com.cysario.taroko.common.BaseOnResponseErrorViewListener
import com.cysario.taroko.common.model.BaseCmdResponse
import com.cysario.taroko.common.model.SkmAvailability
import com.cysario.taroko.common.util.Logger
import com.cysario.taroko.common.util.PreferenceUtil
import com.cysario.taroko.common.util.SysApplication
import com.cysario.taroko.coupon.model.Order
import com.cysario.taroko.member.MemberLoader
import com.cysario.taroko.network.AccessToken
import com.cysario.taroko.pay.PaymentLoader
import com.cysario.taroko.pay.model.DeliveryInfo
import com.cysario.taroko.pay.model.GetDealDataForCheckoutData
import com.cysario.taroko.pay.model.Payment
import com.cysario.taroko.pay.model.RefreshCouponRequest
import com.cysario.taroko.pay.model.RefreshCouponResponse
import com.cysario.taroko.pay.model.ZeroPayCreateOrderRequest
import com.cysario.taroko.pay.model.ZeroPayCreateOrderResponse
import com.google.zxing.WriterException
import com.ixletia.taroko.MyApplication
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.ErrorViewInterface
import com.ixletia.taroko.common.FrontContainerFragmentInterface
import com.ixletia.taroko.common.FrontFragment
import com.ixletia.taroko.common.QRCodeEncoder
import com.ixletia.taroko.databinding.CysarioActivityEventFinishBinding

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Stack

import rx.Subscription

class CouponFinishActivity : BaseActivity(), FrontContainerFragmentInterface {
    var PAGE_COUPON_EVENT = 0
        private set
    /**
     * Coupon on screen. It is set from the intent extra in couponListUI and later read by the
     * listener, onResume and the store list to decide what to show and whether a refresh applies.
     */
    private var order: Order? = null
    private var dealDataForCheckoutData: GetDealDataForCheckoutData? = null
    /**
     * Places where the coupon can be used. It is filled from the order, replaced by a zero-pay
     * order response and handed to CouponStoreListActivity. It starts as an empty list, so the
     * store list opens empty if no order was set.
     */
    private var skmAvailabilities: List<SkmAvailability> = ArrayList()
    private var rxSubscription: Subscription? = null
    private var mGetZeroPayCreateOrderListener: GetZeroPayCreateOrderListener? = null
    private var mPaymentLoader: PaymentLoader? = null
    private var progressDialog: ProgressDialog? = null
    val PAGE_COUPON_LIST = 1
    /**
     * These three ids feed zeroPayMakeOrder's request: guid as the order and building guid, bid as
     * the business hour guid, and storeGuid as both store fields.
     */
    var guid = "00000000-0000-0000-0000-000000000000"
    var bid = "00000000-0000-0000-0000-000000000000"
    var storeGuid = "00000000-0000-0000-0000-000000000000"
    /**
     * True while the expiry dialog from MyCount.onFinish is on screen. It blocks a second dialog
     * until the user confirms.
     */
    var isTimeronFinish = false
    private var mContext: Context? = null
    private var myCount: MyCount? = null
    /**
     * Keys for every refresh request. They come from the order for an active coupon or from a
     * zero-pay order response, and are reused by retry, onResume and the timer dialog.
     */
    var orderGuid = ""
    /**
     * Overwritten from preferences at the start of each refreshCoupon call, so a value set from
     * outside does not survive a refresh.
     */
    var mAccessToken: AccessToken? = null
    var page = 0
    var sequenceNumber = ""

    override fun initViews() {
    }

    private lateinit var bindingCouponFinishActivity: CysarioActivityEventFinishBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingCouponFinishActivity = CysarioActivityEventFinishBinding.inflate(layoutInflater)
        setContentView(bindingCouponFinishActivity.root)
        mContext = this
        navBarInit("")
        progressDialogInit(mContext)
        // Must run after the binding is inflated, because the listener's constructor reads the
        // retry views from the lateinit binding. It must also run before couponListUI, whose type
        // 1 branch calls the loader.
        dataLoaderInit(mContext)
        setOnClick()
        // The Order arrives as a Parcelable under the dealDataForCheckout key, the same text as
        // EXTRA_DEALDATAFORCHECKOUT. Without extras there is no coupon setup, no timer and no
        // brightness change.
        val bundle = intent.extras
        if (bundle != null) {
            couponListUI(bundle.getParcelable("dealDataForCheckout"))
            // 6 * 100000 ms is 600,000 ms, ten minutes, with a tick every 1,000 ms. The timer is
            // only started after a QR code has been drawn by the listener.
            myCount = MyCount(6 * 100000L, 1000)
            val lp = window.attributes
            // Records the window's current brightness, then forces it to full (1.0f).
            screenBrightness = lp.screenBrightness
            lp.screenBrightness = 1.0f
            window.attributes = lp
            SysApplication.getInstance().addActivity(this)
        }
    }

    /**
     * Two-digit zero-padded pattern for getTimeString, so 5 prints as "05".
     */
    var df = DecimalFormat("00")
    private var screenBrightness = 0f
    /**
     * Encodes the given text into a square QR bitmap whose side is the qr_code_size dimension and
     * shows it. On a WriterException only the stack trace is printed, and the image view keeps
     * whatever it showed before (the placeholder or an earlier code).
     */
    private fun showCodes(skm_qr_code: String) {
        val mBitmap: Bitmap
        val mQrEncoder = QRCodeEncoder()
        try {
            mBitmap = QRCodeEncoder.createQRCode(
                skm_qr_code,
                resources.getDimensionPixelSize(R.dimen.qr_code_size)
            )
            bindingCouponFinishActivity.imgQrcode.setImageBitmap(mBitmap)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
    }

    /**
     * Back finishes this screen; the right-hand home icon hands control to
     * CysarioMainActivity.launchAsClickHomeIcon.
     */
    fun navBarInit(title: String?) {
        bindingCouponFinishActivity.navbar.setTitle(title)
        bindingCouponFinishActivity.navbar.setSubTitleVisible(false)
        bindingCouponFinishActivity.navbar.setBackBtnListener(View.OnClickListener { finish() })
        bindingCouponFinishActivity.navbar.setRightBtnIcon(R.drawable.ic_home)
        bindingCouponFinishActivity.navbar.setRightBtnListener(View.OnClickListener {
            CysarioMainActivity.launchAsClickHomeIcon(
                this
            )
        })
    }

    /**
     * The spinner cannot be dismissed by the user, so every request that shows it relies on the
     * listener's success or failure path to close it.
     */
    fun progressDialogInit(context: Context?) {
        progressDialog = ProgressDialog(context)
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog!!.setCancelable(false)
    }

    /**
     * Reads the token from PreferenceUtil on each call rather than caching it, so a token saved by
     * a refresh is picked up next time.
     */
    fun getAccessToken(context: Context?): AccessToken {
        return PreferenceUtil.getInstance(context).accessToken
    }

    /**
     * A single listener registered on the loader receives both the zero-pay order and the coupon
     * refresh results; onDestroy removes it again before releasing the loader.
     */
    fun dataLoaderInit(context: Context?) {
        mGetZeroPayCreateOrderListener = GetZeroPayCreateOrderListener(context)
        mPaymentLoader = PaymentLoader.getInstance().createPaymentRestClient()
        mPaymentLoader!!.addOnDataLoadedListener(mGetZeroPayCreateOrderListener)
    }

    /**
     * Fills the screen from the intent's Order and picks one of four coupon states. Only the
     * active state (type 1) sends a network request.
     */
    fun couponListUI(
        data: Parcelable?
    ) {
        bindingCouponFinishActivity.navbar.setBackBtnVisible(true)
        // Shows the default QR picture first, so something is visible until a refreshed code
        // arrives or when the coupon is not active.
        val bitmap =
            BitmapFactory.decodeResource(
                resources,
                R.drawable.e17_qr_default
            )
        bindingCouponFinishActivity.imgQrcode.setImageBitmap(bitmap)
        // The cast accepts null, which skips all the setup below; any Parcelable that is not an
        // Order throws ClassCastException.
        order = data as Order?
        if (order != null) {
            skmAvailabilities = order!!.skmPponDeal.skmAvailabilities
            bindingCouponFinishActivity.txtProductName.text =
                "" + order!!.skmPponDeal.apiDealName
            // A dealVersion below 2 uses the store-list button; version 2 or higher hides it and
            // shows a location line instead.
            if (order!!.dealVersion < 2) {
                bindingCouponFinishActivity.btnProductStore.setVisibility(View.VISIBLE)
                bindingCouponFinishActivity.llNewLocation.setVisibility(View.GONE)
            } else {
                bindingCouponFinishActivity.btnProductStore.setVisibility(View.GONE)
                bindingCouponFinishActivity.llNewLocation.setVisibility(View.VISIBLE)
                bindingCouponFinishActivity.tvLocation.setVisibility(View.VISIBLE)
                // Only the first availability's store name is shown. With an empty list the
                // location view stays visible but keeps its layout text.
                if (!skmAvailabilities.isEmpty()) bindingCouponFinishActivity.tvLocation.setText(
                    String.format(
                        getString(R.string.coupon_location_parameter),
                        skmAvailabilities[0].storeDisplayName
                    )
                )
            }
            // Burning events hide all three price views; other orders let
            // UiUtility.setPriceByDiscountType fill them.
            if (order!!.isBurningEvent) {
                bindingCouponFinishActivity.tvPriceTag.setVisibility(View.INVISIBLE)
                bindingCouponFinishActivity.tvPointTag.setVisibility(View.INVISIBLE)
                bindingCouponFinishActivity.tvPrice.setVisibility(View.INVISIBLE)
            } else {
                // In this branch isBurningEvent is always false, so UiUtility always receives
                // false here.
                val isBurningEvent = order!!.isBurningEvent
                val burningPoint = order!!.burningPoint
                val isExperience = order!!.skmPponDeal.isExperience
                val discountType = order!!.skmPponDeal.discountType
                UiUtility.setPriceByDiscountType(
                    isBurningEvent, burningPoint, isExperience, discountType,
                    bindingCouponFinishActivity.tvPriceTag, bindingCouponFinishActivity.tvPointTag,
                    bindingCouponFinishActivity.tvPrice, order!!.skmPponDeal.discount
                )
            }
            // couponUsedType 1 is the active coupon with a live QR code. 4 and any unknown value
            // show the fail image, 6 shows the used image, and those three states hide the code,
            // time and tip texts.
            when (order!!.couponUsedType) {
                1 -> {
                    bindingCouponFinishActivity.navbar.setTitle("我的優惠券")
                    // Keeps the refresh keys from the order so that retry, onResume and the timer
                    // dialog can request a new code later.
                    orderGuid = order!!.orderGuid
                    sequenceNumber = order!!.couponSequenceNumber
                    val couponId = order!!.couponId
                    bindingCouponFinishActivity.txtCouponCode.text = getString(
                        R.string.coupon_code,
                        couponId
                    )
                    val productCode = order!!.productCode
                    if (productCode != null && productCode != "") {
                        // The product code is only written if its view is already visible, which
                        // depends on the layout or an earlier zero-pay response.
                        if (bindingCouponFinishActivity.txtProductCode.getVisibility() == View.VISIBLE) {
                            bindingCouponFinishActivity.txtProductCode.text =
                                getString(
                                    R.string.product_code,
                                    productCode
                                )
                        }
                    }
                    if (order!!.specialItemNo != null && order!!.specialItemNo != "") {
                        order!!.specialItemNo
                    }
                    // Shown before the request; the listener dismisses it on success or failure.
                    progressDialog!!.show()
                    refreshCoupon(orderGuid, sequenceNumber, mAccessToken)
                }
                4 -> {
                    bindingCouponFinishActivity.navbar.setTitle("優惠已過期")
                    bindingCouponFinishActivity.imgQrcodeMask.setVisibility(View.VISIBLE)
                    bindingCouponFinishActivity.imgQrcodeState.setVisibility(View.VISIBLE)
                    bindingCouponFinishActivity.imgQrcodeState.setBackgroundResource(R.drawable.e17_qr_fail)
                    bindingCouponFinishActivity.txtSuccessTitleHint.setVisibility(View.GONE)
                    bindingCouponFinishActivity.txtCouponCode.setVisibility(View.GONE)
                    bindingCouponFinishActivity.txtProductCode.setVisibility(View.GONE)
                    bindingCouponFinishActivity.txtAvailableTime.setVisibility(View.GONE)
                    bindingCouponFinishActivity.txtAvailableTip.setVisibility(View.GONE)
                }
                6 -> {
                    bindingCouponFinishActivity.navbar.setTitle("優惠已使用")
                    bindingCouponFinishActivity.imgQrcodeMask.setVisibility(View.VISIBLE)
                    bindingCouponFinishActivity.imgQrcodeState.setVisibility(View.VISIBLE)
                    bindingCouponFinishActivity.imgQrcodeState.setBackgroundResource(R.drawable.e17_qr_used)
                    bindingCouponFinishActivity.txtSuccessTitleHint.setVisibility(View.GONE)
                    bindingCouponFinishActivity.txtCouponCode.setVisibility(View.GONE)
                    bindingCouponFinishActivity.txtProductCode.setVisibility(View.GONE)
                    bindingCouponFinishActivity.txtAvailableTime.setVisibility(View.GONE)
                    bindingCouponFinishActivity.txtAvailableTip.setVisibility(View.GONE)
                }
                else -> {
                    bindingCouponFinishActivity.navbar.setTitle("檔次未成立")
                    bindingCouponFinishActivity.imgQrcodeMask.setVisibility(View.VISIBLE)
                    bindingCouponFinishActivity.imgQrcodeState.setVisibility(View.VISIBLE)
                    bindingCouponFinishActivity.imgQrcodeState.setBackgroundResource(R.drawable.e17_qr_fail)
                    bindingCouponFinishActivity.txtSuccessTitleHint.setVisibility(View.GONE)
                    bindingCouponFinishActivity.txtCouponCode.setVisibility(View.GONE)
                    bindingCouponFinishActivity.txtProductCode.setVisibility(View.GONE)
                    bindingCouponFinishActivity.txtAvailableTime.setVisibility(View.GONE)
                    bindingCouponFinishActivity.txtAvailableTip.setVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * Builds a zero-amount order for one item with the preset ids. The quantity is 1, the amount
     * and all cash values are 0, the pay type and delivery type are 1, the seller type is 3, and
     * an e-invoice of type "2" is requested.
     */
    fun zeroPayMakeOrder(accessToken: AccessToken?) {
        val deliveryInfo = DeliveryInfo().withWriteAddress("")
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
            .withWriteBuildingGuid(guid)
            .withWriteShortAddress("")
            .withDeliveryType(1)
            .withReceiptsType(0)
            .withInvoiceType("2")
            .withIsEinvoice(true)
            .withStoreGuid(storeGuid)
            .withDiscountCode("")
            .withEntrustSell(0)
            .withIsPaidByTravelcard(false)
        // Payment wrapper around the delivery info. It reuses guid as the order guid, bid as the
        // business hour guid and storeGuid as the selected store.
        val payment = Payment().withTicketId("")
            .withTransactionId("")
            .withOrderGuid(guid)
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
        val zeroPayCreateOrderRequest = ZeroPayCreateOrderRequest()
            .withDeviceType(1)
            .withPayment(payment)
        // The listener's zero_pay_create_order branch reads the result as a
        // ZeroPayCreateOrderResponse.
        mPaymentLoader!!.zeroPayMakeOrder(zeroPayCreateOrderRequest, accessToken)
    }

    /**
     * Receives every PaymentLoader result for this screen and routes it by API name. Its base
     * class is given the vgRetry views as its error view.
     */
    private inner class GetZeroPayCreateOrderListener(context: Context?) :
        BaseOnResponseErrorViewListener<BaseCmdResponse>(
            context,
            ErrorViewInterface.ErrorView(
                bindingCouponFinishActivity.vgRetry.ivRetry,
                bindingCouponFinishActivity.vgRetry.tvRetry,
                bindingCouponFinishActivity.vgRetry.root
            )
        ) {
        override fun onDataLoaded(
            dataLoader: BaseDataModelLoader?,
            response: BaseCmdResponse?,
            requestedApiName: String?
        ) {
            // Dismissed first, so the spinner closes whichever branch below runs, including
            // results this listener ignores.
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            if (dataLoader is PaymentLoader) {
                // Only two API names are handled; any other result from the loader is dropped
                // after the spinner closes.
                if ("zero_pay_create_order" == requestedApiName) {
                    val zeroPayCreateOrderResponse = response as ZeroPayCreateOrderResponse
                    // On success the screen takes its coupon code, stores, QR text and refresh
                    // keys from the new order; a null data field shows the empty view instead.
                    if (zeroPayCreateOrderResponse.data != null) {
                        skmAvailabilities = zeroPayCreateOrderResponse.data.skmAvailabilities
                        val couponId = zeroPayCreateOrderResponse.data.couponId
                        bindingCouponFinishActivity.txtCouponCode.text = getString(
                            R.string.coupon_code,
                            couponId
                        )
                        // This reads order!!, so a response arriving without an order set from the
                        // intent would throw here.
                        if (order!!.isBurningEvent) {
                            bindingCouponFinishActivity.txtProductCode.setVisibility(View.GONE)
                            bindingCouponFinishActivity.txtAvailableTime.setVisibility(View.GONE)
                        } else {
                            bindingCouponFinishActivity.txtProductCode.setVisibility(View.VISIBLE)
                            bindingCouponFinishActivity.txtAvailableTime.setVisibility(View.VISIBLE)
                        }
                        val productCode = zeroPayCreateOrderResponse.data.productCode
                        if (productCode != null && productCode != "") {
                            // Because the visibility was set just above, the product code text is
                            // written only for non-burning orders.
                            if (bindingCouponFinishActivity.txtProductCode.getVisibility() == View.VISIBLE) {
                                bindingCouponFinishActivity.txtProductCode.text =
                                    getString(
                                        R.string.product_code,
                                        productCode
                                    )
                            }
                        }
                        val qr_img = zeroPayCreateOrderResponse.data.skmQrCode
                        showCodes(qr_img)
                        // The ten-minute countdown starts once the code is on screen.
                        myCount!!.start()
                        // The new order's guid and sequence number replace the old keys, so later
                        // refreshes target this order.
                        orderGuid = zeroPayCreateOrderResponse.data.orderGuid
                        sequenceNumber = zeroPayCreateOrderResponse.data.sequenceNumber
                    } else {
                        showEmptyView()
                    }
                } else if ("refresh_coupon" == requestedApiName) {
                    val refreshCouponResponse = response as RefreshCouponResponse
                    // Without an order the response is treated as type 1, so the QR code is still
                    // handled.
                    val couponUsedType = if (order != null) {
                        order!!.couponUsedType
                    } else {
                        1
                    }
                    if (couponUsedType == 1) {
                        // A null refresh result shows a dialog that cannot be cancelled. Its only
                        // button opens CouponActivity.
                        if (refreshCouponResponse.data == null) {
                            AlertDialog.Builder(this@CouponFinishActivity)
                                .setTitle(resources.getString(R.string.app_name))
                                .setMessage(resources.getString(R.string.qr_error_tip))
                                .setNegativeButton(R.string.qr_confirm) { dialog, which ->
                                    dialog.dismiss()
                                    CouponActivity.launch(this@CouponFinishActivity)
                                }
                                .setCancelable(false)
                                .create()
                                .show()
                        } else {
                            // A fresh code replaces the old image, and the timer starts again from
                            // ten minutes.
                            val qr_img = refreshCouponResponse.getData().getQrCode()
                            showCodes(qr_img)
                            myCount!!.start()
                        }
                    }
                }
            }
        }

        /**
         * Logs the failure, lets the base class show its error view, then closes the spinner.
         * Because the spinner cannot be cancelled, skipping this would leave the screen blocked.
         */
        override fun onFailToLoadData(error: Throwable, requestedApiName: String) {
            Logger.w(BaseOnResponseErrorViewListener.TAG, "onFailToLoadData")
            super.onFailToLoadData(error, requestedApiName)
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }
    }

    fun refreshCoupon(
        orderGuid: String?,
        sequenceNumber: String?,
        accessToken: AccessToken?
    ){
        // The stored token decides the path. If it is present and its expiry time is still
        // ahead of the current clock, the refresh goes out at once with it. Otherwise the token is
        // refreshed first, and the request uses the token handed to the callback.
        mAccessToken = getAccessToken(mContext)
        if (mAccessToken != null) {
            if (mAccessToken!!.getExpiredTime() > System.currentTimeMillis()) {
                val request = RefreshCouponRequest()
                    .withOrderGuid(orderGuid)
                    .withSequenceNumber(sequenceNumber)
                mPaymentLoader!!.refreshCoupon(request, mAccessToken)
                return
            }
        }
        // The request sent here uses the token passed to the callback, not mAccessToken, and does
        // not check the callback's error argument.
        MemberLoader.getInstance().refreshAccessToken({ data, error ->
            mAccessToken = getAccessToken(mContext)
            val request = RefreshCouponRequest()
                .withOrderGuid(orderGuid)
                .withSequenceNumber(sequenceNumber)
            mPaymentLoader!!.refreshCoupon(request, data)
        }, "refresh_token")
    }

    /**
     * Front fragments opened over this activity, newest on top. Back presses and popUpFFStack
     * remove them in last-in, first-out order.
     */
    private val ffStack = Stack<FrontFragment>()

    /**
     * Recolours the nav bar on each call, even when the stack is already empty and nothing is
     * popped.
     */
    override fun popUpFFStack() {
        val navBar = bindingCouponFinishActivity.navbar
        navBar.changeColorWithCardLevel()
        if (!ffStack.isEmpty()) {
            ffStack.pop()
        }
    }

    override fun pushFFStack(ff: FrontFragment) {
        ffStack.push(ff)
    }

    override fun getFFStack(): Stack<FrontFragment> {
        return ffStack
    }

    /**
     * Ten-minute countdown of how long the current QR code stays valid. Each tick updates the
     * remaining time, and finishing offers a refresh.
     */
    inner class MyCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            // The guard stops a second expiry dialog while one is still open; confirming the
            // dialog clears it.
            if (!isTimeronFinish) {
                isTimeronFinish = true
                AlertDialog.Builder(this@CouponFinishActivity)
                    .setTitle("刷新QR Code")
                    .setMessage("您的QR Code已超過10分鐘使用時效，點選確認後，將可重新取得")
                    .setNegativeButton(
                        R.string.confirm
                    ) { dialogInterface, i ->
                        progressDialog!!.show()
                        // Confirming requests a new code with the stored keys. On success the
                        // listener redraws the code and restarts this timer.
                        refreshCoupon(orderGuid, sequenceNumber, mAccessToken)
                        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        isTimeronFinish = false
                    }
                    .setCancelable(false)
                    .create()
                    .show()
                // The time text is forced to "00 : 00" when the countdown ends.
                bindingCouponFinishActivity.txtAvailableTime.text =
                    "" + getTimeString(0, 0)
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // Example: 125,000 ms left gives leftSec 125, which shows as "02 : 05".
            val leftSec = millisUntilFinished / 1000
            bindingCouponFinishActivity.txtAvailableTime.text =
                "" + getTimeString(leftSec / 60, leftSec % 60)
        }
    }

    /**
     * Bound to the retry icon of the error view. It resends the refresh with the keys currently
     * stored.
     */
    fun retry() {
        progressDialog!!.show()
        refreshCoupon(orderGuid, sequenceNumber, mAccessToken)
    }

    /**
     * Joins the two values with " : " after formatting them through df. For example, 2 and 5 give
     * "02 : 05"; values above 99 keep all their digits.
     */
    fun getTimeString(minute: Long, sec: Long): String {
        return df.format(minute) + " : " + df.format(sec)
    }

    /**
     * An active coupon asks for a fresh code every time the screen comes to the front, and the
     * window is kept on while the screen is visible.
     */
    override fun onResume() {
        super.onResume()
        if (order != null) {
            if (order!!.couponUsedType == 1) {
                progressDialog!!.show()
                refreshCoupon(orderGuid, sequenceNumber, mAccessToken)
            }
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()
        val lp = window.attributes
        screenBrightness = lp.screenBrightness
        window.attributes = lp
    }

    /**
     * Unregisters the listener before releasing the loader, so no late result reaches this
     * destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPaymentLoader!!.removeOnDataLoadedListener(mGetZeroPayCreateOrderListener)
        mPaymentLoader!!.release()
        // Cancelling stops onFinish from building the expiry dialog on a destroyed activity.
        if (myCount != null) {
            myCount!!.cancel()
        }
        val lp = window.attributes
        screenBrightness = lp.screenBrightness
        window.attributes = lp
        // The open spinner is closed here, since a dialog left showing would be a leaked window
        // once the activity is gone.
        if (progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Opens CouponStoreListActivity with the current availabilities under the storeList key.
     */
    private fun storeListButton() {
        val lp = window.attributes
        screenBrightness = lp.screenBrightness
        window.attributes = lp
        val intent = Intent()
        intent.setClass(this, CouponStoreListActivity::class.java)
        val bundle = Bundle()
        // putParcelableArrayList needs an ArrayList, so the list is copied into one.
        val skmAvailabilityList = ArrayList<SkmAvailability?>()
        skmAvailabilityList.addAll(skmAvailabilities)
        bundle.putParcelableArrayList(EXTRA_STORE_LIST, skmAvailabilityList)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Wires the retry icon to retry and the store button to the store list.
     */
    private fun setOnClick() {
        bindingCouponFinishActivity.vgRetry.ivRetry.setOnClickListener { retry() }
        bindingCouponFinishActivity.btnProductStore.setOnClickListener { storeListButton() }
    }

    /**
     * When front fragments are open, back closes the top one and shows the next one under
     * R.id.root. Only with an empty stack does the activity's default back run.
     */
    override fun onBackPressed() {
        if (!ffStack.empty()) {
            val myApplication = application as MyApplication
            // While MyApplication.disableBackPress is true nothing is popped, but the current top
            // fragment is still placed again below.
            if (!MyApplication.disableBackPress) {
                ffStack.pop().closeFragment()
            }
            // Example: with two fragments, one is popped and closed, and the remaining one
            // replaces the content. With one fragment the stack ends empty and no transaction
            // runs.
            if (ffStack.size > 0) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.root, ffStack.peek() as Fragment)
                transaction.commit()
            }
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        protected var TAG = "CouponFinishActivity"
        /**
         * Bundle key under which storeListButton passes the availability list.
         */
        private const val EXTRA_STORE_LIST = "storeList"
        private const val EXTRA_SIMPLENAME = "simpleName"
        private const val EXTRA_DEALDATAFORCHECKOUT = "dealDataForCheckout"
    }
}
