/*
 * Shows the outcome of a gift redemption. The gift list, gift type and receipt info arrive as JSON
 * or plain String extras written by launch, and initViews reads them back. It then sums the
 * coupons of the matching type into a header title and builds a list whose two detail rows open
 * further screens. The activity also owns a stack of FrontFragment objects for the container
 * interface. Back presses pop that stack and redisplay its new top, and onStart/onStop bracket the
 * screen with analytics reports.
 */
package com.ixletia.taroko.coupon

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cysario.taroko.CysarioMainActivity
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.gson.Gson
import com.ixletia.taroko.MyApplication
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.FrontContainerFragmentInterface
import com.ixletia.taroko.common.FrontFragment
import com.ixletia.taroko.common.InfoAdapter
import com.ixletia.taroko.databinding.ActivityRedeemResultBinding
import com.ixletia.taroko.member.MemberCardFragment
import com.ixletia.taroko.model.GiftList
import com.ixletia.taroko.model.GiftReceiptInfo
import java.util.Stack

class RedeemSuccessActivity : BaseActivity ( ), FrontContainerFragmentInterface {
    /**
     * The top of this stack is the fragment shown in R.id.root. pushFFStack adds to it, and
     * onBackPressed and popUpFFStack remove from it.
     */
    private val ffStack = Stack<FrontFragment>()
    private lateinit var bindingRedeemSuccessActivity: ActivityRedeemResultBinding
    private var headerView: HeaderView? = null
    private var list: ArrayList<InfoAdapter.AdapterData>? = null
    private var adapter: InfoAdapter? = null
    private var giftList: GiftList? = null
    private var giftType: String? = null
    private var giftReceiptInfo: GiftReceiptInfo? = null

    companion object {

        private const val TAG = "RedeemSuccessActivity"
        const val GIFT_LIST = "GiftList"
        const val GIFT_TYPE = "GiftType"
        const val UNREDEEMED_GIFT_RECEIPT = "unredeemedGiftReceipt"

        /**
         * Both model objects are turned into JSON with Gson so they can travel as String extras. A
         * null argument is written as the JSON literal null and read back as null in initViews.
         */
        fun launch(activity: Activity,  giftList:  GiftList?,  type: String?, giftReceiptInfo: GiftReceiptInfo? ) {
            val intent = Intent(activity, RedeemSuccessActivity::class.java)
            val gson=Gson()
            intent.putExtra(GIFT_LIST, gson.toJson(giftList))
            intent.putExtra(GIFT_TYPE, type)
            intent.putExtra(UNREDEEMED_GIFT_RECEIPT, gson.toJson(giftReceiptInfo))
            activity.startActivity(intent)
        }
    }

    override fun initViews() {
        bindingRedeemSuccessActivity= ActivityRedeemResultBinding.inflate(layoutInflater)
        setContentView(bindingRedeemSuccessActivity.root)
        val gson=Gson()
        // These reads undo the serialization in launch. If the activity is started without these
        // extras, giftList, giftType and giftReceiptInfo stay null.
        giftList = gson.fromJson(
            intent.getStringExtra(GIFT_LIST),
            GiftList::class.java
        )
        giftType = intent.getStringExtra(GIFT_TYPE)
        giftReceiptInfo = gson.fromJson(
            intent.getStringExtra(UNREDEEMED_GIFT_RECEIPT),
            GiftReceiptInfo::class.java
        )
        bindingRedeemSuccessActivity.apply {
            navbar.setTitle(R.string.redeem_success)
            navbar.rightImageView.setImageResource(R.drawable.ic_home)
            navbar.rightImageView.setOnClickListener {
                CysarioMainActivity.launchAsClickHomeIcon(this@RedeemSuccessActivity)
            }
            navbar.setBackBtnVisible(false)

            // The two headers take list positions 0 and 1, so every adapter row is shifted by two
            // when onListItemClick maps positions.
            allGiftList.addHeaderView(HeaderViewLogo(allGiftList).view)
            headerView = HeaderView(allGiftList)
            allGiftList.addHeaderView(headerView!!.view)
        }

        var redeemedCount = 0
        // The !! throws if giftList or its giftInfos is null. Only gifts whose giftType equals the
        // passed type count. For example, gifts typed A(2), B(1) and A(3) with giftType A give 5.
        for (giftInfo in giftList?.giftInfos!!) {
            if (giftInfo.giftType == giftType) {
                redeemedCount += giftInfo.getCouponAmount()
            }
        }
        // The count is appended directly after the localized message text.
        headerView!!.tv_title!!.text=getString(R.string.redeem_success_msg)+ redeemedCount


        // The label row lands at list position 2. The gift detail row lands at 3 and the receipt
        // detail row at 4.
        list = ArrayList()
        list!!.add(InfoAdapter.AdapterData.newLabelText(getString(R.string.this_time_redeem)))
        list!!.add(
            InfoAdapter.AdapterData.newDetail(
                getString(R.string.the_redeemed_gift),
                R.drawable.img_present_presents,
                InfoAdapter.LineType.BOTTOM_LINE, true
            )
        )

        list!!.add(
            InfoAdapter.AdapterData.newDetail(
                getString(R.string.cumulative_receipt_info),
                R.drawable.img_present_invoice,
                InfoAdapter.LineType.BOTTOM_LINE, true
            ))
        adapter = InfoAdapter(this, list)

        bindingRedeemSuccessActivity.allGiftList.adapter = adapter
        bindingRedeemSuccessActivity.allGiftList.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                onListItemClick(position)
            }

        bindingRedeemSuccessActivity.btnMainPage.setOnClickListener {
            launchMain()
        }
        bindingRedeemSuccessActivity.btnUseNow.setOnClickListener {
            launchMemberCard()
        }

    }

    inner  class  HeaderViewLogo(parent: ViewGroup){
        var view: View

        init {
            view= LayoutInflater.from(this@RedeemSuccessActivity).inflate(R.layout.header_logo_red, parent, false);
        }
    }

    inner class HeaderView(parent: ViewGroup) {
        var view: View
        var tv_title: TextView?

        init {
            view = LayoutInflater.from(this@RedeemSuccessActivity)
                .inflate(R.layout.header_redeem_result, parent, false)
            tv_title = this.view.findViewById(R.id.tv_title)
        }
    }

    override fun onBackPressed() {
        // When fragments are stacked, back closes and pops the top one unless
        // MyApplication.disableBackPress is true. Back only falls through to the activity when the
        // stack is empty.
        if (ffStack.empty() == false) {
            application as MyApplication
            if (MyApplication.disableBackPress == false) {
                ffStack.pop().closeFragment()
            }

            // Whatever remains on top is shown again in R.id.root. When nothing was popped because
            // back press is disabled, the same fragment is simply re-committed.
            if (ffStack.size > 0) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.root, ffStack.peek() as Fragment)
                transaction.commit()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The navbar is recoloured before the pop. The pop removes the entry without calling
     * closeFragment or swapping the displayed fragment, and it does nothing on an empty stack.
     */
    override fun popUpFFStack() {
        bindingRedeemSuccessActivity.navbar.changeColorWithCardLevel(this)
        if (ffStack.isEmpty() == false) {
            ffStack.pop()
        }
    }

    override fun pushFFStack(ff: FrontFragment) {
        ffStack.push(ff)
    }

    override fun getFFStack(): Stack<FrontFragment> {
        return ffStack
    }

    // Positions count the two header views and the label row before the detail rows
    fun onListItemClick(position: Int) {
     // Clicks on the headers, the label row or any other position are ignored.
     when(position){
          3-> CouponListActivity.launch(this,giftList,giftType)
          // The receipt list receives the deserialized receipt info, which may be null, with the
          // flag set to false.
          4-> CouponReceiptListActivity.launch(this,giftReceiptInfo,false)
         }
     }

    fun launchMain() {
        CouponMainActivity.launch(this)
    }

    fun launchMemberCard() {
        MemberCardFragment.launchMemberCard(this,MemberCardFragment.OPEN_CARD_BUTTON)
    }

    public override fun onStart() {
        super.onStart()


        (application as MyApplication).sendTrackerScreen(getString(R.string.gift_and_coupon_not_member_redeem_success))
        // This call is paired with reportActivityStop in onStop so that analytics sees the
        // activity's visible span.
        val googleAnalytics = GoogleAnalytics.getInstance(this)
        googleAnalytics.reportActivityStart(this)
    }
    override fun onStop(){
        super.onStop()
        val googleAnalytics = GoogleAnalytics.getInstance(this)
        googleAnalytics.reportActivityStop(this)
    }
    }
