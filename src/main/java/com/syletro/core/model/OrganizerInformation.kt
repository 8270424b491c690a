/*
 * Holds an organizer's profile, follow state, counts and media links, plus the isSuccess and
 * statusCode that BaseResponse requires.
 */
package com.syletro.core.model

/**
 * Follow fields are var, so they can be changed in place.
 */
data class OrganizerInformation(
    var id: String,
    var name: String,
    var photoUrl: String,
    var gradePhotoUrl: String,
    var followCount: Int,
    var isFollow: Boolean,
    var brief: String?,
    val photoBannerUrl: String,
    var popularOrgRanking: Int,
    val oftenHeldCategory: String?,
    val oftenHeldSubCategory: String?,
    val createDatetime: String,
    var mediaLinks: List<MediaLinks>,
    val totalEvents: Int,
    override val isSuccess: Boolean,
    override val statusCode: Int


) : BaseResponse()
