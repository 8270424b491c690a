/*
 * Models one event's full detail record as a data class, plus four string key constants. Most
 * fields are read-only, but address, title, isFollowOrganizer and likeCount are var, so they can
 * be changed in place. A data class builds equals and hashCode from every constructor field.
 * Changing one of those vars therefore changes the hash, so an instance should not be mutated
 * while it is stored in a hash-based collection.
 */
package com.syletro.android.accupass.data

import com.syletro.core.model.Location

/**
 * Each constant's value equals its own name, so the four keys are distinct strings.
 */
const val WHEN_CLICK_REGISTER = "WHEN_CLICK_REGISTER"
const val WHEN_ENTRY_EVENT_PAGE = "WHEN_ENTRY_EVENT_PAGE"
const val WHEN_CHOOSE_FIRST_TICKET = "WHEN_CHOOSE_FIRST_TICKET"
const val WHEN_EVENT_PAGE_CLICK_REGISTER = "WHEN_EVENT_PAGE_CLICK_REGISTER"

data class EventInfo(
    val adCards: List<AdCard>,
    @JvmField var address: String,
    val addressRemark: String,
    val calendarObj: CalendarObj,
    val category: Category,
    val categoryKey: String,
    val content: String,
    val description: String,
    val endAt: String,
    val eventIdNumber: String,
    val eventSections: List<Any>,
    val eventTimeObj: EventTimeObj,
    val fullDateTimeStr: String,
    val guests: List<Guest>,
    val id: String,
    val image200: String,
    val isDisabled: Boolean,
    var isFollowOrganizer: Boolean,
    val isFollowing: Boolean,
    val isNewEflow: Boolean,
    val isNextStep: Boolean,
    var likeCount: Int = 0,
    val location: Location,
    val mobileBtnText: String,
    val organizer: OrganizerX,
    val pageView: Int,
    val pcBtnText: String,
    val popupList: List<PopupObj>,
    val priceText: String,
    val registerBtn: RegisterBtn,
    val relatedLink: RelatedLink,
    val saleStartTime: String,
    val shortUrl: String,
    val startAt: String,
    val status: Int,
    val statusName: String,
    val statusText: Any,
    val stickyCards: List<Any>,
    val tags: List<EventTag>,
    val timeZone: Double,
    @JvmField var title: String,
    val eventPlaceType: String,
    val onlineRemark: String
)
