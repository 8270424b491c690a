/*
 * Draws three stacked full-width bars in a top-aligned column, each 24dp tall with 8dp rounded
 * corners, all filled with the one brush the caller passes in.
 */
package com.syletro.eventmap.maps

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

@Composable
fun DividerItem(brush: Brush) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        repeat(3) {
            Spacer(
                modifier = Modifier
                    .padding(bottom = if (it == 2) 0.dp else 14.dp)
                    .fillMaxWidth()
                    .height(24.dp)
                    .background(
                        shape = RoundedCornerShape(8.dp),
                        brush = brush
                    )
            )
        }
    }
}
