/*
 * Pairs an optional title with an optional URL; either may be null.
 */
package com.syletro.core.model

data class RelatedLink(
    val title: String?,
    val url: String?,
)
