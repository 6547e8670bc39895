/*
 * Full-screen callback for AdManager.showInterstitialAd that carries the activity and the target
 * class, so navigation can happen after the ad closes. On dismissal it starts the target activity,
 * then empties the slot and loads a replacement. On a failed show it empties the slot and reloads,
 * but does not navigate. Each time an ad appears, it adds one to the CaptureLimits count.
 */
package com.privirio.scancode.ads_handling;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.privirio.scancode.appbar.DebugLog;
import com.privirio.scancode.utils.CaptureLimits;

public final class InterstitialShowCallback extends FullScreenContentCallback {
    final AppCompatActivity activity;
    final Class activityClass;

    InterstitialShowCallback(AppCompatActivity activity, Class activityClass) {
        this.activity = activity;
        this.activityClass = activityClass;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        DebugLog.log("Ad was dismissed.");
        AdManager manager = AdManager.instance;
        AdManager.startActivityAfterAd(manager, activity, this.activityClass);
        manager.setInterstitialAd(null);
        manager.loadInterstitialAd(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Unlike dismissal, this path starts no activity.
        DebugLog.log("Ad failed to show.");
        AdManager manager = AdManager.instance;
        manager.setInterstitialAd(null);
        manager.loadInterstitialAd(activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        DebugLog.log("Ad showed fullscreen content.");
        CaptureLimits.setCount(CaptureLimits.getCount() + 1);
        int count =  CaptureLimits.getCount();
        int limit =  CaptureLimits.getLimit();


    }
}
