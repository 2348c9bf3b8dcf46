/*
 * Shows a list of five member options and handles taps on them. The row positions, fixed by the
 * order rows are added in onCreate, are matched against the position constants. Most branches log
 * a Firebase event first, then open a screen, ask for logout or start an account removal request.
 * The progress dialog is shared between the removal confirmation, which shows it, and
 * RemoveSkmAccountListener, which dismisses it in every callback. A tap counter in the companion
 * object persists across instances and shows a debug dialog on the fifth tap of the version row.
 */
package com.cysario.taroko.member

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.app.Activity
import android.os.Bundle
import com.cysario.taroko.CysarioMainActivity
import com.cysario.taroko.PrivacyActivity
import com.cysario.taroko.common.util.SystemUtility
import com.cysario.taroko.home.AppContentHelper
import com.cysario.taroko.skmpay.DialogFragmentInterface
import com.cysario.taroko.skmpay.SkmPayUtility
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixletia.taroko.R
import com.ixletia.taroko.WebViewActivity
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.InfoAdapter
import com.ixletia.taroko.common.InfoAdapter.AdapterData
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.ActivityListBinding
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi
import com.ixletia.taroko.network.Trans

class MemberMoreActivity : BaseActivity() {

    /**
     * Each value is the row index of one entry in list: privacy setting 0, service 1, reset 2,
     * remove account 3, version 4.
     */
    private val MEMBER_SERVICE = 1
    private val MEMBER_APP_RESET = 2
    private val MEMBER_REMOVE_ACCOUNT = 3
    private val MEMBER_VERSION = 4
    private var MEMBER_PRIVACY_SETTING = 0

    private var adapter: InfoAdapter? = null
    private lateinit var bindingMemberMoreActivity: ActivityListBinding
    private var list: ArrayList<AdapterData>? = null
    private var mContext: Context? = null
    private var mFirebaseAnalytics : FirebaseAnalytics? = null
    private var progressDialog: ProgressDialog? = null

    override fun initViews() {
        // inherit by BaseActivity, use viewBinding instead.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindingMemberMoreActivity = ActivityListBinding.inflate(this.layoutInflater)
        setContentView(bindingMemberMoreActivity.root)
        // Created once here and reused by the account removal request and its listener.
        progressDialog = Utility.newCommonProgressDialog(this)

        val gInstance = this
        val analyticsInstance = FirebaseAnalytics.getInstance(gInstance)
        mFirebaseAnalytics = analyticsInstance

        initNavBar()

        mContext = gInstance

        list = ArrayList<AdapterData>()
        // Adding order defines the row positions that onListItemClick compares against, so
        // reordering these calls means updating the constants too.
        list!!.add(AdapterData.newDetail(
            getString(R.string.member_setting),
            R.drawable.e17_mc_privacy_icon,
            InfoAdapter.LineType.BOTTOM_LINE,
            true))
        list!!.add(AdapterData.newDetail(
            getString(R.string.member_contact),
            R.drawable.e17_nav_drawer_icon_service_default,
            InfoAdapter.LineType.BOTTOM_LINE,
            true))
        list!!.add(AdapterData.newDetail(
            getString(R.string.app_reset_title),
            R.drawable.e17_nav_drawer_icon_reset_defualt,
            InfoAdapter.LineType.BOTTOM_LINE,
            false,
            false))
        list!!.add(AdapterData.newDetail(
            getString(R.string.reomve_skmpark_account),
            R.drawable.e17_nav_drawer_icon_ver_defualt,
            InfoAdapter.LineType.BOTTOM_LINE,
            false,
            false))
        // The label is the version title, a space, then the version number, for example "Version
        // 1.2.3".
        list!!.add(AdapterData.newDetail(getString(R.string.version_title) + " " + SystemUtility.getVersionNumber(),
            R.drawable.e17_nav_drawer_icon_ver_defualt,
            InfoAdapter.LineType.BOTTOM_LINE,
            false,
            false))


        adapter = InfoAdapter(gInstance, list)
        bindingMemberMoreActivity.simpleListview.adapter = adapter
        // Only the row position is used; the row view and id are ignored.
        bindingMemberMoreActivity.simpleListview.setOnItemClickListener { _, _, position, _ -> onListItemClick(position) }
    }

    private fun initNavBar() {
        bindingMemberMoreActivity.navbar.setSubTitleVisible(false)
        bindingMemberMoreActivity.navbar.setRightIconVisible(true)

        bindingMemberMoreActivity.navbar.setTitle(R.string.other)
        bindingMemberMoreActivity.navbar.setBackBtnListener {
            finish()
        }
        bindingMemberMoreActivity.navbar.setRightBtnIcon(R.drawable.ic_home)
        bindingMemberMoreActivity.navbar.setRightBtnListener {
            CysarioMainActivity.launchAsClickHomeIcon(this@MemberMoreActivity)
        }
    }

    /**
     * A position that matches none of the constants does nothing.
     */
    fun onListItemClick(position: Int) {
        if (position==MEMBER_PRIVACY_SETTING){
            val action = getString(R.string.analytics_item_id_member_more_privacy)
            sendToFirebaseAnalytics(action)
            PrivacyActivity.launch(this)
        } else if (position == MEMBER_SERVICE) {
            val action = getString(R.string.analytics_item_id_member_more_contact)
            sendToFirebaseAnalytics(action)
            // The value given to the callback is passed on as the last argument of
            // WebViewActivity.launch, with the member contact string as the title.
            AppContentHelper.checkUrlAndDoAction(this, AppContentHelper.Area.CUSTOMER_SERVICE){
                WebViewActivity.launch(this, getString(R.string.member_contact), null, it)
            }
        } else if (position == MEMBER_APP_RESET) {
            val action = getString(R.string.analytics_item_id_app_reset_click_uppercase)
            sendToFirebaseAnalytics(action);
            // The dialog cannot be cancelled by back press, so only its two buttons close it; the
            // positive button dismisses it before logging out.
            val dialog = AlertDialog.Builder(this).setTitle(getString(R.string.taroko_long))
                    .setMessage(mContext!!.getString(R.string.message_alert_logout_confirm))
                    .setPositiveButton(R.string.app_logout) { dialog, i ->
                        dialog.dismiss()
                        SystemUtility.VipLogout(this@MemberMoreActivity)
                    }
                    .setNegativeButton(R.string.cancel) { dialog, which ->
                        dialog.dismiss()
                    }
                    .setCancelable(false)
                    .create()
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        } else if (position == MEMBER_REMOVE_ACCOUNT) {
            // onOk shows the progress dialog before sending the request, so the listener callbacks
            // have a dialog to dismiss.
            SkmPayUtility.ShowTwoButtonDlgH(this,
                getString(R.string.point_title),
                getString(R.string.reomve_skmpark_account_hint),
                getString(R.string.cancel),
                getString(R.string.remove_account_and_logout),
                object : DialogFragmentInterface.EventsCB {
                    override fun onOk() {
                        progressDialog!!.show()
                        // The listener is an inner class so its callbacks can reach this
                        // activity's progress dialog.
                        SkmApi.callUmall(SKM_API.RemoveSkmParkAccountRequest(this@MemberMoreActivity), RemoveSkmAccountListener(this@MemberMoreActivity))
                    }
                    override fun onCancel() {}
                })
        } else if(position == MEMBER_VERSION) {
            // Pre-increment compares the new count, and the counter is shared by all instances, so
            // taps count across visits. Taps 1 to 4 do nothing, tap 5 shows the dialog, and tap 6
            // onward never equals 5 again.
            if (++debugModeTouchTime == 5) {
                val dialog = AlertDialog.Builder(this).setTitle("DEBUG")
                    .setMessage("production release\n\nAPI_HOST : \nhttps://app.example/api/store/\n\nSKM_API_URL : \nhttp://203.0.113.10:7060/\n\nSKMPAY_URL : \nhttps://wallet.example/api/\n\n")
                    .setPositiveButton(R.string.close) { dialog, which -> dialog.dismiss() }
                    .setCancelable(true)
                    .create()
                // The dialog can be closed by back press or the close button, but not by touching
                // outside it.
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }
        }
    }

    /**
     * Logs one event named by analytics_item_id_member_more, with a single parameter whose key is
     * the analytics_action string and whose value is the analytics_click string followed by
     * actionName. It depends on mFirebaseAnalytics having been set in onCreate.
     */
    private fun sendToFirebaseAnalytics(actionName: String) {
        val name = getString(R.string.analytics_item_id_member_more)
        val analyticsBundleInstance = Bundle()
        val action = getString(R.string.analytics_action)
        analyticsBundleInstance.putString(action, getString(R.string.analytics_click) + actionName)
        mFirebaseAnalytics!!.logEvent(name, analyticsBundleInstance)
    }

    companion object {
        /**
         * Stored in the companion object, so it is kept across instances of this activity for as
         * long as the process lives.
         */
        private var debugModeTouchTime = 0
        fun launch(activity: Activity) {
            val intent = Intent(activity, MemberMoreActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * All three callbacks dismiss the progress dialog if it is showing. Only a successful response
     * whose inherited isSuccessRC is true goes on to log the member out.
     */
    private inner class RemoveSkmAccountListener(context: Context) : SKM_API.BaseAPIListener<Trans>(context, Trans::class.java, true) {
        /**
         * On failure the dialog is only dismissed; nothing else is shown here.
         */
        override fun onRequestFailure(e: Throwable) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }

        override fun onResultRequestSuccessDataFailed(result: String) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }

        override fun onResultRequestSuccess(trans: Trans) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            if (isSuccessRC) {
                SystemUtility.VipLogout(this@MemberMoreActivity)
            }
        }

    }

}
