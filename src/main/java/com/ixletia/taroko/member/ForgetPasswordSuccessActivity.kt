/*
 * Confirms that a password request was sent and sends the user on to the login step. The confirm
 * button, the navbar back button and the system back key all go through onBackPressed. That method
 * opens AfterCheckCodeLoginActivity and finishes this screen, so back never returns to the form.
 */
package com.ixletia.taroko.member

import android.app.Activity
import android.content.Intent

import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.databinding.ActivityForgetPasswordSuccessBinding

class ForgetPasswordSuccessActivity : BaseActivity() {

  private lateinit var bindingForgetPasswordSuccessActivity: ActivityForgetPasswordSuccessBinding

  override fun initViews() {
    bindingForgetPasswordSuccessActivity = ActivityForgetPasswordSuccessBinding.inflate(layoutInflater)
    setContentView(bindingForgetPasswordSuccessActivity.root)
    bindingForgetPasswordSuccessActivity.navbar.setTitle(R.string.ask_success)
    bindingForgetPasswordSuccessActivity.navbar.setBackBtnVisible(true)
    bindingForgetPasswordSuccessActivity.btnConfirm.setOnClickListener { confirm() }
    bindingForgetPasswordSuccessActivity.navbar.setBackBtnListener { back() }
  }

  fun confirm() {
    onBackPressed()
  }

  fun back() {
    onBackPressed()
  }

  /**
   * Overridden so back never pops to ForgetPasswordActivity, which finished itself before this
   * screen opened.
   */
  override fun onBackPressed() {
    AfterCheckCodeLoginActivity.launch(this)
    finish()
  }

  companion object {
    private const val TAG = "ForgetPasswordSuccessActivity"

    fun launch(activity: Activity) {
      val intent = Intent(activity, ForgetPasswordSuccessActivity::class.java)
      activity.startActivity(intent)
    }
  }
}
