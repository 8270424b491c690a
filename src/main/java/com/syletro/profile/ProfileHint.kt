/*
 * Two small profile composables. ProfileHint forwards its text to InfoHint. OptionBottomSheet
 * draws a modal sheet with a title and one tappable row per option, and whether the sheet is open
 * lives entirely in the caller's ModalBottomSheetState.
 */
package com.syletro.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.syletro.common.R
import com.syletro.common.compose.ThemeLocals

/** The grey hint banner at the top of the profile pages (ProfileComposables' InfoHint). */
@Composable
fun ProfileHint(text: String) = InfoHint(text)

/** A bottom sheet listing (key, label) options; a tap hands the key to [onSelect]. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OptionBottomSheet(title: String, sheetState: ModalBottomSheetState, options: List<Pair<String, String>>, onSelect: (String) -> Unit) {
    // The layout's own content is empty, so it only supplies the sheet and its scrim; showing and
    // hiding the sheet go through sheetState.
    ModalBottomSheetLayout(sheetState = sheetState, sheetContent = {
        Column {
            Text(title, Modifier.padding(24.dp), color = colorResource(R.color.blue_gray9), style = ThemeLocals.LocalTypography.current.h4)
            // Rows keep the list's order, and each row, the last included, is followed by a
            // divider. A tap only calls onSelect with that row's key and leaves the sheet open, so
            // closing it is up to the caller.
            options.forEach { (key, label) ->
                Text(label, Modifier.fillMaxWidth().clickable { onSelect(key) }.padding(horizontal = 24.dp, vertical = 20.dp), color = colorResource(R.color.blue_gray7))
                Divider()
            }
        }
    }) {}
}
