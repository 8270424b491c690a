/*
 * List items: either a wrapped SearchEvent or the single MapSearch object.
 */
package com.syletro.core.model

sealed class SearchEventType {
    data class NormalSearchEvent(val searchEvent: SearchEvent) : SearchEventType()
    data object MapSearch : SearchEventType()
}
