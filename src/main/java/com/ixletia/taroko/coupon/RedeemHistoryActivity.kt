/*
 * Shows a member's gift redemption history one two-month period at a time. initViews aligns a
 * shared Calendar to the first day of the current period, shows the date range and requests that
 * period through SkmApi. The left and right bars move the calendar by two months and request
 * again. durationString derives monthStart and monthEnd from the calendar, and months sends them
 * with each request. GetGiftRedeemHistoryRequestListener then fills the list with a
 * RedeemHistoryAdapter or shows an empty, dialog or error state, and tapping a row opens its
 * detail for members.
 */
package com.ixletia.taroko.coupon

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import com.cysario.taroko.CysarioMainActivity
import com.google.android.gms.analytics.GoogleAnalytics
import com.ixletia.taroko.MyApplication
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.ErrorViewInterface
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.ActivityListWithDateSelectBinding
import com.ixletia.taroko.member.MemberHelper
import com.ixletia.taroko.model.GiftRedeemHistory
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi
import java.util.Calendar
import java.util.Date

class RedeemHistoryActivity : BaseActivity() {
    /**
     * Number of periods stepped back from the current one, kept between 0 and DATE_DESC_TIMES_MAX.
     * The user can go back at most six periods (twelve months) and never forward past the current
     * period.
     */
    private var dateDescTimes = 0
    private lateinit var bindingRedeemHistoryActivity: ActivityListWithDateSelectBinding
    private val calendar: Calendar = Calendar.getInstance()
    private var adapter: RedeemHistoryAdapter? = null
    private var monthStart: String? = null
    private var monthEnd: String? = null

    // 相關的 view
    private lateinit var progressDialog: ProgressDialog
    override fun initViews() {
        bindingRedeemHistoryActivity = ActivityListWithDateSelectBinding.inflate(layoutInflater)
        setContentView(bindingRedeemHistoryActivity.root)
        bindingRedeemHistoryActivity.navbar.setSubTitleVisible(false)
        bindingRedeemHistoryActivity.navbar.setTitle(R.string.redeem_history)
        bindingRedeemHistoryActivity.navbar.setRightBtnIcon(R.drawable.ic_home)
        bindingRedeemHistoryActivity.navbar.setRightBtnListener { v: View? ->
            CysarioMainActivity.launchAsClickHomeIcon(
                this
            )
        }
        bindingRedeemHistoryActivity.navbar.setBackBtnListener { v: View? -> finish() }

        // 設定日期：以兩個月為一期，從單數月的 1 日開始
        if (calendar[Calendar.MONTH] % 2 == 1) {
            calendar.add(Calendar.MONTH, -1)
        }
        calendar[Calendar.DAY_OF_MONTH] = 1
        // Must run before performRequest, because this getter fills monthStart and monthEnd, which
        // months sends.
        bindingRedeemHistoryActivity.tvBarDate.text = durationString
        progressDialog = Utility.newCommonProgressDialog(this)
        performRequest()
        bindingRedeemHistoryActivity.relativeLayoutLeft.setOnClickListener { v: View? -> dateDesc() }
        bindingRedeemHistoryActivity.relativeLayoutRight.setOnClickListener { v: View? -> dateAsc() }
        bindingRedeemHistoryActivity.vgRetry.ivRetry.setOnClickListener { v: View? -> performRequest() }
        bindingRedeemHistoryActivity.simpleListview.onItemClickListener =
            AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long -> showDetail(position) }
    }

    private fun performRequest() {
        SkmApi.callUmall(
            SKM_API.GetGiftRedeemHistoryRequest(this, months),
            GetGiftRedeemHistoryRequestListener(this)
        )
        progressDialog.show()
    }

    private inner class GetGiftRedeemHistoryRequestListener internal constructor(
        context: Context?
    ) :
        SKM_API.BaseAPIUIListener<GiftRedeemHistory>(
            context, com.ixletia.taroko.model.GiftRedeemHistory::class.java,
            ErrorViewInterface.ErrorView(
                bindingRedeemHistoryActivity.vgRetry.ivRetry,
                bindingRedeemHistoryActivity.vgRetry.tvRetry,
                bindingRedeemHistoryActivity.vgRetry.root
            )
        ) {
        override fun onRequestFailure(throwable: Throwable) {
            // Both callbacks close the progress dialog first, whatever the outcome.
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            super.onRequestFailure(throwable)
        }

        override fun onResultRequestSuccess(trans: GiftRedeemHistory) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            if (isSuccessRC) {
                // A null or empty list goes to the empty view and returns without building an
                // adapter.
                if (trans.giftRedeemInfoList.isNullOrEmpty()) {
                    showEmptyView()
                    return
                }
                hideErrorView()
                adapter = RedeemHistoryAdapter(
                    this@RedeemHistoryActivity,
                    trans.giftRedeemInfoList
                )
                bindingRedeemHistoryActivity.simpleListview.adapter = adapter
            } else if (isNoCard) {
                Utility.showCommonDialog(context, getString(R.string.app_name), message)
            } else {
                showErrorView()
            }
        }
    }

    // 取得查詢期間的字串，並設定 monthStart 與 monthEnd
    private val durationString: String
        get() {
            // Moves the calendar to the period's last day and then back to its first day, leaving
            // it unchanged. For example, March 1 plus two months is May 1, and minus one day is
            // April 30; plus one day and minus two months returns to March 1.
            val date1 = calendar.time
            val start = Utility.formatDate(date1)
            monthStart = getYearAndMonth(date1)
            calendar.add(Calendar.MONTH, 2)
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            val date2 = calendar.time
            val end = Utility.formatDate(date2)
            monthEnd = getYearAndMonth(date2)
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            calendar.add(Calendar.MONTH, -2)
            return "$start - $end"
        }

    fun dateDesc() {
        if (dateDescTimes < DATE_DESC_TIMES_MAX) {
            // Each step shifts the period by two months, updates the date bar and requests the new
            // period.
            calendar.add(Calendar.MONTH, -2)
            dateDescTimes++
            bindingRedeemHistoryActivity.tvBarDate.text = durationString
            performRequest()
        }
    }

    fun dateAsc() {
        if (dateDescTimes > 0) {
            calendar.add(Calendar.MONTH, 2)
            dateDescTimes--
            bindingRedeemHistoryActivity.tvBarDate.text = durationString
            performRequest()
        }
    }

    val months: List<String?>
        get() {
            // When both month strings are set, durationString is read only for its side effect of
            // recomputing them from the current calendar. The getter always returns a two-element
            // list of monthStart then monthEnd.
            if (monthStart != null && monthStart != "" && monthEnd != null && monthEnd != ""
            ) {
                durationString
            }
            val stringList = ArrayList<String?>()
            stringList.add(monthStart)
            stringList.add(monthEnd)
            return stringList
        }

    fun showDetail(position: Int) {
        if (!MemberHelper.isMember(this)) {
            return
        }
        // adapter is set only after a non-empty result, so a row tap relies on a list that has
        // already loaded.
        RedeemHistoryDetailActivity.launch(this, adapter!!.getItem(position))
    }

    override fun onStart() {
        super.onStart()
        (application as MyApplication).sendTrackerScreen(getString(R.string.gift_and_coupon_redeem_record))
        GoogleAnalytics.getInstance(this).reportActivityStart(this)
    }

    override fun onStop() {
        super.onStop()
        GoogleAnalytics.getInstance(this).reportActivityStop(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing a dialog that is still showing avoids leaking its window past the activity.
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    companion object {
        private const val TAG = "RedeemHistoryActivity"
        private const val DATE_DESC_TIMES_MAX = 6
        fun launch(activity: Activity) {
            val intent = Intent(activity, RedeemHistoryActivity::class.java)
            activity.startActivity(intent)
        }

        // 取得日期字串的前 6 碼（年份與月份）
        private fun getYearAndMonth(date: Date): String {
            // Takes the first six characters of the formatted date, so formatSKMDate must return
            // at least six.
            return Utility.formatSKMDate(date).substring(0, 6)
        }
    }
}
