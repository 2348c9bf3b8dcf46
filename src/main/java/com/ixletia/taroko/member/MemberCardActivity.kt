/*
 * Shows the user's member card: card artwork, name and number, a CODE_128 barcode of that number,
 * and a second tab with a giveaway barcode fetched from the server that lasts ten minutes.
 * initViews builds the screen and chooses the VIP or app-member layout, then getMemberInfo sends a
 * request whose listener redraws the card, renders the giveaway code and queues a countdown.
 * card_position indexes the VIP card list and is shared by the card switcher, the artwork, the
 * barcode and the request. All countdowns live in one list: every request and tab change cancels
 * and clears them, onPause cancels them, and onResume starts the newest one again while the
 * giveaway tab is checked.
 */
package com.ixletia.taroko.member

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.RadioGroup
import com.cysario.taroko.PassWordActivity
import com.cysario.taroko.common.util.SystemUtility
import com.cysario.taroko.home.AppContentHelper
import com.cysario.taroko.member.model.GetMemberCardStatus
import com.cysario.taroko.rxbus.RxBus
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.ixletia.animate.OutInAnimate
import com.ixletia.taroko.MyApplication
import com.ixletia.taroko.R
import com.ixletia.taroko.WebViewActivity
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.QRCodeEncoder
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.ActivityMemberCardBinding
import com.ixletia.taroko.model.MemberInfo
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi
import com.ixletia.taroko.widget.TwoScrollPickerMenuView
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

class MemberCardActivity : BaseActivity() {
  internal lateinit var bindingMemberCardActivity: ActivityMemberCardBinding
  
  private var mBitmap: Bitmap? = null
  private var mGiveawayBitmap: Bitmap? = null
  
  var progressDialog: ProgressDialog? = null
  /**
   * Index into MemberHelper.getVipCards; starts at 0 and is changed only by the card picker. It is
   * read only on the VIP path, so the VIP card list must have an entry at this index.
   */
  internal var card_position = 0
  /**
   * Level codes compared with vipcard_level in setMemberCardImageWithCardLevel; "S" selects the
   * gold image and "N" the regular one.
   */
  private val CARD_LEVEL_NORMAL = "N"
  private val CARD_LEVEL_SILVER = "S"
  /**
   * Gets one timer per successful member-info response; the last entry is the countdown for the
   * giveaway code currently shown.
   */
  private val countDownTimerList: MutableList<CountDownTimer> = ArrayList()
  private var dir: File? = null
  private var file: File? = null
  /**
   * Set from the FROM_CONFIRM_PASSWORD extra; while true, launchDynamicCard skips the password
   * screen once and then resets it.
   */
  private var fromConfirmPassword = false
  
  override fun initViews() {
    bindingMemberCardActivity = ActivityMemberCardBinding.inflate(layoutInflater)
    setContentView(bindingMemberCardActivity.root)
    
    val navbar = bindingMemberCardActivity.navbar
    navbar.setTitle("會員卡")
    progressDialog = Utility.newCommonProgressDialog(this)
    dir = cacheDir
    // Only whether this cache file exists is used, in launchDynamicCard, to decide if opening the
    // giveaway tab needs a password check.
    file = File(dir, "cysarioXskm")
    //最後會回傳 status=false
    RxBus.getDefault().post(GetMemberCardStatus(true))
    
    
    // Sets brightness to full for this window only; the system applies it while this window is in
    // front.
    val lp = window.attributes
    lp.screenBrightness = 1.0f
    window.attributes = lp
    fromConfirmPassword = intent.getBooleanExtra(FROM_CONFIRM_PASSWORD, false)
    
    // Every tab change first cancels and clears all countdowns. The member tab just swaps
    // visibility, while the giveaway tab goes through launchDynamicCard, which may open the
    // password screen instead of showing the tab.
    bindingMemberCardActivity.groupTab.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
      this.cancelAllTimer()
      when (checkedId) {
        R.id.rb_member_qrcode -> {
          bindingMemberCardActivity.memberInfo.visibility = View.VISIBLE
          bindingMemberCardActivity.giveaway.visibility = View.GONE
        }
        R.id.rb_giveaway -> {
          this.launchDynamicCard()
        }
      }
    }
    
    // Starting state: giveaway panel and code hidden, reset button shown until a successful
    // response reveals a code.
    bindingMemberCardActivity.giveaway.visibility = View.GONE
    bindingMemberCardActivity.codeInfo.visibility = View.GONE
    bindingMemberCardActivity.reset.visibility = View.VISIBLE
    
    bindingMemberCardActivity.reset.setOnClickListener {
      this.getMemberInfo()
    }
    
    // initVipUI indexes the VIP list at card_position and initUI requires a non-null card number,
    // so the branch must match the data MemberHelper holds.
    if (MemberHelper.isVip(this)) {
      initVipUI()
    } else {
      initUI()
    }
    if (MemberHelper.isMember(this)) {
      this.getMemberInfo()
    }
    
    // Checking the radio button fires the tab listener, so launchDynamicCard runs with
    // fromConfirmPassword true and opens the giveaway panel without asking again.
    if (fromConfirmPassword) {
      bindingMemberCardActivity.rbGiveaway.isChecked = true
    }
    
    
    bindingMemberCardActivity.memberIntroduction.setOnClickListener {
      this.couponGiftAlertDialog()
    }
    
    bindingMemberCardActivity.btnRefresh.setOnClickListener {
      this.couponRefresh()
    }
    
  }
  
  /**
   * Fills every card field from getVipCards()[card_position], including the barcode of
   * vipcard_number; the switcher is offered only through setSwitchCardText.
   */
  private fun initVipUI() {
    bindingMemberCardActivity.rbMemberQrcode.text = getString(R.string.member_card_member)
    bindingMemberCardActivity.memberIntroduction.text = getString(R.string.member_card_intro)
    
    setMemberCardImageWithCardLevel()
    showCodes(MemberHelper.getVipCards(this)[card_position].vipcard_number)
    
    bindingMemberCardActivity.textCardNumber.text = getString(R.string.serial, MemberHelper.getVipCards(this)[card_position].vipcard_number)
    bindingMemberCardActivity.memberTextCardName.text = MemberHelper.getVipCards(this)[card_position].vipcard_name
    bindingMemberCardActivity.codeTextCardName.text = MemberHelper.getVipCards(this)[card_position].vipcard_name
    
    setSwitchCardText()
  }
  
  /**
   * Builds the app-member layout from MemberHelper.getCardNumber; the !! throws
   * NullPointerException if no card number is stored. The switcher is hidden because there is only
   * one card.
   */
  private fun initUI() {
    bindingMemberCardActivity.rbMemberQrcode.text = getString(R.string.member_card_app_member)
    bindingMemberCardActivity.memberIntroduction.text = getString(R.string.member_card_app_intro)
    
    setMemberCardImageWithHighestClassCardNumber()
    showCodes(MemberHelper.getCardNumber(this)!!)
    bindingMemberCardActivity.textCardNumber.text = getString(R.string.serial, MemberHelper.getCardNumber(this))
    bindingMemberCardActivity.memberTextCardName.text = getString(R.string.zero_card)
    bindingMemberCardActivity.codeTextCardName.text = getString(R.string.zero_card)
    bindingMemberCardActivity.memberTextSwitchCard.visibility = View.INVISIBLE
  }
  
  private fun setSwitchCardText() {
    // The switcher appears only with two or more VIP cards; INVISIBLE keeps its layout space so
    // the card area does not shift.
    if (MemberHelper.getVipCards(this).size > 1) {
      bindingMemberCardActivity.memberTextSwitchCard.setOnClickListener(OnSwitchCardListener())
      bindingMemberCardActivity.codeTextSwitchCard.setOnClickListener(OnSwitchCardListener())
      bindingMemberCardActivity.memberTextSwitchCard.visibility = View.VISIBLE
      bindingMemberCardActivity.codeTextSwitchCard.visibility = View.VISIBLE
    } else {
      bindingMemberCardActivity.memberTextSwitchCard.visibility = View.INVISIBLE
      bindingMemberCardActivity.codeTextSwitchCard.visibility = View.INVISIBLE
      
    }
  }
  
  /**
   * Opens the card picker. A picker already inside vgItem is found by its id and reused through
   * the OutInAnimate kept in its tag; otherwise a new one is built. Nothing opens if the card
   * number or the VIP list is null.
   */
  internal inner class OnSwitchCardListener : View.OnClickListener {
    override fun onClick(v: View) {
      // Back press stays disabled while the picker is open; only the positive button below turns
      // it on again.
      MyApplication.disableBackPress = true
      val view = bindingMemberCardActivity.vgItem.findViewById<View>(R.id.scroll_picker_menu)
      val outInAnimate: OutInAnimate
      
      if (view != null && view.tag != null) {
        outInAnimate = view.tag as OutInAnimate
      } else {
        if (MemberHelper.getCardNumber(this@MemberCardActivity) == null) {
          return
        } else if (MemberHelper.getVipCards(this@MemberCardActivity) == null) {
          return
        }
        // Picker rows follow the VIP list order, so a row index is a valid card_position.
        val cardArray = Array(MemberHelper.getVipCards(this@MemberCardActivity).size) { MemberHelper.getVipCards(this@MemberCardActivity)[it].vipcard_name }
        val pickerView = TwoScrollPickerMenuView(this@MemberCardActivity, getString(R.string.choose_a_membercard), cardArray)
        pickerView.setBackgroundColor(Color.WHITE)
        pickerView.setSelectedColor(resources.getColor(R.color.main_red, theme))
        // The 250 ms given to OutInAnimate is the same delay used below before the card fields are
        // redrawn.
        outInAnimate = OutInAnimate(pickerView, bindingMemberCardActivity.vgItem, OutInAnimate.Condition.BOTTOM_HIDE, 250)
        
        pickerView.id = R.id.scroll_picker_menu
        pickerView.tag = outInAnimate
        pickerView.pick1SelectedPosition = card_position
        
        pickerView.setOnPositiveButtonClickListener(object : OnPickerPositiveClickListener(outInAnimate) {
          override fun onClick(twoScrollPickerMenuView: TwoScrollPickerMenuView, btn: View) {
            val selectedPosition = twoScrollPickerMenuView.pick1SelectedPosition
            MyApplication.disableBackPress = false
            // Example: choosing the second row sets card_position to 1, so after the delay the
            // barcode, number and names come from getVipCards()[1] and a new request is made for
            // that card's number.
            card_position = selectedPosition
            //以圖換圖
            setMemberCardImageWithCardLevel()
            outInAnimate.hide()
            Handler().postDelayed({
              setMemberCardImageWithCardLevel()
              showCodes(MemberHelper.getVipCards(this@MemberCardActivity)[card_position].vipcard_number)
              bindingMemberCardActivity.textCardNumber.text = getString(R.string.serial, MemberHelper.getVipCards(this@MemberCardActivity)[card_position].vipcard_number)
              bindingMemberCardActivity.memberTextCardName.text = MemberHelper.getVipCards(this@MemberCardActivity)[card_position].vipcard_name
              bindingMemberCardActivity.codeTextCardName.text = MemberHelper.getVipCards(this@MemberCardActivity)[card_position].vipcard_name
              getMemberInfo()
              
            }, 250)
          }
          
        })
      }
      // Both a new and a reused picker open after a 100 ms delay.
      outInAnimate.openDelay(100)
    }
  }
  
  /**
   * Base for the picker's positive handler that keeps the OutInAnimate it must hide.
   */
  abstract inner class OnPickerPositiveClickListener protected constructor(protected var outInAnimate: OutInAnimate) : TwoScrollPickerMenuView.OnPositiveButtonClickListener
  
  /**
   * Opens the card-rights page for VIP or app-member users in a WebViewActivity;
   * checkUrlAndDoAction supplies the URL to the lambda.
   */
  fun couponGiftAlertDialog() {
    if (MemberHelper.isVip(this@MemberCardActivity)) {
      AppContentHelper.checkUrlAndDoAction(this@MemberCardActivity, AppContentHelper.Area.VIP_MEMBER_CARD_RIGHTS) { url: String ->
        WebViewActivity.launch(this@MemberCardActivity, getString(R.string.member_card_intro), "", url)
      }
    } else {
      AppContentHelper.checkUrlAndDoAction(this@MemberCardActivity, AppContentHelper.Area.APP_MEMBER_CARD_RIGHTS) { url: String ->
        WebViewActivity.launch(this@MemberCardActivity, getString(R.string.member_card_app_intro), "", url)
      }
    }
  }
  
  fun couponRefresh() {
    getMemberInfo()
  }
  
  /**
   * Cancels and clears running countdowns before asking for a new code. The request uses the VIP
   * card at card_position or the app card number, and GetMemberInfoRequestListener handles the
   * reply.
   */
  fun getMemberInfo() {
    cancelAllTimer()
    SkmApi.callUmall(if (MemberHelper.isVip(this@MemberCardActivity)) {
      SKM_API.GetMemberInfoRequest(this@MemberCardActivity, MemberHelper.getVipCards(this@MemberCardActivity)[card_position].vipcard_number)
    } else {
      SKM_API.GetMemberInfoRequest(this@MemberCardActivity, MemberHelper.getCardNumber(this@MemberCardActivity))
    }, GetMemberInfoRequestListener(this@MemberCardActivity))
  }
  
  /**
   * Only the three listed card numbers change the image; null or any other value leaves the
   * current image in place.
   */
  private fun setMemberCardImageWithHighestClassCardNumber() {
    val cardNumber = MemberHelper.getHighestClassCardNumber(this)
    if (cardNumber != null) {
      when (cardNumber) {
        "9500" -> bindingMemberCardActivity.imageViewMemberCard.setImageResource(R.drawable.img_member_card_app)
        "9501" -> bindingMemberCardActivity.imageViewMemberCard.setImageResource(R.drawable.img_member_card_regular)
        "9503" -> bindingMemberCardActivity.imageViewMemberCard.setImageResource(R.drawable.img_member_card_gold)
      }
    }
  }
  
  /**
   * Example: "S" shows the gold image, "N" the regular one, and any other value, null included,
   * shows the app-member image.
   */
  internal fun setMemberCardImageWithCardLevel() {
    val cardLevel = MemberHelper.getVipCards(this)[card_position].vipcard_level
    if (cardLevel == CARD_LEVEL_SILVER) {
      bindingMemberCardActivity.imageViewMemberCard.setImageResource(R.drawable.img_member_card_gold)
    } else if (cardLevel == CARD_LEVEL_NORMAL) {
      bindingMemberCardActivity.imageViewMemberCard.setImageResource(R.drawable.img_member_card_regular)
    } else {
      bindingMemberCardActivity.imageViewMemberCard.setImageResource(R.drawable.img_member_card_app)
    }
  }
  
  fun launchDynamicCard() {
    // With the cache file present and no confirmation passed in, the password screen opens in
    // check mode for position 0 and the giveaway panel is not shown here.
    if (!fromConfirmPassword && file!!.exists()) {
      val intent = Intent(this@MemberCardActivity,
          PassWordActivity::class.java)
      intent.putExtra(PassWordActivity.EXTRA_PASSWORD_STATE, PassWordActivity.IS_CHECK_PW)
      intent.putExtra(PassWordActivity.EXTRA_PASSWORD_PAGE, PassWordActivity.PASSWORD_DYNAMIC_CARD)
      intent.putExtra(PassWordActivity.MEMBER_POSITION, 0)
      startActivity(intent)
      overridePendingTransition(R.anim.slide_up, R.anim.slide_nono)
    } else {
      // Switch giveaway tab
      bindingMemberCardActivity.memberInfo.visibility = View.GONE
      bindingMemberCardActivity.giveaway.visibility = View.VISIBLE
      // Resetting the flag means the next switch to this tab asks for the password again while the
      // file exists.
      fromConfirmPassword = false
      getMemberInfo()
    }
  }
  
  /**
   * Draws the member barcode at the barcode_width by barcode_height pixel size. The old bitmap is
   * recycled before it is replaced, and an encoding error closes the activity.
   */
  internal fun showCodes(card_number: String) {
    val qrCodeEncoder = QRCodeEncoder()
    if (mBitmap != null) {
      mBitmap!!.recycle()
      System.gc()
    }
    try {
      mBitmap = qrCodeEncoder.encodeAsBitmap(card_number,
          BarcodeFormat.CODE_128,
          resources.getDimensionPixelSize(R.dimen.barcode_width),
          resources.getDimensionPixelSize(R.dimen.barcode_height))
      bindingMemberCardActivity.barcode.setImageBitmap(mBitmap)
    } catch (e: WriterException) {
      e.printStackTrace()
      finish()
    }
  }
  
  /**
   * Same steps as showCodes for the giveaway barcode, kept in its own bitmap so the two images
   * never recycle each other's bitmap.
   */
  private fun showGiveawayCodes(number: String) {
    val qrCodeEncoder = QRCodeEncoder()
    if (mGiveawayBitmap != null) {
      mGiveawayBitmap!!.recycle()
      System.gc()
    }
    try {
      mGiveawayBitmap = qrCodeEncoder.encodeAsBitmap(number,
          BarcodeFormat.CODE_128,
          resources.getDimensionPixelSize(R.dimen.barcode_width),
          resources.getDimensionPixelSize(R.dimen.barcode_height))
      bindingMemberCardActivity.imgGiveawayCode.setImageBitmap(mGiveawayBitmap)
    } catch (e: WriterException) {
      e.printStackTrace()
      finish()
    }
  }
  
  /**
   * Every outcome dismisses the progress dialog; progressDialog must be non-null, as initViews
   * sets it.
   */
  internal inner class GetMemberInfoRequestListener(context: Context) : SKM_API.BaseAPIListener<MemberInfo>(context, MemberInfo::class.java, false) {
    
    
    override fun onRequestFailure(e: Throwable) {
      if (progressDialog!!.isShowing) progressDialog!!.dismiss()
    }
    
    override fun onResultRequestSuccessDataFailed(result: String) {
      if (progressDialog!!.isShowing) progressDialog!!.dismiss()
    }
    
    override fun onResultRequestSuccess(trans: MemberInfo) {
      if (progressDialog!!.isShowing) progressDialog!!.dismiss()
      // On a success response the card is redrawn for the current user type, the navbar colour
      // follows the card level, and the returned cardNumber is shown as the giveaway barcode and
      // text.
      if (isSuccessRC) {
        (application as MyApplication).sendTrackerEvent(getString(R.string.membership_zone),
            getString(R.string.api_response),
            getString(R.string.membership_zone)
        )
        if (MemberHelper.isVip(this@MemberCardActivity)) {
          initVipUI()
        } else {
          initUI()
        }
        bindingMemberCardActivity.navbar.changeColorWithCardLevel(context)
        
        if (!this@MemberCardActivity.isDestroyed) {
          (application as MyApplication).getO2OTokenFromLaunchMessage()
        }
        
        bindingMemberCardActivity.codeInfo.visibility = View.VISIBLE
        bindingMemberCardActivity.reset.visibility = View.GONE
        // cardNumber must be present in a successful response; the !! throws otherwise.
        showGiveawayCodes(trans.cardNumber!!)
        bindingMemberCardActivity.giveawayCodeNumber.text = trans.cardNumber
        // 600000 ms is a ten-minute countdown ticking each second. Example: 125000 ms left gives 2
        // minutes and 125 - 120 = 5 seconds, shown as "02:05".
        val countDown = object : CountDownTimer(600000, 1000) {
          override fun onTick(millisUntilFinished: Long) {
            bindingMemberCardActivity.textGiveawayTimer.text = String.format(Locale.getDefault(),
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(
                    millisUntilFinished))
            )
          }
          
          // When time runs out the code is hidden and the reset button returns so the user can
          // fetch a new one.
          override fun onFinish() {
            bindingMemberCardActivity.codeInfo.visibility = View.GONE
            bindingMemberCardActivity.reset.visibility = View.VISIBLE
          }
        }
        // The timer is always queued but runs only when the giveaway tab is checked; otherwise
        // onResume starts it later.
        countDownTimerList.add(countDown)
        if (bindingMemberCardActivity.rbGiveaway.isChecked) {
          startLastTimer()
        }
        
      } else if (isDeviceChanged) {
        cancelAllTimer()
        val innerActivity = this@MemberCardActivity
        AlertDialog.Builder(this@MemberCardActivity).setTitle(getString(R.string.app_name)).setMessage(this.responseCodeMessage).setPositiveButton(R.string.reset_app) { dialog: DialogInterface, _: Int ->
          dialog.dismiss()
          SystemUtility.VipLogout(innerActivity)
          finish()
        }.setCancelable(false).create().show()
      } else {
        cancelAllTimer()
        // Any other failure shows the server message and closes the screen once confirmed.
        showErrorAlertAndClose(this.responseCodeMessage)
      }
    }
    
  }
  
  /**
   * setCancelable(false) leaves the confirm button as the only way to close the dialog.
   */
  fun showErrorAlertAndClose(msg: String) {
    AlertDialog.Builder(this)
        .setTitle(getString(R.string.app_name))
        .setMessage(msg)
        .setPositiveButton(R.string.confirm) { dialog, _ ->
          dialog.dismiss()
          // The activity finishes when the dialog is confirmed, so the message stays readable.
          finish()
        }.setCancelable(false)
        .create()
        .show()
  }
  
  /**
   * Clearing matters because startLastTimer starts whichever timer is last in the list.
   */
  private fun cancelAllTimer() {
    for (countDown in countDownTimerList) {
      countDown.cancel()
    }
    countDownTimerList.clear()
  }
  
  private fun startLastTimer() {
    // CountDownTimer.start begins again from the full length, so after a pause and resume the
    // countdown restarts at 10:00.
    if (!countDownTimerList.isEmpty()) countDownTimerList[countDownTimerList.size - 1].start()
  }
  
  override fun onResume() {
    super.onResume()
    if (bindingMemberCardActivity.rbGiveaway.isChecked) {
      startLastTimer()
    }
  }
  
  override fun onPause() {
    super.onPause()
    // Timers are cancelled so no countdown runs while the activity is not visible. They stay in
    // the list so onResume can start the newest one again.
    for (countDown in countDownTimerList) {
      countDown.cancel()
    }
    // Posted on every pause, not only when the screen is closed.
    RxBus.getDefault().post(GetMemberCardStatus(false))
  }
  
  companion object {
    private val TAG = MemberCardActivity::class.java.simpleName
    /**
     * Intent extra that initViews reads into fromConfirmPassword.
     */
    const val FROM_CONFIRM_PASSWORD = "fromConfirmPassword"
    /**
     * Opens the card without the FROM_CONFIRM_PASSWORD extra, so fromConfirmPassword starts false.
     */
    fun launch(activity: Activity) {
      Intent(activity, MemberCardActivity::class.java).let {
        activity.startActivity(it)
      }
    }
  }
  
}
