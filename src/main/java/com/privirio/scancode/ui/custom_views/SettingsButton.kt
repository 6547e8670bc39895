/*
 * Builds a settings row in code: a vertical column of text and hint that takes the spare width,
 * followed by a SwitchCompat. The text, hint and switch visibility come from the SettingsButton
 * styleable. The switch's own change callback forwards to whatever listener the caller has set,
 * and isChecked and setEnabled pass straight through to the child views.
 */
package com.privirio.scancode.ui.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.privirio.scancode.R

/**
 * A settings row: a text, a hint under it and, where app:isSwitchVisible is set, a switch.
 * A switch row toggles its switch when tapped; a plain row takes the caller's click listener.
 */
class SettingsButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val textView = TextView(context)
    private val hintView = TextView(context)
    private val switchView = SwitchCompat(context)
    private var checkedChangedListener: ((Boolean) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val texts = LinearLayout(context)
        texts.orientation = VERTICAL
        texts.addView(textView)
        texts.addView(hintView)
        // A width of 0 with weight 1 gives the text column all the width the switch leaves, so
        // long text wraps instead of pushing the switch off the row.
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(switchView)

        // Every value is copied out of the typed array before recycle, which must be called once
        // the reading is done.
        val a = context.obtainStyledAttributes(attrs, R.styleable.SettingsButton)
        setText(a.getString(R.styleable.SettingsButton_text))
        setHint(a.getString(R.styleable.SettingsButton_hint))
        // This defaults to false, so a row without the attribute has a hidden switch and gets no
        // row click listener here.
        val isSwitchVisible = a.getBoolean(R.styleable.SettingsButton_isSwitchVisible, false)
        a.recycle()

        switchView.visibility = if (isSwitchVisible) View.VISIBLE else View.GONE
        // The listener field is read at each change, so a listener set after construction still
        // hears changes, including those made through isChecked.
        switchView.setOnCheckedChangeListener { _, isChecked -> checkedChangedListener?.invoke(isChecked) }
        if (isSwitchVisible) {
            // A tap anywhere on the row flips the switch, which then fires the callback above. A
            // click listener the caller sets later replaces this one.
            setOnClickListener { switchView.toggle() }
        }
    }

    var isChecked: Boolean
        get() = switchView.isChecked
        set(value) {
            switchView.isChecked = value
        }

    fun setText(text: String?) {
        textView.text = text
    }

    fun setHint(hint: String?) {
        hintView.text = hint
        // A null or empty hint hides the hint view, so it takes no space under the text.
        hintView.visibility = if (hint.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Called with the new state whenever the switch changes. */
    fun setCheckedChangedListener(listener: (Boolean) -> Unit) {
        checkedChangedListener = listener
    }

    /**
     * Enabling or disabling a LinearLayout does not pass down to its children, so each child is
     * set here to match.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        textView.isEnabled = enabled
        hintView.isEnabled = enabled
        switchView.isEnabled = enabled
    }
}
