/*
 * Shows a full-brightness screen with a time-limited dynamic barcode, generated from the selected
 * member card number, beside the card's own static barcode and image. initViews picks the card,
 * derives the dynamic number, draws both barcodes through showCodes, then starts a countdown that
 * closes the screen when it runs out. The card index and countdown length come from the intent
 * extras written by launchFromFragment. The screen also closes on onPause, and onDestroy cancels
 * the timer.
 */
package com.ixletia.taroko.member

import android.app.ProgressDialog
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cysario.taroko.common.util.SystemUtility
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.DynamicCardNumberHelper
import com.ixletia.taroko.common.QRCodeEncoder
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.ActivityDynamicCardNewBinding
import com.ixletia.taroko.model.VipCardInfo
import com.ixletia.taroko.widget.NavBar
import java.util.concurrent.TimeUnit

/**
 * 動態條碼
 */
class DynamicCardActivity : BaseActivity() {

    /**
     * 通用標題欄
     */
    var navbar: NavBar? = null
    /**
     * 動態條碼
     */
    var dynamicBarcode: ImageView? = null
    /**
     * 動態條碼數字串
     */
    var dynamicCardTitle: TextView? = null

    var progressDialog: ProgressDialog? = null
    /**
     * Static card number, shown as the plain barcode and serial text; the dynamic number is
     * derived from it.
     */
    private var vipCardNumber = ""
    private var vipCardName = ""
    var dynamicCountdownTimer: TextView? = null
    var mask: TextView? = null
    var imageViewMemberCard: ImageView? = null
    var textViewMemberClassStatus: TextView? = null
    var barcode: ImageView? = null
    var cardTitle: TextView? = null
    var switchCard: TextView? = null
    /**
     * 動態卡號
     */
    private var dynamicCardNumber: String? = null
    /**
     * Stored card list; when null, a single card number from MemberHelper is used instead, and the
     * switch button stays hidden.
     */
    private var vipcards: List<VipCardInfo>? = null
    /**
     * 卡片位置
     */
    private var cardPosition = 0
    /**
     * Countdown length in minutes from the intent extra, defaulting to 10.
     */
    private var countDownMinutes = 0
    private var countDownTimer: CountDownTimer? = null
    private lateinit var bindingDynamicCardActivity: ActivityDynamicCardNewBinding

    override fun initViews() {
        bindingDynamicCardActivity = ActivityDynamicCardNewBinding.inflate(
            layoutInflater
        )
        val rootView: View = bindingDynamicCardActivity.root
        setContentView(rootView)
        navbar = bindingDynamicCardActivity.navbar
        dynamicBarcode = bindingDynamicCardActivity.dynamicBarcode
        dynamicCardTitle = bindingDynamicCardActivity.dynamicCardTitle
        dynamicCountdownTimer = bindingDynamicCardActivity.dynamicCountdownTimer
        mask = bindingDynamicCardActivity.mask
        imageViewMemberCard = bindingDynamicCardActivity.imageViewMemberCard
        textViewMemberClassStatus = bindingDynamicCardActivity.textViewMemberClassStatus
        barcode = bindingDynamicCardActivity.barcode
        cardTitle = bindingDynamicCardActivity.cardTitle
        switchCard = bindingDynamicCardActivity.switchCard

        // 螢幕亮度值域為0.0（最暗）到1.0（最亮）
        val lp = window.attributes
        // Sets the maximum only for this window, so the barcode is easier to scan.
        lp.screenBrightness = 1.0f
        window.attributes = lp
        val dm = resources.displayMetrics
        var param = imageViewMemberCard!!.layoutParams as LinearLayout.LayoutParams
        param.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Keeps the card image at a 284:180 width-to-height ratio using integer math, e.g. a width
        // of 1080 px gives 1080*180/284 = 684 px.
        param.height = dm.widthPixels * 180 / 284
        imageViewMemberCard!!.layoutParams = param
        val activity = this
        progressDialog = Utility.newCommonProgressDialog(activity)
        navbar!!.setTitle(R.string.goods_coupon_gift)
        navbar!!.setBackBtnVisible(false)
        cardPosition = 0
        vipcards = MemberHelper.getVipCards(activity)
        if (vipcards != null) {
            // Index into vipcards from the launch extra, defaulting to 0; it must be inside the
            // list's range for the lookups below.
            cardPosition = intent.extras?.getInt("MEMBER_POSITION", 0)!!
            vipCardNumber = vipcards!![cardPosition].vipcard_number
            vipCardName = vipcards!![cardPosition].vipcard_name
        } else {
            vipCardNumber = MemberHelper.getCardNumber(activity)
        }
        // If the generator throws, the error is only printed, and dynamicCardNumber stays null for
        // the title and the barcode.
        try {
            dynamicCardNumber = DynamicCardNumberHelper.generator(vipCardNumber)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Makes the mask background almost opaque (247 of 255).
        mask!!.background.alpha = 247
        dynamicCardTitle!!.text = dynamicCardNumber
        showCodes() //顯示條碼

        // setup count down timer
        countDownMinutes = intent.getIntExtra(COUNT_DOWN_MINUTES, 10)
        // The extra second makes the first tick show the full time, e.g. 10 minutes gives 601000
        // ms, whose first tick reads 10:01 rather than 09:59.
        val totalCountDown = TimeUnit.MINUTES.toMillis(countDownMinutes.toLong()) +
                TimeUnit.SECONDS.toMillis(1)
        countDownTimer = object : CountDownTimer(totalCountDown,  /*countDownInterval*/1000) {
            override fun onFinish() {
                finish()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Minutes are whole minutes left, and seconds are the remainder, e.g. 125000 ms
                // gives 2 minutes and 125-120 = 5 seconds, shown as 02:05.
                val countDownTime = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))
                dynamicCountdownTimer!!.text = countDownTime
            }
        }.start()

        // 顯示切卡按鈕
        if (vipcards != null) {
            // Switching only makes sense with at least two cards, so a single-card list hides the
            // button just as a null list does.
            if (vipcards!!.size > 1) {
                switchCard!!.visibility = View.VISIBLE
            } else {
                switchCard!!.visibility = View.INVISIBLE
            }
        } else {
            switchCard!!.visibility = View.INVISIBLE
        }
        switchMemberCardImage(cardPosition)
        textViewMemberClassStatus!!.text = vipCardName
        cardTitle!!.text = getString(R.string.serial, vipCardNumber)

        //關閉按鈕
        bindingDynamicCardActivity.dynamicCrossButton.setOnClickListener { finish() }
    }

    /**
     * 切換會員卡圖片
     */
    private fun switchMemberCardImage(cardListIndex: Int) {
        var number: String? = null
        if (vipcards == null) {
            number = MemberHelper.getCardNumber(this)
            // substring(0, 4) needs at least four characters, or it throws
            // StringIndexOutOfBoundsException.
            number = number.substring(0, 4)
        } else {
            number = vipcards!![cardListIndex].vipcard_number
            number = number.substring(0, 4)
        }
        // Picks the card artwork from the number's first four characters; any other prefix leaves
        // the image set by the layout.
        when (number) {
            "9500" -> imageViewMemberCard!!.setImageResource(R.drawable.card_5)
            "9501" -> imageViewMemberCard!!.setImageResource(R.drawable.img_card_b1)
            "9503" -> imageViewMemberCard!!.setImageResource(R.drawable.img_card_silver)
        }
    }

    /**
     * 動態條碼數字串及條碼
     */
    private fun showCodes() {
        val qrCodeEncoder = QRCodeEncoder()
        try {
            // Both barcodes are CODE_128 at the same pixel size; a WriterException only leaves the
            // affected image unset.
            dynamicBarcode!!.setImageBitmap(qrCodeEncoder.encodeAsBitmap(dynamicCardNumber, BarcodeFormat.CODE_128,
                    resources.getDimensionPixelSize(R.dimen.barcode_width),
                    resources.getDimensionPixelSize(R.dimen.barcode_height)))
            barcode!!.setImageBitmap(qrCodeEncoder.encodeAsBitmap(vipCardNumber, BarcodeFormat.CODE_128,
                    resources.getDimensionPixelSize(R.dimen.barcode_width),
                    resources.getDimensionPixelSize(R.dimen.barcode_height)))
        } catch (e: WriterException) {
            e.printStackTrace()
        }
    }

    /**
     * Leaving the screen in any way ends it, so the dynamic code is not kept in the background.
     */
    override fun onPause() {
        super.onPause()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops further ticks and the finish call in onFinish after the activity
        // is gone.
        countDownTimer?.cancel()
        SystemUtility.stopShakeService(this)
    }

    companion object {
        private const val TAG = "DynamicCardActivity"
        const val COUNT_DOWN_MINUTES = "countDownMinutes"
        /**
         * The fragment must be attached to an activity, because fragment.activity is
         * force-unwrapped to build and start the intent.
         */
        fun launchFromFragment(fragment: Fragment, countDownMinutes: Int, cardPosition: Int) {
            val intent = Intent()
            intent.setClass(fragment.activity!!, DynamicCardActivity::class.java)
            intent.putExtra("MEMBER_POSITION", cardPosition)
            intent.putExtra(COUNT_DOWN_MINUTES, countDownMinutes)
            fragment.activity!!.startActivity(intent)
        }
    }
}
