/*
 * Each extension passes its receiver as the first argument and its other arguments unchanged to
 * one ViewHelper call.
 */
package ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.util.ViewHelper

// View helpers under the names this package's callers use; each is ViewHelper's.
fun TextView.setClickableSpan(text: String, start: Int, end: Int, underline: Boolean, onClick: () -> Unit) =
    ViewHelper.setClickableSpan(this, text, start, end, underline, onClick)
/**
 * Returns whatever view ViewHelper.inflateView builds for layoutRes in this group.
 */
fun ViewGroup.inflateView(layoutRes: Int): View = ViewHelper.inflateView(this, layoutRes)
fun TextView.setTwoColorText(first: String, second: String, firstColor: Int, secondColor: Int) =
    ViewHelper.setTwoColorText(this, first, second, firstColor, secondColor)
/**
 * The margins go through in left, top, right, bottom order.
 */
fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) = ViewHelper.setMargins(this, left, top, right, bottom)
fun View.hide() = ViewHelper.hide(this)
