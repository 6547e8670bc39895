/*
 * Collects a phone number and a message, joins them into one text and opens
 * GeneratorResultActivity with that text and a format code chosen in a spinner. onCreate loads the
 * layout and sets up the toolbar and spinner. When a network is available and isRemoveAdsEnabled
 * is false, it also places a native ad fragment and reloads an interstitial; saved text is then
 * restored and the generate button is wired last. The text, format and adsAllowed fields are
 * shared by the setup methods, listeners and button handler. Back and the toolbar up arrow both go
 * through showAdThenFinish, so the screen closes only after any interstitial is dismissed or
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
import com.privirio.scancode.ui.activities.MainActivity

class SmsEnterActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener {
    /**
     * Holds the combined payload built on Generate, or shared text from an incoming intent; this
     * value is saved, restored and sent as "CODE".
     */
    private var text: String? = null
    private lateinit var toolbar: Toolbar

    /**
     * Set from isRemoveAdsEnabled only when a network is available, otherwise it stays false; ad
     * loading in this activity runs only while it is false.
     */
    private var adsAllowed = false


    /**
     * If AdManager holds a cached interstitial, it is shown and finish() waits for the callback;
     * with no cached ad the activity finishes at once.
     */
    private fun showAdThenFinish() {
        val adManager = AdManager.instance
        if (adManager.interstitialAd != null) {
            adManager.interstitialAd?.show(this)

            adManager.interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    DebugLog.log("Ad failed to show.")
                    // The shared ad is cleared on failure, so the next call finishes at once
                    // instead of trying the same ad again.
                    adManager.interstitialAd = null
                    finish()
                }

                override fun onAdShowedFullScreenContent() {
                    DebugLog.log("Ad showed fullscreen content.")
                }

                override fun onAdDismissedFullScreenContent() {
                    DebugLog.log("Ad was dismissed.")
                    finish()

                    // The used ad is dropped and a fresh one requested, so a later screen can find
                    // one ready.
                    adManager.interstitialAd = null
                    adManager.loadInterstitialAd(this@SmsEnterActivity)
                }
            })
        } else {
            finish() // اگر تبلیغ نمایش داده نشد، خروج فوری
        }
    }

    /**
     * Does nothing without EXTRA_TEXT; textField must already be set by setupViews, or the !!
     * throws.
     */
    private fun readSharedText(intent: Intent) {
        intent.getStringExtra(Intent.EXTRA_TEXT)?.let {
            textField!!.setText(it)
            text = it
        }
    }

    /**
     * Stays 0 until the spinner reports a selection; onItemSelected sets 10 for "AZTEC" and 9 for
     * "QR_CODE".
     */
    private var format: Int = 0
    private var textField: EditText? = null
    private var messageField: EditText? = null

    /**
     * Sends the current text and format under "CODE" and "FORMAT"; this activity stays on the back
     * stack.
     */
    private fun goToResult() {
        startActivity(Intent(this, GeneratorResultActivity::class.java).apply {
            putExtras(Bundle().apply {
                putString("CODE", text)
                putInt("FORMAT", format)
            })
        })
    }

    private fun reloadInterstitialAd() {
        AdManager.instance.reloadInterstitialAd(this)
    }

    private fun initGenerateAction() {
        val intent = intent
        val action = intent.action
        val type = intent.type

        // Only ACTION_SEND intents of type "text/plain" prefill the number field.
        if (Intent.ACTION_SEND == action && type != null) {
            if ("text/plain" == type) { // Handle text being sent
                readSharedText(intent)
            }
        }
        findViewById<Button>(R.id.generate_text).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The payload is built before validation, and each part is trimmed of leading and
                // trailing characters at or below a space; for example, number " 555 " and message
                // "hi" give "Number: 555\n Message: hi".
                this@SmsEnterActivity.text = "Number: " + this@SmsEnterActivity.textField!!.text.toString()
                    .trim { it <= ' ' } + "\n Message: " + this@SmsEnterActivity.messageField!!.text.toString()
                    .trim { it <= ' ' }

                // If either field is empty, the error toast shows and nothing opens, though text
                // keeps the value just built.
                if (this@SmsEnterActivity.textField?.text
                        .isNullOrEmpty() || this@SmsEnterActivity.messageField?.text.isNullOrEmpty()
                ) {
                    Toast.makeText(
                        applicationContext,
                        resources.getText(R.string.error_text_first),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    goToResult()
                }
            }
        })
    }

    /**
     * Writes the restored combined text into the number field, so setupViews must run before this.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            text = savedInstanceState.get(STATE_KEY) as String?
            textField!!.setText(text)
        }
    }
    private fun setupViews() {
        textField = findViewById(R.id.txtQR)

        messageField = findViewById(R.id.textView3)

        // Entries come from text_formats_array, and registering the listener before the adapter
        // lets the spinner's first selection set format.
        val spinner = findViewById<Spinner>(R.id.spinner)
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

        // The !! relies on setSupportActionBar just above having installed the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // The up arrow takes the same ad-then-finish path as back.
        toolbar.setNavigationOnClickListener { showAdThenFinish() }
    }

    public override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        // Only text is saved; format comes back through the spinner's selection callback.
        savedInstanceState.putString(STATE_KEY, text)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before the setup methods, which all look up views in this layout.
        setContentView(R.layout.activity_sms_generator)

        window?.let { it.getSoftInputMode() }
        // ADJUST_PAN pans the window so the focused field stays visible above the keyboard.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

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

                reloadInterstitialAd()
            }
        }
        // Runs after setupViews so textField exists, and before initGenerateAction so shared
        // intent text overrides restored text.
        restoreState(savedInstanceState)

        initGenerateAction()
    }

    public override fun onItemSelected(parent: AdapterView<*>, v: View?, position: Int, id: Long) {
        val selected = parent.getItemAtPosition(position).toString()
        // Matches the displayed entry string, so any other entry leaves format unchanged; choosing
        // "AZTEC" also reloads the interstitial while ads are not removed.
        if (selected == "AZTEC") {
            format = 10
            if (!adsAllowed)
                reloadInterstitialAd()

        } else if (selected == "QR_CODE") {
            format = 9
        }
    }

    /**
     * Falls back to 9 when the selection is cleared.
     */
    public override fun onNothingSelected(arg0: AdapterView<*>?) {
        format = 9
    }

    fun getMessageField(): EditText? {
        return messageField
    }

    fun getTextField(): EditText? {
        return textField
    }

    /**
     * Changes only the payload sent to the result screen, not either EditText.
     */
    fun setText(text: String?) {
        this.text = text
    }

    override fun onBackPressed() {
        showAdThenFinish()
    }

    companion object {
        /**
         * Built from MainActivity's class name and used as the key for both saving and restoring
         * text.
         */
        private val STATE_KEY: String = MainActivity::class.java.name
    }
}
