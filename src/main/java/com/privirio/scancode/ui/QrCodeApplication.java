/*
 * Application start-up: applies the saved theme, starts the mobile ads SDK and Firebase Analytics,
 * and prepares ads. When the network is reachable and ads have not been removed, it stores the ad
 * unit ids from resources in shared preferences, starts loading full-screen ads and creates the
 * app-open manager. When ads are removed, it deletes those stored ids instead. Offline, the stored
 * ids are left untouched.
 */
package com.privirio.scancode.ui;

import android.content.Context;
import android.content.res.Resources;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.privirio.scancode.R;
import com.privirio.scancode.ads.AdPreManager;
import com.privirio.scancode.ads.NetworkChecker;
import com.privirio.scancode.ads.SharedPrefs;
import com.privirio.scancode.ads_handling.AdManager;
import com.privirio.scancode.ads_handling.AppOpenManager;
import com.privirio.scancode.settings.ContextExtensionsKt;

public final class QrCodeApplication extends MultiDexApplication {

    private boolean adsDisabled;

    private final void applyTheme() {
        ContextExtensionsKt.getSettings(this).reapplyTheme();
    }

    private final void prepareStartup() {
    }

    /**
     * Copies each ad id string resource into shared preferences under a fixed key, then asks the
     * shared AdManager to start loading interstitial, preloaded video and rewarded interstitial
     * ads with the application context.
     */
    private final void initAds(Context context) {
        Resources resources = context.getResources();

        SharedPrefs.putString(this, "banner_ad_unit_id", resources.getString(R.string.ad_unit_id_banner));
        SharedPrefs.putString(this, "inter_ad_unit_id", resources.getString(R.string.ad_unit_id_interstitial));
        SharedPrefs.putString(this, "native_ad", resources.getString(R.string.native_ad_id));
        SharedPrefs.putString(this, "video_ad", resources.getString(R.string.video_ad_id));
        SharedPrefs.putString(this, "app_id_ad", resources.getString(R.string.app_ad_id));
        SharedPrefs.putString(this, "allow_ads_on_back_press", "");

        AdManager adManager = AdManager.instance;
        adManager.loadInterstitialAd(getApplicationContext());
        adManager.loadPreloadedVideoAd(getApplicationContext());
        adManager.loadRewardedInterstitialAd(getApplicationContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        prepareStartup();

        applyTheme();

        MultiDex.install(this);

        MobileAds.initialize(this, NoOpInitListener.INSTANCE);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Collection is only switched on here; with error reports off, this code leaves the SDK's
        // own setting as it is.
        if (ContextExtensionsKt.getSettings(this).getAreErrorReportsEnabled()) {
            firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        }

        // Ads are only set up when online and not removed by the user
        if (NetworkChecker.INSTANCE.isNetworkAvailable(this)) {

            AdPreManager adPreManager = AdPreManager.getInstance(this);
            boolean isRemoveAdsEnabled = adPreManager.isRemoveAdsEnabled();
            this.adsDisabled = isRemoveAdsEnabled;

            if (!isRemoveAdsEnabled) {
                Context applicationContext = getApplicationContext();
                initAds(applicationContext);
                new AppOpenManager(this);

            } else {

                // Removes the stored ad id keys, so ids written by an earlier launch that still
                // had ads do not remain.
                SharedPrefs.removeValue(this, "app_id");

                SharedPrefs.removeValue(this, "banner_ad_unit_id");
                SharedPrefs.removeValue(this, "inter_ad_unit_id");
                SharedPrefs.removeValue(this, "native_ad");
                SharedPrefs.removeValue(this, "video_ad");
                SharedPrefs.removeValue(this, "app_id_ad");


            }
        }
    }
}
