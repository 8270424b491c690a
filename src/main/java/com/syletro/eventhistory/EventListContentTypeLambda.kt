/*
 * Maps a list index to the content type of the item at that index, using the given function.
 */
package com.syletro.eventhistory

class EventListContentTypeLambda(
    private val contentType: Function1<Any, Any>,
    private val items: List<Any>
) : Function1<Int, Any> {
    override operator fun invoke(index: Int): Any {
        return contentType.invoke(items.get(index))
    }
}
