package com.syletro.core.model

/**
 * Immutable, so a follow change needs copy() with updated followCount and isFollow.
 */
data class GridOrganizerData(
    val id: String,
    val name : String,
    val photoUrl : String,
    val grade : String,
    val gradePhotoUrl : String,
    val followCount : Int,
    val isFollow :Boolean
)
