/*
 * Holds an organizer's contact details, verification flag, photo URLs, title and brief as
 * immutable values.
 */
package com.syletro.android.accupass.data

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
