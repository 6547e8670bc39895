package com.privirio.scancode.ui.activities.generator;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.privirio.scancode.R;
import com.privirio.scancode.ads.AdPreManager;
import com.privirio.scancode.ads.NetworkChecker;
import com.privirio.scancode.ads.SharedPrefs;
import com.privirio.scancode.ads2.NativeAdDesign2Fragment;
import com.privirio.scancode.ads_handling.AdManager;
import com.privirio.scancode.appbar.DebugLog;
import com.privirio.scancode.binding.GeneratorResultBinding;
import com.privirio.scancode.utils.BitmapStorage;
import com.privirio.scancode.utils.CaptureLimits;

import d.b.e.k;
import d.b.e.o;
import d.b.e.p;
import d.b.e.r;
import d.b.e.z.j;

import f.a0.c.f_2;
import f.v.i;

import java.io.File;
import java.util.Hashtable;
import java.util.Map;

/**
 * Shows a generated code image and decodes it again to display its contents.
 */
public final class ShowGeneratorResultActivity extends androidx.appcompat.app.c_2 {

  private String fileUrl;
  private boolean adsShown;


  private final void startScan() {
    this.loadPreviewImage();
  }

  /**
   * Valid only after onCreate has assigned binding.
   */
  private final GeneratorResultBinding getBinding() {
    GeneratorResultBinding binding = this.binding;
    f_2.b(binding);
    return binding;
  }

  /**
   * Ads run only with a network connection and while remove-ads is off. adsShown stores the
   * remove-ads flag.
   */
  private final void showAdIfAllowed() {
    NetworkChecker irChecker = NetworkChecker.INSTANCE;
    if (irChecker.isNetworkAvailable(this)) {
      AdPreManager irPreManager = AdPreManager.getInstance(this);
      f_2.c(irPreManager, "AdPreManager.getInstance(this)");
      adsShown = irPreManager.isRemoveAdsEnabled();

      if (!adsShown) {

        SharedPrefs.getString2(this, "allow_ads_on_back_press");
        this.getFragmentManager().beginTransaction().add(R.id.native_ad_placement_main_screen_mail_2, new NativeAdDesign2Fragment()).commit();
        this.loadInterstitialAd();
      }
    }

  }

  private GeneratorResultBinding binding;

  /**
   * Either extra may be missing, which leaves fileUrl or fileName null.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    GeneratorResultBinding binding = GeneratorResultBinding.inflate(this.getLayoutInflater());
    this.binding = binding;
    f_2.b(binding);
    setContentView(binding.getRoot());
    Intent intent = this.getIntent();
    f_2.c(intent, "intent");
    Bundle extras = intent.getExtras();
    if (extras != null) {
      fileUrl = extras.getString("FILE_TO_SHOW");
      fileName = extras.getString("FILE_NAME");
    }

    // The toolbar must be installed as the action bar before setupToolbar reads it. The scan runs
    // last, once the views and extras are in place.
    setupToolbar();
    showAdIfAllowed();
    startScan();
  }

  private final void loadPreviewImage() {
    try {
      // The picture shown comes from fileUrl, while the decode below reads fileName from a fixed
      // folder. Both extras must name the same image for the result text to match it.
      com.bumptech.glide.b_2.v(this).u(fileUrl).v0(getBinding().resultImage);

      File file = new File("/storage/emulated/0/Pictures/SmartScanQR/" + fileName);

      ParcelFileDescriptor parcelFileDescriptor = getContentResolver().
              openFileDescriptor(Uri.fromFile(file), "r");

      Bitmap image = BitmapFactory.decodeFileDescriptor(
              (parcelFileDescriptor != null) ? parcelFileDescriptor.getFileDescriptor() : null);

      // Closed only after decoding has finished reading from the descriptor.
      if (parcelFileDescriptor != null) {
        parcelFileDescriptor.close();
      }

      this.scanQrImage(image);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private String fileName;

  /**
   * Returns the decoded text or null. A failure inside the reader shows the Scan Error dialog
   * instead of propagating.
   */
  private String scanQrImage(Bitmap image) {
    f_2.b(image);
    int width = image.getWidth();
    int height = image.getHeight();
    // One int per pixel. For example, a 1000 x 1000 image needs 1,000,000 ints, about 4 MB.
    int[] pixel = new int[width * height];
    // A stride equal to width packs the rows with no gaps, as the source built next expects.
    image.getPixels(pixel, 0, width, 0, 0, width, height);
    o source = new o(image.getWidth(), image.getHeight(), pixel);
    d.b.e.c_2 binaryMap = new d.b.e.c_2(new j(source));

    p reader = new k();
    String data = null;
    boolean enabled = true;

    try {
      Map hints = new Hashtable();
      hints.put(d.b.e.e_2.TRY_HARDER, enabled);
      // PURE_BARCODE fits a generated image that holds only the code and nothing around it.
      hints.put(d.b.e.e_2.PURE_BARCODE, enabled);
      // Only these sixteen formats are tried, so a code in any other format is not found.
      hints.put(d.b.e.e_2.POSSIBLE_FORMATS, i.d(new d.b.e.a[]{d.b.e.a.AZTEC, d.b.e.a.QR_CODE,
              d.b.e.a.DATA_MATRIX, d.b.e.a.UPC_A, d.b.e.a.CODABAR, d.b.e.a.CODE_39, d.b.e.a.CODE_93,
              d.b.e.a.CODE_128, d.b.e.a.EAN_8, d.b.e.a.EAN_13, d.b.e.a.MAXICODE, d.b.e.a.ITF, d.b.e.a.PDF_417,
              d.b.e.a.RSS_14, d.b.e.a.RSS_EXPANDED, d.b.e.a.UPC_EAN_EXTENSION}));
      r result = reader.a(binaryMap, hints);
      f_2.c(result, "result");
      data = result.g();
      Log.d("ffnet", "scanQRImage contents: " + data);
      if (data != null) {

        TextView resultText = getBinding().result;
        f_2.c(resultText, "binding.result");
        resultText.setText(data);
      } else {
        androidx.appcompat.app.b_2.a builder = new androidx.appcompat.app.b_2.a(this);
        builder.r("Scan Result");
        builder.j("Nothing found try a different image or try again");
        androidx.appcompat.app.b_2 alertDialog = builder.a();
        f_2.c(alertDialog, "builder.create()");
        alertDialog.l(-1, "Done", DoneClickListener.instance);
        // Only the Done button closes the dialog. A touch outside it does not.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
      }
    } catch (Exception e) {
      androidx.appcompat.app.b_2.a builder = new androidx.appcompat.app.b_2.a(this);
      builder.r("Scan Error");
      builder.j("Nothing found try a different image or try again with more cleaner image");
      androidx.appcompat.app.b_2 alertDialog = builder.a();
      f_2.c(alertDialog, "builder.create()");
      alertDialog.l(-1, "Done", ErrorDoneClickListener.instance);
      alertDialog.setCanceledOnTouchOutside(false);
      alertDialog.show();
    }

    return data;
  }

  private final void setupToolbar() {
    Z(getBinding().toolbar);

    androidx.appcompat.app.a actionBar = this.R();
    f_2.b(actionBar);
    actionBar.r(true);
    getBinding().toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // The value is set to 1 only on toolbar navigation. Pressing back does not pass through
        // here.
        BitmapStorage.instance.setStoredValue(1);
        finish();
      }
    });
  }

  /**
   * Same show-then-attach flow as the shared interstitial slot elsewhere: cleared on dismiss or
   * failure, and reloaded only after a dismiss.
   */
  private final void loadInterstitialAd() {
    if (AdManager.instance.getInterstitialAd() != null) {
      com.google.android.gms.ads.b0.a interstitialAd = AdManager.instance.getInterstitialAd();
      if (interstitialAd != null) {
        interstitialAd.d(this);
      }

      com.google.android.gms.ads.b0.a adForCallback = AdManager.instance.getInterstitialAd();
      if (adForCallback != null) {

        adForCallback.b(new com.google.android.gms.ads.k() {
          @Override
          public void a() {
            DebugLog.log("Ad was dismissed.");
            AdManager.instance.setInterstitialAd((com.google.android.gms.ads.b0.a) null);
            AdManager.instance.loadInterstitialAd(ShowGeneratorResultActivity.this);
          }

          @Override
          public void b(com.google.android.gms.ads.a adError) {
            DebugLog.log("Ad failed to show.");
            AdManager.instance.setInterstitialAd((com.google.android.gms.ads.b0.a) null);
          }

          @Override
          public void d() {
            CaptureLimits.getCount();
            CaptureLimits.getCount();
            // The capture count is updated each time an interstitial reaches full screen from this
            // screen.
            CaptureLimits.updateCount();
          }
        });
      }
    }
  }
}
