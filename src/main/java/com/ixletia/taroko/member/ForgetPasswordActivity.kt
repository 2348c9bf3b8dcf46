/*
 * Collects ID number, birthday and mobile, checks them, and sends a forgot-password request. Every
 * validation message is gathered first and shown in one dialog, one per line. A valid form shows
 * the progress dialog, and the inner listener dismisses it on each reply. A successful result code
 * opens ForgetPasswordSuccessActivity and closes this screen.
 */
package com.ixletia.taroko.member

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.FormatRule
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.ActivityForgetPasswordBinding
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi
import com.ixletia.taroko.network.Trans

import kotlin.jvm.JvmStatic

class ForgetPasswordActivity : BaseActivity() {

  private lateinit var bindingForgetPasswordActivity: ActivityForgetPasswordBinding

  /**
   * Created in initViews; it must exist before confirm or onDestroy run, which both dereference it
   * with !!.
   */
  private var progressDialog: ProgressDialog? = null

  override fun initViews() {
    bindingForgetPasswordActivity = ActivityForgetPasswordBinding.inflate(layoutInflater)
    setContentView(bindingForgetPasswordActivity.root)
    progressDialog = Utility.newCommonProgressDialog(this)
    bindingForgetPasswordActivity.navbar.setTitle(R.string.forget_password)
    bindingForgetPasswordActivity.btnConfirm.setOnClickListener{ confirm() }
  }

  fun confirm() {
    val errorMsg = mutableListOf<String>()
    val accountId = bindingForgetPasswordActivity.loginMemberAccount.text.toString()
    val birthday = bindingForgetPasswordActivity.loginMemberBirthday.text.toString()
    val mobile = bindingForgetPasswordActivity.loginMemberMobile.text.toString()
    // Each field is checked on its own, so the user sees all problems at once, not just the first.
    if (!FormatRule.isLegalRequired(accountId))
      errorMsg.add(getString(R.string.identify_no)+getString(R.string.required_field))
    // The birthday format is checked only when the field is not empty, so an empty field gives
    // only the "required" message.
    if (!FormatRule.isLegalRequired(birthday)) {
      errorMsg.add(getString(R.string.birthday)+getString(R.string.required_field))
    } else if (!FormatRule.isLegalBirthDay(birthday)) {
      errorMsg.add(getString(R.string.birthday)+getString(R.string.not_match_format))
    }
    if (!FormatRule.isLegalRequired(mobile)) {
      errorMsg.add((getString(R.string.mobile)+getString(R.string.required_field)))
    } else if (!FormatRule.isLegalMobile(mobile)) {
      errorMsg.add(getString(R.string.mobile)+getString(R.string.not_match_format))
    }
    if (errorMsg.isNotEmpty()) {
      Utility.showCommonDialog(this, TextUtils.join("\n", errorMsg))
      return
    }
    progressDialog!!.show()
    // The request takes its arguments in the order mobile, account ID, birthday, unlike the order
    // the fields are read.
    SkmApi.callUmall(
      SKM_API.ForgetPwdRequest(
        this,
        mobile,
        accountId,
        birthday
      ), ForgetPwdRequestListener(this)
    )
  }

  override fun onDestroy() {
    super.onDestroy()
    // Dismissed here so the dialog does not outlive the window when the activity is destroyed
    // while a request is pending.
    if (progressDialog!!.isShowing) {
      progressDialog!!.dismiss()
    }
  }


  private inner class ForgetPwdRequestListener(context: Context): SKM_API.BaseAPIListener<Trans>(context, Trans::class.java, true) {
    override fun onRequestFailure(error: Throwable) {
      if (progressDialog!!.isShowing) progressDialog!!.dismiss()
      super.onRequestFailure(error)
    }

    /**
     * A reply with a failed data code only hides the progress dialog and does not call super.
     */
    override fun onResultRequestSuccessDataFailed(resCode: String) {
      if (progressDialog!!.isShowing) {
        progressDialog!!.dismiss()
      }
    }

    override fun onResultRequestSuccess(response: Trans) {
      if (progressDialog!!.isShowing) {
        progressDialog!!.dismiss()
      }
      // Dismissing the dialog does not decide navigation; only isSuccessRC() leads to the success
      // screen.
      if (isSuccessRC()) {
        ForgetPasswordSuccessActivity.launch(this@ForgetPasswordActivity)
        finish()
      }
    }
  }

  companion object {
    private const val TAG = "ForgetPasswordActivity"

    @JvmStatic fun launch(activity: Activity) {
      val intent = Intent(activity, ForgetPasswordActivity::class.java)
      activity.startActivity(intent)
    }
  }
}
