/*
 * Receives the result of AdManager.loadInterstitialAd and writes it into the shared interstitial
 * slot: the loaded ad on success, null on failure. A null slot sends a later showInterstitialAd
 * call down the no-ad path, which starts the activity straight away.
 */
package com.privirio.scancode.ads_handling;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.privirio.scancode.appbar.DebugLog;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    InterstitialLoadCallback() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "adError");
        String message = loadAdError.getMessage();
        Intrinsics.checkNotNullExpressionValue(message, "adError.message");
        DebugLog.log(message);
        AdManager manager = AdManager.instance;
        manager.setInterstitialAd(null);
        AdManager.setAdLoading(manager, false);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        DebugLog.log("Ad was loaded.");
        AdManager manager = AdManager.instance;
        // Replaces any ad already in the slot, because loadInterstitialAd does not check the slot
        // before loading.
        manager.setInterstitialAd(interstitialAd);
        AdManager.setAdLoading(manager, false);
    }
}
