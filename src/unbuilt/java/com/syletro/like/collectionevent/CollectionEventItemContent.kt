/*
 * Draws one lazy-list row: it looks up the event at the index and passes it to FavoriteEventItem.
 * It also passes a ForwardingCallback wrapping gotoEventPage. The callback is remembered with
 * gotoEventPage as its key, so recompositions reuse the same callback until a new gotoEventPage is
 * supplied.
 */
package com.syletro.like.collectionevent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.syletro.android.accupass.page.member.ForwardingCallback
import com.syletro.core.model.FavoriteEvent

class CollectionEventItemContent(
    private val items: List<FavoriteEvent>,
    private val gotoEventPage:(FavoriteEvent)->Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val event = items[index]
        val onClick = remember(gotoEventPage) { ForwardingCallback(gotoEventPage, 4) }

        FavoriteEventItem(
            event,
            onClick
        )
    }
}
