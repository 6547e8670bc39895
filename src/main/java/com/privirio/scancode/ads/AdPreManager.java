/*
 * Stores whether ads are removed as one boolean under "remove_ads" in the default shared
 * preferences. It reads false until it is set, and the setter writes with apply, so the change
 * reaches disk later.
 */
package com.privirio.scancode.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AdPreManager {
    private static AdPreManager instance;
    private String removeAdsKey = "remove_ads";
    private SharedPreferences prefs;
    public AdPreManager(Context c){
        prefs = PreferenceManager.getDefaultSharedPreferences(c);
    }
    /**
     * Builds the instance on the first call only; later calls return it and ignore their context.
     */
    public static AdPreManager getInstance(Context context){
        if(instance == null){
            instance = new AdPreManager(context);
        }
        return instance;
    }

    public boolean isRemoveAdsEnabled(){
        return prefs.getBoolean(removeAdsKey, false);
    }

    public void setRemoveAdsEnabled(boolean enabled) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(removeAdsKey, enabled).apply();
    }
}
