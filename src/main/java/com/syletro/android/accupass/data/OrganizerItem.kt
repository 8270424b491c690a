/*
 * Immutable, non-null organizer summary with identity, brief, photo, follow flag and grade.
 */
package com.syletro.android.accupass.data

data class OrganizerItem(
    val ID: String,

    val Name: String,
    
    val Brief: String,

    val PhotoUrl: String,

    val IsFollow: Boolean,

    val Grade: String,

    val GradePhotoUrl: String
)
