/*
 * Loads, holds and shows banner, interstitial, rewarded and rewarded-interstitial ads. Each
 * full-screen ad sits in a static slot that the load and show callbacks fill or clear through the
 * setters on the single instance, so a caller loads first and later shows whatever the slot holds.
 * The show methods attach a FullScreenContentCallback that empties the slot and, on dismissal,
 * starts the next load. Banner and interstitial unit ids come from SharedPrefs; the rewarded ids
 * come from string resources.
 */
package com.privirio.scancode.ads_handling;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.privirio.scancode.R;
import com.privirio.scancode.ads.SharedPrefs;
import com.privirio.scancode.appbar.DebugLog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Used to handle the interstitial and banner ads.
 */
public final class AdManager {

    /**
     * The one shared instance; the load and show callbacks reach the static ad slots through it.
     */
    public static final AdManager instance = new AdManager();

    /**
     * Static slots outlive any activity; null means nothing is loaded, or the last ad was shown or
     * failed.
     */
    private static InterstitialAd interstitialAd;

    private static RewardedAd rewardedVideoAd;
    private static RewardedAd preloadedVideoAd;
    private static RewardedInterstitialAd rewardedInterstitialAd;

    static {
        // The request built here is not kept; each load method builds its own.
        new AdRequest.Builder().build();
    }

    private AdManager() {
        // Exists only to defeat instantiation.
    }

    public static final void setAdLoading(AdManager manager, boolean isAdLoading) {
    }

    /**
     * Static bridge that lets InterstitialShowCallback reach the private startActivity once the ad
     * is dismissed.
     */
    public static final void startActivityAfterAd(AdManager manager, AppCompatActivity activity, Class activityClass) {
        manager.startActivity(activity, activityClass);
    }

    /**
     * Adds the banner view to the frame before its size is set and the request is made; with a
     * null frame the ad still loads but is not attached to any view.
     */
    public final void loadAdaptiveBanner(FrameLayout frameLayout, AppCompatActivity context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String bannerId = SharedPrefs.getString(context,"banner_ad_unit_id");

        AdView adView = new AdView(context);
        // checkNotNull throws a NullPointerException if no banner id is stored under that key,
        // before any unit id is set.
        Intrinsics.checkNotNull(bannerId);
        adView.setAdUnitId(bannerId);
        if(frameLayout != null)
            frameLayout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Uses the full display width in dp, so the banner spans the screen in the current
        // orientation.
        adView.setAdSize(getAdaptiveBannerSize(context));
        adView.loadAd(adRequest);
    }

    public final void loadBanner(FrameLayout frameLayout, AppCompatActivity context) {
        Intrinsics.checkNotNullParameter(context, "context");

        String bannerId = SharedPrefs.getString(context,"banner_ad_unit_id");
        AdView adView = new AdView(context);
        Intrinsics.checkNotNull(bannerId);
        adView.setAdUnitId(bannerId);
        if(frameLayout != null)
            frameLayout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Same flow as the adaptive banner, but with the fixed standard banner size.
        adView.setAdSize(AdSize.BANNER);
        adView.loadAd(adRequest);
    }

    public final void loadLargeBanner(FrameLayout frameLayout, AppCompatActivity context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String bannerId = SharedPrefs.getString(context,"banner_ad_unit_id");
        AdView adView = new AdView(context);
        Intrinsics.checkNotNull(bannerId);
        adView.setAdUnitId(bannerId);
        if(frameLayout != null)
            frameLayout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();


        // Fixed large banner size; otherwise the same as loadBanner.
        adView.setAdSize(AdSize.LARGE_BANNER);

        adView.loadAd(adRequest);
    }

    /**
     * Width in dp is pixels divided by density, truncated: 1080 px at density 2.75 gives 392 dp.
     * That width is passed to AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize.
     */
    private final AdSize getAdaptiveBannerSize(AppCompatActivity activity) {
        WindowManager windowManager = activity.getWindowManager();
        Intrinsics.checkNotNullExpressionValue(windowManager, "activity.windowManager");
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Returns the slot as it is; it stays null until InterstitialLoadCallback stores a loaded ad.
     */
    public final InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    /**
     * Starts a load without checking the slot, so a call made while an ad is held loads again; the
     * result reaches the slot through InterstitialLoadCallback.
     */
    public final void loadInterstitialAd(Context context) {
        String id = SharedPrefs.getString(context,"inter_ad_unit_id");
        AdRequest adRequest = new AdRequest.Builder().build();
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNull(id);
        InterstitialAd.load(context,
            id, adRequest, new InterstitialLoadCallback());
    }

    public final void loadRewardedVideoAd(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Skips the request while a video is held; VideoShowCallback clears the slot on dismissal
        // and then calls this method again.
        if (rewardedVideoAd == null) {
            Resources resources = context.getResources();
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(context, resources.getString(R.string.video_ad_id), adRequest, new RewardedVideoLoadCallback());
        }
    }

    public final void loadRewardedInterstitialAd(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Resources resources = context.getResources();
        // Same guard for the rewarded interstitial slot, which is refilled through
        // RewardedInterstitialLoadCallback.
        if (rewardedInterstitialAd == null) {

            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedInterstitialAd.load(context, resources.getString(R.string.rewarded_interst), adRequest, new RewardedInterstitialLoadCallback());
        }

    }

    public final void loadPreloadedVideoAd(Context context) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        Resources res = context.getResources();
        // Uses the same video unit id as loadRewardedVideoAd, but fills the separate preloaded
        // slot through PreloadedVideoLoadCallback.
        if (preloadedVideoAd == null) {

            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(context, res.getString(R.string.video_ad_id), adRequest, new PreloadedVideoLoadCallback());
        }

    }

    public final void setInterstitialAd(InterstitialAd interstitialAd) {
        AdManager.interstitialAd = interstitialAd;
    }

    public final void setRewardedVideoAd(RewardedAd rewardedVideoAd) {
        AdManager.rewardedVideoAd = rewardedVideoAd;
    }

    public final void setPreloadedVideoAd(RewardedAd preloadedVideoAd) {
        AdManager.preloadedVideoAd = preloadedVideoAd;
    }

    public final void setRewardedInterstitialAd(RewardedInterstitialAd rewardedInterstitialAd) {
        AdManager.rewardedInterstitialAd = rewardedInterstitialAd;
    }

    /**
     * With an ad held, navigation waits until InterstitialShowCallback starts the activity on
     * dismissal; without one, the activity starts at once so the user is not held up.
     */
    public final void showInterstitialAd(AppCompatActivity activity, Class<? extends Object> activityClass) {
        if (interstitialAd != null) {
            InterstitialAd adForCallback = interstitialAd;
            // The callback is attached before show so that the dismissal and failure events reach
            // it.
            if (interstitialAd != null)
                interstitialAd.setFullScreenContentCallback(new InterstitialShowCallback(activity, activityClass));
            InterstitialAd adToShow = interstitialAd;
            if (adToShow != null)
                adToShow.show(activity);
        } else {

            startActivity(activity, activityClass);
        }
    }

    /**
     * Shows the held interstitial without navigating anywhere; InterstitialDismissCallback clears
     * the slot and reloads on dismissal. Without an ad, the method only logs.
     */
    public final void showInterstitialAdWithCallback(AppCompatActivity activity) {
        if (interstitialAd != null) {
            if (interstitialAd != null) {
                Intrinsics.checkNotNull(activity);
                interstitialAd.show(activity);
            }
            InterstitialAd interstitialAd = AdManager.interstitialAd;
            if (interstitialAd != null)
                interstitialAd.setFullScreenContentCallback(new InterstitialDismissCallback(activity));
        } else {
            DebugLog.log("Ad wasn't loaded.");

        }
    }

    /**
     * Prefers the rewarded video and falls back to the rewarded interstitial only when the video
     * slot is empty; with both slots empty, nothing happens. Rewards go to no-op listeners, so
     * watching grants nothing here.
     */
    public final void showRewardedVideoOrInterstitial(AppCompatActivity context) {
        Intrinsics.checkNotNullParameter(context, "mContext");

        if (rewardedVideoAd != null) {
            RewardedAd videoAd = rewardedVideoAd;
            if (videoAd != null)
                videoAd.setFullScreenContentCallback(new VideoShowCallback(context));
            RewardedAd videoAdToShow = rewardedVideoAd;
            if (videoAdToShow != null)
                videoAdToShow.show(context, VideoNoOpListener.instance);
        } else if (rewardedInterstitialAd != null) {

            RewardedInterstitialAd interstitial = rewardedInterstitialAd;
            if (interstitial != null)
                interstitial.setFullScreenContentCallback(new RewardedInterstitialShowCallback(context));
            RewardedInterstitialAd interstitialToShow = rewardedInterstitialAd;
            if (interstitialToShow != null)
                interstitialToShow.show(context, RewardedInterstitialNoOpListener.instance);

        }
    }

    /**
     * Starts the given activity class from the given activity, if there is one.
     *
     * @param activityClass The [Class] that corresponds to the [Activity] that should be started.
     */
    private void startActivity(AppCompatActivity activity, Class<? extends Object> activityClass) {

        // A null activity skips navigation.
        if(activity!=null){
            activity.startActivity(new Intent(activity, activityClass));
        }

    }

    /**
     * Clears the slot first so the old ad cannot be shown while the new load is pending.
     */
    public final void reloadInterstitialAd(AppCompatActivity activity) {
        interstitialAd = null;
        loadInterstitialAd(activity);
    }
}
