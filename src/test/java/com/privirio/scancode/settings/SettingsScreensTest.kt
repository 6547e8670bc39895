/*
 * Exercises the Settings screen and each screen it opens, checking both the stored setting and how
 * the screen shows it. Screens are reached as a user would: a Settings row is clicked, its started
 * intent is checked for the expected class, and that same intent builds the next activity.
 * Settings, the remove-ads flag, night mode and the history database outlive a test. Tests that
 * change premium or the theme therefore undo it in finally, and the history test waits on LiveData
 * instead of assuming the database work is done.
 */
package com.privirio.scancode.settings

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.privirio.scancode.R
import com.privirio.scancode.ads.AdPreManager
import com.privirio.scancode.database.HistoryRepository
import com.privirio.scancode.dataclass.HistoryItem
import com.privirio.scancode.dataclass.SearchEngine
import com.privirio.scancode.dataclass.SupportedBarcodeFormats
import com.privirio.scancode.settings.ContextExtensionsKt.getCameraSettings
import com.privirio.scancode.settings.ContextExtensionsKt.getSettings
import com.privirio.scancode.start.AppStart
import com.privirio.scancode.ui.activities.SettingsActivity_
import com.privirio.scancode.ui.activities.camera.ChooseCameraActivity
import com.privirio.scancode.ui.activities.formats.SupportedFormatsActivity
import com.privirio.scancode.ui.activities.permissions.AllPermissionsActivity
import com.privirio.scancode.ui.activities.search.ChooseSearchEngineActivity
import com.privirio.scancode.ui.activities.theme.ChooseThemeActivity
import com.privirio.scancode.ui.custom_views.SettingsButton
import com.privirio.scancode.ui.custom_views.SettingsRadioButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.lang.ref.WeakReference

/** Settings and the screens it opens, started as the app starts them. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun openSettings(): SettingsActivity_ =
        Robolectric.buildActivity(SettingsActivity_::class.java).setup().get()

    /** Taps a row of Settings and starts the screen it asked for. */
    private fun <T : Activity> openFromSettings(rowId: Int, type: Class<T>): T {
        val settings = openSettings()
        settings.findViewById<View>(rowId).performClick()
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        // Passing the captured intent keeps any extras the Settings row put in it.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun Activity.radio(id: Int) = findViewById<SettingsRadioButton>(id)

    @Test
    fun switchesAreStoredAndShownAgainColourInversionIsProOnly() {
        val settings = openSettings()
        // Vibrate is a plain switch and is stored. The colour inversion switch only shows the
        // pro-only toast and stays off.
        settings.findViewById<View>(R.id.button_vibrate).performClick()
        settings.findViewById<View>(R.id.button_inverse_barcode_colors_in_dark_theme).performClick()
        assertEquals(app.getString(R.string.feature_only_works_in_pro_version), ShadowToast.getTextOfLatestToast())
        assertTrue(getSettings(app).vibrate)
        assertFalse(getSettings(app).areBarcodeColorsInversed)

        // A second, fresh Settings activity reads the stored values back. A switch that only
        // changed its own view would fail here.
        val again = openSettings()
        assertTrue(again.findViewById<SettingsButton>(R.id.button_vibrate).isChecked)
        assertFalse(again.findViewById<SettingsButton>(R.id.button_inverse_barcode_colors_in_dark_theme).isChecked)
    }

    @Test
    fun themeIsProOnlyAndTheChosenThemeIsStoredAndApplied() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.button_choose_theme).performClick()
        // Without remove-ads, the theme row only shows a toast and starts nothing.
        assertEquals("Please Buy Pro Version First.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(settings).nextStartedActivity)

        // Turning remove-ads on lets the theme row open its screen. The finally block turns it off
        // and resets night mode, since both outlive the test.
        AdPreManager.getInstance(app).setRemoveAdsEnabled(true)
        try {
            val themes = openFromSettings(R.id.button_choose_theme, ChooseThemeActivity::class.java)
            assertTrue(themes.radio(R.id.button_light_theme).isChecked)
            // Called right before the theme change, so only the theme screen is recreated. The
            // call with no arguments afterwards drops that one as well.
            forgetEarlierActivities(themes)
            themes.findViewById<View>(R.id.button_dark_theme).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, getSettings(app).theme)
            // The choice is both stored in settings and applied globally through
            // AppCompatDelegate.
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            assertFalse(themes.radio(R.id.button_light_theme).isChecked)
            forgetEarlierActivities()
        } finally {
            AdPreManager.getInstance(app).setRemoveAdsEnabled(false)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    /**
     * AppCompat keeps the activities of earlier tests in this JVM registered, and a theme change
     * recreates every registered one: only [current] stays registered.
     */
    private fun forgetEarlierActivities(vararg current: AppCompatActivity) {
        // sActivityDelegates is a private static field, read with null as the receiver. It holds
        // weak references to AppCompat delegates, so reaching it needs reflection and an
        // accessibility override.
        val field = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (field.get(null) as MutableCollection<WeakReference<AppCompatDelegate>>)
            .removeAll { ref -> current.none { it.delegate === ref.get() } }
    }

    @Test
    fun frontCameraChosenIsStored() {
        val cameras = openFromSettings(R.id.button_choose_camera, ChooseCameraActivity::class.java)
        assertTrue(cameras.radio(R.id.button_back_camera).isChecked)
        cameras.findViewById<View>(R.id.button_front_camera).performClick()
        // The camera choice is kept in getCameraSettings, separate from the other settings.
        assertFalse(getCameraSettings(app).isBackCamera)
        assertFalse(cameras.radio(R.id.button_back_camera).isChecked)
    }

    @Test
    fun formatSwitchedOffIsStoredAndShownOff() {
        val formats = openFromSettings(R.id.button_select_supported_formats, SupportedFormatsActivity::class.java)
        val list = formats.findViewById<RecyclerView>(R.id.recycler_view_formats)
        // Position 1 is the second supported format and starts checked. After the tap, only it is
        // off, while position 0 stays on.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView as SettingsButton
        assertTrue(row.isChecked)
        row.performClick()
        assertFalse(getSettings(app).isFormatSelected(SupportedBarcodeFormats.FORMATS[1]))
        assertTrue(getSettings(app).isFormatSelected(SupportedBarcodeFormats.FORMATS[0]))

        // Built without going through Settings, so the list must show the stored choice and not
        // state left from the first screen.
        val again = Robolectric.buildActivity(SupportedFormatsActivity::class.java).setup().get()
        val shown = again.findViewById<RecyclerView>(R.id.recycler_view_formats).findViewHolderForAdapterPosition(1)!!
        assertFalse((shown.itemView as SettingsButton).isChecked)
    }

    @Test
    fun clearHistoryConfirmedEmptiesTheDatabase() {
        val repository = HistoryRepository.getInstance(app)
        // Room holds its invalidation observer weakly: the LiveData is kept referenced till the end.
        val rows = repository.getAll().apply { observeForever { } }
        // Gives Clear history a row to remove. The wait makes sure the row is really in before
        // Settings opens.
        repository.insert(HistoryItem(Result("kept until cleared", null, null, BarcodeFormat.QR_CODE)))
        awaitRows(rows) { it.isNotEmpty() }

        val settings = openSettings()
        settings.findViewById<View>(R.id.button_clear_history).performClick()
        // Lets the click's confirmation dialog be created before it is fetched as the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitRows(rows) { it.isEmpty() }
        assertEquals(app.getString(R.string.history_cleared), ShadowToast.getTextOfLatestToast())
        // The clear-history row ends disabled once the history is empty.
        assertFalse(settings.findViewById<View>(R.id.button_clear_history).isEnabled)
    }

    private fun awaitRows(rows: LiveData<List<HistoryItem>>, condition: (List<HistoryItem>) -> Boolean) {
        // Uses a 10 second deadline checked every 10 ms, idling the main looper each round so
        // Room's LiveData updates get delivered. On timeout, the error lists the texts still
        // present.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // value is null until the first delivery, which counts as not matching.
            if (rows.value?.let(condition) == true) return
            Thread.sleep(10)
        }
        throw AssertionError("history rows never matched: " + rows.value?.map { it.text })
    }

    @Test
    fun searchEngineChoiceIsStored() {
        val engines = openFromSettings(R.id.button_choose_search_engine, ChooseSearchEngineActivity::class.java)
        // No engine is the starting choice. Tapping Qwant stores SearchEngine.QWANT and unchecks
        // none.
        assertTrue(engines.radio(R.id.button_none).isChecked)
        engines.findViewById<View>(R.id.button_qwant).performClick()
        assertEquals(SearchEngine.QWANT, getSettings(app).searchEngine)
        assertFalse(engines.radio(R.id.button_none).isChecked)
    }

    @Test
    fun permissionsScreenOpensAndItsUpArrowReturnsToSettings() {
        val permissions = openFromSettings(R.id.button_permissions, AllPermissionsActivity::class.java)
        assertTrue(AppStart.textsOf(permissions.window.decorView).contains(app.getString(R.string.settings_permission_camera)))
        val toolbar = permissions.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(permissions.isFinishing)
        // Going up finishes this screen and starts Settings explicitly.
        assertEquals(SettingsActivity_::class.java.name, shadowOf(permissions).nextStartedActivity.component!!.className)
    }

    @Test
    fun rateAppOpensTheStoreAndTheVersionIsShown() {
        // The store intent is registered with a resolving activity, so the check-updates tap has
        // something to start. Only its data URI is compared.
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.privirio.scancode"))
        val store = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store"; name = "Store" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(market, store)

        val settings = openSettings()
        // the about dialog shows the manifest's version: both screens show the same
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        // The version row must show the version name from the installed package info.
        assertTrue(AppStart.textsOf(settings.findViewById(R.id.button_app_version)).contains(version))
        settings.findViewById<View>(R.id.button_check_updates).performClick()
        assertEquals(market.data, shadowOf(settings).nextStartedActivity.data)
    }
}
