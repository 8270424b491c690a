/*
 * Adds a type-7 ChannelFragmentHandler, which logs you_may_like, as an observer of the fragment's
 * eventTracker.
 */
package com.syletro.android.accupass.page.channel

import kotlinx.coroutines.CoroutineScope

class ChannelFragmentObserver(private val fragment: ChannelFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.eventTracker.value.addObserver(ChannelFragmentHandler(fragment, 7))
    }
}
