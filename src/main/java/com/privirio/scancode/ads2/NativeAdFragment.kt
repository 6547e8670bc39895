/*
 * Loads one native ad once the fragment's view exists and fills the layout's ad views with its
 * assets. onViewCreated binds the layout and calls loadNativeAd. The AdLoader built there hands
 * the ad to a listener that takes the binding's root as the NativeAdView and passes it to
 * populateAdView, which wires, fills or hides each asset and then registers the ad. The lifecycle
 * callbacks and the loader's listeners share binding and nativeAdView. onDestroyView clears the
 * binding and destroys the view's ad.
 */
package com.privirio.scancode.ads2

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.privirio.scancode.R
import com.privirio.scancode.ads.SharedPrefs
import com.privirio.scancode.appbar.DebugLog
import com.privirio.scancode.binding.NativeAdBinding

class NativeAdFragment : Fragment(R.layout.fragment_native_new) {
    /**
     * Set in onViewCreated and cleared in onDestroyView. An ad arriving after the view is gone
     * makes requireBinding throw, and the try in onNativeAdLoaded catches that.
     */
    private var binding: NativeAdBinding? = null
    /**
     * Stays null until an ad has been delivered, so the visibility change in onAdLoaded and the
     * destroy in onDestroyView do nothing before then.
     */
    private var nativeAdView: NativeAdView? = null
    private var adLoader: AdLoader? = null

    private fun requireBinding(): NativeAdBinding = binding!!

    private fun loadNativeAd() {
        // The ad unit id is read from SharedPrefs under "native_ad" and is passed to the builder
        // unchecked.
        val adUnitId = SharedPrefs.getString(requireContext(), "native_ad")
        adLoader = AdLoader.Builder(requireContext(), adUnitId)
            .forNativeAd(object : NativeAd.OnNativeAdLoadedListener {
                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                    try {
                        // The layout's root is itself the NativeAdView, so the ad is shown in
                        // place without inflating another view.
                        nativeAdView = requireBinding().root
                        populateAdView(nativeAd, nativeAdView)

                    }
                    catch (e:Exception){
                        e.printStackTrace()
                    }


                }
            })
            .withAdListener(object : AdListener() {
                // Failures are only logged, and the ad view keeps the visibility the layout gave
                // it.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    DebugLog.log("loadAdMobNativeAd: ${adError.message}")
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    DebugLog.log("Native Loaded:")
                    nativeAdView?.visibility = View.VISIBLE
                }
            })
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .build()
            )
            .build()
        adLoader?.loadAd(AdRequest.Builder().build())
    }

    /**
     * Registers each asset view with the NativeAdView so the SDK knows which views show which
     * asset, then fills each asset or hides its view when the ad lacks it. A missing icon uses
     * GONE and frees its space, while the other missing assets use INVISIBLE and keep their space.
     */
    private fun populateAdView(nativeAd: NativeAd, nativeAdView: NativeAdView?) {
        nativeAdView?.mediaView = nativeAdView?.findViewById(R.id.ad_media)
        nativeAdView?.headlineView = nativeAdView?.findViewById(R.id.ad_headline)
        nativeAdView?.bodyView = nativeAdView?.findViewById(R.id.ad_body)
        nativeAdView?.callToActionView = nativeAdView?.findViewById(R.id.ad_call_to_action)
        nativeAdView?.iconView = nativeAdView?.findViewById(R.id.ad_app_icon)
        nativeAdView?.priceView = nativeAdView?.findViewById(R.id.ad_price)
        nativeAdView?.starRatingView = nativeAdView?.findViewById(R.id.ad_stars)
        nativeAdView?.storeView = nativeAdView?.findViewById(R.id.ad_store)
        nativeAdView?.advertiserView = nativeAdView?.findViewById(R.id.ad_advertiser)

        (nativeAdView?.findViewById<View>(R.id.ad_headline) as TextView).text = nativeAd.headline

        if (nativeAd.body == null) {
            nativeAdView?.bodyView?.visibility = View.INVISIBLE
        } else {
            nativeAdView?.bodyView?.visibility = View.VISIBLE
            (nativeAdView?.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            nativeAdView?.callToActionView?.visibility = View.INVISIBLE
        } else {
            nativeAdView?.callToActionView?.visibility = View.VISIBLE
            (nativeAdView?.callToActionView as Button).text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            nativeAdView?.iconView?.visibility = View.GONE
        } else {
            (nativeAdView?.iconView as ImageView).setImageDrawable(
                nativeAd.icon!!.drawable
            )
            nativeAdView?.iconView?.visibility = View.VISIBLE
        }

        if (nativeAd.price == null) {
            nativeAdView?.priceView?.visibility = View.INVISIBLE
        } else {
            nativeAdView?.priceView?.visibility = View.VISIBLE
            (nativeAdView?.priceView as TextView).text = nativeAd.price
        }

        if (nativeAd.store == null) {
            nativeAdView?.storeView?.visibility = View.INVISIBLE
        } else {
            nativeAdView?.storeView?.visibility = View.VISIBLE
            (nativeAdView?.storeView as TextView).text = nativeAd.store
        }

        if (nativeAd.starRating == null) {
            nativeAdView?.starRatingView?.visibility = View.INVISIBLE
        } else {
            (nativeAdView?.starRatingView as RatingBar).rating =
                nativeAd.starRating!!.toFloat()
            nativeAdView?.starRatingView?.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            nativeAdView?.advertiserView?.visibility = View.INVISIBLE
        } else {
            (nativeAdView?.advertiserView as TextView).text = nativeAd.advertiser
            nativeAdView?.advertiserView?.visibility = View.VISIBLE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        nativeAdView!!.setNativeAd(nativeAd)
        // Video lifecycle callbacks are attached only when the media content actually holds video.
        val mediaContent = nativeAd.mediaContent
        val videoController = mediaContent.getVideoController()
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(VideoEndListener())
        }

    }

    /**
     * onVideoEnd only calls the base method, so video end triggers no extra behaviour.
     */
    class VideoEndListener : VideoController.VideoLifecycleCallbacks() {
        override fun onVideoEnd() {
            super.onVideoEnd()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding must exist before loadNativeAd runs, because the loaded-ad listener reads
        // it.
        binding = NativeAdBinding.bind(view)
        loadNativeAd()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // nativeAdView is not set to null here, so it still refers to the destroyed view
        // afterwards.
        binding = null
        nativeAdView?.destroy()
    }
}
