/*
 * Holds one organizer's summary, follow state and grade, with no nullable fields.
 */
package com.syletro.core.model

data class OrganizerItem(
    val id : String,
    val name: String,
    val brief: String,
    val photoUrl : String,
    val isFollow : Boolean,
    val grade: String,
    val gradePhotoUrl : String
)
