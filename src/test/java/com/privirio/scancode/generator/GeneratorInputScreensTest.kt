/*
 * Checks the text input screens that take one or two fields. Each Screen row names an activity,
 * the text typed into its fields and the CODE expected on the result intent. The generate helper
 * builds the activity, optionally from a launching intent, fills the fields, clicks the shared
 * generate_text button and searches the started intents for the one aimed at
 * GeneratorResultActivity. The tests check the shaped code with FORMAT 9 for every row and the
 * toast on empty input. A last test checks that a shared plain-text intent reaches the phone
 * screen and fills its field.
 */
package com.privirio.scancode.generator

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import com.privirio.scancode.R
import com.privirio.scancode.ui.activities.generator.GeneratorResultActivity
import com.privirio.scancode.ui.activities.generator.MailEnterActivity
import com.privirio.scancode.ui.activities.generator.MarketEnterActivity
import com.privirio.scancode.ui.activities.generator.MmsEnterActivity
import com.privirio.scancode.ui.activities.generator.SmsEnterActivity
import com.privirio.scancode.ui.activities.generator.TelEnterActivity
import com.privirio.scancode.ui.activities.generator.TextGeneratorActivity
import com.privirio.scancode.ui.activities.generator.UrlEnterActivity
import com.privirio.scancode.ui.activities.generator.WifiGeneratorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GeneratorInputScreensTest {

    private class Screen(val cls: Class<out Activity>, val input: Map<Int, String>, val code: String)

    /**
     * The expected codes show how each screen shapes its input. The text screen trims "  hello \n"
     * to "hello" and the phone screen trims " 555123 " to "555123". The SMS screen writes "Number:
     * 555\n Message: hi", and the Wi-Fi screen builds its code from the network name and password.
     */
    private val screens = listOf(
        Screen(TextGeneratorActivity::class.java, mapOf(R.id.txtQR to "  hello \n"), "hello"),
        Screen(MailEnterActivity::class.java, mapOf(R.id.txtQR to "me@example.com"), "me@example.com"),
        Screen(TelEnterActivity::class.java, mapOf(R.id.txtQR to " 555123 "), "555123"),
        Screen(UrlEnterActivity::class.java, mapOf(R.id.txtQR to "https://example.com"), "https://example.com"),
        Screen(MarketEnterActivity::class.java, mapOf(R.id.txtQR to "market://details?id=a.b"), "market://details?id=a.b"),
        Screen(SmsEnterActivity::class.java, mapOf(R.id.txtQR to "555", R.id.textView3 to "hi"), "Number: 555\n Message: hi"),
        Screen(MmsEnterActivity::class.java, mapOf(R.id.textView3 to "555", R.id.txtQR to "hi"), "Number: 555 MMS: hi"),
        // A Wi-Fi code is read as one only with the "WIFI:T:" prefix.
        Screen(WifiGeneratorActivity::class.java, mapOf(R.id.txtQR to "Home", R.id.password to "abc"), "WIFI:T:WEP;S:Home;P:abc;;")
    )

    /**
     * A null intent lets Robolectric build the activity with its default launch intent.
     */
    private fun generate(cls: Class<out Activity>, input: Map<Int, String>, intent: Intent? = null): Intent? {
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        input.forEach { (id, text) -> activity.findViewById<EditText>(id).setText(text) }
        activity.findViewById<android.view.View>(R.id.generate_text).performClick()
        val shadow = shadowOf(activity)
        /**
         * Started intents are drained in order, skipping any aimed elsewhere, until one targets
         * GeneratorResultActivity. generateSequence ends at the first null, so the helper returns
         * null when the result screen was never started.
         */
        return generateSequence { shadow.nextStartedActivity }
            .firstOrNull { it.component?.className == GeneratorResultActivity::class.java.name }
    }

    @Test
    fun generateOpensResultWithTheTypedCodeAsQrCode() {
        for (screen in screens) {
            val started = generate(screen.cls, screen.input)!!
            assertEquals(screen.cls.simpleName, screen.code, started.getStringExtra("CODE"))
            // Every text screen must report the same format number, 9.
            assertEquals(screen.cls.simpleName, 9, started.getIntExtra("FORMAT", -1))
        }
    }

    @Test
    fun emptyInputShowsTheErrorToastOnEveryScreen() {
        for (screen in screens) {
            ShadowToast.reset()
            // Unlike the form test, fields here are set to empty strings.
            assertNull(screen.cls.simpleName, generate(screen.cls, screen.input.mapValues { "" }))
            assertEquals(screen.cls.simpleName, "Please enter some content first", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun sharedPlainTextFillsTheField() {
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "555123")
        val app = RuntimeEnvironment.getApplication()
        // The manifest must list TelEnterActivity among the handlers of a text/plain ACTION_SEND,
        // so shared text can reach that screen.
        assertTrue(app.packageManager.queryIntentActivities(share, 0)
            .any { it.activityInfo.name == TelEnterActivity::class.java.name })
        // No fields are typed, so the shared EXTRA_TEXT alone must fill the field for the code to
        // come out as "555123". setClass keeps the share's action, type and extra while aiming it
        // straight at the screen.
        val started = generate(TelEnterActivity::class.java, emptyMap(), Intent(share).setClass(app, TelEnterActivity::class.java))
        assertEquals("555123", started!!.getStringExtra("CODE"))
    }
}
