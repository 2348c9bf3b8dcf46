/*
 * Shows a member's bonus reward points: the balance and soon-expiring amount at the top, and below
 * it either gift usage or redeem history for a two-month period the user can step back through.
 * Loading starts with a balance request; its listener fills the bonus point lists and calls
 * updateBonusUI, which sends the first request for whichever tab is checked. The shared calendar
 * holds the first day of the displayed period, and reading rewardPointsDurationString derives
 * monthStart and monthEnd from it, which the months list then sends with each request. Tab
 * changes, the arrow buttons and the retry icon all go back through performRequest, and each
 * listener dismisses the shared progress dialog when it answers.
 */
package com.cysario.taroko.reward

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RadioGroup
import com.cysario.taroko.CysarioMainActivity
import com.cysario.taroko.common.util.Logger
import com.cysario.taroko.reward.adapter.RewardBonusAdapter
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.ErrorViewInterface
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.CysarioActivityRewardPointListBinding
import com.ixletia.taroko.model.Balance
import com.ixletia.taroko.model.GiftRedeemHistory
import com.ixletia.taroko.model.GiftRedeemInfo
import com.ixletia.taroko.model.GiftUsage
import com.ixletia.taroko.model.GiftUsageList
import com.ixletia.taroko.model.RewardPoint
import com.ixletia.taroko.model.RewardPointDetailInfo
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedList

class RewardPointListActivity : BaseActivity() {
    private lateinit var bindingRewardPointListActivity: CysarioActivityRewardPointListBinding
    private lateinit var progressDialog: ProgressDialog
    /**
     * Created in initViews; shows either gift usage or redeem rows, whichever listener last set
     * its data.
     */
    private var rewardBonusAdapter: RewardBonusAdapter? = null

    /**
     * Month keys of the displayed period's first and last day, written only by
     * rewardPointsDurationString.
     */
    private var monthStart: String? = null
    private var monthEnd: String? = null

    /**
     * Gift usage rows for the current period; cleared before each gift request and handed to the
     * adapter by reference.
     */
    private val data: MutableList<GiftUsage> = ArrayList()
    /**
     * Rests on day 1 of the first month of the displayed two-month period.
     */
    private val calendar: Calendar = Calendar.getInstance()

    /**
     * Bonus-type reward points from the balance response; only the first entry's ID and balance
     * are used.
     */
    private var rewardPointsList: ArrayList<RewardPoint>? = null
    /**
     * Bonus wallet details, kept so that index 0 has the earliest wallet end date.
     */
    private var rewardPointDetailInfoList: MutableList<RewardPointDetailInfo>? = null

    /**
     * Sets up the views, aligns the period and starts the balance request; the tab listener hides
     * the retry area before sending the newly checked tab's request.
     */
    override fun initViews() {
        bindingRewardPointListActivity =
            CysarioActivityRewardPointListBinding.inflate(
                layoutInflater
            )
        setContentView(bindingRewardPointListActivity.root)

        bindingRewardPointListActivity.navbar.setTitle(R.string.check_reward_point)
        bindingRewardPointListActivity.navbar.setSubTitleVisible(false)
        bindingRewardPointListActivity.navbar.setBackBtnListener { finish() }
        bindingRewardPointListActivity.navbar.setRightBtnIcon(R.drawable.ic_home)
        bindingRewardPointListActivity.navbar
            .setRightBtnListener { CysarioMainActivity.launchAsClickHomeIcon(this@RewardPointListActivity) }

        progressDialog = Utility.newCommonProgressDialog(this)

        // Align the calendar to the first day of the current two-month period
        if (calendar[Calendar.MONTH] % 2 == 1) {
            // Calendar.MONTH is zero-based, so odd indexes are the second month of a pair: April
            // (3) moves back to March (2), giving periods Jan–Feb, Mar–Apr and so on.
            calendar.add(Calendar.MONTH, -1)
        }
        calendar[Calendar.DATE] = 1
        bindingRewardPointListActivity.tvBarDate.text = rewardPointsDurationString
        // dateDescTimes lives in the companion object and outlives the activity; resetting it here
        // keeps a new screen from inheriting an earlier screen's offset.
        dateDescTimes = 0

        rewardBonusAdapter = RewardBonusAdapter(this)
        bindingRewardPointListActivity.allGiftList.adapter = rewardBonusAdapter

        rewardPointsList = ArrayList()
        rewardPointDetailInfoList = ArrayList()

        // Balance must arrive first: gift requests need the first bonus reward point ID, and the
        // balance listener starts the first list request through updateBonusUI.
        performGetBalanceRequest()

        // Checked before the listener is attached, so this does not send a request of its own.
        bindingRewardPointListActivity.rbConsumption.isChecked = true
        bindingRewardPointListActivity.groupTab
            .setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
                bindingRewardPointListActivity.vgRetry.root.visibility = View.GONE
                when (checkedId) {
                    R.id.rb_consumption -> performGiftRequest()
                    R.id.rb_events -> performRedeemRequest()
                }
            }
        bindingRewardPointListActivity.relativeLayoutLeft.setOnClickListener { dateDesc() }
        bindingRewardPointListActivity.relativeLayoutRight.setOnClickListener { dateAsc() }
        bindingRewardPointListActivity.vgRetry.ivRetry.setOnClickListener { retry() }
    }

    private fun performGetBalanceRequest() {
        SkmApi.callUmall(
            SKM_API.GetBalanceRequest(this),
            GetBalanceRequestListener(this)
        )
        progressDialog.show()
    }

    private fun performRedeemRequest() {
        SkmApi.callUmall(
            SKM_API.GetGiftRedeemHistoryRequest(this, months),
            GetGiftRedeemHistoryRequestListener(this)
        )
        progressDialog.show()
    }

    /**
     * Reuses the retry area to show the empty-data image and message.
     */
    protected fun showEmptyView() {
        bindingRewardPointListActivity.vgRetry.ivRetry.setImageResource(R.drawable.img_bag)
        bindingRewardPointListActivity.vgRetry.tvRetry.setText(R.string.no_data_msg)
        bindingRewardPointListActivity.vgRetry.root.visibility = View.VISIBLE
    }

    private fun performGiftRequest() {
        // Without a bonus reward point there is no ID to query, so the empty view is shown instead
        // of a request.
        if (rewardPointsList!!.size == 0) {
            showEmptyView()
            return
        }
        bindingRewardPointListActivity.vgRetry.root.visibility = View.GONE
        // Cleared before the call because the listener prepends the response to this list.
        data.clear()
        SkmApi.callUmall(
            SKM_API.GetBonusRewardPointUsageRequest(this, rewardPointsList!![0].rewardPointID, months),
            GetBonusRewardPointListListener(this)
        )
        progressDialog.show()
    }

    /**
     * Re-sends the request for whichever tab is selected; any other checked id sends nothing.
     */
    private fun performRequest() {
        when (bindingRewardPointListActivity.groupTab.checkedRadioButtonId) {
            R.id.rb_consumption -> performGiftRequest()
            R.id.rb_events -> performRedeemRequest()
        }
    }

    // Builds the period label and updates monthStart / monthEnd; the calendar is restored afterwards
    private val rewardPointsDurationString: String
        get() {
            val startDate = calendar.time
            val start = Utility.formatDate(startDate)
            monthStart = getMonth(startDate)
            // Period end is two months on minus one day: Mar 1 becomes May 1, then Apr 30; the two
            // reverse steps below go to May 1 and back to Mar 1.
            calendar.add(Calendar.MONTH, 2)
            calendar.add(Calendar.DATE, -1)
            val endDate = calendar.time
            val end = Utility.formatDate(endDate)
            monthEnd = getMonth(endDate)
            calendar.add(Calendar.DATE, 1)
            calendar.add(Calendar.MONTH, -2)
            return "$start - $end"
        }

    /**
     * When both keys are set, reading rewardPointsDurationString first refreshes them from the
     * calendar; either way the list holds monthStart then monthEnd, which may be null.
     */
    val months: List<String?>
        get() {
            return if (!monthStart.isNullOrEmpty() && !monthEnd.isNullOrEmpty()) {
                val temp1 = rewardPointsDurationString
                listOf(monthStart, monthEnd)
            } else {
                listOf(monthStart, monthEnd)
            }
        }

    /**
     * Steps back one period at most DATE_DESC_TIMES_MAX (6) times, so the earliest reachable
     * period starts 12 months before the current one.
     */
    fun dateDesc() {
        if (dateDescTimes < DATE_DESC_TIMES_MAX) {
            calendar.add(Calendar.MONTH, -2)
            dateDescTimes++
            bindingRewardPointListActivity.tvBarDate.text = rewardPointsDurationString
            performRequest()
        }
    }

    /**
     * Steps forward one period but never past the current one, where dateDescTimes is 0.
     */
    fun dateAsc() {
        if (dateDescTimes > 0) {
            calendar.add(Calendar.MONTH, 2)
            dateDescTimes--
            bindingRewardPointListActivity.tvBarDate.text = rewardPointsDurationString
            performRequest()
        }
    }

    fun retry() {
        performRequest()
    }

    /**
     * Fills the header from the balance data, then loads the checked tab's list.
     */
    private fun updateBonusUI() {
        if (rewardPointsList!!.size > 0) {
            bindingRewardPointListActivity.textViewBonusPoint.text =
                rewardPointsList!![0].getRewardPointBalance().toString()
        }
        if (rewardPointDetailInfoList != null && rewardPointDetailInfoList!!.size > 0) {
            val curDateTime = Date()
            val expirationDateTime = parseStringToDate(rewardPointDetailInfoList!![0].walletEndDate)
            val diff = expirationDateTime.time - curDateTime.time
            // Integer division truncates toward zero, so anything under one day either side of
            // expiry gives 0; for example 45 hours ahead gives 1.
            val diffDays = (diff / (24 * 60 * 60 * 1000)).toInt()
            // The remainder is shown only when expiry is between today and 31 days ahead; the
            // warning text below is set regardless.
            if (diffDays + 1 > 0 && diffDays <= 31) {
                bindingRewardPointListActivity.textViewExpiringRewardPoint.text =
                    rewardPointDetailInfoList!![0].bonusRemainder.toString()
            }
            bindingRewardPointListActivity.textViewExpiringWarning.text =
                rewardPointDetailInfoList!![0].bonusEndDate +
                        resources.getString(R.string.expiring_warning_text)
        }

        // The first list request after loading comes from here.
        performRequest()
    }

    private inner class GetBalanceRequestListener(context: Context?) :
        SKM_API.BaseAPIListener<Balance>(context, Balance::class.java, true) {
        /**
         * Dismisses the dialog before the base class handles the failure.
         */
        override fun onRequestFailure(e: Throwable) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            super.onRequestFailure(e)
        }

        /**
         * Only dismisses the dialog; header and list stay as they were.
         */
        override fun onResultRequestSuccessDataFailed(error: String) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        }

        override fun onResultRequestSuccess(trans: Balance) {
            Logger.d(TAG, trans.responseCode)
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }

            // A non-success result code leaves the screen without a list request.
            if (isSuccessRC) {
                if (trans.rewardPoints != null && trans.rewardPoints.isNotEmpty()) {
                    for (rewardPoint: RewardPoint? in trans.rewardPoints) {
                        if (rewardPoint!!.rewardPointType != null && rewardPoint.isBonus) {
                            // Appended without clearing, so the list only grows while the activity
                            // lives.
                            rewardPointsList!!.add(rewardPoint)
                        }
                    }

                    rewardPointDetailInfoList!!.clear()
                    if (trans.rewardPointDetailInfoList != null) {
                        // Keep the entry with the earliest wallet end date at index 0
                        for (rewardPointDetailInfo in trans.rewardPointDetailInfoList) {
                            if (rewardPointDetailInfo!!.walletType != null &&
                                rewardPointDetailInfo.isBonus
                            ) {
                                if (rewardPointDetailInfoList!!.size == 0) {
                                    rewardPointDetailInfoList!!.add(rewardPointDetailInfo)
                                } else {
                                    // An entry is inserted only when it ends earlier than the
                                    // current head, so later ones are dropped: end dates in 30, 10
                                    // and 40 days leave the 10-day entry first, then the 30-day
                                    // one.
                                    if (parseStringToDate(rewardPointDetailInfoList!![0].walletEndDate)
                                            .compareTo(parseStringToDate(rewardPointDetailInfo.walletEndDate)) > 0
                                    ) {
                                        rewardPointDetailInfoList!!.add(
                                            0,
                                            rewardPointDetailInfo
                                        )
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // No reward points at all: the empty view is shown and updateBonusUI is
                    // skipped, so no list request is made.
                    showEmptyView()
                    return
                }
                updateBonusUI()
            }
        }
    }

    /**
     * Answers performRedeemRequest; its error view is the shared retry area.
     */
    private inner class GetGiftRedeemHistoryRequestListener(context: Context?) :
        SKM_API.BaseAPIUIListener<GiftRedeemHistory>(
            context, GiftRedeemHistory::class.java, ErrorViewInterface.ErrorView(
                bindingRewardPointListActivity.vgRetry.ivRetry, bindingRewardPointListActivity.vgRetry.tvRetry,
                bindingRewardPointListActivity.vgRetry.root
            )
        ) {
        override fun onRequestFailure(e: Throwable) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            super.onRequestFailure(e)
        }

        override fun onResultRequestSuccess(trans: GiftRedeemHistory) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            if (isSuccessRC) {
                if (trans.giftRedeemInfoList == null || trans.giftRedeemInfoList.isEmpty()) {
                    showEmptyView()
                } else {
                    hideErrorView()
                    val redeems: MutableList<GiftRedeemInfo> = LinkedList()
                    if (trans.giftRedeemInfoList != null) {
                        for (redeem in trans.giftRedeemInfoList) {
                            // Only redeems with a positive redeemIncrement or t557920_RedeemAmount
                            // are listed.
                            if (redeem.redeemIncrement > 0 ||
                                redeem.t557920_RedeemAmount > 0
                            ) {
                                redeems.add(redeem)
                            }
                        }
                    }
                    rewardBonusAdapter!!.setDataRedeem(redeems)
                    rewardBonusAdapter!!.notifyDataSetChanged()
                }
            } else {
                // isNoCard results get a dialog with the server message instead of the retry view.
                if (isNoCard) {
                    Utility.showCommonDialog(
                        context, getString(R.string.app_name),
                        message
                    )
                } else {
                    showErrorView()
                }
            }
        }
    }

    private inner class GetBonusRewardPointListListener(context: Context?) :
        SKM_API.BaseAPIUIListener<GiftUsageList>(
            context,
            GiftUsageList::class.java,
            ErrorViewInterface.ErrorView(
                bindingRewardPointListActivity.vgRetry.ivRetry,
                bindingRewardPointListActivity.vgRetry.tvRetry,
                bindingRewardPointListActivity.vgRetry.root
            )
        ) {
        /**
         * Same empty-state look as the activity's showEmptyView.
         */
        override fun showEmptyView() {
            bindingRewardPointListActivity.vgRetry.ivRetry.setImageResource(R.drawable.img_bag)
            bindingRewardPointListActivity.vgRetry.tvRetry.setText(R.string.no_data_msg)
            bindingRewardPointListActivity.vgRetry.root.visibility = View.VISIBLE
        }

        override fun onRequestFailure(e: Throwable) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            super.onRequestFailure(e)
        }

        override fun onResultRequestSuccess(trans: GiftUsageList) {
            Logger.d(TAG, trans.responseCode)
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            if (isSuccessRC) {
                if (trans.giftUsageList != null && trans.giftUsageList.isNotEmpty()) {
                    // Prepended at index 0; data was cleared when the request was sent, so it
                    // normally holds just this response.
                    this@RewardPointListActivity.data.addAll(0, trans.giftUsageList)
                }
                if (this@RewardPointListActivity.data.isEmpty()) {
                    showEmptyView()
                } else {
                    hideErrorView()
                    rewardBonusAdapter!!.setDataGift(this@RewardPointListActivity.data)
                    rewardBonusAdapter!!.notifyDataSetChanged()
                }
            } else {
                showErrorView()
            }
        }
    }

    /**
     * Releases the lists and closes the dialog if it is still showing.
     */
    override fun onDestroy() {
        super.onDestroy()
        rewardPointsList = null
        rewardPointDetailInfoList = null
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    /**
     * Parses a yyyyMMdd string; on failure the stack trace is printed and the current time
     * returned, which updateBonusUI reads as expiring today.
     */
    fun parseStringToDate(date: String): Date {
        val formatter = SimpleDateFormat("yyyyMMdd")
        var dateTime = Date()
        try {
            dateTime = formatter.parse(date)
        } catch (ex: ParseException) {
            ex.printStackTrace()
        }
        return dateTime
    }

    companion object {
        protected var TAG = "RewardPointListActivity"
        private const val DATE_DESC_TIMES_MAX = 6

        /**
         * Stored in the companion, so every instance of this activity shares it.
         */
        private var dateDescTimes: Int = 0

        /**
         * Month key: the first six characters of the Utility.formatSKMDate output.
         */
        private fun getMonth(date: Date): String {
            return Utility.formatSKMDate(date).substring(0, 6)
        }

        @JvmStatic
        fun launch(activity: Activity) {
            val intent = Intent(activity, RewardPointListActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
