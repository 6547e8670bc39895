/*
 * Fixes which ZXing formats the app offers. ScannerActivity passes the ones switched on to its
 * decoder, so a format left off this list is never decoded, whatever is stored for it.
 */
package com.privirio.scancode.dataclass

import com.google.zxing.BarcodeFormat

/** The formats the scanner decodes. */
object SupportedBarcodeFormats {
    val FORMATS: List<BarcodeFormat> = listOf(
        BarcodeFormat.AZTEC,
        BarcodeFormat.QR_CODE,
        BarcodeFormat.DATA_MATRIX,
        BarcodeFormat.UPC_A,
        BarcodeFormat.CODABAR,
        BarcodeFormat.CODE_39,
        BarcodeFormat.CODE_93,
        BarcodeFormat.CODE_128,
        BarcodeFormat.EAN_8,
        BarcodeFormat.EAN_13,
        BarcodeFormat.MAXICODE,
        BarcodeFormat.ITF,
        BarcodeFormat.PDF_417,
        BarcodeFormat.RSS_14,
        BarcodeFormat.RSS_EXPANDED,
        BarcodeFormat.UPC_EAN_EXTENSION
    )
}
