/*
 * Turns a list index into the key the given function yields for that item.
 */
package com.syletro.eventmap.maps

internal class EventListItemsKeyLookup(private val key: Function1<Any?, Any?>, private val items: List<Any?>) : Function1<Int, Any?> {
  override fun invoke(it: Int): Any? = key(items[it])
}
