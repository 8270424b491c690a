/*
 * Wraps the given composable in a 24dp-high box, aligned to the start and centred vertically,
 * giving its content a fixed height.
 */
package com.syletro.profile.titlesearch

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun PlaceholderBoxContent(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier.height(24.dp),
        contentAlignment = Alignment.CenterStart,
        content = { content() }
    )
}
