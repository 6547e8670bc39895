/*
 * Collects a phone number and an MMS body, joins them into one "Number: … MMS: …" text, and sends
 * it with a spinner-chosen format to GeneratorResultActivity. onCreate binds the toolbar and both
 * fields. Then, when online with remove-ads off, it places a native ad fragment and shows any
 * interstitial AdManager holds. Saved text and shared text/plain SEND text go only into the body
 * field. Picking AZTEC in the spinner shows the held interstitial again. Back and toolbar-up
 * finish through showAdAndFinish.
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
import com.privirio.scancode.ads2.NativeAdDesign4Fragment
import com.privirio.scancode.ads_handling.AdManager
import com.privirio.scancode.appbar.DebugLog
import com.privirio.scancode.utils.CaptureLimits
import com.privirio.scancode.ui.activities.MainActivity

class MmsEnterActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener {

    private lateinit var toolbar: Toolbar
    /**
     * Bound to R.id.textView3; holds the number part and is filled only by typing.
     */
    private lateinit var numberField: EditText
    /**
     * Bound to R.id.txtQR; holds the body and receives shared or restored text.
     */
    private lateinit var mmsBodyField: EditText

    private var format: Int = 0
    /**
     * After a button press it holds the combined string; before that, it holds shared or restored
     * text, or null.
     */
    private var codeText: String? = null

    /**
     * Holds isRemoveAdsEnabled(); ad work runs only while it is false.
     */
    private var adAllowed = false

    /**
     * Finishes after the held interstitial is dismissed, then drops it and requests another; with
     * no ad held it finishes at once.
     */
    private fun showAdAndFinish() {
        val adManager = AdManager.instance

        if (adManager.interstitialAd != null) {
            adManager.interstitialAd?.show(this)

            adManager.interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    finish()
                    adManager.interstitialAd = null
                    adManager.loadInterstitialAd(this@MmsEnterActivity)
                }

                // If the ad fails to show, the reference is cleared and the screen finishes. This
                // path does not request a new ad.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    DebugLog.log("Ad failed to show.")
                    adManager.interstitialAd = null
                    finish()
                }

                override fun onAdShowedFullScreenContent() {
                    DebugLog.log("Ad showed fullscreen content.")
                }
            })
        } else {
            finish()
        }
    }

    /**
     * Shared text fills only the body, so the number still has to be typed before the button
     * accepts the input.
     */
    private fun readSharedText(intent: Intent) {
        val sharedText = intent.getStringExtra(Intent.EXTRA_TEXT)
        if (sharedText != null) {
            mmsBodyField.setText(sharedText)
            codeText = sharedText
        }
    }

    /**
     * Packs codeText as CODE and format as FORMAT into the extras of the result activity.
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
     * Shows the held interstitial without finishing the screen. Dismissal clears it and requests
     * another, failure only clears it, and with no ad held nothing happens. It runs from onCreate
     * and again when AZTEC is picked.
     */
    private fun loadAd() {
        val adManager = AdManager.instance

        if (adManager.interstitialAd != null) {
            adManager.interstitialAd?.show(this)

            adManager.interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    adManager.interstitialAd = null
                    adManager.loadInterstitialAd(this@MmsEnterActivity)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    DebugLog.log("Ad failed to show.")
                    adManager.interstitialAd = null
                }

                override fun onAdShowedFullScreenContent() {
                    // The capture limit values are read here but nothing is done with them.
                    if ((CaptureLimits.getCount() == 0) or (CaptureLimits.getCount() == CaptureLimits.getLimit())) {

                    } else {

                    }
                }
            })
        }
    }

    /**
     * Exceptions while reading the launch intent are printed and swallowed, so the click handler
     * is still installed.
     */
    private fun setupGenerateButton(){
        try {
            val intent = intent
            val action = intent.action
            val type = intent.type

            if (Intent.ACTION_SEND == action && type != null) {
                if ("text/plain" == type) {
                    readSharedText(intent)
                }
            }
        } catch(e: Exception) {
            e.printStackTrace()
        }

        findViewById<Button>(R.id.generate_text).setOnClickListener {
            // Each part is trimmed of chars at or below space. For example, number " 555 " and
            // body "hi\n" give "Number: 555 MMS: hi". The assignment comes before validation, so
            // even a rejected press replaces codeText.
            codeText = "Number: " + numberField.text.toString().trim() { it <= ' ' } +
                    " MMS: " + mmsBodyField.text.toString().trim() { it <= ' ' }

            // Both fields need at least one non-whitespace char; a blank field in either shows the
            // toast and keeps the screen open.
            if (numberField.text.isBlank() || mmsBodyField.text.isBlank()) {
                Toast.makeText(applicationContext, resources.getText(R.string.error_text_first), Toast.LENGTH_SHORT).show()
            } else {
                openResultFromButton(this@MmsEnterActivity)
            }
        }
    }

    /**
     * Restored codeText goes into the body field. Any exception, such as a non-String value under
     * the key, is printed and skipped. It runs after initViews because mmsBodyField is lateinit.
     */
    private fun restoreState(savedInstanceState: Bundle?){
        if (savedInstanceState != null) {
            try {
                codeText = savedInstanceState[classNameKey] as String?
                mmsBodyField.setText(codeText)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Binding order does not matter here, but both fields must exist before restoreState and the
     * click handler use them.
     */
    private fun initViews() {
        mmsBodyField = findViewById(R.id.txtQR)
        numberField = findViewById(R.id.textView3)

        val spinner = findViewById<Spinner>(R.id.spinner)
        spinner.onItemSelectedListener = this

        // Entries come from text_formats_array; onItemSelected compares their text to "AZTEC" and
        // "QR_CODE".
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

        // The up arrow leaves through the same path as the back button.
        toolbar.setNavigationOnClickListener {
            ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                    toolbar,
                    "imageMain")

            finishWithAd(this)
        }
    }

    /**
     * Accessors over the lateinit fields and codeText; the field getters throw if called before
     * initViews.
     */
    fun getNumberField() = numberField
    fun getBodyField() = mmsBodyField
    fun getCodeText() = codeText
    fun setCodeText(text: String?) { codeText = text }

    /**
     * The default back handling is replaced, so the screen closes only once showAdAndFinish calls
     * finish.
     */
    override fun onBackPressed() {
        ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                toolbar,
                "imageMain")

        showAdAndFinish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_mms_generator)

        // The toolbar and fields must be bound before the ad setup, restore and button setup that
        // follow.
        setupToolbar()
        initViews()

        if (NetworkChecker.isNetworkAvailable(this)){
            val adPreManager = AdPreManager.getInstance(this)
            adAllowed = adPreManager.isRemoveAdsEnabled()

            if (!adAllowed) {
                SharedPrefs.getString(this, "allow_ads_on_back_press")

                // The native ad fragment replaces the content of
                // native_ad_placement_main_screen_mail_2.
                val adFragment = NativeAdDesign4Fragment()
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.native_ad_placement_main_screen_mail_2, adFragment)
                transaction.commit()

                loadAd()
            }
        }

        // Restore runs before the SEND read, so on recreation a shared text overwrites the
        // restored body.
        restoreState(savedInstanceState)
        setupGenerateButton()
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
        val item = parent.getItemAtPosition(pos).toString()

        // "AZTEC" gives 10 and "QR_CODE" gives 9; other item text leaves format unchanged.
        if (item == "AZTEC") {
            format = 10

            // With ads not removed, choosing AZTEC calls loadAd, which shows an interstitial if
            // AdManager holds one at that moment.
            if (!adAllowed) {
                loadAd()
            }

        } else if (item == "QR_CODE") {
            format = 9
        }
    }

    /**
     * With no selection, format becomes 9, the QR_CODE value.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        format = 9
    }

    /**
     * Only codeText is saved; the number field and format are not written to the bundle.
     */
    public override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putString(classNameKey, codeText)
    }

    companion object {
        /**
         * The key is MainActivity's class name, used by both save and restore.
         */
        private val classNameKey = MainActivity::class.java.name
        @JvmStatic fun openResultFromButton(activity: MmsEnterActivity) { activity.openResultScreen() }
        @JvmStatic fun finishWithAd(activity: MmsEnterActivity) { activity.showAdAndFinish() }
    }
}
