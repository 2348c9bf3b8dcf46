/*
 * Shows the receipts of one unredeemed gift receipt and lets the user scan another receipt to move
 * on to a gift exchange. Confirming opens the scanner. A successful scan result, when Preferences
 * holds a pending reversal, starts a chain of two requests: a reversal request, and then, if that
 * result code is a success, a day-shopping store request whose StoreList opens
 * CouponExchangeActivity. One shared progress dialog is shown as each request is sent and is
 * dismissed by whichever listener callback arrives. A click on either listener's error dialog
 * returns to CouponMainActivity after a short delay.
 */
package com.ixletia.taroko.coupon

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import com.cysario.taroko.CysarioMainActivity
import com.google.gson.Gson
import com.ixletia.taroko.Preferences
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.ActivityReceiptListBinding
import com.ixletia.taroko.model.GiftReceiptInfo
import com.ixletia.taroko.model.ReceiptList
import com.ixletia.taroko.model.StoreList
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi
import com.ixletia.taroko.receipt.ReceiptAdapter
import com.ixletia.taroko.receipt.ReceiptDetailActivity
import com.ixletia.taroko.receipt.ReceiptScannerActivity

class CouponReceiptListActivity: BaseActivity() {
    private lateinit var bindingCouponReceiptListActivity: ActivityReceiptListBinding

    private lateinit var mPref: Preferences

    /** show bottom bar */
    private var showBottomBar: Boolean = false

    private lateinit var adapter: ReceiptAdapter

    private lateinit var progressDialog: ProgressDialog
    /**
     * This Handler is created with the activity, so it posts to the looper of the thread that
     * builds the activity; the listeners use it to delay navigation.
     */
    private val mHandler = Handler()

    override fun initViews() {
        bindingCouponReceiptListActivity = ActivityReceiptListBinding.inflate(layoutInflater)
        setContentView(bindingCouponReceiptListActivity.root)

        mPref = Preferences.getPreferences(applicationContext)

        // The extra must hold the JSON from launch: Gson returns null for a null string, and
        // reading receipts from null would then throw.
        val unredeemedGiftReceipt = Gson().fromJson(intent.getStringExtra(UNREDEEMED_GIFT_RECEIPT), GiftReceiptInfo::class.java)
        // The bar defaults to visible, so the overload of launch that omits this extra shows it.
        showBottomBar = intent.getBooleanExtra(SHOW_BOTTOM_BAR, true)

        bindingCouponReceiptListActivity.navbar.setTitle(R.string.cumulative_receipt_info)
        bindingCouponReceiptListActivity.navbar.rightImageView.setImageResource(R.drawable.ic_home)

        progressDialog = Utility.newCommonProgressDialog(this)

        bindingCouponReceiptListActivity.vgRetry.ivRetry.setImageResource(R.drawable.img_bag)
        bindingCouponReceiptListActivity.dateBar.visibility = View.GONE

        bindingCouponReceiptListActivity.navbar.rightImageView.setOnClickListener {
            CysarioMainActivity.launchAsClickHomeIcon(this)
        }

        adapter = ReceiptAdapter(this)
        adapter.setData(unredeemedGiftReceipt.receipts)

        bindingCouponReceiptListActivity.allGiftList.adapter = adapter
        // Tapping a row opens the detail screen for the receipt at that position in the adapter.
        bindingCouponReceiptListActivity.allGiftList.setOnItemClickListener { adapterView, view, i, l ->
            ReceiptDetailActivity.launch(this, adapter.getItem(i))
        }

        if (!showBottomBar) {
            bindingCouponReceiptListActivity.bottomBar.visibility = View.GONE
        }
        bindingCouponReceiptListActivity.btnConfirm.setOnClickListener {
            launchScanner()
        }
    }

    /**
     * This sends the reversal stored in preferences, and the progress dialog is shown right after
     * the request is dispatched.
     */
    private fun performReversalRequest() {
        val reversal = mPref.getReversal()
        SkmApi.callUmall(SKM_API.ReversalRequest(this, reversal), ReversalRequestListener(this))
        progressDialog.show()
    }

    fun launchScanner() {
        ReceiptScannerActivity.launchForResult(this)
    }

    /**
     * Only a RESULT_OK from the scanner, with a reversal still stored, starts the request chain;
     * any other request code or result does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode) {
            ReceiptScannerActivity.ACTIVITY_REQUEST_CODE -> {
                if (resultCode == RESULT_OK) {
                    if (mPref.getReversal() != null) {
                        performReversalRequest()
                    }
                }
            }
        }
    }

    /**
     * This is the second step of the chain and runs only after a successful reversal.
     */
    private fun performGetDayShoppingStoreRequest() {
        SkmApi.callUmall(SKM_API.GetDayShoppingStoreRequest(this), GetDayShoppingStoreRequestListener(this))
        progressDialog.show()
    }

    /**
     * Each callback dismisses the shared progress dialog; a successful result code moves the chain
     * on to the store request.
     */
    private inner class ReversalRequestListener(context: Context) : SKM_API.BaseAPIListener<ReceiptList>(context, ReceiptList::class.java, true) {
        init {
            // The 100 ms post lets the dialog click finish before CouponMainActivity is launched.
            setDialogOnClickListener { dialog, which -> mHandler.postDelayed({
                CouponMainActivity.launch(this@CouponReceiptListActivity)
            }, 100) }
        }

        override fun onRequestFailure(e: Throwable) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            super.onRequestFailure(e)
        }

        /**
         * Unlike onRequestFailure, this does not call super, so the only effect here is dismissing
         * the dialog.
         */
        override fun onResultRequestSuccessDataFailed(result: String) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        }

        override fun onResultRequestSuccess(trans: ReceiptList) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            if (isSuccessRC) {
                performGetDayShoppingStoreRequest()
            }
        }
    }

    /**
     * This mirrors ReversalRequestListener, but its success path ends the chain by opening the
     * exchange screen.
     */
    private inner class GetDayShoppingStoreRequestListener(context: Context) : SKM_API.BaseAPIListener<StoreList>(context, StoreList::class.java, true) {
        init {
            setDialogOnClickListener { dialog, which -> mHandler.postDelayed({
                CouponMainActivity.launch(this@CouponReceiptListActivity)
            }, 100) }
        }

        override fun onRequestFailure(e: Throwable) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            super.onRequestFailure(e)
        }

        override fun onResultRequestSuccessDataFailed(result: String) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        }

        override fun onResultRequestSuccess(trans: StoreList) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            if (isSuccessRC) {
                // The fetched StoreList is passed straight to the exchange screen.
                CouponExchangeActivity.launch(this@CouponReceiptListActivity, trans)
            }
        }
    }

    /**
     * A progress dialog that is still showing when the activity is destroyed is dismissed here.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    companion object {
        private const val TAG = "CouponReceiptListActivity"

        const val UNREDEEMED_GIFT_RECEIPT = "unredeemedGiftReceipt"
        const val SHOW_BOTTOM_BAR = "showBottomBar"

        /**
         * The flag controls whether the scan and confirm bottom bar is hidden.
         */
        fun launch(activity: Activity, giftReceiptInfo: GiftReceiptInfo?, showBottomBar: Boolean) {
            val intent = Intent(activity, CouponReceiptListActivity::class.java)
            intent.putExtra(UNREDEEMED_GIFT_RECEIPT, Gson().toJson(giftReceiptInfo))
            intent.putExtra(SHOW_BOTTOM_BAR, showBottomBar)
            activity.startActivity(intent)
        }

        /**
         * This overload writes no SHOW_BOTTOM_BAR extra, so the bar stays visible by default.
         */
        fun launch(activity: Activity, giftReceiptInfo: GiftReceiptInfo?) {
            val intent = Intent(activity, CouponReceiptListActivity::class.java)
            intent.putExtra(UNREDEEMED_GIFT_RECEIPT, Gson().toJson(giftReceiptInfo))
            activity.startActivity(intent)
        }
    }
}
