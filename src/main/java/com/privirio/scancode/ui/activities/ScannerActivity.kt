/*
 * Runs a one-shot camera scan and turns the decoded code into a shown result. onCreate sets up the
 * camera and the decoder from stored settings and starts a single decode. The library calls
 * callback once, which leads to handleResult, then takeResult, then showResult. Settings are read
 * afresh at each step, so a change made elsewhere applies to the next scan. Once a result fragment
 * sits in result_container, the camera view is paused and hidden, and that state is restored by
 * checking for the fragment.
 */
package com.privirio.scancode.ui.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.zxing.Result
import com.google.zxing.client.result.ResultParser
import com.google.zxing.client.result.TextParsedResult
import com.google.zxing.client.result.URIParsedResult
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.journeyapps.barcodescanner.camera.CameraSettings
import com.privirio.scancode.R
import com.privirio.scancode.ads.BarcodeBitmaps
import com.privirio.scancode.database.HistoryRepository
import com.privirio.scancode.dataclass.HistoryItem
import com.privirio.scancode.dataclass.SupportedBarcodeFormats
import com.privirio.scancode.settings.ContextExtensionsKt.getCameraSettings
import com.privirio.scancode.settings.ContextExtensionsKt.getSettings
import com.privirio.scancode.ui.result.ResultFragment
import com.privirio.scancode.ui.result.ResultTextFragment

/**
 * The camera scanner: decodes one code with the stored camera and the formats switched on, applies
 * the scan settings and shows the result.
 */
class ScannerActivity : AppCompatActivity() {

    private lateinit var barcodeView: DecoratedBarcodeView

    /** Called by the barcode view with the decoded code. */
    val callback = BarcodeCallback { barcodeResult -> handleResult(barcodeResult.result) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scanner)
        barcodeView = findViewById(R.id.barcode_view)
        val settings = getSettings(this)

        // This CameraSettings belongs to the barcode library; it is not the app's stored camera
        // choice read through getCameraSettings.
        val cameraSettings = CameraSettings()
        cameraSettings.requestedCameraId = cameraIdFacing(
            if (getCameraSettings(this).isBackCamera) Camera.CameraInfo.CAMERA_FACING_BACK
            else Camera.CameraInfo.CAMERA_FACING_FRONT
        )
        cameraSettings.isAutoFocusEnabled = settings.simpleAutoFocus
        barcodeView.cameraSettings = cameraSettings
        // Formats that are switched off are left out of the decoder factory, so the camera does
        // not report them.
        barcodeView.decoderFactory =
            DefaultDecoderFactory(SupportedBarcodeFormats.FORMATS.filter { settings.isFormatSelected(it) })

        // The cast assumes a ResultFragment is in result_container. Only showResultViews makes the
        // button visible, and it runs when such a fragment is restored or about to be committed.
        findViewById<View>(R.id.button_result_action).setOnClickListener {
            (supportFragmentManager.findFragmentById(R.id.result_container) as ResultFragment).showActionDialog(this)
        }
        // A result fragment restored with the activity keeps the result screen.
        if (supportFragmentManager.findFragmentById(R.id.result_container) != null) {
            showResultViews()
        } else {
            // decodeSingle delivers one result and then stops decoding. A new scan needs another
            // call, as the confirm dialog's cancel button makes.
            barcodeView.decodeSingle(callback)
        }
    }

    override fun onResume() {
        super.onResume()
        // The camera runs only while the scanner is shown.
        if (barcodeView.visibility == View.VISIBLE) {
            barcodeView.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        // Releases the camera whenever the activity leaves the foreground, whether or not the
        // scanner is visible.
        barcodeView.pause()
    }

    /** The id of the first camera facing [facing]; -1 (the library's default camera) if none does. */
    private fun cameraIdFacing(facing: Int): Int {
        val info = Camera.CameraInfo()
        // getCameraInfo fills the shared info object for each id in turn. With a back camera at 0
        // and a front camera at 1, asking for the front returns 1.
        return (0 until Camera.getNumberOfCameras()).firstOrNull { id ->
            Camera.getCameraInfo(id, info)
            info.facing == facing
        } ?: -1
    }

    /** Takes a decoded code: asks first when scans are confirmed manually. */
    private fun handleResult(result: Result) {
        val settings = getSettings(this)
        if (settings.vibrate) {
            // vibrate(long) buzzes for 200 ms on every API level; the newer VibrationEffect call
            // needs API 26.
            @Suppress("DEPRECATION")
            (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(200)
        }
        if (settings.confirmScansManually) {
            // The dialog cannot be cancelled, so the user must choose OK or Cancel. A dismissal by
            // back or by an outside tap would otherwise leave the camera with no decode running.
            AlertDialog.Builder(this)
                .setTitle(R.string.scanner_confirm_title)
                .setMessage(result.text)
                .setPositiveButton(android.R.string.ok) { _, _ -> takeResult(result) }
                .setNegativeButton(android.R.string.cancel) { _, _ -> barcodeView.decodeSingle(callback) }
                .setCancelable(false)
                .show()
        } else {
            takeResult(result)
        }
    }

    private fun takeResult(result: Result) {
        val settings = getSettings(this)
        if (settings.copyToClipboard) {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), result.text))
        }
        if (settings.saveScannedBarcodesToHistory) {
            val item = HistoryItem(result)
            // The stored image is re-encoded from the decoded text and format, not taken from the
            // camera.
            item.image = try {
                BarcodeBitmaps.encodeWithErrorCorrection(result.text, result.barcodeFormat, null, result.resultMetadata)
            } catch (e: IllegalArgumentException) {
                // No encoder for this format (or its error-correction level): stored without an image.
                null
            }
            HistoryRepository.getInstance(this).insert(item)
        }
        val parsedResult = ResultParser.parseResult(result)
        // Only URI results are opened. The result screen is still built underneath, so coming back
        // shows it.
        if (settings.openLinksAutomatically && parsedResult is URIParsedResult) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(parsedResult.uri)))
        }
        // Any result that is not plain text, a URI included, is shown as plain text of the raw
        // decoded string.
        showResult(parsedResult as? TextParsedResult ?: TextParsedResult(result.text, null))
    }

    private fun showResult(textResult: TextParsedResult) {
        // The views are switched first: the camera is paused before the fragment commit, which
        // runs later.
        showResultViews()
        supportFragmentManager.beginTransaction()
            .replace(R.id.result_container, ResultFragment.withResult(ResultTextFragment(), textResult))
            .commit()
    }

    /** Hides the camera and shows the result's action. */
    private fun showResultViews() {
        barcodeView.pause()
        barcodeView.visibility = View.GONE
        findViewById<View>(R.id.button_result_action).visibility = View.VISIBLE
    }
}
