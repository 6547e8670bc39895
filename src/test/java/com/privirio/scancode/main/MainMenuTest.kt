/*
 * Drives the main screen's options menu under Robolectric. Each test clicks a menu item through
 * the activity's shadow, then reads back the dialog Robolectric saw last. rate opens the rating
 * dialog, checks its title text and sets the stars. Each rating test then checks what the dialog
 * did: opened the store page for a high rating, or revealed its feedback form for a low one.
 */
package com.privirio.scancode.main

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import com.codemybrainsout.ratingdialog.RatingDialog
import com.privirio.scancode.R
import com.privirio.scancode.start.AppStart
import com.privirio.scancode.ui.activities.AboutDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The options menu's About and Rate us. */
@RunWith(RobolectricTestRunner::class)
class MainMenuTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own launched
     * activity. AppStart.launch returns that activity already resumed.
     */
    private val main = AppStart.launch()

    /**
     * Searches depth first and returns the first view of the given type. The view itself is
     * checked before its children, and the result is null when nothing matches.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = if (type.isInstance(view)) type.cast(view)
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    private fun rate(stars: Float): RatingDialog {
        shadowOf(main).clickMenuItem(R.id.rate_us)
        val dialog = ShadowDialog.getLatestDialog() as RatingDialog
        assertTrue(AppStart.textsOf(dialog.window!!.decorView).contains("How was your experience with us?"))
        // Setting the rating in code is the only step before the outcome is checked. Five stars
        // should lead to the store intent, and two stars to the feedback form.
        find(dialog.window!!.decorView, RatingBar::class.java)!!.rating = stars
        return dialog
    }

    @Test
    fun aboutShowsNameAndVersion() {
        shadowOf(main).clickMenuItem(R.id.about)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is AboutDialog && dialog.isShowing)
        assertTrue(AppStart.textsOf(dialog.window!!.decorView).contains("QR Scanner\nVersion 1.0.18"))
    }

    @Test
    fun highRatingOpensStorePage() {
        val dialog = rate(5f)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.privirio.scancode", intent.dataString)
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun lowRatingShowsFeedbackForm() {
        val dialog = rate(2f)
        assertNull(shadowOf(main).nextStartedActivity)
        val form = find(dialog.window!!.decorView, EditText::class.java)!!
        assertTrue(form.isShown)
        assertEquals("Tell us where we can improve", form.hint)
        assertTrue(AppStart.textsOf(dialog.window!!.decorView).containsAll(listOf("Submit Feedback", "Submit", "Cancel")))
    }
}
