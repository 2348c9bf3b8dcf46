package com.ixletia.taroko.parking

import android.content.Context
import android.hardware.SensorManager
import android.view.OrientationEventListener

/**
 * Tracks how far the device is turned clockwise, rounded to 0, 90, 180 or 270. The value at the
 * moment of the shot is remembered so the picture can be rotated to match.
 */
class CameraOrientationListener(context: Context) :
    OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {

    private var currentNormalizedOrientation = 0
    private var rememberedNormalizedOrientation = 0

    override fun onOrientationChanged(orientation: Int) {
        // A flat device reports ORIENTATION_UNKNOWN; the last known value is kept.
        if (orientation != ORIENTATION_UNKNOWN) {
            currentNormalizedOrientation = normalize(orientation)
        }
    }

    /**
     * Rounds to the nearest quarter turn, e.g. 30 -> 0, 100 -> 90, 350 -> 0.
     */
    private fun normalize(degrees: Int): Int {
        return when {
            degrees > 315 || degrees <= 45 -> 0
            degrees <= 135 -> 90
            degrees <= 225 -> 180
            else -> 270
        }
    }

    fun rememberOrientation() {
        rememberedNormalizedOrientation = currentNormalizedOrientation
    }

    fun getRememberedOrientation(): Int {
        return rememberedNormalizedOrientation
    }
}
