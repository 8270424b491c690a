/*
 * Immutable data class wrapping a single required, non-null account string.
 */
package com.syletro.core.service

data class RequestCheckBeforeDelete(
    val account:String
)
