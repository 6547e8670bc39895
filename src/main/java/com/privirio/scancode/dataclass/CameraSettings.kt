/*
 * Stores whether the scanner uses the back or the front camera, in a private preferences file
 * separate from Settings.
 */
package com.privirio.scancode.dataclass

import android.content.Context

/** The stored camera choice: the back camera unless the front one was chosen. */
class CameraSettings(context: Context) {
    private val preferences = context.applicationContext.getSharedPreferences("camera_settings", Context.MODE_PRIVATE)

    var isBackCamera: Boolean
        get() = preferences.getBoolean("back_camera", true)
        set(value) = preferences.edit().putBoolean("back_camera", value).apply()
}
