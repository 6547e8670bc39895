/*
 * Shows every format from SupportedBarcodeFormats in a RecyclerView with its selected state read
 * from Settings, and writes each change back through onFormatSelectionChanged. The constructor
 * only registers three lazy holders: the formats, a parallel list of selected flags built from
 * formats and Settings, and the adapter built from both. onCreate must inflate the binding first,
 * because the toolbar, app-bar and list setup all read it. When a network is available and
 * remove-ads is off, it also places a native ad fragment and shows any cached interstitial.
 */
package com.privirio.scancode.ui.activities.formats;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.privirio.scancode.R;
import com.privirio.scancode.adapters.FormatsAdapter;
import com.privirio.scancode.ads.AdPreManager;
import com.privirio.scancode.ads.NetworkChecker;
import com.privirio.scancode.ads.SharedPrefs;
import com.privirio.scancode.ads2.NativeAdDesign2Fragment;
import com.privirio.scancode.ads_handling.AdManager;
import com.privirio.scancode.appbar.DebugLog;
import com.privirio.scancode.appbar.InsetsUtilsKt;
import com.privirio.scancode.binding.SupportedFormatsBinding;
import com.privirio.scancode.dataclass.LazyUtils;
import com.privirio.scancode.dataclass.Settings;
import com.privirio.scancode.settings.ContextExtensionsKt;

import com.google.zxing.BarcodeFormat;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the supported barcode formats and lets the user turn each one on or off.
 */
public final class SupportedFormatsActivity extends AppCompatActivity
    implements FormatsAdapter.FormatSelectionListener {

  /**
   * Static entry point for opening this screen. Its only instance is held in launcher, which is
   * built once in the static initializer.
   */
  public static final class Launcher {
    private Launcher() {
    }

    /**
     * Takes the marker type only so the static initializer can reach the private constructor; the
     * marker value is ignored and null is passed.
     */
    public Launcher(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Rejects a null context, then starts this activity with an explicit intent carrying no
     * extras.
     */
    public final void start(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      context.startActivity(new Intent(context, SupportedFormatsActivity.class));
    }
  }

  public static final SupportedFormatsActivity.Launcher launcher;
  /**
   * Null until onCreate inflates it; each setup method checks it and throws
   * UninitializedPropertyAccessException if called earlier.
   */
  private SupportedFormatsBinding binding;
  /**
   * Holds the remove-ads setting read in onCreate; ads are placed only while it is false, and it
   * is never assigned when no network is available because the whole check is skipped.
   */
  private boolean adsShown;


  public SupportedFormatsActivity() {
    super();
    formats = LazyUtils.lazy(FormatListSupplier.instance);

    // Builds a list parallel to formats, where entry i is whether format i is selected in
    // Settings; for example, formats [QR_CODE, EAN_13] with only QR_CODE selected yield [true,
    // false]. It reads Settings through the activity, so it must only run once the activity has a
    // context.
    final class SelectedStatesSupplier extends Lambda<List<? extends Boolean>> implements Function0<List<? extends Boolean>> {
      SelectedStatesSupplier() {
        super(0);
      }

      @Override
      public final List<Boolean> invoke() {
        List<BarcodeFormat> formatList = SupportedFormatsActivity.this.getFormats();
        Settings settings = ContextExtensionsKt.getSettings(SupportedFormatsActivity.this);
        ArrayList<Boolean> states = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(formatList, 10));
        for (BarcodeFormat format : formatList) {
          states.add(settings.isFormatSelected(format));
        }
        return states;
      }
    }
    selectedStates = LazyUtils.lazy(new SelectedStatesSupplier());

    // Hands the adapter the activity together with the formats and selected-state lists; since
    // both lists come from the lazy holders above, their indices line up one to one.
    final class AdapterSupplier extends Lambda<FormatsAdapter> implements Function0<FormatsAdapter> {
      AdapterSupplier() {
        super(0);
      }

      @Override
      public final FormatsAdapter invoke() {
        return new FormatsAdapter(SupportedFormatsActivity.this,
            SupportedFormatsActivity.this.getFormats(),
            SupportedFormatsActivity.this.getSelectedStates());
      }
    }
    adapter = LazyUtils.lazy(new AdapterSupplier());
  }
  private final Lazy formats;
  private final List<BarcodeFormat> getFormats() {
    // Unchecked cast from the untyped Lazy, which holds whatever FormatListSupplier returns.
    return (List) formats.getValue();
  }

  private final Lazy selectedStates;
  private final List<Boolean> getSelectedStates() {
    return (List) selectedStates.getValue();
  }

  private final Lazy adapter;
  private final FormatsAdapter getAdapter() {
    return (FormatsAdapter) adapter.getValue();
  }


  private final void setupToolbar() {
    SupportedFormatsBinding binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("supportedFormatsBinding");
      throw null;
    }
    binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        SupportedFormatsActivity.this.finish();
      }
    });
  }

  /**
   * The getAdapter call here is the only request for the adapter, which in turn requests the
   * formats and the selected states from Settings.
   */
  private final void setupRecyclerView() {
    SupportedFormatsBinding binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("supportedFormatsBinding");
      throw null;
    }
    RecyclerView recyclerView = binding.recyclerViewFormats;
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(this.getAdapter());
  }

  /**
   * Shows the interstitial already cached in AdManager, if there is one, then attaches callbacks.
   * Dismissal clears the cache and asks AdManager for a fresh ad, while a failed show only clears
   * it, so no new ad is requested on that path.
   */
  private final void loadInterstitialAd() {
    if (AdManager.instance.getInterstitialAd() != null) {
      InterstitialAd interstitialAd = AdManager.instance.getInterstitialAd();
      if (interstitialAd != null) {
        interstitialAd.show(this);
      }

      InterstitialAd adForCallback = AdManager.instance.getInterstitialAd();
      if (adForCallback != null) {

        adForCallback.setFullScreenContentCallback(new FullScreenContentCallback() {
          @Override
          public void onAdDismissedFullScreenContent() {
            DebugLog.log("Ad was dismissed.");
            AdManager.instance.setInterstitialAd(null);
            AdManager.instance.loadInterstitialAd(SupportedFormatsActivity.this);
          }

          @Override
          public void onAdFailedToShowFullScreenContent(AdError adError) {
            DebugLog.log("Ad failed to show.");
            AdManager.instance.setInterstitialAd(null);
          }

          @Override
          public void onAdShowedFullScreenContent() {
            DebugLog.log("Ad showed fullscreen content.");
          }
        });
      }
    }
  }

  private final void setupAppBar() {
    SupportedFormatsBinding binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("supportedFormatsBinding");
      throw null;
    }
    InsetsUtilsKt.applyInsets(binding.appBar, false, true, false, true);
  }

  /**
   * Runs the default back handling and then calls finish as well, so the screen closes either way.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    this.finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The binding is stored before any setup call because setupToolbar, setupAppBar and
    // setupRecyclerView all read the field and throw while it is null.
    SupportedFormatsBinding binding = SupportedFormatsBinding.inflate(this.getLayoutInflater());
    this.binding = binding;
    this.setContentView(binding.getRoot());
    this.setupToolbar();
    this.setupAppBar();
    NetworkChecker irChecker = NetworkChecker.INSTANCE;
    // Ads are considered only with a network connection; offline, neither the native ad nor the
    // interstitial is placed.
    if (irChecker.isNetworkAvailable(this)) {
      AdPreManager irPreManager = AdPreManager.getInstance(this);
      Intrinsics.checkNotNullExpressionValue(irPreManager, "AdPreManager.getInstance(this)");
      adsShown = irPreManager.isRemoveAdsEnabled();

      if (!adsShown) {

        SharedPrefs.getString(this, "allow_ads_on_back_press");
        this.getFragmentManager().beginTransaction().replace(R.id.native_ad, new NativeAdDesign2Fragment()).commit();
        this.loadInterstitialAd();
      }
    }

    this.setupRecyclerView();
    this.setupToolbar();
  }

  /**
   * Persists the change directly in Settings; the cached selectedStates list is not updated, so it
   * keeps the values read when the adapter was built.
   */
  @Override
  public void onFormatSelectionChanged(BarcodeFormat format, boolean selected) {
    Intrinsics.checkNotNullParameter(format, "format");
    ContextExtensionsKt.getSettings(this).setFormatSelected(format, selected);
  }

  static {
    launcher = new SupportedFormatsActivity.Launcher((DefaultConstructorMarker) null);
  }

}
