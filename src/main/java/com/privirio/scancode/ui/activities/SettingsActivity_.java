/*
 * Runs the app's settings screen. It loads stored preferences into switches, writes each switch
 * change back through getSettings, and sends row taps to chooser activities, the clear-history
 * dialog, the store page or the in-app purchase. onCreate inflates the binding and starts a Play
 * Billing connection. When the network is up, it reads the remove-ads flag from AdPreManager into
 * isPro, which decides between loading banner and native ads and showing the pro state. Purchases
 * found when billing connects, and those returned by the purchase flow, both pass through
 * handlePurchases. A change to the flag takes effect by recreating the activity.
 */
package com.privirio.scancode.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.privirio.scancode.R;
import com.privirio.scancode.ads.AdPreManager;
import com.privirio.scancode.ads.NetworkChecker;
import com.privirio.scancode.ads.SharedPrefs;
import com.privirio.scancode.ads2.NativeAdDesign2Fragment;
import com.privirio.scancode.ads_handling.AdManager;
import com.privirio.scancode.appbar.InsetsUtilsKt;
import com.privirio.scancode.billing.LicenseChecker;
import com.privirio.scancode.binding.SettingsFragmentBinding;
import com.privirio.scancode.database.HistoryRepository;
import com.privirio.scancode.dataclass.Settings;
import com.privirio.scancode.ui.activities.camera.ChooseCameraActivity;
import com.privirio.scancode.ui.activities.formats.SupportedFormatsActivity;
import com.privirio.scancode.ui.activities.permissions.AllPermissionsActivity;
import com.privirio.scancode.ui.activities.search.ChooseSearchEngineActivity;
import com.privirio.scancode.ui.activities.theme.ChooseThemeActivity;
import com.privirio.scancode.ui.result.dialog.ConfirmDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import static com.privirio.scancode.settings.ContextExtensionsKt.getSettings;

/**
 * Acts as the ConfirmDialog listener for clearing history and as the PurchasesUpdatedListener for
 * every billing client it builds, so purchase results come back to onPurchasesUpdated.
 */
@SuppressWarnings("deprecation")
public final class SettingsActivity_ extends AppCompatActivity implements ConfirmDialog.ConfirmDialogListener, PurchasesUpdatedListener {

	/**
	 * Assigned in onCreate before anything else touches it; every other method reads views through
	 * it.
	 */
	private SettingsFragmentBinding settingsBinding;
	private Toolbar toolbar;

	/**
	 * Built in startBillingConnection and rebuilt by purchaseFlow when not ready; onDestroy ends
	 * whichever client is current.
	 */
	private BillingClient billingClient;
	/**
	 * Starts false for each new instance and is set only from AdPreManager's remove-ads flag, in
	 * onCreate when the network is up or in handlePurchases; it gates the theme chooser and
	 * barcode colour inversion.
	 */
	private boolean isPro;

	/**
	 * Runs only after the user confirms the dialog from showClearHistoryDialog. The button is
	 * disabled first so it cannot be tapped again while this screen stays open.
	 */
	private void clearHistory() {
		settingsBinding.buttonClearHistory.setEnabled(false);

		HistoryRepository.getInstance(this).deleteAll();

		Toast.makeText(this, getString(R.string.history_cleared), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Callback from ConfirmDialog once the user accepts the clear-history message.
	 */
	@Override public void onConfirmClearHistory() {
		clearHistory();
	}

	/**
	 * Each switch writes its new value straight into the shared Settings object, with no save
	 * step. Called from onResume, so the listeners are set again every time the screen resumes.
	 */
	private void bindSwitchListeners() {
		settingsBinding.buttonInverseBarcodeColors.setCheckedChangedListener(new Function1<Boolean, Unit>() {
			@Override
			public Unit invoke(Boolean areColorsInversed) {
				// Non-pro users get a toast and the value is not stored, so the saved setting
				// stays as it was.
				if(!isProUser()){
					Toast.makeText(SettingsActivity_.this, getString(R.string.feature_only_works_in_pro_version), Toast.LENGTH_SHORT).show();
				} else {
					getSettings(SettingsActivity_.this).setAreBarcodeColorsInversed(areColorsInversed);
				}
				return Unit.INSTANCE;
			}
		});

		settingsBinding.buttonOpenLinksAutomatically.setCheckedChangedListener(new Function1<Boolean, Unit>() {
			@Override
			public Unit invoke(Boolean openLinksAutomatically) {
				getSettings(SettingsActivity_.this).setOpenLinksAutomatically(openLinksAutomatically);
				return Unit.INSTANCE;
			}
		});

		settingsBinding.buttonCopyToClipboard.setCheckedChangedListener(new Function1<Boolean, Unit>() {
			@Override
			public Unit invoke(Boolean copyToClipboard) {
				getSettings(SettingsActivity_.this).setCopyToClipboard(copyToClipboard);
				return Unit.INSTANCE;
			}
		});

		settingsBinding.buttonSimpleAutoFocus.setCheckedChangedListener(new Function1<Boolean, Unit>() {
			@Override
			public Unit invoke(Boolean simpleAutoFocus) {
				getSettings(SettingsActivity_.this).setSimpleAutoFocus(simpleAutoFocus);
				return Unit.INSTANCE;
			}
		});

		settingsBinding.buttonVibrate.setCheckedChangedListener(new Function1<Boolean, Unit>() {
			@Override
			public Unit invoke(Boolean vibrate) {
				getSettings(SettingsActivity_.this).setVibrate(vibrate);
				return Unit.INSTANCE;
			}
		});

		settingsBinding.buttonConfirmScansManually.setCheckedChangedListener(new Function1<Boolean, Unit>() {
			@Override
			public Unit invoke(Boolean confirmScansManually) {
				getSettings(SettingsActivity_.this).setConfirmScansManually(confirmScansManually);
				return Unit.INSTANCE;
			}
		});

		settingsBinding.buttonSaveScannedBarcodes.setCheckedChangedListener(new Function1<Boolean, Unit>() {
			@Override
			public Unit invoke(Boolean saveScannedBarcodesToHistory) {
				getSettings(SettingsActivity_.this).setSaveScannedBarcodesToHistory(saveScannedBarcodesToHistory);
				return Unit.INSTANCE;
			}
		});

		settingsBinding.buttonSaveCreatedBarcodes.setCheckedChangedListener(new Function1<Boolean, Unit>() {
			@Override
			public Unit invoke(Boolean saveGeneratedBarcodesToHistory) {
				getSettings(SettingsActivity_.this).setSaveCreatedBarcodesToHistory(saveGeneratedBarcodesToHistory);
				return Unit.INSTANCE;
			}
		});

		settingsBinding.buttonEnableErrorReports.setCheckedChangedListener(new Function1<Boolean, Unit>() {
			@Override
			public Unit invoke(Boolean areErrorReportsEnabled) {
				getSettings(SettingsActivity_.this).setAreErrorReportsEnabled(areErrorReportsEnabled);
				return Unit.INSTANCE;
			}
		});
	}

	/**
	 * Wires the row taps. Theme choice is gated on isPro, while camera, formats, search engine and
	 * permissions open their screens for everyone.
	 */
	private void bindClickListeners() {
		settingsBinding.buttonChooseTheme.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!isProUser()){
					Toast.makeText(SettingsActivity_.this, "Please Buy Pro Version First.", Toast.LENGTH_SHORT).show();
				} else {
					ChooseThemeActivity.Companion.start(SettingsActivity_.this);
				}
			}
		});

		settingsBinding.buttonChooseCamera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChooseCameraActivity.launcher.openCameraChooser(SettingsActivity_.this);
			}
		});

		settingsBinding.buttonSelectSupportedFormats.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SupportedFormatsActivity.launcher.start(SettingsActivity_.this);
			}
		});

		settingsBinding.buttonClearHistory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showClearHistoryDialog();
			}
		});

		settingsBinding.buttonChooseSearchEngine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChooseSearchEngineActivity.Companion.start(SettingsActivity_.this);
			}
		});

		settingsBinding.buttonPermissions.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AllPermissionsActivity.Companion.start(SettingsActivity_.this);
			}
		});

		settingsBinding.buttonCheckUpdates.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openPlayStore();
			}
		});


		// The pro button and the premium card start the same purchase flow; onCreate disables the
		// card once the user is pro.
		settingsBinding.goProButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				purchaseFlow(v);
			}
		});

		settingsBinding.premiumView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				purchaseFlow(v);
			}
		});

		// The restore row is always hidden; restoring happens on its own, because
		// startBillingConnection queries owned purchases on each launch.
		settingsBinding.restorePurchases.setVisibility(View.GONE);
	}

	/**
	 * Reflects only the last value read from AdPreManager, not a live billing query.
	 */
	public boolean isProUser() {
		return isPro;
	}

    /**
     * Play Billing delivers the result of launchBillingFlow here. OK with a non-null list is
     * handled directly. ITEM_ALREADY_OWNED falls back to the client's cached in-app purchases so
     * the flag can still be set. USER_CANCELED shows a toast, and all other codes are ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlePurchases(purchases);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            BillingClient billingClient = this.billingClient;
            // Throws if no client exists; one is always built in onCreate before a purchase can be
            // started.
            Intrinsics.checkNotNull(billingClient);
            Purchase.PurchasesResult queryPurchases = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
            Intrinsics.checkNotNullExpressionValue(queryPurchases, "billingClient!!.queryPur…lingClient.SkuType.INAPP)");
            List<Purchase> purchases2 = queryPurchases.getPurchasesList();
            if (purchases2 != null) {
                handlePurchases(purchases2);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(SettingsActivity_.this, "Purchase Canceled", Toast.LENGTH_SHORT).show();
        }
    }

	/**
	 * Only purchases whose SKUs include the product_id string are acted on. The state codes are
	 * Play Billing's: 1 is purchased, 2 is pending and 0 is unspecified. Example: a matching
	 * purchase in state 2 passes both inner tests and changes nothing, while one in state 0 clears
	 * the remove-ads flag.
	 */
	public void handlePurchases(List<? extends Purchase> purchases) {
		for (Purchase purchase : purchases) {
			if (!purchase.getSkus().contains(getString(R.string.product_id)) || purchase.getPurchaseState() != 1) {
				if (!purchase.getSkus().contains(getString(R.string.product_id)) || purchase.getPurchaseState() != 2) {
					if (purchase.getSkus().contains(getString(R.string.product_id)) && purchase.getPurchaseState() == 0) {
						AdPreManager.getInstance(this).setRemoveAdsEnabled(false);
					}
				}
			} else if (LicenseChecker.instance.verifyLicense(this, purchase.getOriginalJson(), purchase.getSignature())) {
				// An unacknowledged purchase is only acknowledged here; the flag is set later in
				// acknowledgeListener once Play confirms it.
				if (!purchase.isAcknowledged()) {
					AcknowledgePurchaseParams.Builder newBuilder = AcknowledgePurchaseParams.newBuilder();
					newBuilder.setPurchaseToken(purchase.getPurchaseToken());
					AcknowledgePurchaseParams build = newBuilder.build();
					Intrinsics.checkNotNullExpressionValue(build, "AcknowledgePurchaseParam…                 .build()");
					BillingClient billingClient = this.billingClient;
					if (billingClient != null) {
						billingClient.acknowledgePurchase(build, this.acknowledgeListener);
					}
				} else {
					// For an acknowledged purchase, isPro is refreshed from the stored flag. If
					// the flag was not yet set, it is set, the stored ad unit values are removed,
					// and the activity is recreated so onCreate redraws the pro state.
					AdPreManager instance = AdPreManager.getInstance(this);
					Intrinsics.checkNotNullExpressionValue(instance, "AdPreManager.getInstance(this)");
					isPro = instance.isRemoveAdsEnabled();
					if (!isPro) {
						AdPreManager.getInstance(this).setRemoveAdsEnabled(true);
						initAdUnits();
						recreate();
					}
				}
			} else {
				// A purchase with an invalid signature stops the handling of all remaining purchases
				return;
			}
		}
	}

	/**
	 * If the current client is ready, the product is queried at once. Otherwise a fresh client
	 * replaces the field and the query runs only after setup reports OK. A failed setup or a
	 * disconnect ends the flow silently.
	 */
	public final void purchaseFlow(View v) {
		BillingClient billingClient = this.billingClient;
		Intrinsics.checkNotNull(billingClient);
		if (billingClient.isReady()) {
			querySkuDetails();
		} else {
			BillingClient.Builder newBuilder = BillingClient.newBuilder(this);
			newBuilder.enablePendingPurchases();
			newBuilder.setListener(this);
			this.billingClient = newBuilder.build();
			BillingClient billingClient2 = this.billingClient;
			if (billingClient2 != null) {
				billingClient2.startConnection(new BillingClientStateListener() {
					@Override
					public void onBillingSetupFinished(BillingResult billingResult) {
						Intrinsics.checkNotNullParameter(billingResult, "billingResult");
						// Response code 0 is BillingResponseCode.OK.
						if (billingResult.getResponseCode() == 0) {
							SettingsActivity_.this.querySkuDetails();
						}
					}

					@Override
					public void onBillingServiceDisconnected() {
					}
				});
			}
		}
	}

	/**
	 * Asks for details of the single in-app product named by product_id, then launches the
	 * purchase sheet with the first returned entry. An error code, a null list or an empty list
	 * means no sheet appears.
	 */
	private void querySkuDetails() {
		List<String> skuList = new ArrayList<>();
		String string = getString(R.string.product_id);
		Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.product_id)");
		skuList.add(string);
		SkuDetailsParams.Builder newBuilder = SkuDetailsParams.newBuilder();
		Intrinsics.checkNotNullExpressionValue(newBuilder, "SkuDetailsParams.newBuilder()");
		newBuilder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
		BillingClient billingClient = this.billingClient;
		if (billingClient != null) {
			billingClient.querySkuDetailsAsync(newBuilder.build(), new SkuDetailsResponseListener() {
				@Override
				public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
					Intrinsics.checkNotNullParameter(billingResult, "billingResult");
					if (billingResult.getResponseCode() == 0 && skuDetailsList != null && !skuDetailsList.isEmpty()) {
						BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
						builder.setSkuDetails(skuDetailsList.get(0));
						BillingFlowParams billingFlowParams = builder.build();
						Intrinsics.checkNotNullExpressionValue(billingFlowParams, "BillingFlowParams.newBui…                 .build()");
						BillingClient billingClient = SettingsActivity_.this.billingClient;
						if (billingClient != null) {
							billingClient.launchBillingFlow(SettingsActivity_.this, billingFlowParams);
						}
					}
				}
			});
		}
	}

    /**
     * Runs after acknowledgePurchase in handlePurchases. On OK it stores the remove-ads flag and
     * recreates the activity, so the new instance reads the flag in onCreate. Any other code
     * leaves the flag as it was.
     */
    private AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            Intrinsics.checkNotNullParameter(billingResult, "billingResult");
            if (billingResult.getResponseCode() == 0) {
                AdPreManager.getInstance(SettingsActivity_.this).setRemoveAdsEnabled(true);
                recreate();
            }
        }
    };

	/**
	 * Opens this app's own store page through the market scheme, built from the runtime package
	 * name.
	 */
	private void openPlayStore() {
		Uri uri = Uri.parse("market://details?id=" 	+ getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

		goToMarket.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

		// Starts the intent only when some activity can handle the market URI, so devices without
		// a store app just do nothing.
		if (goToMarket.resolveActivity(getPackageManager()) != null) {
			startActivity(goToMarket);
		}
	}

	/**
	 * Runs once from onCreate to check past purchases. When the connection reports OK, the cached
	 * in-app purchases are handled. A null or empty list clears the remove-ads flag, so a refunded
	 * or missing purchase turns ads back on at the next launch that sees the network.
	 */
	private void startBillingConnection() {
		BillingClient.Builder newBuilder = BillingClient.newBuilder(this);
		newBuilder.enablePendingPurchases();
		newBuilder.setListener(this);
		this.billingClient = newBuilder.build();
		BillingClient billingClient = this.billingClient;
		if (billingClient != null) {
			billingClient.startConnection(new BillingClientStateListener() {
				@Override // com.android.billingclient.api.BillingClientStateListener
				public void onBillingSetupFinished(BillingResult billingResult) {
					Intrinsics.checkNotNullParameter(billingResult, "billingResult");
					if (billingResult.getResponseCode() == 0) {
						BillingClient billingClient = SettingsActivity_.this.billingClient;
						Intrinsics.checkNotNull(billingClient);
						Purchase.PurchasesResult queryPurchases = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
						Intrinsics.checkNotNullExpressionValue(queryPurchases, "billingClient!!.queryPur…lingClient.SkuType.INAPP)");
						List<Purchase> purchasesList = queryPurchases.getPurchasesList();
						if (purchasesList != null && purchasesList.size() > 0) {
							SettingsActivity_.this.handlePurchases(purchasesList);
						} else {
							AdPreManager.getInstance(SettingsActivity_.this).setRemoveAdsEnabled(false);
						}
					}
				}

				@Override // com.android.billingclient.api.BillingClientStateListener
				public void onBillingServiceDisconnected() {
				}
			});
		}
	}

	/**
	 * Shows a fixed version string as the hint of the version row rather than reading it from the
	 * package.
	 */
	private void showVersion() {
		settingsBinding.buttonAppVersion.setHint("1.0.18");
	}

	/**
	 * The dialog result arrives through onConfirmClearHistory, which this activity implements.
	 */
	private void showClearHistoryDialog() {
		ConfirmDialog.Companion.newInstance(R.string.dialog_delete_clear_history_message).show(getSupportFragmentManager(), "");
	}

	/**
	 * Copies every stored boolean into its switch, so the screen matches Settings each time
	 * onResume runs.
	 */
	private void loadSettingsState() {
		Settings settings = getSettings(this);
		settingsBinding.buttonInverseBarcodeColors.setChecked(settings.getAreBarcodeColorsInversed());
		settingsBinding.buttonOpenLinksAutomatically.setChecked(settings.getOpenLinksAutomatically());
		settingsBinding.buttonCopyToClipboard.setChecked(settings.getCopyToClipboard());
		settingsBinding.buttonSimpleAutoFocus.setChecked(settings.getSimpleAutoFocus());
		settingsBinding.buttonVibrate.setChecked(settings.getVibrate());
		settingsBinding.buttonConfirmScansManually.setChecked(settings.getConfirmScansManually());
		settingsBinding.buttonSaveScannedBarcodes.setChecked(settings.getSaveScannedBarcodesToHistory());
		settingsBinding.buttonSaveCreatedBarcodes.setChecked(settings.getSaveCreatedBarcodesToHistory());
		settingsBinding.buttonEnableErrorReports.setChecked(settings.getAreErrorReportsEnabled());
	}

	/**
	 * The action bar is non-null right after setSupportActionBar, which the null check relies on.
	 * The up arrow and the navigation tap both finish this activity.
	 */
	private void setupToolbar() {
		toolbar = settingsBinding.toolbar;
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		Intrinsics.checkNotNull(actionBar);
		actionBar.setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			public final void onClick(View v) {
				finish();
			}
		});
	}

	private void setupAppBarBehavior() {
		// Only the top of the app bar is padded by the system-bar inset.
		InsetsUtilsKt.applyInsets(settingsBinding.appBarLayout, false, true, false, false);
	}

	/**
	 * Order matters: the binding must be inflated and set as content before the toolbar and insets
	 * are set up, and the billing client must exist before any purchase tap.
	 */
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settingsBinding = SettingsFragmentBinding.inflate(getLayoutInflater());

		setContentView(settingsBinding.getRoot());

		setupToolbar();
		setupAppBarBehavior();

		startBillingConnection();
		// startBillingConnection only starts an asynchronous connection, so isPro here still holds
		// the false it had at construction.
		if (!isPro) {
			AdManager.instance.loadAdaptiveBanner(settingsBinding.adViewSetting, this);
		}
		// Without a network, isPro is not read from the stored flag here; it stays false and no
		// native ads are placed.
		if(NetworkChecker.INSTANCE.isNetworkAvailable(this)) {
			AdPreManager adPreManager = AdPreManager.getInstance(this);
			Intrinsics.checkNotNullExpressionValue(adPreManager, "AdPreManager.getInstance(this)");
			isPro = adPreManager.isRemoveAdsEnabled();
			if (!isPro) {
				SharedPrefs.getString(this, "allow_ads_on_back_press");
				AdManager.instance.loadAdaptiveBanner(settingsBinding.bannerContainer, this);
				// Five separate containers each get their own native ad fragment through the
				// framework fragment manager.
				getFragmentManager().beginTransaction().replace(R.id.native_ad, new NativeAdDesign2Fragment()).commit();
				getFragmentManager().beginTransaction().replace(R.id.native_ad_, new NativeAdDesign2Fragment()).commit();
				getFragmentManager().beginTransaction().replace(R.id.native_ad__, new NativeAdDesign2Fragment()).commit();
				getFragmentManager().beginTransaction().replace(R.id.native_ad___, new NativeAdDesign2Fragment()).commit();
				getFragmentManager().beginTransaction().replace(R.id.native_ad____, new NativeAdDesign2Fragment()).commit();
			} else {
				// Pro state: the premium card stops taking taps, the stored ad unit values are
				// removed, the pro label replaces both premium texts and the four feature icons
				// are tinted green.
				settingsBinding.premiumView.setEnabled(false);

				initAdUnits();

				settingsBinding.textViewPremiumTitle.setText(getString(R.string.pro_user));
				settingsBinding.textViewPremiumInside.setText(getString(R.string.pro_user));
				settingsBinding.goProButton.setVisibility(View.INVISIBLE);

				settingsBinding.imgV1.setColorFilter(ContextCompat.getColor(this, R.color.appColorNameLightGreen), android.graphics.PorterDuff.Mode.SRC_IN);
				settingsBinding.imgV2.setColorFilter(ContextCompat.getColor(this, R.color.appColorNameLightGreen), android.graphics.PorterDuff.Mode.SRC_IN);
				settingsBinding.imgV3.setColorFilter(ContextCompat.getColor(this, R.color.appColorNameLightGreen), android.graphics.PorterDuff.Mode.SRC_IN);
				settingsBinding.imgV4.setColorFilter(ContextCompat.getColor(this, R.color.appColorNameLightGreen), android.graphics.PorterDuff.Mode.SRC_IN);

				// Barcode colour inversion follows the theme for pro users: a dark theme stores
				// true and shows the dark hint, otherwise false is stored and the default hint
				// shown.
				if(!getSettings(this).isDarkTheme()) {
					settingsBinding.buttonChooseTheme.setHint(getString(R.string.default_theme));
					getSettings(this).setAreBarcodeColorsInversed(false);
				} else if(getSettings(this).isDarkTheme()){
					getSettings(this).setAreBarcodeColorsInversed(true);
					settingsBinding.buttonChooseTheme.setHint(getString(R.string.dark_theme));
				} else {
					getSettings(this).setAreBarcodeColorsInversed(false);
					settingsBinding.buttonChooseTheme.setHint(getString(R.string.system_default_theme));
				}


			}
		}
	}

	/**
	 * Ends the current billing connection, which may be the one purchaseFlow rebuilt rather than
	 * the one made in onCreate.
	 */
	@Override protected void onDestroy() {
		super.onDestroy();
		if (this.billingClient != null) {
			this.billingClient.endConnection();
		}
	}

	@Override public void onBackPressed() {
		finish();
	}

	/**
	 * Any pause, including opening a chooser, the store page or the purchase sheet, finishes this
	 * activity.
	 */
	@Override protected void onPause() {
		super.onPause();
		finish();
	}

	/**
	 * Listeners are bound and state reloaded on every resume, after onCreate on first start.
	 */
	@Override protected void onResume() {
		super.onResume();

		bindSwitchListeners();
		bindClickListeners();

		loadSettingsState();
		showVersion();
	}

	/**
	 * Clears four stored ad configuration keys; it runs when the user is pro, either in onCreate
	 * or after handlePurchases sets the flag.
	 */
	private void initAdUnits() {
	    SharedPrefs.removeValue(this, "app_id");
	    SharedPrefs.removeValue(this, "banner_ad_unit_id");
		SharedPrefs.removeValue(this, "inter_ad_unit_id");
		SharedPrefs.removeValue(this, "native_ad");
    }
}
