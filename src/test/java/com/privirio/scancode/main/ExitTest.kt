/*
 * Covers the exit screen and how the main screen reaches it. exit is built lazily, so the test
 * that starts from the main screen never creates an ExitActivity. started() pops the next intent
 * the exit screen launched, and assertBackToMain expects that intent to target MainActivity while
 * the exit screen is finishing. The tests click each control and check the resulting intent or
 * finishing state. Four stars lead to the store page, three to a feedback mail chooser.
 */
package com.privirio.scancode.main

import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.RatingBar
import androidx.appcompat.widget.Toolbar
import com.privirio.scancode.R
import com.privirio.scancode.exit_activity.ExitActivity
import com.privirio.scancode.start.AppStart
import com.privirio.scancode.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Back on the main screen opens the exit screen, and what each of its controls does. */
@RunWith(RobolectricTestRunner::class)
class ExitTest {
    /**
     * JUnit makes a new test object for each test, so by lazy gives every test at most one exit
     * screen, created on first use.
     */
    private val exit by lazy { Robolectric.buildActivity(ExitActivity::class.java).setup().get() }

    private fun started(): Intent = shadowOf(exit).nextStartedActivity

    private fun assertBackToMain() {
        assertEquals(MainActivity::class.java.name, started().component!!.className)
        assertTrue(exit.isFinishing)
    }

    @Test
    fun backOnMainScreenOpensExit() {
        val main = AppStart.launch()
        main.onBackPressed()
        assertEquals(ExitActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun okClosesTheApp() {
        exit.findViewById<View>(R.id.btnExitOk).performClick()
        assertTrue(exit.isFinishing)
    }

    @Test
    fun cancelReturnsToMain() {
        exit.findViewById<View>(R.id.btnExitCancel).performClick()
        assertBackToMain()
    }

    @Test
    fun toolbarNavigationReturnsToMain() {
        val toolbar = exit.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
        assertBackToMain()
    }

    @Test
    fun shareSendsTheAppLink() {
        exit.findViewById<View>(R.id.btnShareExit).performClick()
        val intent = started()
        assertEquals(Intent.ACTION_SEND, intent.action)
        // Only the store path with the app's package id is checked, not the whole shared message.
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=com.privirio.scancode"))
    }

    @Test
    fun fourStarsOpenStorePage() {
        exit.findViewById<RatingBar>(R.id.rating).rating = 4f
        // Setting the rating alone must launch the store; no button is clicked.
        assertEquals("market://details?id=com.privirio.scancode", started().dataString)
    }

    @Test
    fun fewerStarsOpenFeedbackMail() {
        exit.findViewById<RatingBar>(R.id.rating).rating = 3f
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The mail intent is wrapped in the chooser as EXTRA_INTENT, and its single recipient must
        // be the rate_us_email_ string.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(exit.getString(R.string.rate_us_email_), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }

    @Test
    fun backIsIgnored() {
        exit.onBackPressed()
        assertFalse(exit.isFinishing)
    }
}
