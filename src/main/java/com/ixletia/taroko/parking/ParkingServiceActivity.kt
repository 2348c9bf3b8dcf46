/*
 * Runs the parking service screen, which has two tabs: a garage list and a car camera. initViews
 * builds the views and subscribes to page-close events. It picks the list tab when there is a
 * network connection and shows a retry view when there is not, then requests the garage list. A
 * successful garage response is cached and chains into the parking time and payment request, whose
 * result can switch the screen to the scan tab. Back handling pops the FrontFragment stack first,
 * then the fragment back stack, and otherwise opens the home screen; the companion's static
 * helpers classify parking status from a UserParkingInfo.
 */
package com.ixletia.taroko.parking

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.cysario.taroko.CysarioMainActivity
import com.cysario.taroko.OnlineDMActivity
import com.cysario.taroko.common.util.Logger
import com.cysario.taroko.common.util.PreferenceUtil
import com.cysario.taroko.common.util.SysApplication
import com.cysario.taroko.message.MessageActivity
import com.cysario.taroko.rxbus.RxBus
import com.cysario.taroko.rxbus.event.ClosePageEvent
import com.cysario.taroko.widget.CysaRioTabBar
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixletia.taroko.MyApplication
import com.ixletia.taroko.Preferences
import com.ixletia.taroko.R
import com.ixletia.taroko.common.ErrorViewInterface
import com.ixletia.taroko.common.FrontContainerFragmentInterface
import com.ixletia.taroko.common.FrontFragment
import com.ixletia.taroko.common.LocationActivity
import com.ixletia.taroko.common.OpenImageInterface
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.ActivityParkingServiceBinding
import com.ixletia.taroko.databinding.PhotoMaskBinding
import com.ixletia.taroko.member.MemberCardFragment
import com.ixletia.taroko.model.Message
import com.ixletia.taroko.model.MessageList
import com.ixletia.taroko.model.ParkingGarage
import com.ixletia.taroko.model.ParkingGarageList
import com.ixletia.taroko.model.UserParkingInfo
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi
import com.ixletia.taroko.parking.newparking.CarCameraFragment
import com.ixletia.taroko.parking.newparking.PayLearnFragment
import com.ixletia.taroko.parking.newparking.PrefParking
import kotlin.jvm.JvmStatic
import rx.Subscription
import rx.functions.Action1
import java.util.Stack

/**
 * Serves as the host that child fragments call back into for the learning page, the member card,
 * the image overlay, the error view and the FrontFragment stack.
 */
class ParkingServiceActivity : LocationActivity(), ParkingInterface, FrontContainerFragmentInterface,
  OpenImageInterface, ErrorViewInterface, CysaRioTabBar.TabBarInterface {

  private lateinit var bindingActivityParkingService:ActivityParkingServiceBinding

  /**
   * Holds the fragment that the tab listener last placed in content_frame; it is replaced on every
   * tab change.
   */
  private var mTabFragment: Fragment? = null
  private var mTempFragment: Fragment? = null
  /**
   * Starts true and becomes false only when the garage response reports an expired card;
   * needUpdate() exposes it.
   */
  private var needUpdate = true

  /**
   * Holds the last location fix, or null after onLocationRequestOpen; it is passed to
   * ParkingListFragment.newInstance each time the list tab is rebuilt.
   */
  private var location: Location? = null
  private var mFirebaseAnalytics: FirebaseAnalytics? = null
  private var progressDialog: ProgressDialog? = null
  private var rxSubscriptionMessage: Subscription? = null


  /**
   * Filled from the garage response, as is the name list below. The name list is cleared before
   * each refill, so repeated responses do not duplicate names.
   */
  var parkingGarages: List<ParkingGarage>? = null
  var parkingGarageArrayList = ArrayList<String>()
  private var mPref: Preferences? = null
  /**
   * Children push FrontFragments here through pushFFStack. Back handling pops this stack before
   * touching the fragment manager's back stack, and the top entry is shown in R.id.root.
   */
  private val ffStack = Stack<FrontFragment>()

  override fun initViews() {
    bindingActivityParkingService = ActivityParkingServiceBinding.inflate(layoutInflater)
    setContentView(bindingActivityParkingService.root)
    mPref = Preferences.getPreferences(applicationContext)

    mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    initRxBus()
    progressDialog = Utility.newCommonProgressDialog(this)
    setupNavBar()

    bindingActivityParkingService.vgRetry.ivRetry.setImageResource(R.drawable.img_emptystatus_car)
    bindingActivityParkingService.vgRetry.tvRetry.setText(R.string.open_parking_service)

    // Hides the retry view on every tab change. The isPressed checks log analytics only for real
    // taps, not for programmatic checks such as rbSpace.isChecked at startup or check(rb_scan) in
    // updateUserParkingInfo. A tap on the scan tab also requests the garage list again.
    bindingActivityParkingService.groupTab.setOnCheckedChangeListener { group, checkedId ->
      bindingActivityParkingService.vgRetry.root.visibility = View.GONE
      // If checkedId matches neither tab, the previous fragment is committed again, or an empty
      // Fragment if there was none.
      if (mTabFragment == null) {
        mTabFragment = Fragment()
      }
      when (checkedId) {
        R.id.rb_space -> {
          if (bindingActivityParkingService.rbSpace.isPressed) {
            val info = getString(R.string.search_space)
            sendToFirebaseAnalytics(info)
          }
          mTabFragment = ParkingListFragment.newInstance(location)
        }

        R.id.rb_scan -> {
          if (bindingActivityParkingService.rbScan.isPressed) {
            sendToFirebaseAnalytics(bindingActivityParkingService.rbScan.text.toString())
            performGetNumberOfParkingSpotsRequest()
          }
          mTabFragment = CarCameraFragment.newInstance()
        }
      }
      supportFragmentManager.beginTransaction().replace(R.id.content_frame, mTabFragment!!).commit()

    }

    // Setting isChecked fires the listener above, which loads the list fragment. Offline, the
    // retry view is shown and the tabs are hidden instead.
    if (Utility.hasNetworkConnection(this)) {
      bindingActivityParkingService.rbSpace.isChecked = true
    } else {
      bindingActivityParkingService.vgRetry.root.visibility = View.VISIBLE
      bindingActivityParkingService.groupTab.visibility = View.GONE
    }

    // The dialog is dismissed by the listeners on request failure, on a non-success result code,
    // or after the payment request completes.
    progressDialog?.show()

    performGetNumberOfParkingSpotsRequest()
    startLocate()
    SysApplication.getInstance().addActivity(this)

    // A tap anywhere on the retry view calls retry().
    bindingActivityParkingService.vgRetry.root.setOnClickListener {
      retry()
    }
  }


  private fun setupNavBar() {

    bindingActivityParkingService.navbar.setMenuListener {
      onBackPressed()
    }
    bindingActivityParkingService.navbar.setBarCodeListener { showMemberCard() }
    bindingActivityParkingService.navbar.setNoticeListener { MessageActivity.launch(this@ParkingServiceActivity) }
  }


  /**
   * Reuses an existing learning fragment found by tag and updates its mode, otherwise creates a
   * new one. It is added to content_frame2 on the back stack, so back removes it.
   */
  override fun showParkingLearning(bSkmpay: Boolean) {
    var fragment: Fragment? =
      supportFragmentManager.findFragmentByTag(CAR_LEARN_FRAGMENT)
    if (fragment == null) {
      fragment = PayLearnFragment.newInstance(bSkmpay)
    } else if (fragment is PayLearnFragment) {
      fragment.updateMode(bSkmpay)
    }
    supportFragmentManager.beginTransaction().add(R.id.content_frame2, fragment, CAR_LEARN_FRAGMENT)
      .addToBackStack(CAR_LEARN_FRAGMENT).commit()
  }

  override fun showMemberCard() {
    MemberCardFragment.launchMemberCard(this, MemberCardFragment.OPEN_CARD_BUTTON)
  }

  fun needUpdate(): Boolean {
    return this.needUpdate
  }

  /**
   * Finishes only when the event asks to close and comes from PAGE_PARKING_CALCULATE. The
   * subscription is kept so onDestroy can release it.
   */
  private fun initRxBus() {
    val rxBusEvents = RxBus.getDefault()
    val closeObservable = rxBusEvents.toObservable(ClosePageEvent::class.java)
    rxSubscriptionMessage = closeObservable.subscribe(
      Action1 { event ->
        if (event.isNeedToClose) {
          if (ClosePageEvent.PAGE_PARKING_CALCULATE == event.fromPage) {
            finish()
          }
        }
      }, Action1<Throwable> { tr -> })
  }

  //Gesture imageView
  private var gestureImageViewGroup: GestureImageViewGroup? = null

  /**
   * Closes any current overlay first, so at most one image overlay is attached to the root at a
   * time.
   */
  override fun openImg(bitmap: Bitmap) {
    closeImg()
    gestureImageViewGroup = GestureImageViewGroup(bindingActivityParkingService.root)
    bindingActivityParkingService.root.addView(gestureImageViewGroup!!.view)
    gestureImageViewGroup!!.image!!.setImageBitmap(bitmap)
  }

  override fun closeImg() {
    if (gestureImageViewGroup != null) {
      gestureImageViewGroup!!.closeImg()
    }
  }

  /**
   * Image overlay inflated from PhotoMaskBinding. The image is clickable but disabled, and both
   * the close button and the mask dismiss the overlay.
   */
  inner class GestureImageViewGroup(
    private val parent: ViewGroup?

  ) {
    private val bindingGestureImageViewGroup: PhotoMaskBinding
    var view: RelativeLayout
    var image: ImageView?

    init {
      bindingGestureImageViewGroup = PhotoMaskBinding.inflate(layoutInflater)
      this.view = bindingGestureImageViewGroup.root
      this.image = bindingGestureImageViewGroup.image

      image!!.isClickable = true
      image!!.isEnabled = false
      bindingGestureImageViewGroup.btnPhotoClose.setOnClickListener { closeImg() }
      bindingGestureImageViewGroup.ivMask.setOnClickListener { closeImg() }
    }

    /**
     * Removes the overlay held in the activity's field from parent and clears that field, so a
     * later openImg starts fresh.
     */
    fun closeImg() {
      parent!!.removeView(gestureImageViewGroup!!.view)
      gestureImageViewGroup = null
    }
  }

  override fun getErrorView(): ErrorViewInterface.ErrorView =
    ErrorViewInterface.ErrorView(
      bindingActivityParkingService.vgRetry.ivRetry,
      bindingActivityParkingService.vgRetry.tvRetry,
      bindingActivityParkingService.vgRetry.root
    )

  /**
   * Pops the top entry, and if any entry remains, puts the new top into R.id.root. Unlike back
   * handling, it does not call closeFragment on the popped entry.
   */
  override fun popUpFFStack() {
    if (!ffStack.empty()) {
      ffStack.pop()
    }
    if (!ffStack.empty()) {
      val ft = supportFragmentManager.beginTransaction()
      val f = ffStack.peek()
      ft.replace(R.id.root, f as Fragment)
      ft.commit()
    }
  }

  override fun pushFFStack(ff: FrontFragment) {
    ffStack.push(ff)
  }

  override fun getFFStack(): Stack<FrontFragment> =
    ffStack

  /**
   * Pushes the fix to the list fragment only when content_frame currently holds one, and caches it
   * so a rebuilt list tab starts from it.
   */
  override fun onLocationChangedCallBack(location: Location) {

    if (supportFragmentManager.findFragmentById(R.id.content_frame) is ParkingListFragment) {
      val fragment =
        supportFragmentManager.findFragmentById(R.id.content_frame) as ParkingListFragment
      fragment.updateLocation(location)
    }
    this.location = location

  }

  /**
   * Clears the location whatever toOpen is, both in a visible list fragment and in the cached
   * field.
   */
  override fun onLocationRequestOpen(toOpen: Boolean) {

    if (supportFragmentManager.findFragmentById(R.id.content_frame)
        is ParkingListFragment
    ) {
      val fragment =
        supportFragmentManager.findFragmentById(R.id.content_frame) as ParkingListFragment
      fragment.updateLocation(null)

    }
    location = null
  }

  /**
   * Acts only with a connection. It rebuilds the fragment for the checked tab, or commits an empty
   * Fragment if no tab is checked, and refreshes the unread badge. It does not request the garage
   * list again.
   */
  fun retry() {
    if (Utility.hasNetworkConnection(this)) {
      bindingActivityParkingService.vgRetry.root.visibility = View.GONE
      bindingActivityParkingService.groupTab.visibility = View.VISIBLE

      val ft = supportFragmentManager.beginTransaction()
      var fragment: Fragment = Fragment()
      when (bindingActivityParkingService.groupTab.checkedRadioButtonId) {
        R.id.rb_space -> fragment = ParkingListFragment.newInstance(location)
        R.id.rb_scan -> fragment = CarCameraFragment.newInstance()
      }

      ft.replace(R.id.content_frame, fragment)
      ft.commit()
      callPerformMessageApi()
    }
  }


  /**
   * The online DM page opens with the URL stored in PreferenceUtil. Any other class starts without
   * animation. This activity finishes in both cases.
   */
  override fun onTabClick(cls: Class<*>) {

    if (cls.name == OnlineDMActivity::class.java.name) {
      OnlineDMActivity.launch(
        this@ParkingServiceActivity, this.resources.getString(R.string.online_dm), null, PreferenceUtil.getInstance(
          this@ParkingServiceActivity
        ).getOnlineDMURL()
      )
    }else {
      val it = Intent(this@ParkingServiceActivity, cls)
      it.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
      startActivity(it)
    }
    finish()
  }

  /**
   * Follows the same order as onBackPressed and always consumes the back key. With
   * disableBackPress set, nothing is popped, but the current top is still placed into R.id.root
   * again.
   */
  override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (!ffStack.empty()) {
        if (!MyApplication.disableBackPress) {
          ffStack.pop().closeFragment()
        }
        if (ffStack.size > 0) {
          val ft = supportFragmentManager.beginTransaction()
          val f = ffStack.peek()
          ft.replace(R.id.root, f as Fragment)
          ft.commit()
        }
      } else if (supportFragmentManager.backStackEntryCount > 0) {
        supportFragmentManager.popBackStack()
      } else {
        CysarioMainActivity.launchAsClickHomeIcon(this)
      }
      return true
    }
    return super.onKeyDown(keyCode, event)
  }

  private fun performGetNumberOfParkingSpotsRequest() {
    SkmApi.callUmall(
      SKM_API.GetNumberOfParkingSpotsRequest(this),
      GetNumberOfParkingSpotsRequestListener(this)
    )
  }

  private inner class GetNumberOfParkingSpotsRequestListener(context: Context) :
    SKM_API.BaseAPIListener<ParkingGarageList>(context, ParkingGarageList::class.java, false) {
    override fun onRequestFailure(cause: Throwable) {
      if (progressDialog!!.isShowing) {
        progressDialog!!.dismiss()
      }
      super.onRequestFailure(cause)
    }

    override fun onResultRequestSuccessDataFailed(rc: String) {
      if (progressDialog!!.isShowing) {
        progressDialog!!.dismiss()
      }


    }

    /**
     * On a success result code, caches the list in the application, rebuilds the name list and
     * chains the payment request, so the dialog stays up until that second call ends. The
     * expired-card check runs on both branches.
     */
    override fun onResultRequestSuccess(trans: ParkingGarageList) {
      if (isSuccessRC()) {
        (context.applicationContext as MyApplication).parkingGarageList = trans

        parkingGarages = trans.parkingGarages;
        parkingGarageArrayList.clear()

        trans.parkingGarages.forEach {
          parkingGarageArrayList.add(it.parkingLotName)
        }


        performParkingTimeAndPaymentRequest()
      } else if (progressDialog!!.isShowing) {
        progressDialog!!.dismiss()
      }
      // An expired card disables the scan tab.
      if (isCardExpired) {
        bindingActivityParkingService.rbScan.setEnabled(false)
        needUpdate = false
      }
    }
  }


  /**
   * These are the values returned by getParkingStatus.
   */
  enum class ParkingStatus {
    NOT_IN,
    NOT_PAY,
    FREE_PAY,  // 免費時段
    PAID,  // 停車中
    PAID_TIME_OUT // 繳費超時
  }

  private fun performParkingTimeAndPaymentRequest() {
    SkmApi.callUmall(
      SKM_API.GetParkingTimeAndPaymentRequest(this),
      GetParkingTimeAndPaymentRequestListener(this)
    )
  }

  private inner class GetParkingTimeAndPaymentRequestListener(context: Context) :
    SKM_API.BaseAPIListener<UserParkingInfo>(context, UserParkingInfo::class.java, false) {
    override fun onRequestFailure(e: Throwable) {
      if (progressDialog!!.isShowing) {
        progressDialog!!.dismiss()
      }
      super.onRequestFailure(e)
    }

    /**
     * Saves the info to preferences before applying it to the screen.
     */
    override fun onResultRequestSuccess(trans: UserParkingInfo) {
      if (progressDialog!!.isShowing) {
        progressDialog!!.dismiss()
      }
      mPref!!.setUserParkingInfo(trans)
      updateUserParkingInfo(trans)
    }
  }

  /**
   * 只要在後端db有停車紀錄, 就會認為是在停車中
   * @param trans
   */
  fun updateUserParkingInfo(trans: UserParkingInfo) {
    // Any entry time counts as parked and is saved even when lot fields are missing. Only when lot
    // name, ID and floor are all present is the lot saved with its storeID, looked up in the
    // application's garage list, and the scan tab checked programmatically, so no analytics event
    // is sent.
    val entryTime = trans.getParkingEntryTime();
    if (entryTime != null) {
      PrefParking.saveEnterTime(this, entryTime);
      val lotName = trans.parkingLotName;
      val lotId = trans
        .parkingLotID;
      val lotFloor = trans
        .parkingLotFloor;
      if (lotName != null && lotId != null && lotFloor != null) {
        val parkingLot = PrefParking.ParkingLot(
          lotName, (applicationContext as MyApplication)
            .getParkingGarage(lotId).storeID, lotId, lotFloor
        );
        PrefParking.saveParkingLot(this, parkingLot);
        bindingActivityParkingService.groupTab.check(R.id.rb_scan);
      }
    }
  }

  private inner class GetMessageListRequestListener(context: Context) :
    SKM_API.BaseAPIUIListener<MessageList>(context, MessageList::class.java, errorView) {
    override fun onRequestFailure(cause: Throwable) {
      super.onRequestFailure(cause)
    }

    override fun onResultRequestSuccess(trans: MessageList) {
      // Counts unread messages only for a success code and a non-empty list. Every other response
      // sets the badge to 0.
      if (isSuccessRC() && !trans.messageList.isNullOrEmpty()) {
        updateMsgCount(countUtkUnreadMsg(trans.messageList))
        return
      }
      updateMsgCount(0)  //只要有進來就更新notification
    }
  }
  private fun updateMsgCount(unreadCount: Int) {
    // Posting runs the update on the navbar's UI thread, whichever thread the listener calls from.
    bindingActivityParkingService.navbar.post{bindingActivityParkingService.navbar.setNotifyNum(unreadCount)}
  }
  private fun callPerformMessageApi() {
    SkmApi.callUmall(
      SKM_API.GetMessageListRequest(this),
      GetMessageListRequestListener(this)
    )
  }

  /**
   * Returns 0 for null. If an exception is thrown, it is logged and the count so far is returned;
   * for example, three messages with one read gives 2.
   */
  fun countUtkUnreadMsg(messages: List<Message>?): Int {
    var cnt = 0
    try {
      if (messages != null) {
        for (message in messages) {
          if (!message.isMessageRead()) {
            cnt++
          }
        }
      }
    } catch (e: Exception) {
      Logger.e(TAG, e.toString())
    }
    return cnt
  }

  /**
   * Pops the FrontFragment stack first, then the fragment back stack, and with both empty opens
   * the home screen.
   */
  override fun onBackPressed() {
    if (!ffStack.empty()) {
      if (!MyApplication.disableBackPress) {
        ffStack.pop().closeFragment()
      }
      if (ffStack.size > 0) {
        val ft = supportFragmentManager.beginTransaction()
        val f = ffStack.peek()
        ft.replace(R.id.root, f as Fragment)
        ft.commit()
      }
    } else if (supportFragmentManager.backStackEntryCount > 0) {
      supportFragmentManager.popBackStack()
    } else {
      CysarioMainActivity.launchAsClickHomeIcon(this)
    }
  }


  override fun onResume() {
    super.onResume()
    // Refreshes the unread badge each time the screen returns to the foreground.
    callPerformMessageApi()
  }

  override fun onStart() {
    super.onStart()
    (application as MyApplication).sendTrackerScreen(getString(R.string.parking_service))
    GoogleAnalytics.getInstance(this).reportActivityStart(this)

  }

  override fun onStop() {
    super.onStop()
    GoogleAnalytics.getInstance(this).reportActivityStop(this)
  }

  /**
   * Releases the close-event subscription and dismisses the dialog if it is still showing.
   */
  override fun onDestroy() {
    super.onDestroy()
    if (rxSubscriptionMessage != null && !rxSubscriptionMessage!!.isUnsubscribed()) {
      rxSubscriptionMessage!!.unsubscribe()
    }

    if (progressDialog!!.isShowing) {
      progressDialog!!.dismiss()
    }

  }

  /**
   * Logs one event whose action value is the click prefix followed by actionName.
   */
  fun sendToFirebaseAnalytics(actionName: String) {
    val bundle = Bundle()
    bundle.putString(
      getString(R.string.analytics_action),
      getString(R.string.analytics_click) + actionName
    )
    mFirebaseAnalytics!!.logEvent(getString(R.string.analytics_item_id_tab_parking), bundle)
  }


  override fun getTag(): String {
    return "ParkingServiceActivity"
  }



  companion object {
    private const val  TAG="ParkingServiceActivity"

    const val CAR_CAMERA_FRAGMENT = "CAR_CAMERA_FRAGMENT"
    const val CAR_LEARN_FRAGMENT = "CAR_LEARN_FRAGMENT"
    const val CAR_PHOTO_FRAGMENT = "CAR_PHOTO_FRAGMENT"
    const val CAR_RESULT_DETAIL_FRAGMENT = "CAR_RESULT_DETAIL_FRAGMENT"
    const val CAR_SKMPAY_RESULT_FRAGMENT = "CAR_SKMPAY_RESULT_FRAGMENT"

    /**
     * CLEAR_TOP removes activities above an existing instance. The deep-link variant also adds
     * SINGLE_TOP, so an instance already on top is reused.
     */
    fun launch(activity: Activity) {
      val intent = Intent(
        activity, ParkingServiceActivity::class.java
      )
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
      activity.startActivity(intent)
    }

    fun launchFromDeepLink(activity: Activity) {
      val intent = Intent(
        activity, ParkingServiceActivity::class.java
      )
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
      intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
      activity.startActivity(intent)
    }

    /**
     * 判斷當前停車狀態
     */
    @JvmStatic
    fun getParkingStatus(trans: UserParkingInfo, myApplication: MyApplication?): ParkingStatus {
      return if (trans.parkingEntryTime == null) {
        ParkingStatus.NOT_IN
      } else if (trans.parkingPaidAmount == 0) {
        val delta = Utility.diffMin(trans.getParkingEntryTime(), trans.currentTime)
        if (delta > trans.parkingDiscountMin) {
          ParkingStatus.NOT_PAY
        } else {
          ParkingStatus.FREE_PAY
        }
      } else { // 3. paid
        val parkingGarage: ParkingGarage? =
          (MyApplication.getInstance()).getParkingGarage(trans.parkingLotID)
        if (parkingGarage != null) {
          var bufferTime = 0f
          bufferTime =
            if (trans.parkingCarType == ParkingCarType.Car.value) parkingGarage.getCarExitBufferTime() else parkingGarage.getBikeExitBufferTime()
          var payTime: Long = 0
          if (trans.recentParkingPaymentTime != null) {
            payTime = Utility.stringParseToDate(trans.recentParkingPaymentTime + "00").time
          }
          if (System.currentTimeMillis() - payTime > (bufferTime * 60 * 1000).toLong()) {
            return ParkingStatus.PAID_TIME_OUT
          }
        } else {
          if (trans.parkingAmountShouldPay > 0) {
            return ParkingStatus.PAID_TIME_OUT
          }
        }
        ParkingStatus.PAID
      }
    }

    @JvmStatic
    fun getExitBufferTime(trans: UserParkingInfo, myApplication: MyApplication): Float {
      val parkingGarage: ParkingGarage? =
        myApplication.getParkingGarage(trans.parkingLotID)
      val carType = ParkingCarType.getType(trans.parkingCarType)
      return if (parkingGarage != null) {
        if (carType === ParkingCarType.Bike) {
          parkingGarage.getBikeExitBufferTime()
        } else parkingGarage.getCarExitBufferTime()
      } else {
        0F
      }
    }
  }
}
