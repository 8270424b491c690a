/*
 * Adapts single-argument callbacks into writes to one MutableState, with an integer mode choosing
 * how the argument is cast or converted before it is stored.
 */
package com.syletro.accountmanage.modifyemail

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.unit.Dp
import androidx.core.graphics.drawable.toBitmap
import coil.compose.AsyncImagePainter

class StateSetter(
    private val state: MutableState<Any?>,
    private val mode: Int
): (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // mode selects how the callback argument is turned into the stored value
        when (mode) {
            // Mode 0 and every unknown mode store the focus flag. An argument of the wrong type
            // for its mode throws ClassCastException.
            0 -> state.value = (p1 as FocusState).isFocused
            1 -> state.value = p1 as Dp
            2 -> state.value = p1 as Boolean
            // Modes 3 and 4 behave the same, as do 2 and 5.
            3 -> state.value = p1 as Pair<*, *>
            4 -> state.value = p1 as Pair<*, *>
            5 -> state.value = p1 as Boolean
            6 -> state.value = p1 as Uri
            // Keeps only a bitmap made from the drawable of a successful image load.
            7 -> state.value = (p1 as AsyncImagePainter.State.Success).result.drawable.toBitmap()
            else -> state.value = (p1 as FocusState).isFocused
        }
    }
}
