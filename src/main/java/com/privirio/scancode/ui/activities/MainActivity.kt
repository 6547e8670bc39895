/*
 * Runs a barcode app's home screen, with a camera-scan button, a gallery-pick button that decodes
 * a still image with ZXing, a bottom navigation bar and a premium card that starts an in-app
 * purchase. Billing goes through one BillingClient field. It is connected in onCreate, rebuilt by
 * purchaseFlow when not ready, and closed in onDestroy. Purchase results from either path reach
 * handlePurchases, which writes the remove-ads flag in AdPreManager and recreates the activity so
 * onCreate reads it back into premium. That field then decides whether navigation and scanning go
 * through AdManager interstitials or open their targets directly. A picked image comes back
 * through onActivityResult with request code 100 and ends in a result dialog whose search button
 * routes scannedText to a web search or a search engine.
 */
package com.privirio.scancode.ui.activities

import android.app.Activity
import android.app.Dialog
import android.app.SearchManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.codemybrainsout.ratingdialog.RatingDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Reader
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.privirio.scancode.R
import com.privirio.scancode.ads.AdPreManager
import com.privirio.scancode.ads.NetworkChecker
import com.privirio.scancode.ads.SharedPrefs
import com.privirio.scancode.ads_handling.AdManager
import com.privirio.scancode.appbar.DebugLog
import com.privirio.scancode.billing.LicenseChecker
import com.privirio.scancode.binding.MainBinding
import com.privirio.scancode.dataclass.SearchEngine
import com.privirio.scancode.dataclass.SupportedBarcodeFormats
import com.privirio.scancode.exit_activity.ExitActivity
import com.privirio.scancode.settings.ContextExtensionsKt.getSettings
import com.privirio.scancode.ui.activities.generator.QrGeneratorOverviewActivity
import com.privirio.scancode.ui.fragments.history.HistoryActivity
import com.privirio.scancode.ui.result.search.SearchEngineDialog
import com.privirio.scancode.utils.CameraPermissions
import com.privirio.scancode.utils.CaptureLimits

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

import java.io.FileDescriptor
import java.util.Hashtable

/**
 * Implements the EasyPermissions callbacks for the camera request (code 123), the search-engine
 * dialog callback, and PurchasesUpdatedListener, so billing results from launchBillingFlow arrive
 * in onPurchasesUpdated.
 */
class MainActivity : AppCompatActivity(R.layout.activity_main), EasyPermissions.PermissionCallbacks,
    EasyPermissions.RationaleCallbacks, SearchEngineDialog.Listener, PurchasesUpdatedListener {


    private lateinit var binding: MainBinding

    /**
     * Holds the text of the last successful gallery decode. A failed decode leaves the previous
     * value in place, and searchScannedText refuses to run while it is null or empty.
     */
    private var scannedText: String? = null

    // Layout with image buttons
    private var premiumCard: ConstraintLayout? = null
    private var pickImageButton: ExtendedFloatingActionButton? = null
    private var scanButton: ExtendedFloatingActionButton? = null


    private var billingClient: BillingClient? = null

    /**
     * Set in onCreate only when a network is available, and in handlePurchases. Without a network
     * it stays false, so ads and interstitials are used.
     */
    private var premium = false


    private val activity: Activity = this

    /**
     * Starts true and is not reassigned in this class, so shouldShowAds sends the generate,
     * history and settings tabs through AdManager.showInterstitialAd.
     */
    private var showAds = true
    /**
     * Returning false from this listener tells BottomNavigationView not to mark the tapped item as
     * selected, so every tab can be tapped again to open its screen once more.
     */
    private val navigationListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        when (item.itemId) {
            R.id.navigation_scan -> {
                // From API 23 (M) the camera permission is granted at runtime, so the request path
                // is needed; older versions got it at install and open the scanner directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestCameraPermission()
                } else {
                    openActivityClass(ScannerActivity::class.java)
                }
            }
            R.id.navigation_generate -> {
                if (shouldShowAds()) {
                    AdManager.instance.showInterstitialAd(this, QrGeneratorOverviewActivity::class.java)
                } else {

                    openActivityClass(QrGeneratorOverviewActivity::class.java)
                }
            }
            R.id.navigation_history -> {
                if (shouldShowAds()) {
                    AdManager.instance.showInterstitialAd(this, HistoryActivity::class.java)
                } else {

                    openActivityClass(HistoryActivity::class.java)
                }
            }
            R.id.navigation_setting -> {
                if (shouldShowAds()) {
                    AdManager.instance.showInterstitialAd(this, SettingsActivity_::class.java)
                } else {
                    openActivityClass(SettingsActivity_::class.java)
                }
            }
        }
        false
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK to whatever flags the intent already carries. It shows a toast
     * instead of starting when no installed activity resolves the intent, so startActivity never
     * throws ActivityNotFoundException here.
     */
    private fun startIntentIfResolvable(intent: Intent) {
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            showToast(R.string.activity_barcode_no_app)
        }
    }

    private fun launchUriIntent(intentType: String, url: String) {
        startIntentIfResolvable(Intent(intentType, Uri.parse(url)))
    }


    /**
     * Called from onRestart, so it runs each time the user returns from another screen. When not
     * premium and the count has reached the limit (for example count 5, limit 5), the count is
     * reset to 0, the purchase overlay is shown and view_1 is hidden. A count of 4 leaves both
     * views as they are.
     */
    private fun updatePremiumDialogVisibility(){

        DebugLog.log("Check Condition")

        if (!premium){

            if (CaptureLimits.getCount() >= CaptureLimits.getLimit()){


                // Resetting before showing means the overlay appears again only after another full
                // limit's worth of counts.
                CaptureLimits.setCount(0)

                val layout: View = findViewById(R.id.buy_premium_inapp_dialog)


                layout.visibility = View.VISIBLE

                val layout_1: View = findViewById(R.id.view_1)
                layout_1.visibility = View.INVISIBLE




                // Both overlay buttons restore the same visibility pair: the overlay is hidden and
                // view_1 is shown again.
                binding.buyPremiumInappDialog.continueWithAds.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {


                        val layout: View = findViewById(R.id.buy_premium_inapp_dialog)
                        layout.visibility = View.INVISIBLE

                        val layout_1: View = findViewById(R.id.view_1)
                        layout_1.visibility = View.VISIBLE
                    }
                })

                binding.buyPremiumInappDialog.goProBtnDialog.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {

                        // purchaseFlow starts asynchronously, so the overlay is hidden right away
                        // rather than after the billing result.
                        purchaseFlow(v)



                        val layout: View = findViewById(R.id.buy_premium_inapp_dialog)
                        layout.visibility = View.INVISIBLE

                        val layout_1: View = findViewById(R.id.view_1)
                        layout_1.visibility = View.VISIBLE

                    }
                })
            }


        }else{

            // Premium users never see the overlay, whatever the capture count is.
            val layout: View = findViewById(R.id.buy_premium_inapp_dialog)
            layout.visibility = View.INVISIBLE

            val layout_1: View = findViewById(R.id.view_1)
            layout_1.visibility = View.VISIBLE
        }


    }

    private fun setupBillingClient() {
        // enablePendingPurchases is required by this billing library before build.
        // setListener(this) routes purchase updates to onPurchasesUpdated.
        val builder = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this)
        billingClient = builder.build()
        if (billingClient != null) {
            billingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // Response code 0 is BillingResponseCode.OK. Any other setup result leaves the
                    // stored remove-ads flag unchanged.
                    if (billingResult.responseCode == 0) {
                        // Synchronous query of owned in-app items from the local cache. A
                        // non-empty list goes through the same handling as a fresh purchase, which
                        // lets a reinstall restore premium.
                        val marketPurchases = billingClient!!.queryPurchases("inapp")
                        val purchasesList: List<Purchase>? = marketPurchases.purchasesList
                        if (purchasesList != null && purchasesList.size > 0) {
                            handlePurchases(purchasesList)
                        } else {
                            // No owned in-app items means the remove-ads flag is cleared, so a
                            // refunded or never-bought product turns ads back on after the next
                            // onCreate.
                            AdPreManager.getInstance(this@MainActivity).isRemoveAdsEnabled = false
                        }
                    }
                }

                override fun onBillingServiceDisconnected() {}
            })
        }
    }


    // Binds the views
    private fun bindViews() {
        // These casts throw if the layout lacks the ids or has other view types. The nullable
        // fields are filled here and used with ?. by the setup methods, which must run after this.
        premiumCard = findViewById<View>(R.id.premium_card) as ConstraintLayout
        pickImageButton = findViewById<View>(R.id.labelInformation) as ExtendedFloatingActionButton
        scanButton = findViewById<View>(R.id.labelFormat) as ExtendedFloatingActionButton
        val navigation = findViewById<View>(R.id.navigation) as BottomNavigationView
        navigation.setOnNavigationItemSelectedListener(navigationListener)
        navigation.clearFocus()
    }


    /**
     * EasyPermissions can call this annotated method again once request 123 is granted through its
     * onRequestPermissionsResult handling.
     */
    @AfterPermissionGranted(123)
    private fun requestCameraPermission() {
        if (CameraPermissions.hasCameraPermission(this)) {
            // The scanner is started first and the ad call follows, so any ad shown covers the
            // scanner.
            startActivity(Intent(this, ScannerActivity::class.java))
            AdManager.instance.showRewardedVideoOrInterstitial(this)
        } else {
            // Shows the rationale string R.string.camera if needed, and reports back through
            // onRequestPermissionsResult with code 123.
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.camera),
                123,
                "android.permission.CAMERA"
            )
        }
    }

    /**
     * Queries details for the single product id in R.string.product_id and launches the purchase
     * screen for the first returned entry. An empty or failed query does nothing.
     */
    private fun launchPurchaseFlow() {
        val skuList: MutableList<String> = ArrayList()

        skuList.add(getString(R.string.product_id))
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType("inapp")
        if (billingClient != null) {
            billingClient!!.querySkuDetailsAsync(params.build(), object : SkuDetailsResponseListener {
                override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?) {
                    // Code 0 is OK. A null or empty list, for example when the id is unknown to
                    // the store, ends the flow without any message.
                    if (billingResult.responseCode == 0 && skuDetailsList != null && skuDetailsList.size > 0) {
                        val purchaseParams =
                            BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList[0]).build()
                        if (billingClient != null) {
                            billingClient!!.launchBillingFlow(this@MainActivity, purchaseParams)
                        }
                    }
                }
            })
        }
    }


    private fun openActivityClass(activityClass: Class<*>) {
        // Just open the desired activity
        startActivity(Intent(this, activityClass))
    }


    private fun searchScannedText() {
        // Don't proceed when scanned text is empty
        if (scannedText.isNullOrEmpty()) {
            Toast.makeText(
                activity.applicationContext,
                activity.resources.getText(R.string.error_scan_first),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // The result comes from stored settings. NONE falls back to the system web search,
        // ASK_EVERY_TIME defers to the dialog whose choice returns through onSearchEngineSelected,
        // and any other value is used directly. A null here makes the !! in the else branch throw.
        when (val searchEngine: SearchEngine? = getSettings(this).searchEngine) {
            SearchEngine.NONE -> searchWeb()
            SearchEngine.ASK_EVERY_TIME -> showSearchEngineDialog()
            else -> {
                searchWithEngine(searchEngine!!)
            }
        }
    }

    private fun searchWeb() {
        // ACTION_WEB_SEARCH lets whichever installed app handles web searches receive the text
        // under SearchManager.QUERY.
        val intent = Intent(Intent.ACTION_WEB_SEARCH)
        intent.putExtra(SearchManager.QUERY, scannedText)
        startIntentIfResolvable(intent)
    }

    private fun searchWithEngine(engine: SearchEngine) {
        // The scanned text is URL-encoded and appended. A template ending in "q=" plus text
        // "milk & eggs" gives "...q=milk%20%26%20eggs".
        launchUriIntent(Intent.ACTION_VIEW, engine.templateUrl + Uri.encode(scannedText))
    }


    /**
     * Tapping the card runs the same purchaseFlow as the overlay's pro button.
     */
    private fun setupPremiumCardClick() {
        premiumCard?.setOnClickListener { v ->
            purchaseFlow(v)
        }
    }


    /**
     * Runs after the remove-ads flag is set. It deletes the four stored ad-configuration keys so
     * nothing later reads cached ad ids.
     */
    private fun initAdUnits() {

        SharedPrefs.removeValue(this, "app_id")
        SharedPrefs.removeValue(this, "banner_ad_unit_id")
        SharedPrefs.removeValue(this, "inter_ad_unit_id")
        SharedPrefs.removeValue(this, "native_ad")

    }

    private fun setupPickImageButton() {
        pickImageButton?.setOnClickListener {
            val photoPickerIntent = Intent(Intent.ACTION_PICK)
            photoPickerIntent.type = "image/*"
            // Request code 100 is the one onActivityResult checks before decoding the picked
            // image.
            startActivityForResult(photoPickerIntent, 100)
        }
    }

    private fun decodeBarcode(bitmap: Bitmap): String? {
        // One int per pixel in ARGB form. A 640x480 picture needs 307,200 entries, so very large
        // photos cost a lot of memory here.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source =
            RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // HybridBinarizer thresholds by local blocks, which copes with uneven lighting in photos
        // better than one global threshold.
        val zxingBitmap = BinaryBitmap(HybridBinarizer(source))
        // MultiFormatReader tries each format in the POSSIBLE_FORMATS hint. When none is found,
        // decode throws NotFoundException, which lands in the catch below.
        val reader: Reader = MultiFormatReader()
        try {
            // Setting hints
            val hints = Hashtable<DecodeHintType, Any>()
            hints[DecodeHintType.TRY_HARDER] = true
            // TRY_HARDER trades speed for accuracy. The code is searched for anywhere in the
            // picture.
            hints[DecodeHintType.POSSIBLE_FORMATS] = SupportedBarcodeFormats.FORMATS

            // Decoding
            val result: Result = reader.decode(zxingBitmap, hints)
            scannedText = result.text
            val resultDialog: AlertDialog
            val onClickListener: DialogInterface.OnClickListener
            // result.text is read from a successful decode, so this branch normally shows the text
            // with a search button. The "Nothing found" branch is the fallback for a null text.
            if (scannedText != null) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle("Scan Result")
                builder.setMessage("" + scannedText)
                resultDialog = builder.create()
                resultDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Search on Internet") { _, _ ->
                    searchScannedText()
                }
                // The Cancel button of a result dialog dismisses it through the listener that
                // holds the dialog.
                onClickListener = DismissDialogListener(resultDialog)
            } else {
                val builder = AlertDialog.Builder(this)
                builder.setTitle("Scan Result")
                builder.setMessage("Nothing found try a different image or try again")
                resultDialog = builder.create()
                resultDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Done", DoneClickListener)
                onClickListener = CancelClickListener
            }
            resultDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", onClickListener)
            // Only a button press closes these dialogs, so the user must pick an action or cancel.
            resultDialog.setCanceledOnTouchOutside(false)
            resultDialog.show()
        } catch (e: Exception) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Scan Error")
            builder.setMessage("Nothing found try a different image or try again with more cleaner image")
            val errorDialog = builder.create()
            errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", OkClickListener)
            errorDialog.setCanceledOnTouchOutside(false)
            errorDialog.show()
        }
        // Returns the new text on success. After a failure it returns whatever scannedText held
        // before, which may be null.
        return scannedText
    }


    private fun setupScanButton() {
        scanButton?.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestCameraPermission()
            } else {
                // This branch only runs below API 23, where no runtime permission is needed;
                // non-premium users get the ad after the scanner starts.
                if (!isPremium()) {
                    startActivity(Intent(this, ScannerActivity::class.java))
                    AdManager.instance.showRewardedVideoOrInterstitial(this)
                } else {

                    openActivityClass(ScannerActivity::class.java)
                }
            }
        }
    }

    private fun showRateDialog() {
        val builder = RatingDialog.Builder(this)

        // Ratings of 4 stars or more go to the store URL; lower ratings open the feedback form set
        // up below.
        builder.threshold(4.0f)

        builder.title("How was your experience with us?")
        builder.titleTextColor(R.color.rate_us_dialog_text_color)

        builder.negativeButtonText("Later")
        builder.negativeButtonTextColor(R.color.rate_us_dialog_color)

        builder.positiveButtonTextColor(R.color.rate_us_dialog_color)
        builder.formTitle("Submit Feedback")
        builder.formHint("Tell us where we can improve")
        builder.formSubmitText("Submit")
        builder.formCancelText("Cancel")

        builder.ratingBarColor(R.color.yellow)
        builder.playstoreUrl("https://play.google.com/store/apps/details?id=com.privirio.scancode")

        // The form submission and rating-change callbacks are left empty, so feedback text is not
        // sent anywhere by this activity.
        builder.onRatingBarFormSumbit { }
        builder.onRatingChanged { _, _ -> }
        builder.build().show()
    }

    private fun showSearchEngineDialog() {
        // The dialog reports the choice back through onSearchEngineSelected, which this activity
        // implements.
        SearchEngineDialog().show(supportFragmentManager, "")
    }

    /**
     * Receives the engine chosen in SearchEngineDialog and searches scannedText with it.
     */
    override fun onSearchEngineSelected(searchEngine: SearchEngine) {
        searchWithEngine(searchEngine)
    }

    private fun showToast(resId: Int) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // DEFAULT_SETTINGS_REQ_CODE is checked only to show a toast. The two getString results are
        // not used.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {

            getString(R.string.yes)
            getString(R.string.no)

            showToast(R.string.returned_from_app_settings_to_activity)
        }

        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // A null data URI makes the !! throw. The catch prints the stack trace and no dialog
            // appears.
            val selectedImage: Uri? = data?.data
            try {
                // Opens the picked content read-only. A null descriptor wrapper leaves
                // fileDescriptor null, so decoding yields no bitmap.
                val image = contentResolver.openFileDescriptor(selectedImage!!, "r")
                var fileDescriptor: FileDescriptor? = null
                if (image != null) {
                    fileDescriptor = image.fileDescriptor
                }
                // An undecodable image gives a null bitmap. The descriptor is closed first, then
                // the !! throws into the catch.
                val bitmap: Bitmap? = BitmapFactory.decodeFileDescriptor(fileDescriptor)
                if (image != null) {
                    image.close()
                }

                // Decoding runs on the main thread, and its outcome is shown as a dialog rather
                // than returned to the caller.
                decodeBarcode(bitmap!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Code 0 is OK, 7 is ITEM_ALREADY_OWNED and 1 is USER_CANCELED. The already-owned case
     * re-reads the local cache so an existing purchase still grants premium. Other codes are
     * ignored.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == 0 && purchases != null) {
            handlePurchases(purchases)
        } else if (billingResult.responseCode == 7) {
            val queryAlreadyPurchasesResult = billingClient!!.queryPurchases("inapp")
            val alreadyPurchased: List<Purchase>? = queryAlreadyPurchasesResult.purchasesList
            if (alreadyPurchased != null) {
                handlePurchases(alreadyPurchased)
            }
        } else if (billingResult.responseCode == 1) {
            Toast.makeText(this@MainActivity, "Purchase Canceled", Toast.LENGTH_SHORT).show()
        }
    }


    fun isPremium(): Boolean {
        return premium
    }

    fun shouldShowAds(): Boolean {
        return showAds
    }

    /**
     * For each purchase of the product id in PURCHASED state, the signature is checked first. If
     * any purchase fails the check, the method returns and the rest of the list is not processed.
     */
    fun handlePurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            // If item is purchased
            if (purchase.skus.contains(getString(R.string.product_id)) && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                if (!LicenseChecker.instance.verifyLicense(this, purchase.originalJson, purchase.signature)) {
                    // Invalid purchase
                    return
                }
                // If item is purchased and not acknowledged
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                    if (billingClient != null) {
                        billingClient!!.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener)
                    }
                } else {
                    // Grant entitlement to the user on item purchase and restart activity
                    premium = AdPreManager.getInstance(this@MainActivity).isRemoveAdsEnabled
                    if (!premium) {
                        AdPreManager.getInstance(this@MainActivity).isRemoveAdsEnabled = true
                        initAdUnits()
                        recreate()
                    }
                }
            } else if (purchase.skus.contains(getString(R.string.product_id)) && purchase.purchaseState == 0) {
                AdPreManager.getInstance(this@MainActivity).isRemoveAdsEnabled = false
            }
        }
    }


    /**
     * On a successful acknowledgement it stores the flag and recreates, so onCreate reads premium
     * back as true when a network is available.
     */
    private val acknowledgeListener = AcknowledgePurchaseResponseListener { billingResult ->
        // Purchase acknowledged
        if (billingResult.responseCode == 0) {
            AdPreManager.getInstance(this@MainActivity).isRemoveAdsEnabled = true
            recreate()
        }
    }


    override fun onRationaleAccepted(requestCode: Int) {

    }

    /**
     * When the user has ticked "don't ask again", only the system settings screen can grant the
     * camera; returning from it is seen in onActivityResult through DEFAULT_SETTINGS_REQ_CODE.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (requestCode == 123) {

            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                AppSettingsDialog.Builder(this).build().show()
            }
        }
    }

    /**
     * Non-premium users reach the scanner through AdManager's interstitial call with the scanner
     * class as its target. Premium users open it directly.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == 123) {

            if (!premium){
                AdManager.instance.showInterstitialAd(this, ScannerActivity::class.java)
            }else{
                openActivityClass(ScannerActivity::class.java)
            }
        }
    }

    override fun onRationaleDenied(requestCode: Int) {
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)


        if (requestCode == 123) {
            // A grant opens the scanner here directly without forwarding to EasyPermissions, so
            // the annotated method and onPermissionsGranted are not used for this path.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openActivityClass(ScannerActivity::class.java)
            } else {
                // A denial goes on to EasyPermissions, which calls onPermissionsDenied.
                EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
            }
        }
    }

    override fun onBackPressed() {
        // Back does not finish the activity directly; ExitActivity's launcher handles leaving the
        // app.
        ExitActivity.launcher.start(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DebugLog.log("Check Here")


        // The view is inflated through MainBinding and set as content, so findViewById in this
        // class looks up views inside this binding's root.
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarInclude.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // The order matters: bindViews fills the fields that the three setup calls below attach
        // listeners to. Run earlier, their ?. calls would silently attach nothing.
        setupBillingClient()
        bindViews()
        setupScanButton()
        setupPickImageButton()
        setupPremiumCardClick()

        // Without a network, premium is not read from AdPreManager and stays false; no banner is
        // loaded either.
        if (NetworkChecker.isNetworkAvailable(this)) {

            premium = AdPreManager.getInstance(this).isRemoveAdsEnabled

            if (!premium) {
                SharedPrefs.getString(this, "allow_ads_on_back_press")
                AdManager.instance.loadLargeBanner(binding.adView, this)
            } else {

                binding.premiumCard.isEnabled = false
                binding.premiumCard.visibility = View.INVISIBLE
                // Writes back the flag that was just read as true, then clears the stored ad keys.
                AdPreManager.getInstance(this@MainActivity).isRemoveAdsEnabled = true
                initAdUnits()
            }
        }
        binding.labelFormat.ellipsize = TextUtils.TruncateAt.MARQUEE
        binding.labelFormat.text = getString(R.string.scan_using_camera)
        // A TextView's marquee scrolls only while it is selected and single-line, so long labels
        // scroll instead of being cut off.
        binding.labelFormat.isSelected = true
        binding.labelFormat.setSingleLine(true)

        binding.labelInformation.ellipsize = TextUtils.TruncateAt.MARQUEE
        binding.labelInformation.text = getString(R.string.scan_from_gallery)
        binding.labelInformation.isSelected = true
        binding.labelInformation.setSingleLine(true)


    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.optionsmenu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            // Settings goes through the interstitial only for non-premium users, unlike the
            // bottom-navigation tab, which uses shouldShowAds.
            R.id.settings -> {
                if (!premium){
                    AdManager.instance.showInterstitialAd(this, SettingsActivity_::class.java)
                }else{
                    openActivityClass(SettingsActivity_::class.java)
                }
            }

            R.id.about -> {
                val dialog: Dialog = AboutDialog(this)
                dialog.setTitle(R.string.about_dialog)
                dialog.show()
                // About returns true here. Settings and rate-us fall through to super, which
                // returns false for these ids.
                return true
            }


            R.id.rate_us -> showRateDialog()


            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRestart() {
        super.onRestart()

        // Runs each time the activity comes back into view after being stopped, so the overlay
        // check follows captures made in other screens.
        updatePremiumDialogVisibility()

        CaptureLimits.getCount()
        CaptureLimits.getLimit()
        DebugLog.log("Restart")

    }


    override fun onDestroy() {
        super.onDestroy()
        if (billingClient != null) {
            // Releases the billing service connection held by this activity. A client that
            // purchaseFlow rebuilt is the one closed here.
            billingClient!!.endConnection()
        }
    }


    /**
     * The view parameter lets this method serve as a click handler. A client that is null or not
     * ready is replaced by a new one, and the purchase starts only after the new connection
     * reports OK.
     */
    fun purchaseFlow(view: View) {
        val client = billingClient
        if (client != null && client.isReady) {
            launchPurchaseFlow()
        } else {
            val builder = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this)
            billingClient = builder.build()
            if (billingClient != null) {
                billingClient!!.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode == 0) {
                            launchPurchaseFlow()
                        }

                    }

                    override fun onBillingServiceDisconnected() {
                    }
                })
            }
        }
    }

    // Dialog button listeners

    private class DismissDialogListener(private val dialog: AlertDialog) : DialogInterface.OnClickListener {

        /**
         * Dismisses the dialog passed to the constructor instead of the dialogInterface argument;
         * both refer to the same result dialog.
         */
        override fun onClick(dialogInterface: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Shared no-op listeners. AlertDialog closes itself after any button press, so doing nothing
     * is enough to close these dialogs.
     */
    companion object {
        private val CancelClickListener = DialogInterface.OnClickListener { _, _ ->
            // Do nothing
        }
        private val DoneClickListener = DialogInterface.OnClickListener { _, _ ->
            // Do nothing
        }
        private val OkClickListener = DialogInterface.OnClickListener { _, _ ->
            // Do nothing
        }
    }
}
