/*
 * Renders the text from the CODE extra as a 1000x1000 barcode in the format picked by the FORMAT
 * number, and lets the user save it as a webp image and jump to the history screen. onCreate sets
 * up the toolbar and, when online with ads not removed, places a native ad fragment. It then runs
 * setupViews, which reads the extras and encodes the image, or closes the screen with a toast if
 * encoding throws. The save button runs a storage-permission check. Once permission is granted,
 * either directly or through onRequestPermissionsResult, saveBitmap writes the kept bitmap through
 * BitmapStorage. The interstitial helper uses the same single AdManager slot as GenerateActivity.
 */
package com.privirio.scancode.ui.activities.generator

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.privirio.scancode.R
import com.privirio.scancode.ads.AdPreManager
import com.privirio.scancode.ads.NetworkChecker
import com.privirio.scancode.ads.SharedPrefs
import com.privirio.scancode.ads2.NativeAdDesign2Fragment
import com.privirio.scancode.ads_handling.AdManager
import com.privirio.scancode.appbar.DebugLog
import com.privirio.scancode.utils.BitmapStorage
import com.privirio.scancode.utils.CaptureLimits
import com.privirio.scancode.ui.fragments.history.HistoryActivity
import java.io.IOException
import java.util.Random

class GeneratorResultActivity : AppCompatActivity() {
    private var resultImage: ImageView? = null
    private var saveButton: Button? = null

    /**
     * Created anew in each setupViews call and used only there.
     */
    private var writer: MultiFormatWriter? = null
    private var codeText: String? = null
    /**
     * Stays 0 when FORMAT is missing, because Bundle.getInt defaults to 0. That maps to CODABAR.
     */
    private var formatId = 0
    private var barcodeFormat: BarcodeFormat? = null
    /**
     * Null until encoding succeeds. saveBitmap passes it on as it is.
     */
    private var barcodeBitmap: Bitmap? = null

    /**
     * Checked in onRequestPermissionsResult. A result with any other code gets the
     * permission-needed toast.
     */
    private val permissionRequestCode = 97

    private var adFree: Boolean = false
    private var showInterstitial = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generator_result)
        setupToolbar()

        // ==============================================================================
        // Initialize mobile ads
        // ==============================================================================

        if (NetworkChecker.isNetworkAvailable(this)) {
            adFree = AdPreManager.getInstance(this).isRemoveAdsEnabled
            if (!adFree) {
                SharedPrefs.getString(this, "allow_ads_on_back_press")
                // Puts the native ad fragment into the layout's placement container. Using replace
                // leaves at most one fragment there.
                fragmentManager.beginTransaction()
                    .replace(R.id.native_ad_placement_main_screen_mail_2, NativeAdDesign2Fragment())
                    .commit()
                if (showInterstitial) {
                    showInterstitialAd()
                }
            }
        }
        // Runs whether or not a network is available, so the barcode never depends on the ad setup
        // above.
        setupViews()
    }

    /**
     * Every menu item, including the up arrow, simply closes this screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return true
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only this screen's request code with a granted first entry counts. An interrupted
        // permission dialog delivers empty arrays and so shows the toast.
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The save goes through saveIfPermitted, which on M and later re-checks the permission
            // before writing.
            saveIfPermitted()
        } else {
            Toast.makeText(
                this,
                resources.getText(R.string.toast_permission_needed),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun saveIfPermitted() {
        // From Android 6.0 (M) the runtime permission is checked again. Below that, the
        // install-time grant applies and the bitmap is saved directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermission()
        } else {
            saveWithoutPermission()
        }
    }

    private fun resolveBarcodeFormat() {
        // For example, FORMAT 9 gives QR_CODE, while 0 (a missing extra) or any number above 10
        // falls to CODABAR.
        barcodeFormat = when (formatId) {
            1 -> BarcodeFormat.CODABAR
            2 -> BarcodeFormat.CODE_128
            3 -> BarcodeFormat.CODE_39
            4 -> BarcodeFormat.EAN_13
            5 -> BarcodeFormat.EAN_8
            6 -> BarcodeFormat.ITF
            7 -> BarcodeFormat.PDF_417
            8 -> BarcodeFormat.UPC_A
            9 -> BarcodeFormat.QR_CODE
            10 -> BarcodeFormat.AZTEC
            else -> BarcodeFormat.CODABAR
        }
    }

    /**
     * Shows the shared interstitial if one is loaded. After a dismissal it clears the slot and
     * loads the next ad; after a failure it only clears the slot. Neither path navigates.
     */
    private fun showInterstitialAd() {
        if (AdManager.instance.interstitialAd != null) {
            AdManager.instance.interstitialAd?.show(this)
            AdManager.instance.interstitialAd?.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {

                        DebugLog.log("Ad was dismissed.")
                        AdManager.instance.interstitialAd = null
                        AdManager.instance.loadInterstitialAd(this@GeneratorResultActivity)

                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {

                        DebugLog.log("Ad failed to show.")
                        AdManager.instance.interstitialAd = null

                    }

                    override fun onAdShowedFullScreenContent(){
                        CaptureLimits.getCount()
                        CaptureLimits.getCount()
                        CaptureLimits.getLimit()
                    }
                }
        }
    }


    // =====================================================================================
    // Helper Methods
    // =====================================================================================

    private fun setupViews() {
        resultImage = findViewById(R.id.resultImage)
        saveButton = findViewById(R.id.btnSave)
        val intent = intent
        val extras = intent.extras
        if (extras != null) {
            // Without extras, codeText stays null and formatId stays 0.
            codeText = intent.getStringExtra("CODE")
            formatId = extras.getInt("FORMAT")
        }

        resolveBarcodeFormat()

        writer = MultiFormatWriter()
        try {
            // MultiFormatWriter hands off to the writer for barcodeFormat. Contents that format
            // cannot hold, such as letters for EAN_13, throw and land in the catch below.
            val bitMatrix = writer?.encode(
                codeText, barcodeFormat, 1000, 1000
            )
            val bitmap = BarcodeEncoder().createBitmap(bitMatrix)
            barcodeBitmap = bitmap
            resultImage?.setImageBitmap(bitmap)
        } catch (e: Exception) {
            Toast.makeText(
                applicationContext,
                resources.getText(R.string.error_generate),
                Toast.LENGTH_SHORT
            ).show()
            // finish only schedules closing, so the save listener below is still attached.
            finish()
        }

        saveButton?.setOnClickListener { checkStoragePermission() }
    }


    /**
     * First gate for saving. If permission is already granted it continues through
     * saveIfPermitted; otherwise it asks, and the answer arrives in onRequestPermissionsResult.
     */
    private fun checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            saveIfPermitted()
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                permissionRequestCode
            )
        }
    }

    private fun saveWithoutPermission() {
        saveBitmap()
    }

    /**
     * Last check before writing. On M and later, with permission already granted, this is the path
     * that actually saves, both from the button and from the permission result.
     */
    private fun requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                permissionRequestCode
            )
        } else saveBitmap()
    }

    private fun saveBitmap() {
        // Random generator
        val rand = Random()
        // nextInt(999) + 1 gives 1 to 999, so files are named Code-1.webp to Code-999.webp and the
        // same name can come up again across saves.
        val randomNumber = rand.nextInt(999) + 1

        try {
            // Only IOException is caught below. Other exceptions from BitmapStorage are not
            // handled here.
            BitmapStorage.instance
                .saveBitmap("Code-$randomNumber.webp", barcodeBitmap, "/SmartScanQR/")
            if (!adFree && showInterstitial) {
                showInterstitialAd()
            }
            // History is started before this screen finishes, so it takes this screen's place. The
            // toast that follows still uses this context, because finish only schedules closing.
            openHistory(this)
            finish()
            Toast.makeText(this, resources.getText(R.string.toast_save), Toast.LENGTH_LONG).show()
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(this, resources.getText(R.string.toast_save_failed), Toast.LENGTH_LONG).show()
        }
    }


    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    companion object {
        fun openHistory(context: Context) {
            // Records tab 1 in BitmapStorage before the history screen is launched.
            BitmapStorage.instance.setHistoryTabToOpen(1)
            val intent = Intent(context, HistoryActivity::class.java)
            // NO_HISTORY drops the history screen from the back stack once the user leaves it.
            // CLEAR_TOP closes any activities above an existing history instance in the task and
            // brings that instance forward.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }
}
