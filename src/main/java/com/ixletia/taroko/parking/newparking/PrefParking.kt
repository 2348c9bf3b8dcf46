/*
 * Keeps the current parking session in a private SharedPreferences file: the lot name, the lot as
 * Gson JSON, the floor, the space number and the enter time, plus a photo file in app storage.
 * Every member is in the companion, so callers need no instance and pass a Context on each call.
 * Writes use apply(), so they reach the in-memory preferences at once and the disk later, and
 * clear wipes every key and deletes the photo file.
 */
package com.ixletia.taroko.parking.newparking

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

class PrefParking {
    data class ParkingLot(
        val name: String,
        val storeId: String,
        val parkingId: String,
        val floors: List<String>
    )

    companion object {
        /**
         * Also the file name that clear removes with Context.deleteFile.
         */
        const val PHOTO_NAME = "SkmPhotho"
        private const val PARKING_PREF = "PARKING_PREF"
        private const val KEY_PhotoId = "KEY_PhotoId"
        private const val KEY_ENTER_TIME = "KEY_ENTER_TIME"
        private const val KEY_PARKING_FLOOR = "KEY_PARKING_FLOOR"
        private const val KEY_PARKING_SPACE_NUM = "KEY_PARKING_SPACE_NUM"
        private const val KEY_PARKING_LOT = "KEY_PARKING_LOT"
        private const val KEY_CAR_NUM = "KEY_CAR_NUM"
        private const val KEY_PARKING_LOT_NAME = "KEY_PARKING_LOT_NAME"
        /**
         * Held only in memory and not in the preferences, so it resets when the process restarts.
         */
        private var is999999 = false
        private var isLeave = false

        fun setIs999999(boolean: Boolean){
            is999999 = boolean
        }
        private fun getPref(context: Context): SharedPreferences {
            return context.getSharedPreferences(PARKING_PREF, Context.MODE_PRIVATE)
        }

        fun clear(context: Context) {
            getPref(context).edit().clear().apply()
            context.deleteFile(PHOTO_NAME)
        }

        fun getParkingLotName(context: Context): String {
            // Returns an empty string when no name has been saved.
            return getPref(context).getString(KEY_PARKING_LOT_NAME, "")!!
        }

        fun saveParkingLotName(context: Context, name: String) {
            getPref(context).edit().putString(KEY_PARKING_LOT_NAME, name).apply()
        }

        fun getParkingLot(context: Context): ParkingLot? {
            val currentParkingLot = getPref(context).getString(KEY_PARKING_LOT, "")
            // A missing or empty value yields null; otherwise Gson rebuilds the ParkingLot, and
            // malformed JSON makes fromJson throw.
            return if (currentParkingLot.isNullOrEmpty()) null else {
                Gson().fromJson(currentParkingLot, ParkingLot::class.java)
            }
        }

        fun saveParkingLot(context: Context, data: ParkingLot?) {
            // A null argument leaves any stored lot untouched instead of removing it, and the
            // other save methods treat null the same way.
            if (data == null) return
            getPref(context).edit().putString(KEY_PARKING_LOT, Gson().toJson(data)).apply()
        }
        fun getSpaceNum(context: Context): String {
            // An unset key reads as an empty string, never null.
            return getPref(context).getString(KEY_PARKING_SPACE_NUM, "") ?: ""
        }

        fun saveSpaceNum(context: Context, data: String?) {
            if (data == null) return
            getPref(context).edit().putString(KEY_PARKING_SPACE_NUM, data).apply()
        }
        fun getFloor(context: Context): String {
            return getPref(context).getString(KEY_PARKING_FLOOR, "") ?: ""
        }

        fun saveFloor(context: Context, data: String?) {
            if (data == null) return
            getPref(context).edit().putString(KEY_PARKING_FLOOR, data).apply()
        }

        fun getEnterTime(context: Context): String {
            return getPref(context).getString(KEY_ENTER_TIME, "") ?: ""
        }

        fun saveEnterTime(context: Context, data: String?) {
            if (data == null) return
            getPref(context).edit().putString(KEY_ENTER_TIME, data).apply()
        }

        fun getPhotoId(context: Context): String {
            return getPref(context).getString(KEY_PhotoId, "") ?: ""
        }

        fun getCarNum(context: Context): String {
            return getPref(context).getString(KEY_CAR_NUM, "") ?: ""
        }
    }
}
