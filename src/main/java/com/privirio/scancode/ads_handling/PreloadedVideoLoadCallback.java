/*
 * Receives the result of AdManager.loadPreloadedVideoAd and stores it in the preloaded slot. On
 * failure it stores null, so the null check in loadPreloadedVideoAd lets the next load go ahead
 * instead of skipping it.
 */
package com.privirio.scancode.ads_handling;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

public final class PreloadedVideoLoadCallback extends RewardedAdLoadCallback {
    PreloadedVideoLoadCallback() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        Log.d("TAG", loadAdError.getMessage());
        AdManager.instance.setPreloadedVideoAd(null);
    }


    /**
     * Stores the loaded ad in AdManager's preloaded slot.
     */
    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        Intrinsics.checkNotNullParameter(rewardedAd, "rewardedAd");
        Log.d("TAG", "Loaded");
        AdManager.instance.setPreloadedVideoAd(rewardedAd);
    }
}
