/*
 * Turns an item-based content-type function into an index-based one by looking up items[i].
 */
package com.syletro.like.collectionwall

internal class ItemContentTypeLambda(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
	override fun invoke(i: Int) : Any? = contentType(items[i])
}
