package com.syletro.event

/** A screen that loads its event again when an unfinished order is picked up. */
interface FinishOrderPageContinuation {
    fun loadEvent()
}
