/*
 * Checks that the launcher start lands on MainActivity with both scan entries shown, four bottom
 * navigation items and the premium card visible.
 */
package com.privirio.scancode.start

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.privirio.scancode.R
import com.privirio.scancode.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherStartsTheMainScreen() {
        val activity = AppStart.launch()
        assertTrue(activity is MainActivity)
        val texts = AppStart.textsOf(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Scan using camera", "Scan from gallery")))
        // menu.size counts the navigation's items, so adding or removing a tab changes this
        // number.
        assertEquals(4, activity.findViewById<BottomNavigationView>(R.id.navigation).menu.size())
        assertTrue(activity.findViewById<android.view.View>(R.id.premium_card).isShown)
    }
}
