/*
 * Turns a list index into the content type the given function yields for that item.
 */
package com.syletro.eventmap.maps

internal class EventListItemsTypeLookup(private val contentType: Function1<Any?, Any?>, private val items: List<Any?>) : Function1<Int, Any?> {
  override fun invoke(it: Int): Any? = contentType(items[it])
}
