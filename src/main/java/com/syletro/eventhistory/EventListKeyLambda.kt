/*
 * Maps a list index to the key of the item at that index.
 */
package com.syletro.eventhistory

class EventListKeyLambda(
    private val key: Function1<Any, Any>,
    private val items: List<Any>
) :
    Function1<Int, Any> {
    override operator fun invoke(index: Int): Any {
        return key.invoke(items.get(index))
    }
}
