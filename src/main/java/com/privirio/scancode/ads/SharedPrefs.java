/*
 * Wraps a private shared preferences file for string values, so callers pass only a context and a
 * key; a missing key reads as the empty string.
 */
package com.privirio.scancode.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class SharedPrefs {
    private static String prefsName = "name_on_cake_shared_prefs";

    private static SharedPreferences getPrefs(final Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static String getString(final Context context, final String key) {
        return getPrefs(context).getString(key, "");
    }

    public static void removeValue(final Context context, final String key) {
        // commit writes synchronously, unlike the apply used by putString.
        getPrefs(context).edit().remove(key).commit();
    }

    /**
     * Stores with apply, so the write finishes in the background; below API level 9 the call
     * stores nothing.
     */
    public static void putString(final Context context, final String key, final String value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            getPrefs(context).edit().putString(key, value).apply();
        }
    }
}
