/*
 * Pins an activity's rotation by turning an unspecified orientation request into
 * SCREEN_ORIENTATION_LOCKED, which holds whatever rotation is current.
 */
package com.privirio.scancode.dataclass

import android.app.Activity
import android.content.pm.ActivityInfo

object RotationHelper {
    /** Keeps the screen in the orientation it was opened in, unless the activity asks for one. */
    fun lockCurrentOrientationIfNeeded(activity: Activity) {
        if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        }
    }
}
