/*
 * Checks the Converters pairs that store history fields. Each encoder and its decoder must pass
 * null through unchanged. Result points, a barcode format and a bitmap must come back equal after
 * encoding and decoding.
 */
package com.privirio.scancode.data

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.privirio.scancode.dataclass.Converters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConvertersTest {
    @Test
    fun nullStaysNullBothWays() {
        assertNull(Converters.encodeImage(null))
        assertNull(Converters.decodeImage(null))
        assertNull(Converters.fromResultPoints(null))
        assertNull(Converters.convertResultPointFromJson(null))
        assertNull(Converters.fromBarcodeFormat(null))
        assertNull(Converters.fromText(null))
    }

    @Test
    fun valuesSurviveTheRoundTrip() {
        // A null entry in the point array must stay null at the same index rather than be dropped,
        // so the decoded array keeps its length and order.
        val points = Converters.convertResultPointFromJson(
            Converters.fromResultPoints(arrayOf(ResultPoint(1.25f, 2f), null))
        )!!
        // 1.25 and 2 are exact in binary floating point, so comparing them with plain equality
        // after the round trip is sound.
        assertEquals(1.25f to 2f, points[0]!!.x to points[0]!!.y)
        assertNull(points[1])

        assertEquals(BarcodeFormat.PDF_417, Converters.fromText(Converters.fromBarcodeFormat(BarcodeFormat.PDF_417)))

        // A single red pixel at x 3, y 1 on a 5 by 2 image checks both the size and that pixels
        // keep their place.
        val image = Bitmap.createBitmap(5, 2, Bitmap.Config.ARGB_8888).apply { setPixel(3, 1, Color.RED) }
        val decoded = Converters.decodeImage(Converters.encodeImage(image))!!
        assertEquals(5 to 2, decoded.width to decoded.height)
        assertEquals(Color.RED, decoded.getPixel(3, 1))
    }
}
