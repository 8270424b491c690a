/*
 * Pairs a view type with an optional event card, which may be null.
 */
package com.syletro.core.model

data class OrgModel(
    val viewType: OrgViewType,
    val item: EventCard?
)
