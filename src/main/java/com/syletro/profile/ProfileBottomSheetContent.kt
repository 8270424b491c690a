/*
 * Draws the body of a profile bottom sheet as two white rounded cards stacked at the bottom. The
 * first holds a phone icon, the country code and one tappable line per entry; the second is a
 * separate cancel bar. Tapping an entry hands the whole pair to aboutMeState and does nothing to
 * the sheet here. Only the cancel bar touches the sheet, by launching DismissBottomSheetAction
 * built from sheetState in the caller's scope.
 */
package com.syletro.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syletro.common.R
import com.syletro.common.compose.LocalTypography
import com.syletro.strings.R as StringsR
import com.syletro.common.compose.clickableSingle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * items supplies the visible labels through each pair's first value; the second value is not read
 * here but travels with the pair to aboutMeState. scope must outlive a tap, since the cancel
 * action runs as a coroutine in it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProfileBottomSheetContent(    items: List<Pair<String, Any>>,
                                  aboutMeState: (Pair<String, Any>) -> Unit,
                                  scope: CoroutineScope,
                                  sheetState: ModalBottomSheetState) {
    // Bottom Sheet 內容
    Box(
        modifier = Modifier
            .background(Color.Transparent)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {

        // Aligned to BottomCenter inside the padded transparent Box, so the cards sit against the
        // bottom edge of whatever space the sheet gives.
        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {

            // The 24dp padding comes after the rounded white background, so it insets the contents
            // inside the white area rather than adding space around it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.white), RoundedCornerShape(16.dp))
                    .padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start

            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ){
                    Image(
                        painter = painterResource(id = R.drawable.ic_phone),
                        contentDescription = "phone",
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(colorResource(id = R.color.blue_gray5)),
                    )

                    //country code
                    Text(
                        text = stringResource(StringsR.string.country_code),
                        modifier = Modifier
                            .padding(top = 0.dp, start = 4.dp),
                        color = colorResource(id = R.color.blue_gray5),
                        style = LocalTypography.current.button3
                    )
                }


                // One Text per pair, in list order, each 16dp below the one before; duplicates
                // render twice, and an empty list leaves only the phone row in the card.
                items.map {
                    val str = it.first as String
                    // The click lambda captures this item's own pair, so each label reports its
                    // own pair to aboutMeState.
                    Text(text = str,
                        modifier = Modifier
                                .padding(top = 16.dp, start = 0.dp)
                                .clickableSingle(onClick = {
                                aboutMeState(it)
                            }),
                        color = colorResource(id = R.color.blue_gray9),
                        style = LocalTypography.current.h4)
                }
            }

            //cancel
            Box(
                modifier = Modifier
                        .padding(top = 8.dp, start = 0.dp)
                        .height(56.dp)
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.white), RoundedCornerShape(16.dp))
                        .clickableSingle(onClick = { scope.launch(block = DismissBottomSheetAction(sheetState)) })
            ) {
                // Centered inside the 56dp-tall bar; the whole bar, not just this text, is the
                // click target.
                Text(
                    text = stringResource(StringsR.string.first_page_cancel),
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(id = R.color.blue_gray6),
                    style = LocalTypography.current.h4
                )
            }
        }
    }
}
