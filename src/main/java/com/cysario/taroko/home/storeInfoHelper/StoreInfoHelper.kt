/*
 * Binds the home screen's store-info section: three icon taps and the text for today's opening
 * hours. Each icon goes through AppContentHelper.checkUrlAndDoAction for its Area, which supplies
 * the value handed to the lambda; the social icons pass it with an app package name to
 * SystemUtility, while the phone icon checks CALL_PHONE before placing a call. setStoreTime picks
 * today's hours through getOpenTime, which maps the Calendar day of week onto the response's
 * per-day Time fields.
 */
package com.cysario.taroko.home.storeInfoHelper

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.cysario.taroko.common.util.SystemUtility
import com.cysario.taroko.home.AppContentHelper
import com.cysario.taroko.home.model.GetStoreTimeInfoApiResponse
import com.cysario.taroko.home.model.Time
import com.ixletia.taroko.R
import com.ixletia.taroko.databinding.MainStoreInfoBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class StoreInfoHelper(val activity: FragmentActivity,
                      private val bingMainStoreInfo: MainStoreInfoBinding) {

    companion object {
        /**
         * Android package names passed to intentOutsideAppOrOpenStore together with the link.
         */
        private const val FB_STORE_ID = "com.facebook.katana"
        private const val IG_STORE_ID = "com.instagram.android"
    }

    init {
        bingMainStoreInfo.imgInstagram.setOnClickListener {
            AppContentHelper.checkUrlAndDoAction(activity, AppContentHelper.Area.INSTAGRAM_DEEPLINK) {
                SystemUtility.intentOutsideAppOrOpenStore(activity, it, IG_STORE_ID)
            }
        }

        bingMainStoreInfo.imgFacebook.setOnClickListener {
            AppContentHelper.checkUrlAndDoAction(activity, AppContentHelper.Area.FACEBOOK_DEEPLINK) {
                SystemUtility.intentOutsideAppOrOpenStore(activity, it, FB_STORE_ID)
            }
        }

        bingMainStoreInfo.imgPhone.setOnClickListener {
            checkCallPermission()
        }
    }

    private fun checkCallPermission() {
        val permissionList = arrayListOf<String>()
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CALL_PHONE)
        }
        // When the permission is missing the call is not placed here; the request with code 18
        // goes to the activity, and nothing in this class reacts to its result.
        if (permissionList.isEmpty()) {
            putPhoneCallIntent()
        } else {
            // request code for the call permission
            activity.requestPermissions(permissionList.toTypedArray(), 18)
        }
    }

    /**
     * ACTION_CALL dials without user confirmation and needs CALL_PHONE granted;
     * checkCallPermission reaches this only after that check passes.
     */
    fun putPhoneCallIntent() {
        AppContentHelper.checkUrlAndDoAction(activity, AppContentHelper.Area.PHONE) {
            val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$it"))
            activity.startActivity(intent)
        }
    }

    fun setStoreTime(getStoreTimeInfoApiResponse: GetStoreTimeInfoApiResponse?) {
        if (getStoreTimeInfoApiResponse != null) {
            val openTime = getOpenTime(getStoreTimeInfoApiResponse)
            val beginTime = openTime?.oBeginTime
            val endTime = openTime?.oEndTime
            val shopStatus = getStoreTimeInfoApiResponse.DataContent?.ShopStatus

            // Order matters: a ShopStatus of "0" shows the closed text even when today's hours
            // exist, and only a non-closed status with both times present shows the formatted
            // range.
            when {
                shopStatus == OpenStatus.CLOSE.status -> {
                    bingMainStoreInfo.tvStoreTime.text = activity.getString(R.string.text_store_close)
                }
                beginTime.isNullOrEmpty() || endTime.isNullOrEmpty() -> {
                    bingMainStoreInfo.tvStoreTime.text = ""
                }
                else -> {
                    val openTimeFormat    =  activity.getString(R.string.store_time, beginTime, endTime)
                    bingMainStoreInfo.tvStoreTime.text = String.format(openTimeFormat)
                }
            }
        } else {
            bingMainStoreInfo.tvStoreTime.text = ""
        }
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, e.g. a Wednesday yields 4 and
     * selects oWednesday; a missing WeeklyDayTime gives null, which setStoreTime shows as empty
     * text.
     */
    fun getOpenTime(getStoreTimeInfoApiResponse: GetStoreTimeInfoApiResponse): Time? {
        val week = getWeek()
        val dailyTime = getStoreTimeInfoApiResponse.DataContent?.WeeklyDayTime

        return when(week) {
            1 -> {
                dailyTime?.oSunday
            }
            2 -> {
                dailyTime?.oMonday
            }
            3 -> {
                dailyTime?.oTuesday
            }
            4 -> {
                dailyTime?.oWednesday
            }
            5 -> {
                dailyTime?.oThursday
            }
            6 -> {
                dailyTime?.oFriday
            }
            7 -> {
                dailyTime?.oSaturday
            }
            else -> {
                null
            }
        }
    }

    private fun getWeek(): Int {
        // Formatting today as yyyyMMdd and parsing it back sets the calendar to midnight today in
        // the default time zone; if parsing fails the calendar keeps the current instant, so the
        // day of week is the same.
        val format = SimpleDateFormat("yyyyMMdd")
        val date = format.format(Date())
        val calendar = Calendar.getInstance()
        try {
            calendar.time = format.parse(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return calendar.get(Calendar.DAY_OF_WEEK)
    }

    /**
     * Status strings matched against DataContent.ShopStatus; setStoreTime compares only with
     * CLOSE.
     */
    enum class OpenStatus(val status: String) {
        OPEN("1"),
        CLOSE("0")
    }
}
