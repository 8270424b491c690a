/*
 * Wraps a single status message, which may be null.
 */
package com.syletro.core.model

data class Profile(
    val statusMessage: String?
)
