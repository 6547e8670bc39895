/*
 * Covers the two generator menus and leaving the list. The overview test clicks each of twelve
 * tiles in one activity, popping the started intent after each click so every assertion sees only
 * that tile's target, then taps the back image and expects the activity to finish. The list test
 * checks the row labels, the list background colour and each row's target. The last test installs
 * an interstitial ad, so Back on the list does not finish the activity until the main looper has
 * run.
 */
package com.privirio.scancode.generator

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.ListView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.privirio.scancode.R
import com.privirio.scancode.ads.AdPreManager
import com.privirio.scancode.ads_handling.AdManager
import com.privirio.scancode.ui.activities.generator.BarcodeGenerateActivity
import com.privirio.scancode.ui.activities.generator.BizCardGeneratorActivity
import com.privirio.scancode.ui.activities.generator.GenerateActivity
import com.privirio.scancode.ui.activities.generator.GeoGeneratorActivity
import com.privirio.scancode.ui.activities.generator.MailEnterActivity
import com.privirio.scancode.ui.activities.generator.MarketEnterActivity
import com.privirio.scancode.ui.activities.generator.MmsEnterActivity
import com.privirio.scancode.ui.activities.generator.QrGeneratorOverviewActivity
import com.privirio.scancode.ui.activities.generator.SmsEnterActivity
import com.privirio.scancode.ui.activities.generator.TelEnterActivity
import com.privirio.scancode.ui.activities.generator.TextGeneratorActivity
import com.privirio.scancode.ui.activities.generator.UrlEnterActivity
import com.privirio.scancode.ui.activities.generator.VCardGeneratorActivity
import com.privirio.scancode.ui.activities.generator.WifiGeneratorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The generator menu's tiles and the generator list's rows open their screens; Back leaves the list. */
@RunWith(RobolectricTestRunner::class)
class GeneratorMenusTest {

    @Test
    fun eachOverviewTileOpensItsScreenAndBackImageCloses() {
        // Each tile's layout id maps to the screen its click must start; mapOf keeps this
        // insertion order while iterating.
        val tiles = mapOf(
            R.id.txt_layout to TextGeneratorActivity::class.java, R.id.email_layout to MailEnterActivity::class.java,
            R.id.phone_number_layout to TelEnterActivity::class.java, R.id.url_layout to UrlEnterActivity::class.java,
            R.id.sms_layout to SmsEnterActivity::class.java, R.id.geo_location_layout to GeoGeneratorActivity::class.java,
            R.id.me_card_layout to BarcodeGenerateActivity::class.java, R.id.biz_layout to BizCardGeneratorActivity::class.java,
            R.id.mms_layout to MmsEnterActivity::class.java, R.id.wifi_layout to WifiGeneratorActivity::class.java,
            R.id.vcard_layout to VCardGeneratorActivity::class.java, R.id.market_layout to MarketEnterActivity::class.java
        )
        val overview = Robolectric.buildActivity(QrGeneratorOverviewActivity::class.java).setup().get()
        for ((id, screen) in tiles) {
            // performClick returns true only when a click listener ran, so this also catches a
            // tile that has no listener.
            assertTrue(overview.findViewById<android.view.View>(id).performClick())
            // nextStartedActivity removes the intent it returns, so the next tile's check cannot
            // see this one.
            assertEquals(screen.name, shadowOf(overview).nextStartedActivity.component!!.className)
        }
        overview.findViewById<android.view.View>(R.id.back_img_view_).performClick()
        assertTrue(overview.isFinishing)
    }

    @Test
    fun eachGeneratorListRowOpensItsScreen() {
        val list = Robolectric.buildActivity(GenerateActivity::class.java).setup().get()
        val rows = list.findViewById<ListView>(R.id.lvGenerators)
        val screens = listOf(TextGeneratorActivity::class.java, GeoGeneratorActivity::class.java,
            VCardGeneratorActivity::class.java, BarcodeGenerateActivity::class.java)
        // Row labels are read from the adapter in position order, so the list must show exactly
        // these four, in this order.
        assertEquals(listOf("TEXT", "GEO", "VCARD", "BARCODE"), (0 until rows.count).map { rows.getItemAtPosition(it) })
        // the rows' labels are white: the list sits on the primary colour, not the white theme
        assertEquals(list.getColor(R.color.colorPrimary), (rows.background as ColorDrawable).color)
        // Rows are clicked by position with a null view, and row i must start screens[i], so this
        // list and the adapter order must match.
        screens.forEachIndexed { row, screen ->
            rows.performItemClick(null, row, row.toLong())
            assertEquals(screen.name, shadowOf(list).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun backOnTheGeneratorListShowsTheAdThenLeaves() {
        // Remove-ads is switched off and an ad is present, the state in which the test expects
        // Back to wait before finishing.
        AdPreManager.getInstance(RuntimeEnvironment.getApplication()).isRemoveAdsEnabled = false
        // The ad is cleared before the list is built and set only after setup, so setup sees no ad
        // and Back is the first step to find the new InterstitialAd.
        AdManager.instance.interstitialAd = null
        val list = Robolectric.buildActivity(GenerateActivity::class.java).setup().get()
        AdManager.instance.interstitialAd = InterstitialAd()
        list.onBackPressed()
        // Right after Back the activity is still open; it finishes only once the queued
        // main-thread work has run.
        assertFalse(list.isFinishing)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(list.isFinishing)
    }
}
