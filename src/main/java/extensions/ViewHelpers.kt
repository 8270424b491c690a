/*
 * Gives View, TextView, ViewGroup, ChipGroup and Context extension names that each forward, with
 * the receiver as first argument, to a ViewHelper or ContextUtils call with the same arguments; no
 * helper adds logic of its own.
 */
package extensions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.event.filter.FilterUnit
import app.ui.util.ViewHelper
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

// View helpers under the names this package's callers use; each is ViewHelper's.
fun View.visibleOrInvisible(visible: Boolean) = ViewHelper.setVisibleOrInvisible(this, visible)
fun View.setMargins2(left: Int, top: Int, right: Int, bottom: Int) = ViewHelper.setMargins(this, left, top, right, bottom)
fun TextView.setDrawableSpan(text: String, drawableRes: Int, width: Int, height: Int) =
    ViewHelper.setDrawableSpan(this, text, drawableRes, width, height)
fun TextView.setClickableSpan(text: String, start: Int, end: Int, underline: Boolean, onClick: () -> Unit) =
    ViewHelper.setClickableSpan(this, text, start, end, underline, onClick)
fun ViewGroup.inflateView(layoutRes: Int): View = ViewHelper.inflateView(this, layoutRes)
/**
 * inflate and inflateView both call ViewHelper.inflateView with the same arguments, so either name
 * gives the same view.
 */
fun ViewGroup.inflate(layoutRes: Int): View = ViewHelper.inflateView(this, layoutRes)
fun View.hide() = ViewHelper.hide(this)
fun ChipGroup.addChips(
    list: List<FilterUnit>, layoutRes: Int, onSelected: (FilterUnit, Chip) -> Unit,
    onUnselected: (FilterUnit, Chip) -> Unit, onCreated: (FilterUnit, Chip) -> Unit,
) = ViewHelper.addChips(this, list, layoutRes, onSelected, onUnselected, onCreated)
/**
 * Only this ContextUtils call goes by its full package name, since ContextUtils is not imported in
 * this file.
 */
fun Context.dpToPx(dp: Int): Int = app.ui.util.ContextUtils.dpToPx(this, dp)
