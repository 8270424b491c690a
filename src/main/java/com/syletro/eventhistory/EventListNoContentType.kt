/*
 * Returns null as the content type for every item, whatever argument it gets.
 */
package com.syletro.eventhistory

object EventListNoContentType : Function1<Any?, Void?> {
    override operator fun invoke(it: Any?): Void? {
        return null
    }
}
