/*
 * Several of these are aliases: setVisible and visible make the same call, as do onClick and the
 * debounced listener, and inflate matches ui's inflateView.
 */
package util

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.event.filter.FilterUnit
import app.ui.util.ViewHelper
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

// View helpers under the names this package's callers use; each is ViewHelper's.
fun TextView.setTextColorRes(colorRes: Int) = ViewHelper.setTextColorRes(this, colorRes)
/**
 * false gives INVISIBLE, not GONE, so the view keeps its space; visible below behaves the same.
 */
fun View.setVisible(visible: Boolean) = ViewHelper.setVisibleOrInvisible(this, visible)
fun View.visible(visible: Boolean) = ViewHelper.setVisibleOrInvisible(this, visible)
fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) = ViewHelper.setMargins(this, left, top, right, bottom)
fun View.hide() = ViewHelper.hide(this)
/**
 * Passes the list, the chip layout and the selected, unselected and created callbacks through in
 * that order.
 */
fun ChipGroup.addChips(
    list: List<FilterUnit>, layoutRes: Int, onSelected: (FilterUnit, Chip) -> Unit,
    onUnselected: (FilterUnit, Chip) -> Unit, onCreated: (FilterUnit, Chip) -> Unit,
) = ViewHelper.addChips(this, list, layoutRes, onSelected, onUnselected, onCreated)
fun ViewGroup.inflate(layoutRes: Int): View = ViewHelper.inflateView(this, layoutRes)
/**
 * The same debounced listener that setDebouncedClickListener in this package sets.
 */
fun View.onClick(onClick: (View) -> Any?) = ViewHelper.setDebouncedClickListener(this, onClick)
