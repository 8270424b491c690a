/*
 * Turns a per-item key function into an index lookup, with index inside items.
 */
package com.syletro.like.collectionevent

import com.syletro.core.model.FavoriteEvent

class CollectionEventItemKey(private val key: (Any?) -> Any, private val items: List<FavoriteEvent>) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
