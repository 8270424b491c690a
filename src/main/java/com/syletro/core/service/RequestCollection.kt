/*
 * Three compile-time string constants, one of which names the case of no page.
 */
package com.syletro.core.service

const val UTM_PAGE_EVENT = "Event"
const val UTM_PAGE_TICKET = "Ticket"
const val UTM_PAGE_NONE = "None"
