/*
 * Runs a camera barcode scanner that decodes only five formats and accepts a decoded text only if
 * it is a web address on one of two allowed domains. onCreate builds the layout, tip text, format
 * list and scanner view in that order, so the format list is filled before setFormats reads it.
 * onResume and onPause start and stop the camera while the screen is visible. Each scan goes to
 * handleResult, which hides the tip and shows either a confirm dialog or a failure dialog. Any
 * choice other than opening the address calls resumeCamera, which restarts the preview after two
 * seconds.
 */
package com.cysario.taroko

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import com.cysario.taroko.common.util.SysApplication
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.ixletia.taroko.R
import com.ixletia.taroko.WebViewActivity
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.databinding.ActivityReceiptScannerBinding

import me.dm7.barcodescanner.core.IViewFinder
import me.dm7.barcodescanner.core.ViewFinderView
import me.dm7.barcodescanner.zxing.ZXingScannerView

class ActionScannerActivity : BaseActivity(), ZXingScannerView.ResultHandler {
  companion object {
    const val ACTIVITY_REQUEST_CODE = 328
    private val TAG = ActionScannerActivity::class.java.simpleName

    /**
     * Starts the scanner with ACTIVITY_REQUEST_CODE, so the caller can recognise this request when
     * the screen returns.
     */
    fun launchForResult(activity: Activity) {
      val intent = Intent(activity, ActionScannerActivity::class.java)
      activity.startActivityForResult(intent, ACTIVITY_REQUEST_CODE)
    }
  }

  private lateinit var bindingActionScannerActivity: ActivityReceiptScannerBinding

  /**
   * Null until initCamera runs in onCreate, which is why the lifecycle callbacks use safe calls on
   * it.
   */
  private var mScannerView: ZXingScannerView? = null

  /**
   * Filled once by setBarCodeFormat and passed to the scanner, so only these formats are decoded.
   */
  private val barCodeList = mutableListOf<BarcodeFormat>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    bindingActionScannerActivity = ActivityReceiptScannerBinding.inflate(layoutInflater)
    setContentView(bindingActionScannerActivity.getRoot())
    SysApplication.getInstance().addActivity(this)

    initNavbar()

    setTipText()
    // Must run before initCamera, which hands barCodeList to setFormats.
    setBarCodeFormat()
    initCamera()
  }

  private fun initNavbar() {
    bindingActionScannerActivity.navbar.title = "行動掃描"
    bindingActionScannerActivity.navbar.rightImageView.setImageResource(R.drawable.ic_home)
    bindingActionScannerActivity.navbar.rightImageView.setOnClickListener{ _ ->
      CysarioMainActivity.launchAsClickHomeIcon(this@ActionScannerActivity)
    }
  }

  override fun initViews() {}

  override fun onResume() {
    super.onResume()
    // Registered before startCamera, so the first decoded frame reaches handleResult.
    mScannerView?.setResultHandler(this)
    mScannerView?.startCamera()
  }

  override fun onPause() {
    super.onPause()
    mScannerView?.stopCamera()
  }

  /**
   * The dialog cannot be cancelled and ignores outside touches, so the user must press a button.
   * Confirm opens the address in WebViewActivity, and cancel restarts scanning.
   */
  private fun showSuccessDialog(url: String) {
    val dialog = AlertDialog.Builder(this).setTitle(getString(R.string.msg_scan_success))
        .setMessage(url)
        .setPositiveButton(R.string.confirm) { dialog, _ ->
          dialog.dismiss()
          WebViewActivity.launch(this@ActionScannerActivity, "行動掃描", null, url)
        }.setNegativeButton(R.string.cancel) { dialog, _ ->
          dialog.dismiss()
          resumeCamera()
        }.setCancelable(false).create()
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
  }

  /**
   * Retry is the only button, so scanning resumes only through resumeCamera.
   */
  private fun showFailedDialog(msg: String) {
    val dialog = AlertDialog.Builder(this).setTitle(getString(R.string.msg_scan_failed)).setMessage(msg)
        .setPositiveButton(R.string.retry) { dialog, _ ->
          dialog.dismiss()
          resumeCamera()
        }
        .setCancelable(false).create()
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
  }

  private fun setTipText() {
    bindingActionScannerActivity.tvScanTip.visibility = View.VISIBLE
    bindingActionScannerActivity.tvScanTip.text = getString(R.string.action_scan_tips)
  }

  private fun setBarCodeFormat() {
    barCodeList.add(BarcodeFormat.CODE_39)
    barCodeList.add(BarcodeFormat.CODE_93)
    barCodeList.add(BarcodeFormat.CODE_128)
    barCodeList.add(BarcodeFormat.ITF)
    barCodeList.add(BarcodeFormat.QR_CODE)
  }

  private fun initCamera() {
    mScannerView = object : ZXingScannerView(this) {
      override fun createViewFinderView(context: Context): IViewFinder {
        return CustomViewFinderView(context)
      }
    }
    mScannerView?.setFormats(barCodeList)
    bindingActionScannerActivity.contentFrame.addView(mScannerView)
  }

  /**
   * Re-arms this activity as the result handler after 2000 ms and shows the tip again at the same
   * moment, undoing what handleResult hid.
   */
  private fun resumeCamera() {
    Handler().postDelayed({
      mScannerView!!.resumeCameraPreview(this@ActionScannerActivity)
      bindingActionScannerActivity.tvScanTip.visibility = View.VISIBLE
    }, 2000)
  }

  override fun handleResult(rawResult: Result) {
    val result = rawResult.text

    bindingActionScannerActivity.tvScanTip.visibility = View.GONE
    val isMatch = isAcceptedUrl(result, "17life.com.tw") || isAcceptedUrl(result, "skm.com.tw")
    if (!isMatch) {
      val msg = getString(R.string.msg_action_not_match_format)
      showFailedDialog(msg)
      return
    }

    showSuccessDialog(result)
  }

  private fun isAcceptedUrl(url: String, domain: String): Boolean {
    val uri = Uri.parse(url.trim())
    val scheme = uri.scheme?.lowercase() ?: return false
    if (scheme != "http" && scheme != "https") return false
    val host = uri.host?.lowercase() ?: return false
    return host == domain || host.endsWith(".$domain")
  }

  /**
   * A square scanner overlay that draws text with PAINT after the library's own drawing.
   */
  internal class CustomViewFinderView : ViewFinderView {
    val PAINT = Paint()

    constructor(context: Context) : super(context) {
      init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
      init()
    }

    private fun init() {
      PAINT.color = Color.WHITE
      PAINT.isAntiAlias = true
      // Converts 40 sp to pixels with the display metrics, so the text follows the user's font
      // scale.
      val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TRADE_MARK_TEXT_SIZE_SP.toFloat(), resources.displayMetrics)
      PAINT.textSize = textSize
      setSquareViewFinder(true)
    }

    override fun onDraw(canvas: Canvas) {
      super.onDraw(canvas)
      drawTradeMark(canvas)
    }

    private fun drawTradeMark(canvas: Canvas) {
      val framingRect = framingRect
      val tradeMarkTop: Float
      val tradeMarkLeft: Float
      if (framingRect != null) {
        // Puts the baseline one text height plus 10 px below the frame, so the text sits fully
        // under it.
        tradeMarkTop = framingRect.bottom + PAINT.textSize + 10
        tradeMarkLeft = framingRect.left.toFloat()
      } else {
        tradeMarkLeft = canvas.height - PAINT.textSize - 10
        tradeMarkTop = 10f
      }
      canvas.drawText(TRADE_MARK_TEXT, tradeMarkLeft, tradeMarkTop, PAINT)
    }

    companion object {
      const val TRADE_MARK_TEXT = ""
      const val TRADE_MARK_TEXT_SIZE_SP = 40
    }
  }
}
