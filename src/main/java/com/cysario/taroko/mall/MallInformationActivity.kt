/*
 * Shows a list of stores fetched by a remote call and, once a location fix exists, the user's
 * distance to each store. initViews inflates the layout, sets up the navbar, checks permissions
 * (which may start location updates) and sends the store-list request behind a progress dialog.
 * The response and the location fixes can arrive in either order. currentLocation keeps the latest
 * fix so the adapter built from the response can be seeded with it, and later fixes are pushed
 * into the existing adapter. Location updates start as soon as either location permission is held,
 * either immediately or from the permission result callback.
 */
package com.cysario.taroko.mall

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixletia.taroko.R
import com.ixletia.taroko.common.ErrorViewInterface
import com.ixletia.taroko.common.LocationActivity
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.CysarioActivityMallInformationBinding
import com.ixletia.taroko.model.StoreList
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi

class MallInformationActivity : LocationActivity() {

    private var currentLocation: Location? = null
    /**
     * Request code that ties onRequestPermissionsResult back to the request made in
     * PermissionCheck.
     */
    private val REQUEST_PERMISSION = 4432
    /**
     * Stays null until a non-empty store list arrives; location callbacks before then only update
     * currentLocation.
     */
    private var adapter: MallInformationAdapter? = null

    private lateinit var bindingMallInformationActivity: CysarioActivityMallInformationBinding
    private lateinit var progressDialog: ProgressDialog

    companion object {
        @JvmStatic
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, MallInformationActivity::class.java))
            activity.overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
        }
    }

    override fun initViews() {

        // The binding must be set before getMallInformation runs, because
        // GetStoreListRequestListener's constructor reads the retry views from it.
        bindingMallInformationActivity = CysarioActivityMallInformationBinding.inflate(layoutInflater)
        setContentView(bindingMallInformationActivity.root)


        setNavbar()
        // Created before getMallInformation, which shows it, and before the listener callbacks,
        // which dismiss it.
        progressDialog = Utility.newCommonProgressDialog(this)
        PermissionCheck()
        getMallInformation()
    }

    private fun setNavbar(){
        // Hides the back button and uses the right-hand text button to close the screen with
        // finish().
        bindingMallInformationActivity.navbar.setTitle("商場資訊")
        bindingMallInformationActivity.navbar.setBackBtnVisible(false)
        bindingMallInformationActivity.navbar.setRightIconGone(false)
        bindingMallInformationActivity.navbar.setRightText1Visible(true)
        bindingMallInformationActivity.navbar.setRightText1Name("關閉")
        bindingMallInformationActivity.navbar.setRightBtn1Listener {
            finish()
        }
    }

    /**
     * Collects the missing permissions among fine location, coarse location and phone calls.
     * Locating starts at once unless a location permission is missing, in which case it waits for
     * onRequestPermissionsResult. For example, if only CALL_PHONE is denied, startLocate runs and
     * only CALL_PHONE is requested.
     */
    private fun PermissionCheck() {
        val denied = ArrayList<String>()
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            denied.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            denied.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            denied.add(Manifest.permission.CALL_PHONE)
        }
        if (denied.isEmpty()) {
            startLocate()
        } else {
            if (denied.contains(Manifest.permission.ACCESS_FINE_LOCATION) || denied.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                requestPermissions(denied.toTypedArray(), REQUEST_PERMISSION)
            } else {
                // Location is already granted, so locating can start while the rest is requested
                startLocate()
                requestPermissions(denied.toTypedArray(), REQUEST_PERMISSION)
            }
        }
    }


    private fun getMallInformation() {
        // The request is sent before the dialog is shown. Each listener callback checks isShowing
        // before dismissing it.
        SkmApi.callUmall(SKM_API.GetStoreListRequest(this), GetStoreListRequestListener(this))
        progressDialog.show()
    }


    /**
     * Starts locating if at least one of fine or coarse location was granted in this result. For
     * example, fine denied and coarse granted still sets locationPermission to true. The
     * CALL_PHONE result is not used here; the adapter checks it again when Call is tapped.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_PERMISSION) {
            var locationPermission = false

            for (i in permissions.indices) {
                if ((permissions[i] == Manifest.permission.ACCESS_FINE_LOCATION || permissions[i] == Manifest.permission.ACCESS_COARSE_LOCATION)
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    locationPermission = true
                }
            }
            if (locationPermission) {
                startLocate()
            }
        }
    }

    override fun getTag(): String = javaClass.simpleName


    /**
     * This stores the fix and passes it to the adapter if the store list has already arrived.
     */
    override fun onLocationChangedCallBack(location: Location) {
        currentLocation = location
        // Stays null until the store list arrives, so a fix received earlier is only stored and
        // applied when the adapter is built.
        adapter?.let {
            it.setUserLocation(location.longitude, location.latitude)
            it.notifyDataSetChanged()
        }
    }

    override fun onLocationRequestOpen(toOpen: Boolean) {

    }



    /**
     * An inner class, so it can reach the activity's dialog, binding and adapter. The retry group
     * from the binding is handed to the base listener as its error view.
     */
    private inner class GetStoreListRequestListener(context: Context) : SKM_API.BaseAPIUIListener<StoreList>(context, StoreList::class.java,
            ErrorViewInterface.ErrorView(bindingMallInformationActivity.vgRetry.ivRetry, bindingMallInformationActivity.vgRetry.tvRetry, bindingMallInformationActivity.vgRetry.root)) {

        override fun onRequestFailure(e: Throwable) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            // The dialog is dismissed before the base listener's failure handling runs.
            super.onRequestFailure(e)
        }

        override fun onResultRequestSuccess(trans: StoreList) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            // A response that is not isSuccessRC shows the error view. A successful response with
            // a null or empty storeInfoList shows the empty view.
            if (isSuccessRC) {
                if (!trans.storeInfoList.isNullOrEmpty()) {
                    // The layout manager and adapter are set only in this branch, so the list
                    // stays unpopulated in the empty and error cases.
                    bindingMallInformationActivity.mallInformationRecyclerView.layoutManager = LinearLayoutManager(this@MallInformationActivity)
                    adapter = MallInformationAdapter(this@MallInformationActivity, trans.storeInfoList)
                    // If no fix has arrived before the response, the rows are bound without a
                    // distance until one arrives.
                    if (currentLocation != null) {
                        adapter!!.setUserLocation(currentLocation!!.longitude, currentLocation!!.latitude)
                    }
                    bindingMallInformationActivity.mallInformationRecyclerView.adapter = adapter
                    bindingMallInformationActivity.mallInformationRecyclerView.setHasFixedSize(true)
                } else {
                    showEmptyView()
                }
            } else {
                showErrorView()
            }
        }
    }

}
