/*
 * Limits each beacon id to one accepted report per 24 hours by keeping its last accepted time in a
 * private SharedPreferences file. It also keeps a running count of accepted updates. Once that
 * count passes MAX_COUNT, the whole file is cleared, which also drops every stored timestamp.
 */
package com.cysario.taroko.beacon

import android.content.Context
import android.content.Intent
import org.altbeacon.beacon.Beacon

class PreferenceBeacon {
    companion object {
        const val KEY_BEACON_SIZE = "KEY_BEACON_SIZE"
        /**
         * 86,400,000 milliseconds, compared against the gap in System.currentTimeMillis().
         */
        const val H24 = 24 * 60 * 60 * 1000
        const val MAX_COUNT = 50

        /**
         * 同一 beacon 距上次記錄超過 24 Hr 才回傳 true 並更新時間
         */
        fun update_ifExpire24H(context: Context, beaconId: String, beacon: Beacon?): Boolean {
            val prefs = context.getSharedPreferences("PreferenceBeacon", 0)
            // An unseen id reads 0, so the gap is the full epoch time and the id is accepted.
            val lastUpdated = prefs.getLong(beaconId, 0)
            val updateCount = prefs.getInt(KEY_BEACON_SIZE, 0)
            // A stored count of 51 clears the file and restarts at 1; a count of 50 becomes 51.
            // The clear happens even when this call then returns false.
            val maxCount: Int = if (updateCount > MAX_COUNT) {
                prefs.edit().clear().commit()
                1
            } else
                updateCount + 1
            if (System.currentTimeMillis() - lastUpdated > H24) {
                //該id beacon第一次執行
                prefs.edit().putLong(beaconId, System.currentTimeMillis()).apply()
                prefs.edit().putInt(KEY_BEACON_SIZE, maxCount).apply()

                return true
            }

            return false
        }

        private fun sendDebugLog(context: Context, strLog: String) {
            val broadCastIntent = Intent("com.sample.debug.log")
            broadCastIntent.putExtra("KEY_LOG", "beacons.size() == 0")
            broadCastIntent.setPackage("com.ph.testfcm")
            context.sendBroadcast(broadCastIntent)
        }
    }
}
