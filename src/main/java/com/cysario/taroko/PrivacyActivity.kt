/*
 * Privacy settings screen where a switch turns password protection on or off and, while it is on,
 * shows the change-password rows. onResume sets the switch from PreferenceUtil's openPassword
 * flag. Turning the switch on opens PassWordActivity in check mode if the cysarioXskm cache file
 * exists, and in set mode if it does not. Turning it off deletes that file and stores false.
 * ChangPWButton and onCheckedChanged use the same file, so its presence decides which mode is
 * requested.
 */
package com.cysario.taroko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.cysario.taroko.common.util.PreferenceUtil
import com.cysario.taroko.common.util.SysApplication
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.databinding.CysarioActivityPrivacyBinding
import java.io.File
import kotlin.jvm.JvmStatic

class PrivacyActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener {

	private lateinit var bindingPrivacyActivity: CysarioActivityPrivacyBinding
	/**
	 * Set to this activity in onCreate and dereferenced with !! in the file handlers, so those
	 * handlers must not run before onCreate.
	 */
	var mContext: Context? = null
	/**
	 * Holds the flag read in onResume and is not updated when the switch is toggled.
	 */
	var isOpenPassWord = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		bindingPrivacyActivity = CysarioActivityPrivacyBinding.inflate(layoutInflater)
		setContentView(bindingPrivacyActivity.root)

		// Navigation bar
		bindingPrivacyActivity.navbar.setTitle("隱私設定")
		bindingPrivacyActivity.navbar.setSubTitleVisible(false)
		bindingPrivacyActivity.navbar.setBackBtnListener(View.OnClickListener { finish() })
		bindingPrivacyActivity.navbar.setRightBtnIcon(R.drawable.ic_home)
		bindingPrivacyActivity.navbar.setRightBtnListener {
			CysarioMainActivity.launchAsClickHomeIcon(this)
		}

		mContext = this
		// The listener is attached before onResume applies the stored value, so applying that
		// value can trigger it.
		bindingPrivacyActivity.switchButton.setOnCheckedChangeListener(this)
		SysApplication.getInstance().addActivity(this)
		bindingPrivacyActivity.rlayoutChangePwd.setOnClickListener {
			ChangPWButton()
		}
	}

	/**
	 * Deletes the cached cysarioXskm file first, so PassWordActivity is always opened with pwState
	 * 0, the same state used when no password file exists.
	 */
	fun ChangPWButton() {
		val localFilesDir: File = mContext!!.getCacheDir()
		val saveFile = File(localFilesDir, "cysarioXskm")
		if (saveFile.exists()) {
			saveFile.delete()
		}
		val intent2 = Intent(this, PassWordActivity::class.java)
		intent2.putExtra(PassWordActivity.EXTRA_PASSWORD_STATE, PassWordActivity.IS_SET_PW)
		intent2.putExtra(PassWordActivity.EXTRA_PASSWORD_PAGE, PassWordActivity.PASSWORD_PAGE_PRIVACY)
		startActivity(intent2)
		overridePendingTransition(R.anim.slide_up, R.anim.slide_nono)
	}

	override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
		// Only the privacy switch is handled, and any other button routed here is ignored.
		if (bindingPrivacyActivity.switchButton === buttonView) {
			// The change-password rows follow the switch at once, before the password screen has
			// run.
			isVisibleItem(isChecked)
			if (isChecked) {
				val localFilesDir: File = mContext!!.getCacheDir()
				val saveFile = File(localFilesDir, "cysarioXskm")
				// An existing cache file is taken as a password already set, so the user is asked
				// to check it instead of creating a new one.
				if (saveFile.exists()) {
					val intent3 = Intent(this, PassWordActivity::class.java)
					intent3.putExtra(PassWordActivity.EXTRA_PASSWORD_STATE, PassWordActivity.IS_CHECK_PW)
					intent3.putExtra(PassWordActivity.EXTRA_PASSWORD_PAGE, PassWordActivity.PASSWORD_PAGE_PRIVACY)
					startActivity(intent3)
					overridePendingTransition(R.anim.slide_up, R.anim.slide_nono)
				} else {
					val intent2 = Intent(this, PassWordActivity::class.java)
					intent2.putExtra(PassWordActivity.EXTRA_PASSWORD_STATE, PassWordActivity.IS_SET_PW)
					intent2.putExtra(PassWordActivity.EXTRA_PASSWORD_PAGE, PassWordActivity.PASSWORD_PAGE_PRIVACY)
					startActivity(intent2)
					overridePendingTransition(R.anim.slide_up, R.anim.slide_nono)
				}
			} else {
				val localFilesDir: File = mContext!!.getCacheDir()
				val saveFile = File(localFilesDir, "cysarioXskm")
				// Deleting the file here means the next turn-on requests set mode. openPassword is
				// written in this class only as false.
				if (saveFile.exists()) {
					saveFile.delete()
				}
				PreferenceUtil.getInstance(this).openPassword = isChecked
			}
		}
	}

	override fun onResume() {
		super.onResume()
		isOpenPassWord = PreferenceUtil.getInstance(this).openPassword
		// setChecked fires onCheckedChanged only when the value changes. If the stored flag is
		// false while the switch shows on, returning to this screen runs the off branch and
		// deletes the cache file.
		bindingPrivacyActivity.switchButton.setChecked(isOpenPassWord)
		isVisibleItem(isOpenPassWord)
	}

	/**
	 * Shows or hides the change-password row, the tip row and their two divider lines together.
	 */
	fun isVisibleItem(isVisible: Boolean) {
		if (isVisible) {
			bindingPrivacyActivity.rlayoutChangePwd.visibility = View.VISIBLE
			bindingPrivacyActivity.rlayoutTipPwd.visibility = View.VISIBLE
			bindingPrivacyActivity.lineChangePwd.visibility = View.VISIBLE
			bindingPrivacyActivity.lineTipPwd.visibility = View.VISIBLE
		} else {
			bindingPrivacyActivity.rlayoutChangePwd.visibility = View.GONE
			bindingPrivacyActivity.rlayoutTipPwd.visibility = View.GONE
			bindingPrivacyActivity.lineChangePwd.visibility = View.GONE
			bindingPrivacyActivity.lineTipPwd.visibility = View.GONE
		}
	}

	override fun onBackPressed() {
		super.onBackPressed()
		finish() // Finish Self
	}

	override fun initViews() {

	}

	companion object {
		private const val TAG = "PrivacyActivity"

		@JvmStatic
		fun launch(activity: Activity) {
			// Passes no extras, because the screen's state comes only from preferences and the
			// cache file.
			activity.startActivity(Intent(activity, PrivacyActivity::class.java))
		}
	}
}
