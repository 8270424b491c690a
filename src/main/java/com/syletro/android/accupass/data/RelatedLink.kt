/*
 * Holds title and url typed as Any, so callers must cast them.
 */
package com.syletro.android.accupass.data

data class RelatedLink(
        val title: Any,
        val url: Any
)
