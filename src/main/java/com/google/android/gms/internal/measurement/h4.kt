package com.google.android.gms.internal.measurement

import android.content.Context
import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/** App helpers the shrinker merged under this name. */
object h4 {
    /** [dp] as a text size, at the current density. */
    @JvmStatic @JvmName("e") @Composable
    fun e(dp: Dp): TextUnit = with(LocalDensity.current) { dp.toSp() }

    /** Whether an HTTP request with [method] may carry a body. */
    @JvmStatic
    fun h(method: String): Boolean = !(method == "GET" || method == "HEAD")

    /** [dp] in pixels for [context], truncated. */
    @JvmStatic
    fun j(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    /** [dp] in pixels, at the current density. */
    @JvmStatic @JvmName("l") @Composable
    fun l(dp: Dp): Float = with(LocalDensity.current) { dp.toPx() }
}
