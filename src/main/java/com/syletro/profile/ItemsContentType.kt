/*
 * Maps a list index to the content type of the item at that index.
 */
package com.syletro.profile

class ItemsContentType(private val contentType: (key: Any?) -> Any?, private val items: List<Any?>): (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return contentType.invoke(items[p1])
    }
}
