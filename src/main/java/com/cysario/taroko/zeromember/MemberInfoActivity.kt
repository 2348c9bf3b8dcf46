/*
 * Shows a member's profile form (name, user ID, gender, email, birthday, address), fills it from
 * the server and saves edits back. onCreate reads the launch extras and wires the nav bar and
 * listeners. At level THREE it fetches the profile at once; at other levels it first shows an
 * invite dialog whose button starts the fetch. The fetch listener stores the result in mMemInfo,
 * caches values through MemberHelper and fills the UI. Saving validates the fields, makes sure a
 * login password is stored, asks for confirmation below level THREE, and sends each field as null
 * when it matches mMemInfo.
 */
package com.cysario.taroko.zeromember

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.cysario.taroko.CysarioMainActivity
import com.cysario.taroko.skmpay.DialogFragmentInterface
import com.cysario.taroko.skmpay.SkmPayUtility
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.FormatRule
import com.ixletia.taroko.databinding.ZeroMemberInfoLayoutBinding
import com.ixletia.taroko.member.EditAddressActivity
import com.ixletia.taroko.member.MemberHelper
import com.ixletia.taroko.member.MemberHelper.ZERO_LEVEL
import com.ixletia.taroko.model.MemberInfo
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi
import com.ixletia.taroko.network.Trans

class MemberInfoActivity : BaseActivity(), MemberInfoActivityIF {
    /**
     * Shown before each server call and dismissed in both listeners on success and on failure, so
     * every request path closes it.
     */
    val progressDialogUtil = ProgressDialogUtil()
    /**
     * Starts as an empty record so an address picked before the fetch finishes still has somewhere
     * to go. It is replaced by the fetched record and is the baseline that getValidInfo compares
     * edits against.
     */
    var mMemInfo: MemberInfo? = MemberInfo()
    /**
     * Overwritten in onCreate from KEY_TYPE. THREE locks name and ID, skips the invite and notice
     * dialogs and fetches immediately.
     */
    var mType = ZERO_LEVEL.ONE
    private lateinit var bindingMemberInfoActivity: ZeroMemberInfoLayoutBinding
    var isFromMemberCenter = false
    var isFromTrans = false
    var needBackToHome = false
    override fun initViews() {}
    override fun memCardRightGoto() {
        // Hides the container that checkFromFromAfterTransAndShowFragment filled, uncovering the
        // profile form beneath it.
        bindingMemberInfoActivity.flFragment.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingMemberInfoActivity = ZeroMemberInfoLayoutBinding.inflate(layoutInflater)
        setContentView(bindingMemberInfoActivity.root)
        isFromTrans = intent.getBooleanExtra(KEY_MEM_CARD_RIGHT, false)
        var level = intent.getStringExtra(KEY_TYPE)
        // valueOf throws IllegalArgumentException when the extra is missing (it falls back to "")
        // or names no constant. Each companion launcher puts a constant's name.
        mType = ZERO_LEVEL.valueOf(level ?: "")
        isFromMemberCenter = intent.getBooleanExtra(KEY_FROM_MEMBER_CENTER, false)
        needBackToHome = intent.getBooleanExtra(KEY_BACK, false)
        // Must run before checkShowInviteAlert, because the card-right path there overrides the
        // title and buttons that initNavBar sets.
        initUi()
        checkShowInviteAlert()
    }

    private fun initUi() {
        initNavBar()
        // Hide the keyboard when the background is touched.
        bindingMemberInfoActivity.llRoot.setOnTouchListener { view: View, motionEvent: MotionEvent? -> hideKeyboard(view); false }
        // Returning false leaves the touch unconsumed, so child views still receive it after the
        // keyboard is hidden.
        bindingMemberInfoActivity.flRoot.setOnTouchListener { view: View, motionEvent: MotionEvent? -> hideKeyboard(view); false }
        bindingMemberInfoActivity.btnSave.setOnClickListener { v: View -> hideKeyboard(v); checkDataCanSave() }
        // The picked address comes back through onActivityResult and is applied by updateAddress.
        bindingMemberInfoActivity.memCellAddress.setTextViewOnClickListener { EditAddressActivity.launchForResult(this, mMemInfo?.getMemberAddress()) }
    }

    private fun checkShowInviteAlert() {
        if (mType != ZERO_LEVEL.THREE) {
            // Below level THREE nothing is fetched until the user taps the dialog button.
            showInviteAlert()
        } else {
            callGetInfo()
            // The fetch and the fragment run together; the fragment covers the form until
            // memCardRightGoto hides it.
            checkFromFromAfterTransAndShowFragment()
        }
    }

    private fun initNavBar() {
        bindingMemberInfoActivity.navBar.setTitle(R.string.edit_info)
        // The back arrow is shown only when the screen was opened from the member center.
        if (isFromMemberCenter) {
            bindingMemberInfoActivity.navBar.setBackBtnVisible(true)
        } else {
            bindingMemberInfoActivity.navBar.setBackBtnVisible(false)
        }
        bindingMemberInfoActivity.navBar.setIvRightVisibility(true)
        bindingMemberInfoActivity.navBar.setRightImageView(R.drawable.ic_home)
        bindingMemberInfoActivity.navBar.setRightImageViewClickListener(View.OnClickListener {
            // Sets a cancelled result before jumping home, so a caller waiting on
            // startActivityForResult sees a cancel rather than a save.
            setResult(Activity.RESULT_CANCELED)
            CysarioMainActivity.launchAsClickHomeIcon(this@MemberInfoActivity)
        })
        bindingMemberInfoActivity.navBar.setBackBtnListener(View.OnClickListener {
            checkNeedBackToHome()
        })
    }

    private fun checkDataCanSave() {
        // Rules run in order, and the first failure shows its alert and stops. Name, ID and
        // address are required. Email and birthday are format-checked only when filled in. The ID
        // format is checked only when the fetched record had no userId, since a stored ID is shown
        // read-only. Example: name filled and ID empty gives the wrong_input_user_id alert.
        if (bindingMemberInfoActivity.memCellName.editText.isEmpty()) showAlert(getString(R.string.wrong_input_name)) else if (bindingMemberInfoActivity.memUserID.editText.isEmpty()) showAlert(getString(R.string.wrong_input_user_id)) else if (bindingMemberInfoActivity.memCellAddress.editText.isEmpty()) showAlert(getString(R.string.wrong_input_address)) else if (bindingMemberInfoActivity.memCellEmail.editText.isNotEmpty() && !FormatRule.isLegalEmail(bindingMemberInfoActivity.memCellEmail.editText)) showAlert(getString(R.string.wrong_email)) else if (bindingMemberInfoActivity.memCellBirth.editText.isNotEmpty() && !FormatRule.isLegalBirthDay(bindingMemberInfoActivity.memCellBirth.editText)) showAlert(getString(R.string.wrong_birth)) else if (mMemInfo?.userId.isNullOrEmpty() && !FormatRule.isLegalMemberId(bindingMemberInfoActivity.memUserID.editText)) showAlert(getString(R.string.wrong_user_id)) else {
            val pwd = MemberHelper.getLoginPassword(this)
            // Saving needs a stored login password. If none is stored the user is prompted; empty
            // input abandons the save with no message.
            if (pwd.isNullOrEmpty()) {
                SkmPayUtility.ShowAlertOneBtnWithInputDlg(
                    this, "", getString(R.string.alert_password_msg), getString(R.string.confirm)
                ) { inputStr ->
                    if (!inputStr.isNullOrEmpty()) {
                        MemberHelper.saveLoginPassword(this, inputStr)
                        checkShowNoticeAlert()
                    }
                }
            } else checkShowNoticeAlert()
        }
    }

    private fun checkFromFromAfterTransAndShowFragment() {
        if (isFromTrans) {
            bindingMemberInfoActivity.flFragment.visibility = View.VISIBLE
            // Replaces rather than adds, so fl_fragment never holds more than one
            // MemberCardRightFragment from this call.
            supportFragmentManager.beginTransaction().replace(R.id.fl_fragment, MemberCardRightFragment()).commit()
            initNavBarCardRight()
        }
    }

    private fun initNavBarCardRight() {
        bindingMemberInfoActivity.navBar.setTitle(R.string.member_right)
        bindingMemberInfoActivity.navBar.setBackBtnVisible(false)
        bindingMemberInfoActivity.navBar.setIvRightVisibility(false)
    }

    private fun checkNeedBackToHome() {
        // Shared by the nav back arrow and a successful save: jump home when KEY_BACK was set,
        // otherwise just close.
        if (needBackToHome) CysarioMainActivity.launchAsClickHomeIcon(this@MemberInfoActivity) else finish()
    }

    //get member info from server
    private fun callGetInfo() {
        progressDialogUtil.showProgressDlg(this)
        // The response is handled by GetMemberInfoRequestListener, which dismisses the progress
        // dialog.
        SkmApi.callUmall(SKM_API.GetMemberInfoRequest(this), GetMemberInfoRequestListener(this))
    }

    private fun updateUI(trans: MemberInfo) {
        // Order matters. showOrHideUi may unlock name and ID below level THREE, then setUiData
        // locks any field the server already filled. Reversed, a stored name would become editable
        // again.
        showOrHideUi()
        setUiData(trans)
    }

    private fun showOrHideUi() {
        when (mType) {
            ZERO_LEVEL.THREE -> {
                bindingMemberInfoActivity.memCellName.setInputReadOnly(true)
                bindingMemberInfoActivity.memUserID.setInputReadOnly(true)
                bindingMemberInfoActivity.memCellName.setTextColor(getColor(R.color.gray_bdbdbd))
                bindingMemberInfoActivity.memUserID.setTextColor(getColor(R.color.gray_bdbdbd))
            }
            else -> {
                bindingMemberInfoActivity.memCellName.setInputReadOnly(false)
                bindingMemberInfoActivity.memUserID.setInputReadOnly(false)
                bindingMemberInfoActivity.memCellName.setTextColor(getColor(R.color.gray4a))
                bindingMemberInfoActivity.memUserID.setTextColor(getColor(R.color.gray4a))
            }
        }
    }

    private fun setUiData(trans: MemberInfo?) {
        if (trans != null) {
            if (!trans.memberName.isNullOrEmpty()) {
                bindingMemberInfoActivity.tvName.text = trans.memberName
                // A name already on record is locked even below level THREE.
                bindingMemberInfoActivity.memCellName.setInputReadOnly(true)
                bindingMemberInfoActivity.memCellName.setEditTextMsg(trans.memberName)
            } else {
                bindingMemberInfoActivity.tvName.text = ""
            }
            if (trans.memberGender != null) {
                // Gender is applied only when the server sent one, so a missing gender leaves the
                // widget's own default.
                bindingMemberInfoActivity.memCellGender.setGender(trans.isMale)
            }
            if (!trans.memberEMail.isNullOrEmpty()) {
                bindingMemberInfoActivity.memCellEmail.setEditTextMsg(trans.memberEMail)
            }
            if (!trans.birthday.isNullOrEmpty()) {
                bindingMemberInfoActivity.memCellBirth.setEditTextMsg(trans.birthday)
            }
            if (!trans.userId.isNullOrEmpty()) {
                bindingMemberInfoActivity.memUserID.setInputReadOnly(true)
                bindingMemberInfoActivity.memUserID.setEditTextMsg(trans.userId)
            }
            if (!trans.memberAddress.isNullOrEmpty()) {
                // The check is on memberAddress, but the cell shows getMemberAddress(), the same
                // value updateAddress displays.
                bindingMemberInfoActivity.memCellAddress.setEditTextMsg(trans.getMemberAddress())
            }
        }
    }

    private fun saveMemberCardInfo(trans: MemberInfo) {
        val vipcardInfoList = trans.vipcardInfoList
        //get cardList
        if (!vipcardInfoList.isNullOrEmpty() && vipcardInfoList.size != 0) {
            // Only the first card in the list is stored.
            MemberHelper.saveCardNumber(this, vipcardInfoList[0].vipcard_number)
            val cardNumber = vipcardInfoList[0].vipcard_number
            // Requires the card number to have at least four characters; for "1234567890" the
            // stored value is "1234".
            val highestCardNumber = cardNumber.substring(0, 4)
            MemberHelper.saveHighestClassCardNumber(this, highestCardNumber) //這裡存入卡號前4碼
        }
    }

    private fun callSave() {
        progressDialogUtil.showProgressDlg(this)
        // Each text field is compared with the fetched value and becomes null when unchanged.
        // Gender is always sent as the two booleans from the widget.
        val validEmail = getValidInfo(bindingMemberInfoActivity.memCellEmail.editText, mMemInfo?.memberEMail)
        val validName = getValidInfo(bindingMemberInfoActivity.memCellName.editText, mMemInfo?.memberName)
        val validId = getValidInfo(bindingMemberInfoActivity.memUserID.editText, mMemInfo?.userId)
        val validBirth = getValidInfo(bindingMemberInfoActivity.memCellBirth.editText, mMemInfo?.birthday)
        val request = SKM_API.SaveZeroMemberInfoRequest(
            this,
            validName,
            validEmail,
            bindingMemberInfoActivity.memCellGender.hasGender(),
            bindingMemberInfoActivity.memCellGender.isMale(),
            validId,
            validBirth
        )
        SkmApi<Trans>().execute(
            request,
            SaveMemberInfoRequestListener(this, validBirth)
        )
    }

    // there is input/ input is different from data or data is empty
    private fun getValidInfo(newString: String?, oldString: String?): String? {
        if (newString != null) {
            if (oldString.isNullOrEmpty() || newString != oldString) {
                return newString
            }
        }
        return null
    }

    private fun showAlert(message: String = "") {
        // The null last argument means tapping the button runs no extra action.
        SkmPayUtility.ShowAlertOneButtonDlg(this, "", message, getString(R.string.confirm), null)
    }

    private fun showInviteAlert() {
        SkmPayUtility.ShowAlertOneButtonDlg(
            this, "", getString(R.string.edit_member_info_invite_alert_text), getString(R.string.edit_now2), false
        ) { callGetInfo() }
    }

    private fun checkShowNoticeAlert() {
        // Below level THREE the user must confirm before saving; cancel does nothing. At THREE the
        // save starts at once.
        if (mType != ZERO_LEVEL.THREE) {
            SkmPayUtility.ShowTwoButtonDlgH(
                this,
                "",
                getString(R.string.edit_member_info_notice_alert_text),
                getString(R.string.cancel),
                getString(R.string.confirm),
                object : DialogFragmentInterface.EventsCB {
                    override fun onOk() {
                        callSave()
                    }

                    override fun onCancel() {}
                })
        } else {
            callSave()
        }
    }

    private fun hideKeyboard(view: View) {
        try {
            val inputManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // Flag 0 hides the keyboard with no special conditions; the view's window token picks
            // the window.
            inputManager.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (nullException: NullPointerException) {
            nullException.printStackTrace()
        }
    }

    private inner class GetMemberInfoRequestListener(context: Context) :
        SKM_API.BaseAPIListener<MemberInfo>(context, MemberInfo::class.java, false) {
        override fun onRequestFailure(e: Throwable) {
            progressDialogUtil.dismiss()
            super.onRequestFailure(e)
        }

        override fun onResultRequestSuccess(trans: MemberInfo) {
            progressDialogUtil.dismiss()
            // On a success code the record becomes mMemInfo. The name, gender and app token are
            // cached, and the birthday is stored as the login password, which checkDataCanSave
            // later requires. Then the form and card number are filled.
            if (isSuccessRC()) {
                mMemInfo = trans
                MemberHelper.saveUserInfo(context, trans.memberName, trans.isMale)
                MemberHelper.saveAppToken(context, trans.appToken)
                MemberHelper.saveLoginPassword(this@MemberInfoActivity, trans.birthday)
                updateUI(trans)
                saveMemberCardInfo(trans)
            } else if (isPasswordExpired) {
                // Clearing the stored password makes the next save prompt for a new one.
                MemberHelper.saveLoginPassword(this@MemberInfoActivity, "")
                showAlert(this@MemberInfoActivity.getString(R.string.wrong_pwd))
            } else {
                // Any other result code goes to the base listener's request dialog.
                showRequestDialog()
            }
        }
    }

    private inner class SaveMemberInfoRequestListener(
        context: Context,
        val birth: String?
    ) : SKM_API.BaseAPIListener<Trans>(context, Trans::class.java, false) {
        override fun onRequestFailure(e: Throwable) {
            progressDialogUtil.dismiss()
            super.onRequestFailure(e)
        }

        override fun onResultRequestSuccess(trans: Trans) {
            progressDialogUtil.dismiss()
            if (isSuccessRC()) {
                message = this@MemberInfoActivity.getString(R.string.msg_save_success)
                // birth is non-null only when the birthday field changed, so the stored password
                // follows the new birthday.
                if (birth != null) { // new password
                    MemberHelper.saveLoginPassword(this@MemberInfoActivity, birth)
                }
                // Stored level THREE makes later launch(), launchBackHome() and
                // launchFromMemberCenter() calls open the read-only mode.
                MemberHelper.setZeroMemberLevel(this@MemberInfoActivity, ZERO_LEVEL.THREE)
                // The response can arrive after the activity is gone; the result and navigation
                // are skipped then.
                if (!isDestroyed) {
                    setResult(RESULT_SAVE)
                    checkNeedBackToHome()
                }
            } else if (isPasswordExpired) {
                MemberHelper.saveLoginPassword(this@MemberInfoActivity, "")
                showAlert(this@MemberInfoActivity.getString(R.string.wrong_pwd))
            } else {
                showRequestDialog()
            }
        }
    }

    override fun onBackPressed() {
        // The hardware back key follows the same KEY_BACK rule as checkNeedBackToHome.
        if (needBackToHome) CysarioMainActivity.launchAsClickHomeIcon(this@MemberInfoActivity) else super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The extra keys must match what EditAddressActivity puts in its result.
        if (requestCode == EditAddressActivity.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            updateAddress(
                data.getStringExtra("KEY_ZIP_CODE"),
                data.getStringExtra("KEY_ADDRESS_DETAIL")
            )
        }
    }

    private fun updateAddress(zipCode: String?, addressDetailStr: String?) {
        // Copied to a local so the nullable var can be smart-cast.
        val memInfo = mMemInfo
        if (memInfo != null) {
            memInfo.memberAddressZipCode = zipCode
            // callSave sends no address, so this changes only mMemInfo and the shown text.
            memInfo.memberAddress = addressDetailStr
            bindingMemberInfoActivity.memCellAddress.setEditTextMsg(memInfo.getMemberAddress())
        }
    }

    interface DoneCB {
        fun onSave()
    }

    companion object {
        const val KEY_TYPE = "KEY_TYPE"
        const val KEY_BACK = "KEY_BACK"
        /**
         * Result code set after a successful save, for callers that launched with a request code.
         */
        const val RESULT_SAVE = 3289
        const val KEY_FROM_MEMBER_CENTER = "KEY_FROM_MEMBER_CENTER"
        const val KEY_MEM_CARD_RIGHT = "KEY_MEM_CARD_RIGHT"
        fun launchWithResult(context: Activity, type: ZERO_LEVEL, requestCode: Int) {
            val intent = Intent(context, MemberInfoActivity::class.java)
            intent.putExtra(KEY_TYPE, type.name)
            // The caller picks the level, so it alone decides whether the invite dialog appears.
            context.startActivityForResult(intent, requestCode)
        }

        fun launchForTrans(context: Activity, bShowMemCardRight: Boolean, requestCode: Int) {
            val intent = Intent(context, MemberInfoActivity::class.java)
            // Always level THREE, so this path fetches at once with no invite dialog.
            intent.putExtra(KEY_TYPE, ZERO_LEVEL.THREE.name)
            intent.putExtra( KEY_MEM_CARD_RIGHT, bShowMemCardRight)
            context.startActivityForResult(intent, requestCode)
        }

        fun launch(context: Activity) {
            val intent = Intent(context, MemberInfoActivity::class.java)
            // Uses the level stored by MemberHelper, which a successful save sets to THREE.
            intent.putExtra(KEY_TYPE, MemberHelper.getZeroMemberLevel(context).name)
            context.startActivity(intent)
        }

        fun launchBackHome(context: Activity, needBackToHome: Boolean) {
            val intent = Intent(context, MemberInfoActivity::class.java)
            intent.putExtra(KEY_TYPE, MemberHelper.getZeroMemberLevel(context).name)
            intent.putExtra(KEY_BACK, needBackToHome)
            context.startActivity(intent)
        }

        fun launchFromMemberCenter(context: Activity) {
            val intent = Intent(context, MemberInfoActivity::class.java)
            intent.putExtra(KEY_TYPE, MemberHelper.getZeroMemberLevel(context).name)
            intent.putExtra(KEY_FROM_MEMBER_CENTER, true)
            context.startActivity(intent)
        }
    }
}
