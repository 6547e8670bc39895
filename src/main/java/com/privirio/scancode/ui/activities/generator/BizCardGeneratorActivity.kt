/*
 * Collects business-card details from eight text inputs, trims each one and builds a line-based
 * text block that starts with BEGIN:Biz-CARD and ends with END:BIZ-CARD. It then sends that text
 * and a barcode format code to GeneratorResultActivity. The generate button runs trimInputs, then
 * buildCardText, then openResult, and the shared fields array carries values between those steps
 * and into the saved-state bundle. A spinner sets the format code to 10 for AZTEC or 9 for
 * QR_CODE. Leaving through back or the toolbar arrow shows the AdManager interstitial, if one is
 * held, before the activity finishes.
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
import com.google.android.gms.ads.FullScreenContentCallback
import com.privirio.scancode.R
import com.privirio.scancode.ads.AdPreManager
import com.privirio.scancode.ads.NetworkChecker
import com.privirio.scancode.ads.SharedPrefs
import com.privirio.scancode.ads2.NativeAdDesign1Fragment
import com.privirio.scancode.ads_handling.AdManager
import com.privirio.scancode.appbar.DebugLog
import com.privirio.scancode.appbar.getSoftInputMode
import com.privirio.scancode.ui.activities.MainActivity

/**
 * The activity is its own spinner listener, so setupFormatSpinner registers this as the
 * item-selected callback.
 */
class BizCardGeneratorActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener {
    private lateinit var toolbar: Toolbar // La barra superior
    private lateinit var nameInput: EditText
    private lateinit var emailInput: EditText
    private lateinit var mobileInput: EditText
    private lateinit var postalCodeInput: EditText
    private lateinit var streetInput: EditText
    private lateinit var cityInput: EditText
    private lateinit var titleInput: EditText
    private lateinit var companyInput: EditText
    /**
     * Format code sent under the FORMAT key; it stays 0 until onItemSelected matches AZTEC or
     * QR_CODE, or onNothingSelected runs.
     */
    private var format = 0
    /**
     * Null until buildCardText runs; openResult sends whatever it holds at that moment.
     */
    private var cardText: String? = null
    /**
     * Slots 0 to 7 hold name, email, mobile, postal code, street, city, title and company, in that
     * order; the other slots are never written here, and a restore replaces the whole array with
     * the saved one.
     */
    var fields = arrayOfNulls<String>(13)
    /**
     * Set from isRemoveAdsEnabled in onCreate; when true, the three native ad fragments are not
     * placed.
     */
    private var allowAdsOnBackPress = false

    /**
     * When an interstitial is held, finishing is deferred to the dismiss or failure callback, so
     * the activity stays behind the ad; with no ad it finishes at once.
     */
    private fun showAdThenFinish() {
        AdManager.instance.interstitialAd?.let { ad ->
            ad.show(this@BizCardGeneratorActivity)
            ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    DebugLog.log("Ad was dismissed.")

                    // Finish activity AFTER the ad is dismissed
                    this@BizCardGeneratorActivity.finish()

                    // Reset ad instance and reload another
                    AdManager.instance.interstitialAd = null
                    // The held ad is cleared so the same one is not shown twice, then a new one is
                    // requested with this activity as context.
                    AdManager.instance.loadInterstitialAd(this@BizCardGeneratorActivity)
                }

                override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                    DebugLog.log("Ad failed to show.")
                    // On failure the ad is cleared and the activity finishes, but no new ad is
                    // requested, unlike the dismiss path.
                    AdManager.instance.interstitialAd = null
                    finish()
                }

                override fun onAdShowedFullScreenContent() {
                    DebugLog.log("Ad showed fullscreen content.")
                }
            })
        } ?: run {
            // If ad is null, just finish immediately
            finish()
        }
    }


    private fun bindViews() {
        nameInput = findViewById(R.id.txtName)
        companyInput = findViewById(R.id.txt_company)
        mobileInput = findViewById(R.id.txtMobil)
        emailInput = findViewById(R.id.txtEmail)
        streetInput = findViewById(R.id.txtStreet)
        postalCodeInput = findViewById(R.id.txtPLZ)
        cityInput = findViewById(R.id.txtCity)
        titleInput = findViewById(R.id.title)
    }

    /**
     * Reads fields 0 to 7, so trimInputs must run first. Each raw block ends in a newline after
     * trimIndent, so the next line starts fresh; name "Ann", email "a@b" and empty others give
     * BEGIN:Biz-CARD, VERSION:2.1, Name:Ann;a@b, END:BIZ-CARD on four lines.
     */
    private fun buildCardText() {
        cardText = """
             BEGIN:Biz-CARD
             VERSION:2.1
             Name:${fields[0]};${fields[1]}
             
             """.trimIndent()
        // Optional lines are added only when the trimmed value is not exactly empty, so blank
        // inputs leave their line out.
        if (fields[2] != "") cardText += """
                Mobile:${fields[2]}
                
                """.trimIndent()
        if (fields[3] != "") cardText += """
                PostalCode:${fields[3]}
                
                """.trimIndent()
        if (fields[4] != "") cardText += """
                Street:${fields[4]}
                
                """.trimIndent()
        if (fields[5] != "") cardText += """
                City:${fields[5]}
                
                """.trimIndent()
        if (fields[6] != "") cardText += """
                Title:${fields[6]}
                
                """.trimIndent()
        if (fields[7] != "") cardText += """
                Company:${fields[7]}
                
                """.trimIndent()
        cardText += "END:BIZ-CARD"
    }

    /**
     * Each of the eight blocks strips leading and then trailing characters whose code is at most
     * that of a space, which covers control characters as well as spaces, and stores the result in
     * its fields slot.
     */
    private fun trimInputs() {
        var start: Int
        var end: Int
        var startFound: Boolean
        var endFound: Boolean
        val nameStr = nameInput.text.toString()
        start = 0
        end = nameStr.length - 1
        startFound = false
        endFound = false
        // The forward scan moves start past blanks first, and only then does the backward scan
        // pull end in. For "  Ann " start stops at 2 and end at 4, giving "Ann".
        while (start <= end) {
            val ch = if (!startFound) nameStr[start] else nameStr[end]
            val isBlankChar = ch.code <= ' '.code
            if (!startFound) {
                if (!isBlankChar) startFound = true else start++
            } else {
                if (!isBlankChar) endFound = true else end--
            }
            if (startFound && endFound) {
                break
            }
        }
        // For empty input end is -1 and the loop never runs; for all-blank input start passes end.
        // Both cases give subSequence(start, start), which is "".
        fields[0] = nameStr.subSequence(start, end + 1).toString()
        val emailStr = emailInput.text.toString()
        start = 0
        end = emailStr.length - 1
        startFound = false
        endFound = false
        while (start <= end) {
            val ch = if (!startFound) emailStr[start] else emailStr[end]
            val isBlankChar = ch.code <= ' '.code
            if (!startFound) {
                if (!isBlankChar) startFound = true else start++
            } else {
                if (!isBlankChar) endFound = true else end--
            }
            if (startFound && endFound) {
                break
            }
        }
        fields[1] = emailStr.subSequence(start, end + 1).toString()
        val mobileStr = mobileInput.text.toString()
        start = 0
        end = mobileStr.length - 1
        startFound = false
        endFound = false
        while (start <= end) {
            val ch = if (!startFound) mobileStr[start] else mobileStr[end]
            val isBlankChar = ch.code <= ' '.code
            if (!startFound) {
                if (!isBlankChar) startFound = true else start++
            } else {
                if (!isBlankChar) endFound = true else end--
            }
            if (startFound && endFound) {
                break
            }
        }
        fields[2] = mobileStr.subSequence(start, end + 1).toString()
        val postalStr = postalCodeInput.text.toString()
        start = 0
        end = postalStr.length - 1
        startFound = false
        endFound = false
        while (start <= end) {
            val ch = if (!startFound) postalStr[start] else postalStr[end]
            val isBlankChar = ch.code <= ' '.code
            if (!startFound) {
                if (!isBlankChar) startFound = true else start++
            } else {
                if (!isBlankChar) endFound = true else end--
            }
            if (startFound && endFound) {
                break
            }
        }
        fields[3] = postalStr.subSequence(start, end + 1).toString()
        val streetStr = streetInput.text.toString()
        start = 0
        end = streetStr.length - 1
        startFound = false
        endFound = false
        while (start <= end) {
            val ch = if (!startFound) streetStr[start] else streetStr[end]
            val isBlankChar = ch.code <= ' '.code
            if (!startFound) {
                if (!isBlankChar) startFound = true else start++
            } else {
                if (!isBlankChar) endFound = true else end--
            }
            if (startFound && endFound) {
                break
            }
        }
        fields[4] = streetStr.subSequence(start, end + 1).toString()
        val cityStr = cityInput.text.toString()
        start = 0
        end = cityStr.length - 1
        startFound = false
        endFound = false
        while (start <= end) {
            val ch = if (!startFound) cityStr[start] else cityStr[end]
            val isBlankChar = ch.code <= ' '.code
            if (!startFound) {
                if (!isBlankChar) startFound = true else start++
            } else {
                if (!isBlankChar) endFound = true else end--
            }
            if (startFound && endFound) {
                break
            }
        }
        fields[5] = cityStr.subSequence(start, end + 1).toString()
        val titleStr = titleInput.text.toString()
        start = 0
        end = titleStr.length - 1
        startFound = false
        endFound = false
        while (start <= end) {
            val ch = if (!startFound) titleStr[start] else titleStr[end]
            val isBlankChar = ch.code <= ' '.code
            if (!startFound) {
                if (!isBlankChar) startFound = true else start++
            } else {
                if (!isBlankChar) endFound = true else end--
            }
            if (startFound && endFound) {
                break
            }
        }
        fields[6] = titleStr.subSequence(start, end + 1).toString()
        val companyStr = companyInput.text.toString()
        start = 0
        end = companyStr.length - 1
        startFound = false
        endFound = false
        while (start <= end) {
            val ch = if (!startFound) companyStr[start] else companyStr[end]
            val isBlankChar = ch.code <= ' '.code
            if (!startFound) {
                if (!isBlankChar) startFound = true else start++
            } else {
                if (!isBlankChar) endFound = true else end--
            }
            if (startFound && endFound) {
                break
            }
        }
        // Company lands in slot 7, the last slot that buildCardText and restoreFieldViews use.
        fields[7] = companyStr.subSequence(start, end + 1).toString()
    }

    /**
     * A click trims all inputs, checks the name, then builds and opens the result; the other
     * fields may be empty.
     */
    private fun setupGenerateButton() {
        findViewById<Button>(R.id.generate_biz_card).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                trimInputs()
                // Only an empty name, after trimming, blocks generation and shows a short toast
                // instead.
                if (fields[0] == "") Toast.makeText(
                    applicationContext,
                    resources.getText(R.string.error_fn_or_name_first_),
                    Toast.LENGTH_SHORT
                ).show() else {
                    buildCardText()
                    openResult()
                }
            }
        })
    }

    /**
     * The result screen receives the text under the CODE key and the format code under the FORMAT
     * key, so both sides must use the same keys.
     */
    private fun openResult() {
        val intent = Intent(this, GeneratorResultActivity::class.java)
        val bundle = Bundle()
        bundle.putString("CODE", cardText)
        bundle.putInt("FORMAT", format)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Writes slots 0 to 7 back into the same inputs that trimInputs reads, keeping the index
     * mapping symmetric.
     */
    private fun restoreFieldViews() {
        nameInput.setText(fields[0])
        emailInput.setText(fields[1])
        mobileInput.setText(fields[2])
        postalCodeInput.setText(fields[3])
        streetInput.setText(fields[4])
        cityInput.setText(fields[5])
        titleInput.setText(fields[6])
        companyInput.setText(fields[7])
    }

    /**
     * Needs bindViews to have run first, because restoreFieldViews writes into the lateinit
     * inputs. The cast matches putStringArray in onSaveInstanceState under the same STATE_KEY.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            fields = savedInstanceState[STATE_KEY] as Array<String?>
            restoreFieldViews()
        }
    }

    /**
     * The toolbar arrow goes through showAdThenFinish, the same path as the back key.
     */
    private fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        // setSupportActionBar has just installed the toolbar, which is what the non-null assertion
        // relies on.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this@BizCardGeneratorActivity,
                    toolbar,
                    "imageMain"
                )
                val intent =
                    Intent(this@BizCardGeneratorActivity, QrGeneratorOverviewActivity::class.java)
                showAdThenFinish()
            }
        })
    }

    /**
     * Entries come from R.array.text_formats_array, and onItemSelected compares their label text,
     * so the format only changes for labels spelled exactly AZTEC or QR_CODE.
     */
    private fun setupFormatSpinner() {
        val spinner = findViewById<Spinner>(R.id.spinner)
        spinner.onItemSelectedListener = this
        val adapter = ArrayAdapter.createFromResource(
            this,
            R.array.text_formats_array,
            android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
    }

    /**
     * super is not called; finishing is left to showAdThenFinish, which may wait until the ad is
     * closed.
     */
    override fun onBackPressed() {
        ActivityOptionsCompat.makeSceneTransitionAnimation(this, toolbar, "imageMain")

        showAdThenFinish()
    }

    /**
     * setContentView must come before any findViewById, and bindViews must come before
     * restoreState, which writes into the lateinit inputs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (window != null) window.getSoftInputMode()
        // Panning keeps the focused input visible above the keyboard instead of resizing the
        // layout.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(R.layout.activity_biz_card_enter)
        // Native ads are placed only when a network is available; otherwise their placements stay
        // empty.
        if (NetworkChecker.isNetworkAvailable(this)) {
            // Load native ads
            val adPreManager = AdPreManager.getInstance(this)
            allowAdsOnBackPress = adPreManager.isRemoveAdsEnabled

            if (!allowAdsOnBackPress) {
                SharedPrefs.getString(this, "allow_ads_on_back_press")
                // Each of the three placements gets a new NativeAdDesign1Fragment in its own
                // committed transaction.
                fragmentManager.beginTransaction()
                    .replace(R.id.native_ad_placement_main_screen_mail_2, NativeAdDesign1Fragment())
                    .commit()
                fragmentManager.beginTransaction()
                    .replace(R.id.native_ad_placement_main_screen_mail_3, NativeAdDesign1Fragment())
                    .commit()
                fragmentManager.beginTransaction()
                    .replace(R.id.native_ad_placement_main_screen_mail_4, NativeAdDesign1Fragment())
                    .commit()

            }
        }
        setupToolbar()
        bindViews()
        setupFormatSpinner()
        restoreState(savedInstanceState)
        setupGenerateButton()
    }

    /**
     * Any other label leaves the format code as it was.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
        val item = parent.getItemAtPosition(pos).toString()
        if (item == "AZTEC") {
            format = 10
        } else if (item == "QR_CODE") {
            format = 9
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Falls back to 9, the same code used for QR_CODE.
        format = 9
    }

    /**
     * The saved array holds values as of the last generate press or the last restore, because
     * fields is only updated there; before either, its slots are null.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putStringArray(STATE_KEY, fields)
    }

    companion object {
        /**
         * The same key is used for putStringArray and for the read in restoreState.
         */
        private val STATE_KEY = MainActivity::class.java.name
    }
}
