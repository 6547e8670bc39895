/*
 * Builds its content in code, as one padded text view rather than from a layout.
 */
package com.privirio.scancode.ui.activities

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.privirio.scancode.R

/**
 * Shows the app's name and version.
 */
class AboutDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // versionName is read from the installed package, as set at build time.
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        val text = TextView(context)
        // Converts 24dp to pixels by screen density; a density of 2.0 gives 48px on each side.
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.text = context.getString(R.string.app_name) + "\n" + context.getString(R.string.about_version, version)
        setContentView(text)
    }
}
