/*
 * Displays a generated code image and decodes the same image again to show its text. onCreate
 * reads two extras: FILE_TO_SHOW for the image Glide displays, and FILE_NAME for the file decoded
 * from the album folder. It then sets up the toolbar, places ads if allowed and starts the decode
 * synchronously on the main thread. ZXing turns the bitmap's pixels into a luminance source,
 * binarizes it and lets MultiFormatReader try the supported formats. Decoded text fills
 * resultText; a failed decode shows a dialog with a Done button instead.
 */
package com.privirio.scancode.ui.activities.generator;

import android.content.DialogInterface;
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
import com.privirio.scancode.dataclass.SupportedBarcodeFormats;
import com.privirio.scancode.utils.BitmapStorage;
import com.privirio.scancode.utils.CaptureLimits;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Hashtable;
import java.util.Map;

/**
 * Shows a generated code image and decodes it again to display its contents.
 */
public final class ShowGeneratorResultActivity extends androidx.appcompat.app.AppCompatActivity {

  /**
   * Path or URL given to Glide for display; null if the intent has no extras.
   */
  private String fileUrl;
  private boolean adsShown;


  /**
   * Runs loadPreviewImage, which both displays and decodes the image.
   */
  private final void startScan() {
    this.loadPreviewImage();
  }

  /**
   * Throws NullPointerException if called before onCreate has stored the binding.
   */
  private final GeneratorResultBinding getBinding() {
    GeneratorResultBinding binding = this.binding;
    Intrinsics.checkNotNull(binding);
    return binding;
  }

  /**
   * Places ads only when a network is available and remove-ads is off: a native ad goes into its
   * container, and any interstitial already cached in AdManager is shown.
   */
  private final void showAdIfAllowed() {
    NetworkChecker networkChecker = NetworkChecker.INSTANCE;
    if (networkChecker.isNetworkAvailable(this)) {
      AdPreManager irPreManager = AdPreManager.getInstance(this);
      Intrinsics.checkNotNullExpressionValue(irPreManager, "AdPreManager.getInstance(this)");
      adsShown = irPreManager.isRemoveAdsEnabled();

      if (!adsShown) {

        SharedPrefs.getString(this, "allow_ads_on_back_press");
        this.getFragmentManager().beginTransaction().replace(R.id.native_ad_placement_main_screen_mail_2, new NativeAdDesign2Fragment()).commit();
        this.loadInterstitialAd();
      }
    }

  }

  private GeneratorResultBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    GeneratorResultBinding binding = GeneratorResultBinding.inflate(this.getLayoutInflater());
    this.binding = binding;
    Intrinsics.checkNotNull(binding);
    setContentView(binding.getRoot());
    Intent intent = this.getIntent();
    Intrinsics.checkNotNullExpressionValue(intent, "intent");
    Bundle extras = intent.getExtras();
    // Without extras, fileUrl and fileName both stay null. The File built from a null name then
    // throws, and loadPreviewImage's catch only prints the stack trace, so neither result text nor
    // a dialog appears.
    if (extras != null) {
      fileUrl = extras.getString("FILE_TO_SHOW");
      fileName = extras.getString("FILE_NAME");
    }

    setupToolbar();
    showAdIfAllowed();
    startScan();
  }

  /**
   * Any exception from opening, reading or decoding the stored file ends here and is only logged.
   * This includes a file that BitmapFactory cannot decode, because scanQrImage's null check on the
   * bitmap runs before its own try block.
   */
  private final void loadPreviewImage() {
    try {
      // The picture shown comes from fileUrl, while the decode below reads fileName from the album
      // folder BitmapStorage saved it in. Both extras must name the same image for the result
      // text to match it.
      com.bumptech.glide.Glide.with(this).load(fileUrl).into(getBinding().resultImage);

      // The file is looked up by fileName inside the album directory that BitmapStorage resolves
      // for this folder name.
      File file = new File(BitmapStorage.instance.getAlbumDirectory("/SmartScanQR/"), fileName);

      // Opened read-only through the content resolver using a file Uri.
      ParcelFileDescriptor parcelFileDescriptor = getContentResolver().
              openFileDescriptor(Uri.fromFile(file), "r");

      Bitmap image = BitmapFactory.decodeFileDescriptor(
              (parcelFileDescriptor != null) ? parcelFileDescriptor.getFileDescriptor() : null);

      // The descriptor is closed once the bitmap is decoded; the Bitmap holds its own pixels and
      // no longer needs it.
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
   * Copies every pixel into one int array, so a 300 by 300 image needs 90,000 entries. It then
   * converts the pixels to luminance and binarizes them with HybridBinarizer before decoding.
   * Returns the text, or null when decoding failed.
   */
  private String scanQrImage(Bitmap image) {
    Intrinsics.checkNotNull(image);
    int width = image.getWidth();
    int height = image.getHeight();
    int[] pixels = new int[width * height];
    image.getPixels(pixels, 0, width, 0, 0, width, height);
    RGBLuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
    BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));

    Reader reader = new MultiFormatReader();
    String data = null;
    boolean enabled = true;

    try {
      // TRY_HARDER trades speed for a more thorough search. PURE_BARCODE tells ZXing the image
      // holds only the code with no surroundings, which fits a freshly generated image.
      Map hints = new Hashtable();
      hints.put(DecodeHintType.TRY_HARDER, enabled);
      hints.put(DecodeHintType.PURE_BARCODE, enabled);
      // Only the sixteen supported formats are tried, so a code in any other format is not found.
      hints.put(DecodeHintType.POSSIBLE_FORMATS, SupportedBarcodeFormats.INSTANCE.getFORMATS());
      // ZXing throws, for example a NotFoundException, when nothing is found, so a failed decode
      // goes to the catch and its Scan Error dialog rather than to the else branch below.
      Result result = reader.decode(binaryBitmap, hints);
      Intrinsics.checkNotNullExpressionValue(result, "result");
      data = result.getText();
      Log.d("ffnet", "scanQRImage contents: " + data);
      if (data != null) {

        TextView resultText = getBinding().resultText;
        Intrinsics.checkNotNullExpressionValue(resultText, "binding.result");
        resultText.setText(data);
      } else {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Scan Result");
        builder.setMessage("Nothing found try a different image or try again");
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(alertDialog, "builder.create()");
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Done", DoneClickListener.instance);
        // Tapping outside the dialog does not dismiss it; Done or the back button closes it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
      }
    } catch (Exception e) {
      androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
      builder.setTitle("Scan Error");
      builder.setMessage("Nothing found try a different image or try again with more cleaner image");
      androidx.appcompat.app.AlertDialog alertDialog = builder.create();
      Intrinsics.checkNotNullExpressionValue(alertDialog, "builder.create()");
      alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Done", ErrorDoneClickListener.instance);
      alertDialog.setCanceledOnTouchOutside(false);
      alertDialog.show();
    }

    return data;
  }

  /**
   * Makes the toolbar the action bar with an up arrow; getSupportActionBar is checked non-null
   * right after setSupportActionBar.
   */
  private final void setupToolbar() {
    setSupportActionBar(getBinding().toolbar);

    androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
    Intrinsics.checkNotNull(actionBar);
    actionBar.setDisplayHomeAsUpEnabled(true);
    getBinding().toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // Records history tab index 1 in BitmapStorage before finishing, for whichever screen
        // reads it next.
        BitmapStorage.instance.setHistoryTabToOpen(1);
        finish();
      }
    });
  }

  /**
   * Shows the interstitial already cached in AdManager, if any, then attaches callbacks. Dismissal
   * clears the cache and requests a new ad, a failed show only clears it, and a successful show
   * raises the CaptureLimits count through increaseCount.
   */
  private final void loadInterstitialAd() {
    if (AdManager.instance.getInterstitialAd() != null) {
      com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = AdManager.instance.getInterstitialAd();
      if (interstitialAd != null) {
        interstitialAd.show(this);
      }

      com.google.android.gms.ads.interstitial.InterstitialAd adForCallback = AdManager.instance.getInterstitialAd();
      if (adForCallback != null) {

        adForCallback.setFullScreenContentCallback(new com.google.android.gms.ads.FullScreenContentCallback() {
          @Override
          public void onAdDismissedFullScreenContent() {
            DebugLog.log("Ad was dismissed.");
            AdManager.instance.setInterstitialAd(null);
            AdManager.instance.loadInterstitialAd(ShowGeneratorResultActivity.this);
          }

          @Override
          public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
            DebugLog.log("Ad failed to show.");
            AdManager.instance.setInterstitialAd(null);
          }

          @Override
          public void onAdShowedFullScreenContent() {
            CaptureLimits.getCount();
            CaptureLimits.getCount();
            CaptureLimits.increaseCount();
          }
        });
      }
    }
  }
}
