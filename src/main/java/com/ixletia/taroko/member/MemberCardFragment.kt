/*
 * Shows the signed-in member's card as a QR code that is valid for ten minutes, and lets a VIP
 * member choose which of their cards to show. launchMemberCard puts the fragment into the root
 * container, records in shared companion state how it was opened and raises the screen brightness;
 * closeFragment later restores the brightness and either removes the fragment or finishes the
 * activity, depending on that open mode. When the view is created, the fragment builds the card
 * list, wires the pager and buttons, then requests member info. A successful reply redraws the
 * card and QR code and starts a countdown, while a failed reply shows a dialog that also closes
 * the card. Timers are cancelled before each new request, when switching cards and on pause, and
 * onResume requests again while the QR view is showing.
 */
package com.ixletia.taroko.member

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.cysario.taroko.UiUtility
import com.cysario.taroko.common.util.SystemUtility
import com.cysario.taroko.home.AppContentHelper
import com.cysario.taroko.member.model.GetMemberCardStatus
import com.cysario.taroko.rxbus.RxBus
import com.cysario.taroko.zeromember.ProgressDialogUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.zxing.WriterException
import com.ixletia.taroko.MyApplication
import com.ixletia.taroko.Preferences
import com.ixletia.taroko.R
import com.ixletia.taroko.WebViewActivity
import com.ixletia.taroko.common.FrontContainerFragmentInterface
import com.ixletia.taroko.common.FrontFragment
import com.ixletia.taroko.common.QRCodeEncoder
import com.ixletia.taroko.databinding.FragmentMemberCardBinding
import com.ixletia.taroko.model.MemberInfo
import com.ixletia.taroko.model.UserParkingInfo
import com.ixletia.taroko.model.VipCardInfo
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi
import com.ixletia.taroko.parking.ParkingHandler
import com.ixletia.taroko.parking.ParkingInterface
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

class MemberCardFragment : Fragment(), FrontFragment {

    /**
     * These are captured in onCreate and cleared in onDestroy, so the null checks on mActivity in
     * the dialog and close paths skip work once the fragment is destroyed.
     */
    private var mActivity: Activity? = null
    private var mFragment: Fragment? = null
    private var dir: File? = null
    private var file: File? = null
    private var mPref: Preferences? = null
    /**
     * Used only to retry closeFragment 100 ms later when its fragment transaction throws.
     */
    private val mHandler = Handler()

    /**
     * Recycled before each new QR code is drawn and in onDestroy; closeFragment recycles it only
     * for a card opened by shake.
     */
    private var mQrCodeBitmap: Bitmap? = null
    /**
     * Filled by genCardList and shared with the pager adapter; initVipUI and callGetMemberInfo
     * index it with selectedCardPosition, and callGetMemberInfo sends no request while it is null
     * or empty.
     */
    private var filterCardList: List<VipCardInfo>? = null
    private var adapter: MemberCardAdapter? = null
    /**
     * Follows the pager's selected page, but a new choice only reaches the server when
     * completeChangeCard calls callGetMemberInfo.
     */
    private var selectedCardPosition = 0

    private var _binding: FragmentMemberCardBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, which is why timer callbacks check
     * isAdded before touching views.
     */
    private val binding get() = _binding!!

    var progressDialog: ProgressDialogUtil? = null

    /**
     * False while the switch-card page is open; onResume then skips the request, and onDestroy
     * uses it to re-enable the back press.
     */
    private var isQrcodeState = true
    /**
     * Each successful reply adds one timer and only the newest is started; cancelAllTimer cancels
     * every entry and empties the list.
     */
    private val countDownTimerList: MutableList<CountDownTimer> = ArrayList()
    private var parkingHandler: ParkingHandler? = null

    companion object {
        const val OPEN_CARD_BUTTON = 0
        const val OPEN_CARD_SHAKE = 1

        /**
         * Kept in the companion, so all instances share these two values: a later launch
         * overwrites them, and closeFragment and the dialogs read them to choose how to close.
         */
        private var openState = 0
        private var screenBrightness = 0f

        private const val TAG = "MemberCardFragment"

        fun newInstance() = MemberCardFragment()

        /**
         * When the top of ffStack is already a member card, the method returns before any
         * transaction, so repeated launches do not stack duplicates; only the button mode gets the
         * slide animation.
         */
        fun launchMemberCard(activity: Activity, state: Int) {
            openState = state

            val instanceOfFrontContainer = activity is FrontContainerFragmentInterface
            if (instanceOfFrontContainer) {
                val ffStack = (activity as FrontContainerFragmentInterface).ffStack
                if (!ffStack.empty() && ffStack.lastElement() is MemberCardFragment) {
                    return
                }
            }

            val transaction =
                (activity as FragmentActivity).supportFragmentManager.beginTransaction()

            val memberCardFragment = newInstance()
            if (openState == OPEN_CARD_BUTTON) {
                transaction.setCustomAnimations(
                    R.animator.slide_bottom_enter,
                    R.animator.slide_bottom_exit
                )
            }
            transaction.replace(R.id.root, memberCardFragment)
            transaction.commit()

            if (instanceOfFrontContainer) {
                (activity as FrontContainerFragmentInterface).pushFFStack(memberCardFragment)
            }

            // The window's current brightness is saved before it is forced to full (1f), so
            // closeFragment can put the saved value back.
            val lp = activity.window.attributes
            screenBrightness = lp.screenBrightness
            lp.screenBrightness = 1f
            activity.window.attributes = lp
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity
        mFragment = this
        mPref = Preferences.getPreferences(
            activity!!.applicationContext
        )
        // The file object is only built here; nothing is written to it in this class.
        dir = mActivity!!.cacheDir
        file = File(dir, "cysarioXskm")
        //會員卡狀態改變通知全站回前景
        RxBus.getDefault().post(GetMemberCardStatus(true))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMemberCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressDialog = ProgressDialogUtil()
        view.isClickable = true
        view.isEnabled = false                                 // 鎖住不能操作 fragment 下的元件
        parkingHandler = null
        // Must run before initView, which builds the adapter from filterCardList, and before
        // callGetMemberInfo, which does nothing for an empty list.
        genCardList()
        initView()
        callGetMemberInfo()
    }

    private fun initView() {
        binding.navbar.apply {
            changeColorWithCardLevel(this@MemberCardFragment.context)
            setTitle(mActivity!!.getString(R.string.member_card_txt))
            rightTextView.setTextColor(mActivity!!.getColor(R.color.black))
            // The close button exists only inside a front container; it pops this fragment off
            // ffStack before closing.
            if (mActivity is FrontContainerFragmentInterface) {
                rightTextView.setText(R.string.close)
                setBackBtnVisible(false)
                rightTextView.setOnClickListener {
                    (mActivity as FrontContainerFragmentInterface).popUpFFStack()
                    closeFragment()
                }
            }
        }

        binding.tvMemberIntroduction.setOnClickListener {
            couponGiftAlertDialog()
        }
        // Shown after the countdown expires; tapping it restores the card view and fetches a fresh
        // code.
        binding.reset.setOnClickListener {
            closeResetPage()
            callGetMemberInfo()
        }
        binding.tvSwitchCard.setOnClickListener {
            readyChangeCard()
        }
        binding.btnChangeCardConfirm.setOnClickListener {
            completeChangeCard()
        }
        binding.btnConfirm.setOnClickListener {
            openSkmpay()
        }
        adapter = MemberCardAdapter(mActivity!!, filterCardList)
        binding.viewPagerMemberCard.adapter = adapter
        // Only the position is recorded here; the card image, text and QR code are redrawn after
        // the user confirms the switch.
        binding.viewPagerMemberCard.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                selectedCardPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        binding.circleIndicator.apply {
            setViewPager(binding.viewPagerMemberCard)
            radius = resources.getDimension(R.dimen.point_radius)
            setFillColor(ContextCompat.getColor(mActivity!!, R.color.indicator_fill))
            pageColor = ContextCompat.getColor(mActivity!!, R.color.indicator_bg)
        }
    }


    /**
     * VIP members get their stored cards minus co-branded ones; other members get a one-entry list
     * holding their card number and the zero-card name. For example, a VIP with three stored
     * cards, one of which starts with 4147, ends up with a two-page pager.
     */
    private fun genCardList(): List<VipCardInfo>? {
        filterCardList = if (MemberHelper.isVip(mActivity)) {
            val originCardList = MemberHelper.getVipCards(mActivity)
            filterCoBrandedCard(originCardList)
        } else {
            val vipCardInfoList: MutableList<VipCardInfo> = ArrayList()
            val vipcardInfo = VipCardInfo()
            vipcardInfo.vipcard_number = MemberHelper.getCardNumber(mActivity)
            vipcardInfo.vipcard_name = getString(R.string.zero_card)
            vipCardInfoList.add(vipcardInfo)
            vipCardInfoList
        }
        return filterCardList
    }

    /**
     * Drops every card whose number starts with either prefix; null input gives null, and a list
     * in which every card matches gives an empty list.
     */
    private fun filterCoBrandedCard(originCardList: List<VipCardInfo>?): List<VipCardInfo>? {
        val filterCardList = originCardList?.filter {
            !it.vipcard_number.startsWith("3565") &&
                    !it.vipcard_number.startsWith("4147")
        }?.map { it }
        return filterCardList
    }

    /**
     * The QR code uses the card number from the server reply, while the image and texts come from
     * the local list or MemberHelper.
     */
    private fun refreshUi(cardNumber: String) {
        showQrCodes(cardNumber)
        if (MemberHelper.isVip(mActivity)) {
            initVipUI()
        } else {
            initNormalUI()
        }
    }

    private fun initVipUI() {
        val vipCards = filterCardList
        // With no cards there is nothing to index, so the card image and texts keep their previous
        // values.
        if (vipCards.isNullOrEmpty()) return
        Glide.with(this)
            .load(
                UiUtility.getCardImageByMemberLevel(
                    context,
                    vipCards[selectedCardPosition].vipcard_number
                )
            )
            .into(binding.imgMemberCard)

        binding.tvMemberIntroduction.text = getString(R.string.member_card_intro)
        binding.tvQrCodeNumber.text = getString(R.string.serial, vipCards[selectedCardPosition].vipcard_number)
        binding.memberCardTitle.text = UiUtility.getCardNameByMemberLevel(
            context,
            vipCards[selectedCardPosition].vipcard_number,
            true
        )
    }

    /**
     * Image and title come from the highest-class card number, while the serial line shows the
     * stored card number; the title call passes false here and true on the VIP path.
     */
    private fun initNormalUI() {
        Glide.with(this)
            .load(UiUtility.getCardImageByMemberLevel(context, MemberHelper.getHighestClassCardNumber(mActivity)))
            .into(binding.imgMemberCard)

        binding.tvMemberIntroduction.text = getString(R.string.member_card_app_intro)
        binding.tvQrCodeNumber.text = getString(R.string.serial, MemberHelper.getCardNumber(mActivity))
        binding.memberCardTitle.text = UiUtility.getCardNameByMemberLevel(
            context,
            MemberHelper.getHighestClassCardNumber(mActivity),
            false
        )
    }

    /**
     * The reset button is hidden first. An empty number leaves the old QR image in place;
     * otherwise the old bitmap is recycled before encoding, and an encoding failure shows an error
     * that closes the card.
     */
    private fun showQrCodes(cardNumber: String) {
        binding.reset.visibility = View.GONE
        if (cardNumber.isEmpty()) {
            return
        }
        if (mQrCodeBitmap != null) {
            mQrCodeBitmap!!.recycle()
            System.gc()
        }
        try {
            mQrCodeBitmap = QRCodeEncoder.createQRCode(
                cardNumber,
                resources.getDimensionPixelSize(R.dimen.qrcode_width)
            )
            binding.imgQrCode.setImageBitmap(mQrCodeBitmap)
        } catch (e: WriterException) {
            e.printStackTrace()
            showErrorAlertAndClose(getString(R.string.msg_common_error))
        }
    }

    /**
     * Back press is disabled so the user must leave through the confirm button, and timers are
     * cancelled so the code cannot expire behind the switch page.
     */
    private fun readyChangeCard() {
        isQrcodeState = false
        MyApplication.disableBackPress = true
        openSwitchCardPage(true)
        cancelAllTimer()
    }

    /**
     * Leaving the switch page fetches member info for the newly selected card, which also starts a
     * new countdown.
     */
    private fun completeChangeCard() {
        isQrcodeState = true
        MyApplication.disableBackPress = false
        openSwitchCardPage(false)
        callGetMemberInfo()
    }

    private fun closeResetPage() {
        binding.memberCardInfo.visibility = View.VISIBLE
        binding.reset.visibility = View.GONE
        binding.clChangeMemberCard.visibility = View.GONE
    }

    private fun openSwitchCardPage(open: Boolean) {
        if (open) {
            binding.navbar.setTitle(mActivity!!.getString(R.string.switch_member_card))
            binding.navbar.rightTextView.visibility = View.INVISIBLE
            binding.memberCardInfo.visibility = View.GONE
            binding.reset.visibility = View.GONE
            binding.clChangeMemberCard.visibility = View.VISIBLE
        } else {
            binding.navbar.setTitle(mActivity!!.getString(R.string.member_card_txt))
            binding.navbar.rightTextView.visibility = View.VISIBLE
            binding.memberCardInfo.visibility = View.VISIBLE
            binding.reset.visibility = View.GONE
            binding.clChangeMemberCard.visibility = View.GONE
        }
    }

    private fun openSkmpay() {
        val intent = genSkmIntent()
        putSKMIntent(intent)
    }

    /**
     * Shows the progress dialog and cancels old timers so that only the reply's new timer runs.
     * VIP members request the selected card; other members request their stored card number.
     */
    private fun callGetMemberInfo() {
        if (filterCardList.isNullOrEmpty()) return
        progressDialog?.showProgressDlg(mActivity!!)
        cancelAllTimer()

        val request: SKM_API.GetMemberInfoRequest?
        request = if (MemberHelper.isVip(mActivity)) {
            SKM_API.GetMemberInfoRequest(
                mActivity,
                filterCardList!![selectedCardPosition].vipcard_number
            )
        } else {
            SKM_API.GetMemberInfoRequest(
                mActivity,
                MemberHelper.getCardNumber(
                    mActivity
                )
            )
        }
        if (mActivity != null) {
            SkmApi.callUmall(request, GetMemberInfoRequestListener(mActivity!!))
        }
    }

    private fun addTimer() {
        // The countdown lasts 600 × 1000 ms, ten minutes, and ticks each second. With 125000 ms
        // left, toMinutes gives 2 and toSeconds gives 125 − 120 = 5, so the text reads 02:05.
        val timer: CountDownTimer = object : CountDownTimer(600 * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val remainingTime = String.format(
                    Locale.getDefault(),
                    "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                    )
                )
                if (isAdded) {
                    binding.tvTimer.text = remainingTime
                } else {
                    cancel()
                }
            }

            // When time runs out, the card info is hidden and the reset button is shown, so the
            // expired code no longer appears.
            override fun onFinish() {
                if (isAdded) {
                    binding.memberCardInfo.visibility = View.GONE
                    binding.reset.visibility = View.VISIBLE
                } else {
                    cancel()
                }
            }
        }
        countDownTimerList.add(timer)
        startLastTimer()
    }

    /**
     * Only the newest timer is started; older entries are expected to be cancelled already by
     * cancelAllTimer.
     */
    private fun startLastTimer() {
        if (countDownTimerList.isNotEmpty()) {
            countDownTimerList[countDownTimerList.size - 1].start()
        }
    }

    private fun cancelAllTimer() {
        for (timer in countDownTimerList) {
            timer.cancel()
        }
        countDownTimerList.clear()
    }

    /**
     * Every outcome dismisses the progress dialog. Any failure result that reaches
     * onResultRequestSuccess shows a dialog that closes the card: a logout prompt when the device
     * has changed, otherwise the response message.
     */
    private inner class GetMemberInfoRequestListener(context: Context) :
        SKM_API.BaseAPIListener<MemberInfo>(context, MemberInfo::class.java, false) {

        override fun onRequestFailure(e: Throwable) {
            progressDialog?.dismiss()
        }

        override fun onResultRequestSuccessDataFailed(result: String) {
            progressDialog?.dismiss()
        }

        override fun onResultRequestSuccess(trans: MemberInfo) {
            progressDialog?.dismiss()
            if (isSuccessRC) {
                if (isAdded) {
                    // A success code with an empty card number is treated as an error; a reply
                    // that arrives after the fragment is detached draws nothing.
                    if (trans.cardNumber.isNullOrEmpty()) {
                        showErrorAlertAndClose(context.getString(R.string.msg_error))
                    } else {
                        (mActivity!!.application as MyApplication).sendTrackerEvent(
                            getString(R.string.membership_zone),
                            getString(R.string.api_response),
                            getString(R.string.membership_zone)
                        )
                        // The O2O token is requested only while the activity is still alive.
                        if (mActivity != null && !mActivity!!.isDestroyed) {
                            (requireActivity().application as MyApplication).getO2OTokenFromLaunchMessage()
                        }
                        refreshUi(trans.cardNumber)
                        addTimer()
                    }
                }
            } else {
                if (isDeviceChanged) {
                    showLogoutAlertAndClose(responseCodeMessage)
                } else {
                    showErrorAlertAndClose(responseCodeMessage)
                }
            }
        }
    }

    /**
     * No dialog is built here: checkUrlAndDoAction passes a URL for the area that matches the
     * membership type, and that URL opens in a web view titled like tvMemberIntroduction.
     */
    private fun couponGiftAlertDialog() {
        if (MemberHelper.isVip(mActivity)) {
            AppContentHelper.checkUrlAndDoAction(
                requireActivity(),
                AppContentHelper.Area.VIP_MEMBER_CARD_RIGHTS
            ) { url: String ->
                WebViewActivity.launch(mActivity!!, getString(R.string.member_card_intro), "", url)
            }
        } else {
            AppContentHelper.checkUrlAndDoAction(
                requireActivity(),
                AppContentHelper.Area.APP_MEMBER_CARD_RIGHTS
            ) { url: String ->
                WebViewActivity.launch(mActivity!!, getString(R.string.member_card_app_intro), "", url)
            }
        }
    }

    /**
     * host is captured so the button callback still has an activity after onDestroy clears
     * mActivity. A card opened by button is removed as soon as the dialog shows and logs out on
     * confirm; a card opened by shake logs out and finishes its activity on confirm.
     */
    private fun showLogoutAlertAndClose(msg: String?) {
        if (mActivity == null) {
            return
        }
        val host: Activity = mActivity!!
        val finishOnConfirm = openState != OPEN_CARD_BUTTON
        val dialog = AlertDialog.Builder(mActivity)
            .setTitle(getString(R.string.app_name))
            .setMessage(msg)
            .setPositiveButton(R.string.reset_app) { dialog1: DialogInterface, which: Int ->
                dialog1.dismiss()
                // Logging out happens only when the user confirms. A card opened by button is
                // already closed by then.
                SystemUtility.VipLogout(host)

                // These analytics parameters mark a reset tap caused by a login on multiple
                // devices.
                val params = Bundle().apply {
                    putString(
                        FirebaseAnalytics.Param.ITEM_ID,
                        host.getString(R.string.analytics_item_id_app_reset_click)
                    )
                    putString(
                        FirebaseAnalytics.Param.CONTENT_TYPE,
                        host.getString(R.string.analytics_content_type_multiple_device_login)
                    )
                }

                // context is null once the fragment is detached, and then the analytics event is
                // skipped.
                context?.let { context ->
                    FirebaseAnalytics.getInstance(context)
                        .logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params)
                }
                if (finishOnConfirm) closeFragment()
            }
            .setCancelable(false)
            .create()
        // The dialog belongs to the activity, so it stays on screen after this fragment is popped
        // and closed below. A card opened by shake closes only after the user confirms.
        dialog.show()
        (mActivity as? FrontContainerFragmentInterface)?.popUpFFStack()
        if (!finishOnConfirm) closeFragment()
    }

    /**
     * The dialog cannot be cancelled, so the confirm button is the only way out. A card opened by
     * button closes right after the dialog shows; a card opened by shake closes when the user
     * confirms.
     */
    private fun showErrorAlertAndClose(msg: String?) {
        if (mActivity == null) {
            return
        }
        val dialog = AlertDialog.Builder(mActivity)
            .setTitle(getString(R.string.app_name))
            .setMessage(msg)
            .setPositiveButton(R.string.confirm) { dialog1: DialogInterface, which: Int ->
                dialog1.dismiss()
                if (openState != OPEN_CARD_BUTTON) closeFragment()
            }
            .setCancelable(false)
            .create()
        dialog.show()
        (mActivity as? FrontContainerFragmentInterface)?.popUpFFStack()
        if (openState == OPEN_CARD_BUTTON) closeFragment()
    }

    /**
     * The request is repeated only in QR mode. A new ParkingHandler is created on each resume,
     * because onPause quits the old one and clears it, and the parking info is read again from
     * preferences.
     */
    override fun onResume() {
        super.onResume()
        if (isQrcodeState)
            callGetMemberInfo()
        if (mActivity is ParkingInterface) {
            if (parkingHandler == null) {
                parkingHandler = ParkingHandler(this@MemberCardFragment)
            }
            userParkingInfo = mPref!!.userParkingInfo
            parkingHandler?.updateState(userParkingInfo)
        }
    }

    private var userParkingInfo: UserParkingInfo? = null
    /**
     * Stops the countdown and the parking handler whenever the card leaves the foreground, then
     * broadcasts the background status.
     */
    override fun onPause() {
        super.onPause()
        cancelAllTimer()
        if (parkingHandler != null) {
            parkingHandler?.quitSynchronously()
            parkingHandler = null
        }
        //會員卡狀態改變通知全站回背景
        RxBus.getDefault().post(GetMemberCardStatus(false))
    }

    /**
     * The progress dialog is dismissed here because its owner view is going away; the binding is
     * cleared to match.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        progressDialog?.dismiss()
        _binding = null
    }

    /**
     * Back press is re-enabled if the fragment is destroyed while the switch page is still open.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!isQrcodeState) MyApplication.disableBackPress = false
        if (mQrCodeBitmap != null) {
            mQrCodeBitmap!!.recycle()
            System.gc()
        }
        mActivity = null
        mFragment = null
    }

    /**
     * Does nothing when the fragment is already being removed. If the transaction or finish throws
     * IllegalStateException, for example a commit after the state has been saved, it retries every
     * 100 ms until it succeeds or the fragment starts removing.
     */
    override fun closeFragment() {
        // Only the shake mode recycles here, because that path finishes the whole activity.
        if (mQrCodeBitmap != null && openState != OPEN_CARD_BUTTON) {
            mQrCodeBitmap!!.recycle()
            System.gc()
        }
        if (mActivity != null && mFragment != null) {
            if (!mFragment!!.isRemoving) {
                try {
                    val lp = mActivity!!.window.attributes
                    lp.screenBrightness = screenBrightness
                    mActivity!!.window.attributes = lp

                    // Button mode removes just this fragment with the slide animation; shake mode
                    // finishes the hosting activity.
                    if (openState == OPEN_CARD_BUTTON) {
                        (mActivity as FragmentActivity).supportFragmentManager.beginTransaction()
                            .setCustomAnimations(
                                R.animator.slide_bottom_enter,
                                R.animator.slide_bottom_exit
                            )
                            .remove(mFragment!!)
                            .commit()
                    } else {
                        mActivity!!.finish()
                    }
                } catch (e: IllegalStateException) {
                    Log.e(TAG, e.message ?: "")
                    mHandler.postDelayed({ closeFragment() }, 100)
                }
            }
        }
    }

    /**
     * The view intent is pinned to one package, so only that app can handle the deep link.
     */
    private fun genSkmIntent(): Intent {
        val data = Uri.parse(
            "skmapp://www.skm.com/skmpayqrcode"
        )
        val intent = Intent(Intent.ACTION_VIEW, data)
        intent.setPackage("com.skm.siapp")
        return intent
    }

    /**
     * If the app is missing, startActivity throws and the store listing opens through the market
     * scheme; if no store app handles that, the https listing page opens instead, and that last
     * call is not wrapped in a try.
     */
    private fun putSKMIntent(intent: Intent) {
        try {
            activity?.startActivity(intent)
        } catch (e: Exception) {
            try {
                val intent1 =
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.skm.siapp"))
                startActivity(intent1)
            } catch (e1: ActivityNotFoundException) {
                val intent1 = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.skm.siapp")
                )
                startActivity(intent1)
            }
        }
    }

    /**
     * Returns true when at least one activity resolves the intent with MATCH_DEFAULT_ONLY.
     */
    private fun isIntentAvailable(intent: Intent): Boolean {
        val packageManager: PackageManager = MyApplication.getInstance().packageManager
        val intentActivities = packageManager.queryIntentActivities(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        return intentActivities.size > 0
    }

}
