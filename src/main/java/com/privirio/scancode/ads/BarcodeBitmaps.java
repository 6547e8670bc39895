package com.privirio.scancode.ads;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class BarcodeBitmaps {

    /**
     * Returns null when encoding fails. The bitmap size comes from the matrix, not from the
     * 100x100 request.
     */
    public static Bitmap encodeBitmap(String contents, BarcodeFormat format, Map<EncodeHintType, ?> hints) {
        try {
            // Encode the contents into a BitMatrix
            BitMatrix matrix = new MultiFormatWriter().encode(contents, format, 100, 100, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();

            // Convert the BitMatrix to a Bitmap
            int[] pixelsArray = new int[width * height];

            for (int yCoord = 0; yCoord < height; yCoord++) {
                // Pixels are stored row by row: with width 100, pixel (3, 2) is at index 2*100+3 =
                // 203.
                int rowOffset = yCoord * width;
                for (int xCoord = 0; xCoord < width; xCoord++) {
                    // Set pixel colors based on BitMatrix values (black for true, white for false)
                    pixelsArray[rowOffset + xCoord] = matrix.get(xCoord, yCoord) ? Color.BLACK : Color.WHITE;
                }
            }

            // Create a Bitmap from the pixel array
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixelsArray, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            return null;
        }

    }

    /**
     * The error correction level is chosen in this order: the caller's hint, then the level from
     * the scan metadata, then L for a QR code. A map passed in by the caller is changed in place.
     */
    public static Bitmap encodeWithErrorCorrection(String contents, BarcodeFormat format, Map<EncodeHintType, Object> hints, Map<ResultMetadataType, Object> resultMetadata){
        if (hints == null) {
            hints = new EnumMap<>(EncodeHintType.class);
        }
        if (!hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
            if (resultMetadata != null && resultMetadata.containsKey(ResultMetadataType.ERROR_CORRECTION_LEVEL)) {
                Object correctionLevel = resultMetadata.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
                if (correctionLevel != null) {
                    hints.put(EncodeHintType.ERROR_CORRECTION, correctionLevel);
                }
            }
        }
        if (format == BarcodeFormat.QR_CODE && !hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
            // The level is stored by name, so the fallback value is the string "L", not the enum.
            // It is a QR level; the other writers read their own forms and keep their defaults.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L.name());
        }
        return encodeBitmap(contents, format, hints);
    }
}
