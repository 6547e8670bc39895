/*
 * Full-screen callback for rewarded interstitials. Dismissal empties the slot and loads a
 * replacement from the same activity. A failed show only empties the slot, so the next load waits
 * for another loadRewardedInterstitialAd call.
 */
package com.privirio.scancode.ads_handling;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardedInterstitialShowCallback extends FullScreenContentCallback {
    final AppCompatActivity activity;

    RewardedInterstitialShowCallback(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdManager manager = AdManager.instance;
        manager.setRewardedInterstitialAd(null);
        manager.loadRewardedInterstitialAd(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdManager.instance.setRewardedInterstitialAd(null);
    }


    @Override
    public void onAdShowedFullScreenContent() {
    }
}
