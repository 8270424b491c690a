/*
 * Wraps a single utmToken string in a data class, so it gets value equality and copy.
 */
package com.syletro.android.accupass.data

data class UtmCacheResponse(
    val utmToken: String
)
