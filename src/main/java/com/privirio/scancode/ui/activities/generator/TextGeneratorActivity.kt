/*
 * Lets the user type or receive shared plain text, pick a barcode format from a spinner, and open
 * GeneratorResultActivity with the trimmed text under "CODE" and a format number under "FORMAT".
 * onCreate sets up the toolbar, the spinner and the input field first. It then decides from
 * network state and the remove-ads setting whether to embed a native ad fragment, restores saved
 * text, and finally applies text from an incoming SEND intent. Leaving by back or the toolbar
 * arrow either finishes directly when ads are disabled or goes through the shared interstitial
 * held by AdManager.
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
import com.privirio.scancode.ads.SharedPrefs
import com.privirio.scancode.ads2.NativeAdDesign4Fragment
import com.privirio.scancode.ads_handling.AdManager
import com.privirio.scancode.appbar.DebugLog
import com.privirio.scancode.appbar.getSoftInputMode
import com.privirio.scancode.utils.CaptureLimits
import com.privirio.scancode.ui.activities.MainActivity

class TextGeneratorActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener {
    /**
     * Set in setupSpinner, which onCreate calls before restoreText and setupGenerateButton so both
     * find the field; outside code can only read it.
     */
    var textInput: EditText? = null
        private set
    /**
     * Number sent as "FORMAT"; 0 until the spinner reports a selection, then 9 or 10 as set by
     * onItemSelected and onNothingSelected.
     */
    private var format = 0
    /**
     * Holds the last text that was shared in, restored or trimmed on Generate; this is what gets
     * saved on recreation and sent to the result screen.
     */
    var code: String? = null
    private lateinit var toolbar: Toolbar
    /**
     * True only when a network is available at creation and AdPreManager reports remove-ads
     * enabled; otherwise it keeps its false default and back navigation takes the interstitial
     * path.
     */
    private var adsDisabled = false

    companion object {
        /**
         * Bundle key under which code is saved and read back across recreation.
         */
        private val stateKey = MainActivity::class.java.name
    }

    /**
     * If AdManager holds a cached interstitial it is shown and the screen finishes from the
     * callback on dismissal or failure; with no cached ad the screen finishes at once.
     */
    @Suppress("DEPRECATION")
    private fun showInterstitialAd() {
        val adManager = AdManager.instance
        if (adManager.interstitialAd != null) {
            adManager.interstitialAd?.let { it.show(this) }
            adManager.interstitialAd?.let {
                it.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    // The used ad is cleared and a new one is requested, so a later screen can
                    // show one.
                    override fun onAdDismissedFullScreenContent() {
                        DebugLog.log("Ad was dismissed.")
                        finish()
                        adManager.interstitialAd = null
                        adManager.loadInterstitialAd(this@TextGeneratorActivity)
                    }
                    override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
                        DebugLog.log("Ad failed to show.")
                        // The ad is dropped and the screen closes as it would after the ad.
                        adManager.interstitialAd = null
                        finish()
                    }
                    override fun onAdShowedFullScreenContent() {
                        CaptureLimits.getCount()
                        CaptureLimits.getCount()
                        CaptureLimits.getLimit()
                    }
                })
            }
        } else {
            DebugLog.log("Ad wasn't loaded.")
            finish()
        }
    }

    /**
     * Copies a non-null EXTRA_TEXT into both the field and code; a missing extra leaves both
     * unchanged.
     */
    private fun loadSharedText(intent: Intent) {
        val sharedText = intent.getStringExtra("android.intent.extra.TEXT")
        if (sharedText != null) {
            textInput?.setText(sharedText)
            code = sharedText
        }
    }

    /**
     * Passes the current code and format as extras; the result screen is started on top, so this
     * one stays in the back stack.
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
     * Pre-fills from a SEND intent only when its MIME type is exactly "text/plain"; other actions
     * or types are ignored before the button is wired.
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
                    // Phase 0 moves pos past leading characters at or below space; phase 1 shrinks
                    // length past trailing ones. Example: "  ab " ends with pos 2 and length 4,
                    // giving "ab"; an all-blank input ends with pos equal to length and yields an
                    // empty string.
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
                    // Blank input shows a toast and keeps the user here instead of opening the
                    // result screen.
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
     * On recreation, reads code back from the saved state and shows it in the field; on first
     * launch the bundle is null and nothing changes.
     */
    private fun restoreText(bundle: Bundle?) {
        if (bundle != null) {
            code = bundle[stateKey] as String?
            textInput?.setText(code)
        }
    }

    /**
     * Fills the spinner from R.array.text_formats_array and registers this activity as its
     * listener, so format follows the chosen entry.
     */
    private fun setupSpinner() {
        textInput = findViewById(R.id.txtQR)
        val spinner = findViewById<Spinner>(R.id.spinner)
        spinner.onItemSelectedListener = this
        val adapter = ArrayAdapter
            .createFromResource(
                this,
                R.array.text_formats_array,
                android.R.layout.simple_spinner_item
            )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
    }

    /**
     * Enables the up arrow and gives it the same ad-or-finish choice as onBackPressed.
     */
    private fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!adsDisabled) {
                    showInterstitialAd()
                } else {
                    finish()
                }
            }
        })
    }

    val isAdsDisabled: Boolean
        get() = adsDisabled

    /**
     * Does not call super; the screen closes either directly or through the interstitial
     * callbacks.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!adsDisabled) {
            showInterstitialAd()
        } else {
            finish()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        window
            ?.let { it.getSoftInputMode() }
        // Pan mode makes the keyboard shift the window instead of resizing the layout.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(R.layout.activity_text_generator)
        setupToolbar()
        setupSpinner()
        // Ads are considered only with a network connection; offline, no native ad is placed and
        // adsDisabled stays false.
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
                        NativeAdDesign4Fragment()
                    ).commit()
            }
        }
        // Runs after setupSpinner so textInput exists; setupGenerateButton follows, so text from a
        // SEND intent replaces any restored text.
        restoreText(bundle)
        setupGenerateButton()
    }

    /**
     * Maps the entry text to a number: "AZTEC" gives 10, "QR_CODE" gives 9, and any other entry
     * leaves format as it was.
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
     * Falls back to 9, the same number used for "QR_CODE".
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        format = 9
    }

    /**
     * Saves only code, so text typed but never submitted with Generate is not kept under this key,
     * and format is not saved.
     */
    public override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        bundle.putString(stateKey, code)
    }
}
