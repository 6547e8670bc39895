/*
 * Collects a latitude and a longitude and hands them on as geo text, for a code to be made from.
 * The spinner keeps format up to date, and the generate button reads the two fields only when
 * pressed. Leaving the screen by the toolbar arrow or by back goes through showAdThenFinish. A
 * loaded interstitial is shown first, and the shared AdManager is told to load the next one.
 */
package com.privirio.scancode.ui.activities.generator

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.privirio.scancode.R
import com.privirio.scancode.ads.AdPreManager
import com.privirio.scancode.ads.NetworkChecker
import com.privirio.scancode.ads2.NativeAdDesign2Fragment
import com.privirio.scancode.ads_handling.AdManager
import com.privirio.scancode.appbar.DebugLog

/**
 * Takes a latitude and a longitude, trims them and opens GeneratorResultActivity with a
 * "geo:lat,lon" code and the chosen format.
 */
class GeoGeneratorActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener {

    private lateinit var toolbar: Toolbar
    private lateinit var latitudeField: EditText
    private lateinit var longitudeField: EditText
    /**
     * Set only by the spinner callbacks. It stays 0 until the spinner reports a selection, and an
     * entry other than AZTEC or QR_CODE leaves the previous value.
     */
    private var format: Int = 0

    /**
     * Closes the screen after the interstitial is dismissed, or at once when none is loaded.
     */
    private fun showAdThenFinish() {
        val adManager = AdManager.instance
        if (adManager.interstitialAd != null) {
            // The content callback is attached right after show. Both outcomes clear the shared
            // ad, so the same ad is not shown again.
            adManager.interstitialAd?.show(this)
            adManager.interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    DebugLog.log("Ad failed to show.")
                    adManager.interstitialAd = null
                    finish()
                }

                override fun onAdDismissedFullScreenContent() {
                    DebugLog.log("Ad was dismissed.")
                    finish()
                    // A new interstitial is requested only after a dismissal; a failed show clears
                    // the ad without loading another.
                    adManager.interstitialAd = null
                    adManager.loadInterstitialAd(this@GeoGeneratorActivity)
                }
            })
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ADJUST_PAN moves the window up instead of resizing it, so the focused field stays above
        // the keyboard.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(R.layout.activity_geo_generator)

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The !! throws if no action bar is set; setSupportActionBar has just installed the
        // toolbar as one.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { showAdThenFinish() }

        latitudeField = findViewById(R.id.txtLatitude)
        longitudeField = findViewById(R.id.txtLongitude)

        val spinner = findViewById<Spinner>(R.id.spinner)
        spinner.onItemSelectedListener = this
        val adapter = ArrayAdapter.createFromResource(
            this,
            R.array.text_formats_array, android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter

        // The native ad is added only when a network is available and ads have not been removed;
        // otherwise its placement stays empty.
        if (NetworkChecker.isNetworkAvailable(this) && !AdPreManager.getInstance(this).isRemoveAdsEnabled) {
            fragmentManager.beginTransaction()
                .replace(R.id.native_ad_placement_main_screen_mail_2, NativeAdDesign2Fragment())
                .commit()
        }

        findViewById<Button>(R.id.generate_geo).setOnClickListener {
            // trim with <= ' ' drops spaces and control characters at both ends, so " 12.5 "
            // becomes "12.5".
            val latitude = latitudeField.text.toString().trim { it <= ' ' }
            val longitude = longitudeField.text.toString().trim { it <= ' ' }
            // Only blank fields are refused. Any other text goes into the code as typed; for
            // example, 12.5 and -3.25 give geo:12.5,-3.25.
            if (latitude == "" || longitude == "") {
                Toast.makeText(
                    applicationContext,
                    resources.getText(R.string.error_text_first),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                startActivity(Intent(this, GeneratorResultActivity::class.java).apply {
                    putExtras(Bundle().apply {
                        putString("CODE", "geo:$latitude,$longitude")
                        putInt("FORMAT", format)
                    })
                })
            }
        }
    }

    override fun onItemSelected(parent: AdapterView<*>, v: View?, position: Int, id: Long) {
        when (parent.getItemAtPosition(position).toString()) {
            "AZTEC" -> format = 10
            "QR_CODE" -> format = 9
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        format = 9
    }

    override fun onBackPressed() {
        showAdThenFinish()
    }
}
