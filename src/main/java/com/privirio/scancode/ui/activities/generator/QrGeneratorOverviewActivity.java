/*
 * Menu screen for choosing what kind of code to generate. Each option layout sends its click to
 * onClick, which maps the view id to a generator activity and starts it. onCreate inflates the
 * binding, sets it as content, places ads and then registers the click listeners, so each of those
 * steps finds the binding already set. Ads are a banner plus three native ad slots, added only
 * when the remove-ads setting is off. Both the back arrow image and the back button simply finish
 * the screen.
 */
package com.privirio.scancode.ui.activities.generator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.privirio.scancode.R;
import com.privirio.scancode.ads.AdPreManager;
import com.privirio.scancode.ads2.NativeAdDesign2Fragment;
import com.privirio.scancode.ads2.NativeAdFragment;
import com.privirio.scancode.ads_handling.AdManager;
import com.privirio.scancode.binding.QrGeneratorBinding;

import kotlin.jvm.internal.Intrinsics;

public final class QrGeneratorOverviewActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {
  /**
   * Set once in onCreate; setupAds and setupClickListeners throw
   * UninitializedPropertyAccessException if it is still null.
   */
  private QrGeneratorBinding binding;
  /**
   * Holds the remove-ads setting; ads are placed only when it is false.
   */
  private boolean adsShown;


  /**
   * Reads the remove-ads setting on each call and, when it is off, loads an adaptive banner into
   * bannerContainer and fills three native ad slots.
   */
  private final void setupAds(View view) {
    AdPreManager irPreManager = AdPreManager.getInstance(this);
    Intrinsics.checkNotNullExpressionValue(irPreManager, "AdPreManager.getInstance(this)");
    adsShown = irPreManager.isRemoveAdsEnabled();

    if (!adsShown) {

      AdManager adManager = AdManager.instance;
      QrGeneratorBinding binding = this.binding;
      if (binding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("qrGeneratorBinding");
        throw null;
      }

      adManager.loadAdaptiveBanner(binding.bannerContainer, this);
      // Slots 1 and 3 get NativeAdDesign2Fragment through the framework fragment manager, while
      // slot 2 gets NativeAdFragment through the support fragment manager, so each fragment type
      // is added through the manager its type matches.
      this.getFragmentManager().beginTransaction().replace(R.id.native_ad_layout_1, new NativeAdDesign2Fragment()).commit();

      FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
      transaction.replace(R.id.native_ad_layout_2, new NativeAdFragment());
      transaction.commit();
      this.getFragmentManager().beginTransaction().replace(R.id.native_ad_layout_3, new NativeAdDesign2Fragment()).commit();
    }

  }

  /**
   * Registers the activity as the click listener of twelve option layouts, re-reading the binding
   * before each one; any null read throws UninitializedPropertyAccessException naming
   * qrGeneratorBinding. Adding an option needs both a registration here and a matching branch in
   * onClick.
   */
  private final void setupClickListeners(View view) {
    QrGeneratorBinding binding = this.binding;
    if (binding != null) {
      binding.txtLayout.setOnClickListener(this);
      binding = this.binding;
      if (binding != null) {
        binding.emailLayout.setOnClickListener(this);
        binding = this.binding;
        if (binding != null) {
          binding.phoneNumberLayout.setOnClickListener(this);
          binding = this.binding;
          if (binding != null) {
            binding.urlLayout.setOnClickListener(this);
            binding = this.binding;
            if (binding != null) {
              binding.smsLayout.setOnClickListener(this);
              binding = this.binding;
              if (binding != null) {
                binding.geoLocationLayout.setOnClickListener(this);
                binding = this.binding;
                if (binding != null) {
                  binding.meCardLayout.setOnClickListener(this);
                  binding = this.binding;
                  if (binding != null) {
                    binding.bizLayout.setOnClickListener(this);
                    binding = this.binding;
                    if (binding != null) {
                      binding.mmsLayout.setOnClickListener(this);
                      binding = this.binding;
                      if (binding != null) {
                        binding.wifiLayout.setOnClickListener(this);
                        binding = this.binding;
                        if (binding != null) {
                          binding.vcardLayout.setOnClickListener(this);
                          binding = this.binding;
                          if (binding != null) {
                            binding.marketLayout.setOnClickListener(this);
                            binding = this.binding;
                            if (binding != null) {
                              // The back arrow gets its own listener that finishes the screen, so
                              // its clicks never reach onClick.
                              binding.backImgView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                  finish();
                                }
                              });
                            } else {
                              Intrinsics.throwUninitializedPropertyAccessException("qrGeneratorBinding");
                              throw null;
                            }
                          } else {
                            Intrinsics.throwUninitializedPropertyAccessException("qrGeneratorBinding");
                            throw null;
                          }
                        } else {
                          Intrinsics.throwUninitializedPropertyAccessException("qrGeneratorBinding");
                          throw null;
                        }
                      } else {
                        Intrinsics.throwUninitializedPropertyAccessException("qrGeneratorBinding");
                        throw null;
                      }
                    } else {
                      Intrinsics.throwUninitializedPropertyAccessException("qrGeneratorBinding");
                      throw null;
                    }
                  } else {
                    Intrinsics.throwUninitializedPropertyAccessException("qrGeneratorBinding");
                    throw null;
                  }
                } else {
                  Intrinsics.throwUninitializedPropertyAccessException("qrGeneratorBinding");
                  throw null;
                }
              } else {
                Intrinsics.throwUninitializedPropertyAccessException("qrGeneratorBinding");
                throw null;
              }
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("qrGeneratorBinding");
              throw null;
            }
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("qrGeneratorBinding");
            throw null;
          }
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("qrGeneratorBinding");
          throw null;
        }
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("qrGeneratorBinding");
        throw null;
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("qrGeneratorBinding");
      throw null;
    }
  }

  /**
   * Starts the chosen activity with an explicit intent and no extras, so the target screens
   * receive no data from this menu.
   */
  private final void launchActivity(Class<?> activityClass) {
    Intent intent = new Intent(this, activityClass);
    this.startActivity(intent);
  }

  /**
   * Finishes directly instead of calling the default back handling.
   */
  @Override
  public void onBackPressed() {
    this.finish();
  }

  /**
   * Walks the view id through a chain of comparisons and launches the first matching class. For a
   * tap on sms_layout, the id fails the txt, email and phone checks, then matches sms_layout, and
   * SmsEnterActivity starts. A null view, or any id not listed, returns without launching
   * anything.
   */
  @Override
  public void onClick(View view) {
    // Boxed so that a null view can be represented; each test checks for null before unboxing,
    // which avoids a NullPointerException.
    Integer id;
    if (view != null) {
      id = view.getId();
    } else {
      id = null;
    }

    Class<?> target;
    if ((id == null || id != R.id.txt_layout)) {
      if ((id == null || id != R.id.email_layout)) {
        if ((id == null || id != R.id.phone_number_layout)) {
          if ((id == null || id != R.id.sms_layout)) {
            if ((id == null || id != R.id.geo_location_layout)) {
              if ((id == null || id != R.id.me_card_layout)) {
                if ((id == null || id != R.id.biz_layout)) {
                  if ((id == null || id != R.id.mms_layout)) {
                    if ((id == null || id != R.id.wifi_layout)) {
                      if ((id == null || id != R.id.vcard_layout)) {
                        if ((id == null || id != R.id.market_layout)) {
                          // url_layout is the last id tested; failing it means no option matched,
                          // and the method returns.
                          if (id == null || id != R.id.url_layout) {
                            return;
                          }

                          target = UrlEnterActivity.class;
                        } else {
                          target = MarketEnterActivity.class;
                        }
                      } else {
                        target = VCardGeneratorActivity.class;
                      }
                    } else {
                      target = WifiGeneratorActivity.class;
                    }
                  } else {
                    target = MmsEnterActivity.class;
                  }
                } else {
                  target = BizCardGeneratorActivity.class;
                }
              } else {
                // The me_card_layout option opens BarcodeGenerateActivity.
                target = BarcodeGenerateActivity.class;
              }
            } else {
              target = GeoGeneratorActivity.class;
            }
          } else {
            target = SmsEnterActivity.class;
          }
        } else {
          target = TelEnterActivity.class;
        }
      } else {
        target = MailEnterActivity.class;
      }
    } else {
      target = TextGeneratorActivity.class;
    }

    this.launchActivity(target);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    QrGeneratorBinding binding = QrGeneratorBinding.inflate(this.getLayoutInflater());
    Intrinsics.checkNotNullExpressionValue(binding, "ActivityQrGeneratorBinding.inflate(layoutInflater)");
    this.binding = binding;
    if (binding != null) {
      ConstraintLayout view = binding.getRoot();
      Intrinsics.checkNotNullExpressionValue(view, "qrGeneratorBinding.root");
      // Content is set before setupAds so the containers that setupAds references are part of the
      // activity's view, and click listeners are registered last.
      setContentView(view);
      this.setupAds(view);
      this.setupClickListeners(view);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("qrGeneratorBinding");
      throw null;
    }
  }

  /**
   * Only forwards to the default pause handling.
   */
  @Override
  protected void onPause() {
    super.onPause();
  }
}
