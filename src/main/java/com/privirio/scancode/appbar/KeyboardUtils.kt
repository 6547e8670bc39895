/*
 * Keyboard helpers. hideKeyboard closes the soft keyboard for the focused view, or sets the window
 * to keep it hidden when nothing has focus. getSoftInputMode reads that mode back from the window
 * attributes.
 */
package com.privirio.scancode.appbar

import android.annotation.SuppressLint
import android.content.Context
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.hideKeyboard() {
    val view = currentFocus
    if (view != null) {
        @SuppressLint("ServiceCast") val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }else {
        // With no focused view there is no window token to pass, so the window's mode is changed
        // instead.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }
}

fun Window.getSoftInputMode(): Int {
    return attributes.softInputMode
}
