/*
 * Reads and writes the user's switches, theme, search engine and per-format choices in one private
 * preferences file. Every write uses apply, so later reads see the new value at once while the
 * disk write happens in the background. Callers go through getInstance, which returns one shared
 * object per application context.
 */
package com.privirio.scancode.dataclass

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import com.google.zxing.BarcodeFormat

/**
 * The app's stored preferences. A new user gets every supported format switched on and scans
 * saved to history; every other switch starts off and the theme starts light.
 */
class Settings(context: Context) {
    private val appContext: Context = context.applicationContext
    private val preferences = appContext.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /**
     * A missing key reads as false unless a default is passed.
     */
    private fun get(key: String, default: Boolean = false) = preferences.getBoolean(key, default)

    private fun set(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    var areBarcodeColorsInversed: Boolean
        get() = get("inverse_barcode_colors")
        set(value) = set("inverse_barcode_colors", value)

    var openLinksAutomatically: Boolean
        get() = get("open_links_automatically")
        set(value) = set("open_links_automatically", value)

    var copyToClipboard: Boolean
        get() = get("copy_to_clipboard")
        set(value) = set("copy_to_clipboard", value)

    var simpleAutoFocus: Boolean
        get() = get("simple_auto_focus")
        set(value) = set("simple_auto_focus", value)

    var vibrate: Boolean
        get() = get("vibrate")
        set(value) = set("vibrate", value)

    var confirmScansManually: Boolean
        get() = get("confirm_scans_manually")
        set(value) = set("confirm_scans_manually", value)

    var saveScannedBarcodesToHistory: Boolean
        get() = get("save_scanned_barcodes", true)
        set(value) = set("save_scanned_barcodes", value)

    var saveCreatedBarcodesToHistory: Boolean
        get() = get("save_created_barcodes")
        set(value) = set("save_created_barcodes", value)

    var areErrorReportsEnabled: Boolean
        get() = get("error_reports")
        set(value) = set("error_reports", value)

    /** AppCompatDelegate.MODE_NIGHT_NO, MODE_NIGHT_YES or MODE_NIGHT_FOLLOW_SYSTEM. */
    var theme: Int
        get() = preferences.getInt("theme", AppCompatDelegate.MODE_NIGHT_NO)
        set(value) = preferences.edit().putInt("theme", value).apply()

    /** True for the dark theme, and for the system theme while the system is dark. */
    val isDarkTheme: Boolean
        get() = when (theme) {
            AppCompatDelegate.MODE_NIGHT_YES -> true
            // uiMode is masked to its night bits before the comparison. With the system dark, the
            // masked value equals UI_MODE_NIGHT_YES, so the result is true.
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM ->
                appContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            else -> false
        }

    /**
     * A missing key gives NONE. A stored name that matches no constant makes valueOf throw
     * IllegalArgumentException.
     */
    var searchEngine: SearchEngine
        get() = SearchEngine.valueOf(preferences.getString("search_engine", null) ?: SearchEngine.NONE.name)
        set(value) = preferences.edit().putString("search_engine", value.name).apply()

    fun reapplyTheme() {
        // Applies the stored mode process-wide through AppCompatDelegate. Call it after changing
        // theme, since the setter only stores the value.
        AppCompatDelegate.setDefaultNightMode(theme)
    }

    /**
     * Keys are "format_" plus the constant's name, for example format_QR_CODE. A format that was
     * never set reads as selected.
     */
    fun isFormatSelected(format: BarcodeFormat): Boolean = get("format_" + format.name, true)

    fun setFormatSelected(format: BarcodeFormat, isSelected: Boolean) = set("format_" + format.name, isSelected)

    companion object {
        private var instance: Settings? = null

        /** One instance per application (a process has one). */
        @Synchronized
        fun getInstance(context: Context): Settings {
            val current = instance
            // A cached object is reused only while it was built from the same application context;
            // otherwise a new one replaces it.
            if (current != null && current.appContext === context.applicationContext) {
                return current
            }
            return Settings(context).also { instance = it }
        }
    }
}
