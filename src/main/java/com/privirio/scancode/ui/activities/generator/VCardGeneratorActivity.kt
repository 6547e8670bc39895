/*
 * Collects contact details from thirteen text fields and turns them into vCard 2.1 text, which is
 * handed to GeneratorResultActivity together with a symbology code chosen in a spinner. A tap on
 * Generate copies the trimmed field contents into fieldValues, checks that a name is present,
 * builds vCardText from that array and starts the result screen, so the array is the single source
 * for both validation and output. The same array is saved in onSaveInstanceState and written back
 * into the views on recreation. Leaving through the toolbar or Back goes through showAdAndFinish,
 * which may show an interstitial before the activity finishes.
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
import com.privirio.scancode.utils.CaptureLimits
import com.privirio.scancode.ui.activities.MainActivity

/**
 * Also acts as the spinner's selection listener, which is how the format value is kept up to date.
 */
class VCardGeneratorActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener {
    private var adsAllowed: Boolean = false
    private var nameField: EditText? = null
    private var formattedNameField: EditText? = null
    private var orgField: EditText? = null
    private var workPhoneField: EditText? = null
    private var homePhoneField: EditText? = null
    private var mobileField: EditText? = null
    private var emailField: EditText? = null
    private var webField: EditText? = null
    private var streetField: EditText? = null
    private var postalCodeField: EditText? = null
    private var cityField: EditText? = null
    private var stateField: EditText? = null
    private var countryField: EditText? = null
    private var vCardText: String? = null
    /**
     * Slots by index: 0 name, 1 formatted name, 2 org, 3 web, 4 email, 5 mobile, 6 work phone, 7
     * home phone, 8 street, 9 city, 10 state, 11 postal code, 12 country. trimAllInputs,
     * buildVCardText and restoreFieldsToViews all rely on this order, and every slot stays null
     * until the first Generate tap fills it.
     */
    private var fieldValues: Array<String?>? = arrayOfNulls(13)
    /**
     * Starts at 0 and keeps that value until the spinner reports a selection; it is sent as the
     * FORMAT extra.
     */
    private var format: Int = 0
    private lateinit var toolbar: Toolbar

    private fun bindEditTexts() {
        nameField = findViewById<View>(R.id.txtName) as EditText
        formattedNameField = findViewById<View>(R.id.txtFN) as EditText
        orgField = findViewById<View>(R.id.txtOrg) as EditText
        workPhoneField = findViewById<View>(R.id.txtTeleWork) as EditText
        homePhoneField = findViewById<View>(R.id.txtTelePrivat) as EditText
        mobileField = findViewById<View>(R.id.txtMobil) as EditText
        emailField = findViewById<View>(R.id.txtEmail) as EditText
        webField = findViewById<View>(R.id.txtWeb) as EditText
        streetField = findViewById<View>(R.id.txtStreet) as EditText
        postalCodeField = findViewById<View>(R.id.txtPLZ) as EditText
        cityField = findViewById<View>(R.id.txtCity) as EditText
        stateField = findViewById<View>(R.id.txtState) as EditText
        countryField = findViewById<View>(R.id.txtCountry) as EditText
    }

    /**
     * Must run after bindEditTexts, because restoreFieldsToViews dereferences every field with !!.
     * A null bundle means a fresh start and leaves the views untouched.
     */
    private fun restoreValues(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // Replaces the whole array with the saved one, so a saved array that held only nulls
            // restores nulls.
            fieldValues = savedInstanceState.get(STATE_KEY) as Array<String?>?
            restoreFieldsToViews()
        }
    }

    private fun setupToolbar() {
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Up navigation takes the same exit path as Back, so any interstitial is shown before the
        // activity closes.
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ActivityOptionsCompat.makeSceneTransitionAnimation(this@VCardGeneratorActivity, toolbar, "imageMain")
                val myIntent: Intent =
                    Intent(this@VCardGeneratorActivity, QrGeneratorOverviewActivity::class.java)
                showAdAndFinish()
            }
        })
    }

    private fun setupSpinner() {
        val spinner: Spinner = findViewById<View>(R.id.spinner) as Spinner
        spinner.onItemSelectedListener = this
        val adapter = ArrayAdapter.createFromResource(
            this,
            R.array.text_formats_array, android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
    }

    private fun setupGenerateButton() {
        val button: Button = findViewById<View>(R.id.generate_vcard) as Button
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The array is refreshed from the views on every tap, so the checks below and
                // buildVCardText always see the current input.
                trimAllInputs()
                // At least the name or the formatted name is required
                if (fieldValues!![0] == "") {
                    if (fieldValues!![1] == "") {
                        Toast.makeText(
                            applicationContext,
                            resources.getText(R.string.error_fn_or_name_first),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                }
                buildVCardText()
                startResultActivity()
            }
        })
    }

    /**
     * If an interstitial is stored, it is shown and the activity finishes only from the dismissed
     * or failed callback. With no stored ad, it finishes at once.
     */
    private fun showAdAndFinish() {
        val adManager: AdManager = AdManager.instance
        if (adManager.getInterstitialAd() != null) {
            adManager.getInterstitialAd()?.show(this)
            adManager.getInterstitialAd()?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                // Clears the used ad and starts loading another, so the next screen to call
                // showAdAndFinish can show a fresh one.
                override fun onAdDismissedFullScreenContent() {
                    DebugLog.log("Ad was dismissed.")
                    finish()
                    adManager.setInterstitialAd(null)
                    adManager.loadInterstitialAd(this@VCardGeneratorActivity)
                }

                override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError?) {
                    DebugLog.log("Ad failed to show.")
                    // This path clears the stored ad and finishes.
                    adManager.setInterstitialAd(null)
                    finish()
                }

                // Raises the CaptureLimits counter twice for each ad shown, then reads it.
                override fun onAdShowedFullScreenContent() {
                    CaptureLimits.increaseCount()
                    CaptureLimits.increaseCount()
                    CaptureLimits.getCount()
                }
            })
        } else {
            finish()
        }
    }

    /**
     * Back behaves like the toolbar's Up button and is routed through showAdAndFinish.
     */
    override fun onBackPressed() {
        ActivityOptionsCompat.makeSceneTransitionAnimation(this, toolbar, "imageMain")
        showAdAndFinish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = getWindow()
        if (window != null) {
            window.getSoftInputMode()
        }
        // Adjust-pan keeps the focused field visible above the keyboard without resizing the
        // layout.
        getWindow()?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(R.layout.activity_vcard_generator_)
        setupToolbar()
        // Native ad fragments are added only when a network is available and isRemoveAdsEnabled
        // returns false; the five placements each get their own NativeAdDesign1Fragment.
        if (NetworkChecker.isNetworkAvailable(this)) {
            val adPreManager: AdPreManager = AdPreManager.getInstance(this)
            // adsAllowed stores the result of isRemoveAdsEnabled, so a true value here skips the
            // ad fragments.
            adsAllowed = adPreManager.isRemoveAdsEnabled()
            if (!adsAllowed) {
                SharedPrefs.getString(this, "allow_ads_on_back_press")
                getFragmentManager().beginTransaction()
                    .replace(R.id.native_ad_placement_main_screen_mail_2, NativeAdDesign1Fragment())
                    .commit()
                getFragmentManager().beginTransaction()
                    .replace(R.id.native_ad_placement_main_screen_mail_3, NativeAdDesign1Fragment())
                    .commit()
                getFragmentManager().beginTransaction()
                    .replace(R.id.native_ad_placement_main_screen_mail_4, NativeAdDesign1Fragment())
                    .commit()
                getFragmentManager().beginTransaction()
                    .replace(R.id.native_ad_placement_main_screen_mail_5, NativeAdDesign1Fragment())
                    .commit()
                getFragmentManager().beginTransaction()
                    .replace(R.id.native_ad_placement_main_screen_mail_6, NativeAdDesign1Fragment())
                    .commit()
            }
        }
        // Order matters: views are bound before the spinner is set up and before restoreValues
        // writes saved text into them, and the button listener is attached last.
        bindEditTexts()
        setupSpinner()
        restoreValues(savedInstanceState)
        setupGenerateButton()
    }

    /**
     * Returns the live array itself, so a caller sees later changes made by trimAllInputs.
     */
    fun getFieldValues(): Array<String?>? {
        return fieldValues
    }

    private fun trimAllInputs() {
        // The predicate strips every leading and trailing character with a code up to the space
        // character, so control characters are removed as well as blanks.
        val nameTrimmed: String = nameField!!.getText().toString().trim({ it <= ' ' })
        fieldValues!![0] = nameTrimmed
        val formattedNameTrimmed: String = formattedNameField!!.getText().toString().trim({ it <= ' ' })
        fieldValues!![1] = formattedNameTrimmed
        val orgTrimmed: String = orgField!!.getText().toString().trim({ it <= ' ' })
        fieldValues!![2] = orgTrimmed
        val webTrimmed: String = webField!!.getText().toString().trim({ it <= ' ' })
        fieldValues!![3] = webTrimmed
        val emailTrimmed: String = emailField!!.getText().toString().trim({ it <= ' ' })
        fieldValues!![4] = emailTrimmed
        val mobileTrimmed: String = mobileField!!.getText().toString().trim({ it <= ' ' })
        fieldValues!![5] = mobileTrimmed
        val workPhoneTrimmed: String = workPhoneField!!.getText().toString().trim({ it <= ' ' })
        fieldValues!![6] = workPhoneTrimmed
        val homePhoneTrimmed: String = homePhoneField!!.getText().toString().trim({ it <= ' ' })
        fieldValues!![7] = homePhoneTrimmed
        val streetTrimmed: String = streetField!!.getText().toString().trim({ it <= ' ' })
        fieldValues!![8] = streetTrimmed
        val cityTrimmed: String = cityField!!.getText().toString().trim({ it <= ' ' })
        fieldValues!![9] = cityTrimmed
        val stateTrimmed: String = stateField!!.getText().toString().trim({ it <= ' ' })
        fieldValues!![10] = stateTrimmed
        val postalCodeTrimmed: String = postalCodeField!!.getText().toString().trim({ it <= ' ' })
        fieldValues!![11] = postalCodeTrimmed
        val countryTrimmed: String = countryField!!.getText().toString().trim({ it <= ' ' })
        fieldValues!![12] = countryTrimmed
    }

    /**
     * Only the labels QR_CODE and AZTEC change format, to 9 and 10; any other label leaves the
     * previous value in place.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
        val formatSelection: String = parent.getItemAtPosition(pos).toString()
        if (formatSelection == "QR_CODE") {
            format = 9
        }
        if (formatSelection == "AZTEC") {
            format = 10
        }
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        // Saves whatever the array held at the last Generate tap. Edits made since then are not
        // copied into it here.
        savedInstanceState.putStringArray(STATE_KEY, fieldValues)
    }

    /**
     * Falls back to the same value a QR_CODE selection sets.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        format = 9
    }

    /**
     * Each chunk is a raw string whose common indent and blank first and last lines are removed by
     * trimIndent. This leaves one property line followed by a single line break, so every appended
     * chunk, and END:VCARD at the end, starts on its own line.
     */
    private fun buildVCardText() {
        vCardText = ("\n             BEGIN:VCARD\n             " +
                "VERSION:2.1\n             N:" + (fieldValues!![0]).toString() + ";" + (fieldValues!![1]).toString() +
                "\n             \n             ").trimIndent()
        // Optional properties are appended only when their slot is non-empty after trimming, in
        // the fixed order ORG, URL, EMAIL, then the three phone numbers.
        if (!(fieldValues!![2] == "")) {
            vCardText = vCardText + ("\n                ORG:" + (fieldValues!![2]).toString() +
                    "\n                \n                ").trimIndent()
        }
        if (!(fieldValues!![3] == "")) {
            vCardText = vCardText + (("\n                URL:" + (fieldValues!![3]).toString()) + "\n                \n                ").trimIndent()
        }
        if (!(fieldValues!![4] == "")) {
            vCardText = vCardText + (("\n                EMAIL;TYPE=INTERNET:" + (fieldValues!![4]).toString()) + "\n                \n                ").trimIndent()
        }
        if (!(fieldValues!![5] == "")) {
            vCardText = vCardText + (("\n                TEL;CELL:" + (fieldValues!![5]).toString()) + "\n                \n                ").trimIndent()
        }
        if (!(fieldValues!![6] == "")) {
            vCardText = vCardText + (("\n                TEL;WORK;VOICE:" + (fieldValues!![6]).toString()) + "\n                \n                ").trimIndent()
        }
        if (!(fieldValues!![7] == "")) {
            vCardText = vCardText + (("\n                TEL;HOME;VOICE:" + (fieldValues!![7]).toString()) + "\n                \n                ").trimIndent()
        }
        // The address line is only written when at least one of its parts is filled in
        if (!(fieldValues!![8] == "")
            || !(fieldValues!![9] == "")
            || !(fieldValues!![10] == "")
            || !(fieldValues!![11] == "")
            || !(fieldValues!![12] == "")
        ) {
            // Starts with two empty components, then street, city, state, postal code and country.
            // Example: only city "Berlin" filled gives "ADR:;;;Berlin;;;".
            vCardText = vCardText + (("\n                ADR:;;" + (fieldValues!![8]).toString() + ";" +
                    (fieldValues!![9]).toString() + ";" + (fieldValues!![10]).toString() + ";" +
                    (fieldValues!![11]).toString() + ";" + (fieldValues!![12]).toString()) + "\n                \n                ").trimIndent()
        }
        vCardText = vCardText + "END:VCARD"
    }

    private fun startResultActivity() {
        // Passes the finished text as the CODE extra and the spinner's value as FORMAT.
        val myIntent = Intent(this, GeneratorResultActivity::class.java)
        val extras = Bundle()
        extras.putString("CODE", vCardText)
        extras.putInt("FORMAT", format)
        myIntent.putExtras(extras)
        startActivity(myIntent)
    }

    /**
     * Writes each slot back to the view that trimAllInputs read it from, using the same index
     * mapping.
     */
    private fun restoreFieldsToViews() {
        nameField!!.setText(fieldValues!![0])
        formattedNameField!!.setText(fieldValues!![1])
        orgField!!.setText(fieldValues!![2])
        webField!!.setText(fieldValues!![3])
        emailField!!.setText(fieldValues!![4])
        mobileField!!.setText(fieldValues!![5])
        workPhoneField!!.setText(fieldValues!![6])
        homePhoneField!!.setText(fieldValues!![7])
        streetField!!.setText(fieldValues!![8])
        cityField!!.setText(fieldValues!![9])
        stateField!!.setText(fieldValues!![10])
        postalCodeField!!.setText(fieldValues!![11])
        countryField!!.setText(fieldValues!![12])
    }

    companion object {
        /**
         * The bundle key is MainActivity's fully qualified class name, not this activity's name.
         */
        private val STATE_KEY: String = MainActivity::class.java.getName()
    }
}
