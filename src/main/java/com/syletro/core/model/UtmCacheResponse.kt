/*
 * Wraps a single UTM token string as an immutable value.
 */
package com.syletro.core.model

data class UtmCacheResponse(val utmToken: String)
