/*
 * Lets the user enter a network name and password, pick WEP or WPA and a barcode format, and
 * builds a WIFI: payload that is sent with a format code to GeneratorResultActivity. onCreate sets
 * up the toolbar, binds the two text fields, may add a native ad, restores saved text and then
 * wires the spinners and the generate button. This order matters because the later steps
 * dereference the bound fields. Text shared in with ACTION_SEND fills the first field. Both the
 * back press and the toolbar button leave through showAdThenFinish.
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
import com.privirio.scancode.appbar.processViewInsets
import com.privirio.scancode.utils.CaptureLimits
import com.privirio.scancode.ui.activities.MainActivity

class WifiGeneratorActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener {

    var textInput: EditText? = null

    var passwordInput: EditText? = null

    private lateinit var toolbar: Toolbar
    private var adsAllowed = false

    /**
     * Holds the last payload built by the generate button, or text received by share. It is the
     * value saved across recreation and sent to the result screen.
     */
    var content: String? = null

    /**
     * Barcode format code sent as FORMAT. It starts at 0 and becomes 9 or 10 only once the format
     * spinner reports a selection.
     */
    private var format: Int = 0

    /**
     * Finishes at once when AdManager holds no interstitial. Otherwise it finishes after the ad is
     * dismissed or fails to show. The shared ad is cleared in both callbacks, but a new one is
     * requested only after dismissal.
     */
    private fun showAdThenFinish() {
        val adManager = AdManager.instance
        if (adManager.interstitialAd != null) {
            adManager.interstitialAd?.show(this)
            adManager.interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    DebugLog.log("Ad was dismissed.")
                    finish()
                    adManager.interstitialAd = null
                    adManager.loadInterstitialAd(this@WifiGeneratorActivity)

                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    DebugLog.log( "Ad failed to show.")
                    adManager.interstitialAd = null
                    finish()
                }

                override fun onAdShowedFullScreenContent() {
                    CaptureLimits.getCount()
                    CaptureLimits.getCount()
                    CaptureLimits.getLimit()
                }
            }
        } else {
            finish()
        }
    }

    /**
     * Only the EXTRA_TEXT string is used; without it nothing changes. bindViews must have run
     * first.
     */
    private fun handleSharedText(intent: Intent) {
        intent.getStringExtra(Intent.EXTRA_TEXT)?.let { sharedContent ->
            textInput!!.setText(sharedContent)
            content = sharedContent
        }
    }

    private fun bindViews() {
        textInput = findViewById(R.id.txtQR)
        passwordInput = findViewById<EditText>(R.id.password)
    }

    /**
     * CODE and FORMAT are the only extras handed to GeneratorResultActivity.
     */
    private fun openResult() {
        val resultIntent = Intent(this, GeneratorResultActivity::class.java)
        val bundle = Bundle()
        bundle.apply {
            putString("CODE", content)
            putInt("FORMAT", format)
        }
        resultIntent.putExtras(bundle)
        startActivity(resultIntent)
    }

    private fun setupViews() {

        val spinner = findViewById<Spinner>(R.id.spinner)
        spinner.onItemSelectedListener = this
        ArrayAdapter.createFromResource(
                this,
                R.array.text_formats_array,
                android.R.layout.simple_spinner_item
        ).also { adapter ->
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner.adapter = adapter
        }

        // Position 0 is WEP and 1 is WPA. The click handler tests these positions, so reordering
        // the array changes which payload is built.
        val securitySpinner = findViewById<Spinner>(R.id.spinner_2)
        val securityTypes =
                arrayOf(
                        "WEP",
                        "WPA"
                )

        ArrayAdapter(this, android.R.layout.simple_spinner_item, securityTypes).also { adapter ->
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            securitySpinner.adapter = adapter
        }

        val intent = intent
        val action = intent.action
        val type = intent.type

        // Only plain-text shares prefill the field. This runs after restoreState, so shared text
        // replaces any restored value.
        if (Intent.ACTION_SEND == action && type != null) {
            if ("text/plain" == type) {
                handleSharedText(intent)
            }
        }

        val generate = findViewById<Button>(R.id.generate_text)


        generate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (securitySpinner.selectedItemPosition == 0) {
                    // For WEP, SSID and password are trimmed. SSID "Home" and password "abc" give
                    // "WIFI:T:WEP;S:Home;P:abc;;".
                    content = "WIFI:T:WEP;" + "S:" + textInput!!.text.toString().trim() + ";" + "P:" + passwordInput!!.text.toString().trim() + ";" + ";"
                } else if (securitySpinner.selectedItemPosition == 1) {
                    // For WPA the SSID and password go in as typed, without trimming: SSID "Home "
                    // and password "abc" give "WIFI:T:WPA;S:Home ;P:abc;;".
                    content = "WIFI:T:WPA;" + "S:" + textInput!!.text.toString() + ";" + "P:" + passwordInput!!.text.toString() + ";" + ";"
                }

                // content has already been rebuilt above even when this check fails. A field
                // holding only spaces counts as blank here.
                if (textInput!!.text.isBlank()) {
                    val context = applicationContext
                    val text = resources.getText(R.string.error_text_first)
                    val duration = Toast.LENGTH_SHORT
                    val toast = Toast.makeText(context, text, duration)
                    toast.show()
                } else {
                    openResult()
                }
            }
        })

    }

    /**
     * The saved content goes back into the SSID field, so after recreation that field holds
     * whatever content was, possibly a whole WIFI: payload.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Restore text value
            content = savedInstanceState.get(STATE_KEY) as String?
            textInput!!.setText(content)
        }
    }

    private fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(true)
            toolbar.setNavigationOnClickListener {
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                        this@WifiGeneratorActivity,
                        toolbar,
                        "imageMain"
                )
                showAdThenFinish()
            }
        }
    }

    override fun onBackPressed() {
        ActivityOptionsCompat.makeSceneTransitionAnimation(this, toolbar, "imageMain")
        showAdThenFinish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            processViewInsets(it)
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }

        setContentView(R.layout.activity_wifi_enter)

        setupToolbar()
        bindViews()
        // The native ad fragment is added only with a network connection and when AdPreManager's
        // remove-ads flag is false. It is placed through the framework fragment manager.
        if (NetworkChecker.isNetworkAvailable(this)) {
            val adPreManager = AdPreManager.getInstance(this)
            adsAllowed = adPreManager.isRemoveAdsEnabled()
            if (!adsAllowed) {
                SharedPrefs.getString(this, "allow_ads_on_back_press")
                fragmentManager.beginTransaction()
                        .replace(R.id.native_ad_placement_main_screen_mail_2, NativeAdDesign2Fragment()).commit()
            }
        }
        restoreState(savedInstanceState)
        setupViews()

    }

    /**
     * Only AZTEC and QR_CODE map to codes (10 and 9); any other item name leaves format unchanged.
     */
    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, pos: Int, id: Long) {
        // Numeric barcode format handed on to the result screen
        when (adapterView.getItemAtPosition(pos).toString()) {
            "AZTEC" -> format = 10
            "QR_CODE" -> format = 9
        }
    }

    /**
     * With no selection, format falls back to 9, the same code used for QR_CODE.
     */
    override fun onNothingSelected(adapterView: AdapterView<*>?) {
        format = 9
    }

    /**
     * Only content is stored, under STATE_KEY; the password and format are not. Exceptions from
     * putString are printed and otherwise ignored.
     */
    public override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        try {
            savedInstanceState.putString(STATE_KEY, content)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {
        private val STATE_KEY = MainActivity::class.java.name
    }

}
