/*
 * Holds the fields of one decoded ZXing Result plus an optional image, in a form Room can store.
 */
package com.privirio.scancode.dataclass

import android.graphics.Bitmap
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.ResultPoint

/** One stored scan, a row of the Histories table. */
@Entity(tableName = "Histories")
class HistoryItem() {
    /**
     * Left at 0 for new items, so Room assigns the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var _id: Int = 0
    var image: Bitmap? = null
    var text: String = ""
    var rawBytes: ByteArray? = null
    var numBits: Int = 0
    var resultPoints: Array<ResultPoint?>? = null
    var format: BarcodeFormat? = null
    var timestamp: Long = 0

    /**
     * Copies everything but the image, which the caller sets when it has one.
     */
    constructor(result: Result) : this() {
        text = result.text
        rawBytes = result.rawBytes
        numBits = result.numBits
        resultPoints = result.resultPoints
        format = result.barcodeFormat
        timestamp = result.timestamp
    }
}
