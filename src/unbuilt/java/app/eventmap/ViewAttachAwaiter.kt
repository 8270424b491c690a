/*
 * Attaches a callback to the marker view that shares a pending flag and the scope. It then
 * registers an attach-state listener chosen by whether the view is already in a window. Finally it
 * suspends until the scope is closed.
 */
package app.eventmap

import channels.CompletableMapView
import channels.ValueOwner
import channels.ViewAwaiter
import com.search.search.ViewAttachListener
import kotlin.jvm.internal.Ref
import mapsource.ClusterAction

class ViewAttachAwaiter(
    private val view: MarkerContentView
) {
    suspend fun run(scope: CompletableMapView) {
        // Shared with the attach callback, which can read and change it after this method
        // registers it.
        val pending = Ref.BooleanRef()
        view.attachCallback = com.syletro.common.TwoValueClickAction(19, pending, scope)
        if (view.isAttachedToWindow) {
            if (!view.isAttachedToWindow) {
                (scope as ValueOwner).close(null)
            } else {
                view.addOnAttachStateChangeListener(ViewAttachListener(view, scope, 2))
            }
        } else {
            // Not attached yet: wait for the view to be attached first
            view.addOnAttachStateChangeListener(ViewAttachWaiter(view, view, scope))
        }
        // Suspends here until the scope closes, either by the early close above or later from a
        // listener.
        ViewAwaiter.awaitClosed(scope, ClusterAction(1))
    }
}
