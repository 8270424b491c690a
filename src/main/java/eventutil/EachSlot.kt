package eventutil

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** One block of a channel page: [setLoading] tells its collectors that the block with this id is being shown. */
class EachSlot {
    private val events = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val eventFlow: SharedFlow<String> get() = events

    fun setLoading(id: String) {
        events.tryEmit(id)
    }
}
