/*
 * Shows one native ad in the naitve_design_2 layout. onCreateView inflates the views, and
 * bindViews registers the media, headline, body, call-to-action and icon views, then starts
 * loadAd. loadAd uses the unit id stored in SharedPrefs under "native_ad"; each loaded ad goes
 * through showNativeAd into populateNativeAdView. The load callbacks read rootView and
 * nativeAdView, so both fields must be assigned first. The call-to-action text is set plainly,
 * without marquee scrolling.
 */
package com.privirio.scancode.ads2;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.privirio.scancode.R;
import com.privirio.scancode.ads.SharedPrefs;

public class NativeAdDesign2Fragment extends Fragment {
   private View rootView;
   private AdLoader adLoader;
   private NativeAdView nativeAdView;

   /**
    * Makes the container visible, then copies the ad's content into the views registered in
    * bindViews.
    */
   private void showNativeAd(NativeAd nativeAd) {
      rootView.findViewById(R.id.native_ad_view).setVisibility(View.VISIBLE);
      populateNativeAdView(nativeAd, nativeAdView);
   }

   private void loadAd() {
      String adID = SharedPrefs.getString(rootView.getContext(), "native_ad");
      AdLoader.Builder builder = new AdLoader.Builder(getActivity(), adID);
      builder.forNativeAd(nativeAd -> showNativeAd(nativeAd));
      // Only onAdLoaded is overridden, so a failed load leaves the view as the layout defines it.
      builder.withAdListener(new AdListener() {
         @Override
         public void onAdLoaded() {
            super.onAdLoaded();
            nativeAdView.setVisibility(View.VISIBLE);
         }
      });
      adLoader = builder.build();
      adLoader.loadAd(new AdRequest.Builder().build());
   }

   /**
    * The body scrolls as a marquee, which needs single-line mode and a selected view; the button
    * only gets plain text.
    */
   private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
      ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
      ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
      ((TextView) adView.getBodyView()).setEllipsize(TextUtils.TruncateAt.MARQUEE);
      ((TextView) adView.getBodyView()).setSelected(true);
      ((TextView) adView.getBodyView()).setSingleLine(true);

      ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

      NativeAd.Image icon = nativeAd.getIcon();

      // A missing icon leaves its slot INVISIBLE, so the slot keeps its space in the layout.
      if (icon == null) {
         adView.getIconView().setVisibility(View.INVISIBLE);
      } else {
         ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
         adView.getIconView().setVisibility(View.VISIBLE);
      }
      // Attached after every asset view is filled.
      adView.setNativeAd(nativeAd);
   }

   private void bindViews(View view) {
      nativeAdView = view.findViewById(R.id.native_ad_view);
      MediaView mediaView = nativeAdView.findViewById(R.id.media_view);
      nativeAdView.setMediaView(mediaView);
      nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.primary));
      nativeAdView.setBodyView(nativeAdView.findViewById(R.id.body));
      nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.cta));
      nativeAdView.setIconView(nativeAdView.findViewById(R.id.icon));
      // Comes after every set…View call, because the callbacks populate those views.
      loadAd();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Set before bindViews, since loadAd takes its context from rootView.
      rootView = inflater.inflate(R.layout.naitve_design_2, container, false);
      bindViews(rootView);
      return rootView;
   }

}
