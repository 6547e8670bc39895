/*
 * Tests the main screen's scan-from-gallery flow and the web search offered on its result, using
 * Robolectric's native graphics so bitmaps really encode and decode. pick clicks the gallery
 * entry, answers the pending ACTION_PICK with a PNG written to the cache dir, and returns the
 * dialog the screen then shows. scanAndSearch registers a browser for web searches and https
 * views, sets the search engine in settings, presses the dialog's search button and returns the
 * intent started. The engine setting decides between an ACTION_WEB_SEARCH, an https URL built from
 * a template, and a dialog for choosing an engine.
 */
package com.privirio.scancode.main

import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.privirio.scancode.R
import com.privirio.scancode.dataclass.SearchEngine
import com.privirio.scancode.settings.ContextExtensionsKt.getSettings
import com.privirio.scancode.start.AppStart
import com.privirio.scancode.ui.activities.MainActivity
import com.privirio.scancode.ui.result.search.SearchEngineDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream

/** "Scan from gallery" decodes the picked image; the result dialog searches the web. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryScanSearchTest {
    /**
     * The text holds a space, an ampersand and a hash, so the expected URLs check the
     * percent-encoding: space becomes %20, & becomes %26 and # becomes %23.
     */
    private val text = "milk & eggs #2"
    /**
     * Built with each test object, so every test gets a fresh main screen.
     */
    private val main = AppStart.launch() as MainActivity

    /** A picture with the QR code of [text] and, beside it, a dark block of other content. */
    private fun qrBitmap(): Bitmap {
        // The 300 by 300 code is drawn at offset 180,50 on a 500 by 400 white canvas, so it spans
        // x 180 to 479 and y 50 to 349. The black 60 by 40 block at 20,20 lies left of the code,
        // so the decoder must find the code beside other content.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val bitmap = Bitmap.createBitmap(500, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        for (x in 0 until 300) for (y in 0 until 300) if (matrix[x, y]) bitmap.setPixel(x + 180, y + 50, Color.BLACK)
        for (x in 20 until 80) for (y in 20 until 60) bitmap.setPixel(x, y, Color.BLACK)
        return bitmap
    }

    /** Taps "Scan from gallery" and answers the picker with [bitmap]; returns the dialog shown. */
    private fun pick(bitmap: Bitmap): AlertDialog {
        main.findViewById<View>(R.id.labelInformation).performClick()
        // The pick request is read back from the shadow so that receiveResult can answer it the
        // way the system picker would.
        val pickIntent = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pickIntent.intent.action)
        val file = File(main.cacheDir, "picked.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The result carries a file Uri to the PNG, so the screen decodes the image from disk.
        shadowOf(main).receiveResult(pickIntent.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun scanAndSearch(engine: SearchEngine): Intent? {
        // A browser that handles web searches and https pages.
        val browser = ComponentName("com.example.browser", "com.example.browser.Browser")
        // The browser is registered for both filters, so the search and view intents resolve to an
        // activity in the test's package manager.
        shadowOf(main.packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_WEB_SEARCH).apply { addCategory(Intent.CATEGORY_DEFAULT) })
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https")
            })
        }
        // The engine is stored in settings before the scan, so the search reads it when the button
        // is pressed.
        getSettings(main).searchEngine = engine
        pick(qrBitmap()).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun galleryImageWithQrShowsScanResult() {
        // The dialog's views must show the title, the decoded text and the search label together.
        val texts = AppStart.textsOf(pick(qrBitmap()).window!!.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Scan Result", text, "Search on Internet")))
    }

    @Test
    fun galleryImageWithoutCodeShowsScanError() {
        val blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        // A white image with no code must produce the error dialog instead.
        assertTrue(AppStart.textsOf(pick(blank).window!!.decorView).contains("Scan Error"))
    }

    @Test
    fun searchWithEngineNoneSendsWebSearch() {
        val intent = scanAndSearch(SearchEngine.NONE)!!
        assertEquals(Intent.ACTION_WEB_SEARCH, intent.action)
        assertEquals(text, intent.getStringExtra("query"))
    }

    @Test
    fun searchWithOneEngineOpensItsUrl() {
        val intent = scanAndSearch(SearchEngine.DUCK_DUCK_GO)!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The scanned text is appended, percent-encoded, to the engine's templateUrl.
        assertEquals(SearchEngine.DUCK_DUCK_GO.templateUrl + "milk%20%26%20eggs%20%232", intent.dataString)
    }

    @Test
    fun searchAskingEveryTimeShowsEngineDialog() {
        scanAndSearch(SearchEngine.ASK_EVERY_TIME)
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<SearchEngineDialog>().single()
        val list = (dialog.dialog as AlertDialog).listView
        // performItemClick needs a row view, so one is made from the adapter; position 1 must be
        // the BING entry.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        assertEquals(SearchEngine.BING.templateUrl + "milk%20%26%20eggs%20%232", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun searchBeforeAnyScanShowsToast() {
        // No screen reaches the search before a scan; the search is called as the result dialog would.
        MainActivity::class.java.getDeclaredMethod("searchScannedText").apply { isAccessible = true }.invoke(main)
        assertEquals(main.getString(R.string.error_scan_first), ShadowToast.getTextOfLatestToast())
    }
}
