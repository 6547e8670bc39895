/*
 * Turns HistoryItem's bitmap, result points and barcode format into text columns for Room, and
 * back again.
 */
package com.privirio.scancode.dataclass

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.room.TypeConverter
import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream

/** Room column conversions of HistoryItem's fields; null stays null both ways. */
object Converters {
    /** A bitmap as Base64 text of its PNG. */
    @JvmStatic
    @TypeConverter
    fun encodeImage(image: Bitmap?): String? {
        if (image == null) return null
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality of 100 has no effect and the stored image decodes to the
        // same pixels.
        image.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
    }

    @JvmStatic
    @TypeConverter
    fun decodeImage(text: String?): Bitmap? {
        if (text == null) return null
        // Bad Base64 throws IllegalArgumentException. Bytes that are not an image make
        // decodeByteArray return null.
        val bytes = Base64.decode(text, Base64.NO_WRAP)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /** Points as a JSON array of {"x":..,"y":..}; a missing point (PDF417 gives some) is null. */
    @JvmStatic
    @TypeConverter
    fun fromResultPoints(points: Array<ResultPoint?>?): String? {
        if (points == null) return null
        val array = JSONArray()
        for (point in points) {
            // Floats are widened to double for JSON and narrowed back when read.
            array.put(if (point == null) JSONObject.NULL else JSONObject().put("x", point.x.toDouble()).put("y", point.y.toDouble()))
        }
        return array.toString()
    }

    @JvmStatic
    @TypeConverter
    fun convertResultPointFromJson(json: String?): Array<ResultPoint?>? {
        if (json == null) return null
        val array = JSONArray(json)
        return Array(array.length()) {
            // optJSONObject gives null for a JSONObject.NULL entry, so gaps survive the round
            // trip. For example, [{"x":1.5,"y":2.5},null] becomes a two-element array of
            // ResultPoint(1.5, 2.5) and null.
            array.optJSONObject(it)?.let { point -> ResultPoint(point.getDouble("x").toFloat(), point.getDouble("y").toFloat()) }
        }
    }

    @JvmStatic
    @TypeConverter
    fun fromBarcodeFormat(format: BarcodeFormat?): String? = format?.name

    /**
     * valueOf throws IllegalArgumentException for a stored name that matches no BarcodeFormat
     * constant.
     */
    @JvmStatic
    @TypeConverter
    fun fromText(name: String?): BarcodeFormat? = name?.let { BarcodeFormat.valueOf(it) }
}
