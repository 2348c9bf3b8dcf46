/*
 * Shows a screen with a navigation bar and three buttons, each of which hands a fixed web address
 * to whatever app handles ACTION_VIEW, so the page opens outside this activity. initViews does all
 * setup: it inflates the binding, wires the bar's home and back buttons, creates the progress
 * dialog and registers the activity with SysApplication. onStart and onStop report the screen to
 * MyApplication's tracker and Google Analytics, while onDestroy and finish handle teardown by
 * dismissing the dialog and playing the slide-down exit.
 */
package com.ixletia.taroko.store

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.view.View
import com.cysario.taroko.CysarioMainActivity
import com.cysario.taroko.common.util.SysApplication
import com.google.android.gms.analytics.GoogleAnalytics
import com.ixletia.taroko.MyApplication
import com.ixletia.taroko.R
import com.ixletia.taroko.common.LocationActivity
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.ActivityListTrafficBinding

class StoreListActivity : LocationActivity() {

    private lateinit var bindingStoreListActivity: ActivityListTrafficBinding
    /**
     * Assigned in initViews; onDestroy and updateUI read it, so they rely on initViews having run
     * first or the lateinit access throws.
     */
    private lateinit var progressDialog: ProgressDialog

    companion object {
        private const val TAG = "StoreListActivity"
        /**
         * The transition override must follow startActivity so that it applies to this launch:
         * slide_up brings the screen in and slide_down moves the caller.
         */
        fun launch(activity: Activity) {
            val intent = Intent(activity, StoreListActivity::class.java)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
        }
    }

    override fun initViews() {
        bindingStoreListActivity = ActivityListTrafficBinding.inflate(layoutInflater)
        setContentView(bindingStoreListActivity.root)
        bindingStoreListActivity.navbar.setTitle(R.string.traffic_info)
        bindingStoreListActivity.navbar.setRightBtnIcon(R.drawable.ic_home)
        bindingStoreListActivity.navbar.setRightBtnListener { CysarioMainActivity.launchAsClickHomeIcon(this) }
        // Back goes through onBackPressed, which ends in finish, so the slide-down exit set in
        // finish also plays here.
        bindingStoreListActivity.navbar.setBackBtnListener(View.OnClickListener { onBackPressed() })
        bindingStoreListActivity.navbar.setSubTitleVisible(false)
        progressDialog = Utility.newCommonProgressDialog(this)
        SysApplication.getInstance().addActivity(this)

        bindingStoreListActivity.linearLayoutButton1.setOnClickListener {
            openKrtcSite()
        }

        bindingStoreListActivity.linearLayoutButton2.setOnClickListener {
            openThsrTimetable()
        }

        bindingStoreListActivity.linearLayoutButton3.setOnClickListener {
            openTraTimetable()
        }
    }

    /**
     * Each open method builds an implicit ACTION_VIEW intent, so the system chooses the handling
     * app; startActivity throws ActivityNotFoundException if no app can open the address.
     */
    fun openKrtcSite(){
        val uri = Uri.parse("https://www.krtc.com.tw/")
        startActivity(Intent(Intent.ACTION_VIEW,uri))
    }

    fun openThsrTimetable(){
        val uri = Uri.parse("https://m.thsrc.com.tw/tw/TimeTable/SearchResult")
        startActivity(Intent(Intent.ACTION_VIEW,uri))
    }

    fun openTraTimetable(){
        val uri = Uri.parse("https://www.railway.gov.tw/tra-tip-web/tip/tip001/tip112/gobytime")
        startActivity(Intent(Intent.ACTION_VIEW,uri))
    }

    private fun updateUI(hasDistance : Boolean){
        if(progressDialog.isShowing){
            progressDialog.dismiss()
        }
        bindingStoreListActivity.vgRetry.root.visibility = View.GONE
    }

    override fun getTag(): String {
        return TAG
    }

    override fun onLocationRequestOpen(toOpen: Boolean) {

    }

    public override fun onStart() {
        super.onStart()
        // The cast needs the manifest's application class to be MyApplication, otherwise it throws
        // ClassCastException.
        val application = application as MyApplication
        application.sendTrackerScreen(getString(R.string.store_info))
        // Paired with reportActivityStop in onStop so the analytics library sees matching start
        // and stop calls.
        GoogleAnalytics.getInstance(this).reportActivityStart(this)
    }

    override fun onLocationChangedCallBack(location: Location) {

    }

    public override fun onStop() {
        super.onStop()
        GoogleAnalytics.getInstance(this).reportActivityStop(this)
    }

    public override fun onDestroy() {
        super.onDestroy()
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }
    override fun finish() {
        super.finish()
        // Placed after super.finish so the transition applies to this exit: 0 gives the revealed
        // screen no enter animation while this one slides down.
        overridePendingTransition(0, R.anim.slide_down)
    }
}
