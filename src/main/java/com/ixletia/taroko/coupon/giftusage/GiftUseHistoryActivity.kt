/*
 * Shows the gift card and voucher history for one reward point. The point arrives as a JSON string
 * extra in the intent, a list fragment is placed in root_frame, and the usage request is sent
 * while a progress dialog is shown. On success, updateResult sorts the usage records into three
 * groups: usage cells, card cells (including cards built from increments) and per-campaign stack
 * lists, plus an optional tail cell totalling returned points. Tab clicks swap the main list
 * between card and usage cells, while cell and QA clicks push fragments onto the back stack, which
 * the back button pops before resetting the title.
 */
package com.ixletia.taroko.coupon.giftusage

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.cysario.taroko.CysarioMainActivity
import com.google.gson.Gson
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.GiftCardsActivityBinding
import com.ixletia.taroko.model.GiftCards
import com.ixletia.taroko.model.GiftUsage
import com.ixletia.taroko.model.GiftUsageList
import com.ixletia.taroko.model.RewardPoint
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

class GiftUseHistoryActivity : BaseActivity(), GiftInfo.Listener {
    private lateinit var progressDialog: ProgressDialog
    private lateinit var bindingGiftUseHistoryActivity: GiftCardsActivityBinding
    private var rewardPoint: RewardPoint? = null
    var mGiftListFragment: GiftCardListFragment? = null
    var mUsageListCell: MutableList<GiftInfo.ListCell>? = null
    var mCardListCell: MutableList<GiftInfo.ListCell>? = null
    var mCardList: MutableList<GiftCards>? = null
    /**
     * Maps each card's campaignID to the cells shown when that card is opened; it is rebuilt on
     * every updateResult.
     */
    var mStackMap: ConcurrentMap<String, ArrayList<GiftInfo.ListCell>?>? = null
    private var mTitleOfStackPage: String? = null
    /**
     * True only when the usage guide is non-null and non-empty; it gates the QA button.
     */
    private var hasQA = false

    override fun initViews() {
        bindingGiftUseHistoryActivity = GiftCardsActivityBinding.inflate(layoutInflater)
        setContentView(bindingGiftUseHistoryActivity.root)

        progressDialog = Utility.newCommonProgressDialog(this@GiftUseHistoryActivity)

        bindingGiftUseHistoryActivity.vgRetry.ivRetry.setOnClickListener { performRequest() }

        initNavBar()
        // This must run before the lines below, since they dereference rewardPoint with !!.
        getIntentData()

        mUsageListCell = LinkedList()
        mCardListCell = LinkedList()
        mStackMap = ConcurrentHashMap()
        mTitleOfStackPage = if (rewardPoint!!.isCoupon) getString(R.string.gift_stack_title) else getString(R.string.voucher_stack_title)

        this.hasQA = (rewardPoint!!.rewardPointUsageGuide != null && rewardPoint!!.rewardPointUsageGuide.isNotEmpty())

        val info = GiftInfo(this@GiftUseHistoryActivity, rewardPoint, R.drawable.ico_gift_vouchers, hasQA, true)

        mGiftListFragment = GiftCardListFragment.newInstance(info, null, null)
        // The main list is added without addToBackStack, so backStackEntryCount only counts stack
        // and QA pages pushed later.
        this@GiftUseHistoryActivity.supportFragmentManager.beginTransaction().add(R.id.root_frame,
                mGiftListFragment!!).commit()

        performRequest()
    }

    private fun getIntentData() {
        rewardPoint = Gson().fromJson(intent.getStringExtra(REWARD_POINT), RewardPoint::class.java)
    }

    private fun initNavBar() {
        bindingGiftUseHistoryActivity.navbar.setSubTitleVisible(false)
        bindingGiftUseHistoryActivity.navbar.setTitle(R.string.my_coupon)
        bindingGiftUseHistoryActivity.navbar.setRightBtnIcon(R.drawable.ic_home)

        bindingGiftUseHistoryActivity.navbar.setRightBtnListener { CysarioMainActivity.launchAsClickHomeIcon(this@GiftUseHistoryActivity) }

        bindingGiftUseHistoryActivity.navbar.setBackBtnListener {
            // With a stack or QA page showing, the back button pops it and restores the title;
            // otherwise it closes the activity.
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
                bindingGiftUseHistoryActivity.navbar.setTitle(R.string.my_coupon)
            } else
                finish()
        }
    }

    /**
     * Any mode other than STACK or USAGE is ignored; before a response arrives both lists are
     * empty.
     */
    override fun OnTabClick(mode: String) {
        if (mode == STACK)
            mGiftListFragment?.setAdapterData(mCardListCell!!)
        else if (mode == USAGE)
            mGiftListFragment?.setAdapterData(mUsageListCell!!)
    }

    override fun OnCellClick(position: Int) {
        // Positions past the card list are skipped; with 3 cards plus a returned-points tail cell,
        // the tail sits at position 3 and fails 3 < 3.
        if (position < mCardList!!.size) {
            addGiftStackFragment(position)
            bindingGiftUseHistoryActivity.navbar.setTitle(mTitleOfStackPage)
        }
    }

    override fun OnQaBtnClick() {
        if (hasQA) {
            addQAFragment()
            bindingGiftUseHistoryActivity.navbar.setTitle(getString(R.string.main_member_voucher_rule))
        }
    }

    private fun addGiftStackFragment(position: Int) {
        val info = GiftInfo(this@GiftUseHistoryActivity, mCardList!![position], true)
        // An existing stack fragment is reused and re-added; only a new one receives its data
        // through newInstance.
        var fragment: Fragment? = supportFragmentManager.findFragmentByTag("StackFragment")
        var isNewInstance = false

        if (fragment == null) {
            fragment = GiftCardListFragment.newInstance(info, mStackMap!![mCardList!![position].campaignID], getString(R.string.voucher_gray_info))
            isNewInstance = true
        }

        supportFragmentManager.beginTransaction()
                .add(R.id.root_frame, fragment!!)
                .addToBackStack("StackFragment")
                .commit()

        // A reused fragment gets the selected card's list after the commit is queued, replacing
        // any earlier campaign's cells.
        if (!isNewInstance && fragment is GiftCardListFragmentIF) {
            fragment.setAdapterData(mStackMap!![mCardList!![position].campaignID]!!)
            fragment.setGrayTitle(getString(R.string.voucher_gray_info))
        }
    }

    private fun addQAFragment() {
        var fragment: Fragment? = supportFragmentManager.findFragmentByTag("QAFragment")

        // The QA fragment is created once and reused by tag, since the guide text does not change.
        if (fragment == null) {
            fragment = FragmentQaInfo.newInstance(rewardPoint!!.rewardPointUsageGuide)
        }
        supportFragmentManager.beginTransaction()
                .add(R.id.root_frame, fragment!!)
                .addToBackStack("QAFragment")
                .commit()
    }

    private fun performRequest() {
        val request = SKM_API.GetRewardPointUsageRequest(this@GiftUseHistoryActivity, rewardPoint!!.rewardPointID)
        SkmApi.callUmall(request, GetRewardPointUsageRequestListener(this@GiftUseHistoryActivity))
        // The listener callbacks below dismiss this dialog.
        progressDialog.show()
    }

    /**
     * A record with a decrement becomes a usage cell. Returns go into the tail total, and for
     * balance or e-wallet points each increment becomes a new card. Any other increment is
     * attached to the stacks of its campaigns. Example: +50 on a return plus +30 on a return gives
     * a tail of 80.
     */
    private fun updateResult(cardsList: MutableList<GiftCards>?, usageList: List<GiftUsage>?): Int{
        val noCard = LinkedList<GiftUsage>()
        var returnMegaPoint = 0
        var megaInc : Int
        mCardList = cardsList
        mUsageListCell!!.clear()

        if (usageList != null) {
            for (u in usageList) {
                // One record can carry both a decrement and an increment, so it may land in both
                // groups.
                if (u.transactionInfo_IncomeDecrement > 0) {
                    val cell = GiftInfo.ListCell.newItem(this@GiftUseHistoryActivity, u, true)
                    mUsageListCell!!.add(cell)
                }
                if (u.transactionInfo_IncomeIncrement > 0) {

                    megaInc = u.transactionInfo_IncomeIncrement
                    // returned goods are only summed up into the tail cell
                    if (u.transactionName != null && u.transactionName == "退貨"){
                        returnMegaPoint += megaInc
                    }else if (rewardPoint!!.isBalanceCard ||
                            rewardPoint!!.isEWallet01 ||
                            rewardPoint!!.isEWallet11 ) {
                        // The response may give no card list, so one is created on the first
                        // synthesized card.
                        if (mCardList == null)
                            mCardList = LinkedList()
                        val card = GiftCards()
                        card.cloneFrom5567(u)
                        mCardList!!.add(card)
                    } else
                        noCard.add(u)
                }
            }
        }


        // Stack lists are rebuilt from scratch so cells from an earlier response are not kept.
        mStackMap!!.clear()

        if (mCardList != null) {
            for (card in mCardList!!) {
                // Cards that share a campaignID share one stack entry, and the later card's fresh
                // list replaces the earlier one.
                mStackMap!![card.campaignID] = ArrayList()
                val cell = GiftInfo.ListCell.newItem(card, card.isIs5554Empty)
                mCardListCell!!.add(cell)
            }

            for (usage in noCard) {
                // An increment listing campaigns A and B is added to both stacks if both have
                // cards; IDs with no card are dropped.
                if (usage.campaignIDList != null) for (i in usage.campaignIDList.indices) {
                    val list = mStackMap!![usage.campaignIDList[i]]
                    if (list != null) {
                        val cell = GiftInfo.ListCell.newItem(this@GiftUseHistoryActivity, usage, false)
                        list.add(cell)
                    }
                }
            }
        }

        // The returned-points cell is appended after all card cells, which is why OnCellClick
        // ignores its position.
        if (returnMegaPoint > 0){
            val c = GiftInfo.ListCell.newItemTail(returnMegaPoint)
            mCardListCell!!.add(c)
        }


        // The main list shows card cells by default after each load.
        mGiftListFragment?.setAdapterData(mCardListCell!!)

        return returnMegaPoint

    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing while the activity is destroyed keeps the dialog window from leaking.
        if (progressDialog.isShowing)
            progressDialog.dismiss()
    }

    /**
     * The inner class reaches the activity's progressDialog and updateResult directly.
     */
    private inner class GetRewardPointUsageRequestListener constructor(context: Context) :
            SKM_API.BaseAPIListener<GiftUsageList>(context, GiftUsageList::class.java, true) {
        override fun onRequestFailure(e: Throwable) {
            if (progressDialog.isShowing)
                progressDialog.dismiss()
            super.onRequestFailure(e)
        }

        /**
         * A data failure only hides the dialog, so the lists stay as they were.
         */
        override fun onResultRequestSuccessDataFailed(result: String) {
            if (progressDialog.isShowing)
                progressDialog.dismiss()
        }

        override fun onResultRequestSuccess(trans: GiftUsageList) {
            if (progressDialog.isShowing)
                progressDialog.dismiss()

            // When the result code is not a success, nothing is updated even though the request
            // itself succeeded.
            if (isSuccessRC) {
                updateResult(trans.giftCardsList, trans.giftUsageList)
            }
        }
    }

    override fun onBackPressed() {
        // Resets the title once a pushed page has been popped.
        super.onBackPressed()
        bindingGiftUseHistoryActivity.navbar.setTitle(getString(R.string.my_coupon))
    }

    companion object {
        private const val TAG = "UseHistoryDetailActivity"
        private const val REWARD_POINT = "rewardPoint"

        const val STACK = "STACK"
        const val USAGE = "USAGE"

        @JvmStatic
        fun launch(activity: Activity, rewardPoint: RewardPoint?) {
            val intent = Intent(activity, GiftUseHistoryActivity::class.java)
            intent.putExtra(REWARD_POINT, Gson().toJson(rewardPoint))
            activity.startActivity(intent)
        }
    }
}
