/*
 * Full-screen callback for interstitials shown without navigation. On dismissal it empties
 * AdManager's interstitial slot and loads the next ad from the same activity. A failed show only
 * empties the slot, which leaves reloading to a later loadInterstitialAd or reloadInterstitialAd
 * call. When the ad appears, it reads the CaptureLimits values and logs.
 */
package com.privirio.scancode.ads_handling;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.privirio.scancode.appbar.DebugLog;
import com.privirio.scancode.utils.CaptureLimits;

public final class InterstitialDismissCallback extends FullScreenContentCallback {
    final AppCompatActivity activity;

    InterstitialDismissCallback(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        DebugLog.log("Ad was dismissed.");
        AdManager manager = AdManager.instance;
        manager.setInterstitialAd(null);
        manager.loadInterstitialAd(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        DebugLog.log("Ad failed to show.");
        AdManager.instance.setInterstitialAd(null);
    }


    @Override
    public void onAdShowedFullScreenContent() {
       int count =  CaptureLimits.getCount();
       int count2 =  CaptureLimits.getCount();
       int limit =  CaptureLimits.getLimit();
        DebugLog.log("Ad showed fullscreen content.");
    }

}
