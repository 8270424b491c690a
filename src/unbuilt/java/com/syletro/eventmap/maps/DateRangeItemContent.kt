/*
 * Renders one row of a lazy date-range list. It looks up the pair at the index, shows its first
 * value as text, colours it by whether it is the selected range, and passes the whole pair to
 * onItemClick when tapped.
 */
package com.syletro.eventmap.maps

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.syletro.common.R
import com.syletro.common.compose.ThemeLocals
import com.google.android.gms.internal.measurement.b4_2

internal class DateRangeItemContent(private val items: List<Pair<String, String>>, private val finalSelectDateRange: Pair<String, String>,
    private val onItemClick: Function1<Pair<String, String>, Unit>) {
  @Composable
  operator fun invoke(
    scope: LazyItemScope,
    it: Int,
  ) {
    val item = items[it]
    val text: String = item.first
    // The currently selected range is highlighted
    val color = colorResource(
      if (finalSelectDateRange.second == item.second) {
        R.color.blue7
      } else {
        R.color.blue_gray9
      }
    )
    val style = ThemeLocals.typography.current.body
    val modifier = Modifier.padding(top = 16.dp).fillMaxWidth()
    // Keyed on onItemClick and item, so the same click lambda is reused across recompositions
    // until either one changes.
    val onClick = remember(onItemClick, item) { { onItemClick(item) } }
    Text(text, b4_2.c(modifier, onClick, false, 23), color, style = style)
  }
}
