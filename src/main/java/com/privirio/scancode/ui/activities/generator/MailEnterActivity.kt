/*
 * Collects text and a barcode format from the user, then opens GeneratorResultActivity with them
 * under the "CODE" and "FORMAT" extras. Text comes from the input field, from a "text/plain" share
 * intent, or from saved instance state. The format comes from a spinner whose listener is this
 * activity. onCreate must set the content view, then run setupToolbar and setupSpinner before
 * setupViews, because setupViews uses inputField. Back and the toolbar up arrow both go through
 * showAdThenFinish, which shows a loaded interstitial before closing the screen.
 */
package com.privirio.scancode.ui.activities.generator

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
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
import com.privirio.scancode.appbar.hideKeyboard
import com.privirio.scancode.utils.CaptureLimits
import com.privirio.scancode.ui.activities.MainActivity

class MailEnterActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener {

    /**
     * Starts at 0 and changes only through the spinner callbacks below, so it reads 0 until one of
     * them runs.
     */
    private var format = 0
    var inputField: EditText? = null
    /**
     * Holds the last value taken by the generate button, a share intent or restored state; typing
     * alone does not change it, so that is what gets saved.
     */
    var text: String? = null
    private lateinit var toolbar: Toolbar
    private var adReady: Boolean = false

    private fun showAdThenFinish()
    {
        // The screen closes right away when no interstitial is loaded; otherwise it closes only
        // from the ad callbacks, on dismissal or on failure to show.
        val adManager = AdManager.instance
        if (adManager.interstitialAd != null) {
            adManager.interstitialAd?.show(this)
            adManager.interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    DebugLog.log("Ad was dismissed.")

                    // After finishing, the used ad is cleared and another load starts, so a later
                    // screen can find a fresh interstitial in the shared AdManager.
                    finish()

                    adManager.interstitialAd = null
                    adManager.loadInterstitialAd(this@MailEnterActivity)
                }

                override fun onAdShowedFullScreenContent() {
                    CaptureLimits.getCount()
                    CaptureLimits.getCount()
                    CaptureLimits.getLimit()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    DebugLog.log("Ad failed to show.")
                    // The ad is dropped and the screen closes as it would after the ad.
                    adManager.interstitialAd = null
                    finish()
                }

            })
        } else {
            finish()
        }
    }

    /**
     * Back is routed through the ad path instead of the default finish.
     */
    override fun onBackPressed() {
        showAdThenFinish()
    }

    companion object {

        /**
         * Bundle key under which text is saved and restored.
         */
        private val stateKey = MainActivity::class.java.name
    }

    /**
     * Maps the selected label to a format number, for example "AZTEC" gives 10. Any other label
     * leaves format at its previous value.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        if(parent.getItemAtPosition(position).toString() == "QR_CODE") format = 9
        else if(parent.getItemAtPosition(position).toString() == "AZTEC") format = 10
    }

    /**
     * With no selection the format falls back to 9, the same as "QR_CODE".
     */
    override fun onNothingSelected(parent: AdapterView<*>) {
        format = 9
    }

	/**
	 * Only a non-null EXTRA_TEXT is used; it fills the field and text at once, so the share can be
	 * generated without editing.
	 */
	private fun readSharedText(intent: Intent) {
		val value = intent.getStringExtra(Intent.EXTRA_TEXT)
		if(value != null)
		{
			inputField!!.setText(value)
			text = value
		}
	}

/**
 * The result screen receives text and format as they stand when this runs.
 */
private fun openResultScreen(){
    val intent = Intent(this, GeneratorResultActivity::class.java)
    val bundle = Bundle()
    bundle.putString("CODE", text)
    bundle.putInt("FORMAT", format)
    intent.putExtras(bundle)
    startActivity(intent)
}

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)

        savedInstanceState.putString(stateKey, text)
    }

    /**
     * inputField must already be set by setupSpinner, or the restore below throws on the non-null
     * assertion.
     */
    private fun setupViews(savedInstanceState: Bundle?){
        if (savedInstanceState != null) {
            text = savedInstanceState.get(stateKey) as String?
            inputField!!.setText(text)
        }

        val intent = intent
        val action = intent.action
        val type = intent.type
        // This runs after the restore, so for an ACTION_SEND intent the shared text replaces the
        // restored text whenever EXTRA_TEXT is present.
        if (Intent.ACTION_SEND == action && type != null) {
            if ("text/plain" == type) {
                readSharedText(intent)
            }
        }

        findViewById<Button>(R.id.generate_text).setOnClickListener {
            // Drops leading and trailing characters up to space, for example "  hi\n" becomes
            // "hi". Input that is only whitespace becomes empty and shows the error toast.
            text = inputField!!.text.toString().trim { it <= ' ' }
            // Display an Error Toast if no text provided by user.
            if (text == "") {
                Toast.makeText(
                    applicationContext,
                    resources.getText(R.string.error_text_first),
                    Toast.LENGTH_SHORT
                )
                    .show()
                return@setOnClickListener
            }


            openResultScreen()
        }

        val inputView = findViewById<EditText>(R.id.txtQR)
        inputView.setOnKeyListener(object : View.OnKeyListener{

            // Only the key-down of Enter is consumed, which also hides the keyboard. The key-up
            // and every other key return false and reach the field as usual.
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                if(event.action == KeyEvent.ACTION_DOWN &&
                    (keyCode == KeyEvent.KEYCODE_ENTER)
                ){
                    this@MailEnterActivity.hideKeyboard()

                    return true
                }
                return false
            }
        })
    }

    private fun setupToolbar()
    {
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The up arrow is handled by the listener below, so it takes the same ad path as back.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)


        toolbar.setNavigationOnClickListener {

            showAdThenFinish()
        }


    }

    private fun setupSpinner()
    {
        // Sets the field that setupViews, readSharedText and the generate button all use.
        inputField = findViewById<EditText>(R.id.txtQR)
        // Spinner element
        val spinner: Spinner = findViewById(R.id.spinner)

        // Spinner click listener
        spinner.setOnItemSelectedListener(this)

        // Spinner adapter
        val adapter = ArrayAdapter.createFromResource(
            this,
            R.array.text_formats_array,
            android.R.layout.simple_spinner_item
        )

        // Drop down layout style - list view with radio button
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)


        // attaching data adapter to spinner
        spinner.adapter = adapter

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val window = window
        if (window != null) {

            window.getSoftInputMode()
        }

        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }

        setContentView(R.layout.activity_mail_generator)

        setupToolbar()
        setupSpinner()

        //native ad
        val context = this
        // The native ad fragment is placed only when a network is available and isRemoveAdsEnabled
        // reports false.
        if(NetworkChecker.isNetworkAvailable(context)) {
            val manager = AdPreManager.getInstance(context)

            adReady = manager.isRemoveAdsEnabled

            if(!adReady) {

                SharedPrefs.getString(this, "allow_ads_on_back_press")

                    fragmentManager
                        .beginTransaction()
                        .replace(R.id.native_ad_placement_main_screen_mail_2, NativeAdDesign2Fragment())
                        .commit()

            }
        }

        // Runs last, after the views and inputField exist.
        setupViews(savedInstanceState)
    }
}
