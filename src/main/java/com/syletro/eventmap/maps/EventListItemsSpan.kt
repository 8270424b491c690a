/*
 * Adapts an item-based span function to the index-based form a lazy grid calls: it looks up the
 * item at the index and passes it along with the scope.
 */
package com.syletro.eventmap.maps

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class EventListItemsSpan(private val span: Function2<LazyGridItemSpanScope, Any?, GridItemSpan>, private val items: List<Any?>) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
  override fun invoke(
    scope: LazyGridItemSpanScope,
    it: Int,
  ): GridItemSpan = span(scope, items[it])
}
