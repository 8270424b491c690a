/*
 * Renders the grid cell at an index as an EventSummaryCard for that item's event. A tap passes the
 * whole EventItem, not just its event, to onListItemClick.
 */
package com.syletro.eventmap.maps

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import eventmap.ui.EventItem

internal class EventListItemContent(private val items: List<EventItem>, private val onListItemClick: Function1<EventItem, Unit>) {
  @Composable
  operator fun invoke(
    scope: LazyGridItemScope,
    it: Int,
  ) {
    val item = this.items[it]
    EventSummaryCard(item.event) { onListItemClick(item) }
  }
}
