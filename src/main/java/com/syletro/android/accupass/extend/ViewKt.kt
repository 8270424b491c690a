/*
 * View helpers for setting margins in dp and for switching between visible, invisible and gone.
 */
package com.syletro.android.accupass.extend

import android.view.View
import android.view.ViewGroup
import com.syletro.android.accupass.AccuTools

/**
 * Arguments are dp, turned into pixels by AccuTools.dpToPixel. Views without margin layout params are left unchanged.
 */
fun View.setPDMargins(left: Int, top: Int, right: Int, bottom: Int) {
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        val tools = AccuTools()
        params.setMargins(tools.dpToPixel(context, left), tools.dpToPixel(context, top), tools.dpToPixel(context, right), tools.dpToPixel(context, bottom))
        // Needed so the new margins take effect on the next layout pass.
        requestLayout()
    }
}

/**
 * The gone flag only matters when visible is false. For example, isVisible(false) hides the view
 * but keeps its space, while isVisible(false, true) removes it from layout.
 */
fun View.isVisible(visible: Boolean, gone: Boolean = false) =
    run { visibility = if (visible) View.VISIBLE else if (gone) View.GONE else View.INVISIBLE }

fun View.visible() = isVisible(true)

fun View.invisible() = isVisible(false)

fun View.gone() = isVisible(false, gone = true)
