/*
 * Shows a screen that switches push notifications on or off and picks the daily times 0900, 1300
 * and 1700, held as a bitmask in notificationTimeSettingNumber (1, 2 and 4). onCreate and onResume
 * load the enabled flag and the mask from PreferenceUtil, and changeCheckBoxState draws the boxes
 * from the mask. Each box click adds or removes its bit, and the Save button writes the mask. The
 * switch shows or hides the time boxes and stores the enabled flag at once. A mask of -1 means the
 * default and becomes 7, with all three times selected.
 */
package com.cysario.taroko

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.cysario.taroko.common.util.Logger
import com.cysario.taroko.common.util.PreferenceUtil
import com.cysario.taroko.common.util.SysApplication
import com.ixletia.taroko.R
import com.ixletia.taroko.databinding.CysarioActivityPushNotificationSettingBinding

/**
 * Registers itself as the checked-change listener of the notification switch, so onCheckedChanged
 * must tell which button fired.
 */
class PushNotificationSettingActivity : AppCompatActivity(), CompoundButton.OnCheckedChangeListener {
    /**
     * Assigned in onCreate; onResume and every click handler use it afterwards.
     */
    private lateinit var bindingPushNotificationSettingActivity: CysarioActivityPushNotificationSettingBinding
    var notification_setting_save: Button? = null
    var isPushNotificationEnabled = false
    /**
     * Bitmask of the selected times, for example 0900 plus 1700 gives 1 + 4 = 5. A value of -1 is
     * the default. It is only written to preferences on Save, or as 0 when the last box is
     * cleared.
     */
    private var notificationTimeSettingNumber = 0
    /**
     * Written to preferences as soon as every time box is unchecked.
     */
    private var  DEFAULT_SETTING_NUMBER = 0

    companion object {
        private const val TAG = "PushNotification"

        fun launch(activity: Activity) = activity.run {
            startActivity(Intent(activity, PushNotificationSettingActivity::class.java))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingPushNotificationSettingActivity = CysarioActivityPushNotificationSettingBinding.inflate(layoutInflater)
        setContentView(bindingPushNotificationSettingActivity.root)
        // onResume reads this value again and redraws the boxes, so this read mainly serves the
        // listeners set up below.
        notificationTimeSettingNumber = PreferenceUtil.getInstance(this).notificationTimeSettingNumber
        Log.e(TAG, "" + notificationTimeSettingNumber)

        bindingPushNotificationSettingActivity.let {
            it.navbar.setSubTitleVisible(false)
            it.navbar.setBackBtnListener {
                // Only the in-memory mask becomes -1 here. The boxes are not redrawn, and -1 is
                // stored only if Save is pressed next.
                notificationTimeSettingNumber=-1
                PreferenceUtil.getInstance(this).setPushNotificationEnabled(true)
                Toast.makeText(this@PushNotificationSettingActivity, "BACK TO DEFAULT", Toast.LENGTH_LONG).show()
            }
            it.navbar.setRightBtnIcon(R.drawable.ic_home)
            it.navbar.setRightBtnListener {
                CysarioMainActivity.launchAsClickHomeIcon(this)
            }
        }

        // Save the selected notification times (bit 1: 0900, bit 2: 1300, bit 4: 1700)
        bindingPushNotificationSettingActivity.notificationSettingSave.setOnClickListener {

            // A mask of 0 means no time is selected, so the enabled flag is cleared before the
            // mask is stored.
            if (notificationTimeSettingNumber == 0) {
                PreferenceUtil.getInstance(this).setPushNotificationEnabled(false)

            }
            // Stores the mask as it is, including -1. changeCheckBoxState later turns -1 into 7.
            PreferenceUtil.getInstance(this).setNotificationTimeSettingNumber(notificationTimeSettingNumber)
            Toast.makeText(this@PushNotificationSettingActivity, "DONE", Toast.LENGTH_LONG).show()

        }


        bindingPushNotificationSettingActivity.let {
            // The initial state is set before the listener is attached, so this assignment does
            // not run onCheckedChanged.
            it.switchButtonNotification.isChecked = PreferenceUtil.getInstance(this).pushNotificationEnabled
            it.switchButtonNotification.setOnCheckedChangeListener(this)
        }


        SysApplication.getInstance().addActivity(this)


        bindingPushNotificationSettingActivity.let {
            it.checkTextView0900.setOnClickListener {

                checkBox0900OnClick()

            }

            it.checkTextView1300.setOnClickListener {

                checkBox1300OnClick()

            }

            it.checkTextView1700.setOnClickListener {

                checkBox1700OnClick()

            }
        }
    }

    /**
     * Turning the switch on shows the time boxes and redraws them from the current mask. Turning
     * it off hides them and zeroes the mask in memory. Either way the enabled flag is stored at
     * once. onResume and checkAllCheckBoxUnchecked also reach this method when they change the
     * switch.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        bindingPushNotificationSettingActivity.let {
            if (it.switchButtonNotification == buttonView) {
                if (isChecked) {
                    PreferenceUtil.getInstance(this).setPushNotificationEnabled(true)
                    it.textViewNotificationTime.visibility = View.VISIBLE
                    it.checkTextView0900.visibility = View.VISIBLE
                    it.checkTextView1300.visibility = View.VISIBLE
                    it.checkTextView1700.visibility = View.VISIBLE
                    changeCheckBoxState(notificationTimeSettingNumber)

                } else {
                    PreferenceUtil.getInstance(this@PushNotificationSettingActivity).setPushNotificationEnabled(false)
                    notificationTimeSettingNumber = 0
                    it.textViewNotificationTime.visibility = View.GONE
                    it.checkTextView0900.visibility = View.GONE
                    it.checkTextView1300.visibility = View.GONE
                    it.checkTextView1700.visibility = View.GONE

                }
            }
        }
    }
    /**
     * Toggles the 0900 bit by the box's current state. For example, with a mask of 3 (0900 and
     * 1300) a click unchecks 0900 and leaves 2.
     */
    fun checkBox0900OnClick() {
        bindingPushNotificationSettingActivity.let {

            if (it.checkTextView0900.isChecked) {
                Logger.w(TAG, "0900 , is Checked() = " + it.checkTextView0900.isChecked)
                it.checkTextView0900.isChecked = false
                // If this clears the last box, the switch turns off and its listener runs before
                // the subtraction below.
                checkAllCheckBoxUnchecked()
                notificationTimeSettingNumber -= 1
            } else {
                Logger.w(TAG, "0900 else, is Checked() = " + it.checkTextView0900.isChecked)
                it.checkTextView0900.isChecked = true
                notificationTimeSettingNumber += 1
            }

        }
    }
    /**
     * Same toggle as for 0900, using bit 2.
     */
    fun checkBox1300OnClick() {

    bindingPushNotificationSettingActivity.let {

        if (it.checkTextView1300.isChecked) {
            Logger.w(TAG, "1300 , is Checked() = " + it.checkTextView1300.isChecked)
            it.checkTextView1300.isChecked = false
            checkAllCheckBoxUnchecked()
            notificationTimeSettingNumber -= 2
        } else {
            Logger.w(TAG, "1300 else, is Checked() = " + it.checkTextView1300.isChecked)
            it.checkTextView1300.isChecked = true
            notificationTimeSettingNumber += 2
        }

    }
    }
    /**
     * Same toggle as for 0900, using bit 4.
     */
    fun checkBox1700OnClick() {


    bindingPushNotificationSettingActivity.let {

        if (it.checkTextView1700.isChecked) {
            Logger.w(TAG, "1700 , is Checked() = " + it.checkTextView1700.isChecked)
            it.checkTextView1700.isChecked = false
            checkAllCheckBoxUnchecked()
            notificationTimeSettingNumber -= 4
        } else {
            Logger.w(TAG, "1700 else, is Checked() = " + it.checkTextView1700.isChecked)
            it.checkTextView1700.isChecked = true
            notificationTimeSettingNumber += 4
        }

    }
    }
    /**
     * Acts only when all three boxes are unchecked. It turns the switch off, which hides the boxes
     * and stores the disabled flag, and it stores 0 right away without waiting for Save.
     */
    private fun checkAllCheckBoxUnchecked() {
        bindingPushNotificationSettingActivity.let {
            if (!it.checkTextView0900.isChecked && !it.checkTextView1300.isChecked && !it.checkTextView1700.isChecked) {
                it.switchButtonNotification.isChecked = false
                PreferenceUtil.getInstance(this).setNotificationTimeSettingNumber(DEFAULT_SETTING_NUMBER)
            }
        }
    }

    /**
     * Decodes the mask into the three boxes. For example, 5 checks 0900 and 1700 and leaves 1300
     * unchecked.
     */
    private fun changeCheckBoxState(settingNumber: Int) {
        val t = settingNumber
        bindingPushNotificationSettingActivity.let {
            // The infix and binds tighter than ==, so this reads as (t and 1) == 1.
            it.checkTextView0900.isChecked = t and 1 == 1
            it.checkTextView1300.isChecked = t and 2 == 2
            it.checkTextView1700.isChecked = t and 4 == 4
        }
        // In two's complement, -1 has every bit set, so the lines above already checked all three
        // boxes. This branch also sets the mask to 7.
        if (settingNumber == -1) {

            bindingPushNotificationSettingActivity.let {
                it.checkTextView0900.isChecked = true
                it.checkTextView1300.isChecked = true
                it.checkTextView1700.isChecked = true
            }
            // -1 stands for the default: all notification times selected
            notificationTimeSettingNumber = 7
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume, so the screen shows what is stored, not the unsaved edits.
        isPushNotificationEnabled = PreferenceUtil.getInstance(this).pushNotificationEnabled
        notificationTimeSettingNumber = PreferenceUtil.getInstance(this).notificationTimeSettingNumber
        bindingPushNotificationSettingActivity.let {
            // If this changes the switch, onCheckedChanged runs and shows or hides the boxes
            // before they are redrawn.
            it.switchButtonNotification.isChecked = isPushNotificationEnabled
            changeCheckBoxState(notificationTimeSettingNumber)
        }
    }
    /**
     * The mask in memory is not saved here; only Save stores it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

}
