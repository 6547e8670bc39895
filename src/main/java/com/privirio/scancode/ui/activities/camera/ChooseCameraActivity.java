/*
 * Screen for choosing between the back and front camera, opened and left through the static
 * Launcher. Two switches mirror one stored flag: onResume loads the flag into them and attaches
 * listeners that keep them exclusive and write each change back. When online and ads are not
 * removed, a native ad fragment fills a slot in the layout. Leaving by back press or the toolbar
 * arrow opens settings and finishes; if ads are on and an interstitial is loaded, this waits until
 * the ad is dismissed or fails.
 */
package com.privirio.scancode.ui.activities.camera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.privirio.scancode.R;
import com.privirio.scancode.ads_handling.AdManager;
import com.privirio.scancode.ads.AdPreManager;
import com.privirio.scancode.ads.NetworkChecker;
import com.privirio.scancode.ads.SharedPrefs;
import com.privirio.scancode.ads2.NativeAdDesign2Fragment;
import com.privirio.scancode.appbar.DebugLog;
import com.privirio.scancode.appbar.InsetsUtilsKt;
import com.privirio.scancode.binding.ChooseCameraBinding;
import com.privirio.scancode.settings.ContextExtensionsKt;
import com.privirio.scancode.ui.BaseActivity;
import com.privirio.scancode.ui.activities.SettingsActivity_;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChooseCameraActivity extends BaseActivity {

    /**
     * Single Launcher instance; the back path also uses it to open settings.
     */
    public static final Launcher launcher = new Launcher();
    /**
     * Stays false when offline, so the back path still offers a loaded interstitial then.
     */
    private boolean adsDisabled;

    private ChooseCameraBinding binding;

    @Override
    public void onBackPressed() {
        showInterstitialAndFinish();
    }

    // Shows the interstitial if one is loaded, otherwise goes straight to the settings screen
    private void showInterstitialAndFinish() {

        // With ads on and an interstitial loaded, the activity stays open while the ad is up; the
        // callback below opens settings and finishes.
        if (!adsDisabled) {
            AdManager adManager = AdManager.instance;
            if (adManager.getInterstitialAd() != null) {
                InterstitialAd interstitialAd = adManager.getInterstitialAd();
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                }
                InterstitialAd interstitialAd2 = adManager.getInterstitialAd();
                if (interstitialAd2 != null) {
                    // Settings are opened once the ad is dismissed, or at once if it fails to
                    // show.
                    interstitialAd2.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            DebugLog.log("Ad was dismissed.");
                            launcher.openSettings(ChooseCameraActivity.this);
                            finish();
                            AdManager adManager2 = AdManager.instance;
                            // The used ad is cleared and a new load is requested, so a fresh
                            // interstitial can be fetched for later screens.
                            adManager2.setInterstitialAd(null);
                            adManager2.loadInterstitialAd(ChooseCameraActivity.this);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            DebugLog.log("Ad failed to show.");
                            // The failed ad is dropped; unlike dismissal, no replacement load is
                            // started here.
                            AdManager.instance.setInterstitialAd(null);
                            launcher.openSettings(ChooseCameraActivity.this);
                            finish();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            DebugLog.log("Ad showed fullscreen content.");
                        }
                    });
                    return;
                }
                return;
            }
        }
        // Reached when ads are removed or no interstitial is loaded, so settings open at once.
        launcher.openSettings(this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.binding = ChooseCameraBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());

        // Offline, the ad slot stays empty and the removal status is not read.
        if (NetworkChecker.INSTANCE.isNetworkAvailable(this)) {
            AdPreManager adPreManager = AdPreManager.getInstance(this);
            boolean isRemoveAdsEnabled = adPreManager.isRemoveAdsEnabled();
            this.adsDisabled = isRemoveAdsEnabled;
            if (!isRemoveAdsEnabled) {
                SharedPrefs.getString(this, "allow_ads_on_back_press");
                getFragmentManager().beginTransaction().replace(R.id.native_ad_camera, new NativeAdDesign2Fragment()).commit();
            }
        }

        setupToolbar();
        setupToolbarNavigation();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Selection is applied before listeners are set, so on the first resume no listener runs
        // for these setChecked calls; listeners are replaced with new instances on every resume.
        restoreCameraSelection();
        bindBackCameraSwitch();
        bindFrontCameraSwitch();
    }

    /**
     * Front is always set to the inverse of the stored back flag, e.g. isBackCamera true checks
     * back and unchecks front.
     */
    private final void restoreCameraSelection() {
        boolean isBackCamera = ContextExtensionsKt.getCameraSettings(this).isBackCamera();
        this.binding.backCameraButton.setChecked(isBackCamera);
        this.binding.frontCameraButton.setChecked(!isBackCamera);
    }

    /**
     * Holds only start helpers; its private constructor leaves the static field as the one
     * instance.
     */
    public static final class Launcher {

        private Launcher() {
        }

        public final void openSettings(Context context) {
            context.startActivity(new Intent(context, SettingsActivity_.class));
        }

        public final void openCameraChooser(Context context) {
            context.startActivity(new Intent(context, ChooseCameraActivity.class));
        }

    }

    /**
     * The toolbar arrow takes the same path as the system back press.
     */
    private final void setupToolbarNavigation() {
        this.binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                handleNavigationBack(ChooseCameraActivity.this);
            }
        });
    }

    /**
     * Applies window insets to the toolbar, since BaseActivity lets layout extend under the
     * navigation bar.
     */
    private final void setupToolbar() {
        InsetsUtilsKt.applyInsets(this.binding.toolbar, false, true, false, true);
    }

    private final void bindFrontCameraSwitch() {
        this.binding.frontCameraButton.setCheckedChangedListener(new FrontCameraToggleListener());
    }

    private final void bindBackCameraSwitch() {
        this.binding.backCameraButton.setCheckedChangedListener(new BackCameraToggleListener());
    }

    private final class BackCameraToggleListener implements Function1<Boolean, Unit> {

        BackCameraToggleListener() {
        }

        @Override
        public Unit invoke(Boolean isChecked) {
            applyBackCameraSelection(isChecked.booleanValue());
            return Unit.INSTANCE;
        }

        /**
         * Checking back unchecks front, and the stored flag equals the back switch state. Turning
         * front on, for example, unchecks back (which may store false), then the front listener
         * stores !true, so the result is false either way.
         */
        public final void applyBackCameraSelection(boolean isChecked) {
            if (isChecked) {
                getCameraBinding(ChooseCameraActivity.this).frontCameraButton.setChecked(false);
            }
            ContextExtensionsKt.getCameraSettings(ChooseCameraActivity.this).setBackCamera(isChecked);
        }
    }

    private final class FrontCameraToggleListener implements Function1<Boolean, Unit> {

        FrontCameraToggleListener() {
        }

        @Override
        public Unit invoke(Boolean isChecked) {
            applyFrontCameraSelection(isChecked.booleanValue());
            return Unit.INSTANCE;
        }

        /**
         * Mirror of the back listener: it stores the inverse of the front state, so unchecking
         * front alone stores true for back.
         */
        public final void applyFrontCameraSelection(boolean isChecked) {
            if (isChecked) {
                getCameraBinding(ChooseCameraActivity.this).backCameraButton.setChecked(false);
            }
            ContextExtensionsKt.getCameraSettings(ChooseCameraActivity.this).setBackCamera(!isChecked);
        }
    }

    /**
     * Static entry used by the toolbar click listener to reach the private back path.
     */
    public static final void handleNavigationBack(ChooseCameraActivity activity) {
        activity.showInterstitialAndFinish();
    }

    /**
     * Static access to the binding for the inner listener classes.
     */
    public static final ChooseCameraBinding getCameraBinding(ChooseCameraActivity chooseCameraActivity) {
        return chooseCameraActivity.binding;
    }

}
