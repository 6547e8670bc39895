/*
 * Shows an app-open ad when the process as a whole comes to the foreground, using the last started
 * or resumed activity as the host. The constructor registers the instance for activity callbacks,
 * which track currentActivity, and as a process lifecycle observer, whose ON_START calls
 * showAdIfAvailable. That method shows a held ad loaded less than four hours ago; otherwise it
 * calls fetchAd. After a shown ad is dismissed, the slot is cleared and fetchAd loads the next ad,
 * so loading is driven by foreground events and dismissals.
 */
package com.privirio.scancode.ads_handling;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.privirio.scancode.ui.QrCodeApplication;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

@Keep
public final class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private static final String LOG_TAG = "AppOpenManager";
    private AppOpenAd appOpenAd;
    /**
     * Last started or resumed activity; it is cleared when any activity is destroyed, so it can be
     * null when an ad is ready.
     */
    private Activity currentActivity;
    private final QrCodeApplication myApplication;
    /**
     * Wall-clock time in ms of the last successful load, used by the four-hour freshness check.
     */
    private long loadTime;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public static final Companion Companion = new Companion(null);

    /**
     * Set when the ad appears and cleared on dismissal; it keeps showAdIfAvailable from showing a
     * second ad while one is on screen.
     */
    private static boolean isShowingAd;

    private static boolean valueforsplash;

    private final AdRequest getAdRequest() {
        AdRequest request = new AdRequest.Builder().build();
        Intrinsics.checkNotNullExpressionValue(request, "AdRequest.Builder().build()");
        return request;
    }

    /**
     * With hours = 4, the window is 4 × 3,600,000 = 14,400,000 ms, so an ad loaded 14,400,001 ms
     * ago counts as stale.
     */
    private final boolean wasLoadTimeLessThanNHoursAgo(long hours) {
        return new Date().getTime() - this.loadTime < hours * DateUtils.HOUR_IN_MILLIS;
    }

    public final void fetchAd() {
        // Returns early while a fresh ad is held, so that ad is not replaced.
        if (isAdAvailable()) {
            return;
        }
        // The callback only stores the ad and stamps loadTime; a failed load leaves the slot null,
        // so the next foreground event tries again.
        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                Intrinsics.checkNotNullParameter(appOpenAd, "appOpenAd");
                super.onAdLoaded(appOpenAd);
                AppOpenManager.this.appOpenAd = appOpenAd;
                AppOpenManager.this.loadTime = new Date().getTime();
            }
        };
        AdRequest adRequest = getAdRequest();
        try {
            AppOpenAd.AppOpenAdLoadCallback callback = this.loadCallback;
            Intrinsics.checkNotNull(callback);
            // Exceptions thrown by the load call are swallowed, which leaves the slot empty.
            AppOpenAd.load(this.myApplication, "ca-app-pub-3940256099942544/3419835294", adRequest, 1, callback);
        }catch (Exception e){

        }
    }

    public final boolean isAdAvailable() {
        AppOpenAd ad = this.appOpenAd;
        // Also false for a null ad whatever loadTime holds; loadTime starts at 0.
        return ad != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    /**
     * Runs on the process lifecycle's ON_START, which fires when the app as a whole becomes
     * visible, not for each activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        showAdIfAvailable();
    }

    /**
     * Registering in the constructor means that creating the manager is enough to start showing
     * ads; each instance adds its own observer and activity callbacks.
     */
    public AppOpenManager(QrCodeApplication qrCodeApplication) {
        Intrinsics.checkNotNullParameter(qrCodeApplication, "myApplication");
        this.myApplication = qrCodeApplication;
        qrCodeApplication.registerActivityLifecycleCallbacks(this);
        LifecycleOwner owner = ProcessLifecycleOwner.get();
        Intrinsics.checkNotNullExpressionValue(owner, "ProcessLifecycleOwner.get()");
        owner.getLifecycle().addObserver(this);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            // Dismissal clears both the ad and the flag before fetching, so the next foreground
            // event can show the newly loaded ad; a failed show leaves the ad and the flag
            // unchanged.
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    AppOpenManager.this.appOpenAd = null;
                    AppOpenManager.isShowingAd = false;
                    try {
                        fetchAd();
                    } catch (Exception e) {
                        Log.i("MyKey", "onAdDismissedFullScreenContent: "+e.getLocalizedMessage());
                    }

                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Intrinsics.checkNotNullParameter(adError, "adError");

                }

                @Override
                public void onAdShowedFullScreenContent() {
                    AppOpenManager.isShowingAd = true;
                }
            };
            AppOpenAd ad = this.appOpenAd;
            if (ad != null) {
                ad.setFullScreenContentCallback(fullScreenContentCallback);
            }
            Activity activity = this.currentActivity;
            // Without a tracked activity the ad is not shown, but "Will show ad." is still logged.
            if (activity != null) {
                AppOpenAd adToShow = this.appOpenAd;
                if (adToShow != null) {
                    adToShow.show(activity);
                }
            }
            Log.d(LOG_TAG, "Will show ad.");
        } else {
            Log.d(LOG_TAG, "Can not show ad. else");
            // The ad is unavailable or one is already showing, so a load starts; fetchAd returns
            // at once if a fresh ad is held.
            try {
                fetchAd();
            } catch (Exception e) {
                Log.i("MyKey", "showAdIfAvailable: "+e.getLocalizedMessage());
            }

        }
    }
}
