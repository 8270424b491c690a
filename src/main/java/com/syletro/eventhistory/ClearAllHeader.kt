/*
 * Draws a full-width header in a column whose text, when tapped, calls the onClearAll callback
 * given at construction. The invoke operator takes a ColumnScope that it never uses, so an
 * instance can be called where column content is expected.
 */
package com.syletro.eventhistory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import com.syletro.strings.R
import com.syletro.common.compose.asSp

class ClearAllHeader constructor(private val onClearAll: () -> Unit) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(start = 30.dp, top = 25.dp, end = 30.dp, bottom = 45.dp),
            Arrangement.Top,
            Alignment.Start
        ) {
            val text = stringResource(R.string.clear_all_history)
            val textColor = colorResource(com.syletro.common.R.color.text_title)
            // The size is given in dp and converted to a font size with asSp.
            val textSize = 16.dp.asSp()
            // The click lambda is remembered with onClearAll as its key, so recompositions reuse
            // the same lambda until the callback instance changes.
            val onClick = remember(onClearAll) { { onClearAll() } }
            Text(
                text,
                Modifier.fillMaxWidth().clickable(onClick = onClick),
                color = textColor,
                fontSize = textSize,
            )
        }
    }
}
