package com.syletro.eventhistory

/**
 * What a row of the browsing history asks the screen to do.
 */
sealed class EventHistoryAction {
    data class OpenEvent(val id: String) : EventHistoryAction()
}
