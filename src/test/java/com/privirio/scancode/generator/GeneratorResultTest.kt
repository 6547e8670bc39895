/*
 * Tests how GeneratorResultActivity draws and saves a code and how ShowGeneratorResultActivity
 * reads it back. Result screens are built from an intent carrying CODE and FORMAT. The image they
 * show is decoded with the ZXing MultiFormatReader, so checks compare decoded text and barcode
 * format rather than pixels. The save helper grants storage permission, clicks save, checks the
 * hand-off to the history screen's generated tab and returns the one Code-N.webp file in the
 * album. The other tests decode that file, reopen it, or block every file name to force a failed
 * save.
 */
package com.privirio.scancode.generator

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.privirio.scancode.R
import com.privirio.scancode.ui.activities.generator.BarcodeGenerateActivity
import com.privirio.scancode.ui.activities.generator.GeneratorResultActivity
import com.privirio.scancode.ui.activities.generator.ShowGeneratorResultActivity
import com.privirio.scancode.ui.fragments.history.HistoryActivity
import com.privirio.scancode.utils.BitmapStorage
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
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Drawing and saving a generated code. */
@RunWith(RobolectricTestRunner::class)
class GeneratorResultTest {

    /**
     * Builds and sets up the result screen from any intent, including one that a generator screen
     * started.
     */
    private fun result(intent: Intent) = Robolectric.buildActivity(GeneratorResultActivity::class.java, intent).setup().get()

    private fun result(code: String, format: Int) = result(
        Intent(RuntimeEnvironment.getApplication(), GeneratorResultActivity::class.java).putExtra("CODE", code).putExtra("FORMAT", format))

    /**
     * Copies the bitmap into an ARGB int array, which RGBLuminanceSource turns into luminance.
     * HybridBinarizer then thresholds it, and MultiFormatReader tries every supported format; it
     * throws NotFoundException when it finds no code, which fails the test.
     */
    private fun decode(bitmap: Bitmap): Result {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
    }

    /**
     * Reads the bitmap out of the resultImage view; the cast throws if the view holds any other
     * kind of drawable.
     */
    private fun shownCode(activity: GeneratorResultActivity) =
        decode((activity.findViewById<ImageView>(R.id.resultImage).drawable as BitmapDrawable).bitmap)

    @Test
    fun resultScreenDrawsTheCodeInTheChosenFormat() {
        // Format number 10 must be drawn as Aztec, as the decoded barcodeFormat shows.
        val decoded = shownCode(result("geo:47.37,8.54", 10))
        assertEquals("geo:47.37,8.54", decoded.text)
        assertEquals(BarcodeFormat.AZTEC, decoded.barcodeFormat)
    }

    @Test
    fun upcALabelProducesAUpcACode() {
        val barcode = Robolectric.buildActivity(BarcodeGenerateActivity::class.java).setup().get()
        val spinner = barcode.findViewById<Spinner>(R.id.spinner)
        // The spinner position is found by its label rather than a fixed index. Idling the main
        // looper afterwards delivers the posted selection callback before the generate click.
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == "UPC_A" }, false)
        shadowOf(Looper.getMainLooper()).idle()
        // A valid twelve-digit UPC-A value. The odd-position digits 0,6,0,2,1,5 sum to 14, and 14
        // times 3 is 42; adding the even-position digits 3,0,0,9,4 (16) gives 58, so the check
        // digit is 2, the last digit.
        barcode.findViewById<EditText>(R.id.tfBarcode).setText("036000291452")
        barcode.findViewById<android.view.View>(R.id.generate_text).performClick()
        // The intent the barcode screen started is fed straight into a result screen, so the
        // format chosen in the spinner is checked end to end.
        val decoded = shownCode(result(shadowOf(barcode).nextStartedActivity))
        assertEquals(BarcodeFormat.UPC_A, decoded.barcodeFormat)
        assertEquals("036000291452", decoded.text)
    }

    private fun save(code: String): File {
        // The write storage permission is granted before the screen is built, so the save path
        // runs with it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = result(code, 9)
        activity.findViewById<android.view.View>(R.id.btnSave).performClick()
        val history = shadowOf(activity).nextStartedActivity
        assertEquals(HistoryActivity::class.java.name, history.component!!.className)
        // historyTabToOpen set to 1 makes the history screen open on its generated tab, as the
        // history tests check.
        assertEquals(1, BitmapStorage.instance.historyTabToOpen)
        assertTrue(activity.isFinishing)
        val album = BitmapStorage.instance.getAlbumDirectory("/SmartScanQR/")
        // single fails unless exactly one file named Code-<digits>.webp is in the album.
        return album.listFiles()!!.single { it.name.matches(Regex("Code-[0-9]+\\.webp")) }
    }

    @Test
    fun saveWritesTheCodeIntoPicturesAndOpensHistory() {
        val file = save("hello saved")
        // The file must sit in the Pictures album folder that getAlbumDirectory resolves.
        assertTrue(file.path, file.parentFile!!.path.endsWith("Pictures/SmartScanQR"))
        assertEquals("hello saved", decode(android.graphics.BitmapFactory.decodeFile(file.path)).text)
    }

    @Test
    fun savedCodeIsShownWithItsDecodedText() {
        val file = save("shown again")
        val intent = Intent(RuntimeEnvironment.getApplication(), ShowGeneratorResultActivity::class.java)
            .putExtra("FILE_TO_SHOW", file.path).putExtra("FILE_NAME", file.name)
        val show = Robolectric.buildActivity(ShowGeneratorResultActivity::class.java, intent).setup().get()
        // The show screen must decode the saved image from FILE_TO_SHOW and put its text into the
        // result view.
        assertEquals("shown again", show.findViewById<TextView>(R.id.result).text.toString())
    }

    @Test
    fun aFailedSaveStaysOnTheResultAndSaysSo() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Every name the screen can pick is taken by a folder, so the write fails.
        val album = BitmapStorage.instance.getAlbumDirectory("/SmartScanQR/")
        // Directories named Code-1.webp through Code-999.webp stand where the image files would
        // go, so opening any of those names for writing fails.
        for (n in 1..999) File(album, "Code-$n.webp").mkdir()
        val activity = result("not saved", 9)
        activity.findViewById<android.view.View>(R.id.btnSave).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
        assertEquals(activity.getString(R.string.toast_save_failed), ShadowToast.getTextOfLatestToast())
    }
}
