/*
 * Runs the phone-number entry screen that starts member activation. It checks the typed mobile
 * number, stores it through MemberHelper and asks the server for a card check code, then opens
 * CardCheckCodeActivity when the reply succeeds. On creation it also checks Google Play Services
 * and starts a push token registration when no usable registration ID is stored. It then requests
 * phone-state and coarse-location permissions and fetches app content for the two link texts. The
 * progress dialog made in initViews is shared by confirm, the check-code listener and onDestroy,
 * so initViews must run before them.
 */
package com.ixletia.taroko.member

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.cysario.taroko.common.BaseDataModelLoader
import com.cysario.taroko.common.BaseOnResponseListener
import com.cysario.taroko.common.model.BaseCmdResponse
import com.cysario.taroko.common.util.Logger
import com.cysario.taroko.common.util.SystemUtility
import com.cysario.taroko.gcm.GcmIntentService
import com.cysario.taroko.home.AppContentHelper
import com.cysario.taroko.home.model.GetAppContentResponse
import com.cysario.taroko.sellerstore.SellerStoreLoader
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.gson.Gson
import com.ixletia.taroko.GCMPreferences
import com.ixletia.taroko.MyApplication
import com.ixletia.taroko.R
import com.ixletia.taroko.WebViewActivity
import com.ixletia.taroko.common.BaseActivity
import com.ixletia.taroko.common.FormatRule
import com.ixletia.taroko.common.Utility
import com.ixletia.taroko.databinding.ActivityActivateCellPhoneBinding
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi
import com.ixletia.taroko.network.Trans

class ActivateActivity : BaseActivity() {


    /** instance of loader.  */
    private val mSellerStoreLoader: SellerStoreLoader by lazy {
        SellerStoreLoader.getInstance().createSellerStoreRestClient()
    }

    /**
     * Kept in a field so onDestroy removes the same listener object that callGetAppContent
     * registered; it stays null if that call never ran.
     */
    private var mGetAppContentListener: GetAppContentListener? = null

    /**
     * Assigned in initViews and later dereferenced with !!, so confirm, the listener callbacks and
     * onDestroy depend on initViews having run first.
     */
    private var progressDialog: ProgressDialog? = null
    private lateinit var bindingActivateActivity: ActivityActivateCellPhoneBinding


    /**
     * The binding is stored in bindingActivateActivity before anything else, because confirm reads
     * loginMobile through that field. A token registration starts only when Play Services is
     * usable and getRegistrationId returns an empty string, for example on first install or after
     * an app update.
     */
    override fun initViews() = with(ActivityActivateCellPhoneBinding.inflate(layoutInflater).also { bindingActivateActivity = it }) {
        setContentView(root)
        progressDialog = Utility.newCommonProgressDialog(this@ActivateActivity)
        navbar.setTitle(getString(R.string.member_login_2))
        if (checkPlayServices()) {
            val regid = getRegistrationId(this@ActivateActivity)
            if (regid.isEmpty()) {
                GcmIntentService.startTokenRegister(this@ActivateActivity)
            }
        } else {
            Log.i(TAG, "No valid Google Play Services APK found.")
        }
        // Asked on every creation; the answer comes back in onRequestPermissionsResult under
        // REQUEST_ID_MULTIPLE_PERMISSIONS.
        requestPhoneStateAndLocationPermissions()
        tvLoginMemberRights.setOnClickListener { showAppMemberLoginServicePage() }
        tvRemoveAccount.setOnClickListener { showRemoveAppMemberPage() }
        btnConfirm.setOnClickListener { confirm() }

        callGetAppContent()
    }

    /**
     * 會員登入權益連結
     */
    private fun showAppMemberLoginServicePage() = AppContentHelper.checkUrlAndDoAction(this@ActivateActivity,
        AppContentHelper.Area.APP_MEMBER_LOGIN_SERVICE
    ) { url -> WebViewActivity.launch(this@ActivateActivity, getString(R.string.member_card_app_intro), "", url) }

    /**
     * 刪除會員權益連結
     */
    private fun showRemoveAppMemberPage() =AppContentHelper.checkUrlAndDoAction(this@ActivateActivity,
        AppContentHelper.Area.REMOVE_ACCOUNT_RIGHTS
    ) { url -> WebViewActivity.launch(this@ActivateActivity, getString(R.string.txt_remove_account), null, url) }

    /**
     * Get Check Code for SKM bind member
     */
    private fun confirm() {
        // Only one field is checked, and the else-if means an empty number gets the required
        // message rather than the format one, so the list holds at most one entry.
        val errorList = ArrayList<String>()
        val mobile = bindingActivateActivity.loginMobile.text.toString()

        if (!FormatRule.isLegalRequired(mobile)) {
            errorList.add(getString(R.string.mobile) + getString(R.string.required_field))
        } else if (!FormatRule.isLegalMobile(mobile)) {
            errorList.add(getString(R.string.mobile) + getString(R.string.not_match_format))
        }

        // Any error stops the flow before anything is saved or sent.
        if (errorList.isNotEmpty()) {
            // Show the error messages
            Utility.showCommonDialog(this@ActivateActivity, TextUtils.join("\n", errorList))
        } else { // Call API
            // save mobile into preference
            MemberHelper.setMobile(this@ActivateActivity, mobile)
            // The spinner is shown before the request, and each callback of
            // GetMemberCardCheckCodeRequestListener dismisses it, whichever way the request ends.
            progressDialog!!.show()
            // The number is saved both as mobile and as login ID before the request goes out, so
            // it stays stored even if the request later fails.
            MemberHelper.saveLoginID(this@ActivateActivity, mobile)
            // The listener is an inner class, so its callbacks can reach this activity's progress
            // dialog and finish the activity.
            SkmApi.callUmall(SKM_API.GetCardCheckCodeRequest(this@ActivateActivity, mobile), GetMemberCardCheckCodeRequestListener(this@ActivateActivity))
        }
    }

    /**
     * Request phone state and location permissions
     */
    private fun requestPhoneStateAndLocationPermissions() {
        // Both permissions are asked together, but onRequestPermissionsResult decides only on
        // READ_PHONE_STATE; the location answer does not change the flow.
        val permission = arrayOf(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // The array is spread as varargs; the system prompt appears only when hasPermissions
        // reports that not all of them are held.
        if (!SystemUtility.hasPermissions(this@ActivateActivity, *permission)) {
            ActivityCompat.requestPermissions(
                this@ActivateActivity,
                permission,
                REQUEST_ID_MULTIPLE_PERMISSIONS
            )
        }
    }

    /**
     * Used for the retry after the rationale dialog. It asks only for READ_PHONE_STATE, and only
     * while it is still missing, and reuses the same request code so the answer returns to
     * onRequestPermissionsResult.
     */
    private fun checkEveryRequiredPermissions() {
        val readPhoneStatePermissionGranted = ContextCompat.checkSelfPermission(
            this@ActivateActivity,
            Manifest.permission.READ_PHONE_STATE
        )
        val permissionsNeeded = ArrayList<String>()
        if (readPhoneStatePermissionGranted != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.READ_PHONE_STATE)
        }

        if (!permissionsNeeded.isEmpty()) {
            ActivityCompat
                .requestPermissions(
                    this@ActivateActivity,
                    permissionsNeeded.toTypedArray(),
                    REQUEST_ID_MULTIPLE_PERMISSIONS
                )
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_ID_MULTIPLE_PERMISSIONS -> {
                // READ_PHONE_STATE is pre-set to granted, so if the returned arrays do not include
                // it the code takes the granted path.
                val perms = HashMap<String, Int>()
                // Initialize the map with the permission

                perms[Manifest.permission.READ_PHONE_STATE] = PackageManager.PERMISSION_GRANTED
                // Fill with actual results from user
                if (grantResults.isNotEmpty()) {
                    // An empty grantResults, which Android delivers when the request is
                    // interrupted, skips all handling and leaves the screen open. Otherwise each
                    // returned permission overwrites its entry by matching index. For example,
                    // permissions [READ_PHONE_STATE, ACCESS_COARSE_LOCATION] with results [DENIED,
                    // GRANTED] set the phone-state entry to denied.
                    for (i in permissions.indices)
                        perms[permissions[i]] = grantResults[i]
                    // Check for the phone state permission
                    if (perms[Manifest.permission.READ_PHONE_STATE] == PackageManager.PERMISSION_GRANTED
                    ) {
                        // On grant, Utility.getDeviceToken is called with this activity.
                        Log.d(TAG, "sms & read phone state permission granted")
                        // process the normal flow
                        Utility.getDeviceToken(this@ActivateActivity)
                    } else {
                        // On denial, shouldShowRequestPermissionRationale picks the path. When it
                        // is true, a dialog explains the need: OK asks again and Cancel closes the
                        // screen. When it is false, a long toast is shown and the screen closes.
                        Log.d(
                            TAG,
                            "Some permissions are not granted ask again "
                        )
                        // show the dialog saying it's necessary and try again, otherwise proceed
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this@ActivateActivity, Manifest.permission.READ_PHONE_STATE)) {
                            val message = getString(R.string.message_permission_phone)

                            // The dialog cannot be cancelled, so the user must pick a button; OK
                            // leads back into this same handler with a fresh result.
                            showMessageOKCancel(message, { _, _ ->
                                Logger.i(TAG, "1.requestPermissions()")
                                checkEveryRequiredPermissions()
                            }, { _, _ -> finish() })
                        } else {
                            //permission is denied (and never ask again is  checked)
                            //shouldShowRequestPermissionRationale will return false
                            Toast.makeText(
                                this@ActivateActivity,
                                "請到[設定][應用程式]授權[電話][簡訊權限]",
                                Toast.LENGTH_LONG
                            ).show()
                            finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * setCancelable(false) stops back-press and outside taps from dismissing the prompt, so the
     * user has to answer with one of the two buttons.
     */
    private fun showMessageOKCancel(
        message: String, okListener: DialogInterface.OnClickListener,
        cancelListener: DialogInterface.OnClickListener
    ) {
        AlertDialog
            .Builder(this@ActivateActivity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, okListener)
            .setNegativeButton(android.R.string.cancel, cancelListener)
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    private fun checkPlayServices(): Boolean {
        // Any code other than SUCCESS returns false. A resolution dialog is shown only for errors
        // the library marks as user-recoverable, and it is tagged with
        // PLAY_SERVICES_RESOLUTION_REQUEST.
        val resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this)
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                // getErrorDialog may return null, hence the safe call.
                val errorDialog: Dialog? = GooglePlayServicesUtil.getErrorDialog(resultCode, this, PLAY_SERVICES_RESOLUTION_REQUEST)
                errorDialog?.show()
            } else {
                Log.i(TAG, "This device is not supported.")
            }
            return false
        }
        return true
    }

    /**
     * Gets the current registration ID for application on GCM or service.
     *
     *
     * If result is empty string, the registration ID is not stored or the stored
     * ID is for a different version of the app.
     */
    private fun getRegistrationId(context: Context): String {
        var registrationId = GCMPreferences.getRegistrationId(context)

        if (registrationId.isEmpty()) {
            Log.i(TAG, "Registration not found.")
            return ""
        }
        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        val registeredVersion = GCMPreferences.getAppVersion(context)
        val currentVersion = getAppVersion(context)
        // Comparing the stored version code with the installed one drops the ID after any update.
        // For example, stored 41 against installed 42 returns an empty string, so initViews starts
        // a new token registration.
        if (registeredVersion != currentVersion) {
            Log.i(TAG, "App version changed.")
            return ""
        }
        return registrationId
    }

    /**
     * The listener is added before the request starts, so it is in place when the response is
     * delivered; it stays attached until onDestroy.
     */
    private fun callGetAppContent() {
        mGetAppContentListener = GetAppContentListener(this)
        mSellerStoreLoader.addOnDataLoadedListener(mGetAppContentListener)
        mSellerStoreLoader.getAppContent()
    }

    /**
     * Each time the screen becomes visible, it reports a screen name through MyApplication and
     * starts Google Analytics activity tracking, which onStop pairs with reportActivityStop.
     */
    public override fun onStart() {
        super.onStart()
        // Send screen name to Google Analytics
        val application = application as MyApplication
        application.sendTrackerScreen(getString(R.string.verify_input_cellphone))
        GoogleAnalytics.getInstance(this).reportActivityStart(this)
    }

    public override fun onStop() {

        super.onStop()
        GoogleAnalytics.getInstance(this).reportActivityStop(this)
    }


    /**
     * Both branches leave the screen; only with the permission granted does it go through the
     * default back handling.
     */
    override fun onBackPressed() {
        //checking permission here too
        val readPhoneStatePermissionGranted = ContextCompat.checkSelfPermission(
            this@ActivateActivity,
            Manifest.permission.READ_PHONE_STATE
        )
        if (readPhoneStatePermissionGranted != PackageManager.PERMISSION_GRANTED) {
            finish()
        } else
            super.onBackPressed()
    }

    /**
     * Dismisses the spinner if a request is still in flight, so it is not left on a destroyed
     * window. It also detaches the app-content listener so the loader no longer refers to this
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (progressDialog!!.isShowing)
            progressDialog!!.dismiss()
        mSellerStoreLoader.removeOnDataLoadedListener(mGetAppContentListener)
    }

    /**
     * Saves app content only when the reply comes from a SellerStoreLoader for get_app_content and
     * is a GetAppContentResponse. Other replies are only logged, and failures are logged as
     * warnings after the base handling.
     */
    private inner class GetAppContentListener(context: Context) :
        BaseOnResponseListener<BaseCmdResponse>(context, false) {

        override fun onDataLoaded(
            dataLoader: BaseDataModelLoader?,
            requestResponseResult: BaseCmdResponse?,
            requestedApiName: String?
        ) {
            // The base handling runs before the response is inspected.
            super.onDataLoaded(dataLoader, requestResponseResult, requestedApiName)

            if (dataLoader is SellerStoreLoader) {
                // The is-check smart-casts the response so its data can be passed to
                // AppContentHelper.
                if ("get_app_content" == requestedApiName && requestResponseResult is GetAppContentResponse) {
                    AppContentHelper.saveGetAppContentData(requestResponseResult.data)
                } else {
                    Logger.d(
                        BaseOnResponseListener.TAG,
                        "onDataLoaded()- ACTION : " + requestedApiName
                    )
                }
            }
        }

        override fun onFailToLoadData(error: Throwable, requestedApiName: String) {
            super.onFailToLoadData(error, requestedApiName)
            Logger.w(
                BaseOnResponseListener.TAG,
                "error.toString(): $error"
            )
        }
    }


    /**
     * [Event] On get member check code request listener.
     */
    private inner class GetMemberCardCheckCodeRequestListener(context: Context) :
        SKM_API.BaseAPIListener<Trans>(context, Trans::class.java, true) {

        /**
         * Dismisses the spinner before delegating, so the base failure handling runs with it
         * already gone.
         */
        override fun onRequestFailure(error: Throwable) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            super.onRequestFailure(error)
        }

        /**
         * Unlike the other two callbacks, this one does not call the base method; it only
         * dismisses the spinner.
         */
        override fun onResultRequestSuccessDataFailed(responseMessage: String) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }

        override fun onResultRequestSuccess(result: Trans) {
            Logger.i(TAG, "onResultRequestSuccess: trans :" + result.responseCode)
            // The full response is serialized to JSON with Gson and logged at debug level.
            Logger.d(TAG, "onResultRequestSuccess:" + Gson().toJson(result))

            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }

            // Only when isSuccessRC holds does it open CardCheckCodeActivity and close this
            // screen; otherwise the user stays here and can try again.
            if (isSuccessRC()) {
                CardCheckCodeActivity.launch(this@ActivateActivity)
                this@ActivateActivity.finish()
            }
        }
    }

    companion object {
        private const val TAG = "ActivateActivity"
        /**
         * Shared by both permission requests, so their answers reach the same branch of
         * onRequestPermissionsResult.
         */
        const val REQUEST_ID_MULTIPLE_PERMISSIONS = 0x01
        private const val PLAY_SERVICES_RESOLUTION_REQUEST = 9000

        /**
         * Reads versionCode for this app's own package; failing to find its own package is treated
         * as impossible and rethrown as an unchecked exception.
         */
        private fun getAppVersion(context: Context): Int {
            try {
                val packageInfo = context.packageManager
                    .getPackageInfo(context.packageName, 0)
                return packageInfo.versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                // should never happen
                throw RuntimeException("Could not get package name: $e")
            }

        }

        /**
         * JvmStatic lets Java callers use ActivateActivity.launch directly; the screen starts from
         * a plain intent with no extras.
         */
        @JvmStatic
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, ActivateActivity::class.java))
        }
    }


}
