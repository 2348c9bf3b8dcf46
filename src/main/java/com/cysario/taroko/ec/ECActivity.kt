/*
 * Shows one deal passed in through intent extras and leads the user from the exchange button to a
 * checkout-data request. onCreate fills the views and builds one list item per combo deal. A tap
 * on the exchange button goes to a point-balance check when the deal burns points, and otherwise
 * straight to continueGetDealData. From there either a store-choice dialog or a direct call
 * reaches call_GetSkmDealDataForCheckout, which checks or refreshes the access token before the
 * payment loader sends the request. The loader's listener hands code-1000 responses to
 * receiveGetSkmDealDataForCheckout, which records the store and checkout data. mProduct, mStore,
 * mStoreItems and progressDialog are shared across these steps, and dataLoaderInit must run before
 * any request is sent.
 */
package com.cysario.taroko.ec

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cysario.taroko.UiUtility
import com.cysario.taroko.common.BaseDataModelLoader
import com.cysario.taroko.common.BaseOnResponseListener
import com.cysario.taroko.common.CysarioPriceInfo
import com.cysario.taroko.common.model.BaseCmdResponse
import com.cysario.taroko.common.util.PreferenceUtil
import com.cysario.taroko.member.MemberLoader
import com.cysario.taroko.network.AccessToken
import com.cysario.taroko.pay.PaymentLoader
import com.cysario.taroko.pay.model.GetSkmDealDataForCheckoutData
import com.cysario.taroko.pay.model.GetSkmDealDataForCheckoutRequest
import com.cysario.taroko.pay.model.GetSkmDealDataForCheckoutResponse
import com.cysario.taroko.pay.model.Store
import com.cysario.taroko.pointexchange.PointExchangeStoreFragment
import com.cysario.taroko.product.model.Availability
import com.cysario.taroko.product.model.ComboDeals
import com.cysario.taroko.product.model.ProductDetail
import com.cysario.taroko.skmpay.DialogFragment
import com.cysario.taroko.skmpay.DialogFragmentInterface
import com.cysario.taroko.skmpay.SkmPayUtility
import com.cysario.taroko.skmpay.SkmpayListDialog
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.databinding.CysarioActivityEcProductBinding
import com.ixletia.taroko.model.Balance
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi

class ECActivity : BaseActivity() {

    /**
     * Inflated in onCreate before any other member touches a view, so it must not be read earlier.
     */
    private lateinit var bindingECActivity: CysarioActivityEcProductBinding

    /**
     * Read from the intent in onCreate; every later method dereferences it with !!, so they depend
     * on that extra having been present.
     */
    private var mProduct: ProductDetail? = null

    /**
     * Non-cancelable spinner shown after each checkout request is sent and closed by the response
     * listeners or by onDestroy.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Set only when a checkout response has code 1000 and the user may still buy (dealUserCanBuy
     * above zero).
     */
    private var mCheckoutData: GetSkmDealDataForCheckoutData? = null
    /**
     * Re-read from preferences on every checkout call, so a refreshed token replaces the old one.
     */
    private var mAccessToken: AccessToken? = null

    /**
     * Loader and listener are paired in dataLoaderInit and detached again in onDestroy.
     */
    private var mPaymentLoader: PaymentLoader? = null
    private var mGetDealForCheckoutListener: GetSkmDealDataForCheckoutListener? = null
    /**
     * Starts with ZERO_STORE_GUID; the store list dialog sets its name, and a successful checkout
     * response overwrites both guid and name with its first store.
     */
    var mStore: Store? = null

    private var mDialog: DialogFragment? = null

    /**
     * Holds one entry per combo deal at the same index, so list position i maps to comboDeals[i];
     * stays null when the product has no combo deals.
     */
    private var mStoreItems: Array<SkmpayListDialog.Item?>? = null

    private var context: Context? = null

    override fun initViews() {

    }

    private val store: List<String> = ArrayList()


    /**
     * The order matters here: context is assigned before progressDialogInit uses it, and the
     * loader listener is registered before any button can trigger a request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        bindingECActivity = CysarioActivityEcProductBinding.inflate(layoutInflater)
        val view = bindingECActivity.root
        setContentView(view)
        // custom view setting
        bindingECActivity.exchangePointNavbar.setRightIconVisible(false)
        bindingECActivity.exchangePointNavbar.setSubTitleVisible(false)
        // custom title bar
        bindingECActivity.exchangePointNavbar.setBackBtnListener { v: View? ->
            onBackPressed()
            finish()
        }
        context = this
        mStore = Store()
        // mStore keeps this GUID until a checkout response supplies a real store.
        mStore!!.storeGuid = ZERO_STORE_GUID

        bindingECActivity.exchangePointNavbar.setTitle("精選優惠")

        progressDialogInit(context)
        dataLoaderInit()


        val extra = intent.extras

        // With no extras at all, no views are filled and no click listeners are set.
        if (extra != null) {
            mProduct = extra.getParcelable(EXTRA_DealByBid)
            val introductionText = extra.getString(EXTRA_INTRODUCTION)
            val imagePath = extra.getString(EXTRA_IMAGEPATH)
            val date = extra.getString(EXRTA_DURING_DATE)

            // If any of the four required extras is missing, the activity finishes.
            if (mProduct == null || introductionText == null || imagePath == null || date == null) {
                finish()
            } else {
                initView(introductionText, imagePath, date)
            }

            // A missing price-info extra makes the !! throw, and the catch swallows it. In that
            // case the price tags are not set and neither click listener is attached.
            try {
                var priceInfo = extra.getParcelable<CysarioPriceInfo>(EXRTA_PRICE_INFO)!!
                // Runs after initView, so it may overwrite the point text that initView filled
                // from burningPoint.
                UiUtility.setPriceByDiscountType(this, priceInfo,
                    bindingECActivity.exchangePointPointTextTag1,
                    bindingECActivity.exchangePointPointTextTag,
                    bindingECActivity.exchangePointPointText,
                    bindingECActivity.exchangePointPointText1
                )

                bindingECActivity.pointExchange.setOnClickListener { v: View? -> onClickBtnExchange() }
                bindingECActivity.exchangePointStoreText.setOnClickListener { v: View? -> OnClickStoreText() }

            } catch (_: NullPointerException) {
            }
        }
    }

    private fun progressDialogInit(context: Context?) {
        progressDialog = ProgressDialog(context)
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog!!.setCancelable(false)
    }

    /**
     * Glide loads the image asynchronously and falls back to the default item image if the load
     * fails.
     */
    private fun initView(introductionText: String, imagePath: String, date: String) {
        val requestBuilder: RequestBuilder<Drawable> = Glide
            .with(this) // activity/fragment
            .load(imagePath)
            .error(R.drawable.e17_item_image_default)
        requestBuilder.into(bindingECActivity.exchangePointProductImage)

        bindingECActivity.exchangePointProductNameText.text = mProduct!!.dealName
        bindingECActivity.exchangePointPointText.text = mProduct!!.burningPoint.toString()
        bindingECActivity.exchangePointEffectiveDateText.text  = date
        bindingECActivity.eventDuration.text =  UiUtility.get17TimeDuration(
            true,
            mProduct!!.dealStartTime,
            mProduct!!.dealEndTime
        )

        if (mProduct!!.comboDeals != null) {
            if (!mProduct!!.comboDeals.isEmpty()) {

                // The array is sized to comboDeals so that item indices line up with deal indices
                // for mOnClickStoreItem.
                mStoreItems = arrayOfNulls(mProduct!!.comboDeals.size)

                for (i in mStoreItems!!.indices) {
                    val item = SkmpayListDialog.Item()
                    // An item is enabled only when its deal is neither sold out nor already
                    // ordered. For example, isSoldOut=false with isOrdered=true gives a disabled
                    // item.
                    item.isEnable = if (mProduct!!.comboDeals[i].isSoldOut) {
                        false
                    } else {
                        !mProduct!!.comboDeals[i].isOrdered
                    }
                    var appendMessage = ""
                    // Disabled items get the sold-out or ordered text appended in parentheses;
                    // this label later becomes mStore.storeName.
                    if (!item.isEnable) {
                        appendMessage = "(" + SkmPayUtility.getSoldoutOrOrderedText(
                            mProduct!!.comboDeals[i].isSoldOut,
                            mProduct!!.comboDeals[i].isOrdered, true
                        ) + ")"
                    }
                    item.name = mProduct!!.comboDeals[i].shopName + appendMessage

                    mStoreItems!![i] = item
                }
            }
        }
    }

    /**
     * The listener is built with isDialogShown false; this activity shows and cancels its own
     * progressDialog.
     */
    private fun dataLoaderInit() {
        mGetDealForCheckoutListener = GetSkmDealDataForCheckoutListener(this, false)
        mPaymentLoader = PaymentLoader.getInstance().createPaymentRestClient()
        mPaymentLoader!!.addOnDataLoadedListener(mGetDealForCheckoutListener)
    }

    /**
     * If a store fragment from OnClickStoreText is on the back stack, it is popped first. A deal
     * with burningPoint 0 skips the balance check and goes straight to deal data, while 50
     * triggers the check.
     */
    fun onClickBtnExchange()
    {
        if (supportFragmentManager.backStackEntryCount > 0) {
            onBackPressed()
        }

        if (mProduct!!.burningPoint > 0) {
            callMemberCardRewardBalance()
        } else {
            continueGetDealData()
        }

        val path: ArrayList<String>? = mProduct!!.imagePaths

        if (path != null && path.size != 0) {
            var pathStr = path[0]
        }
    }

    /**
     * The choice dialog appears only when there are two or more items. With a single combo deal
     * its bid is used directly, and with none the product's own bid is used.
     */
    fun continueGetDealData() {
        var shouldSelectStore = false
        if (mStoreItems != null) {
            if (mStoreItems!!.size > 1) {
                shouldSelectStore = true
                SkmpayListDialog.newInstance(
                    mOnClickStoreItem, mStoreItems,
                    getString(R.string.skmpay_ec_select_bid)
                ).show(supportFragmentManager, "StoreListDialog")
            }
        }

        if (!shouldSelectStore) {
            val bid: String = if (mProduct!!.comboDeals.size > 0) {
                mProduct!!.comboDeals[0].bid
            } else {
                mProduct!!.bid
            }
            call_GetSkmDealDataForCheckout(bid)
        }
    }

    /**
     * Lists every availability's store name in a fragment that replaces R.id.rootview and is added
     * to the back stack under "back".
     */
    fun OnClickStoreText() {
        if (mProduct!!.availabilities != null) {
            if (mProduct!!.availabilities.size > 0) {
                var shopName: ArrayList<String> = arrayListOf()
                for (storeInfo: Availability in mProduct!!.availabilities) {
                    shopName.add(storeInfo.storeName)
                }
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.slide_up,
                        R.anim.slide_down,
                        R.anim.slide_up,
                        R.anim.slide_down
                    )
                    .replace(
                        R.id.rootview,
                        PointExchangeStoreFragment.newInstance(shopName, true)
                    )
                    .addToBackStack("back").commit()
            }
        }
    }

    /**
     * The result is handled by GetHomeBalanceRequestListener, which either alerts about points or
     * continues to continueGetDealData.
     */
    fun callMemberCardRewardBalance() {
        SkmApi.callUmall(SKM_API.GetHomeBalanceRequest(this), GetHomeBalanceRequestListener(this))
    }

    /**
     * The index is checked against comboDeals before use. The store name taken from the label
     * includes any appended sold-out or ordered text.
     */
    var mOnClickStoreItem: SkmpayListDialog.EventCB = SkmpayListDialog.EventCB { index ->
        if (index < mProduct!!.comboDeals.size) {
            val comboDeal = mProduct!!.comboDeals[index] as ComboDeals
            mStore!!.storeName = mStoreItems!![index]!!.name
            call_GetSkmDealDataForCheckout(comboDeal.bid)
        }
    }

    /**
     * Only the OK button is offered, and pressing it closes the activity.
     */
    fun showPointAlert() {
        val title: String = getString(R.string.skmpay_manage_remind_dalog_title)
        val message: String = getString(R.string.skmpay_point_alert_msg)
        DialogFragment.newInstance(title, message, "",
            object : DialogFragmentInterface.EventsCB {
                override fun onCancel() {

                }

                override fun onOk() {
                    finish()
                }
            }
        ).enableCancelBtn(false).show(supportFragmentManager, "SkmPayDialog")
    }

    /**
     * Any dialog held in mDialog is dismissed and cleared before the activity pauses.
     */
    override fun onPause() {
        if (mDialog != null) {
            mDialog!!.dismiss()
            mDialog = null
        }
        super.onPause()

    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Detaches this activity's listener from the loader before releasing it, and closes the
     * spinner if it is still visible.
     */
    override fun onDestroy() {
        mPaymentLoader!!.removeOnDataLoadedListener(mGetDealForCheckoutListener)
        mPaymentLoader!!.release()
        if (progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        super.onDestroy()
    }


    /**
     * Every response cancels the spinner, but only the get_skm_deal_data_for_checkout API is
     * passed on for handling.
     */
    private inner class GetSkmDealDataForCheckoutListener(
        context: Context,
        isDialogShown: Boolean
    ) :
        BaseOnResponseListener<BaseCmdResponse>(context, isDialogShown) {
        override fun onDataLoaded(
            dataLoader: BaseDataModelLoader, response: BaseCmdResponse,
            requestedApiName: String
        ) {
            progressDialog!!.cancel()
            if ("get_skm_deal_data_for_checkout" == requestedApiName) {
                receiveGetSkmDealDataForCheckout(response)
            }
        }

        /**
         * errorMessage is read after the superclass handler has run, and is shown in a
         * non-cancelable dialog whose button only closes it.
         */
        override fun onFailToLoadData(error: Throwable, requestedApiName: String) {
            progressDialog!!.cancel()
            super.onFailToLoadData(error, requestedApiName)
            val errorMessage = this.errorMessage
            val builder = androidx.appcompat.app.AlertDialog.Builder(context)
                .setTitle(R.string.point_exchange_failed_dialog_title)
                .setMessage(errorMessage)
                .setPositiveButton(R.string.point_exchange_failed_dialog_button, null)
                .setCancelable(false)

            builder.show()
        }
    }

    /**
     * On code 1000 with dealUserCanBuy <= 0, the server's canNotBuyMessage is shown, or a fixed
     * sold-out message if that is null or empty. A positive count records the first returned store
     * and the checkout data. Any other code shows the server message and finishes the activity on
     * confirm.
     */
    private fun receiveGetSkmDealDataForCheckout(response: BaseCmdResponse) {
        if (response.code == 1000) {
            val dealDataResponse: GetSkmDealDataForCheckoutResponse =
                response as GetSkmDealDataForCheckoutResponse
            if (dealDataResponse.data != null) {
                val checkoutData = dealDataResponse.data.checkoutData

                if (checkoutData.dealUserCanBuy <= 0) {
                    val canNotBuyMessage = checkoutData.canNotBuyMessage
                    if (!canNotBuyMessage.isNullOrEmpty()) {
                        val builder = AlertDialog.Builder(this)
                            .setTitle("")
                            .setMessage("" + canNotBuyMessage)
                            .setNegativeButton(R.string.confirm, null)
                            .setCancelable(false)
                        val dialog: AlertDialog = builder.create()
                        dialog.show()
                    } else {
                        val builder = AlertDialog.Builder(this)
                            .setTitle("")
                            .setMessage("商品已售完")
                            .setNegativeButton(R.string.confirm, null)
                            .setCancelable(false)
                        val dialog: AlertDialog = builder.create()
                        dialog.show()
                    }
                } else {
                    if (checkoutData.stores != null && !checkoutData.stores.isEmpty()) {
                        mStore!!.storeGuid = checkoutData.stores.get(0).storeGuid
                        mStore!!.storeName = checkoutData.stores.get(0).storeName
                    }
                    mCheckoutData = dealDataResponse.data
                }
            }
        } else {
            val builder = androidx.appcompat.app.AlertDialog.Builder(context!!)
                .setTitle("")
                .setMessage(response.getMessage())
                .setPositiveButton(
                    R.string.confirm
                ) { di: DialogInterface, i: Int ->
                    finish()
                    di.dismiss()
                }
                .setCancelable(false)
            builder.show()
        }
    }

    /**
     * Returns the token stored in preferences for the given context.
     */
    fun getAccessToken(context: Context?): AccessToken {
        return PreferenceUtil.getInstance(context).accessToken
    }

    /**
     * Parses the balance reply into Balance and closes the spinner on every outcome it overrides.
     */
    private inner class GetHomeBalanceRequestListener(context: Context) :
        SKM_API.BaseAPIListener<Balance>(context, Balance::class.java, true) {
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
         * Only the first reward point whose type is non-null and isBonus() is compared. For
         * example, burningPoint 500 against a balance of 300 shows the alert, while 300 against
         * 500 continues. With no such entry, or when isSuccessRC is false, nothing follows.
         */
        override fun onResultRequestSuccess(trans: Balance) {
            Log.d(TAG, trans.responseCode)
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            if (isSuccessRC) {
                if (trans.rewardPoints != null && !trans.rewardPoints.isEmpty()) {
                    for (point in trans.rewardPoints) {
                        if (point.rewardPointType != null) {
                            if (point.isBonus()) {
                                val serverPoint: Int = point.getRewardPointBalance()
                                if (mProduct!!.getBurningPoint() > serverPoint) {
                                    showPointAlert()
                                } else {
                                    continueGetDealData()
                                }
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A stored token is used only while its expiry time, compared in milliseconds with the current
     * time, lies in the future. The early return keeps the refresh path from also sending the
     * request.
     */
    private fun call_GetSkmDealDataForCheckout(bid: String) {
        mAccessToken = getAccessToken(this)

        if (mAccessToken != null) {
            if (mAccessToken!!.getExpiredTime() > System.currentTimeMillis()) {
                mPaymentLoader!!.getSkmDealDataForCheckout(
                    GetSkmDealDataForCheckoutRequest(
                        bid
                    ), mAccessToken
                )

                progressDialog!!.show()
                return
            }
        }

        // The refresh callback ignores result and status. It re-reads the token from preferences
        // and sends the same bid, then shows the spinner.
        MemberLoader.getInstance().refreshAccessToken({ result, status ->
            mAccessToken = getAccessToken(this)
            mPaymentLoader!!.getSkmDealDataForCheckout(
                GetSkmDealDataForCheckoutRequest(
                    bid
                ), mAccessToken
            )

            progressDialog!!.show()
        }, "refresh_token")
    }


    /**
     * Key strings for the extras read in onCreate, the log tag, and the default store GUID.
     */
    companion object {
        private const val TAG = "ECActivity"
        private const val REQURES_SKMPAY = 1001
        const val EXTRA_DealByBid = "EXTRA_DealByBid"
        private const val EXTRA_INTRODUCTION = "introduction"
        private const val EXTRA_IMAGEPATH = "imagePath"
        private const val EXRTA_DURING_DATE = "during_date"
        const val EXRTA_PRICE_INFO = "EXRTA_PRICE_INFO"
        private const val ZERO_STORE_GUID = "00000000-0000-0000-0000-000000000000"
    }
}
