/*
 * Shows seller stores fetched through a loader and lets the user pick one. The choice is saved to
 * preferences, posted on RxBus as a SelectStoreEvent, and then the screen closes. initViews
 * registers the response listener on the loader before performRequest starts the fetch and shows
 * the progress dialog, and it starts locating at the same time. The load callback and location
 * updates both feed sellerStoreList: whichever arrives second triggers distance calculation,
 * sorting and the adapter refresh with section headers. Until a store guid is saved, the close
 * icon stays hidden and the back key does not finish the screen.
 */
package com.cysario.taroko.sellerstore

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.cysario.taroko.UiUtility
import com.cysario.taroko.common.BaseDataModelLoader
import com.cysario.taroko.common.BaseOnResponseErrorViewListener
import com.cysario.taroko.common.model.BaseCmdResponse
import com.cysario.taroko.common.util.Logger
import com.cysario.taroko.common.util.PreferenceUtil
import com.cysario.taroko.common.util.SysApplication
import com.cysario.taroko.comparator.SellerStoreComparator
import com.cysario.taroko.rxbus.RxBus
import com.cysario.taroko.sellerstore.model.SelectStoreEvent
import com.cysario.taroko.sellerstore.model.SellerStore
import com.cysario.taroko.sellerstore.model.SellerStoreListResponse
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixletia.taroko.MyApplication
import com.ixletia.taroko.R
import com.ixletia.taroko.common.ErrorViewInterface
import com.ixletia.taroko.common.LocationActivity
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.CysarioActivityStorelistBinding
import java.util.Collections

class SelectStoreListActivity : LocationActivity() {
    companion object {

        private const val KEY_PAGE_NAME: String = "KEY_PAGE_NAME"
        private const val TAG: String = "SelectStoreListActivity"

        @JvmStatic
        fun launchAsClickTitle(activity: Activity, pageName: String?) {
            val intent = Intent(activity, SelectStoreListActivity::class.java)
            intent.putExtra(KEY_PAGE_NAME, pageName)
            // request code for selecting a store
            activity.startActivityForResult(intent, UiUtility.REQUEST_SELLER_STORE)
        }
    }

    /**
     * Stays null until the first non-empty load, which is why updateLocation returns early and
     * updateUI may hand the adapter null.
     */
    private var sellerStoreList: ArrayList<SellerStore>? = null
    private var adapter: SellerStoreAdapter? = null
    /**
     * Holds "latitude,longitude" text, e.g. "25.03,121.56"; here it is only assigned and logged.
     */
    private var locationStr: String? = null
    private var mSellerStoreLoader: SellerStoreLoader? = null
    private var progressDialog: ProgressDialog? = null
    private var mGetStoreListRequestListener: GetStoreListRequestListener? = null
    /**
     * Starts as "" but becomes null when the launching intent has no KEY_PAGE_NAME extra.
     */
    private var mParentPageName: String? = ""
    private var mContext: Context? = null
    private lateinit var bindingSelectStoreListActivity: CysarioActivityStorelistBinding

    override fun initViews() {
        bindingSelectStoreListActivity = CysarioActivityStorelistBinding.inflate(layoutInflater)
        setContentView(bindingSelectStoreListActivity.root)
        mContext = this
        if(intent != null) mParentPageName = intent.getStringExtra(KEY_PAGE_NAME)
        progressDialog = Utility.newCommonProgressDialog(this)
        // The listener's constructor reads bindingSelectStoreListActivity, so it must be created
        // after the inflate above; it is registered before performRequest so the first response is
        // not missed.
        mGetStoreListRequestListener = GetStoreListRequestListener(this)
        mSellerStoreLoader = SellerStoreLoader.getInstance().createSellerStoreRestClient()
        mSellerStoreLoader?.addOnDataLoadedListener(mGetStoreListRequestListener)
        performRequest()

        startLocate()
        bindingSelectStoreListActivity.navbar.setTitle(getString(R.string.select_store_title))
        bindingSelectStoreListActivity.navbar.setSubTitleVisible(false)
        bindingSelectStoreListActivity.navbar.setBackBtnVisible(false)
        bindingSelectStoreListActivity.navbar.setRightBtnIcon(R.drawable.e17_nav_x_icon)
        bindingSelectStoreListActivity.navbar.setRightIconVisible(false)
        // The close icon appears only when a store was chosen earlier, so a first-time user has to
        // pick one.
        if(PreferenceUtil.getInstance(this).sellerStoreGuid != null) {
            bindingSelectStoreListActivity.navbar.setRightIconVisible(true)
            bindingSelectStoreListActivity.navbar.setRightBtnListener {
                finish()
            }
        }
        adapter = SellerStoreAdapter(this@SelectStoreListActivity)
        bindingSelectStoreListActivity.allGiftList.adapter = adapter
        bindingSelectStoreListActivity.allGiftList.setOnItemClickListener { parent, _, position, _ ->
            val store = parent.getItemAtPosition(position) as SellerStore
            PreferenceUtil.getInstance(mContext).sellerStoreGuid = store.sellerGuid
            PreferenceUtil.getInstance(mContext).sellerStoreName = store.name

            // The listener is detached before the event is posted and the screen finishes, so a
            // late response cannot refresh a closing list.
            mSellerStoreLoader?.removeOnDataLoadedListener(mGetStoreListRequestListener)
            RxBus.getDefault().post(SelectStoreEvent(store.sellerGuid, store.name))

            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, store.name)
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, getString(R.string.analytics_content_type_select_store))
            FirebaseAnalytics.getInstance(applicationContext).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
            if (mParentPageName != null && mParentPageName!!.isNotEmpty()) {
            }
            finish()
        }
        SysApplication.getInstance().addActivity(this)

        // retry
        bindingSelectStoreListActivity.vgRetry.ivRetry.setOnClickListener{
            retry()
        }
    }

    /**
     * Relies on initViews having created the loader and dialog; the dialog is dismissed by
     * updateUI, updateLocation or the listener callbacks.
     */
    private fun performRequest() {
        mSellerStoreLoader!!.getSellerStoreList()
        progressDialog!!.show()
    }

    /**
     * Hides the retry panel before refetching, so it does not stay on screen behind the progress
     * dialog.
     */
    fun retry() {
        bindingSelectStoreListActivity.vgRetry.root.visibility = View.GONE
        performRequest()
    }

    override fun onLocationChangedCallBack(location: Location) {
        updateLocation(location)
    }

    /**
     * Whatever the value of toOpen, the list is redrawn without section headers and the progress
     * dialog is closed.
     */
    override fun onLocationRequestOpen(toOpen: Boolean) {
        updateUI(false)
    }

    /**
     * If the list has not arrived yet, only locationStr is updated; distances are then worked out
     * when onDataLoaded sees hasLocation().
     */
    fun updateLocation(location: Location?) {
        Logger.w(TAG, "updateLocation")
        if (progressDialog!!.isShowing)
            progressDialog!!.dismiss()

        if (location != null) {
            this.locationStr = location.latitude.toString() + "," + location.longitude.toString()
            Logger.w(TAG, "locationStr:" + locationStr!!)
        } else this.locationStr = null
        if (sellerStoreList == null) return
        updateDistance()
    }

    private fun updateDistance() {
        // Each coordinate is split on the comma, e.g. "25.04,121.51" gives 25.04 and 121.51 for
        // calDistance; toLong truncates the result, so 1234.9 becomes 1234.
        for (store in sellerStoreList!!) {
            val coordinate = store.coordinate
            val coord = coordinate.split(",".toRegex()).toTypedArray()
            val distance = calDistance(coord[0].toDouble(), coord[1].toDouble())

            store.distance = distance.toLong()
        }

        // Sorts in place the same list object that the adapter holds, so the adapter sees the new
        // order after updateUI.
        Collections.sort(sellerStoreList, SellerStoreComparator())
        updateUI(true)
    }

    /**
     * The hasLocation flag decides whether the adapter labels the first two rows as sections.
     */
    private fun updateUI(hasLocation: Boolean) {
        if (progressDialog!!.isShowing)
            progressDialog!!.dismiss()
        bindingSelectStoreListActivity.vgRetry.root.visibility = View.GONE
        adapter!!.setData(sellerStoreList, hasLocation)
        adapter!!.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        // Sends a screen view under the store_info label; reportActivityStart here is paired with
        // reportActivityStop in onStop.
        val mTracker = (application as MyApplication)
        mTracker.sendTrackerScreen(getString(R.string.store_info))

        // Tracking Activity Start
        GoogleAnalytics.getInstance(this).reportActivityStart(this)
    }

    override fun onStop() {
        super.onStop()
        // Tracking Activity Stop
        GoogleAnalytics.getInstance(this).reportActivityStop(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the loader from calling back into this destroyed activity.
        mSellerStoreLoader!!.removeOnDataLoadedListener(mGetStoreListRequestListener)
        if (progressDialog!!.isShowing) progressDialog!!.dismiss()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With no saved store guid, returning false skips both finish() and the superclass
            // handling, so back does not close this screen.
            if(PreferenceUtil.getInstance(this).sellerStoreGuid == null) {
                return false
            }
            finish()
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun getTag(): String {
        return TAG
    }

    /**
     * An inner class, so the callbacks can reach the activity's list, dialog and update methods;
     * the retry views passed to the base class serve as its error view.
     */
    private inner class GetStoreListRequestListener(context: Context) : BaseOnResponseErrorViewListener<BaseCmdResponse>(context
            , ErrorViewInterface.ErrorView(bindingSelectStoreListActivity.vgRetry.ivRetry
                    , bindingSelectStoreListActivity.vgRetry.tvRetry
                    , bindingSelectStoreListActivity.vgRetry.root)) {

        /**
         * Only a non-empty SellerStoreListResponse from a SellerStoreLoader for
         * "get_seller_store_list" fills the list. A null or empty list, or any other loader or
         * response type, falls through to dismissing the dialog and showEmptyView. An unexpected
         * API name is only logged.
         */
        override fun onDataLoaded(dataLoader: BaseDataModelLoader, requestResponseResult: BaseCmdResponse, requestedApiName: String) {
            super.onDataLoaded(dataLoader, requestResponseResult, requestedApiName)
            if(dataLoader is SellerStoreLoader) {
                if(requestResponseResult is SellerStoreListResponse) {
                    if (requestResponseResult.getData() != null && !requestResponseResult.getData()!!.isEmpty()) {
                        when (requestedApiName) {
                            "get_seller_store_list" -> {
                                this@SelectStoreListActivity.sellerStoreList = requestResponseResult.getData()
                                // When hasLocation() is true the list is given distances and
                                // sorted; otherwise it is shown in the order received, without
                                // headers.
                                if (this@SelectStoreListActivity.hasLocation()) {
                                    this@SelectStoreListActivity.updateDistance()
                                } else {
                                    this@SelectStoreListActivity.updateUI(false)
                                }
                            }
                            else -> {
                                Logger.i(BaseOnResponseErrorViewListener.TAG, "onDataLoaded()- unexpected ACTION = $requestedApiName")
                                return
                            }
                        }
                        return
                    }
                }
            }
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            showEmptyView()
        }

        override fun onFailToLoadData(error: Throwable, requestedApiName: String) {
            // Beyond the base class handling, this only closes the progress dialog.
            super.onFailToLoadData(error, requestedApiName)
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }
    }
}
