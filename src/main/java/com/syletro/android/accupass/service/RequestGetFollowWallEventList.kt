/*
 * Immutable value holder wrapping a single CompareID string, with value equality.
 */
package com.syletro.android.accupass.service

data class RequestGetFollowWallEventList(
        val CompareID: String
)
