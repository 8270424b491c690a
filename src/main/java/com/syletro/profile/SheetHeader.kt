/*
 * Draws the sticky top of a list sheet: a grip bar, a centred title with a close icon at its end,
 * and a 16dp gap below, all on white. Tapping the close icon launches hideSheetAndResetList in the
 * caller's scope with the caller's sheet and list state. That way the header acts on the same
 * sheet and list as the rows beneath it.
 */
package com.syletro.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.syletro.common.R
import com.syletro.common.compose.ThemeLocals
import com.syletro.common.compose.clickableSingle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The white background keeps rows that scroll under the sticky header from showing through it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SheetHeader(title: String, scope: CoroutineScope, sheetState: ModalBottomSheetState, listState: LazyListState) {
    // The column fills the width and centres its children horizontally, so the 46dp grip sits in
    // the middle.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
    ) {
        //grip
        Box(
            modifier = Modifier
                .padding(top = 16.dp)
                .width(46.dp)
                .height(4.dp)
                .background(
                    color = colorResource(id = R.color.blue_gray3),
                    shape = RoundedCornerShape(16.dp)
                )
        )
        //title
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ){
            // The title is centred across the full width without regard to the close icon. The
            // icon is aligned to the end of the same Box and drawn after the title, so it sits on
            // top if the text runs long. In the icon's modifier, clickableSingle comes after
            // padding and size, so only the 24dp icon area responds to taps, not its 16dp end
            // padding.
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = title,
                color = colorResource(id = R.color.blue_gray8),
                style = ThemeLocals.LocalTypography.current.h3
            )
            //close
            Image(
                painter = painterResource(id = R.drawable.ic_close1),
                contentDescription = "close",
                modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 16.dp)
                        .size(24.dp)
                        .clickableSingle(onClick = { scope.launch { hideSheetAndResetList(sheetState, listState) } }),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.blue_gray3))
            )
        }
        //divider
        Spacer(modifier = Modifier
            .height(16.dp)
            .background(Color.White))

    }
}
