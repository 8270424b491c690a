/*
 * Holds one event's details as a data class; only address, title, isFollowOrganizer and likeCount
 * can be reassigned, and likeCount starts at 0 when omitted.
 */
package com.syletro.core.model

data class EventInfo(
    val adCards: List<AdCard>,
    @JvmField
    var address: String,
    val addressRemark: String?,
    val categoryKey: String,
    val categoryKey2: String,
    val content: String,
    val description: String,
    val endAt: String,
    val eventIdNumber: String,
    val eventTimeObj: EventTimeObj,
    val guests: MutableList<Guest>?,
    val id: String,
    val image200: String,
    var isFollowOrganizer: Boolean,
    val isFollowing: Boolean,
    val isNewEflow: Boolean,
    var likeCount: Int = 0,
    val location: Location,
    val organizer: OrganizerX,
    val pageView: Int,
    val popupList: List<PopupObj>,
    val registerBtn: RegisterBtn,
    val startAt: String,
    val tags: List<EventTag>,
    val timeZone: Double,
    @JvmField
    var title: String,
    val eventPlaceType: String,
    val onlineRemark: String?,
    val adminTags: List<AdminTag>,
    val city: String,
    val relatedLink: RelatedLink
)
