/*
 * Collects text, typed or received through a plain-text SEND intent, lets the user choose a
 * barcode format, and opens GeneratorResultActivity with the trimmed text under "CODE" and a
 * format number under "FORMAT". onCreate binds the toolbar, spinner and field first. It then
 * places a native ad fragment when online without remove-ads, restores saved text, and last
 * applies shared text. Back and the toolbar arrow always go to showInterstitialAd whatever
 * adsDisabled holds, so the screen closes either at once or when the cached interstitial from
 * AdManager is dismissed or fails.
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
import androidx.core.app.ActivityOptionsCompat
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.privirio.scancode.R
import com.privirio.scancode.ads.AdPreManager
import com.privirio.scancode.ads.NetworkChecker
import com.privirio.scancode.ads.SharedPrefs
import com.privirio.scancode.ads2.NativeAdDesign2Fragment
import com.privirio.scancode.ads_handling.AdManager
import com.privirio.scancode.appbar.DebugLog
import com.privirio.scancode.appbar.getSoftInputMode
import com.privirio.scancode.ui.activities.MainActivity

class UrlEnterActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener {
    /**
     * Assigned in setupSpinner; loadSharedText and restoreText dereference it with !!, so
     * setupSpinner has to run before them in onCreate.
     */
    var textInput: EditText? = null
        private set
    /**
     * Value sent as "FORMAT": 0 until the spinner reports a selection, afterwards 9 or 10.
     */
    private var format = 0
    /**
     * Text last shared in, restored or trimmed on Generate; it is what gets saved and handed to
     * the result screen.
     */
    var code: String? = null
    private lateinit var toolbar: Toolbar
    /**
     * Set in onCreate only when online; unlike the text screen, navigation here does not read it.
     */
    private var adsDisabled = false

    companion object {
        /**
         * Bundle key for saving code across recreation.
         */
        private val stateKey = MainActivity::class.java.name
    }

    /**
     * Shows the cached interstitial when one exists and lets its callbacks finish the screen;
     * without one the screen finishes immediately.
     */
    @Suppress("DEPRECATION")
    private fun showInterstitialAd() {
        val adManager = AdManager.instance
        if (adManager.interstitialAd != null) {
            adManager.interstitialAd?.let { it.show(this) }
            adManager.interstitialAd?.let {
                it.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    // After dismissal the spent ad is dropped and another is requested for later
                    // screens.
                    override fun onAdDismissedFullScreenContent() {
                        DebugLog.log("Ad was dismissed.")
                        finish()
                        adManager.interstitialAd = null
                        adManager.loadInterstitialAd(this@UrlEnterActivity)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
                        DebugLog.log("Ad failed to show.")
                        // The ad is dropped and the screen closes as it would after the ad.
                        adManager.interstitialAd = null
                        finish()
                    }

                    override fun onAdShowedFullScreenContent() {
                        DebugLog.log("Ad showed fullscreen content.")
                    }
                })
            }
        } else {
            // No cached ad, so the screen closes without showing anything.
            finish()
        }
    }

    /**
     * Copies a non-null EXTRA_TEXT into the field and code; otherwise both stay as they were.
     */
    private fun loadSharedText(intent: Intent) {
        val sharedText = intent.getStringExtra("android.intent.extra.TEXT")
        if (sharedText != null) {
            textInput!!.setText(sharedText)
            code = sharedText
        }
    }

    /**
     * Bundles code and format as extras and starts the result screen on top of this one.
     */
    private fun openResultScreen() {
        val intent = Intent(this, GeneratorResultActivity::class.java)
        val bundle = Bundle()
        bundle.putString("CODE", code)
        bundle.putInt("FORMAT", format)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Pre-fills from a SEND intent whose type is exactly "text/plain", then wires the Generate
     * button.
     */
    private fun setupGenerateButton() {
        val intent = intent
        val action = intent.action
        val type = intent.type
        if ("android.intent.action.SEND" == action && type != null) {
            if ("text/plain" == type) {
                loadSharedText(intent)
            }
        }
        (findViewById<View>(R.id.generate_text) as Button)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val text = textInput!!.text.toString()
                    // Trim leading and trailing whitespace and control characters
                    var length = text.length
                    var phase = 0
                    var pos = 0
                    var isWhiteSpace: Boolean
                    // The loop first skips leading characters at or below space, then trims
                    // trailing ones. Example: " x\t" gives pos 1 and length 2, so code becomes
                    // "x"; an input of only spaces ends with an empty string.
                    while (pos <= length - 1) {
                        isWhiteSpace = text[if (phase == 0) pos else length - 1] <= ' '
                        if (phase == 0) {
                            if (!isWhiteSpace) phase = 1 else pos++
                        } else {
                            if (!isWhiteSpace) break
                            length--
                        }
                    }
                    code = text.subSequence(pos, length).toString()
                    // Empty after trimming: a toast asks for text and nothing is opened.
                    if (code == "") {
                        Toast.makeText(
                            applicationContext,
                            resources.getText(R.string.error_text_first),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        openResultScreen()
                    }
                }
            })
    }

    /**
     * With saved state, code is read back and shown; the !! relies on setupSpinner having bound
     * textInput earlier in onCreate.
     */
    private fun restoreText(bundle: Bundle?) {
        if (bundle != null) {
            code = bundle[stateKey] as String?
            textInput!!.setText(code)
        }
    }

    /**
     * Binds the input field and loads the format entries from R.array.text_formats_array into the
     * spinner, with this activity receiving selection events.
     */
    private fun setupSpinner() {
        textInput = findViewById(R.id.txtQR)
        val spinner = findViewById<Spinner>(R.id.spinner)
        spinner.setOnItemSelectedListener(this)
        val adapter = ArrayAdapter.createFromResource(
            this,
            R.array.text_formats_array,
            android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.setAdapter(adapter)
    }

    /**
     * Enables the up arrow; tapping it always goes through showInterstitialAd.
     */
    private fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this@UrlEnterActivity,
                    toolbar,
                    "imageMain"
                )
                showInterstitialAd()
            }
        })
    }

    /**
     * Does not call super; closing happens only through showInterstitialAd, either directly or via
     * its callbacks.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        ActivityOptionsCompat.makeSceneTransitionAnimation(this, toolbar, "imageMain")
        showInterstitialAd()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        window
            ?.let { it.getSoftInputMode() }
        // Pan mode keeps the layout size and shifts the window when the keyboard opens.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(R.layout.activity_url_generator)
        setupToolbar()
        setupSpinner()
        // Only when online is the remove-ads setting read and, if ads are allowed,
        // NativeAdDesign2Fragment placed in its container.
        if (NetworkChecker.isNetworkAvailable(this)) {
            val adPreManager = AdPreManager.getInstance(this)
            adsDisabled = adPreManager.isRemoveAdsEnabled
            if (!adsDisabled) {
                SharedPrefs.getString(
                    this,
                    "allow_ads_on_back_press"
                )
                fragmentManager.beginTransaction()
                    .replace(
                        R.id.native_ad_placement_main_screen_mail_2,
                        NativeAdDesign2Fragment()
                    ).commit()
            }
        }
        // Restore runs before the SEND check, so a shared text from the intent overrides restored
        // text.
        restoreText(bundle)
        setupGenerateButton()
    }

    /**
     * "AZTEC" sets 10 and "QR_CODE" sets 9; any other entry text leaves format unchanged.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
        val formatString = parent.getItemAtPosition(pos).toString()
        if (formatString == "AZTEC") {
            format = 10
        } else if (formatString == "QR_CODE") {
            format = 9
        }
    }

    /**
     * With no selection, format becomes 9, matching "QR_CODE".
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        format = 9
    }

    /**
     * Only code is saved; format and any text typed since the last Generate are not stored under
     * this key.
     */
    public override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        bundle.putString(stateKey, code)
    }
}
