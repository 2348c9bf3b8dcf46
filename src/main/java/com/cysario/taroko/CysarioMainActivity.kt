/*
 * Runs the home screen: drawer menu, nav bar, promo banner pager, nine-block board, store info,
 * member card totals and floating lottery buttons, all filled by a chain of requests. onResume
 * calls callApi, which asks SellerStoreLoader for the store list. GetSellerDealListListener saves
 * the first store and then requests app content and the promo index. The promo-index reply fills
 * the banner, board and lottery buttons, offers a full-screen ad and, for members, requests
 * balance, member info and messages; the message reply in turn requests the coupon list. Loader
 * listeners are attached only between onResume and onPause. Taps made while logged out store an
 * after-login action that onResume replays, and a stack of FrontFragment overlays is popped by
 * back, onNewIntent and popUpFFStack.
 */
package com.cysario.taroko

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cysario.taroko.common.BaseDataModelLoader
import com.cysario.taroko.common.BaseOnResponseErrorViewListener
import com.cysario.taroko.common.BaseOnResponseListener
import com.cysario.taroko.common.adapter.BannerPagerAdapter
import com.cysario.taroko.common.model.BaseCmdResponse
import com.cysario.taroko.common.util.Logger
import com.cysario.taroko.common.util.PreferenceUtil
import com.cysario.taroko.common.util.SysApplication
import com.cysario.taroko.common.util.SystemUtility
import com.cysario.taroko.common.util.VersionHelper
import com.cysario.taroko.coupon.CouponActivity
import com.cysario.taroko.coupon.CouponLoader
import com.cysario.taroko.coupon.model.GetOrderCouponListRequest
import com.cysario.taroko.coupon.model.GetOrderCouponListResponse
import com.cysario.taroko.home.AppContentHelper
import com.cysario.taroko.home.GetLunchAds
import com.cysario.taroko.home.GetStoreTimeInfo
import com.cysario.taroko.home.burger.BurgerHelper
import com.cysario.taroko.home.model.GetAppContentResponse
import com.cysario.taroko.home.model.HamburgerMenu
import com.cysario.taroko.home.model.LunchAdsResponse
import com.cysario.taroko.home.nineBlock.NineBlockHelper
import com.cysario.taroko.home.storeInfoHelper.StoreInfoHelper
import com.cysario.taroko.message.MessageActivity
import com.cysario.taroko.reward.RewardPointListActivity
import com.cysario.taroko.sellerstore.SellerStoreLoader
import com.cysario.taroko.sellerstore.model.GetPromoIndexRequest
import com.cysario.taroko.sellerstore.model.GetPromoIndexResponse
import com.cysario.taroko.sellerstore.model.GetPromoIndexResponseData
import com.cysario.taroko.sellerstore.model.MainPromoEvent
import com.cysario.taroko.sellerstore.model.SellerStoreListResponse
import com.cysario.taroko.skmpay.SkmPayUtility
import com.cysario.taroko.widget.AutoPlayHandler
import com.cysario.taroko.zeromember.MemberInfoActivity
import com.cysario.taroko.zeromember.ProgressDialogUtil
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixletia.taroko.MyApplication
import com.ixletia.taroko.Preferences
import com.ixletia.taroko.R
import com.ixletia.taroko.WebViewActivity
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.ErrorViewInterface
import com.ixletia.taroko.common.FrontContainerFragmentInterface
import com.ixletia.taroko.common.FrontFragment
import com.ixletia.taroko.coupon.MyGiftActivity
import com.ixletia.taroko.databinding.ActivityMainBinding
import com.ixletia.taroko.databinding.ActivityMainNavigationBinding
import com.ixletia.taroko.member.ActivateActivity
import com.ixletia.taroko.member.ExchangeTokenHelper
import com.ixletia.taroko.member.MemberCardFragment
import com.ixletia.taroko.member.MemberHelper
import com.ixletia.taroko.model.Balance
import com.ixletia.taroko.model.MemberInfo
import com.ixletia.taroko.model.Message
import com.ixletia.taroko.model.MessageList
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi

import java.util.ArrayList
import java.util.Stack

/**
 * Implements FrontContainerFragmentInterface so overlay fragments can push themselves onto ffStack
 * and pop it. Implements OnRefreshListener so a pull on swipeRefreshLayout reruns the whole
 * callApi chain.
 */
class CysarioMainActivity : BaseActivity(), FrontContainerFragmentInterface,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Inflated first in onCreate. The listener constructors in onCreate read
     * bindingActivityMain.vgRetry to build their error views, so they must be created after this
     * is set.
     */
    private lateinit var bindingActivityMain: ActivityMainBinding

    private var mbADClick = false

    /**
     * This and the next two helpers are built in initAllView and nulled in onDestroy, so every
     * later use goes through a null check or a safe call.
     */
    private var mNineBlockHelper: NineBlockHelper? = null
    private var mStoreInfoHelper: StoreInfoHelper? = null
    private var mBurgerHelper: BurgerHelper? = null
    /**
     * Assigned last in onCreate. onResume, onPause and onDestroy use it without a check, so they
     * rely on onCreate having finished.
     */
    private lateinit var mSellerStoreLoader: SellerStoreLoader
    /**
     * Singleton coupon loader. It gets mGetOrderCouponListListener attached in onResume and
     * detached in onPause.
     */
    private lateinit var mCouponLoader: CouponLoader
    /**
     * Handles the store list, app content and promo index replies. Attached to mSellerStoreLoader
     * only while resumed.
     */
    private var mGetSellerDealListListener: GetSellerDealListListener? = null
    private lateinit var mGetOrderCouponListListener: GetOrderCouponListListener
    private val categories: MutableList<Int> = ArrayList()
    private var categoryName: String? = null

    /**
     * Built in callGetKVList from the store guid saved in preferences at that moment.
     * currentSellerStore keeps the same guid.
     */
    private var mGetPromoIndexRequest: GetPromoIndexRequest? = null
    private var currentSellerStore: String? = null

    /**
     * Created in initAllView and nulled in onDestroy. Reply handlers check it for null before
     * updating the member card, because a late reply can arrive after destruction.
     */
    var memberCardRewardView: MemberCardRewardView? = null

    /**
     * Created in initAllView. onResume, onPause and the reply handlers dismiss it through !!, so
     * it must exist before the first resume.
     */
    private var progressDialog: ProgressDialogUtil? = null
    /**
     * Holds the most recent promo index data. It is replaced on every non-null get_promo_index
     * reply.
     */
    private var sellerPromotionEventListResponseData: GetPromoIndexResponseData? = null
    /**
     * Owns the banner ViewPager. onResume and onPause resume and pause its auto-play, and the
     * promo index reply feeds it data.
     */
    var viewpageHolder: ViewPageViewHolder? = null

    // Set when a full-screen ad switches to another store, so the ad is not shown again on the next load
    var mHasADShowed = false

    /**
     * Overlay fragments shown over the home screen; the top of the stack is the visible one.
     * Fragments push through pushFFStack. Back, onNewIntent and popUpFFStack pop it.
     */
    private val ffStack = Stack<FrontFragment>()

    /**
     * Unread message count shown on the nav bar. callPerformMessageApi resets it to 0 and
     * countUtkUnreadMsg adds to it, so it reflects only the latest message reply.
     */
    var mMsgCount = 0

    /**
     * Created on first use, which is the user property call in onCreate.
     */
    private val mFirebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(this) }

    /**
     * A relaunch through launch or launchAsClickHomeIcon reuses this instance and lands here. The
     * top overlay, if any, is popped and removed with a slide-down animation, and the stack below
     * it is left as it is.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (!ffStack.empty()) {
            val ff = ffStack.pop()
            supportFragmentManager.beginTransaction().run {
                setCustomAnimations(R.animator.slide_bottom_enter, R.animator.slide_bottom_exit)
                remove(ff as Fragment).commit()
            }
        }
    }

    ////lottery////////
    private val redEnvelope: MutableMap<String, String> = HashMap()
    /**
     * Slot i holds the button for redEnvelope key suffix i + 1; suffix 0 uses fabLottery.
     * showPopupWindow only ever adds to it, so buttons are reused across promo replies.
     */
    private val lFabList: MutableList<FloatingActionButton> = ArrayList()
    /**
     * The order matters. initAllView creates progressDialog and viewpageHolder, which onResume
     * dismisses and resumes. The listeners read the binding, so they follow its inflation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingActivityMain = ActivityMainBinding.inflate(layoutInflater)
        setContentView(bindingActivityMain.drawerLayout)
        SysApplication.getInstance().addActivity(this)
        // Tags analytics for this user with their member level name, so events logged later carry
        // it.
        mFirebaseAnalytics.setUserProperty(
            getString(R.string.analytics_member_class),
            UiUtility.getMemberLevelNameForFirebase(this)
        )
        mCouponLoader = CouponLoader.getInstance()
        mGetSellerDealListListener = GetSellerDealListListener(this)
        mGetOrderCouponListListener = GetOrderCouponListListener(this)
        initAllView()
        checkPermission()
        // Runs before onResume reads finishInitLogin, so a user with a saved card number skips the
        // launch message call.
        checkInitLogin()
        checkSkmpayDelete()
        mSellerStoreLoader = SellerStoreLoader.getInstance().createSellerStoreRestClient()
    }

    /**
     * The permission request waits until a seller store guid is saved. GetSellerDealListListener
     * saves it from the first store list reply, so a first launch asks only on a later start.
     */
    override fun onStart() {
        if (PreferenceUtil.getInstance(this).getSellerStoreGuid() != null) {
            requestReadPhoneStatePermission()
        }
        super.onStart()
    }

    /**
     * Each resume dismisses any leftover progress dialog and reattaches the loader listeners.
     * Unless a deeplink is pending, it then either replays a stored after-login action or reloads
     * everything through callApi.
     */
    override fun onResume() {
        super.onResume()
        progressDialog!!.dismiss()
        val isFinishInitLogin =
            Preferences
                .getPreferences(this@CysarioMainActivity)
                .finishInitLogin
        // The launch message is fetched only until checkInitLogin has recorded a saved card
        // number.
        if (!isFinishInitLogin) {
            VersionHelper.callGetLaunchMessageOnlyForAppVersionRequest(this, null)
        }
        // The add here pairs with the remove in onPause, so a resume/pause cycle leaves each
        // loader with at most this one listener.
        mSellerStoreLoader.addOnDataLoadedListener(mGetSellerDealListListener)
        mCouponLoader.addOnDataLoadedListener(mGetOrderCouponListListener)
        if (viewpageHolder != null) {
            viewpageHolder!!.forceResume()
        }

        // When a deeplink is pending, neither the after-login action nor callApi runs on this
        // resume.
        if (!DeeplinkTool.hasDeeplink()) {
            val context = this@CysarioMainActivity
            if (MemberHelper.hasAfterLoginAction(context)) {
                // QRCODE needs full membership and the other actions need only membership.
                // Example: a plain member who tapped the barcode icon gets false here, so the card
                // is not opened, and the action is cleared below anyway.
                val doAfterLoginAction = (if (MemberHelper.getAfterLoginAction(context)
                    == MemberHelper.AfterLoginAction.QRCODE
                ) MemberHelper.isFullMembershipUser(context) else MemberHelper.isMember(context))
                if (doAfterLoginAction) {
                    doAfterLoginAction(MemberHelper.getAfterLoginAction(context))
                }
            } else {
                // Only this branch loads data, so a resume that replays an after-login action does
                // not refresh the home content.
                callApi()
            }
        }
        // Cleared on every resume, even when a deeplink skipped the block above. A stored action
        // therefore runs at most once, and one the user is still not eligible for is dropped.
        MemberHelper.setAfterLoginAction(this@CysarioMainActivity, MemberHelper.AfterLoginAction.NONE)
    }

    /**
     * Detaches the loader listeners so replies are not handled while the screen is in the
     * background. Also stops banner auto-play.
     */
    override fun onPause() {
        super.onPause()
        mSellerStoreLoader.removeOnDataLoadedListener(mGetSellerDealListListener)
        mCouponLoader.removeOnDataLoadedListener(mGetOrderCouponListListener)
        progressDialog!!.dismiss()
        if (viewpageHolder != null) {
            viewpageHolder!!.forcePause()
        }
    }

    /**
     * Releases the store loader and the banner auto-play resources. The nulled helpers make late
     * callbacks skip their null-checked updates.
     */
    override fun onDestroy() {
        mSellerStoreLoader.release()
        if (viewpageHolder != null) {
            viewpageHolder!!.clearResource()
        }
        memberCardRewardView = null
        mBurgerHelper = null
        mNineBlockHelper = null
        mStoreInfoHelper = null
        super.onDestroy()
    }

    /**
     * The top overlay is popped and closed unless MyApplication.disableBackPress is set; in that
     * case the stack stays unchanged. Either way, a remaining top fragment then replaces
     * R.id.root.
     */
    override fun onBackPressed() {
        if (!ffStack.empty()) {
            if (!MyApplication.disableBackPress) ffStack.pop().closeFragment()
            if (ffStack.size > 0) {
                val ft = supportFragmentManager.beginTransaction()
                ft.replace(R.id.root, ffStack.peek() as Fragment)
                ft.commit()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * A successful return for request code 17 hides the retry view. That code is also the one used
     * by the permission request in requestReadPhoneStatePermission.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PHONE_STATE_LOCATION_PERMISSIONS_REQUEST && resultCode == Activity.RESULT_OK) {
            bindingActivityMain.vgRetry.getRoot().setVisibility(View.GONE)
        }
    }

    protected override fun initViews() {
    }

    /**
     * Builds the helpers, wires the nav bar, retry view, refresh and lottery button, and then
     * creates the member card and banner holders. Both holders read bindingActivityMain in their
     * init blocks.
     */
    private fun initAllView() {
        val drawerLayout: DrawerLayout = bindingActivityMain.drawerLayout
        val navigationView: ActivityMainNavigationBinding = bindingActivityMain.nvMenu
        mBurgerHelper = BurgerHelper(drawerLayout, navigationView, this)
        mBurgerHelper!!.initView()
        mNineBlockHelper = NineBlockHelper(this, bindingActivityMain.nineBlock)
        mStoreInfoHelper = StoreInfoHelper(this, bindingActivityMain.storeInfo)
        // Tapping the retry view reruns the full load chain.
        bindingActivityMain.vgRetry.getRoot().setOnClickListener { callApi() }
        bindingActivityMain.swipeRefreshLayout.setColorSchemeResources(
            R.color.colorAccent,
            R.color.result_points,
            R.color.possible_result_points
        )
        // Pull-to-refresh calls onRefresh. The spinner is turned off again by the store listener,
        // whether the request succeeds or fails.
        bindingActivityMain.swipeRefreshLayout.setOnRefreshListener(this)
        progressDialog = ProgressDialogUtil()
        bindingActivityMain.navBar.setEnglishWebVisible(true)
        bindingActivityMain.navBar.setMenuListener(View.OnClickListener {
            bindingActivityMain.drawerLayout.openDrawer(
                GravityCompat.START
            )
        })
        // Messages need membership only. A logged-out tap stores NOTICE, and onResume opens the
        // messages after login.
        bindingActivityMain.navBar.setNoticeListener(View.OnClickListener {
            checkIsLoginOrNeedFullMembership(
                action = MemberHelper.AfterLoginAction.NOTICE
            ) {
                MessageActivity.launch(this@CysarioMainActivity)
            }
        })
        // The barcode needs full membership. A non-full member is sent to MemberInfoActivity with
        // QRCODE stored for the next resume.
        bindingActivityMain.navBar.setBarCodeListener(View.OnClickListener {
            checkIsLoginOrNeedFullMembership(
                true,
                MemberHelper.AfterLoginAction.QRCODE
            ) {
                MemberCardFragment.launchMemberCard(this@CysarioMainActivity, MemberCardFragment.OPEN_CARD_BUTTON)
            }
        })
        // The English web page opens only through the URL check in AppContentHelper, which
        // supplies the url to the callback.
        bindingActivityMain.navBar.setEnglishWebListener(View.OnClickListener {
            AppContentHelper.checkUrlAndDoAction(
                this@CysarioMainActivity, AppContentHelper.Area.ENGLISH_WEB
            ) { url ->
                WebViewActivity.launch(this@CysarioMainActivity, "", "", url)
            }
        })
        // Uses redEnvelope entries with suffix 0, for example "fabURL0". The analytics event is
        // sent even when the URL is missing, and the web view opens only when it is present.
        bindingActivityMain.fabLottery.setOnClickListener {
            val lotteryCat = getString(R.string.analytics_lottery_home)
            sendToFirebaseAnalyticsNoClick(lotteryCat, redEnvelope[FAB_IMG_SUBJECT + 0])
            if (redEnvelope[FAB_URL + 0] != null) {
                WebViewActivity.launchNeedLogin(
                    this@CysarioMainActivity, redEnvelope[FAB_IMG_SUBJECT + 0],
                    redEnvelope[FAB_URL + 0]!!
                )
            }
        }
        memberCardRewardView = MemberCardRewardView()
        viewpageHolder = ViewPageViewHolder()
    }

    /**
     * Runs only when READ_PHONE_STATE is already granted. It refreshes the token exchange when
     * needed and fetches an O2O token when none is stored.
     */
    private fun checkPermission() {
        val context = this@CysarioMainActivity
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            Logger.d(
                "E7lifeMainActivity",
                "access token exists = " + (PreferenceUtil.getInstance(context).accessToken != null)
            )
            // The ticket is refreshed if there is no access token, if its expiredTime is at or
            // before the current time, or if the exchange flag is not set. Example: expiredTime
            // equal to now counts as expired.
            if (PreferenceUtil.getInstance(context).accessToken == null
                || PreferenceUtil.getInstance(context).accessToken.expiredTime
                <= System.currentTimeMillis()
                || !PreferenceUtil.getInstance(context).getIf17ExchangeDone()
            ) {
                ExchangeTokenHelper(context).Refresh17Ticket("", null)
            }
            if (PreferenceUtil.getInstance(context).o2OToken == null) {
                (application as MyApplication).getO2OTokenFromLaunchMessage()
            }
        }
    }

    /**
     * Marks init login as finished once a non-empty card number is saved. The flag is only ever
     * set to true here, never cleared.
     */
    private fun checkInitLogin() {
        val context = this@CysarioMainActivity
        if (MemberHelper.getCardNumber(context) != null && MemberHelper.getCardNumber(context) != "" && !Preferences.getPreferences(
                applicationContext
            ).finishInitLogin
        ) {
            Preferences.getPreferences(applicationContext).finishInitLogin = true
        }
    }

    /**
     * Any non-zero KEY_DIALOG_SKMPAY_DEL extra in the starting intent shows the lock dialog.
     * launchWhenSkmpayDel puts 1 there. The extra is read only in onCreate.
     */
    private fun checkSkmpayDelete() {
        if (intent != null && intent.getIntExtra(KEY_DIALOG_SKMPAY_DEL, 0) != 0) {
            SkmPayUtility.ShowLockDlg(this)
        }
    }

    /**
     * Gate for member-only taps. A non-member is sent to activation and a member lacking required
     * full membership to MemberInfoActivity, each after storing action for onResume to replay.
     * Only an eligible user runs callback immediately.
     */
    private fun checkIsLoginOrNeedFullMembership(
        needFullMembership: Boolean = false,
        action: MemberHelper.AfterLoginAction = MemberHelper.AfterLoginAction.NONE,
        callback: () -> Unit
    ) {
        val context = this@CysarioMainActivity
        if (!MemberHelper.isMember(context)) {
            MemberHelper.setAfterLoginAction(context, action)
            ActivateActivity.launch(this)
        } else if (needFullMembership && !MemberHelper.isFullMembershipUser(context)) {
            MemberHelper.setAfterLoginAction(context, action)
            MemberInfoActivity.launch(this)
        } else {
            callback()
        }
    }

    /**
     * Replays the action stored before login. NONE and any other value do nothing. The reward
     * actions go through memberCardRewardView, so they are skipped once it is nulled.
     */
    private fun doAfterLoginAction(action: MemberHelper.AfterLoginAction) {
        when (action) {
            MemberHelper.AfterLoginAction.QRCODE -> MemberCardFragment.launchMemberCard(this, MemberCardFragment.OPEN_CARD_BUTTON)
            MemberHelper.AfterLoginAction.NOTICE -> MessageActivity.launch(this)
            MemberHelper.AfterLoginAction.POINT -> memberCardRewardView?.clickBonusRewordPoint()
            MemberHelper.AfterLoginAction.VOUCHER -> memberCardRewardView?.clickVoucherRewardPoint()
            MemberHelper.AfterLoginAction.COUPON -> memberCardRewardView?.clickCouponRewardPoint()
            else -> {}
        }
    }

    /**
     * The spinner and progress dialog are shown right after the load chain starts. Store listener
     * replies hide them.
     */
    override fun onRefresh() {
        callApi()
        bindingActivityMain.swipeRefreshLayout.isRefreshing = true
        progressDialog!!.showProgressDlg(this)
    }

    /**
     * Posting to navBar applies the count on its message queue, so the update runs on the UI
     * thread whichever thread delivered the reply.
     */
    private fun updateMsgCount() {
        bindingActivityMain.navBar.post(Runnable { bindingActivityMain.navBar.setNotifyNum(mMsgCount) })
    }

    /**
     * The count is zeroed before the request, so countUtkUnreadMsg never adds to a stale total.
     */
    private fun callPerformMessageApi() {
        mMsgCount = 0
        SkmApi.callUmall(
            SKM_API.GetMessageListRequest(this),
            GetMessageListRequestListener(this)
        )
    }

    /**
     * Adds one to mMsgCount for each message not marked read. Example: three messages with one
     * read raise the count by 2. A null list adds nothing, and an exception during the scan is
     * logged, keeping the partial count.
     */
    fun countUtkUnreadMsg(result: List<Message>?) {
        if (result != null) try {
            val size = result.size
            for (i in 0 until size) {
                if (!result[i].isMessageRead()) {
                    mMsgCount++
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, e.toString())
        }
    }

    /**
     * Entry point of the load chain. The store list reply triggers everything else, while store
     * time info loads on its own.
     */
    private fun callApi() {
        refreshMemberCardInfo()
        callGetStoreList()
        callGetStoreTimeInfo()
    }

    /**
     * Hides the retry view and shows the progress dialog before the request. The promo index reply
     * or a load failure dismisses it.
     */
    private fun callGetStoreList() {
        bindingActivityMain.vgRetry.getRoot().setVisibility(View.GONE)
        progressDialog!!.showProgressDlg(this)
        mSellerStoreLoader.getSellerStoreList()
    }

    /**
     * Requests the promo index for the store guid saved just before by the store list reply. A
     * null guid is passed on as is.
     */
    private fun callGetKVList() {
        currentSellerStore = PreferenceUtil.getInstance(this).getSellerStoreGuid()
        mGetPromoIndexRequest = GetPromoIndexRequest(currentSellerStore)
        mSellerStoreLoader.getPromoIndex(mGetPromoIndexRequest)
    }

    /**
     * The beacon prompt appears at most once per install: only when it was never requested and the
     * beacon service check fails. The flag is saved right after showing.
     */
    private fun showRequestEnablingBeaconAlert() {
        val context = this@CysarioMainActivity
        if (!SystemUtility.hasRequestedEnablingBeacon(context)
            && !SystemUtility.checkBeaconService(context)
        ) {
            Logger.w("E7lifeMainActivity", "showRequestEnablingBeaconAlert")
            SystemUtility.showRequestEnablingBeaconAlert(this)
            SystemUtility.setHasRequestedEnablingBeacon(context, true)
        }
    }

    /**
     * Handles both the phone-state/location request (17) and the call request (18). Any other code
     * goes to super. The beacon prompt follows at the end, unless a CALL_PHONE result returned
     * early.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == PHONE_STATE_LOCATION_PERMISSIONS_REQUEST || requestCode == PHONE_CALL_PERMISSIONS_REQUEST) {
            Log.e("E7lifeMainActivity", "" + grantResults.size)
            val grantSize = grantResults.size
            // grantResults and permissions share indexes, so the loop walks them together using
            // the result count.
            for (i in 0 until grantSize) {
                if (permissions[i] == Manifest.permission.READ_PHONE_STATE && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(
                        this,
                        "請到[設定][應用程式]授權[電話]",
                        Toast.LENGTH_LONG
                    ).show()
                    // A denied READ_PHONE_STATE closes the screen after the toast. The loop and
                    // the beacon prompt below still run in this call.
                    finish()
                }
                if (permissions[i] == Manifest.permission.CALL_PHONE) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        mStoreInfoHelper?.putPhoneCallIntent()
                    } else {
                        Toast.makeText(
                            this,
                            getString(R.string.message_permission_phone_call),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // The first CALL_PHONE result ends handling. A grant places the call through
                    // mStoreInfoHelper, and the beacon prompt is skipped.
                    return
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
        showRequestEnablingBeaconAlert()
    }

    /**
     * Its reply updates stored member data and the card class shown on the member card.
     */
    private fun callGetMemberInfo() {
        SkmApi.callUmall(
            SKM_API.GetMemberInfoRequest(this),
            GetMemberInfoRequestListener(this)
        )
    }

    /**
     * Called from the promo index reply for members. The balance and member info requests are sent
     * one after the other, and their replies are handled independently.
     */
    fun callMemberCardRewardBalance() {
        SkmApi.callUmall(
            SKM_API.GetHomeBalanceRequest(this),
            GetHomeBalanceRequestListener(this)
        )
        callGetMemberInfo()
    }

    /**
     * Only hides the retry view. callApi, the balance reply and the non-member promo branch use it
     * to clear an earlier error.
     */
    private fun refreshMemberCardInfo() {
        bindingActivityMain.vgRetry.getRoot().setVisibility(View.GONE)
    }

    /**
     * Shares the retry view as its error view, so a failed message request can show the retry
     * screen.
     */
    private inner class GetMessageListRequestListener(context: Context) :
        SKM_API.BaseAPIUIListener<MessageList>(
            context,
            MessageList::class.java,
            ErrorViewInterface.ErrorView(
                bindingActivityMain.vgRetry.ivRetry,
                bindingActivityMain.vgRetry.tvRetry,
                bindingActivityMain.vgRetry.root
            )
        ) {
        override fun onRequestFailure(error: Throwable) {
            super.onRequestFailure(error)
            progressDialog!!.dismiss()
        }

        /**
         * The coupon list request follows every message reply, even an unsuccessful one. The
         * coupon count therefore updates after the message count in all cases.
         */
        override fun onResultRequestSuccess(result: MessageList) {
            if (isSuccessRC) {
                if (null != result.messageList) {
                    if (!result.messageList.isEmpty()) {
                        countUtkUnreadMsg(result.messageList)
                    }
                }
            }
            // Called even when nothing was counted, so the badge shows 0 after a failed or empty
            // reply.
            updateMsgCount()
            callGetOrderCouponList()
        }
    }

    /**
     * Stores the member profile locally and sets the zero-member level. It also handles
     * password-expired and device-changed replies with dialogs.
     */
    private inner class GetMemberInfoRequestListener(context: Context) :
        SKM_API.BaseAPIListener<MemberInfo>(context, MemberInfo::class.java, false) {
        override fun onResultRequestSuccess(result: MemberInfo) {
            if (isSuccessRC) {
                // The class is skipped when it equals the literal text "null". A null value is not
                // caught by this check.
                if (result.cardClass != "null") MemberHelper.saveCardClass(
                    context,
                    result.cardClass
                )
                // Level TWO is saved when any of name, address or userId is null or empty. Level
                // THREE is saved only when all three are present.
                if (result.memberName == null || result.memberName.isEmpty()) {
                    MemberHelper.setZeroMemberLevel(
                        this@CysarioMainActivity,
                        MemberHelper.ZERO_LEVEL.TWO
                    )
                } else {
                    if (result.memberAddress == null || result.memberAddress.isEmpty()) {
                        MemberHelper.setZeroMemberLevel(
                            this@CysarioMainActivity,
                            MemberHelper.ZERO_LEVEL.TWO
                        )
                    } else {
                        if (result.userId == null || result.userId.isEmpty()) {
                            MemberHelper.setZeroMemberLevel(
                                this@CysarioMainActivity,
                                MemberHelper.ZERO_LEVEL.TWO
                            )
                        } else {
                            MemberHelper.setZeroMemberLevel(
                                this@CysarioMainActivity,
                                MemberHelper.ZERO_LEVEL.THREE
                            )
                        }
                    }
                }
                // Saved whatever level was chosen, so an empty name is stored as well.
                MemberHelper.saveUserInfo(
                    context,
                    result.memberName,
                    result.isMale()
                )
                MemberHelper.saveAppToken(context, result.appToken)
                // Only the first vip card is used for the card number and highest-class prefix.
                // All cards are saved through saveVipCards.
                if (result.vipcardInfoList != null && !result.vipcardInfoList.isEmpty()) {
                    MemberHelper.saveCardNumber(
                        context,
                        result.vipcardInfoList[0].vipcard_number
                    )
                    if (result.cardClass != "null") MemberHelper.saveCardClass(
                        context,
                        result.cardClass
                    )
                    MemberHelper.saveVipCards(
                        context,
                        result.vipcardInfoList
                    )
                    // Saves the first four characters of the first card number. A number shorter
                    // than four characters makes substring throw here.
                    MemberHelper.saveHighestClassCardNumber(
                        context,
                        result.vipcardInfoList[0].vipcard_number.substring(
                            0,
                            4
                        )
                    )
                }
                // Passes cardClass, not a card number. The method below looks up its first four
                // characters in sCardNumberClassMap.
                updateHighestClassMemberCard(result.cardClass, result.memberName)
            } else if (isPasswordExpired) {
                showResetDialog(message)
            } else if (isDeviceChanged) {
                // The dialog cannot be dismissed by back or by touching outside. Its only button
                // dismisses it and calls VipLogout.
                val errorDialog = AlertDialog.Builder(this@CysarioMainActivity)
                    .setTitle(getString(R.string.app_name))
                    .setMessage(getString(R.string.message_alert_user_multiple_login))
                    .setPositiveButton(
                        R.string.reset_app
                    ) { dlg, _ ->
                        dlg.dismiss()
                        SystemUtility.VipLogout(this@CysarioMainActivity)
                    }
                    .setCancelable(false)
                    .create()
                errorDialog.setCanceledOnTouchOutside(false)
                errorDialog.show()
            }
        }
    }

    /**
     * Fills the bonus and voucher totals on the member card. Both failure paths dismiss the
     * progress dialog.
     */
    private inner class GetHomeBalanceRequestListener(context: Context) :
        SKM_API.BaseAPIListener<Balance>(context, Balance::class.java, false) {
        override fun onRequestFailure(error: Throwable) {
            progressDialog!!.dismiss()
            super.onRequestFailure(error)
        }

        override fun onResultRequestSuccessDataFailed(message: String) {
            progressDialog!!.dismiss()
        }

        /**
         * Returns early once memberCardRewardView has been cleared in onDestroy, so a late reply
         * does not touch the card.
         */
        override fun onResultRequestSuccess(result: Balance) {
            if (memberCardRewardView == null) return
            Logger.d("E7lifeMainActivity", result.responseCode)
            if (isSuccessRC) {
                var bonusRewardPointBalance = 0
                var voucherRewardPointSum = 0
                val rewardPoints = result.rewardPoints
                if (rewardPoints != null && !rewardPoints.isEmpty()) {
                    for (rewardPoint in rewardPoints) {
                        // Entries with a null rewardPointType are skipped before the type checks
                        // are made.
                        if (rewardPoint.rewardPointType == null) {
                            continue
                        }
                        // The bonus value is assigned, not added, so the last bonus entry wins,
                        // while voucher balances add up. Example: bonus 120, voucher 30, voucher
                        // 50 give bonus 120 and vouchers 80.
                        if (rewardPoint.isBonus()) {
                            bonusRewardPointBalance = rewardPoint.getRewardPointBalance()
                        } else if (rewardPoint.isUserVoucher) {
                            voucherRewardPointSum += rewardPoint.getRewardPointBalance()
                        }
                    }
                }
                updateBonusRewardPoint(bonusRewardPointBalance)
                updateVoucherRewardPointSum(voucherRewardPointSum)
                refreshMemberCardInfo()
            }
        }
    }

    /**
     * Looks up the first four characters in sCardNumberClassMap and sends the class name, or ""
     * when there is no match, to the member card. Input shorter than four characters throws in
     * substring and is only logged.
     */
    private fun updateHighestClassMemberCard(highestClassCardNumber: String?, cardMemberName: String?) {
        if (highestClassCardNumber != null && highestClassCardNumber.length > 0) {
            Logger.i("E7lifeMainActivity", "highestClassCardNumber = $highestClassCardNumber")
            try {
                var cardClass = sCardNumberClassMap[highestClassCardNumber.substring(0, 4)]
                if (cardClass == null) cardClass = ""
                memberCardRewardView?.updateHighestCardClass(cardClass)
            } catch (e: Exception) {
                Logger.d(
                    "E7lifeMainActivity",
                    "(exception) highestClassCardNumber: $highestClassCardNumber"
                )
            }
        }
    }

    private fun updateBonusRewardPoint(bonusRewardPointBalance: Int) {
        Logger.i("E7lifeMainActivity", "updateBonusRewardPoint = $bonusRewardPointBalance")
        memberCardRewardView!!.updateBonusRewardPoint(bonusRewardPointBalance)
    }

    private fun updateVoucherRewardPointSum(voucherRewardPointSum: Int) {
        Logger.i("E7lifeMainActivity", "updateVoucherRewardPointSum = $voucherRewardPointSum")
        memberCardRewardView!!.updateVoucherRewardPoint(voucherRewardPointSum)
    }

    /**
     * The ad is requested only when the previous ad click did not set mHasADShowed and
     * SkmFullADDialog.ifShowAD allows it. The flag is reset either way, so the skip lasts for one
     * call. Example: an ad leads to another store, and the next promo reply shows no ad, but the
     * one after can.
     */
    fun showFullAdsDialog() {
        if (!mHasADShowed && SkmFullADDialog.ifShowAD(this)) {
            callLunchAdsApi()
        }
        mHasADShowed = false
    }

    private fun callGetAppContent() {
        mSellerStoreLoader.getAppContent()
    }

    /**
     * Writes today's date in yyyy-MM-dd pattern first. GetStoreTimeInfo then gets a SHA-256 hash
     * of its token and a callback that hands the result to mStoreInfoHelper.
     */
    private fun callGetStoreTimeInfo() {
        bindingActivityMain.storeInfo.tvStoreDate.text = UiUtility.getTodayDateByPattern("yyyy-MM-dd")
        val token = ShaUtils.sha256(GetStoreTimeInfo.getToken())
        GetStoreTimeInfo(this, token) { storeTime -> mStoreInfoHelper?.setStoreTime(storeTime) }
    }

    /**
     * Only the first ad's image is shown. A null or empty list shows nothing.
     */
    private fun callLunchAdsApi() {
        GetLunchAds(this) { adsInfos ->
            if (adsInfos != null && !adsInfos.isEmpty()) {
                val dialog =
                    SkmFullADDialog.newInstance(
                        adsInfos[0].image
                    ) { tappedImage ->
                        lunchAdsClick(
                            adsInfos, this@CysarioMainActivity,
                            tappedImage
                        )
                    }
                if (!isDestroyed)
                    // The dialog is not shown if the activity is destroyed or, on API 26 and up,
                    // if its state is saved, since a fragment commit then would throw. Any
                    // IllegalStateException that still occurs is caught and printed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && supportFragmentManager.isStateSaved) {
                        return@GetLunchAds
                    } else {
                        try {
                            dialog.show(supportFragmentManager, "fullAD")
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }
                    }
            }
        }
    }

    /**
     * Only the first ad is used. Returns false only when the image was tapped and the ad
     * URL is null or empty. A URL with no scheme, or one that is not a known deeplink and not
     * http(s), does nothing but still returns true.
     */
    private fun lunchAdsClick(
        adsInfo: List<*>,
        activity: CysarioMainActivity,
        tappedImage: Boolean
    ): Boolean {
        // Reads the first entry only; callers pass the list given to the dialog.
        val title = (adsInfo[0] as LunchAdsResponse.AdsInfo).title
        if (tappedImage) {
            val adURL = (adsInfo[0] as LunchAdsResponse.AdsInfo).url
            if (adURL != null && !adURL.isEmpty()) {
                val uri = Uri.parse(adURL)
                if (uri == null || uri.scheme == null) {
                } else {
                    val deeplinkInfo = DeeplinkTool.getDeeplinkInfo(uri)
                    // exhibitionlist and skmintegration deeplinks are handled by DeeplinkTool.
                    // Other schemes starting with "http" open in a web view.
                    if (deeplinkInfo.dl === DeeplinkTool.DeeplinkEnum.exhibitionlist) {
                        mbADClick = true
                        // Setting mHasADShowed when the link targets another store makes the next
                        // showFullAdsDialog call skip the ad once.
                        if (deeplinkInfo.store_guid != PreferenceUtil.getInstance(activity)
                                .getSellerStoreGuid()
                        ) mHasADShowed = true
                        DeeplinkTool.doDeeplink(activity, deeplinkInfo, false)
                    } else if (deeplinkInfo.dl === DeeplinkTool.DeeplinkEnum.skmintegration) {
                        DeeplinkTool.doDeeplink(activity, deeplinkInfo, false)
                    } else if (uri.scheme!!.startsWith("http")) {
                        val iflogin = uri.getQueryParameter("iflogin")
                        val homeCat = activity.getString(R.string.analytics_ad_home)
                        sendToFirebaseAnalyticsNoClick(homeCat, title)
                        // iflogin=true in the query opens the login-required web view. Any other
                        // value, or none, opens the plain one.
                        if (null != iflogin && iflogin == "true") {
                            WebViewActivity.launchNeedLogin(activity, title, adURL)
                        } else {
                            WebViewActivity.launch(
                                activity,
                                title, "", adURL
                            )
                        }
                    }
                }
            } else {
                return false
            }
        }
        return true
    }

    /**
     * Sent with the stored access token. The reply goes to mGetOrderCouponListListener only while
     * it is attached, between onResume and onPause.
     */
    fun callGetOrderCouponList() {
        val request = GetOrderCouponListRequest()
        CouponLoader.getInstance().getOrderCouponList(
            request,
            PreferenceUtil.getInstance(MyApplication.getInstance()).accessToken
        )
    }

    /**
     * Shows the coupon count on the member card. It dismisses the progress dialog on failure and
     * on a reply that has data.
     */
    private inner class GetOrderCouponListListener(context: Context) :
        BaseOnResponseListener<GetOrderCouponListResponse?>(context, false) {
        public override fun onDataLoaded(
            dataLoader: BaseDataModelLoader?,
            requestResponseResult: GetOrderCouponListResponse?,
            requestedApiName: String?
        ) {
            super.onDataLoaded(dataLoader, requestResponseResult, requestedApiName)
            // The coupon count is updated only for a coupon list from CouponLoader under the
            // "get_order_coupon_list" name; an empty list counts 0.
            if (dataLoader is CouponLoader && requestResponseResult!!.getData() != null
            ) {
                when (requestedApiName) {
                    "get_order_coupon_list" -> if (memberCardRewardView != null) {
                        memberCardRewardView!!.updateCouponCount(
                            countCoupon(
                                requestResponseResult
                            )
                        )
                    }
                }
                progressDialog!!.dismiss()
            }
        }

        /**
         * On failure the coupon count text is set to "0". The member card view must still exist
         * for this.
         */
        public override fun onFailToLoadData(error: Throwable, requestedApiName: String) {
            super.onFailToLoadData(error, requestedApiName)
            if (memberCardRewardView != null) {
                bindingActivityMain.memberCard.textViewTicket.setText("0")
            }
            progressDialog!!.dismiss()
        }
    }

    /**
     * Counts entries whose couponUsedType is 1. Example: types 1, 2, 1 give 2. An empty list gives
     * 0.
     */
    private fun countCoupon(getOrderCouponListResponse: GetOrderCouponListResponse): Int {
        var count = 0
        val size = getOrderCouponListResponse.getData().size
        for (i in 0 until size) {
            if (getOrderCouponListResponse.getData()[i].couponUsedType == 1) count++
        }
        return count
    }

    /**
     * Calls onResume directly, so its work runs again first: it dismisses the dialog, reattaches
     * listeners, and replays an after-login action or runs callApi. It then drops the top overlay
     * and shows the next one, if any.
     */
    override fun popUpFFStack() {
        onResume()
        if (!ffStack.empty()) ffStack.pop()
        if (!ffStack.empty()) {
            val ft = supportFragmentManager.beginTransaction()
            ft.replace(R.id.root, ffStack.peek() as Fragment)
            ft.commit()
        }
    }

    /**
     * Only records the fragment. Adding it to the screen is left to the caller.
     */
    override fun pushFFStack(ff: FrontFragment) {
        ffStack.push(ff)
    }

    override fun getFFStack(): Stack<FrontFragment> {
        return ffStack
    }

    /**
     * Returning true for BACK consumes the key, so the system back handling in onBackPressed is
     * not reached for it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // BACK closes the top fragment, or asks to exit when no fragment is stacked
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!ffStack.empty()) {
                // With disableBackPress set, nothing is popped, and the current top is committed
                // to R.id.root again.
                if (!MyApplication.disableBackPress) ffStack.pop().closeFragment()
                if (ffStack.size > 0) {
                    val ft = supportFragmentManager.beginTransaction()
                    ft.replace(R.id.root, ffStack.peek() as Fragment)
                    ft.commit()
                }
            } else {
                // ask user to exit android
                val quitDialog = AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage(getString(R.string.leave_app))
                    .setPositiveButton(
                        R.string.confirm
                    ) { dialog, _ ->
                        dialog.dismiss()
                        SystemUtility.stopShakeService(this@CysarioMainActivity)
                        SysApplication.getInstance().exit()
                    }
                    .setNegativeButton(
                        R.string.cancel
                    ) { dialog, _ -> dialog.dismiss() }
                    .setCancelable(false)
                    .create()
                // Neither outside touches nor back close the dialog. Confirm stops the shake
                // service and calls the app-wide exit.
                quitDialog.setCanceledOnTouchOutside(false)
                quitDialog.show()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Shows the lottery buttons from redEnvelope. Suffix 0 drives fabLottery, and suffixes 1, 2,
     * ... drive buttons in llFabList until the first missing URL.
     */
    private fun showPopupWindow() { //秀籤筒的fab
        if (redEnvelope[FAB_IMG_URL + 0] != null) {
            val glide = Glide.with(this)
                .load(redEnvelope[FAB_IMG_URL + 0])
                .error(R.drawable.bn_100x100)
                .apply(RequestOptions.circleCropTransform())
            glide.into(bindingActivityMain.fabLottery)
            bindingActivityMain.fabLottery.visibility = View.VISIBLE
        } else { //hide if empty data
            bindingActivityMain.fabLottery.visibility = View.GONE
        }
        // Example: three logo entries give suffixes 0 to 2. fabLottery takes 0, the loop creates
        // buttons for 1 and 2, and it stops at fabURL3, which is absent.
        var fabIndex = 1
        var linkURL: String? = redEnvelope[FAB_URL + fabIndex]
        while (linkURL != null) {
            val layoutInflater =
                getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater //創建一個布局膨脹器

            // A button is inflated only when this suffix has no slot yet. Later replies with as
            // many or fewer entries reuse the existing buttons.
            if (fabIndex > lFabList.size) {
                val fab = layoutInflater.inflate(
                    R.layout.fab_element_layout, null
                ) as FloatingActionButton //設置對應的布局
                fab.id = View.generateViewId()
                // The key is kept in contentDescription so each click listener reads the current
                // URL from redEnvelope at click time. That way it follows later promo replies.
                fab.contentDescription = FAB_URL + fabIndex
                fab.setOnClickListener(View.OnClickListener {
                    if (redEnvelope[fab.contentDescription.toString()] != null) {
                        WebViewActivity.launchNeedLogin(
                            this,
                            resources.getString( R.string.point_title),
                            redEnvelope[fab.contentDescription.toString()]!!
                        )
                    }
                })
                bindingActivityMain.llFabList.addView(fab)
                lFabList.add(fab)
            }
            // A slot with a URL but no image is hidden rather than removed.
            if (redEnvelope[FAB_IMG_URL + fabIndex] != null) {
                val glide = Glide.with(this)
                    .load(redEnvelope[FAB_IMG_URL + fabIndex])
                    .error(R.drawable.bn_100x100)
                    .apply(RequestOptions.circleCropTransform())
                glide.into(lFabList[fabIndex - 1])
                lFabList[fabIndex - 1].visibility = View.VISIBLE
            } else { //hide if empty data
                lFabList[fabIndex - 1].visibility = View.GONE
            }
            // A null URL value stops the loop the same way a missing key does.
            linkURL = redEnvelope[FAB_URL + ++fabIndex]
        }
    }

    /**
     * The action value is the click prefix string followed by subCat.
     */
    fun sendToFirebaseAnalytics(mainCat: String, subCat: String) {
        val bundle = Bundle()
        bundle.putString(getString(R.string.analytics_action), getString(R.string.analytics_click) + subCat)
        mFirebaseAnalytics.logEvent(mainCat, bundle)
    }

    /**
     * Logs subCat as the action without a prefix; subCat may be null.
     */
    private fun sendToFirebaseAnalyticsNoClick(mainCat: String, subCat: String?) {
        val bundle = Bundle()
        bundle.putString(getString(R.string.analytics_action), subCat)
        mFirebaseAnalytics.logEvent(mainCat, bundle)
    }

    /**
     * Plain OK/Cancel dialog. Callers pass the request and decline handling in the two listeners.
     */
    private fun showMessageOKCancel(
        message: String, okListener: DialogInterface.OnClickListener,
        cancelListener: DialogInterface.OnClickListener
    ) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, okListener)
            .setNegativeButton(android.R.string.cancel, cancelListener)
            .create()
            .show()
    }

    /**
     * Collects the missing phone-state and coarse-location permissions and a matching message. It
     * shows an explanation dialog when the system asks for a rationale, and otherwise requests
     * them directly. When nothing is missing, only the beacon prompt runs.
     */
    private fun requestReadPhoneStatePermission() {
        val context = this@CysarioMainActivity
        val needPhoneStatusPermission = (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_PHONE_STATE
        ) != PackageManager.PERMISSION_GRANTED)
        val needLocationPermission = (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED)
        if (needPhoneStatusPermission || needLocationPermission) {
            var permissionStringRecord = ""
            val permissions = ArrayList<String>()
            if (needPhoneStatusPermission) {
                permissions.add(Manifest.permission.READ_PHONE_STATE)
                // trimIndent drops the blank first and last lines, leaving the phone message
                // followed by one line break. The location message, if added, then starts on its
                // own line.
                permissionStringRecord += """
                    ${getString(R.string.message_permission_phone)}
                    
                    """.trimIndent()
            }
            if (needLocationPermission) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
                permissionStringRecord += getString(R.string.message_permission_location)
            }
            // The rationale path is taken when either permission has a rationale to show, even if
            // that permission is not missing.
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)
                || shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
            ) {
                // When the phone permission is missing, OK requests everything and cancel closes
                // the screen; the return skips the location-only handling.
                if (needPhoneStatusPermission) {
                    // 電話權限必須提供使用
                    showMessageOKCancel(
                        permissionStringRecord,
                        { dialogInterface, i ->
                            Logger.i("E7lifeMainActivity", "1.requestPermissions()")
                            requestPermissions(
                                permissions.toTypedArray(),
                                PHONE_STATE_LOCATION_PERMISSIONS_REQUEST
                            )
                        }
                    ) { dialogInterface, i ->
                        if (needPhoneStatusPermission) {
                            // 不給電話權限就不能用了
                            finish()
                        } else {
                            dialogInterface.dismiss()
                            showRequestEnablingBeaconAlert()
                        }
                    }
                    return
                }
                // 定位權限可以關閉
                if (!SystemUtility.hasShowLocationPermissionAlert(context)) {
                    SystemUtility.setHasShowLocationPermissionAlert(context, true)
                    showMessageOKCancel(
                        permissionStringRecord,
                        { dialogInterface, i ->
                            Logger.i("E7lifeMainActivity", "1.requestPermissions()")
                            requestPermissions(
                                permissions.toTypedArray(),
                                PHONE_STATE_LOCATION_PERMISSIONS_REQUEST
                            )
                        }
                    ) { dialogInterface, i ->
                        dialogInterface.dismiss()
                        showRequestEnablingBeaconAlert()
                    }
                } else {
                    requestPermissions(
                        permissions.toTypedArray(),
                        PHONE_STATE_LOCATION_PERMISSIONS_REQUEST
                    )
                }
            } else {
                requestPermissions(
                    permissions.toTypedArray(),
                    PHONE_STATE_LOCATION_PERMISSIONS_REQUEST
                )
            }
        } else {
            // All permissions are already held, so only the beacon prompt can follow.
            showRequestEnablingBeaconAlert()
        }
    }

    /**
     * Wraps the banner ViewPager, its page indicator and auto-play. Auto-play runs only when more
     * than one promo is shown and the screen is resumed.
     */
    inner class ViewPageViewHolder {
        private val delayMillis: Int
        private var mNoNeedPlay = false
        var adapter: BannerPagerAdapter?

        var mAutoPlayHandler: AutoPlayHandler? = null

        private var mPageChangeListener: ViewPager.OnPageChangeListener? = null

        init {
            // Sets the auto-play delay to 5000 ms, which is passed to AutoPlayHandler below.
            delayMillis = 5000
            val viewHolder = bindingActivityMain
            // The adapter starts with null data. setData later fills it from the promo index
            // reply.
            adapter = BannerPagerAdapter(this@CysarioMainActivity, null)
            viewHolder.bannerList.viewpager.adapter = adapter
            mAutoPlayHandler = AutoPlayHandler(viewHolder.bannerList.viewpager)
            mAutoPlayHandler!!.setDelayTime(delayMillis.toLong())
            viewHolder.bannerList.indicator.setViewPager(viewHolder.bannerList.viewpager)
            viewHolder.bannerList.indicator.radius =
                resources.getDimension(R.dimen.point_radius)
            viewHolder.bannerList.indicator.setFillColor(
                ContextCompat.getColor(
                    this@CysarioMainActivity,
                    R.color.indicator_fill
                )
            )
            viewHolder.bannerList.indicator.setPageColor(
                ContextCompat.getColor(
                    this@CysarioMainActivity,
                    R.color.indicator_bg
                )
            )
        }

        /**
         * Clears the forced pause before play, so resuming restarts auto-play, unless setData
         * marked the list as too short.
         */
        fun forceResume() {
            mAutoPlayHandler!!.fourcePause(false)
            play()
        }

        /**
         * Sets the forced pause and stops playing, so auto-play stays off while the screen is
         * paused.
         */
        fun forcePause() {
            mAutoPlayHandler!!.fourcePause(true)
            pause()
        }

        /**
         * Called with the pager scroll state, so a banner swipe does not also start
         * pull-to-refresh.
         */
        fun enableDisableSwipeRefresh(enable: Boolean) {
            bindingActivityMain.swipeRefreshLayout.isEnabled = enable
        }

        /**
         * Starts auto-play only when it is not already started and the list has more than one
         * page.
         */
        fun play() {
            if (mAutoPlayHandler != null) {
                if (!mAutoPlayHandler!!.isStarted && !mNoNeedPlay) mAutoPlayHandler!!.startPlayingIfNeed()
            }
        }

        fun pause() {
            if (mAutoPlayHandler != null) {
                mAutoPlayHandler!!.stopPlayingIfNeed()
            }
        }

        fun clearResource() {
            if (mAutoPlayHandler != null) {
                mAutoPlayHandler!!.clearResource()
            }
        }

        /**
         * Replaces the banner data and its page listener. It enables auto-play only for two or
         * more promos. Example: one promo sets mNoNeedPlay and pauses, and three promos clear it
         * and play.
         */
        fun setData(listViews: ArrayList<MainPromoEvent>?) {
            val max = listViews!!.size.toString() + ""
            // Holds the "current/total" page text, updated from the page change listener
            val pageText = arrayOf("")
            if (listViews.size > 1) {
                pageText[0] = "1/$max"
            }
            adapter?.setListData(listViews)
            // The previous listener is removed first, so repeated promo replies keep exactly one
            // listener on the pager.
            mPageChangeListener?.let { bindingActivityMain.bannerList.viewpager.removeOnPageChangeListener(it) }
            mPageChangeListener =
                object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        pageText[0] = (position + 1).toString() + "/" + max
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                        // Pull-to-refresh is enabled only while the pager is idle, and disabled
                        // during dragging or settling.
                        enableDisableSwipeRefresh(state == ViewPager.SCROLL_STATE_IDLE)
                    }
                }
            bindingActivityMain.bannerList.viewpager.addOnPageChangeListener(mPageChangeListener!!)
            if (listViews.size <= 1) {
                mNoNeedPlay = true
                pause()
            } else {
                mNoNeedPlay = false
                play()
            }
        }
    }

    /**
     * Handles all SellerStoreLoader replies by API name. It uses the retry view as its error view,
     * and the third argument is true. Every reply ends by stopping the refresh spinner.
     */
    private inner class GetSellerDealListListener(context: Context) :
        BaseOnResponseErrorViewListener<BaseCmdResponse>(
            context,
            ErrorViewInterface.ErrorView(
                bindingActivityMain.vgRetry.ivRetry,
                bindingActivityMain.vgRetry.tvRetry,
                bindingActivityMain.vgRetry.root
            ),
            true
        ) {
        public override fun onDataLoaded(
            dataLoader: BaseDataModelLoader?,
            requestResponseResult: BaseCmdResponse?,
            requestedApiName: String?
        ) {
            super.onDataLoaded(dataLoader, requestResponseResult, requestedApiName)
            if (dataLoader is SellerStoreLoader) {
                // The store list reply saves the first store's guid and name, then starts the app
                // content and promo index requests. Those requests run even when the list is
                // empty, with whatever guid was saved before.
                if ("get_seller_store_list" == requestedApiName && requestResponseResult is SellerStoreListResponse) {
                    val sellerStoreListResponse = requestResponseResult
                    if (sellerStoreListResponse.getData() != null && !sellerStoreListResponse.data.isEmpty()) {
                        PreferenceUtil.getInstance(this@CysarioMainActivity)
                            .setSellerStoreGuid(sellerStoreListResponse.data[0].sellerGuid)
                        PreferenceUtil.getInstance(this@CysarioMainActivity)
                            .setSellerStoreName(sellerStoreListResponse.data[0].name)
                    } else {
                        Logger.i(
                            BaseOnResponseErrorViewListener.TAG,
                            "onDataLoaded()- unexpected ACTION = $requestedApiName"
                        )
                    }
                    callGetAppContent()
                    callGetKVList()
                } else if ("get_app_content" == requestedApiName && requestResponseResult is GetAppContentResponse) {
                    val getAppContentResponse = requestResponseResult
                    val data = getAppContentResponse.data
                    // The hamburger menu is copied into a mutable list so that a fixed entry can
                    // be fixed up or added. A null menu stays null.
                    val burgerDataList = data.hamburgerMenu?.toMutableList()
                    if (burgerDataList != null) {
                        var hasCreaditTab = false
                        for (burgerData in burgerDataList) {
                            // An entry whose title matches the fixed one gets its link replaced
                            // with the fixed deeplink. The loop stops at the first match.
                            if ("會員合併權益" == burgerData.title) {
                                burgerData.linkUrl = "skmpark://app.example/skmintegration"
                                hasCreaditTab = true
                                break
                            }
                        }
                        // When no entry has the fixed title, one is appended at the end with the
                        // same title and link.
                        if (!hasCreaditTab) {
                            val creaditTab = HamburgerMenu(
                                "會員合併權益",
                                "skmpark://app.example/skmintegration",
                                ArrayList(), false
                            )
                            burgerDataList.add(creaditTab)
                        }
                    }
                    // The updated menu is written back before saving. The burger helper then reads
                    // it through AppContentHelper rather than from this local list.
                    data.hamburgerMenu = burgerDataList
                    AppContentHelper.saveGetAppContentData(data)
                    if (mBurgerHelper != null) {
                        mBurgerHelper!!.setData(AppContentHelper.getBurgerData())
                    }
                } else if ("get_promo_index" == requestedApiName) {
                    // Assumes the reply for this name is a GetPromoIndexResponse, with no type
                    // check. Null data shows the empty view instead of filling the screen.
                    val getPromoIndexResponse = requestResponseResult as GetPromoIndexResponse
                    if (getPromoIndexResponse.data != null) {
                        sellerPromotionEventListResponseData = getPromoIndexResponse.data
                        viewpageHolder!!.setData(
                            sellerPromotionEventListResponseData!!.promoEventList
                        )
                        PreferenceUtil.getInstance(this@CysarioMainActivity)
                            .setOnlineDMURL("http://www.mall.example/dmlist.html")
                        // The map is cleared before refilling, so keys from an earlier, longer
                        // reply do not remain. Entry i is stored under suffix i for its URL, image
                        // and subject.
                        redEnvelope.clear()
                        if (sellerPromotionEventListResponseData!!.prizeDrawEventList != null) {
                            if (sellerPromotionEventListResponseData!!.prizeDrawEventList!!.smallLogoData != null) {
                                for (i in 0 until sellerPromotionEventListResponseData!!.prizeDrawEventList!!.smallLogoData.size) {
                                    redEnvelope[FAB_URL + i] = sellerPromotionEventListResponseData!!.prizeDrawEventList!!.smallLogoData[i].url
                                    redEnvelope[FAB_IMG_URL + i] = sellerPromotionEventListResponseData!!.prizeDrawEventList!!.smallLogoData[i].img
                                    redEnvelope[FAB_IMG_SUBJECT +
                                            i] = sellerPromotionEventListResponseData!!.prizeDrawEventList!!.smallLogoData[i].subject
                                }
                            }
                        }
                        if (mNineBlockHelper != null) {
                            mNineBlockHelper!!.setNineBlockListData(
                                sellerPromotionEventListResponseData!!.customizedBoard
                            )
                        }
                        // Runs after redEnvelope is rebuilt, so the buttons reflect this reply.
                        showPopupWindow()
                    } else {
                        Logger.w(
                            BaseOnResponseErrorViewListener.TAG,
                            "onDataLoaded() -showEmptyView "
                        )
                        showEmptyView()
                    }
                    // The dialog is dismissed and the ad offered whether or not data was present.
                    progressDialog!!.dismiss()
                    showFullAdsDialog()
                    // Only members get the balance, member info and message requests. The message
                    // reply leads on to the coupon list.
                    if (MemberHelper.isMember(this@CysarioMainActivity)) {
                        callMemberCardRewardBalance()
                        callPerformMessageApi()
                    } else {
                        refreshMemberCardInfo()
                    }
                } else {
                    Logger.d(
                        BaseOnResponseErrorViewListener.TAG,
                        "onDataLoaded()- ACTION : $requestedApiName"
                    )
                }
            } else {
                Logger.d(
                    BaseOnResponseErrorViewListener.TAG,
                    "onDataLoaded()- ACTION : $requestedApiName"
                )
            }
            bindingActivityMain.swipeRefreshLayout.isRefreshing = false
        }

        /**
         * A failed store request leaves the retry or error handling to the base class. It then
         * stops the spinner and dismisses the dialog.
         */
        public override fun onFailToLoadData(error: Throwable, requestedApiName: String) {
            Logger.w(BaseOnResponseErrorViewListener.TAG, "error.toString(): $error")
            super.onFailToLoadData(error, requestedApiName)
            bindingActivityMain.swipeRefreshLayout.isRefreshing = false
            progressDialog!!.dismiss()
        }
    }

    /**
     * Drives the member card: the three tap targets and the bonus, voucher and coupon texts.
     * Created once in initAllView and updated by the reply handlers.
     */
    inner class MemberCardRewardView {
        /**
         * Each tap is gated by checkIsLoginOrNeedFullMembership with its own after-login action.
         * That lets doAfterLoginAction replay the same click after login.
         */
        private fun initCysaRioButtons() {
            val viewHolder: ActivityMainBinding = bindingActivityMain
            viewHolder.memberCard.clBonusRewardPoint.setOnClickListener {
                checkIsLoginOrNeedFullMembership(
                    action = MemberHelper.AfterLoginAction.POINT
                ) {
                    clickBonusRewordPoint()
                }
            }
            viewHolder.memberCard.clVoucherRewardPoint.setOnClickListener {
                checkIsLoginOrNeedFullMembership(
                    action = MemberHelper.AfterLoginAction.VOUCHER
                ) {
                    clickVoucherRewardPoint()
                }
            }
            viewHolder.memberCard.clCoupon.setOnClickListener {
                checkIsLoginOrNeedFullMembership(
                    action = MemberHelper.AfterLoginAction.COUPON
                ) {
                    clickCouponRewardPoint()
                }
            }
        }

        /**
         * Logs the tap, then opens the password page for reward points. RewardPointListActivity is
         * launched from its callback.
         */
        fun clickBonusRewordPoint() {
            sendToFirebaseAnalytics(
                getString(R.string.analytics_content_type_home_member_info),
                getString(R.string.analytics_item_id_home_member_bonus)
            )
            PassWordActivity.launch(
                this@CysarioMainActivity,
                PassWordActivity.PASSWORD_PAGE_REWARD_POINT
            ) {
                RewardPointListActivity.launch(this@CysarioMainActivity)
            }
        }

        fun clickVoucherRewardPoint() {
            sendToFirebaseAnalytics(
                getString(R.string.analytics_content_type_home_member_info),
                getString(R.string.analytics_item_id_voucher_product_)
            )
            // Opens the gift list only through the password page callback, after logging the tap.
            PassWordActivity.launch(
                this@CysarioMainActivity,
                PassWordActivity.PASSWORD_PAGE_MY_GIFT_LIST
            ) {
                MyGiftActivity.launch(this@CysarioMainActivity)
            }
        }

        fun clickCouponRewardPoint() {
            sendToFirebaseAnalytics(
                getString(R.string.analytics_content_type_home_member_info),
                getString(R.string.analytics_item_id_member_coupon)
            )
            // Opens the coupon page only through the password page callback, after logging the
            // tap.
            PassWordActivity.launch(
                this@CysarioMainActivity,
                PassWordActivity.PASSWORD_PAGE_COUPON
            ) {
                CouponActivity.launch(this@CysarioMainActivity)
            }
        }

        /**
         * Members see the balance formatted by getTenThousandNum. Non-members see "--".
         */
        fun updateBonusRewardPoint(bonusBalance: Int) {
            Logger.i(
                "E7lifeMainActivity",
                "memberCardRewardView.updateBonusRewardPoint(), bonusBalance = $bonusBalance"
            )
            val isMember = MemberHelper.isMember(this@CysarioMainActivity)
            if (isMember) {
                bindingActivityMain.memberCard.textViewBonusRewardPoint.text =
                    UiUtility.getTenThousandNum(bonusBalance)
            } else {
                bindingActivityMain.memberCard.textViewBonusRewardPoint.text = "--"
            }
        }

        /**
         * For non-members the text is left unchanged, unlike the bonus text.
         */
        fun updateVoucherRewardPoint(voucherBalanceSum: Int) {
            Logger.i(
                "E7lifeMainActivity",
                "memberCardRewardView.updateVoucherRewardPoint(), voucherBalanceSum = $voucherBalanceSum"
            )
            val isMember = MemberHelper.isMember(this@CysarioMainActivity)
            if (isMember) {
                bindingActivityMain.memberCard.textViewVoucherPoint.text =
                    UiUtility.getTenThousandNum(voucherBalanceSum)
            }
        }

        /**
         * Same rule as the voucher text: non-members keep whatever text is already shown.
         */
        fun updateCouponCount(couponCount: Int) {
            Logger.i(
                "E7lifeMainActivity",
                "memberCardRewardView.updateCouponCount(), couponCount = $couponCount"
            )
            val isMember = MemberHelper.isMember(this@CysarioMainActivity)
            if (isMember) {
                bindingActivityMain.memberCard.textViewTicket.text =
                    UiUtility.getTenThousandNum(couponCount)
            }
        }

        fun updateHighestCardClass(highestCardClass: String?) {
            if (highestCardClass != null) {
                when (highestCardClass) {
                    CARD_CLASS_ZERO -> {
                    }
                    CARD_CLASS_BLACK -> {
                    }
                    CARD_CLASS_SILVER -> {
                    }
                }
            }
        }

        /**
         * Runs when initAllView creates the view. It wires the taps and shows 0 bonus and voucher
         * points for members until the balance reply arrives.
         */
        init {
            initCysaRioButtons()
            if (MemberHelper.isMember(this@CysarioMainActivity)) {
                updateBonusRewardPoint(0)
                updateVoucherRewardPoint(0)
            }
        }
    }

    companion object {
        private const val TAG = "E7lifeMainActivity"

        private const val EXTRA_DEAL_TYPE_INFO = "dealTypeInfo"
        private const val EXTRA_CATEGORIES = "categories"
        private const val EXTRA_CATEGORY_NAME = "categoryName"
        private const val EXTRA_SELLER_GUID = "sellerGuid"
        private const val KEY_DIALOG_SKMPAY_DEL = "KEY_DIALOG_SKMPAY_DEL"

        /**
         * 17 is used by requestReadPhoneStatePermission and checked in onActivityResult and
         * onRequestPermissionsResult. 18 is only checked in onRequestPermissionsResult.
         */
        const val PHONE_STATE_LOCATION_PERMISSIONS_REQUEST = 17
        const val PHONE_CALL_PERMISSIONS_REQUEST = 18

        var mPosition = 0

        const val CARD_NUMBER_PREFIX_8404 = "9500"

        const val CARD_NUMBER_PREFIX_8307 = "9501"

        const val CARD_NUMBER_PREFIX_8310 = "9503"

        const val CARD_CLASS_ZERO = "APP會員"

        const val CARD_CLASS_BLACK = "一般卡"

        const val CARD_CLASS_SILVER = "銀卡"

        /**
         * Maps four-character card prefixes to the class name constants above.
         * updateHighestClassMemberCard looks prefixes up here, and a missing prefix yields null.
         */
        var sCardNumberClassMap: HashMap<String, String> = object : HashMap<String, String>() {
            init {
                put(CARD_NUMBER_PREFIX_8404, CARD_CLASS_ZERO)
                put(CARD_NUMBER_PREFIX_8307, CARD_CLASS_BLACK)
                put(CARD_NUMBER_PREFIX_8310, CARD_CLASS_SILVER)
            }
        }

        /**
         * CLEAR_TOP with SINGLE_TOP brings a running instance to the front through onNewIntent,
         * which pops the top overlay.
         */
        @JvmStatic
        fun launch(activity: Activity) {
            val intent = Intent(activity, CysarioMainActivity::class.java)
            intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(FLAG_ACTIVITY_SINGLE_TOP)
            activity.startActivity(intent)
        }

        /**
         * Same flags as launch, but the calling activity is also finished.
         */
        @JvmStatic
        fun launchAsClickHomeIcon(activity: Activity) {
            val intent = Intent(activity, CysarioMainActivity::class.java)
            intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(FLAG_ACTIVITY_SINGLE_TOP)
            activity.startActivity(intent)
            activity.finish()
        }

        /**
         * Without SINGLE_TOP, a running instance in standard launch mode is recreated, not reused.
         * That matters because checkSkmpayDelete reads this extra only in onCreate.
         */
        @JvmStatic
        fun launchWhenSkmpayDel(activity: Activity) {
            val intent = Intent(activity, CysarioMainActivity::class.java)
            intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(KEY_DIALOG_SKMPAY_DEL, 1)
            activity.startActivity(intent)
        }

        //FAB圖片網址
        private const val FAB_URL = "fabURL"
        /**
         * Together with FAB_URL, these prefixes form redEnvelope keys by adding a number. Example:
         * "fabImgUrl" plus 2 gives "fabImgUrl2".
         */
        private const val FAB_IMG_URL = "fabImgUrl"
        private const val FAB_IMG_SUBJECT = "fabSubject"
    }
}
