/*
 * Shows the signed-in user's receipts one two-month period at a time, with arrows that step back
 * up to six periods and forward again to the current one. `initViews` aligns the shared calendar
 * to the start of the current period and writes the period label, which also fills `monthStart`
 * and `monthEnd`. It then calls `performRequest`, which sends those two months through `months` to
 * the receipt-list API. The inner listener dismisses the progress dialog on every outcome and
 * fills the adapter or shows the empty or error view. Tapping a row opens its detail screen, and a
 * scan that returns OK reloads the list.
 */
package com.ixletia.taroko.receipt

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import com.cysario.taroko.CysarioMainActivity
import com.cysario.taroko.common.util.Logger
import com.google.android.gms.analytics.GoogleAnalytics
import com.ixletia.taroko.MyApplication
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.ErrorViewInterface
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.ActivityReceiptListBinding
import com.ixletia.taroko.model.Receipt
import com.ixletia.taroko.model.ReceiptList
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class ReceiptListActivity : BaseActivity() {

    private lateinit var bindingReceiptListActivity: ActivityReceiptListBinding
    private val data: MutableList<Receipt> = mutableListOf()
    private var adapter: ReceiptAdapter? = null
    private var monthStart: String? = null
    private var monthEnd: String? = null
    /**
     * Anchor of the displayed period: after `initViews` it always holds day 1 of an even-indexed
     * month, and every getter or arrow restores it to that form.
     */
    private val calendar = Calendar.getInstance()
    private var progressDialog: ProgressDialog? = null

    override fun initViews() {
        bindingReceiptListActivity = ActivityReceiptListBinding.inflate(layoutInflater)
        setContentView(bindingReceiptListActivity.root)

        this.bindingReceiptListActivity.navbar.setTitle(R.string.receipt_detail)
        bindingReceiptListActivity.navbar.rightImageView.setImageResource(R.drawable.ic_home)
        bindingReceiptListActivity.navbar.rightImageView.setOnClickListener {
            CysarioMainActivity.launchAsClickHomeIcon(this)
        }

        progressDialog = Utility.newCommonProgressDialog(this)
        // `Calendar.MONTH` counts from 0, so odd indices step back one month and periods become
        // Jan–Feb, Mar–Apr and so on; for example, April (index 3) snaps to March 1.
        if (calendar[Calendar.MONTH] % 2 == 1) {
            calendar.add(Calendar.MONTH, -1)
        }
        calendar[Calendar.DAY_OF_MONTH] = 1
        // Must run before `performRequest`, because reading this getter is what sets `monthStart`
        // and `monthEnd`, which the request reads through `months`.
        bindingReceiptListActivity.tvBarDate.text = receiptsDurationString
        // The counter lives in the companion object and so outlasts this instance; resetting it
        // here keeps it in step with the freshly aligned calendar.
        dateDescTimes = 0
        adapter = ReceiptAdapter(this)
        bindingReceiptListActivity.allGiftList.adapter = adapter
        bindingReceiptListActivity.allGiftList.setOnItemClickListener { _, _, position, _ -> ReceiptDetailActivity.launch(this, adapter!!.getItem(position)) }
        performRequest()
        bindingReceiptListActivity.relativeLayoutLeft.setOnClickListener { dateDesc() }
        bindingReceiptListActivity.relativeLayoutRight.setOnClickListener { dateAsc() }
        // The retry icon doubles as the error view's image, so a tap re-requests the same period.
        bindingReceiptListActivity.vgRetry.ivRetry.setOnClickListener { performRequest() }
        bindingReceiptListActivity.btnConfirm.visibility = View.GONE
    }

    /**
     * The list is cleared before the call because the listener only appends to `data`; the dialog
     * is dismissed by whichever listener callback runs.
     */
    private fun performRequest() {
        progressDialog!!.show()
        this.data.clear()
        SkmApi.callUmall(
            SKM_API.GetReceiptListRequest(
                this,
                months
            ), GetReceiptListRequestListener(this)
        )
    }

    // Formats the two-month period starting at calendar and stores its first and last month
    private val receiptsDurationString: String
        get() {
            calendar.time.let {
                val start = Utility.formatDate(it)
                monthStart = getMonth(it)


                // Moving to the next period's first day and back one day gives the last day: March
                // 1 becomes May 1, then April 30. The two steps at the end undo this in reverse
                // order and return the calendar to March 1.
                calendar.add(Calendar.MONTH, 2)
                calendar.add(Calendar.DATE, -1)
                calendar.time.let { date ->
                    val end = Utility.formatDate(date)
                    monthEnd = getMonth(date)
                    calendar.add(Calendar.DATE, 1)
                    calendar.add(Calendar.MONTH, -2)
                    return "$start - $end"
                }

            }

        }

    /**
     * Returns a two-element list of start and end month strings. When both are already non-empty,
     * it re-reads `receiptsDurationString`, whose only effect here is to refresh them from the
     * calendar.
     */
    val months: List<String?>
        get() {
            if (monthStart != null && monthStart != "") {
                if (monthEnd != null && monthEnd != "") {
                    val receiptsDuration = receiptsDurationString
                }
            }
            val data: MutableList<String?> = ArrayList()
            data.add(monthStart)
            data.add(monthEnd)
            Log.d("getMonths", "start-end : $monthStart-$monthEnd")
            return data
        }

    /**
     * Steps back one period, at most `DATE_DESC_TIMES_MAX` times (twelve months). After that the
     * left arrow does nothing.
     */
    fun dateDesc() {
        if (dateDescTimes < DATE_DESC_TIMES_MAX) {
            calendar.add(Calendar.MONTH, -2)
            dateDescTimes++
            bindingReceiptListActivity.tvBarDate.text = receiptsDurationString
            performRequest()
        }
    }

    /**
     * Steps forward only while earlier periods are being shown, so the view never moves past the
     * period `initViews` chose.
     */
    fun dateAsc() {
        if (dateDescTimes > 0) {
            calendar.add(Calendar.MONTH, 2)
            dateDescTimes--
            bindingReceiptListActivity.tvBarDate.text = receiptsDurationString
            performRequest()
        }
    }

    /**
     * If the user denied the camera before, a rationale dialog is shown first; only OK
     * re-requests, and Cancel does nothing.
     */
    private fun requestCameraPermission() {
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            showMessageOKCancel(
                getString(R.string.message_permission_camera),
                { _, _ -> requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA) },
                { _, _ -> })
            return
        }
        requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CAMERA) {
            // A single granted result opens the scanner for a result, which `onActivityResult`
            // handles.
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ReceiptScannerActivity.launchForResult(this)
            }
            return
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * A successful scan may add a receipt, so the current period is reloaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                ReceiptScannerActivity.ACTIVITY_REQUEST_CODE -> performRequest()
            }
        }
    }

    private fun showMessageOKCancel(message: String, okListener: DialogInterface.OnClickListener, cancelListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, okListener)
            .setNegativeButton(android.R.string.cancel, cancelListener)
            .create()
            .show()
    }

    override fun onStart() {
        super.onStart()
        (application as MyApplication).sendTrackerScreen(getString(R.string.receipt_detail))
        // Paired with `reportActivityStop` in `onStop` so analytics sees matching start and stop
        // events.
        GoogleAnalytics.getInstance(this).reportActivityStart(this)
    }

    override fun onStop() {
        super.onStop()
        GoogleAnalytics.getInstance(this).reportActivityStop(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing a showing dialog here keeps it from staying attached to the destroyed
        // activity's window.
        if (progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Hands the retry group to the base listener as its error view, so `showErrorView` and
     * `hideErrorView` act on the same views that `showEmptyView` reuses.
     */
    private inner class GetReceiptListRequestListener(context: Context) : SKM_API.BaseAPIUIListener<ReceiptList>(
        context,
        ReceiptList::class.java,
        ErrorViewInterface.ErrorView(bindingReceiptListActivity.vgRetry.ivRetry, bindingReceiptListActivity.vgRetry.tvRetry, bindingReceiptListActivity.vgRetry.root)
    ) {
        override fun onResultRequestSuccess(trans: ReceiptList) { // request completed, cancel the progressdialog
            Logger.d("ReceiptListActivity", trans.responseCode)
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            // A response with a success code and no receipts is treated like an empty list. The
            // adapter still gets the empty data, so rows from the previous period disappear before
            // the empty view shows.
            if (isSuccessRC) {
                if (trans.receipts != null) {
                    data.addAll(trans.receipts)
                }
                if (data.isEmpty()) {
                    Logger.i("ReceiptListActivity", "child - showEmptyView()")
                    adapter!!.setData(data)
                    adapter!!.notifyDataSetChanged()
                    showEmptyView()
                    return
                }
                hideErrorView()
                adapter!!.setData(data)
                adapter!!.notifyDataSetChanged()
            } else if (isNoCard) {
                Utility.showCommonDialog(context, getString(R.string.app_name), message)
            } else {
                showErrorView()
            }
        }

        /**
         * Only the dialog is dismissed here; the list stays empty because `performRequest` already
         * cleared it.
         */
        override fun onResultRequestSuccessDataFailed(result: String?) { // request completed, cancel the progressdialog
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }

        override fun onRequestFailure(e: Throwable?) {
            Logger.e("ReceiptListActivity", "child - onRequestFailure")
            // request completed,cancel the progressdialog
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            // Error display is left to the base listener after the dialog is closed.
            super.onRequestFailure(e)
        }

        /**
         * Reuses the retry group with a bag image and empty-receipt text in place of an error.
         */
        override fun showEmptyView() {
            bindingReceiptListActivity.vgRetry.ivRetry.setImageResource(R.drawable.img_bag)
            bindingReceiptListActivity.vgRetry.tvRetry.setText(R.string.empty_receipt)
            bindingReceiptListActivity.vgRetry.root.visibility = View.VISIBLE
        }

    }

    companion object {
        /**
         * Only ties `requestPermissions` to the matching branch of `onRequestPermissionsResult`.
         */
        private const val REQUEST_CAMERA = 18
        private const val DATE_DESC_TIMES_MAX = 6
        private const val TAG = "ReceiptListActivity"
        private var dateDescTimes = 0
        /**
         * Takes the first six characters of `Utility.formatSKMDate` output for the request's month
         * values.
         */
        private fun getMonth(date: Date): String {
            return Utility.formatSKMDate(date).substring(0, 6)
        }

        @JvmStatic
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, ReceiptListActivity::class.java))
        }
    }
}
