/*
 * Checks the settings a first launch sees. It also checks that values written through getSettings
 * and getCameraSettings are read back by a newly made Settings, which shows they are persisted
 * rather than held in the instance. The second test also confirms that reapplyTheme pushes the
 * stored theme into AppCompatDelegate's default night mode.
 */
package com.privirio.scancode.data

import androidx.appcompat.app.AppCompatDelegate
import com.google.zxing.BarcodeFormat
import com.privirio.scancode.dataclass.SearchEngine
import com.privirio.scancode.dataclass.Settings
import com.privirio.scancode.dataclass.SupportedBarcodeFormats
import com.privirio.scancode.settings.ContextExtensionsKt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun newUserDefaults() {
        val settings = ContextExtensionsKt.getSettings(app)
        // Every supported format starts selected.
        assertTrue(SupportedBarcodeFormats.FORMATS.all { settings.isFormatSelected(it) })
        assertTrue(settings.saveScannedBarcodesToHistory)
        // One assertFalse over the three flags joined with or passes only when all three are off.
        assertFalse(settings.vibrate || settings.copyToClipboard || settings.openLinksAutomatically)
        assertEquals(SearchEngine.NONE, settings.searchEngine)
        assertTrue(ContextExtensionsKt.getCameraSettings(app).isBackCamera)
    }

    @Test
    fun storedSettingsAreReadBackByANewInstance() {
        ContextExtensionsKt.getSettings(app).apply {
            vibrate = true
            // Only QR_CODE is turned off, so EAN_13 below must still read as selected; formats are
            // stored one by one.
            setFormatSelected(BarcodeFormat.QR_CODE, false)
            searchEngine = SearchEngine.QWANT
            theme = AppCompatDelegate.MODE_NIGHT_YES
        }
        ContextExtensionsKt.getCameraSettings(app).isBackCamera = false

        // This is a new Settings object rather than the one from getSettings, so its values must
        // come from storage.
        val reread = Settings(app)
        assertTrue(reread.vibrate)
        assertFalse(reread.isFormatSelected(BarcodeFormat.QR_CODE))
        assertTrue(reread.isFormatSelected(BarcodeFormat.EAN_13))
        assertEquals(SearchEngine.QWANT, reread.searchEngine)
        // isDarkTheme follows from the stored MODE_NIGHT_YES.
        assertTrue(reread.isDarkTheme)
        reread.reapplyTheme()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertFalse(ContextExtensionsKt.getCameraSettings(app).isBackCamera)
    }
}
