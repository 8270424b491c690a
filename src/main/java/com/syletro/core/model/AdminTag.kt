/*
 * Wraps a single name string; the tag carries no other data.
 */
package com.syletro.core.model

data class AdminTag(
    val name: String
)
