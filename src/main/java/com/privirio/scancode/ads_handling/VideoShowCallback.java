/*
 * Full-screen callback for rewarded videos. Dismissal empties the video slot and loads the next
 * video from the same activity. A failed show only empties the slot, leaving the reload to a later
 * loadRewardedVideoAd call.
 */
package com.privirio.scancode.ads_handling;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class VideoShowCallback extends FullScreenContentCallback {
    final AppCompatActivity activity;

    VideoShowCallback(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdManager manager = AdManager.instance;
        manager.setRewardedVideoAd(null);
        manager.loadRewardedVideoAd(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdManager.instance.setRewardedVideoAd(null);
    }


    @Override
    public void onAdShowedFullScreenContent() {

    }

}
