/*
 * Lets the user type or share a text, pick a barcode format from a spinner, and send both to
 * GeneratorResultActivity. onCreate binds the toolbar and views first. When a network is available
 * and remove-ads is off, it places a native ad fragment and shows any interstitial AdManager
 * holds. It then restores saved text and installs the generate button, prefilling from a
 * text/plain SEND intent. The button, the shared intent and the restored bundle write codeText,
 * the spinner writes format, and openResultScreen reads both. Back and toolbar-up both leave
 * through showAdAndFinish.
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
import com.privirio.scancode.utils.CaptureLimits
import com.privirio.scancode.ui.activities.MainActivity

/**
 * The activity is its own spinner listener, so format changes arrive through onItemSelected and
 * onNothingSelected.
 */
class MarketEnterActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener {

    private lateinit var toolbar: Toolbar
    private lateinit var editText: EditText

    /**
     * Sent as FORMAT; stays 0 until a spinner callback sets it to 9 or 10.
     */
    private var format: Int = 0
    /**
     * Sent as CODE; null until text is shared, restored or typed.
     */
    private var codeText: String? = null

    /**
     * Holds isRemoveAdsEnabled() from onCreate; ad setup runs only while it is false, and it stays
     * false when there is no network.
     */
    private var adAllowed = false

    /**
     * Finishes the screen, waiting for the held interstitial if there is one. On dismissal it
     * finishes, drops the used ad and asks AdManager to load another. With no ad held it finishes
     * at once.
     */
    private fun showAdAndFinish() {
        val adManager = AdManager.instance

        if (adManager.interstitialAd != null) {
            adManager.interstitialAd?.show(this)

            adManager.interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    DebugLog.log("Ad was dismissed.")

                    finish()
                    adManager.interstitialAd = null
                    adManager.loadInterstitialAd(this@MarketEnterActivity)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    DebugLog.log("Ad failed to show.")
                    // If the ad fails to show, the reference is cleared and the activity finishes.
                    // This path does not request another ad.
                    adManager.interstitialAd = null
                    finish()
                }

                override fun onAdShowedFullScreenContent() {
                    DebugLog.log("Ad showed fullscreen content.")
                }
            })
        }
        else {
            finish()
        }
    }

    /**
     * A missing EXTRA_TEXT leaves both the field and codeText as they were.
     */
    private fun readSharedText(intent: Intent) {
        val sharedText = intent.getStringExtra(Intent.EXTRA_TEXT)
        if (sharedText != null) {
            editText.setText(sharedText)
            codeText = sharedText
        }
    }

    /**
     * codeText and format are read at call time, so the latest spinner choice is the one sent.
     */
    private fun openResultScreen() {
        val intent = Intent(this, GeneratorResultActivity::class.java)
        val bundle = Bundle()
        bundle.putString("CODE", codeText)
        bundle.putInt("FORMAT", format)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Shows the interstitial held by AdManager without finishing the screen. After dismissal the
     * reference is cleared and a new load is requested; after a failure it is only cleared. With
     * no ad held it does nothing.
     */
    private fun loadAd() {
        val adManager = AdManager.instance

        if (adManager.interstitialAd != null) {
            adManager.interstitialAd?.show(this)

            adManager.interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    DebugLog.log("Ad was dismissed.")
                    adManager.interstitialAd = null
                    adManager.loadInterstitialAd(this@MarketEnterActivity)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    DebugLog.log("Ad failed to show.")
                    adManager.interstitialAd = null
                }

                override fun onAdShowedFullScreenContent() {
                    if ((CaptureLimits.getCount() == 0) or (CaptureLimits.getCount() == CaptureLimits.getLimit())) {
                        DebugLog.log("Ad showed fullscreen content.")
                    } else {
                        DebugLog.log("Ad showed fullscreen content.")
                    }
                }
            })
        }
    }

    /**
     * The shared SEND text is read before the click handler is installed, so it is already in the
     * field when the user first presses the button.
     */
    private fun setupGenerateButton(){
        val intent = intent
        val action = intent.action
        val type = intent.type

        if (Intent.ACTION_SEND == action && type != null) {
            if ("text/plain" == type) {
                readSharedText(intent)
            }
        }

        findViewById<Button>(R.id.generate_text).setOnClickListener {
            // Trims every leading and trailing char at or below the space character, so "  abc\n"
            // becomes "abc" and whitespace-only input becomes empty.
            codeText = getInputField().text.toString().trim() { it <= ' ' }

            // Empty text shows an error toast and keeps the screen open; any other text opens the
            // result screen.
            if (codeText == "") {
                Toast.makeText(applicationContext, resources.getText(R.string.error_text_first), Toast.LENGTH_SHORT).show()
            } else {
                openResultFromButton(this@MarketEnterActivity)
            }
        }
    }

    /**
     * Puts back the codeText saved by onSaveInstanceState. It must run after initViews because
     * editText is lateinit, and the stored value must be a String or null, or the cast throws.
     */
    private fun restoreState(savedInstanceState: Bundle?){
        if (savedInstanceState != null) {
            codeText = savedInstanceState[classNameKey] as String?
            editText.setText(codeText)
        }
    }

    private fun initViews() {
        editText = findViewById(R.id.txtQR)

        val spinner = findViewById<Spinner>(R.id.spinner)
        spinner.onItemSelectedListener = this

        // Spinner entries come from text_formats_array, and onItemSelected matches them by their
        // displayed text.
        val adapter = ArrayAdapter.createFromResource(this, R.array.text_formats_array, android.R.layout.simple_spinner_item)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
    }

    private fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.run {
            setDisplayHomeAsUpEnabled(true)
        }

        toolbar.setNavigationOnClickListener {
            ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                    toolbar,
                    "imageMain")

            finishWithAd(this)
        }
    }

    /**
     * Accessors over editText and codeText; getInputField throws if it is called before initViews
     * binds the field.
     */
    fun getInputField() = editText
    fun getCodeText() = codeText
    fun setCodeText(text: String?) { codeText = text }

    /**
     * Back press skips the default handling and goes through showAdAndFinish, so finishing may
     * wait until the interstitial closes.
     */
    override fun onBackPressed() {
        ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                toolbar,
                "imageMain")

        showAdAndFinish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.run {
            getSoftInputMode()
        }

        setContentView(R.layout.activity_market_generator)

        // The toolbar and views must be bound before restoreState and the button setup, which both
        // touch editText.
        setupToolbar()
        initViews()

        // With no network, no native fragment is placed and no interstitial is shown.
        if (NetworkChecker.isNetworkAvailable(this)){
            val adPreManager = AdPreManager.getInstance(this)
            adAllowed = adPreManager.isRemoveAdsEnabled()

            if (!adAllowed) {
                SharedPrefs.getString(this, "allow_ads_on_back_press")

                // The native ad fragment replaces whatever is in
                // native_ad_placement_main_screen_mail_2, through the framework fragment manager.
                val adFragment = NativeAdDesign2Fragment()
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.native_ad_placement_main_screen_mail_2, adFragment)
                transaction.commit()

                loadAd()
            }
        }

        // Restore runs before the SEND read in setupGenerateButton, so on recreation a shared text
        // overwrites the restored one.
        restoreState(savedInstanceState)
        setupGenerateButton()
    }

    /**
     * "AZTEC" gives 10 and "QR_CODE" gives 9; any other item text leaves format unchanged.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
        val item = parent.getItemAtPosition(pos).toString()

        if (item == "AZTEC") {
            format = 10

        } else if (item == "QR_CODE") {
            format = 9
        }
    }

    /**
     * With no selection, format falls back to 9, the same value as QR_CODE.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        format = 9
    }

    /**
     * Only codeText is stored; format is not written to the bundle.
     */
    public override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putString(classNameKey, codeText)
    }

    companion object {
        /**
         * The bundle key is MainActivity's class name, shared by save and restore.
         */
        private val classNameKey = MainActivity::class.java.name
        @JvmStatic fun openResultFromButton(activity: MarketEnterActivity) { activity.openResultScreen() }
        @JvmStatic fun finishWithAd(activity: MarketEnterActivity) { activity.showAdAndFinish() }
    }
}
