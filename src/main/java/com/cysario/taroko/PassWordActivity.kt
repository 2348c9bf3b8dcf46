/*
 * Shows a four-digit PIN screen that either sets a new PIN, entered twice and stored
 * 3DES-encrypted in a file in the app cache, or checks the typed PIN against the stored one and
 * then opens the page the caller asked for. Digit and back taps only edit password_txt and the row
 * of dots, and on the fourth digit they set the step code COM. A background thread posts a message
 * every 300 ms, and mHandler acts on COM on the main thread: it compares, saves, navigates, or
 * shows the error tip and resets the dots. While COM is 2 or 7, input is ignored until the next
 * tick redraws. launch opens check mode only when the cache file exists, and the companion file
 * helpers need the static mContext that onCreate sets.
 */
package com.cysario.taroko

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.View
import com.cysario.taroko.common.util.PreferenceUtil
import com.cysario.taroko.common.util.SysApplication
import com.cysario.taroko.common.util.SystemUtility
import com.cysario.taroko.coupon.CouponActivity
import com.cysario.taroko.reward.RewardPointListActivity
import com.cysario.taroko.zeromember.MemberInfoActivity
import com.cysario.taroko.zeromember.ZeroLoginProcess
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.coupon.MyGiftActivity
import com.ixletia.taroko.coupon.RedeemHistoryActivity
import com.ixletia.taroko.coupon.UseHistoryActivity
import com.ixletia.taroko.databinding.CysarioActivityPasswordBinding
import com.ixletia.taroko.member.AfterCheckCodeLoginActivity
import com.ixletia.taroko.member.MemberActivity
import com.ixletia.taroko.member.MemberCardActivity
import com.ixletia.taroko.member.MemberEditActivity
import com.ixletia.taroko.member.MemberHelper
import com.ixletia.taroko.receipt.ReceiptListActivity
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Started with the extras pwState (IS_SET_PW by default) and pwPage; the state read in onCreate
 * fixes which chain of COM steps the handler walks through.
 */
class PassWordActivity : BaseActivity() {

    companion object{
        private val TAG = PassWordActivity::class.java.simpleName
        /**
         * Request code handed to ZeroLoginProcess.showZero2Process by the restaurant and takeout
         * record branches of jumpToPage.
         */
        private const val REQUEST_MEM_EDIT = 20
        /**
         * Set to the application context in onCreate; writeBytesToFile and readBytesFromFile
         * dereference it with !!, so calling them before any instance has run onCreate throws
         * NullPointerException.
         */
        @SuppressLint("StaticFieldLeak")
        var mContext : Context? = null
        /**
         * Turned into the 24-byte DESede key by build3DesKey on every call; changing it means
         * files written with the old key no longer decrypt to the saved PIN.
         */
        private const val PASSWORD_CRYPT_KEY = "CRYPT_KEY_PLACEHOLDER"
        private const val COUNT_DOWN_MINUTES = "countDownMinutes"
        /**
         * Define algorithm
         */
        private const val Algorithm = "DESede"


        /**
         * Encrypt data with 3DES
         *
         * @param data data to be encrypted
         * @return encrypted data
         */
        public fun encryptMode(data: ByteArray?): ByteArray? {
            try {
                // The key is rebuilt on every call. Cipher.getInstance with only the algorithm
                // name uses the provider's default mode and padding, and decryptMode relies on the
                // same defaults to read the data back.
                val deskey: SecretKey = SecretKeySpec(build3DesKey(PASSWORD_CRYPT_KEY), Algorithm)
                val cipher = Cipher.getInstance(Algorithm)
                cipher.init(Cipher.ENCRYPT_MODE, deskey)
                // Any exception from key setup, init or doFinal is caught below and the method
                // returns null, so callers must handle a null result.
                return cipher.doFinal(data)
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: NoSuchPaddingException) {
                e.printStackTrace()
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
            return null
        }

        /**
         * Decrypt Algorithm
         * @param data data to be decrypted
         * @return decrypted data
         */
        public fun decryptMode(data: ByteArray?): ByteArray? {
            try {
                val deskey: SecretKey = SecretKeySpec(build3DesKey(PASSWORD_CRYPT_KEY), Algorithm)
                // decrypt
                val cipher = Cipher.getInstance(Algorithm)
                cipher.init(Cipher.DECRYPT_MODE, deskey)
                // Returns null when any step throws; onCreate turns that null into an empty
                // password string.
                return cipher.doFinal(data)
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: NoSuchPaddingException) {
                e.printStackTrace()
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
            return null
        }

        /**
         * Generate Key for 3DES
         *
         * @param keyStr key
         * @return bytes of key
         */
        @Throws(UnsupportedEncodingException::class)
        public fun build3DesKey(keyStr: String): ByteArray {
            // Worked example: a key whose UTF-8 form is 10 bytes fills key[0..9] and leaves
            // key[10..23] zero, while a 30-byte key keeps only its first 24 bytes.
            val key = ByteArray(24) // 24 bytes key
            val temp: ByteArray = keyStr.toByteArray(Charset.forName("UTF-8"))

            // The test is strictly greater, so a key of exactly 24 bytes takes the else branch and
            // is copied whole.
            if (key.size > temp.size) {
                // if key is less than 24 bytes, the rest stays zero
                System.arraycopy(temp, 0, key, 0, temp.size)
            } else {
                // if key is more than 24 bytes, take the first 24 bytes
                System.arraycopy(temp, 0, key, 0, key.size)
            }
            return key
        }

        // Store some bytes to internal cache. filename is just a filename, for example "test.txt"
        @Throws(IOException::class)
        public  fun writeBytesToFile(filename: String?, bytes: ByteArray?) {
            var outputStream: BufferedOutputStream? = null
            try {
                // filename is resolved against cacheDir, and FileOutputStream creates the file or
                // overwrites it from the start.
                outputStream =
                    BufferedOutputStream(FileOutputStream(File(mContext!!.cacheDir, filename)))
                outputStream.write(bytes)
            } finally {
                // Flush and close run even when write throws; exceptions from closing are
                // swallowed, while one from write still reaches the caller.
                if (outputStream != null) {
                    try {
                        outputStream.flush()
                        outputStream.close()
                    } catch (e: Exception) {

                    }

                }
            }
        }

        // Returns all bytes inside a file.
        @Throws(IOException::class)
        public  fun readBytesFromFile(filename: String?): ByteArray {
            val file = File(mContext!!.cacheDir, filename)
            // A missing file makes this constructor throw FileNotFoundException, an IOException,
            // before the try is entered; onCreate catches it.
            val inputStream: InputStream = FileInputStream(file)
            try {
            val length = file.length()

            // You cannot create an array using a long type.
            // It needs to be an int type.
            // Before converting to an int type, check
            // to ensure that file is not larger than Integer.MAX_VALUE.
            if (length > Integer.MAX_VALUE) {
                throw IOException("Could not completely read file " + file.name +
                        " as it is too long (" + length + " bytes, max supported " + Integer.MAX_VALUE + ")")
            }

            val bytes = ByteArray(length.toInt())

            // Read in the bytes
            var offset = 0
            var numRead = 0
            // read may return fewer bytes than asked, so the loop keeps filling the rest of the
            // array until it is full or read returns -1 at end of stream. Example: a 16-byte file
            // read as 10 and then 6 bytes ends with offset 16.
            while (offset < bytes.size
                && inputStream.read(bytes, offset, bytes.size - offset).also { numRead = it } >= 0
            ) {
                offset += numRead
            }

            // Ensure all the bytes have been read in
            if (offset < bytes.size) {
                throw IOException("Could not completely read file " + file.name)
            }

            return bytes
            } finally {
                // Closes the stream both on a normal return and when one of the IOExceptions above
                // is thrown.
                inputStream.close()
            }
        }

        const val MEMBER_POSITION = "MEMBER_POSITION"
        /**
         * Page codes carried in pwPage; jumpToPage maps each listed code to a destination.
         */
        const val MEMBER_RESTAURANT_RECORD = 23
        const val MEMBER_TAKEOUT_RECORD = 24
        const val PASSWORD_PAGE_MEMBERLOGIN = 11
        const val PASSWORD_PAGE_EDIT = 10
        const val PASSWORD_PAGE_RECEIPT_LIST = 12
        const val PASSWORD_PAGE_REWARD_POINT = 13
        const val PASSWORD_PAGE_COUPON  = 17
        const val PASSWORD_PAGE_MY_GIFT_LIST = 14
        const val PASSWORD_PAGE_REDEEM_HISTORY = 15
        const val PASSWORD_PAGE_USE_HISTORY = 16
        const val PASSWORD_PAGE_PRIVACY = 19
        const val MEMBER_CARD = 25

        const val PASSWORD_DYNAMIC_CARD = 20

        /***
         * <pre>
         *
         * Step 1 : 設定密碼用
         * Step 2 : 密碼不相同
         * Step 3 : 再次確認密碼
         * Step 4 : 密碼相同完成設定 跳過pwPage的值
         * Step 5 : 輸入密碼
         * Step 6 : 密碼正確 進入pwPage指定的頁面
         * Step 7 : 密碼錯誤 清除密碼
         * *
         *
         * 若需登入檢查密碼，可用以下方法實作
         */
        const val EXTRA_PASSWORD_PAGE = "pwPage"
        /**
         * Holds IS_SET_PW or IS_CHECK_PW; onCreate reads it with default 0, so an intent without
         * it opens the set-PIN flow.
         */
        const val EXTRA_PASSWORD_STATE = "pwState"

        /**
         * SET_PASSWORD = 設定密碼用
         */
        const val IS_SET_PW = 0
        /**
         * CHECK_PASSWORD = 密碼檢查用
         */
        const val IS_CHECK_PW = 1


        /**
         * 若須要在需要登入的位置前，插入密碼驗證的話，可以在原本跳轉的Activity前，
         * 跳轉到密碼檢查頁面後，在檢查頁面內判斷是否跳轉回原本要前往的頁面。
         * @param activity 從哪個頁面進入
         * @param page 若有進行密碼驗證，成功後會進入哪個頁面
         * @param callBack 未設定密碼（沒有密碼檔案）時執行
         *
         * 警告：這裡用Lambda
         */
        fun launch(activity: Activity, page: Int, callBack: () -> Unit){
            // Must equal the instance field fileName, which the set flow writes, because the
            // existence of this cache file is what turns the PIN check on.
            val fileName = "cysarioXskm"
            //若專案有建立e7lifeXskm的密碼檔案才會作動
            val file = File(activity.cacheDir, fileName)
            if (file.exists()){
                val intent = Intent(activity, PassWordActivity::class.java)
                intent.putExtra(EXTRA_PASSWORD_STATE,IS_CHECK_PW)
                intent.putExtra(EXTRA_PASSWORD_PAGE, page)
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.slide_up, R.anim.slide_nono)
            } else {
                // No PIN file exists, so this activity is not started and only the callback runs.
                callBack.invoke()
            }
        }
    }

    /**
     * Replaced in check mode by the encrypted bytes read from the PIN file.
     */
    var pwd = ByteArray(1024)
    private lateinit var bindingPassWordActivity:  CysarioActivityPasswordBinding
    /**
     * The target PIN: the first entry in set mode, or the decrypted stored PIN in check mode. In
     * set mode, empty means the first entry is still pending.
     */
    var password = ""
    /**
     * Copy of the latest four digits, taken by the handler for comparison.
     */
    var passwordCheck = ""
    /**
     * Digits typed so far, zero to four characters; the red dots always mirror its length.
     */
    var password_txt = ""
    /**
     * Message the handler shows in step 2 or 7, after the transition that set it.
     */
    var tipText = ""
    var len = 0
    /**
     * Counts wrong entries for this instance only; it is not saved, so a new screen starts again
     * at zero.
     */
    var errorCount = 0
    var page = 0
    var state = 0
    val fileName = "cysarioXskm"
    /**
     * Filled in onCreate in pointView order, so index i is the dot for the (i+1)th digit.
     */
    var point = arrayOfNulls<View>(4)
    var pointView: IntArray = intArrayOf(
            R.id.passwrod_1st,
            R.id.passwrod_2nd,
            R.id.passwrod_3rd,
            R.id.passwrod_4th)

    //不做事
    var COM = 0

    //步驟一：輸入新密碼

    //步驟二：錯誤密碼

    //步驟三：再次輸入密碼

    //步驟四：密碼相同完成設定

    //步驟五：輸入密碼

    //步驟六：密碼比對

    //步驟七：密碼錯誤 清除密碼
    var thread: Thread? = null


    /**
     * Created while the activity is constructed on the main thread, so it binds to the main looper
     * and may touch views. Each what=1 tick acts on COM: 1 keeps the first entry and asks for
     * confirmation, 3 compares the confirmation and saves, 6 checks against the stored PIN, 2 and
     * 7 show the tip and clear the dots before returning to 0 or 5, and 0, 4 and 5 only wait.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    when (COM) {
                        0 -> {}
                        // Example: typing 1234 first in set mode sets COM to 1. This tick moves
                        // 1234 into password and empties password_txt, and the next tick (COM 2)
                        // shows the prompt and whitens the dots.
                        1 -> {
                            password = password_txt
                            password_txt = ""
                            tipText = "請再輸入新密碼一次"
                            COM = 2
                        }
                        // Input is blocked while COM is 2, so this redraw happens before more
                        // digits arrive; returning to 0 lets passwordLength send the next four
                        // digits to step 3, since password is now set.
                        2 -> {
                            bindingPassWordActivity.passwordTip.text = tipText
                            for (i in point.indices) {
                                point[i]!!.setBackgroundResource(R.drawable.btn_password_white)
                            }
                            COM = 0
                        }
                        3 -> {

                            passwordCheck = password_txt
                            if (passwordCheck == password) {
                                // On a match, the PIN's UTF-8 bytes are encrypted and written to
                                // the cache file that launch checks for.
                                val passwordByteArray = encryptMode(password.toByteArray(Charsets.UTF_8))
                                try {
                                    writeBytesToFile(fileName, passwordByteArray)
                                    // The preference flags are set only after a successful write;
                                    // an IOException skips them, but the screen still closes.
                                    val pref = PreferenceUtil.getInstance(mContext)
                                    pref.firstPassword = true
                                    pref.openPassword = true
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }

                                removeCallbacks(thread!!)
                                finish()
                                overridePendingTransition(R.anim.slide_nono, R.anim.slide_down)
                                // 4 is a resting state that ignores further ticks.
                                COM = 4
                            } else {
                                // A mismatch also clears the first entry, so after the step-2
                                // redraw the user starts over from a new first entry.
                                password = ""
                                password_txt = password
                                passwordCheck = password_txt
                                tipText = "密碼錯誤，請重新輸入"
                                COM = 2
                            }
                        }
                        4 -> {}
                        5 -> {}
                        6 -> {
                            passwordCheck = password_txt
                            if (passwordCheck == password) {
                                removeCallbacks(thread!!)
                                // jumpToPage decides which page opens and whether this screen
                                // finishes.
                                jumpToPage(page)
                                COM = 4
                            } else {
                                // Only the typed digits are cleared; the stored PIN in password
                                // stays.
                                errorCount += 1
                                password_txt = ""
                                passwordCheck = password_txt
                                tipText = "密碼錯誤，請重新輸入"
                                // Strictly greater than 4: the fifth wrong entry is the first to
                                // show the dialog, and each later one shows it again. Example:
                                // errorCount goes from 1 to 4 with only the tip, then 5 raises the
                                // dialog.
                                if (errorCount > 4) {
                                    val builder = AlertDialog.Builder(this@PassWordActivity)
                                            .setTitle("錯誤提醒")
                                            .setMessage("因您輸入密碼超過" + errorCount + "次，請您重置APP否則無法開啟會員專區。")
                                    // The dialog cannot be cancelled; its only button dismisses it
                                    // and calls SystemUtility.VipLogout with this activity.
                                    builder.setNegativeButton(
                                            R.string.reset_app
                                    ) { dialog, _ ->
                                        dialog.dismiss()
                                        SystemUtility.VipLogout(this@PassWordActivity)
                                    }.setCancelable(false).create().show()
                                }
                                // 7 blocks input until the next tick redraws, then falls back to 5
                                // for another try.
                                COM = 7
                            }
                        }
                        7 -> {
                            bindingPassWordActivity.passwordTip.text = tipText
                            for (i in point.indices) {
                                point[i]!!.setBackgroundResource(R.drawable.btn_password_white)
                            }
                            COM = 5
                        }
                    }
                }
                else -> {}
            }
            super.handleMessage(msg)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingPassWordActivity = CysarioActivityPasswordBinding.inflate(layoutInflater)
        setContentView(bindingPassWordActivity.root)
        // Kept in the companion so the static file helpers and the handler's PreferenceUtil call
        // have a context; it is the application context, not this activity.
        mContext = applicationContext

        val intent = intent
        val pointCount = point.size
        for (i in 0 until pointCount) {
            point[i] = findViewById(pointView[i])
            point[i]!!.setBackgroundResource(R.drawable.btn_password_white)
        }
        // Both extras default to 0, so a missing pwState means set mode and a missing pwPage
        // matches no branch in jumpToPage.
        state = intent.getIntExtra(EXTRA_PASSWORD_STATE, 0)
        page = intent.getIntExtra(EXTRA_PASSWORD_PAGE, 0)

        if (state == IS_SET_PW) {
            bindingPassWordActivity.numberCancel.visibility = View.VISIBLE

            bindingPassWordActivity.passwordTip.text = "請輸入新密碼"
            COM = 0
        } else if (state == IS_CHECK_PW) {
            try {
                pwd = readBytesFromFile(fileName)
                // If the file is missing or decryption fails, password stays or becomes empty, and
                // no four-digit entry can then equal it.
                password = decryptMode(pwd)?.let { String(it, Charsets.UTF_8) } ?: ""
            } catch (e: IOException) {
                e.printStackTrace()
            }
            bindingPassWordActivity.numberCancel.visibility = View.INVISIBLE
            bindingPassWordActivity.passwordTip.text = "請輸入密碼"
            // 5 is the idle step of check mode; passwordLength moves it to 6 on the fourth digit.
            COM = 5
        }
        // Ticker that posts what=1 to mHandler every 300 ms, so a COM change takes effect up to
        // 300 ms after the fourth digit. An interrupt during sleep ends run, and one that arrives
        // between sleeps is caught by the loop test.
        thread = object : Thread() {
            override fun run() {
                while (!isInterrupted) {
                    try {
                        sleep(300)
                    } catch (e: InterruptedException) {
                        return
                    }
                    val message = Message()
                    message.what = 1
                    mHandler.sendMessage(message)
                }
            }
        }

        thread!!.start()

        SysApplication.getInstance().addActivity(this)
    }

    override fun initViews() {

    }

    override fun onResume() {
        super.onResume()
        // Listeners are attached on every resume; setOnClickListener replaces the previous
        // listener, so repeated resumes add no duplicates.
        setOnclick()
    }

    /**
     * Each listed branch starts its destination and then finishes this screen with the slide-down
     * transition. PASSWORD_PAGE_PRIVACY only closes the screen, and a code not listed here leaves
     * it open.
     */
    private fun jumpToPage(page: Int) {
        when (page) {
            PASSWORD_PAGE_MEMBERLOGIN -> {
                AfterCheckCodeLoginActivity.launch(this)
                finish()
                overridePendingTransition(R.anim.slide_nono, R.anim.slide_down)
            }
            PASSWORD_PAGE_EDIT -> {
                if (MemberHelper.isVip(this)) {
                    MemberEditActivity.launch(this)
                } else {
                    MemberInfoActivity.launchFromMemberCenter(this)
                }
                finish()
                overridePendingTransition(R.anim.slide_nono, R.anim.slide_down)
            }
            PASSWORD_PAGE_RECEIPT_LIST -> {
                val intent = Intent(this,ReceiptListActivity::class.java)
                startActivity(intent)
                finish()
                overridePendingTransition(R.anim.slide_nono, R.anim.slide_down)
            }
            PASSWORD_PAGE_REWARD_POINT -> {
                RewardPointListActivity.launch(this)
                finish()
                overridePendingTransition(R.anim.slide_nono, R.anim.slide_down)
            }
            PASSWORD_PAGE_COUPON -> {
                CouponActivity.launch(this)
                finish()
                overridePendingTransition(R.anim.slide_nono, R.anim.slide_down)
            }
            PASSWORD_PAGE_MY_GIFT_LIST -> {
                MyGiftActivity.launch(this)
                finish()
                overridePendingTransition(R.anim.slide_nono, R.anim.slide_down)
            }
            PASSWORD_PAGE_REDEEM_HISTORY -> {
                RedeemHistoryActivity.launch(this)
                finish()
                overridePendingTransition(R.anim.slide_nono, R.anim.slide_down)
            }
            PASSWORD_PAGE_USE_HISTORY -> {
                UseHistoryActivity.launch(this)
                finish()
                overridePendingTransition(R.anim.slide_nono, R.anim.slide_down)
            }
            PASSWORD_PAGE_PRIVACY -> {
                finish()
                overridePendingTransition(R.anim.slide_nono, R.anim.slide_down)
            }
            PASSWORD_DYNAMIC_CARD -> {
                val memberCardIntent = Intent(this, MemberCardActivity::class.java)
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing MemberCardActivity in the task to the
                // front and closes the activities above it; fromConfirmPassword=true is passed
                // along.
                memberCardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                memberCardIntent.putExtra("fromConfirmPassword", true)
                startActivity(memberCardIntent)
                finish()
                overridePendingTransition(R.anim.slide_nono, R.anim.slide_down)
            }
            MEMBER_RESTAURANT_RECORD -> {
                // When the user is not VIP and showZero2Process returns true, nothing else happens
                // and this screen stays open. Otherwise the record page opens and this screen
                // finishes without the slide-down transition.
                if (!MemberHelper.isVip(this) &&
                        ZeroLoginProcess.showZero2Process(this, REQUEST_MEM_EDIT)) {

                } else {
                    MemberActivity.launchRestaurantRecord(this)
                    finish()
                }
            }
            MEMBER_TAKEOUT_RECORD -> {
                if (!MemberHelper.isVip(this) &&
                        ZeroLoginProcess.showZero2Process(this, REQUEST_MEM_EDIT)) {

                } else {
                    MemberActivity.launchTackRecord(this)
                    finish()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mHandler != null) {
            mHandler.removeCallbacks(thread!!)
        }
        // Interrupting the ticker ends its loop, so it stops posting messages to the handler of a
        // destroyed activity.
        thread?.interrupt()
    }

    private fun setOnclick() {
        // Each digit button passes its own digit to passwordLength.
        bindingPassWordActivity.number1.setOnClickListener { passwordLength("1") }
        bindingPassWordActivity.number2.setOnClickListener { passwordLength("2") }
        bindingPassWordActivity.number3.setOnClickListener { passwordLength("3") }
        bindingPassWordActivity.number4.setOnClickListener { passwordLength("4") }
        bindingPassWordActivity.number5.setOnClickListener { passwordLength("5") }
        bindingPassWordActivity.number6.setOnClickListener { passwordLength("6") }
        bindingPassWordActivity.number7.setOnClickListener { passwordLength("7") }
        bindingPassWordActivity.number8.setOnClickListener { passwordLength("8") }
        bindingPassWordActivity.number9.setOnClickListener { passwordLength("9") }
        bindingPassWordActivity.number0.setOnClickListener { passwordLength("0") }
        bindingPassWordActivity.btnCancel.setOnClickListener {
            // A PIN change starts without the old file, so leaving it unsaved leaves no PIN.
            if (state == IS_SET_PW && !File(cacheDir, fileName).exists()) PreferenceUtil.getInstance(this).openPassword = false
            finish()
        }
        bindingPassWordActivity.btnBack.setOnClickListener { passwordBack() }
    }

    private fun passwordCancel() {
        if (COM == 2 || COM == 7){
            return
        }

        password_txt = ""
        val len = password_txt.length
        val pointCount = point.size
        for (i in 0 until pointCount) {
            point[i]!!.setBackgroundResource(R.drawable.btn_password_white)
        }
        for (j in 0 until len) {
            point[j]!!.setBackgroundResource(R.drawable.btn_password_red)
        }
    }

    /**
     * Ignored while a redraw is pending (COM 2 or 7) so the handler does not paint over the new
     * dots. Example: 123 becomes 12, the back button stays visible for 1 to 3 digits, and the
     * first two dots are red.
     */
    private fun passwordBack() {
        if (COM == 2 || COM == 7){
            return
        }

        if (password_txt.isNotEmpty()) {
            password_txt = password_txt.substring(0, password_txt.length - 1)
            val len = password_txt.length

            if (len > 0 && len < 4) {
                bindingPassWordActivity.numberBack.visibility = View.VISIBLE
            } else {
                bindingPassWordActivity.numberBack.visibility = View.INVISIBLE
            }
            val pointCount = point.size
            for (i in 0 until pointCount) {
                point[i]!!.setBackgroundResource(R.drawable.btn_password_white)
            }
            for (j in 0 until len) {
                point[j]!!.setBackgroundResource(R.drawable.btn_password_red)
            }
        }
    }

    /**
     * Appends one digit and, on the fourth, picks the handler's next step: in set mode 1 while no
     * first entry is stored and 3 after one is, and in check mode 6.
     */
    private fun passwordLength(number: String) {

        if (COM == 2 || COM == 7) return

        // already four digits entered
        if (password_txt.length > 3) return
        password_txt += number

        len = password_txt.length

        if (len > 0 && len < 4) {
            bindingPassWordActivity.numberBack.visibility = View.VISIBLE
        } else {
            bindingPassWordActivity.numberBack.visibility = View.INVISIBLE
        }

        // A full entry hides the back button, and the digit guard above then blocks further typing
        // until the handler clears password_txt.
        if (len >= 4) {
            bindingPassWordActivity.numberBack.visibility = View.INVISIBLE
            if (state == IS_SET_PW){
                COM = if (password.isEmpty()){
                    1
                }else{
                    3
                }
            }
            else if (state == IS_CHECK_PW){
                COM = 6
            }
        }
        // All dots are whitened and then the first len are painted red. Example: len 3 gives three
        // red dots and one white one.
        val pointCount = point.size
        for (i in 0 until pointCount) {
            point[i]!!.setBackgroundResource(R.drawable.btn_password_white)
        }
        for (j in 0 until len) {
            point[j]!!.setBackgroundResource(R.drawable.btn_password_red)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returns without calling super for the back key, so the activity's default back handling
        // does not start. The screen closes through the cancel button or a finished flow instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }


}
