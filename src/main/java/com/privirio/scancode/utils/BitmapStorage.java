package com.privirio.scancode.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.privirio.scancode.appbar.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapStorage {
    public static final BitmapStorage instance = new BitmapStorage();
    /**
     * Static, so every caller of the singleton shares one value.
     */
    private static int historyTabToOpen;

    private BitmapStorage() {
    }

    // Falls back to the external storage root when the album folder can't be created.
    public final File getAlbumDirectory(String albumName) {

        // Can be null; the external storage root is then used instead.
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (storageDir != null) {
            File file = new File(storageDir, albumName);
            if (file.isDirectory()) {
                return file;
            } else {
                if (file.isFile()) {
                    file.delete();
                }

                // If mkdirs fails, the bitmap goes to the external storage root instead.
                if (!file.mkdirs()) {
                    file = Environment.getExternalStorageDirectory();
                }

                return file;
            }
        } else {
            return Environment.getExternalStorageDirectory();
        }

    }

    public final int getHistoryTabToOpen() {
        return historyTabToOpen;
    }

    /**
     * Writes WEBP at quality 100, overwriting any file of the same name; a null bitmap leaves an
     * empty file. A failed write throws to the caller, with the stream closed.
     */
    public final String saveBitmap(String fileName, Bitmap bitmap, String albumName) throws IOException {
        File dir = getAlbumDirectory(albumName);
        File file = new File(dir.getAbsolutePath(), fileName);
        DebugLog.log("Directory Name: " + dir.getAbsolutePath());
        DebugLog.log("saveBitmap:: bitName " + file);

        file.createNewFile();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.WEBP, 100, stream);
            }

            stream.flush();
        }

        return file.getAbsolutePath();
    }

    public final void setHistoryTabToOpen(int value) {
        historyTabToOpen = value;
    }

    public final void ignoreValue(int value) {
    }
}
