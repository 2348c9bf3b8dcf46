/*
 * Shows a member profile edit screen: a list with a header for name, gender image and birthday,
 * tappable password and address rows, and mobile and email fields with a save button. Setup sends
 * GetMemberInfoRequest. Its listener fills the header and fields, caches name, token and card
 * numbers through MemberHelper, and keeps the reply in memberInfo. confirm validates the fields
 * and sends SaveMemberInfoRequest, and on success the mobile is stored locally. The shared
 * progressDialog is shown before each request and dismissed by each listener, and an OK result
 * from the address editor reloads the data.
 */
package com.ixletia.taroko.member

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cysario.taroko.CysarioMainActivity
import com.ixletia.taroko.MyApplication
import com.ixletia.taroko.R
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.ErrorViewInterface
import com.ixletia.taroko.common.FormatRule
import com.ixletia.taroko.common.InfoAdapter
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.ActivityInfoListWithNewSaveButtonBinding
import com.ixletia.taroko.model.MemberInfo
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi
import com.ixletia.taroko.network.Trans

class MemberEditActivity : BaseActivity() {
    private lateinit var bindingMemberEditActivity: ActivityInfoListWithNewSaveButtonBinding
    private var memberInfo: MemberInfo? = null
    private var progressDialog: ProgressDialog? = null
    private var headerView: HeaderView? = null
    private var list: ArrayList<InfoAdapter.AdapterData>? = null
    private var adapter: InfoAdapter? = null

    /**
     * Row indexes in list with the header views subtracted: 0 is the security label, 1 the
     * password row and 2 the address row, following the order rows are added in initViews, so
     * reordering those rows means changing these values.
     */
    private val MEMBER_PASSWORD = 1
    private val MEMBER_ADDRESS = 2
    private val MEMBER_MOBILE = 4
    private val MEMBER_EMAIL = 5

    override fun initViews() {
        bindingMemberEditActivity = ActivityInfoListWithNewSaveButtonBinding.inflate(layoutInflater)
        setContentView(bindingMemberEditActivity.root)
        progressDialog = Utility.newCommonProgressDialog(this)

        bindingMemberEditActivity.navbar.setTitle(R.string.edit_info)

        bindingMemberEditActivity.navbar.rightImageView.setImageResource(R.drawable.ic_home)
        bindingMemberEditActivity.navbar.rightImageView.setOnClickListener {
            CysarioMainActivity.launchAsClickHomeIcon(this)
        }

        // The header is added before the adapter is assigned below, and it shifts every click
        // position by headerViewsCount.
        headerView = HeaderView(bindingMemberEditActivity.allGiftList)
        bindingMemberEditActivity.allGiftList.addHeaderView(headerView!!.view)
        bindingMemberEditActivity.llEditCell.visibility = View.VISIBLE
        list = ArrayList()
        list!!.add(InfoAdapter.AdapterData.newLabelText(getString(R.string.security_info)))
        list!!.add(InfoAdapter.AdapterData.newDetailNoIcon(getString(R.string.password_edit), InfoAdapter.LineType.TOP_LINE, true))
        list!!.add(InfoAdapter.AdapterData.newDetailNoIcon(getString(R.string.member_address), InfoAdapter.LineType.BOTTOM_LINE, true))
        list!!.add(InfoAdapter.AdapterData.newLabelText(getString(R.string.base_info)))
        adapter = InfoAdapter(this, list)
        bindingMemberEditActivity.allGiftList.adapter = adapter
        Utility.setListViewFocus(this, bindingMemberEditActivity.allGiftList)
        // Runs only after progressDialog, headerView and adapter exist, because performRequest
        // shows the dialog and the reply listener writes to the header and notifies the adapter.
        performRequest()

        // 手機號碼從 app 這邊取
        bindingMemberEditActivity.memCellPhone.setEditTextMsg(MemberHelper.getMobile(this))
        // Email starts blank and is filled only if the server reply has one.
        bindingMemberEditActivity.memCellEmail.setEditTextMsg("")

        bindingMemberEditActivity.btnConfirm.setOnClickListener {
            confirm()
        }

        bindingMemberEditActivity.vgRetry.ivRetry.setOnClickListener {
            retry()
        }

        bindingMemberEditActivity.allGiftList.setOnItemClickListener { _, _, position, _ ->
            onListItemClick(position)
        }
    }

    /**
     * memberInfo is null when GetMemberInfoRequest failed; the form is then checked on its own.
     */
    fun confirm() {
        val errorList = ArrayList<String>()
        // Mobile is required, and each field adds at most one message: an empty value reports
        // required, while a non-empty value with a bad format reports the format error.
        var mobile: String = bindingMemberEditActivity.memCellPhone.editText
        if (!FormatRule.isLegalRequired(mobile)) {
            errorList.add(getString(R.string.mobile) + getString(R.string.required_field))
        } else if (!FormatRule.isLegalMobile(mobile)) {
            errorList.add(getString(R.string.mobile) + getString(R.string.not_match_format))
        }
        if (memberInfo?.mobilePhoneNumber != null) {
            if (mobile == memberInfo!!.mobilePhoneNumber) {
                mobile = memberInfo!!.mobilePhoneNumber
            }
        }

        var email: String = bindingMemberEditActivity.memCellEmail.editText
        // Email is optional: a blank value is sent as an empty string with no error, and only a
        // non-empty value is checked for format.
        if (!FormatRule.isLegalRequired(email)) {
            email = ""
        } else if (!FormatRule.isLegalEmail(email)) {
            errorList.add(getString(R.string.email) + getString(R.string.not_match_format))
        }
        if (memberInfo?.memberEMail != null) {
            if (email == memberInfo!!.memberEMail) {
                email = memberInfo!!.memberEMail
            }
        }

        // All messages are shown together, one per line, so a bad mobile plus a bad email gives a
        // two-line dialog, and nothing is sent.
        if (!errorList.isEmpty()) {
            Utility.showCommonDialog(this, TextUtils.join("\n", errorList))
            return
        }

        progressDialog!!.show()
        // The mobile is handed to the listener so the value that was sent is the one cached on
        // success.
        SkmApi.callUmall(SKM_API.SaveMemberInfoRequest(this, mobile, email, null, null), SaveMemberInfoRequestListener(this, mobile))
    }

    private fun performRequest() {
        progressDialog!!.show()
        // The list is made visible again here because a failed reply hides it, and retry runs
        // through this same method.
        bindingMemberEditActivity.allGiftList.visibility = View.VISIBLE
        SkmApi.callUmall(SKM_API.GetMemberInfoRequest(this), GetMemberInfoRequestListener(this))
    }

    fun retry() {
        performRequest()
    }

    fun onListItemClick(position: Int) {
        val headerCount = bindingMemberEditActivity.allGiftList.headerViewsCount
        // With the single header, a tap at position 3 gives pos 2 and opens the address editor
        // with the current address, or with null if member info has not loaded yet.
        val pos = position - headerCount
        if (pos == MEMBER_PASSWORD) {
            UpdatePasswordActivity.launch(this)
        } else if (pos == MEMBER_ADDRESS) {
            EditAddressActivity.launchForResult(this, memberInfo?.getMemberAddress())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the address editor triggers a reload; the password screen is
        // started without a result.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == EditAddressActivity.REQUEST_CODE) {
                performRequest()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if (progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Views here are filled in by GetMemberInfoRequestListener; inflating with attach set to false
     * leaves addHeaderView to attach the view.
     */
    inner class HeaderView(parent: ViewGroup) {
        var view: View
        var tv_name: TextView? = null
        var tv_value: TextView? = null
        var iv_user: ImageView? = null

        init {
            val inflater = LayoutInflater.from(this@MemberEditActivity)
            view = inflater.inflate(R.layout.header_member_edit, parent, false)
            tv_name = view.findViewById(R.id.tv_name)
            tv_value = view.findViewById(R.id.tv_value)
            iv_user = view.findViewById(R.id.iv_user)
        }
    }

    /**
     * A new wrapper around the retry views is built for each listener and passed to its base
     * class.
     */
    private fun errorView(): ErrorViewInterface.ErrorView {
        return ErrorViewInterface.ErrorView(bindingMemberEditActivity.vgRetry.ivRetry, bindingMemberEditActivity.vgRetry.tvRetry, bindingMemberEditActivity.vgRetry.root)
    }

    /**
     * Captures the mobile at request time, so later edits to the field do not change what gets
     * cached.
     */
    private inner class SaveMemberInfoRequestListener internal constructor(context: Context,
                                                                           private val mobile: String) : SKM_API.BaseAPIUIListener<Trans>(context, Trans::class.java, errorView()) {


        override fun onRequestFailure(e: Throwable) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            super.onRequestFailure(e)
        }

        override fun onResultRequestSuccess(trans: Trans) {
            // The dialog is closed before the result code is checked, so it never stays open
            // whatever the outcome.
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }

            if (isSuccessRC()) {
                MemberHelper.setMobile(this@MemberEditActivity, mobile)
                message = this@MemberEditActivity.getString(R.string.msg_save_success)
                showRequestDialog()
            }
        }
    }

    private inner class GetMemberInfoRequestListener internal constructor(context: Context) : SKM_API.BaseAPIUIListener<MemberInfo>(context, MemberInfo::class.java, errorView()) {

        override fun onRequestFailure(e: Throwable) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            super.onRequestFailure(e)
        }

        override fun onResultRequestSuccess(trans: MemberInfo) {
            // memberInfo is set before the result code is checked, so it holds the reply even when
            // the code is not a success.
            memberInfo = trans
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }

            if (isSuccessRC()) {
                MemberHelper.saveUserInfo(context, memberInfo!!.memberName, trans.isMale)
                MemberHelper.saveAppToken(context, memberInfo!!.appToken)
                headerView!!.tv_name!!.text = trans.memberName
                if (trans.isMale) {
                    headerView!!.iv_user!!.setImageResource(R.drawable.img_edit_boy)
                } else {
                    headerView!!.iv_user!!.setImageResource(R.drawable.img_edit_girl)
                }
                headerView!!.tv_value!!.text = trans.getBirthday()
                // 改用app內快取
                if (FormatRule.hasContent(trans.mobilePhoneNumber)) {
                    // When the server reports a mobile, both the field and memberInfo take the
                    // locally cached number, so confirm compares against the value the user sees.
                    bindingMemberEditActivity.memCellPhone.setEditTextMsg(MemberHelper.getMobile(context))
                    memberInfo!!.mobilePhoneNumber = MemberHelper.getMobile(context)
                }
                if (FormatRule.hasContent(trans.memberEMail)) {
                    bindingMemberEditActivity.memCellEmail.setEditTextMsg(trans.memberEMail)
                }

                // The first card's number is cached, and its first four characters are saved as
                // the highest-class card number, e.g. "12345678" gives "1234".
                if (trans.vipcardInfoList != null && !trans.vipcardInfoList.isEmpty() && trans.vipcardInfoList.size != 0) {
                    MemberHelper.saveCardNumber(context, trans.vipcardInfoList[0].vipcard_number)
                    MemberHelper.saveHighestClassCardNumber(context, trans.vipcardInfoList[0].vipcard_number.substring(0, 4))
                }

                // Refreshes the list rows after the header and cached data are updated.
                adapter!!.notifyDataSetChanged()
                (application as MyApplication).getO2OTokenFromLaunchMessage()
            } else {
                // A non-success code hides the list and shows the retry view, whose tap goes
                // through performRequest and makes the list visible again.
                bindingMemberEditActivity.allGiftList.visibility = View.GONE
                showErrorView()
            }
        }
    }

    companion object {
        private const val TAG = "MemberEditActivity"

        fun launch(activity: Activity) {
            val intent = Intent(activity, MemberEditActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
