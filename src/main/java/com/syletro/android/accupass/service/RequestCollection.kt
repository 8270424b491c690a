package com.syletro.android.accupass.service

//UTMPage 可能會出現的值
// None, Event, Ticket
const val UTM_PAGE_NONE = "None"
/**
 * These are plain strings, so only the listed values are defined here.
 */
const val UTM_PAGE_EVENT = "Event"
const val UTM_PAGE_TICKET = "Ticket"
