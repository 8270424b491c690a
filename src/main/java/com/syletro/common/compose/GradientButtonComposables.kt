/*
 * Builds Compose UI pieces: gradient pill buttons, a box with a dashed border, a trigger that
 * fires when a lazy list nears its end, and a white top bar. Both buttons fill a 24dp rounded
 * shape with a vertical gradient made from color resources. They route taps through
 * clickableSingle and call their callback only when their flag is true. The prefetch trigger turns
 * LazyListState layout info into a boolean and runs a callback each time that boolean becomes
 * true. The functions share no state.
 */
@file:JvmName("GradientButtonComposables")

package com.syletro.common.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syletro.common.R
import com.syletro.profile.aboutme.LauncherAction
import kotlinx.coroutines.flow.filter

@Composable
fun GradientLabelButton(
    @StringRes titleResId: Int,
    launcher: () -> Unit,
    enabled: Boolean = true,
    modifier: Modifier
) {
    val gradientStart = colorResource(id = R.color.gradient_start)
    val gradientEnd = colorResource(id = R.color.gradient_end)
    // The gradient runs straight down over 40dp from the top edge. A taller box shows the end
    // color past that point, because linearGradient's default tile mode clamps.
    val gradientBrush = Brush.linearGradient(
        colors = listOf(gradientStart, gradientEnd),
        start = Offset.Zero,
        end = Offset(0f, 40.dp.asPx()),
    )
    Box(
        modifier = modifier.background(
            color = colorResource(id = R.color.white)
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // The background is drawn before the clip, and the clip comes before clickableSingle, so
        // the click indication is bounded by the same rounded shape. When disabled, the box shows
        // no indication and the tap does nothing.
        Box(
            // click handling on the rounded gradient area
            modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = gradientBrush, shape = RoundedCornerShape(24.dp)
                    )
                    .clip(shape = RoundedCornerShape(24.dp))
                    .clickableSingle(hasIndication = enabled, onClick = { if (enabled) launcher() }),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = stringResource(id = titleResId),
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(id = R.color.white),
                textAlign = TextAlign.Center,
                style = ThemeLocals.typography.current.button1
            )
        }
    }
}

@Composable
// Not mangled for its Color and Dp arguments, so the Java restart lambda ComposeFloatParamsWrapper can call it.
@JvmName("BorderBox")
fun BorderBox(modifier: Modifier, color: Color, strokeWidth: Dp = 1.dp, dashLength:Dp = 10.dp, gapLength: Dp = 10.dp){
    // drawBehind paints before any content, so the dashes sit under children. A new
    // DashedLineDrawer is built on each draw pass from the current arguments and is invoked with
    // the draw scope.
    Box(modifier = modifier.drawBehind {
        DashedLineDrawer(
            strokeWidth = strokeWidth,
            dashLength = dashLength,
            color = color,
            gapLength = gapLength
        ).invoke(this)
    })
}

@Composable
fun SelectableActionButton(
    modifier: Modifier = Modifier,
    @StringRes titleResId: Int,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // When not selected, both ends are gray2, so the pill is a flat fill rather than a gradient.
    val gradientStart = colorResource(id = if (selected) R.color.gradient_start else R.color.gray2)
    val gradientEnd = colorResource(id = if (selected) R.color.gradient_end else R.color.gray2)
    Column(
        // disabled click handling over the whole column
        modifier = modifier.clickableSingle(hasIndication = false, onClick = {}),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A 4dp strip fades from white to gray9 over its own height. alpha comes before
        // background, so the strip is drawn at 20% opacity.
        Spacer(
            modifier = Modifier
                .height(4.dp)
                .fillMaxWidth()
                .alpha(0.2f)
                .background(
                    Brush.linearGradient(
                        colors = listOf(
                            colorResource(R.color.white),
                            colorResource(R.color.gray9),
                        ),
                        start = Offset.Zero,
                        end = Offset(0f, 4.dp.asPx())
                    )
                )

        )
        Box(
            modifier = Modifier
                .background(
                    color = colorResource(id = R.color.white)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            val gradientBrush = Brush.linearGradient(
                colors = listOf(gradientStart, gradientEnd),
                start = Offset.Zero,
                end = Offset(0f, 40.dp.asPx()),
            )
            // Padding is applied first, so the 40dp pill is inset 20dp at the sides and 14dp top
            // and bottom, which gives a 68dp tall row. The 40dp gradient matches the pill's
            // height, so the pill shows the whole gradient.
            Box(
                modifier = Modifier
                        .padding(start = 20.dp, top = 14.dp, end = 20.dp, bottom = 14.dp)
                        .fillMaxWidth()
                        .height(40.dp)
                        .background(
                            brush = gradientBrush, shape = RoundedCornerShape(24.dp)
                        )
                        .clip(shape = RoundedCornerShape(24.dp))
                        .clickableSingle(hasIndication = selected, onClick = { if (selected) onClick() }),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = titleResId),
                    color = colorResource(if (selected) R.color.white else R.color.blue_gray5),
                    textAlign = TextAlign.Center,
                    style = ThemeLocals.typography.current.button1
                )
            }
        }

    }


}



@Composable
fun PrefetchLazyList(state: LazyListState, buffer: Int, function: () -> Unit) {
    // A negative buffer throws IllegalArgumentException during composition.
    require(buffer >= 0) { "buffer cannot be negative, but was $buffer" }

    // Example: with 50 items and buffer 5, this becomes true once the last visible index passes
    // 45, that is at index 46. An empty list gives index 0 and total 0, so this is true for any
    // buffer of 1 or more and false for buffer 0.
    val shouldStartPrefetching: State<Boolean> = remember { derivedStateOf {
        val lastVisibleItemIndex = state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
        lastVisibleItemIndex > (state.layoutInfo.totalItemsCount - buffer)
    } }

    // Keying on the value restarts the effect at each flip. On a flip to true, the new flow emits
    // true at once and function runs. On a flip to false, the emission is filtered out. So
    // function runs once per change to true, and on the first composition if the value already
    // starts true.
    LaunchedEffect(shouldStartPrefetching.value) {
        snapshotFlow { shouldStartPrefetching.value }
            .filter { it }
            .collect {
                function()
            }
    }

}

@Composable
fun AppTopBar(modifier: Modifier, @StringRes titleResId: Int,  onBackClick: () -> Unit) {
    // The bar's content is delegated to BackArrowTitleBar, which receives the title resource and
    // the back callback unchanged.
    TopAppBar(
        modifier = modifier,
        backgroundColor = colorResource(R.color.white)
    ) {
        BackArrowTitleBar(onBackClick = onBackClick, titleResId = titleResId)
    }
}
