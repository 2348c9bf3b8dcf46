/*
 * A password-change screen that shows three masked input rows through InfoAdapter: old, new and
 * confirmation. confirm() checks them with FormatRule, collects every problem into one dialog, and
 * sends an update request through SkmApi only when no message was collected. The inner listener
 * closes the progress dialog on every result. On a successful result code it stores the new
 * password through MemberHelper and shows a dialog whose button closes the screen. initViews must
 * run before confirm or onDestroy, because those rely on the list and progress dialog it creates.
 */
package com.ixletia.taroko.member

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import com.cysario.taroko.CysarioMainActivity
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.FormatRule
import com.ixletia.taroko.common.InfoAdapter
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.ActivityInfoListWithNewSaveButtonBinding
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi
import com.ixletia.taroko.network.Trans

class UpdatePasswordActivity : BaseActivity() {
    companion object {
        private const val TAG = "UpdatePasswordActivity"

        /**
         * With CLEAR_TOP, launching while an instance is already in the task clears the activities
         * above it instead of stacking a second copy.
         */
        fun launch(activity: Activity) {
            val intent = Intent(activity, UpdatePasswordActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }
    }

    private lateinit var bindingUpdatePasswordActivity: ActivityInfoListWithNewSaveButtonBinding
     var adapter: InfoAdapter? = null

    private var progressDialog: ProgressDialog? = null
    private var list: ArrayList<InfoAdapter.AdapterData>? = null
    /**
     * These are indices into list and match the order in which initViews adds the three rows. If
     * rows are reordered or inserted, these must change too.
     */
    private var PASSWORD_OLD = 0
    private val PASSWORD_NEW = 1
    private val PASSWORD_CHECK = 2

    override fun initViews() {
        bindingUpdatePasswordActivity = ActivityInfoListWithNewSaveButtonBinding.inflate(layoutInflater)
        setContentView(bindingUpdatePasswordActivity.root)

        //# loading
        progressDialog = Utility.newCommonProgressDialog(this)

        bindingUpdatePasswordActivity.navbar.setTitle(R.string.password_edit)
        bindingUpdatePasswordActivity.navbar.rightImageView.setImageResource(R.drawable.ic_home)
        bindingUpdatePasswordActivity.navbar.rightImageView.setOnClickListener {
            CysarioMainActivity.launchAsClickHomeIcon(this@UpdatePasswordActivity)
        }

        //# AdapterList header remove E7 Logo
        val headerView = LayoutInflater.from(this).inflate(R.layout.header_logo_removed, bindingUpdatePasswordActivity.allGiftList, false)
        bindingUpdatePasswordActivity.allGiftList.addHeaderView(headerView)

        list = ArrayList()
        // Combining TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD masks the typed characters
        // in all three rows.
        list!!.add(InfoAdapter.AdapterData.newEditText(getString(R.string.old_password), getString(R.string.hint_old_password), R.drawable.img_login_passwordgrey, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, InfoAdapter.LineType.TOP_LINE))
        list!!.add(InfoAdapter.AdapterData.newEditText(getString(R.string.new_password), getString(R.string.hint_new_password), R.drawable.img_login_passwordgrey, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, InfoAdapter.LineType.INNER_LINE))
        list!!.add(InfoAdapter.AdapterData.newEditText(getString(R.string.check_password), getString(R.string.hint_check_password), R.drawable.img_login_passwordgrey, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, InfoAdapter.LineType.BOTTOM_LINE))
        adapter = InfoAdapter(this, list)
        bindingUpdatePasswordActivity.allGiftList.adapter = adapter
        Utility.setListViewFocus(this, bindingUpdatePasswordActivity.allGiftList)

        bindingUpdatePasswordActivity.btnConfirm.setText(R.string.save)
        bindingUpdatePasswordActivity.btnConfirm.setOnClickListener { confirm() }
    }

    fun confirm() {
        val conditions = ArrayList<String>()
        val passwordOld = list!![PASSWORD_OLD].editText_2
        val passwordNew = list!![PASSWORD_NEW].editText_2
        val checkPassword = list!![PASSWORD_CHECK].editText_2

        // 判斷輸入內容詳細錯誤原因
        // (old password errors do not block the new/check mismatch message)
        var hasError = false
        // Each when reports only the first rule a field breaks. An empty field gets only the
        // required message, not a format message as well.
        when {
            !FormatRule.isLegalRequired(passwordOld) -> {
                conditions.add(getString(R.string.old_password) + getString(R.string.required_field))
            }
            !FormatRule.isLegalPassword(passwordOld) -> {
                conditions.add(getString(R.string.old_password) + getString(R.string.not_match_format))
            }
        }

        when {
            !FormatRule.isLegalRequired(passwordNew) -> {
                hasError = true
                conditions.add(getString(R.string.new_password) + getString(R.string.required_field))
            }
            !FormatRule.isLegalPassword(passwordNew) -> {
                hasError = true
                conditions.add(getString(R.string.new_password) + getString(R.string.not_match_format))
            }
        }

        when {
            !FormatRule.isLegalRequired(checkPassword) -> {
                hasError = true
                conditions.add(getString(R.string.check_password) + getString(R.string.required_field))
            }
            !FormatRule.isLegalPassword(checkPassword) -> {
                hasError = true
                conditions.add(getString(R.string.check_password) + getString(R.string.not_match_format))
            }
        }

        // The match check runs only when both new and confirmation passed their own rules. For
        // example, "abc" against "abcd" only reaches this check if both already pass
        // isLegalPassword.
        if (!hasError){
            if (passwordNew != checkPassword){
                hasError = true
                conditions.add(getString(R.string.msg_check_password_not_correct))
            }
        }

        // Any collected message blocks submission, including old-password messages that left
        // hasError false.
        if (!conditions.isEmpty()) {
            Utility.showCommonDialog(this, TextUtils.join("\n", conditions))
            return
        }

        // The dialog stays up until one of the listener callbacks closes it.
        progressDialog!!.show()
        val requestParam = SKM_API.UpdatePassWordRequest(this, passwordOld, passwordNew)

        // let narrows the nullable new password to the String the listener keeps for saving after
        // success.
        passwordNew?.let { password ->
            SkmApi.callUmall(requestParam, UpdatePassWordRequestListener(this, password))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing a dialog that is still showing keeps it from outliving this activity's window
        // when the screen closes mid-request.
        if (progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * An inner class, so it can reach the activity's progressDialog and finish().
     */
    private inner class UpdatePassWordRequestListener(context: Context, private val password: String) : SKM_API.BaseAPIListener<Trans>(context, Trans::class.java, true) {
        override fun onRequestFailure(e: Throwable) {
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
            super.onRequestFailure(e)
        }

        /**
         * A result whose data failed only closes the progress dialog; this override shows nothing
         * further.
         */
        override fun onResultRequestSuccessDataFailed(result: String) {
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
        }

        override fun onResultRequestSuccess(trans: Trans) {
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
            // The password is saved only after the server reports success, so the stored login
            // password stays the one the server accepted.
            if (isSuccessRC()) {
                MemberHelper.saveLoginPassword(context, password)
                message = getString(R.string.msg_save_success)
                // Tapping the success dialog closes it and then finishes this screen, returning to
                // whatever launched it.
                setDialogOnClickListener { dialogInterface, i ->
                    dialogInterface.dismiss()
                    finish()
                }
                showRequestDialog()
            }
        }
    }
}
