/*
 * Carries one organizer's full profile, from identity and grade through follow state, contact
 * details, ranking and media links.
 */
package com.syletro.android.accupass.data

/**
 * Fields are mostly mutable; only Url, Brief and both often-held category fields may be null.
 */
data class OrganizerInformation(
    var ID: String,

    var Name: String,

    var PhotoUrl: String,

    var Grade: String,

    var GradePhotoUrl: String,

    var IsVerify: Boolean,

    var FollowCount: Int,

    var IsFollow: Boolean,

    var Phone: String,

    var Email: String,

    var Url: String?,

    var Brief: String?,

    val PhotoBannerUrl: String,

    var PopularOrgRanking: Int,

    val OftenHeldCategory: String?,

    val OftenHeldSubCategory: String?,

    val CreateDatetime: String,

    var MediaLinks: List<MediaLinks>
)
