/*
 * Turns a per-item content-type function into an index lookup, with index inside items.
 */
package com.syletro.like.collectionevent

import com.syletro.core.model.FavoriteEvent

class CollectionEventItemContentType(private val contentType: (Any?) -> Any?, private val items: List<FavoriteEvent>) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
