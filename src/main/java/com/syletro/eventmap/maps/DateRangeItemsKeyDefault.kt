/*
 * Key function that returns null for any item it is given.
 */
package com.syletro.eventmap.maps

object DateRangeItemsKeyDefault : Function1<Any?, Nothing?> {
  override fun invoke(it: Any?): Nothing? = null
}
