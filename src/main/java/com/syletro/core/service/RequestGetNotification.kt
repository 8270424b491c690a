/*
 * Data class carrying a single non-null compareID string that must be supplied at construction.
 */
package com.syletro.core.service

data class RequestGetNotification(
    val compareID: String
)
