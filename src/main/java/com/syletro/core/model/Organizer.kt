/*
 * Holds an organizer's id, title, description and its list of items.
 */
package com.syletro.core.model

data class Organizer(
    val id: String,
    val title: String,
    val description: String,
    val dataList: List<OrganizerItem>
)
