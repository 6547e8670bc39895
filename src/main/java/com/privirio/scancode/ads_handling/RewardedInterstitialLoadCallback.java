/*
 * Receives the result of AdManager.loadRewardedInterstitialAd and writes the loaded ad, or null on
 * failure, into the rewarded interstitial slot. showRewardedVideoOrInterstitial falls back to that
 * slot when no video is held. A null slot lets the next call to the loader pass its null check.
 */
package com.privirio.scancode.ads_handling;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.privirio.scancode.appbar.DebugLog;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {
    RewardedInterstitialLoadCallback() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        super.onAdFailedToLoad(adError);
        AdManager.instance.setRewardedInterstitialAd(null);
        DebugLog.log("failed loading: " + adError.getMessage());
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd rewardedAd) {
        Intrinsics.checkNotNullParameter(rewardedAd, "rewardedAd");
        super.onAdLoaded(rewardedAd);
        DebugLog.log("loaded rewarded interstitial");
        AdManager.instance.setRewardedInterstitialAd(rewardedAd);
    }
}
