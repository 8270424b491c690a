/*
 * Immutable value holding an organizer's contact details, verification flag, photo URLs, title and
 * brief.
 */
package com.syletro.core.model

data class OrganizerX(
    val email: String,
    val googleTrackingId: String,
    val idNumber: String,
    val isVerify: Boolean,
    val phone: String,
    val photoUrl: String,
    val gradePhotoUrl: String,
    val title: String,
    val brief: String,
)
