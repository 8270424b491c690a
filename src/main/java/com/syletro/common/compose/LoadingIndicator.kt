/*
 * Shows a white circular progress indicator centred in a fixed 48dp square.
 */
package com.syletro.common.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.syletro.common.R

object LoadingIndicator {

    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.size(48.dp),
            contentAlignment = Alignment.Center
        ) {
            // No size is given, so the indicator keeps its material default size inside the box.
            CircularProgressIndicator(
                color = colorResource(id = R.color.white),
            )
        }
    }
}
