/*
 * Shows the user's gift and coupon records by fetching a balance from the server, keeping only
 * voucher-type reward points and listing them; tapping a row opens the detail screen for that
 * entry. initViews builds the navbar, aligns the calendar to the first day of a two-month period,
 * then creates the progress dialog and the reward-point formatter before the first request,
 * because the response listener dereferences the dialog and the adapter needs the formatter. Each
 * response ends in one of four views: empty, list, a no-card dialog or the retry error view, whose
 * icon sends the request again.
 */
package com.ixletia.taroko.coupon

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.text.Html
import com.cysario.taroko.CysarioMainActivity
import com.google.android.gms.analytics.GoogleAnalytics
import com.ixletia.taroko.MyApplication
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.ErrorViewInterface
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.ActivityListBinding
import com.ixletia.taroko.model.Balance
import com.ixletia.taroko.model.RewardPoint
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class UseHistoryActivity : BaseActivity() {
    private var adapter: MyGiftAdapterOld? = null
    private val calendar: Calendar = Calendar.getInstance()
    private var monthStart: String? = null
    private var monthEnd: String? = null
    /**
     * Turns a reward point into the styled remaining-balance text that the adapter shows for each
     * row.
     */
    private var rewardPointFormatter: GetRewardPointString? = null
    private var progressDialog: ProgressDialog? = null
    private var dateDescTimes: Int = 0

    private lateinit var bindingUseHistoryActivity: ActivityListBinding

    override fun initViews() {
        bindingUseHistoryActivity = ActivityListBinding.inflate(layoutInflater)
        setContentView(bindingUseHistoryActivity.root)

        bindingUseHistoryActivity.navbar.setSubTitleVisible(false)
        bindingUseHistoryActivity.navbar.setTitle(R.string.use_history)
        bindingUseHistoryActivity.navbar.setRightBtnIcon(R.drawable.ic_home)
        bindingUseHistoryActivity.navbar.setRightBtnListener { CysarioMainActivity.launchAsClickHomeIcon(this) }
        bindingUseHistoryActivity.navbar.setBackBtnListener { finish() }

        // 依據現在的月份減一得到基數，兩個月為一期
        if (calendar.get(Calendar.MONTH) % 2 == 1) {
            // Calendar months count from zero, so this moves February, April and so on back one
            // month. For example, 15 April (month 3) becomes 15 March, and the next line makes it
            // 1 March, so periods run January–February, March–April and so on.
            calendar.add(Calendar.MONTH, -1)
        }
        calendar.set(Calendar.DAY_OF_MONTH, 1)

        progressDialog = Utility.newCommonProgressDialog(this@UseHistoryActivity)

        rewardPointFormatter = GetRewardPointString { rewardPoint ->
            Html.fromHtml(
                getString(
                    R.string.red_remaining_str,
                    rewardPoint.rewardPointName,
                    rewardPoint.getRewardPointBalance().toString()
                )
            )
        }

        performRequest()

        bindingUseHistoryActivity.vgRetry.ivRetry.setOnClickListener { performRequest() }

        bindingUseHistoryActivity.simpleListview.setOnItemClickListener { _, _, position, _ -> showDetail(position) }
    }

    /**
     * Built per request against the retry views of this screen's binding, so failures surface in
     * the same retry area that performRequest is wired to.
     */
    private inner class GetBalanceRequestListener(context: Context) :
        SKM_API.BaseAPIUIListener<Balance>(
            context, Balance::class.java,
            ErrorViewInterface.ErrorView(
                bindingUseHistoryActivity.vgRetry.ivRetry,
                bindingUseHistoryActivity.vgRetry.tvRetry,
                bindingUseHistoryActivity.vgRetry.root,
            )
        ) {

        override fun onRequestFailure(e: Throwable) {
            // The dialog is dismissed on both outcomes before any view changes, since
            // performRequest shows it unconditionally.
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
            super.onRequestFailure(e)
        }

        public override fun onResultRequestSuccess(trans: Balance) {
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
            if (isSuccessRC) {
                if (trans.rewardPoints == null) {
                    showEmptyView()
                    return
                }
                val rewardPointUsers: ArrayList<RewardPoint> =
                    ArrayList<RewardPoint>()
                for (rp in trans.rewardPoints) {
                    // An entry is kept only when its type is present and it is flagged as either a
                    // user voucher or a voucher; list order follows the server's order.
                    if (rp.rewardPointType != null && (rp.isUserVoucher || rp.isVoucher)) {
                        rewardPointUsers.add(rp)
                    }
                }

                // This checks the filtered list, so the empty view is shown when no entry passes
                // the voucher filter.
                if (rewardPointUsers.isEmpty()) {
                    showEmptyView()
                } else {
                    hideErrorView()
                    val formatter = rewardPointFormatter
                    // Without a formatter no adapter is built and the list is given a null
                    // adapter.
                    adapter = if (formatter != null)
                        MyGiftAdapterOld(
                            this@UseHistoryActivity, formatter,
                            rewardPointUsers
                        )
                    else
                        null
                    adapter?.setServerTimeString(trans.serverLocalTime)
                    bindingUseHistoryActivity.simpleListview.adapter = adapter
                }
            } else if (isNoCard) {
                Utility.showCommonDialog(
                    this.context, getString(R.string.app_name),
                    this.message
                )
            } else {
                showErrorView()
            }
        }
    }

    private fun performRequest() {
        SkmApi.callUmall(
            SKM_API.GetBalanceRequest(this@UseHistoryActivity),
            GetBalanceRequestListener(this@UseHistoryActivity)
        )
        // Shown after the call is dispatched; the listener's success and failure paths are what
        // close it.
        progressDialog!!.show()
    }

    /**
     * Moves the shared calendar forward to find the period's last day, then undoes the moves so
     * the calendar again holds the period start. From 1 March: plus two months gives 1 May, minus
     * one day gives 30 April; plus one day and minus two months return to 1 March. It also stores
     * the first six characters of each formatted date in monthStart and monthEnd.
     */
    private val durationString: String
        get() {
            val startDate: Date = calendar.time
            val dateStart: String =
                Utility.formatDate(startDate)
            monthStart = getMonth(startDate)

            calendar.add(Calendar.MONTH, 2)
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            val endDate: Date = calendar.time
            val dateEnd: String =
                Utility.formatDate(endDate)
            monthEnd = getMonth(endDate)

            calendar.add(Calendar.DAY_OF_MONTH, 1)
            calendar.add(Calendar.MONTH, -2)
            return "$dateStart - $dateEnd"
        }

    fun showDetail(index: Int) {
        // The position comes straight from the list view, so it indexes the filtered voucher list
        // that the adapter holds.
        UseHistoryDetailActivity.launch(this@UseHistoryActivity, adapter!!.getItem(index))
    }


    override fun onStart() {
        super.onStart()
        (application as MyApplication).sendTrackerScreen(getString(R.string.gift_and_coupon_use_record))
        GoogleAnalytics.getInstance(this).reportActivityStart(this)
    }

    override fun onStop() {
        super.onStop()
        GoogleAnalytics.getInstance(this).reportActivityStop(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes a dialog still open when the activity is torn down, so it is not left attached to
        // a finished window.
        if (progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    companion object {
        private const val TAG = "UseHistoryActivity"

        fun launch(activity: Activity) {
            val intent = Intent(
                activity,
                UseHistoryActivity::class.java
            )
            activity.startActivity(intent)
        }


        private fun getMonth(date: Date): String {
            val string: String = Utility.formatSKMDate(date)
            // Keeps the first six characters of the formatted date; a shorter string makes
            // substring throw.
            return string.substring(0, 6)
        }
        private const val DATE_DESC_TIMES_MAX = 5
    }
}
