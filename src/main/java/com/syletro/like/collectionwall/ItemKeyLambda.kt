/*
 * Turns an item-based key function into an index-based one, reading items[i]; an index outside the
 * list throws.
 */
package com.syletro.like.collectionwall

internal class ItemKeyLambda(private val key: (Any?) -> Any, private val items: List<Any?>) : (Int) -> Any {
	override fun invoke(i: Int) : Any = key(items[i])
}
