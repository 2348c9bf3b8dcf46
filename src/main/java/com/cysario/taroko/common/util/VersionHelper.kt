/*
 * Requests launch data limited to app version info and reports, through an optional Boolean
 * callback, whether a forced update is required. The request goes through SkmApi.callUmall with a
 * private listener that turns each outcome into one callback call. That value is false on failure
 * or an unsuccessful result, and otherwise whatever VersionUtils.compareVersion returns.
 */
package com.cysario.taroko.common.util

import android.app.Activity
import android.content.Context
import com.ixletia.taroko.R
import com.ixletia.taroko.model.LaunchMessage
import com.ixletia.taroko.network.SKM_API
import com.ixletia.taroko.network.SkmApi
import com.ixletia.util.AndroidUtils
import com.ixletia.util.VersionUtils

object VersionHelper {

    // --------- Version
    fun callGetLaunchMessageOnlyForAppVersionRequest(
        activity: Activity,
        callback: ((Boolean) -> Unit)?
    ) {
        SkmApi.callUmall(
            SKM_API.GetLaunchMessageOnlyForAppVersionRequest(activity),
            LaunchMessageRequestListener(activity, callback)
        )
    }

    private class LaunchMessageRequestListener(
        context: Context,
        var callback: ((Boolean) -> Unit)?
    ) : SKM_API.BaseAPIListener<LaunchMessage>(context, LaunchMessage::class.java, false) {
        override fun onRequestFailure(e: Throwable) {
            // super runs first, so the base listener's own failure handling happens before the
            // caller is told false.
            super.onRequestFailure(e)
            callback?.invoke(false)
        }

        override fun onResultRequestSuccess(trans: LaunchMessage?) {
            var needForceUpdate = false
            if (isSuccessRC && trans != null) {
                // Only the first versionInfos entry is read.
                val version = trans.versionInfos[0]
                val appName = context.getString(R.string.app_name)
                val latestVersion = version.androidAppLatestVersion
                // The earlier message and button strings serve the forced-update prompt and the
                // later ones, built from app_update_msg_not_force, serve the optional prompt. The
                // Boolean result becomes the callback value.
                needForceUpdate = VersionUtils.compareVersion(
                    context,
                    version.androidAppDownloadLink,
                    latestVersion,
                    AndroidUtils.getVersionNameWithoutSuffix(context),
                    appName,
                    context.getString(R.string.app_update_msg, appName, latestVersion),
                    context.getString(R.string.confirm),
                    appName,
                    context.getString(R.string.app_update_msg_not_force, appName, latestVersion),
                    context.getString(R.string.update),
                    context.getString(R.string.cancel),
                )
            }
            callback?.invoke(needForceUpdate)
        }
    }
    // --------- Version
}
