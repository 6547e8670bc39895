/*
 * Lets the user type text, or receive it from a text/plain share, pick a barcode format in a
 * spinner, and on Generate send the trimmed text and a numeric format code to
 * GeneratorResultActivity. In onCreate, when the network is available and AdPreManager's
 * isRemoveAdsEnabled is false, a native ad fragment is placed and any interstitial that AdManager
 * already holds is shown. Back and the toolbar's up arrow both go through showAdThenFinish, which
 * closes the screen only after a held interstitial is dismissed or fails to show. The code value
 * is saved under STATE_KEY and read back on recreation.
 */
package com.privirio.scancode.ui.activities.generator

import android.content.Intent
import android.os.Bundle
import android.view.View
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
import com.privirio.scancode.ads.SharedPrefs
import com.privirio.scancode.ads2.NativeAdDesign2Fragment
import com.privirio.scancode.ads_handling.AdManager
import com.privirio.scancode.appbar.DebugLog
import com.privirio.scancode.utils.CaptureLimits
import com.privirio.scancode.ui.activities.MainActivity

class BarcodeGenerateActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener {
    /**
     * Numeric format code sent as "FORMAT"; it starts at 0 and is changed only by the two spinner
     * callbacks.
     */
    private var barcodeFormat: Int = 0
    /**
     * Set by Generate, by shared text or by restored state; this, not the live field content, is
     * what gets saved and sent as "CODE".
     */
    var code: String? = null
    var editText: EditText? = null
        private set
    private var toolbar: Toolbar? = null
    /**
     * Holds isRemoveAdsEnabled, and is assigned only when the network is available; ads are placed
     * only when it is false.
     */
    private var adsAllowed: Boolean = false
    companion object {
        /**
         * Bundle key under which code is saved and read back.
         */
        private val STATE_KEY = MainActivity::class.java.name
    }
    override fun onBackPressed() {
        // Back never finishes directly; showAdThenFinish either finishes at once or waits for the
        // interstitial to close.
        showAdThenFinish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_barcode_generate)
        setupToolbar()
        // Must be found before restoreState and readSharedText, which both dereference it with !!.
        editText = findViewById(R.id.tfBarcode)

        if (NetworkChecker.isNetworkAvailable(this)) {
            adsAllowed = AdPreManager.getInstance(this).isRemoveAdsEnabled
            if (!adsAllowed) {
                SharedPrefs.getString(this, "allow_ads_on_back_press")

                val adDesignFragment = NativeAdDesign2Fragment()
                fragmentManager.beginTransaction()
                    .replace(R.id.native_ad_placement_main_screen_mail_2, adDesignFragment)
                    .commit()

                loadAd()
            }
        }
        setupSpinner()
        // Runs before handleIncomingIntent, so when a shared-text intent recreates the screen, the
        // shared text overwrites the restored value.
        restoreState(savedInstanceState)
        handleIncomingIntent()
        setupGenerateButton()
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
        // Format code handed to the result screen
        barcodeFormat = when (parent.getItemAtPosition(pos).toString()) {
            "BARCODE" -> 1
            "UPC_A" -> 8
            "EAN_13" -> 4
            "EAN_8" -> 5
            "CODE_39" -> 3
            "CODE_128" -> 2
            "ITF" -> 6
            "PDF_417" -> 7
            else -> 1
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
        // Falls back to 1, the code used for "BARCODE".
        barcodeFormat = 1
    }


    private fun setupSpinner() {
        val spinner = findViewById<Spinner>(R.id.spinner)
        spinner.onItemSelectedListener = this
        ArrayAdapter.createFromResource(
            this,
            R.array.barcode_formats_array, android.R.layout.simple_spinner_item
        ).also { adapter ->
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner.adapter = adapter
        }
    }

    private fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        // Must run before the next line, because supportActionBar is null until a toolbar is set
        // and the !! would throw.
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar?.setNavigationOnClickListener {
            showAdThenFinish()
        }
    }

    private fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // A missing key yields null, and setText(null) then leaves the field empty.
            code = savedInstanceState.get(STATE_KEY) as String?
            editText!!.setText(code)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_KEY, code)
    }

    private fun showAdThenFinish() {
        val adManager = AdManager.instance
        // No held interstitial means the screen closes straight away in the else branch.
        if (adManager.interstitialAd != null) {
            adManager.interstitialAd?.show(this)
            adManager.interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    DebugLog.log("Ad was dismissed.")
                    finish()
                    val adManager = AdManager.instance
                    // The shown ad is dropped from AdManager so it is not shown again, and a fresh
                    // load is requested.
                    adManager.setInterstitialAd(null)
                    adManager.loadInterstitialAd(this@BarcodeGenerateActivity)
                }
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    DebugLog.log("Ad failed to show.")
                    adManager.setInterstitialAd(null)
                    // A failed show still closes the screen, so the user is never left stuck on
                    // back.
                    finish()
                }

                override fun onAdShowedFullScreenContent() {
                    // Adds one to the shared counter each time an interstitial actually appears.
                    CaptureLimits.setCount(CaptureLimits.getCount() + 1)
                    DebugLog.log("interAdCount from AdUtilClass: " + CaptureLimits.getCount())
                    if (CaptureLimits.getCount() >= CaptureLimits.getLimit()) {
                    }
                }
            })
        } else {
            finish()
        }
    }

    private fun handleIncomingIntent() {
        val intent = intent
        val action = intent.action
        val type = intent.type
        // Only ACTION_SEND with type exactly "text/plain" fills the field; other intents leave it
        // as restored.
        if (Intent.ACTION_SEND == action && type != null) {
            if ("text/plain" == type) {
                readSharedText(intent)
            }
        }
    }

    private fun readSharedText(intent: Intent) {
        val sharedText = intent.getStringExtra(Intent.EXTRA_TEXT)
        if (sharedText != null) {
            editText!!.setText(sharedText)
            code = sharedText
        }
    }

    private fun setupGenerateButton() {
        val generateButton = findViewById<Button>(R.id.generate_text)
        generateButton.setOnClickListener {
            // Strip spaces and control characters from both ends
            code = editText!!.text.toString().trim { it <= ' ' }
            // Empty or whitespace-only input ends here as "" and shows a toast instead of opening
            // the result screen.
            if (code == "") {
                Toast.makeText(
                    applicationContext,
                    this@BarcodeGenerateActivity.resources.getText(R.string.error_text_first),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                launchResultScreen()
            }
        }
    }

    private fun launchResultScreen() {
        val intent = Intent(this, GeneratorResultActivity::class.java)
        // The result screen reads "CODE" and "FORMAT"; if no spinner callback has run yet, FORMAT
        // is still 0.
        intent.putExtras(Bundle().apply {
            putString("CODE", code)
            putInt("FORMAT", barcodeFormat)
        })
        startActivity(intent)
    }

    /**
     * Shows an already held interstitial when the screen opens, but unlike showAdThenFinish it
     * never finishes the activity on dismissal or failure.
     */
    private fun loadAd() {
        val adManager = AdManager.instance
        if (adManager.interstitialAd != null) {
            adManager.interstitialAd?.show(this)
            adManager.interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    DebugLog.log("Ad was dismissed.")
                    adManager.setInterstitialAd(null)
                    adManager.loadInterstitialAd(this@BarcodeGenerateActivity)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    DebugLog.log("Ad failed to show.")
                    adManager.setInterstitialAd(null)
                }

                override fun onAdShowedFullScreenContent() {
                    CaptureLimits.setCount(CaptureLimits.getCount() + 1)
                    if (CaptureLimits.getCount() >= CaptureLimits.getLimit()) {
                    }
                }
            })
        }
    }
}
