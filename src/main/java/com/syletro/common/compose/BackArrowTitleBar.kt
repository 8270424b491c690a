/*
 * Draws a 56.dp-high top bar with a back arrow pinned to the left and a title centred across the
 * full width, and calls the caller's onBackClick when the arrow is tapped.
 */
package com.syletro.common.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syletro.common.R

/**
 * titleResId must be a valid string resource id, because stringResource resolves it during
 * composition.
 */
@Composable
fun BackArrowTitleBar(
    onBackClick: () -> Unit,
    titleResId: Int
) {
    // Both children share one Box, so the centred title sits in the middle of the whole bar, not
    // in the space right of the arrow, and a long title can overlap the arrow.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The arrow's modifier, with its start padding and circular clip, is wrapped by clickableSingle
        // together with the onBackClick lambda.
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_back_1),
            contentDescription = null,
            modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 16.dp)
                    .clip(CircleShape)
                    .clickableSingle(onClick = { onBackClick() })
        )
        // The colour comes from R.color.black and the style from LocalAppTypography's body3, not
        // from parameters.
        Text(
            text = stringResource(id = titleResId),
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(id = R.color.black),
            style = LocalAppTypography.current.body3
        )
    }
}
