/*
 * Checks what ScannerActivity does with camera settings and with decoded barcodes. Settings are
 * written before the activity is built. Results are pushed straight into its decode callback as
 * real ZXing results, made by encoding text into a QR bit matrix and decoding it back. Outcomes
 * are read from the shown text, the shadow clipboard and vibrator, the next started activity and
 * the Histories table. The table is polled because the repository's insert is queued.
 */
package com.privirio.scancode.scanner

import android.Manifest
import android.app.Application
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.hardware.Camera
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.oned.Code128Writer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.QRCodeWriter
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.privirio.scancode.R
import com.privirio.scancode.database.AppDatabase
import com.privirio.scancode.settings.ContextExtensionsKt.getCameraSettings
import com.privirio.scancode.settings.ContextExtensionsKt.getSettings
import com.privirio.scancode.ui.activities.ScannerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ScannerActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val clipboard get() = app.getSystemService(ClipboardManager::class.java)
    private val vibrator get() = shadowOf(app.getSystemService(Vibrator::class.java))

    @Before
    fun grantCamera() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    private fun scanner() = Robolectric.buildActivity(ScannerActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * One flag sets history, clipboard, auto-open and vibration together, so a single test checks
     * all four outcomes. Manual confirmation is chosen separately.
     */
    private fun scanSettings(on: Boolean, confirm: Boolean) = getSettings(app).run {
        saveScannedBarcodesToHistory = on
        copyToClipboard = on
        openLinksAutomatically = on
        vibrate = on
        confirmScansManually = confirm
    }

    /**
     * Renders a bit matrix as pixels row by row: index i is column i % width of row i / width. In
     * a 200-wide matrix, index 401 is column 1 of row 2.
     */
    private fun luminance(m: BitMatrix) = RGBLuminanceSource(m.width, m.height,
        IntArray(m.width * m.height) { if (m.get(it % m.width, it / m.width)) Color.BLACK else Color.WHITE })

    /**
     * Round-trips the text through a 200 by 200 QR code. The callback therefore gets a Result with
     * real points and format, as a live scan would.
     */
    private fun qrResult(text: String): Result = QRCodeReader().decode(
        BinaryBitmap(HybridBinarizer(luminance(QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)))))

    /** Whether each stored scan of [text] has an image; waits for the repository's queued insert. */
    private fun storedScans(text: String, expected: Int): List<Boolean> {
        // Reads Room's database directly instead of going through the repository, so no LiveData
        // delivery is needed.
        val db = AppDatabase.getInstance(app).openHelper.readableDatabase
        // Makes up to 50 tries 50 ms apart, about 2.5 seconds, before giving up with an empty
        // list. With expected 0, the first query returns at once, whatever it found.
        repeat(50) {
            val rows = db.query("SELECT image IS NOT NULL FROM Histories WHERE text = ?", arrayOf(text))
                .use { c -> List(c.count) { c.moveToNext(); c.getInt(0) == 1 } }
            if (rows.size >= expected) return rows
            Thread.sleep(50)
        }
        return emptyList()
    }

    private fun shownText(activity: ScannerActivity) =
        activity.findViewById<TextView>(R.id.result_field_text)?.text?.toString()

    @Test
    fun scannerUsesChosenCameraFocusAndFormats() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        getCameraSettings(app).isBackCamera = false
        getSettings(app).simpleAutoFocus = false
        getSettings(app).setFormatSelected(BarcodeFormat.QR_CODE, false)
        getSettings(app).setFormatSelected(BarcodeFormat.CODE_128, true)

        val view = scanner().findViewById<DecoratedBarcodeView>(R.id.barcode_view)

        // Id 1 is the front camera added above, chosen because isBackCamera was turned off.
        assertEquals(1, view.cameraSettings.requestedCameraId)
        assertFalse(view.cameraSettings.isAutoFocusEnabled)
        // The decoder honours only the formats selected in settings. QR was turned off, so the QR
        // image decodes to null. Code 128 was turned on, so its image decodes to its text.
        val decoder = view.decoderFactory.createDecoder(emptyMap<DecodeHintType, Any>())
        assertNull(decoder.decode(luminance(QRCodeWriter().encode("off", BarcodeFormat.QR_CODE, 200, 200))))
        assertEquals("on", decoder.decode(luminance(Code128Writer().encode("on", BarcodeFormat.CODE_128, 300, 80)))?.text)
    }

    @Test
    fun scanWithSettingsOnIsSavedCopiedOpenedAndShown() {
        val url = "https://example.com/on"
        scanSettings(on = true, confirm = false)
        val activity = scanner()

        activity.callbackResult(url)

        assertEquals(url, shownText(activity))
        assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text)
        assertTrue(vibrator.isVibrating)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to url, opened.action to opened.dataString)
        assertEquals(listOf(true), storedScans(url, 1))
        // The result's action searches the web for the text.
        activity.findViewById<View>(R.id.button_result_action).performClick()
        // The started intent carries the search intent in EXTRA_INTENT. The query is the scanned
        // URL percent-encoded, with ':' as %3A and '/' as %2F.
        val search = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_VIEW to "https://duckduckgo.com/?q=https%3A%2F%2Fexample.com%2Fon", search.action to search.dataString)
    }

    @Test
    fun confirmedScanWithSettingsOffIsOnlyShown() {
        val url = "https://example.com/off"
        scanSettings(on = false, confirm = true)
        val activity = scanner()

        activity.callbackResult(url)
        // With manual confirmation on, nothing is shown until the dialog's positive button is
        // pressed.
        assertNull(shownText(activity))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        assertEquals(url, shownText(activity))
        assertFalse(clipboard.hasPrimaryClip())
        assertFalse(vibrator.isVibrating)
        assertNull(shadowOf(activity).nextStartedActivity)
        // With expected 0, storedScans returns after its first query, so this checks that no row
        // exists at that moment.
        assertEquals(emptyList<Boolean>(), storedScans(url, 0))
    }

    @Test
    fun aztecScanIsStoredWithItsImage() {
        scanSettings(on = true, confirm = false)
        // The Result has no bytes or points, and the BarcodeResult has no source data. The stored
        // row is still expected to have an image.
        scanner().callback.barcodeResult(BarcodeResult(Result("aztec scan", null, null, BarcodeFormat.AZTEC), null))
        idle()
        assertEquals(listOf(true), storedScans("aztec scan", 1))
    }

    /** Hands a decoded QR code of [text] to the scanner's decode callback. */
    private fun ScannerActivity.callbackResult(text: String) {
        // Idling afterwards lets posted UI work, such as showing the text or a dialog, finish
        // before the assertions.
        callback.barcodeResult(BarcodeResult(qrResult(text), null))
        idle()
    }
}
