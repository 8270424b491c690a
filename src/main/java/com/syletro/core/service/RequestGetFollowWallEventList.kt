/*
 * Immutable data class wrapping one required, non-null CompareID string.
 */
package com.syletro.core.service

data class RequestGetFollowWallEventList(
    val CompareID: String
)
