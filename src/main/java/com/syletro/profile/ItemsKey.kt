/*
 * Maps a list index to the key computed for the item at that index.
 */
package com.syletro.profile

class ItemsKey(
    private val key: (item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return key.invoke(items[p1])
    }
}
