/*
 * Runs the member-center screen: a header card with bonus points, voucher total and coupon count,
 * a greeting and banner image, and a menu list whose rows open other screens, many of them through
 * PassWordActivity. On each resume, for members, it checks the stored access token, refreshing it
 * when missing or expired, and then requests member info. A successful member-info result saves
 * profile and card data and starts three requests: message list, home balance and order coupon
 * list. The balance and coupon callbacks each set a ready flag, and the three header numbers are
 * written only once both flags are true. A stack of FrontFragment objects, shared through
 * FrontContainerFragmentInterface, is checked before the normal back handling.
 */
package com.ixletia.taroko.member

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.cysario.taroko.CysarioMainActivity
import com.cysario.taroko.PassWordActivity
import com.cysario.taroko.banners.ExhibitionEventsActivity
import com.cysario.taroko.common.BaseDataModelLoader
import com.cysario.taroko.common.BaseOnResponseListener
import com.cysario.taroko.common.util.Logger
import com.cysario.taroko.common.util.PreferenceUtil
import com.cysario.taroko.common.util.SysApplication
import com.cysario.taroko.common.util.SystemUtility
import com.cysario.taroko.coupon.CouponActivity
import com.cysario.taroko.coupon.CouponLoader
import com.cysario.taroko.coupon.model.GetOrderCouponListRequest
import com.cysario.taroko.coupon.model.GetOrderCouponListResponse
import com.cysario.taroko.coupon.model.Order
import com.cysario.taroko.home.AppContentHelper
import com.cysario.taroko.member.MemberLoader
import com.cysario.taroko.member.MemberMoreActivity
import com.cysario.taroko.message.MessageActivity
import com.cysario.taroko.message.model.GetMessageEvent
import com.cysario.taroko.network.AccessToken
import com.cysario.taroko.reward.RewardPointListActivity
import com.cysario.taroko.rxbus.RxBus
import com.cysario.taroko.zeromember.MemberInfoActivity
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixletia.taroko.MyApplication
import com.ixletia.taroko.R
import com.ixletia.taroko.WebViewActivity
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.ErrorViewInterface
import com.ixletia.taroko.common.FormatRule
import com.ixletia.taroko.common.FrontContainerFragmentInterface
import com.ixletia.taroko.common.FrontFragment
import com.ixletia.taroko.common.InfoAdapter
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.coupon.MyGiftActivity
import com.ixletia.taroko.coupon.RedeemHistoryActivity
import com.ixletia.taroko.databinding.ActivityMemberInfoListBinding
import com.ixletia.taroko.guide.GuideActivity
import com.ixletia.taroko.model.Balance
import com.ixletia.taroko.model.MemberInfo
import com.ixletia.taroko.model.Message
import com.ixletia.taroko.model.MessageList
import com.ixletia.taroko.model.VipCardInfo
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi
import com.ixletia.taroko.receipt.ReceiptListActivity
import com.ixletia.taroko.receipt.ReceiptScannerActivity
import java.io.File
import java.util.ArrayList
import java.util.Stack
import kotlin.jvm.JvmStatic
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class MemberActivity : BaseActivity(), FrontContainerFragmentInterface {

    /**
     * Assigned first in initViews. The inner listener classes read views from it in their
     * constructors, so they must be built after initViews has run.
     */
    private lateinit var bindingActivityMemberInfoList: ActivityMemberInfoListBinding
    var mPreferenceUtil: PreferenceUtil? = null
    /**
     * Rows handed to InfoAdapter. Row i lines up with tag i in tempLabelIdList, except the
     * trailing blank label row, which has no tag.
     */
    private var list: ArrayList<InfoAdapter.AdapterData>? = null
    var adapter: InfoAdapter? = null

    private var mCouponLoader: CouponLoader? = null
    /**
     * Count of orders whose couponUsedType is 1 in the last coupon response. It keeps its old
     * value when a response is not recounted.
     */
    private var mCouponCount = 0
    /**
     * Read from preferences or replaced by a refresh in onResume. callGetOrderCouponList passes it
     * to the coupon loader.
     */
    private var mAccessToken: AccessToken? = null
    private var mGetOrderCouponListListener: GetOrderCouponListListener? = null


    /**
     * The top entry is the fragment shown in R.id.root. Entries arrive through pushFFStack and
     * leave through back handling or popUpFFStack.
     */
    private val ffStack = Stack<FrontFragment>()
    private var rxSubscriptionMessage: Subscription? = null
    private var progressDialog: ProgressDialog? = null
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    /**
     * The card name and level are filled from the first card in the saved card list after member
     * info succeeds.
     */
    private var vipcard_name: String? = null
    private var vipcard_level: String? = null
    private var vipcards: List<VipCardInfo>? = null
    var file: File? = null
    /**
     * Both flags are reset to false on every member-info success, and each is set true only by its
     * own callback (updateCouponView or updateBalanceView). updateView writes the numbers only
     * when both are true.
     */
    var isCouponCountReady = false
    var isBalanceReady = false

    /**
     * Placeholder shown in the header numbers until real values arrive, and for non-members.
     */
    private val textUnknown = "--"

    /**
     * The binding is inflated and set before anything touches views. dataLoaderInit runs here so
     * that the listener and loader exist before onResume registers them. The three header numbers
     * start as red "--" so that no stale values show before updateView.
     */
    override fun initViews() {
        bindingActivityMemberInfoList = ActivityMemberInfoListBinding.inflate(layoutInflater)
        setContentView(bindingActivityMemberInfoList.root)
        file = File(cacheDir, "cysarioXskm")
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        progressDialog = Utility.newCommonProgressDialog(this)
        SysApplication.getInstance().addActivity(this)
        mPreferenceUtil = PreferenceUtil.getInstance(this)
        initRxBus()
        // Creates the coupon listener and the loader. onResume registers them, and
        // callGetOrderCouponList dereferences mCouponLoader with !!.
        dataLoaderInit()
        bindingActivityMemberInfoList.navBar.setMenuListener { onBackPressed() }

        bindingActivityMemberInfoList.navBar.setNoticeListener {
            MessageActivity.launch(this)
        }
        bindingActivityMemberInfoList.navBar.setBarCodeListener {
            MemberCardFragment.launchMemberCard(this, MemberCardFragment.OPEN_CARD_BUTTON)
        }
        setUnknownText(bindingActivityMemberInfoList.memberCard.textViewBonusRewardPoint)
        setUnknownText(bindingActivityMemberInfoList.memberCard.textViewVoucherPoint)
        setUnknownText(bindingActivityMemberInfoList.memberCard.textViewTicket)
        initListView()
        bindingActivityMemberInfoList.memberCard.clBonusRewardPoint.setOnClickListener(pointBtnClickListener)
        bindingActivityMemberInfoList.memberCard.clVoucherRewardPoint.setOnClickListener(pointBtnClickListener)
        bindingActivityMemberInfoList.memberCard.clCoupon.setOnClickListener(pointBtnClickListener)
        // Tapping the retry view reruns the member-info request, which on success starts the
        // balance, coupon and message requests again.
        bindingActivityMemberInfoList.vgRetry.root.setOnClickListener { callGetMemberInfoRequest() }
        bindingActivityMemberInfoList.allGiftList.setOnItemClickListener { _, _, position, _ ->
            onListItemClick(position)
        }
        // The greeting is built from the locally stored highest-class card number, before any
        // network result arrives.
        changeMemberName(MemberHelper.getHighestClassCardNumber(this))
        changeTopImage()
    }

    /**
     * All three header tiles share this listener and switch on the view id. Each logs an analytics
     * click, then calls PassWordActivity.launch with its page constant and a lambda that opens the
     * target screen.
     */
    private val pointBtnClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.cl_bonus_reward_point -> {
                val itemId = getString(R.string.analytics_item_id_home_member_bonus_simple)
                sendToFirebaseAnalytics(itemId)
                PassWordActivity.launch(
                    this,
                    PassWordActivity.PASSWORD_PAGE_REWARD_POINT
                ) { RewardPointListActivity.launch(this) }
            }
            R.id.cl_coupon -> {
                val itemId = getString(R.string.analytics_item_id_member_coupon_simple)
                sendToFirebaseAnalytics(itemId)
                PassWordActivity.launch(
                    this,
                    PassWordActivity.PASSWORD_PAGE_COUPON
                ) { CouponActivity.launch(this) }
            }
            R.id.cl_voucher_reward_point -> {
                val itemId = getString(R.string.analytics_item_id_voucher_product_)
                sendToFirebaseAnalytics(itemId)
                PassWordActivity.launch(
                    this,
                    PassWordActivity.PASSWORD_PAGE_MY_GIFT_LIST
                ) { MyGiftActivity.launch(this) }
            }
        }
    }

    /**
     * Listens for GetMessageEvent on the main thread and only logs the stored newMessage value.
     * The empty error handler drops errors. The subscription is kept so that onPause and onDestroy
     * can unsubscribe it.
     */
    private fun initRxBus() {
        rxSubscriptionMessage = RxBus.getDefault()
            .toObservable(GetMessageEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.d(TAG, "GetMessageEvent = " + mPreferenceUtil!!.newMessage)
            }) { }
    }

    /**
     * Colors the whole "--" string red with an exclusive span. A null TextView is ignored.
     */
    private fun setUnknownText(textView: TextView?) {
        val unknownText = SpannableString(textUnknown)
        unknownText.setSpan(
            ForegroundColorSpan(
                getColor(R.color.red_color)
            ), 0, textUnknown.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView?.text = unknownText
    }

    /**
     * onListItemClick compares string literals against these constant names, so renaming a
     * constant makes its row stop responding without any compile error.
     */
    enum class LabelID {
        MEMBER_EXHIBITION_EVENTS,
        MEMBER_RECEIPT_LIST,
        MEMBER_REDEEM_CAMERA,
        MEMBER_REDEEM_HISTORY,
        MEMBER_RIGHT,
        MEMBER_EDIT_MEMBER_INFO,
        MEMBER_MORE
    }

    /**
     * One tag per tagged menu row, in row order. "" + enum yields the constant's name, for example
     * "MEMBER_MORE".
     */
    val tempLabelIdList: MutableList<String> = ArrayList()


    /**
     * Builds six fixed rows, plus the redeem-camera row for VIP members, and then a blank label
     * row. A non-VIP member gets 6 tags and 7 rows; a VIP member gets 7 tags and 8 rows. The blank
     * row has no tag, so a click on it fails the bounds check in onListItemClick.
     */
    private fun initListView() {
        list = ArrayList()

        tempLabelIdList.add("" + LabelID.MEMBER_EXHIBITION_EVENTS)
        list!!.add(
            InfoAdapter.AdapterData.newDetail(
                getString(R.string.exhibition_events),
                R.drawable.icon_member_talent,
                InfoAdapter.LineType.INNER_LINE,
                true
            )
        )

        tempLabelIdList.add("" + LabelID.MEMBER_RECEIPT_LIST)
        list!!.add(
            InfoAdapter.AdapterData.newDetail(
                getString(R.string.order_detail),
                R.drawable.icon_member_buy_details,
                InfoAdapter.LineType.INNER_LINE,
                true
            )
        )

        // This row appears only for VIP members, and it shifts every later row down by one. Clicks
        // are dispatched by tag string rather than by fixed position for that reason.
        if (MemberHelper.isVip(this)) {
            tempLabelIdList.add("" + LabelID.MEMBER_REDEEM_CAMERA)
            list!!.add(
                InfoAdapter.AdapterData.newDetail(
                    getString(R.string.redeem_camera),
                    R.drawable.icon_member_redeem_camera,
                    InfoAdapter.LineType.INNER_LINE,
                    true
                )
            )
        }

        tempLabelIdList.add("" + LabelID.MEMBER_REDEEM_HISTORY)
        list!!.add(
            InfoAdapter.AdapterData.newDetail(
                getString(R.string.redeem_history),
                R.drawable.icon_member_redeem_history,
                InfoAdapter.LineType.INNER_LINE,
                true
            )
        )

        tempLabelIdList.add("" + LabelID.MEMBER_RIGHT)
        list!!.add(
            InfoAdapter.AdapterData.newDetail(
                getString(R.string.member_right),
                R.drawable.icon_member_card_info,
                InfoAdapter.LineType.INNER_LINE,
                true
            )
        )

        tempLabelIdList.add("" + LabelID.MEMBER_EDIT_MEMBER_INFO)
        list!!.add(
            InfoAdapter.AdapterData.newDetail(
                getString(R.string.member_information),
                R.drawable.icon_member_manage,
                InfoAdapter.LineType.INNER_LINE,
                true
            )
        )

        tempLabelIdList.add("" + LabelID.MEMBER_MORE)
        list!!.add(
            InfoAdapter.AdapterData.newDetail(
                getString(R.string.other),
                R.drawable.icon_others,
                InfoAdapter.LineType.INNER_LINE,
                true
            )
        )

        // Trailing blank label row. No tag is added for it.
        list!!.add(InfoAdapter.AdapterData.labelSuperSmallText(""))

        adapter = InfoAdapter(this, list)
        bindingActivityMemberInfoList.allGiftList.adapter = adapter
    }

    /**
     * Called from initViews. Both objects must exist before onResume and callGetOrderCouponList
     * run.
     */
    fun dataLoaderInit() {
        mGetOrderCouponListListener = GetOrderCouponListListener(this)
        mCouponLoader = CouponLoader
            .getInstance().createOrderRestClient()
    }

    fun onListItemClick(position: Int) {
        //切header會影響index
        val listPosition = position - bindingActivityMemberInfoList.allGiftList.headerViewsCount

        // With one header view, a click at position 1 gives listPosition 0, which opens exhibition
        // events. Header rows give a negative index and the blank last row gives an index equal to
        // the tag count, and both are ignored.
        if (listPosition < tempLabelIdList.size && listPosition >= 0) {
            when (tempLabelIdList[listPosition]) {
                "MEMBER_EXHIBITION_EVENTS" -> {
                    val itemId = getString(R.string.analytics_item_id_member_exhibition_events)
                    sendToFirebaseAnalytics(itemId)
                    ExhibitionEventsActivity.launch(this)
                }
                "MEMBER_RECEIPT_LIST" -> {
                    val itemId = getString(R.string.analytics_item_id_member_order_detail)
                    sendToFirebaseAnalytics(itemId)
                    PassWordActivity.launch(this, PassWordActivity.PASSWORD_PAGE_RECEIPT_LIST) {
                        ReceiptListActivity.launch(this)
                    }
                }
                "MEMBER_REDEEM_CAMERA" -> {
                    val itemId = getString(R.string.analytics_item_id_member_redeem_camera)
                    sendToFirebaseAnalytics(itemId)
                    val cameraPermission = ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.CAMERA
                    )
                    if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                        Logger.i(
                            TAG,
                            "0. != PackageManager.PERMISSION_GRANTED"
                        )
                        requestCameraPermission()
                    } else {
                        Logger.i(TAG, "1. CAMERA permission has already been granted")
                        ReceiptScannerActivity.launchForResult(this)
                    }
                }
                "MEMBER_REDEEM_HISTORY" -> {
                    val itemId = getString(R.string.analytics_item_id_member_redeem_history)
                    sendToFirebaseAnalytics(itemId)
                    PassWordActivity.launch(
                        this,
                        PassWordActivity.PASSWORD_PAGE_REDEEM_HISTORY
                    ) { RedeemHistoryActivity.launch(this) }
                }
                "MEMBER_RIGHT" -> {
                    val itemId = getString(R.string.member_right)
                    sendToFirebaseAnalytics(itemId)
                    // The lambda receives a URL string s and opens it in WebViewActivity under the
                    // member-rights title.
                    AppContentHelper.checkUrlAndDoAction(
                        this,
                        AppContentHelper.Area.MEMBER_RIGHTS
                    ) { s ->
                        WebViewActivity.launch(
                            this,
                            getString(R.string.member_right),
                            "",
                            s
                        )
                    }
                }
                "MEMBER_EDIT_MEMBER_INFO" -> {
                    val itemId = getString(R.string.analytics_item_id_member_information)
                    sendToFirebaseAnalytics(itemId)
                    PassWordActivity.launch(
                        this,
                        PassWordActivity.PASSWORD_PAGE_EDIT
                    ) {
                        // VIP status is checked when the lambda runs, and it chooses between the
                        // edit screen and the member-info screen.
                        if (MemberHelper.isVip(this)) {
                            MemberEditActivity.launch(this)
                        } else {
                            MemberInfoActivity.launchFromMemberCenter(this)
                        }
                    }
                }
                "MEMBER_MORE" -> {
                    val itemId = getString(R.string.analytics_item_id_member_more)
                    sendToFirebaseAnalytics(itemId)
                    MemberMoreActivity.launch(this)
                }


            }
        }
    }

    private fun changeMemberName(memberCardClass: String) {
        val spanText = MemberHelper.getHelloSpanString(this, memberCardClass)
        bindingActivityMemberInfoList.loginTips.text = spanText
    }

    /**
     * Glide loads the member-area image URL into the top image and falls back to the bundled
     * img_member_bg on error.
     */
    private fun changeTopImage() {
        Glide.with(this)
            .load(AppContentHelper.getMemberAreaUrl(this))
            .error(R.drawable.img_member_bg)
            .into(bindingActivityMemberInfoList.imageView)
    }

    override fun onStart() {
        super.onStart()
        (application as MyApplication).sendTrackerScreen(getString(R.string.membership_zone))
        // Paired with reportActivityStop in onStop.
        GoogleAnalytics.getInstance(this).reportActivityStart(this)
    }

    /**
     * For members, the coupon listener is registered here and removed in onPause, so coupon
     * callbacks arrive only while the screen is resumed. A token counts as stale when it is null
     * or when expiredTime is not later than the current time in milliseconds; a token expiring at
     * exactly now is refreshed. Non-members get no requests, so the header keeps "--".
     */
    override fun onResume() {
        super.onResume()
        if (MemberHelper.isMember(this)) {
            mCouponLoader?.addOnDataLoadedListener(mGetOrderCouponListListener)
            mAccessToken = getAccessToken(this)
            if (mAccessToken == null || mAccessToken!!.expiredTime <= System.currentTimeMillis()) {
                // The callback does not look at failResponse. It stores the returned token and
                // requests member info in either case.
                MemberLoader.getInstance().refreshAccessToken({ token, failResponse ->
                    mAccessToken = token
                    callGetMemberInfoRequest()
                }, "refresh_token")
            } else {
                callGetMemberInfoRequest()
            }
        } else {
            bindingActivityMemberInfoList.vgRetry.root.visibility = View.GONE
        }

    }

    override fun onPause() {
        super.onPause()
        // Balanced with the addOnDataLoadedListener call in onResume.
        mCouponLoader?.removeOnDataLoadedListener(mGetOrderCouponListListener)
        if (rxSubscriptionMessage != null && !rxSubscriptionMessage!!.isUnsubscribed) {
            rxSubscriptionMessage!!.unsubscribe()
        }
    }

    override fun onStop() {
        super.onStop()
        GoogleAnalytics.getInstance(this).reportActivityStop(this)
    }

    /**
     * The progressDialog!! call assumes initViews has run. The loader is detached and then
     * released.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (rxSubscriptionMessage != null && !rxSubscriptionMessage!!.isUnsubscribed) {
            rxSubscriptionMessage!!.unsubscribe()
        }
        mCouponLoader?.removeOnDataLoadedListener(mGetOrderCouponListListener)
        mCouponLoader?.release()
        if (progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Checks the fragment stack first. When back press is disabled the top is not popped, but a
     * non-empty stack still re-commits its top. With stack [A, B] and back allowed, B is closed
     * and A replaces R.id.root; with [A], A is closed and nothing is re-shown. After that come the
     * fragment manager's back stack and finally the main activity.
     */
    override fun onBackPressed() {
        if (!ffStack.empty()) {
            if (!MyApplication.disableBackPress) {
                ffStack.pop().closeFragment()
            }
            if (ffStack.size > 0) {
                val ft = supportFragmentManager.beginTransaction()
                ft.replace(R.id.root, ffStack.peek() as Fragment)
                ft.commit()
            }
        } else if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            CysarioMainActivity.launchAsClickHomeIcon(this)
        }
    }

    /**
     * Returning true consumes the back key. Unlike onBackPressed, this path does not consult
     * supportFragmentManager's back stack before falling through to the main activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!ffStack.empty()) {
                if (!MyApplication.disableBackPress) {
                    ffStack.pop().closeFragment()
                }
                if (ffStack.size > 0) {
                    val ft = supportFragmentManager.beginTransaction()
                    ft.replace(R.id.root, ffStack.peek() as Fragment)
                    ft.commit()
                }
            } else {
                CysarioMainActivity.launchAsClickHomeIcon(this)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * For REQUEST_MEM_EDIT, only result code 3289 acts. CURRENT_ID 23 opens the restaurant record,
     * 24 opens the takeout record, and any other value does nothing. A RESULT_OK from the receipt
     * scanner opens the receipt list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_MEM_EDIT) {
            if (resultCode == 3289) {
                if (CURRENT_ID == 23) {
                    launchRestaurantRecord(this)
                } else if (CURRENT_ID == 24) {
                    launchTackRecord(this)
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == ReceiptScannerActivity.ACTIVITY_REQUEST_CODE) {
            ReceiptListActivity.launch(this)
        }

    }

    /**
     * When Android reports that a rationale should be shown, an uncancelable dialog explains the
     * need first and requests permission only on OK. Both paths use REQUEST_CAMERA, so the answer
     * arrives in onRequestPermissionsResult.
     */
    private fun requestCameraPermission() {
        if (shouldShowRequestPermissionRationale(
                Manifest.permission.CAMERA
            )
        ) {
            val message = getString(R.string.message_permission_camera)
            showMessageOKCancel(message
            ) { _: DialogInterface?, _: Int ->
                requestPermissions(
                    arrayOf<String>(Manifest.permission.CAMERA),
                    REQUEST_CAMERA
                )
            }
        } else {
            requestPermissions(
                arrayOf<String>(Manifest.permission.CAMERA),
                REQUEST_CAMERA
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_CAMERA) {
            // The scanner opens only when exactly one result comes back and it is granted. A
            // denial leaves the screen as it is.
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ReceiptScannerActivity.launchForResult(this)
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * The dialog has only an OK button and cannot be cancelled, so it closes only through OK,
     * which runs okListener.
     */
    private fun showMessageOKCancel(
        message: String,
        okListener: DialogInterface.OnClickListener
    ) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, okListener)
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * Cancel only closes the dialog. Confirm opens GuideActivity.
     */
    private fun showLoginDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.app_name)
            .setMessage(R.string.ismember_msg)
            .setNegativeButton(R.string.cancel) { _: DialogInterface?, _: Int -> }
            .setPositiveButton(R.string.confirm) { _: DialogInterface?, _: Int ->
                GuideActivity.launch(this)
            }
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * Reads the token stored in preferences for the given context.
     */
    fun getAccessToken(context: Context?): AccessToken? {
        return PreferenceUtil.getInstance(context).accessToken
    }

    private fun updateBalanceView() {
        isBalanceReady = true
        updateView()
    }

    private fun updateCouponView() {
        isCouponCountReady = true
        updateView()
    }

    /**
     * The progress dialog is dismissed on every call, even when only one half is ready. If the
     * balance arrives first, the dialog closes while the numbers stay "--" until the coupon
     * callback runs.
     */
    private fun updateView() {
        progressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        if (isCouponCountReady && isBalanceReady) {
            bindingActivityMemberInfoList.memberCard.textViewBonusRewardPoint.text =
                showNumber(bonusPoint)
            bindingActivityMemberInfoList.memberCard.textViewVoucherPoint.text =
                showNumber(cashVoucherSum)
            bindingActivityMemberInfoList.memberCard.textViewTicket.text =
                showNumber(mCouponCount)
        }
    }

    private fun showNumber(value: Int): String {
        // Non-members always see "--", whatever the value is.
        return if (MemberHelper.isMember(this)) {
            value.toString()
        } else {
            "--"
        }
    }

    private var bonusPoint = 0 //紅利點數
    private var cashVoucherSum = 0
    /**
     * The caller has already checked data for null. Every element is cast to Order, and only those
     * with couponUsedType 1 are counted, starting from zero.
     */
    private fun countCoupon(getOrderCouponListResponse: GetOrderCouponListResponse) {
        mCouponCount = 0
        val size: Int = getOrderCouponListResponse.data.size
        for (i in 0 until size) {
            if ((getOrderCouponListResponse.data[i] as Order).couponUsedType == 1) {
                mCouponCount++
            }
        }
    }

    private fun updateMsgCount(count: Int) {
        // Posting runs the badge update on the UI thread, after work already queued on the nav
        // bar.
        bindingActivityMemberInfoList.navBar.post {
            bindingActivityMemberInfoList.navBar.setNotifyNum(
                count
            )
        }
    }

    /**
     * A null list gives 0. Any exception is logged and the count reached so far is returned. For
     * [read, unread, null], the !! throws at index 2 and the method returns 1.
     */
    fun countUtkUnreadMsg(list: List<Message?>?): Int {
        var count = 0
        if (list == null) return 0
        try {
            val size = list.size
            for (i in 0 until size) {
                if (!list[i]!!.isMessageRead()) count++
            }
        } catch (e: Exception) {
            Logger.e(TAG, "" + e)
        }
        return count
    }

    private fun callGetMemberInfoRequest() {
        // The dialog shown here is dismissed on failure, on a non-success response code, or later
        // by updateView.
        progressDialog!!.show()
        SkmApi.callUmall(
            SKM_API.GetMemberInfoRequest(this),
            GetMemberInfoRequestListener(this)
        )
    }

    private fun callPerformMessageApi() {
        SkmApi.callUmall(
            SKM_API.GetMessageListRequest(this@MemberActivity),
            GetMessageListRequestListener(this@MemberActivity)
        )
    }


    fun callGetOrderCouponList() {
        val req = GetOrderCouponListRequest()
        // Uses whatever token onResume last stored. The !! requires dataLoaderInit to have run.
        mCouponLoader!!.getOrderCouponList(req, mAccessToken)
    }

    fun callHomeBalance() {
        SkmApi.callUmall(
            SKM_API.GetHomeBalanceRequest(this),
            GetHomeBalanceRequestListener(this)
        )
    }

    /**
     * Unlike back handling, this pops without calling closeFragment and then shows the new top, if
     * there is one.
     */
    override fun popUpFFStack() {
        if (!ffStack.empty()) {
            ffStack.pop()
        }
        if (!ffStack.empty()) {
            val ft = supportFragmentManager.beginTransaction()
            ft.replace(R.id.root, ffStack.peek() as Fragment)
            ft.commit()
        }
    }

    override fun pushFFStack(ff: FrontFragment) {
        ffStack.push(ff)
    }

    override fun getFFStack(): Stack<FrontFragment> {
        return ffStack
    }

    private fun sendToFirebaseAnalytics(actionName: String) {
        val params = Bundle()
        // The action value is the click prefix string joined to actionName, logged under the
        // member content-type event name.
        params.putString(getString(R.string.analytics_action), getString(R.string.analytics_click) + actionName)
        mFirebaseAnalytics!!.logEvent(getString(R.string.analytics_content_type_member), params)
    }

    ///////////////////////////////////////////////////////////////////////////
    // API Listener
    ///////////////////////////////////////////////////////////////////////////
    private inner class GetMemberInfoRequestListener(context: Context?) :
        SKM_API.BaseAPIUIListener<MemberInfo>(context, MemberInfo::class.java, ErrorViewInterface.ErrorView(bindingActivityMemberInfoList.vgRetry.ivRetry,
            bindingActivityMemberInfoList.vgRetry.tvRetry, bindingActivityMemberInfoList.vgRetry.root)) {

        /**
         * Clears the progress dialog before the base class handles the failure.
         */
        override fun onRequestFailure(e: Throwable) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            super.onRequestFailure(e)
        }

        /**
         * Handles member-info results. A success response code saves the name, gender, app token
         * and cards, then resets both ready flags and starts the message, balance and coupon
         * requests, so the header waits for fresh values. Other codes are split into the branches
         * below.
         */
        override fun onResultRequestSuccess(trans: MemberInfo) {
            Logger.d(TAG, trans.responseCode)
            if (!isSuccessRC) if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            if (isSuccessRC) {
                bindingActivityMemberInfoList.allGiftList.isEnabled = true
                MemberHelper.saveUserInfo(context, trans.memberName, trans.isMale)
                MemberHelper.saveAppToken(context, trans.appToken)
                if (trans.vipcardInfoList != null) {
                    // The first card decides everything. If its number has content, the whole list
                    // is saved and read back, and the first card's number, name and level are
                    // kept.
                    if (FormatRule.hasContent(trans.vipcardInfoList[0].vipcard_number)) {
                        MemberHelper.saveVipCards(context, trans.vipcardInfoList)
                        vipcards = MemberHelper.getVipCards(this@MemberActivity)
                        if (vipcards != null) {
                            vipcard_name = ""
                            vipcards?.let { MemberHelper.saveCardNumber(context, it[0].vipcard_number) }
                            vipcard_name = vipcards!![0].vipcard_name
                            vipcard_level = vipcards!![0].vipcard_level
                        }
                    } else {
                        Logger.d(TAG, "card number is empty")
                    }
                }
                isCouponCountReady = false
                isBalanceReady = false
                (application as MyApplication).getO2OTokenFromLaunchMessage()
                callPerformMessageApi()
                callHomeBalance()
                callGetOrderCouponList()

            } else {
                // Password expired: the dialog's OK opens GuideActivity. Device changed: the list
                // is disabled and the only button logs out. No card: a common dialog shows the
                // server message. Otherwise: a plain greeting. The last three return early, so
                // only the password-expired path reaches the line that hides the retry view.
                if (isPasswordExpired) {
                    showMessageOKCancel(
                        getString(R.string.msg_ask_login_with_new_password)
                    ) { dialog: DialogInterface?, which: Int ->
                        GuideActivity.launch(
                            this@MemberActivity
                        )
                    }
                } else if (isDeviceChanged) {
                    showErrorView()
                    bindingActivityMemberInfoList.allGiftList.isEnabled = false
                    val dialog = AlertDialog.Builder(this@MemberActivity)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(getString(R.string.message_alert_user_multiple_login))
                        .setPositiveButton(
                            R.string.reset_app
                        ) { dialog, which ->
                            dialog.dismiss()
                            SystemUtility.VipLogout(this@MemberActivity)
                        }
                        .setCancelable(false)
                        .create()
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                    return
                } else if (isNoCard) {
                    Utility.showCommonDialog(
                        context, getString(R.string.app_name),
                        message
                    )
                    return
                } else {
                    bindingActivityMemberInfoList.loginTips.text = "您好!"
                    return
                }
            }
            // Reached on success and in the password-expired case.
            bindingActivityMemberInfoList.vgRetry.root.visibility = View.GONE
        }

    }

    private inner class GetMessageListRequestListener constructor(context: Context) :
        SKM_API.BaseAPIUIListener<MessageList>(context, MessageList::class.java, ErrorViewInterface.ErrorView(bindingActivityMemberInfoList.vgRetry.ivRetry,
        bindingActivityMemberInfoList.vgRetry.tvRetry, bindingActivityMemberInfoList.vgRetry.root)) {


        override fun onRequestFailure(e: Throwable) {
            super.onRequestFailure(e)
        }

        /**
         * A non-success code, a null list or an empty list sets the badge to 0.
         */
        override fun onResultRequestSuccess(trans: MessageList) {
            if (isSuccessRC && trans.messageList != null && !trans.messageList.isEmpty()) {
                updateMsgCount(countUtkUnreadMsg(trans.messageList))
            } else {
                updateMsgCount(0)
            }
        }
    }

    private inner class GetHomeBalanceRequestListener constructor(context: Context) :
        SKM_API.BaseAPIListener<Balance>(context, Balance::class.java, true) {

        /**
         * The progress dialog closes, but isBalanceReady stays false, so the header numbers are
         * left unchanged.
         */
        override fun onRequestFailure(e: Throwable) {
            super.onRequestFailure(e)
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }

        /**
         * A successful call with bad data is handled like a failure: the dialog closes and the
         * balance is not marked ready.
         */
        override fun onResultRequestSuccessDataFailed(result: String) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }

        /**
         * Only a success code recomputes the totals and marks the balance ready. Entries with a
         * null type are skipped.
         */
        override fun onResultRequestSuccess(trans: Balance) {
            if (isSuccessRC) {
                bonusPoint = 0
                cashVoucherSum = 0
                if (trans.rewardPoints != null && !trans.rewardPoints.isEmpty()) {
                    for (point in trans.rewardPoints) {
                        if (point.rewardPointType == null) continue
                        if (point.isBonus) {
                            // The bonus value is assigned, not added, so the last bonus entry
                            // wins, while vouchers are summed. For [bonus 120, voucher 50, voucher
                            // 30], bonusPoint is 120 and cashVoucherSum is 80.
                            bonusPoint = point.getRewardPointBalance()
                        } else if (point.isUserVoucher) {
                            cashVoucherSum += point.getRewardPointBalance()
                        }
                    }
                }
                updateBalanceView()
            }
        }

    }

    /**
     * Compared with 23 and 24 in onActivityResult.
     */
    private var CURRENT_ID = 0


    private inner class GetOrderCouponListListener constructor(context: Context) :
        BaseOnResponseListener<GetOrderCouponListResponse>(context, false) {

        /**
         * Handles coupon-loader callbacks. Responses from other loaders are ignored.
         */
        override fun onDataLoaded(
            dataLoader: BaseDataModelLoader,
            requestResponseResult: GetOrderCouponListResponse,
            requestedApiName: String
        ) {
            super.onDataLoaded(dataLoader, requestResponseResult, requestedApiName)
            if (dataLoader is CouponLoader) {
                // A null coupon list returns before updateCouponView; an empty one counts 0.
                if (requestResponseResult.data == null) {
                    return
                }
                // Only "get_order_coupon_list" responses recount. Other API names still mark the
                // coupon half ready with the previous count.
                if ("get_order_coupon_list" == requestedApiName) {
                    countCoupon(requestResponseResult)
                }
                updateCouponView()
            }
        }

        /**
         * A failure still marks the coupon half ready, so the header can appear using the last
         * count or 0.
         */
        override fun onFailToLoadData(
            error: Throwable,
            requestedApiName: String
        ) {
            super.onFailToLoadData(error, requestedApiName)
            updateCouponView()
        }
    }

    companion object {
        const val CARD_NUMBER_PREFIX_8307 = "8307"
        const val CARD_NUMBER_PREFIX_8301 = "8301"
        const val CARD_NUMBER_PREFIX_8310 = "8310"
        const val CARD_NUMBER_PREFIX_8308 = "8308"
        const val CARD_NUMBER_PREFIX_8309 = "8309"
        const val CARD_CLASS_BLACK = "黑卡"
        const val CARD_CLASS_V = "尊榮卡"
        const val CARD_CLASS_SILVER = "銀卡"
        const val CARD_CLASS_RED = "貴賓卡"
        const val CARD_CLASS_KID = "兒童卡"
        private const val TAG = "MemberActivity"
        private const val REQUEST_CAMERA = 18
        private const val REQUEST_MEM_EDIT = 20

        /**
         * Maps a four-digit card-number prefix to its card-class label.
         */
        @JvmField
        var sCardNumberClassMap: HashMap<String, String> =
            object : HashMap<String, String>() {
                init {
                    put(CARD_NUMBER_PREFIX_8307, CARD_CLASS_BLACK)
                    put(CARD_NUMBER_PREFIX_8301, CARD_CLASS_V)
                    put(CARD_NUMBER_PREFIX_8310, CARD_CLASS_SILVER)
                    put(CARD_NUMBER_PREFIX_8308, CARD_CLASS_RED)
                    put(CARD_NUMBER_PREFIX_8309, CARD_CLASS_KID)
                }
            }

        /**
         * FLAG_ACTIVITY_CLEAR_TOP brings an existing instance in the task to the front and
         * finishes the activities above it.
         */
        @JvmStatic
        fun launch(activity: Activity) {
            val intent = Intent(activity, MemberActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }

        /**
         * Adding FLAG_ACTIVITY_SINGLE_TOP lets an instance already on top receive the intent
         * instead of being recreated.
         */
        @JvmStatic
        fun launchFromDeeplink(activity: Activity) {
            val intent = Intent(activity, MemberActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun adjustBgView(activity: Activity?, iv_bg: View) {
            // Height is screen width × 130 / 320, truncated. A width of 1080 gives 438.75, so 438.
            if (Utility.needManualAdjustView()) {
                val params = iv_bg.layoutParams
                params.height =
                    (Utility.getScreenWidth(activity) * 130f / 320f).toInt()
                iv_bg.layoutParams = params
            }
        }

        /**
         * Opens the restaurant record page in WebViewActivity. The title joins two string
         * resources.
         */
        @JvmStatic
        fun launchRestaurantRecord(activity: Activity) {
            WebViewActivity.launch(
                activity,
                activity.getString(R.string.taroko) + activity.getString(R.string.restaurant_record),
                "",
                "https://reservations.example/account/records?T4100=APP_ID_PLACEHOLDER&T1103=eyJhcHAiOnsicmVkaXJlY3QiOiIvYWNjb3VudC9yZWNvcmRzIn19"
            )

        }

        /**
         * Opens the takeout record page in WebViewActivity. The title is built the same way as the
         * restaurant record's.
         */
        @JvmStatic
        fun launchTackRecord(activity: Activity) {
            WebViewActivity.launch(
                activity,
                activity.getString(R.string.taroko) + activity.getString(R.string.takeout_record),
                "",
                "https://reservations.example/account/preorder?T4100=APP_ID_PLACEHOLDER&T1103=eyJhcHAiOnsicmVkaXJlY3QiOiIvYWNjb3VudC9wcmVvcmRlciJ9fQ=="
            )

        }
    }


}
