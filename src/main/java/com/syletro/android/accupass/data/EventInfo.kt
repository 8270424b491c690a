package com.syletro.android.accupass.data

/**
 * Each value matches its own name. Keep the values distinct so they never compare equal.
 */
const val WHEN_CLICK_REGISTER = "WHEN_CLICK_REGISTER"
const val WHEN_ENTRY_EVENT_PAGE = "WHEN_ENTRY_EVENT_PAGE"
const val WHEN_CHOOSE_FIRST_TICKET = "WHEN_CHOOSE_FIRST_TICKET"
const val WHEN_EVENT_PAGE_CLICK_REGISTER = "WHEN_EVENT_PAGE_CLICK_REGISTER"
