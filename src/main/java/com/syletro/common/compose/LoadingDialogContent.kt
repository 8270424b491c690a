/*
 * Composable body for a loading dialog: a 230dp panel with rounded corners holding a white spinner
 * above the text "Loading". It must be shown inside a Compose dialog, because it reaches the
 * dialog window through the host view's parent and turns off the dimming behind it.
 */
package com.syletro.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider
import com.syletro.common.R

object LoadingDialogContent {

    @Composable
    operator fun invoke() {
        val view = LocalView.current
        // The cast throws ClassCastException when the parent is not a DialogWindowProvider, which
        // happens if this is used outside a dialog.
        val parent = view.parent as DialogWindowProvider
        // Runs on every recomposition; a value of 0 leaves the content behind the dialog
        // undarkened.
        parent.window.setDimAmount(0f)
        // The Int passed to RoundedCornerShape is a percentage, so the corners are 8% of the
        // panel's shorter side.
        Column(
            modifier = Modifier
                .width(230.dp)
                .background(colorResource(id = R.color.bg_dialog_s), RoundedCornerShape(8)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .size(32.dp),
                color = colorResource(id = R.color.white),
                strokeWidth = 2.dp
            )
            Text(
                text = "Loading",
                modifier = Modifier.padding(top = 10.dp, bottom = 16.dp),
                color = colorResource(id = R.color.white),
            )
        }
    }
}
