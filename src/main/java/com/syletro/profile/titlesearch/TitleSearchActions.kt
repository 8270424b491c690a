package com.syletro.profile.titlesearch

/** The search bar's input: the typed text, tagged with the bar's state type. */
class SearchTitleAction(val text: String, val stateType: Int)

/** The search bar's clear button. */
class CleanSearchAction
