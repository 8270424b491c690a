package app.event.filter

import kotlinx.coroutines.channels.Channel

/** The callbacks a screen registers, and the channel its keyed requests pass through (see request and collect). */
class CallbackQueue : ArrayList<Any>() {
    val requestChannel = Channel<String>()
}
