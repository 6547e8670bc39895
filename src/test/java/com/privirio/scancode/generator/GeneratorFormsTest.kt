/*
 * Drives four generator form screens under Robolectric. Each Form row names an activity, its
 * generate button, the text typed into each field, and the CODE string, FORMAT number and
 * empty-input toast expected. The generate helper builds a fresh activity, fills the fields,
 * clicks the button and returns the intent the screen started, or null. One test checks that the
 * started intent targets the result screen with the expected extras. The other blanks every field
 * and checks that nothing was started and that the form's own toast appeared.
 */
package com.privirio.scancode.generator

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.privirio.scancode.R
import com.privirio.scancode.ui.activities.generator.BarcodeGenerateActivity
import com.privirio.scancode.ui.activities.generator.BizCardGeneratorActivity
import com.privirio.scancode.ui.activities.generator.GeneratorResultActivity
import com.privirio.scancode.ui.activities.generator.GeoGeneratorActivity
import com.privirio.scancode.ui.activities.generator.VCardGeneratorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The geo, MeCard (barcode), business card and vCard screens. */
@RunWith(RobolectricTestRunner::class)
class GeneratorFormsTest {

    /**
     * One table row: input maps view ids to typed text, code and format are the extras expected on
     * the result intent, and emptyError is the toast shown when the fields are blank.
     */
    private class Form(
        val cls: Class<out Activity>, val button: Int, val input: Map<Int, String>,
        val code: String, val format: Int, val emptyError: String
    )

    /**
     * The geo row pads both coordinates with spaces, so the expected "geo:47.37,8.54" shows the
     * screen trims them before joining them with a comma. The card rows show how several fields
     * merge into one multi-line string; for example, name Doe and first name John become the line
     * N:Doe;John.
     */
    private val forms = listOf(
        Form(GeoGeneratorActivity::class.java, R.id.generate_geo, mapOf(R.id.txtLatitude to " 47.37", R.id.txtLongitude to "8.54 "),
            "geo:47.37,8.54", 9, "Please enter some content first"),
        Form(BarcodeGenerateActivity::class.java, R.id.generate_text, mapOf(R.id.tfBarcode to "A1234B"),
            "A1234B", 1, "Please enter some content first"),
        Form(BizCardGeneratorActivity::class.java, R.id.generate_biz_card,
            mapOf(R.id.txtName to "Ann", R.id.txtEmail to "a@b", R.id.txtMobil to "123"),
            "BEGIN:Biz-CARD\nVERSION:2.1\nName:Ann;a@b\nMobile:123\nEND:BIZ-CARD", 9, "Please enter a name first"),
        Form(VCardGeneratorActivity::class.java, R.id.generate_vcard,
            mapOf(R.id.txtName to "Doe", R.id.txtFN to "John", R.id.txtCity to "Bern"),
            "BEGIN:VCARD\nVERSION:2.1\nN:Doe;John\nADR:;;;Bern;;;\nEND:VCARD", 9, "Please enter a first name or a name first")
    )

    /**
     * Each call builds a new activity through setup, so no typed text carries over between rows.
     * nextStartedActivity is null when the click started nothing, and the empty-input test relies
     * on that.
     */
    private fun generate(form: Form, input: Map<Int, String>): Intent? {
        val activity = Robolectric.buildActivity(form.cls).setup().get()
        input.forEach { (id, text) -> activity.findViewById<EditText>(id).setText(text) }
        activity.findViewById<View>(form.button).performClick()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun generateOpensResultWithTheCodeAndFormat() {
        for (form in forms) {
            // The !! makes a row fail at once if clicking generate started no activity.
            val started = generate(form, form.input)!!
            assertEquals(GeneratorResultActivity::class.java.name, started.component!!.className)
            // The class's simple name is the assertion message, so a failure says which form
            // broke.
            assertEquals(form.cls.simpleName, form.code, started.getStringExtra("CODE"))
            assertEquals(form.cls.simpleName, form.format, started.getIntExtra("FORMAT", -1))
        }
    }

    @Test
    fun missingInputShowsTheErrorToast() {
        for (form in forms) {
            // Toasts are recorded globally, so they are cleared for each row; otherwise the latest
            // toast could be left over from the previous form.
            ShadowToast.reset()
            // Every field gets a single space rather than an empty string, so the screens must
            // treat whitespace-only input as missing.
            assertNull(form.cls.simpleName, generate(form, form.input.mapValues { " " }))
            assertEquals(form.cls.simpleName, form.emptyError, ShadowToast.getTextOfLatestToast())
        }
    }
}
