/*
 * Receives the result of AdManager.loadRewardedVideoAd and writes the ad into the rewarded video
 * slot, which showRewardedVideoOrInterstitial prefers. On failure it stores null, so that method
 * falls back to the rewarded interstitial and the next video load is not skipped.
 */
package com.privirio.scancode.ads_handling;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.privirio.scancode.appbar.DebugLog;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedVideoLoadCallback extends RewardedAdLoadCallback {
    RewardedVideoLoadCallback() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        DebugLog.log("failed loading: " + adError.getMessage());
        AdManager.instance.setRewardedVideoAd(null);
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        Intrinsics.checkNotNullParameter(rewardedAd, "rewardedAd");
        AdManager.instance.setRewardedVideoAd(rewardedAd);
        DebugLog.log("loaded rewarded video");
    }
}
