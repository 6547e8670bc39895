/*
 * Robolectric tests of the ad flow in the application and on its screens. restartApp clears
 * AdManager's interstitial slot, sets the remove-ads flag and runs the application's onCreate
 * again, so startup is redone with that flag. The interstitial tests then tap Generate and compare
 * the screen that starts, and CaptureLimits' count, before and after the tap. The native-ad tests
 * build generator screens and look inside their ad slots. The last test checks that analytics
 * collection follows the error-report setting.
 */
package com.privirio.scancode.ads

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.privirio.scancode.R
import com.privirio.scancode.ads_handling.AdManager
import com.privirio.scancode.settings.ContextExtensionsKt.getSettings
import com.privirio.scancode.ui.QrCodeApplication
import com.privirio.scancode.ui.activities.MainActivity
import com.privirio.scancode.ui.activities.generator.QrGeneratorOverviewActivity
import com.privirio.scancode.ui.activities.generator.VCardGeneratorActivity
import com.privirio.scancode.utils.CaptureLimits
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val app = RuntimeEnvironment.getApplication() as QrCodeApplication

    /** Runs the application's start again with the remove-ads flag given (the ad slot is process-wide). */
    private fun restartApp(removeAds: Boolean) {
        // Idling first runs any work still queued from earlier, so it cannot act after the flag
        // has changed.
        shadowOf(Looper.getMainLooper()).idle()
        AdManager.instance.interstitialAd = null
        AdPreManager.getInstance(app).isRemoveAdsEnabled = removeAds
        app.onCreate()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps Generate on the main screen's bottom bar and returns the screen it started. */
    private fun tapGenerate(): String {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_generate
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity returns and removes the oldest intent started since the last call.
        // Its component is null for an implicit intent, and the !! then fails the test.
        return shadowOf(main).nextStartedActivity.component!!.className
    }

    @Test
    fun withAdsRemovedNoAdIsRequestedAndNavigationGoesOn() {
        restartApp(removeAds = true)
        // With ads removed, startup leaves the interstitial slot unset.
        assertNull(AdManager.instance.interstitialAd)
        assertEquals("", SharedPrefs.getString(app, "inter_ad_unit_id"))
        // The count is read before the tap. The same count afterwards means no interstitial was
        // shown on the way to the generator.
        val shown = CaptureLimits.getCount()
        assertEquals(QrGeneratorOverviewActivity::class.java.name, tapGenerate())
        assertEquals(shown, CaptureLimits.getCount())
    }

    @Test
    fun withAdsOnTheInterstitialShowsThenTheTargetOpens() {
        restartApp(removeAds = false)
        // With ads on, startup stores the unit ids from string resources in SharedPrefs under
        // these keys.
        assertEquals(app.getString(R.string.ad_unit_id_interstitial), SharedPrefs.getString(app, "inter_ad_unit_id"))
        assertEquals(app.getString(R.string.native_ad_id), SharedPrefs.getString(app, "native_ad"))
        assertNotNull(AdManager.instance.interstitialAd)
        val shown = CaptureLimits.getCount()
        assertEquals(QrGeneratorOverviewActivity::class.java.name, tapGenerate())
        // One more in the count means the interstitial was shown exactly once before the generator
        // opened.
        assertEquals(shown + 1, CaptureLimits.getCount())
        assertFalse("the ad is shown once", ShadowLog.getLogsForTag("DebugLog").any { it.msg == "Ad failed to show." })
        // This is checked last, because the slot is filled again only after the ad has been
        // dismissed.
        assertNotNull("a fresh interstitial is loaded after the dismissal", AdManager.instance.interstitialAd)
    }

    @Test
    fun nativeAdsFillTheGeneratorMenuSlots() {
        AdPreManager.getInstance(app).isRemoveAdsEnabled = false
        val menu = Robolectric.buildActivity(QrGeneratorOverviewActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Both slots are checked the same way: the first child must be a NativeAdView that is
        // shown and has the headline text Ad.
        for (slot in listOf(R.id.native_ad_layout_1, R.id.native_ad_layout_2)) {
            val ad = menu.findViewById<ViewGroup>(slot).getChildAt(0) as NativeAdView
            assertTrue(ad.isShown)
            assertEquals("Ad", (ad.headlineView as TextView).text.toString())
        }
    }

    @Test
    fun recreatedGeneratorScreenKeepsOneNativeAdPerSlot() {
        AdPreManager.getInstance(app).isRemoveAdsEnabled = false
        // recreate() tears the activity down and sets it up again on the same controller. A child
        // count of 1 shows the second setup did not leave a second ad view in the slot.
        val vcard = Robolectric.buildActivity(VCardGeneratorActivity::class.java).setup().recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, vcard.findViewById<ViewGroup>(R.id.native_ad_placement_main_screen_mail_2).childCount)
    }

    @Test
    fun analyticsIsSwitchedOnOnlyWhenErrorReportsAreOn() {
        val analytics = FirebaseAnalytics.getInstance(app)
        // Collection starts off, so a later true can only come from onCreate.
        analytics.setAnalyticsCollectionEnabled(false)
        getSettings(app).areErrorReportsEnabled = false
        app.onCreate()
        assertFalse(analytics.isAnalyticsCollectionEnabled)
        // Turning error reports on and running onCreate again must switch collection on.
        getSettings(app).areErrorReportsEnabled = true
        app.onCreate()
        assertTrue(analytics.isAnalyticsCollectionEnabled)
    }
}
