/*
 * Takes one entered value, trims it and opens GeneratorResultActivity with it and a format code
 * chosen in a spinner. onCreate sets the keyboard mode and layout and wires the toolbar and
 * spinner. When a network is available and isRemoveAdsEnabled is false, it places a native ad
 * fragment, then restores saved text and wires the generate button. The text, format and
 * adsAllowed fields are shared by these steps and the listeners. Back and the up arrow go through
 * showAdThenFinish, which closes the screen only after any cached interstitial is dismissed or
 * fails.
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
import com.privirio.scancode.ads2.NativeAdDesign2Fragment
import com.privirio.scancode.ads_handling.AdManager
import com.privirio.scancode.appbar.DebugLog
import com.privirio.scancode.appbar.getSoftInputMode
import com.privirio.scancode.utils.CaptureLimits
import com.privirio.scancode.ui.activities.MainActivity

class TelEnterActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener {

    companion object {
        /**
         * Uses MainActivity's class name as the bundle key for both saving and restoring text.
         */
        private val STATE_KEY: String = MainActivity::class.java.name
    }

    /**
     * Shows AdManager's cached interstitial if there is one and leaves finish() to the callback;
     * with none cached it finishes at once.
     */
    private fun showAdThenFinish() {
        val adManager = AdManager.instance
        if (adManager.interstitialAd != null) {
            adManager.interstitialAd?.show(this)

            adManager.interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    DebugLog.log("Ad failed to show.")
                    // Clearing the failed ad makes later calls finish at once instead of trying it
                    // again.
                    adManager.interstitialAd = null
                    finish()
                }

                override fun onAdDismissedFullScreenContent() {
                    DebugLog.log("Ad was dismissed.")
                    finish()
                    // The spent ad is dropped and a replacement requested; this is the only
                    // interstitial load this activity starts.
                    adManager.interstitialAd = null
                    adManager.loadInterstitialAd(this@TelEnterActivity)
                }

                override fun onAdShowedFullScreenContent() {
                    CaptureLimits.getCount()
                    CaptureLimits.getCount()
                    CaptureLimits.getLimit()
                }

            })
        } else {
            finish() // اگر تبلیغ نمایش داده نشد، خروج فوری
        }
    }

    /**
     * Holds the trimmed value sent as "CODE" and saved under STATE_KEY.
     */
    private var text: String? = null
    private lateinit var toolbar: Toolbar

    /**
     * Holds isRemoveAdsEnabled, read only when a network is available; while false, the native ad
     * fragment is added.
     */
    private var adsAllowed = false

    /**
     * Requires textField from setupViews, or the !! throws; without EXTRA_TEXT nothing changes.
     */
    private fun readSharedText(intent: Intent) {
        intent.getStringExtra(Intent.EXTRA_TEXT)?.let {
            textField!!.setText(it)
            text = it
        }
    }

    /**
     * Stays 0 until the spinner fires; it becomes 10 for "AZTEC" and 9 for "QR_CODE".
     */
    private var format: Int = 0
    private var textField: EditText? = null

    /**
     * Passes text and format as "CODE" and "FORMAT", leaving this activity on the back stack.
     */
    private fun launchResult() {
        startActivity(Intent(this, GeneratorResultActivity::class.java).apply {
            putExtras(Bundle().apply {
                putString("CODE", text)
                putInt("FORMAT", format)
            })
        })
    }

    private fun initGenerateAction(savedInstanceState: Bundle?) {
        val intent = intent
        val action = intent.action
        val type = intent.type

        // Only a "text/plain" ACTION_SEND intent prefills the field.
        if (Intent.ACTION_SEND == action && type != null) {
            if ("text/plain" == type) { // Handle text being sent
                readSharedText(intent)
            }
        }
        findViewById<Button>(R.id.generate_text).setOnClickListener {
            // Trims characters at or below a space from both ends before storing; for example, "
            // +1 555 " becomes "+1 555".
            setText(getTextField()!!.text.toString().trim { it <= ' ' })

            // Input of only spaces trims to "", so it shows the error toast instead of opening the
            // result.
            if (getEnteredText() == "") {
                Toast.makeText(
                    applicationContext,
                    resources.getText(R.string.error_text_first),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                launchResult()

            }
        }
    }

    /**
     * Writes the restored text back into the field, so setupViews must have run first.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            text = savedInstanceState.get(STATE_KEY) as String?
            textField!!.setText(text)
        }
    }

    private fun setupViews() {
        textField = findViewById(R.id.txtQR)

        val spinner = findViewById<Spinner>(R.id.spinner)
        // The listener is set before the adapter so the spinner's first selection updates format.
        spinner.onItemSelectedListener = this
        val adapter = ArrayAdapter.createFromResource(
            this,
            R.array.text_formats_array, android.R.layout.simple_spinner_item
        )
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // Apply the adapter to the spinner
        spinner.adapter = adapter
    }

    private fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        // The !! depends on setSupportActionBar just above.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        toolbar.setNavigationOnClickListener { showAdThenFinish() }
    }

    public override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        // Only text is saved; format comes back through the spinner callback.
        savedInstanceState.putString(STATE_KEY, text)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.let { it.getSoftInputMode() }
        // ADJUST_PAN keeps the focused field visible when the keyboard opens.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // Must come before setupToolbar and setupViews, which look up views in this layout.
        setContentView(R.layout.activity_tel_generator)

        setupToolbar()
        setupViews()

        if (NetworkChecker.isNetworkAvailable(this)) {
            val adPreManager = AdPreManager.getInstance(this)
            adsAllowed = adPreManager.isRemoveAdsEnabled

            if (!adsAllowed) {
                SharedPrefs.getString(
                    this,
                    "allow_ads_on_back_press"
                )

                val nativeAd = NativeAdDesign2Fragment()
                fragmentManager
                    .beginTransaction()
                    .replace(R.id.native_ad_placement_main_screen_mail_2, nativeAd)
                    .commit()
            }
        }
        // Ordered after setupViews so the field exists, and before initGenerateAction so shared
        // text wins over restored text.
        restoreState(savedInstanceState)

        initGenerateAction(savedInstanceState)
    }


    override fun onItemSelected(parent: AdapterView<*>, v: View?, position: Int, id: Long) {
        // Compares the displayed entry text, so unmatched entries leave format as it was.
        when (parent.getItemAtPosition(position).toString()) {
            "AZTEC" -> {
                format = 10
            }
            "QR_CODE" -> format = 9
        }
    }

    /**
     * Defaults to 9 when nothing is selected.
     */
    override fun onNothingSelected(arg0: AdapterView<*>?) {
        format = 9
    }

    /**
     * Updates only the payload, not the EditText.
     */
    fun setText(text: String?) {
        this.text = text
    }

    fun getEnteredText(): String? {
        return text
    }

    fun getTextField(): EditText? {
        return textField
    }
    /**
     * Back goes through the same ad-then-finish path as the up arrow.
     */
    override fun onBackPressed() {
        showAdThenFinish()
    }

}
