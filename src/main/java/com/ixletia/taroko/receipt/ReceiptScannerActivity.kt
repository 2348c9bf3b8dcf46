/*
 * Runs a ZXing scanner view that decodes five barcode formats and sends each decoded code to the
 * server as a receipt record. initViews builds the screen and scanner once; onResume registers
 * this activity as result handler and starts the camera, and onPause stops it. A non-empty code
 * shows a progress dialog and calls the API through the inner listener, whose callbacks dismiss
 * that dialog. Success leads to a dialog whose button returns RESULT_OK, and failure paths end in
 * resumeCamera.
 */
package com.ixletia.taroko.receipt

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import com.cysario.taroko.CysarioMainActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.ActivityReceiptScannerBinding
import com.ixletia.taroko.member.MemberHelper
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi
import com.ixletia.taroko.network.Trans
import me.dm7.barcodescanner.zxing.ZXingScannerView

/**
 * Scans a receipt's barcode or QR code and records the receipt for the member. The caller's
 * CAMERA permission check comes first. RESULT_OK means a receipt was recorded, so the caller
 * reloads its receipts; backing out leaves the result cancelled.
 */
class ReceiptScannerActivity : BaseActivity(), ZXingScannerView.ResultHandler {
    companion object {
        const val ACTIVITY_REQUEST_CODE = 328
        private const val TAG = "ReceiptScannerActivity"

        /**
         * The caller must match ACTIVITY_REQUEST_CODE in onActivityResult to pick up this screen's
         * result.
         */
        fun launchForResult(activity: Activity) {
            val intent = Intent(activity, ReceiptScannerActivity::class.java)
            activity.startActivityForResult(intent, ACTIVITY_REQUEST_CODE)
        }
    }

    private lateinit var bindingReceiptScannerActivity: ActivityReceiptScannerBinding

    private var mScannerView: ZXingScannerView? = null

    private lateinit var progressDialog: ProgressDialog

    private val barCodeList = mutableListOf<BarcodeFormat>()

    override fun initViews() {
        bindingReceiptScannerActivity = ActivityReceiptScannerBinding.inflate(layoutInflater)
        setContentView(bindingReceiptScannerActivity.root)
        progressDialog = Utility.newCommonProgressDialog(this)

        bindingReceiptScannerActivity.navbar.setTitle(R.string.member_scanner)
        bindingReceiptScannerActivity.navbar.rightImageView.setImageResource(R.drawable.ic_home)
        bindingReceiptScannerActivity.navbar.rightImageView.setOnClickListener {
            CysarioMainActivity.launchAsClickHomeIcon(this@ReceiptScannerActivity)
        }

        bindingReceiptScannerActivity.tvScanTip.visibility = View.VISIBLE
        bindingReceiptScannerActivity.tvScanTip.text = getString(R.string.receipt_scan_tips)

        barCodeList.add(BarcodeFormat.CODE_39)
        barCodeList.add(BarcodeFormat.CODE_93)
        barCodeList.add(BarcodeFormat.CODE_128)
        barCodeList.add(BarcodeFormat.ITF)
        barCodeList.add(BarcodeFormat.QR_CODE)

        // The scanner view is created in code and placed into contentFrame; its property is
        // nullable, so the lifecycle calls use ?. and do nothing before it exists.
        mScannerView = ZXingScannerView(this)
        mScannerView?.setFormats(barCodeList)
        bindingReceiptScannerActivity.contentFrame.addView(mScannerView)
    }

    override fun onResume() {
        super.onResume()
        // The handler is set again on each resume before the camera starts, so results after
        // returning to the screen still reach handleResult.
        mScannerView?.setResultHandler(this)
        mScannerView?.startCamera()
    }

    override fun onPause() {
        super.onPause()
        mScannerView?.stopCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A request still running when the activity is destroyed would leave the progress dialog
        // attached to a dead window.
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    /**
     * The scanner stops after each result; every path that keeps scanning goes through
     * resumeCamera.
     */
    override fun handleResult(rawResult: Result) {
        // Trimming makes a blank code such as "  " count as empty, which goes to the failed dialog
        // instead of the server.
        val receiptId = rawResult.text?.trim()
        bindingReceiptScannerActivity.tvScanTip.visibility = View.GONE
        if (receiptId.isNullOrEmpty()) {
            showFailedDialog(getString(R.string.msg_receipt_not_match_format))
            return
        }
        performRecordTransactionRequest(receiptId)
    }

    /**
     * The member's card number goes in as the parking ticket, as GetParkingTimeAndPaymentRequest
     * does with no ticket argument.
     */
    private fun performRecordTransactionRequest(receiptId: String) {
        val request = SKM_API.RecordTransactionRequest(this, receiptId, MemberHelper.getCardNumber(this))
        // Shown before the call; each listener callback dismisses it when it is still showing.
        progressDialog.show()
        SkmApi.callUmall(request, RecordTransactionRequestListener(this))
    }

    private fun showSuccessDialog() {
        val dialog = AlertDialog.Builder(this).setTitle(getString(R.string.msg_scan_success))
            .setPositiveButton(R.string.scan_finish_to_list) { dialog, _ ->
                dialog.dismiss()
                setResult(RESULT_OK)
                finish()
            }.setCancelable(false).create()
        // The dialog is neither cancelable nor closed by an outside touch, so only its button ends
        // it, and RESULT_OK is set only there.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun showFailedDialog(msg: String) {
        val dialog = AlertDialog.Builder(this).setTitle(getString(R.string.msg_scan_failed)).setMessage(msg)
            .setPositiveButton(R.string.retry) { dialog, _ ->
                dialog.dismiss()
                resumeCamera()
            }.setCancelable(false).create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun resumeCamera() {
        // The preview resumes and the tip reappears 2000 ms after the button is pressed, on the
        // thread that created the Handler.
        Handler().postDelayed({
            mScannerView?.resumeCameraPreview(this@ReceiptScannerActivity)
            bindingReceiptScannerActivity.tvScanTip.visibility = View.VISIBLE
        }, 2000)
    }

    /**
     * Failures and non-success codes get the listener's default dialog, titled msg_scan_failed;
     * confirming it resumes scanning.
     */
    private inner class RecordTransactionRequestListener(context: Context) :
        SKM_API.BaseAPIListener<Trans>(context, Trans::class.java, true) {
        init {
            setTitle(getString(R.string.msg_scan_failed))
            // Confirming the listener's dialog goes through resumeCamera, the same way Retry does.
            setDialogOnClickListener { _, _ -> resumeCamera() }
        }

        override fun onRequestFailure(e: Throwable) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            super.onRequestFailure(e)
        }

        /**
         * This override only dismisses the progress dialog; it does not call the base version or
         * resumeCamera.
         */
        override fun onResultRequestSuccessDataFailed(result: String?) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        }

        override fun onResultRequestSuccess(trans: Trans) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            // isSuccessRC comes from the base listener; when it is false this override does
            // nothing more.
            if (isSuccessRC) {
                showSuccessDialog()
            }
        }
    }
}
