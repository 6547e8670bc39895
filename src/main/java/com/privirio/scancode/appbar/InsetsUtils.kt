/*
 * Helpers that lay content out around the system bars.
 */
package com.privirio.scancode.appbar

import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat

/** Pads the view by the system-bar insets on the sides asked for, on top of its own padding. */
fun applyInsets(view: View, left: Boolean = false, top: Boolean = false, right: Boolean = false, bottom: Boolean = false) {
    // The padding is captured once, before any insets arrive, so each later insets pass adds to
    // the original padding rather than to padding already grown. With 16px top padding and a 24px
    // status bar, the top stays at 40 instead of going to 64, then 88.
    val paddingLeft = view.paddingLeft
    val paddingTop = view.paddingTop
    val paddingRight = view.paddingRight
    val paddingBottom = view.paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        v.setPadding(
            paddingLeft + if (left) insets.systemWindowInsetLeft else 0,
            paddingTop + if (top) insets.systemWindowInsetTop else 0,
            paddingRight + if (right) insets.systemWindowInsetRight else 0,
            paddingBottom + if (bottom) insets.systemWindowInsetBottom else 0
        )
        insets
    }
    // Asks for a fresh insets pass, so the listener runs even if insets were already dispatched.
    ViewCompat.requestApplyInsets(view)
}

/** Lets the window's content lay out behind the navigation bar, as BaseActivity does. */
fun processViewInsets(window: Window) {
    val decorView = window.decorView
    decorView.systemUiVisibility = decorView.systemUiVisibility or
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
}
