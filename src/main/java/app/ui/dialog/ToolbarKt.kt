/*
 * Draws 56dp top bars with a 4dp shadow, a back icon at the left edge and a centred title from a
 * string resource. `Toolbar` has a fixed white background and adds a "more" icon on the right that
 * calls `actionSheet()` on the given `SheetLaunchAction`. `ColoredToolbar` instead takes a caller
 * modifier plus background and title colours, and has no right-hand icon. All icon taps go through
 * `clickableSingle` with the indication turned off.
 */
package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.syletro.common.R
import com.syletro.common.compose.ThemeLocals
import com.syletro.eventhistory.SheetLaunchAction
import com.syletro.common.compose.clickableSingle

@Composable
fun Toolbar(titleRes: Int, onBack: () -> Unit,action: SheetLaunchAction) {
    // `zIndex(1f)` lifts the bar above siblings left at the default 0 in the same parent, so later
    // siblings do not cover its shadow.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .shadow(elevation = 4.dp, shape = RectangleShape, clip = true)
            .background(Color.White)
            .zIndex(1f)
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_toolbar_back),
            contentDescription = "back",
            modifier = Modifier
                    .padding(start = 16.dp)
                    .align(Alignment.CenterStart)
                    .clickableSingle(hasIndication = false, onClick = onBack),
            tint = colorResource(R.color.blue_gray6)
        )
        // `titleRes` must be a valid string resource id, because `stringResource` throws when the
        // id cannot be resolved.
        Text(
            text = stringResource(titleRes),
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(R.color.blue_gray9),
            style = ThemeLocals.typography.current.body2
        )
        // The lambda defers the call, so `actionSheet()` runs only on a tap and never during
        // composition.
        Icon(
            painter = painterResource(id = R.drawable.ic_more2),
            contentDescription = "more",
            modifier = Modifier
                    .padding(end = 16.dp)
                    .align(Alignment.CenterEnd)
                    .clickableSingle(hasIndication = false, onClick = { action.actionSheet() }),
            tint = colorResource(R.color.blue_gray6)
        )
    }
}

/**
 * `contentColor` tints only the title; the back icon keeps `blue_gray6`. Its default is read with
 * `colorResource`, which works because a composable's default arguments are evaluated during
 * composition.
 */
@Composable
fun ColoredToolbar(
    modifier: Modifier = Modifier,
    titleRes: Int, backgroundColor: Color = Color.White, contentColor: Color = colorResource(R.color.blue_gray9), onBack: () -> Unit,
) {
    // The caller's modifier comes first, so its settings precede the fixed width, height, shadow
    // and background. Unlike `Toolbar`, no `zIndex` is applied here.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .shadow(elevation = 4.dp, shape = RectangleShape, clip = true)
            .background(backgroundColor)
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_toolbar_back),
            contentDescription = "back",
            modifier = Modifier
                    .padding(start = 16.dp)
                    .align(Alignment.CenterStart)
                    .clickableSingle(hasIndication = false, onClick = onBack),
            tint = colorResource(R.color.blue_gray6)
        )
        Text(
            text = stringResource(titleRes),
            modifier = Modifier.align(Alignment.Center),
            color = contentColor,
            style = ThemeLocals.typography.current.body2
        )
    }
}
