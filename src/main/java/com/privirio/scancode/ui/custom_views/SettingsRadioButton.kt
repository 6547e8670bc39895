/*
 * Builds a row from a weighted TextView and an AppCompatRadioButton, with the text read from the
 * SettingsRadioButton styleable. The radio's change callback forwards to the caller's listener,
 * and isChecked reads and writes the radio directly. Rows are not grouped here; the activities
 * that use them uncheck the other rows themselves.
 */
package com.privirio.scancode.ui.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import com.privirio.scancode.R

/**
 * A row with a text and a radio. Tapping the row checks the radio; the listener hears every change
 * of its state.
 */
class SettingsRadioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val textView = TextView(context)
    private val radioButton = AppCompatRadioButton(context)
    private var checkedChangedListener: ((Boolean) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(textView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(radioButton)

        val a = context.obtainStyledAttributes(attrs, R.styleable.SettingsRadioButton)
        textView.text = a.getString(R.styleable.SettingsRadioButton_text)
        a.recycle()

        radioButton.setOnCheckedChangeListener { _, isChecked -> checkedChangedListener?.invoke(isChecked) }
        // A tap only ever sets true, so tapping a row that is already checked changes nothing and
        // fires no callback. Unchecking happens only through isChecked.
        setOnClickListener { radioButton.isChecked = true }
    }

    var isChecked: Boolean
        get() = radioButton.isChecked
        set(value) {
            radioButton.isChecked = value
        }

    fun setCheckedChangedListener(listener: (Boolean) -> Unit) {
        checkedChangedListener = listener
    }
}
