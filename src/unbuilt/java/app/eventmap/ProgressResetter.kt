/*
 * After a pause, sends Unit to the channel and then clears the shared flag. The flag becomes false
 * only after the send.
 */
package app.eventmap

import channels.CompletableMapView
import channels.ValueOwner
import kotlin.jvm.internal.Ref
import timing.Pauser

class ProgressResetter(
    private val channel: CompletableMapView,
    private val flag: Ref.BooleanRef
) {
    suspend fun run() {
        Pauser.pause()
        (channel as ValueOwner).offer(Unit)
        flag.element = false
    }
}
