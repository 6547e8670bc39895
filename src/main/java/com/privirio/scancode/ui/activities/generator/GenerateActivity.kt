/*
 * Shows the list from the generators string array and opens the matching generator screen when an
 * item is tapped. When a network is available and the remove-ads setting is off, an interstitial
 * from AdManager's shared slot is shown on entry and again on back press. Both paths clear the
 * slot once that ad is dismissed or fails. A new ad is loaded only after a dismissal. On back
 * press, the ad callback calls onBackPressed again, and that second pass finds the slot empty and
 * leaves the screen normally.
 */
package com.privirio.scancode.ui.activities.generator

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.privirio.scancode.R
import com.privirio.scancode.ads.AdPreManager
import com.privirio.scancode.ads.NetworkChecker
import com.privirio.scancode.ads.SharedPrefs
import com.privirio.scancode.ads_handling.AdManager
import com.privirio.scancode.appbar.DebugLog
import com.privirio.scancode.utils.CaptureLimits

class GenerateActivity : AppCompatActivity() {

    /**
     * Holds the remove-ads result, read from AdPreManager in onCreate and in onBackPressed, each
     * time only when a network is available. It keeps its default false when the device is
     * offline.
     */
    private var adFree: Boolean = false

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generate)
        setupToolbar()


        // Offline, neither the ad lookup nor the interstitial runs, so entering the screen never
        // waits on ads.
        if (NetworkChecker.isNetworkAvailable(this)) {
            adFree = AdPreManager.getInstance(this).isRemoveAdsEnabled

            if (!adFree) {
                showInterstitialAd()
                SharedPrefs.getString(this, "allow_ads_on_back_press")
            }
        }

        listView = findViewById(R.id.lvGenerators)
        val adapter =
            object : ArrayAdapter<String?>(
                this,
                android.R.layout.simple_list_item_1,
                resources.getStringArray(R.array.generators)
            ) {
                @SuppressLint("ResourceAsColor")
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val view: View = super.getView(position, convertView, parent)
                    val tv = view.findViewById<View>(android.R.id.text1) as TextView
                    // Forces white item text, whatever colour simple_list_item_1 takes from the
                    // theme.
                    tv.setTextColor(Color.parseColor("#ffffff"))
                    return view
                }
            }
        listView!!.onItemClickListener =
            AdapterView.OnItemClickListener { parent, v, position, id ->
                val itemValue: String = listView!!.getItemAtPosition(position).toString()
                var intent: Intent? = null
                // Routing matches the exact item string. Any label other than TEXT, GEO, VCARD or
                // BARCODE, such as a renamed or translated entry, falls into else and opens the
                // barcode generator. Every branch assigns intent, so startActivity never gets
                // null.
                when (itemValue) {
                    "TEXT" -> intent = Intent(this@GenerateActivity, TextGeneratorActivity::class.java)
                    "GEO" -> intent = Intent(this@GenerateActivity, GeoGeneratorActivity::class.java)
                    "VCARD" -> intent = Intent(this@GenerateActivity, VCardGeneratorActivity::class.java)
                    "BARCODE" -> intent = Intent(this@GenerateActivity, BarcodeGenerateActivity::class.java)
                    else -> intent = Intent(this@GenerateActivity, BarcodeGenerateActivity::class.java)
                }
                startActivity(intent)
            }
        listView!!.adapter = adapter
    }
    override fun onBackPressed() {
        if (NetworkChecker.isNetworkAvailable(this)){
            adFree = AdPreManager.getInstance(this).isRemoveAdsEnabled
            if (!adFree){
                // An empty slot means no ad is loaded or it was already used, so back acts
                // normally at once.
                if (AdManager.instance.interstitialAd != null) {
                    AdManager.instance.interstitialAd?.show(this)

                    // Replaces any callback set earlier, such as the one from showInterstitialAd
                    // in onCreate, so this dismissal handling is what runs for the ad shown here.
                    AdManager.instance.interstitialAd?.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                DebugLog.log("Ad was dismissed.")
                                // An interstitial can be shown only once, so the shared slot is
                                // cleared before the second call, which then leaves the screen,
                                // and a new ad is loaded for the next screen.
                                AdManager.instance.interstitialAd = null
                                onBackPressed()
                                AdManager.instance.loadInterstitialAd(this@GenerateActivity)
                            }
                            // On failure the slot is only cleared, with no reload. The re-entrant
                            // call then finds it empty and leaves the screen.
                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                DebugLog.log("Ad failed to show.")
                                AdManager.instance.interstitialAd = null
                                onBackPressed()
                            }
                            override fun onAdShowedFullScreenContent(){
                                CaptureLimits.getCount()
                                CaptureLimits.getCount()
                                CaptureLimits.getLimit()
                            }
                        }
                } else {
                    super.onBackPressed()
                }
            } else {
                super.onBackPressed()
            }

        } else {
            super.onBackPressed()
        }
    }



    /**
     * Shows the shared interstitial only if one is loaded. Unlike onBackPressed, neither callback
     * navigates, so the list stays on screen after the ad closes.
     */
    private fun showInterstitialAd() {
        if (AdManager.instance.interstitialAd != null) {
            AdManager.instance.interstitialAd?.show(this)

            AdManager.instance.interstitialAd?.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        DebugLog.log("Ad was dismissed.")
                        AdManager.instance.interstitialAd = null
                        AdManager.instance.loadInterstitialAd(this@GenerateActivity)
                    }
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        DebugLog.log("Ad failed to show.")
                        AdManager.instance.interstitialAd = null
                    }
                    override fun onAdShowedFullScreenContent(){
                        DebugLog.log("Ad showed fullscreen content.")
                    }
                }
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // Both !! rely on setSupportActionBar having just installed the layout's toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
    }

    /**
     * Assigned once in onCreate. The click listener reads the tapped label back through it rather
     * than through the adapter.
     */
    var listView: ListView? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }
}
