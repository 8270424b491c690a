/*
 * Holds only an organizer's id, name and photo URL, all non-null.
 */
package com.syletro.core.model

data class OrganizerSimpleData(
    val id : String,
    val name : String,
    val photoUrl : String
)
