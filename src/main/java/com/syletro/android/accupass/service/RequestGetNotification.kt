/*
 * Immutable value holder wrapping one compareID string, whose name starts lowercase.
 */
package com.syletro.android.accupass.service

data class RequestGetNotification(
        val compareID: String
)
