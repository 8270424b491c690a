/*
 * Content-type function that ignores its argument and returns null for any item.
 */
package com.syletro.like.collectionwall

internal object NullItemKey : (Any?) -> Any? {
	override fun invoke(item: Any?) : Nothing? = null
}
