package com.syletro.android.accupass.extend

import android.view.View
import android.view.ViewGroup

/**
 * Arguments go through sizeToDP first. Views without margin layout params are left unchanged.
 */
fun View.setPDMargins(left: Int, top: Int, right: Int, bottom: Int) {
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(sizeToDP(context, left), sizeToDP(context, top), sizeToDP(context, right), sizeToDP(context, bottom))
        requestLayout()
    }
}

/**
 * Without gone, a hidden view is INVISIBLE and still takes up layout space.
 */
fun View.isVisible(visible: Boolean, gone: Boolean = false) =
    run { visibility = if (visible) View.VISIBLE else if (gone) View.GONE else View.INVISIBLE }

fun View.visible() = isVisible(true)

fun View.invisible() = isVisible(false)

fun View.gone() = isVisible(false, gone = true)
