/*
 * Holds one notice's target, timing, read and ad flags, and attached event, organizer and tracking
 * data.
 */
package com.syletro.core.model

data class Notice(
    val id: String,
    val noticeType: Int,
    val targetType: Int,
    val targetID: String,
    val targetValue: String,
    val noticeDateTime: String,
    val photoUrl: String,
    var isRead: Boolean,
    val isAD: Boolean,
    val eventData: EventBriefData,
    val organizerData: OrganizerSimpleData?,
    val utmData: UtmData?
)
