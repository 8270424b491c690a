/*
 * Holds one notice with linked event and organizer data; only UtmData may be null.
 */
package com.syletro.android.accupass.data

/**
 * IsRead alone is mutable.
 */
data class Notice(
    val ID: String,
    val NoticeType: Int,
    val TargetType: Int,
    val TargetID: String,
    val TargetValue: String,
    val NoticeDateTime: String,
    val PhotoUrl: String,
    var IsRead: Boolean,
    val IsAD: Boolean,
    val EventData: EventBriefData,
    val OrganizerData: OrganizerSimpleData,
    val UtmData: UtmData?
)
