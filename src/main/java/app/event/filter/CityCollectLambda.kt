package app.event.filter

import kotlinx.coroutines.channels.consumeEach

// Handles a single value, then cancels the channel
suspend fun CallbackQueue.collect(block: (String) -> Unit) =
    this.requestChannel.consumeEach { value ->
        block.invoke(value)
        // Cancelling ends consumeEach, so one collect serves only one request on this channel.
        this.requestChannel.cancel()
    }
