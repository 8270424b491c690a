/*
 * Turns the summed pixel sizes into a Dp offset plus a fixed 36dp for onOffsetChanged; for
 * example, 100 + 50 + 10 = 160px at density 2 gives 80dp + 36dp = 116dp.
 */
package com.syletro.eventmap.maps

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

class OffsetDpLambda(
    private val density: Density,
    private val onOffsetChanged: (Dp) -> Unit,
    private val widthPx: MutableIntState,
    private val heightPx: MutableIntState,
    private val marginPx: MutableIntState
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val paddingPx = (widthPx.intValue + heightPx.intValue) + marginPx.intValue
        onOffsetChanged(with(density) { paddingPx.toDp() }  + 36.dp)
    }
}
