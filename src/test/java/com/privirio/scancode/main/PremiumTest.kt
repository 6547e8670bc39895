/*
 * Covers the premium path of the main screen: the premium card starting billing, the upsell
 * overlay after interstitials, and handlePurchases refusing a purchase whose signature fails.
 * AdPreManager's remove-ads flag and CaptureLimits' count are process-wide, so both are reset
 * before every test and then read back as the outcome. The upsell test raises the count between
 * the first setup and a restart of the same activity. It expects the overlay only after that
 * restart.
 */
package com.privirio.scancode.main

import android.os.Looper
import android.view.View
import com.android.billingclient.api.Purchase
import com.privirio.scancode.R
import com.privirio.scancode.ads.AdPreManager
import com.privirio.scancode.start.AppStart
import com.privirio.scancode.ui.activities.MainActivity
import com.privirio.scancode.utils.CaptureLimits
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The billing flow, the upsell overlay and the purchase check. */
@RunWith(RobolectricTestRunner::class)
class PremiumTest {

    /** The app's singletons outlive a test; earlier tests may have removed ads or shown interstitials. */
    @Before
    fun resetSingletons() {
        // Both resets go through the same singletons the app reads. A freshly built activity
        // therefore starts with ads on and no interstitials counted.
        AdPreManager.getInstance(RuntimeEnvironment.getApplication()).isRemoveAdsEnabled = false
        CaptureLimits.setCount(0)
    }

    @Test
    fun premiumCardStartsBillingAndBuysNothing() {
        val main = AppStart.launch() as MainActivity
        main.findViewById<View>(R.id.premium_card).performClick()
        // Runs the queued main-looper work, so any billing callback has already happened before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle()
        // No store here: the billing service is unavailable, so no purchase screen opens.
        assertNull(shadowOf(main).nextStartedActivity)
        assertFalse(AdPreManager.getInstance(main).isRemoveAdsEnabled)
    }

    @Test
    fun upsellShowsOnRestartAfterThreeInterstitialsAndCancelHidesIt() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(View.INVISIBLE, controller.get().findViewById<View>(R.id.buy_premium_inapp_dialog).visibility)
        // The count reaches three only after the first setup has been checked with the overlay
        // hidden.
        repeat(3) { CaptureLimits.increaseCount() }
        // Walks the same activity instance back to resumed, as when the user returns to the app.
        val main = controller.pause().stop().restart().start().resume().get()
        val overlay = main.findViewById<View>(R.id.buy_premium_inapp_dialog)
        assertEquals(View.VISIBLE, overlay.visibility)
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.view_1).visibility)
        main.findViewById<View>(R.id.continue_with_ads).performClick()
        assertEquals(View.INVISIBLE, overlay.visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.view_1).visibility)
    }

    @Test
    fun purchaseWithBadSignatureIsNotHonoured() {
        val main = AppStart.launch() as MainActivity
        // Everything looks like a valid purchase of the app's own product: purchaseState 0 and
        // acknowledged true. Only the signature passed beside it fails.
        val json = """{"productId":"${main.getString(R.string.product_id)}","purchaseState":0,"purchaseToken":"token","acknowledged":true}"""
        main.handlePurchases(listOf(Purchase(json, "bad-signature")))
        assertFalse(AdPreManager.getInstance(main).isRemoveAdsEnabled)
        assertFalse(main.isPremium())
    }
}
