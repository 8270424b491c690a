/*
 * An item function that returns null for every input.
 */
package com.syletro.like.collectionevent

object CollectionEventItemKeyNull : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
