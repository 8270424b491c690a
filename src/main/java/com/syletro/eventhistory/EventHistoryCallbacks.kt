/*
 * Wraps one-argument callbacks as Kotlin function references, and the integer mode picks both the
 * receiver type and the call that invoke makes. The secondary constructor fills in the owner
 * class, name and JVM signature for that mode from the companion helpers. The primary constructor
 * takes these values directly and fixes mode at 1. Mode 0 opens EventActivity for an event id,
 * mode 1 fails a CompletableDeferred with a Throwable, and modes 2 to 7 pass a Marker to the
 * matching MarkerManager listener.
 */
package com.syletro.eventhistory

import android.content.Intent
import com.syletro.event.EventActivity
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.collections.MarkerManager
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.FunctionReferenceImpl
import page.params.EventPageParams

// One function reference class shared by several callbacks; mode selects the target.
class EventHistoryCallbacks : FunctionReferenceImpl, Function1<Any?, Any?> {
    /**
     * invoke casts both the receiver and the argument according to the mode, so a receiver or
     * argument of the wrong type throws ClassCastException.
     */
    private val mode: Int

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        // With this constructor, invoke always treats the receiver as a CompletableDeferred,
        // whatever name and signature were passed.
        mode = 1
    }

    constructor(receiver: Any?, mode: Int) : super(
        1,
        receiver,
        ownerFor(mode),
        nameFor(mode),
        signatureFor(mode),
        0
    ) {
        this.mode = mode
    }

    override operator fun invoke(it: Any?): Any? {
        when (mode) {
            0 -> {
                val eventId = it as String
                val activity = receiver as EventHistoryActivity
                val intent = Intent(activity, EventActivity::class.java)
                // The id goes into EventPageParams under the "PARAMS" extra, with
                // "EventHistoryList" as the third argument and the rest null.
                intent.putExtra(
                    "PARAMS",
                    EventPageParams(eventId, null, "EventHistoryList", null, null, null)
                )
                activity.startActivity(intent)
                return Unit
            }
            1 -> {
                (receiver as CompletableDeferred<*>).completeExceptionally(it as Throwable)
                return Unit
            }
            // Only this mode returns the listener's Boolean result; every other mode returns Unit.
            2 -> return (receiver as MarkerManager).onMarkerClick(it as Marker)
            3 -> {
                (receiver as MarkerManager).onInfoWindowClick(it as Marker)
                return Unit
            }
            4 -> {
                (receiver as MarkerManager).onInfoWindowLongClick(it as Marker)
                return Unit
            }
            5 -> {
                (receiver as MarkerManager).onMarkerDrag(it as Marker)
                return Unit
            }
            6 -> {
                (receiver as MarkerManager).onMarkerDragEnd(it as Marker)
                return Unit
            }
            else -> {
                (receiver as MarkerManager).onMarkerDragStart(it as Marker)
                return Unit
            }
        }
    }

    private companion object {
        /**
         * For modes outside 2 to 7, the helpers fall back to EventHistoryActivity and
         * gotoEventPage.
         */
        fun ownerFor(mode: Int): Class<*> = when (mode) {
            2, 3, 4, 5, 6, 7 -> MarkerManager::class.java
            else -> EventHistoryActivity::class.java
        }

        fun nameFor(mode: Int): String = when (mode) {
            2 -> "onMarkerClick"
            3 -> "onInfoWindowClick"
            4 -> "onInfoWindowLongClick"
            5 -> "onMarkerDrag"
            6 -> "onMarkerDragEnd"
            7 -> "onMarkerDragStart"
            else -> "gotoEventPage"
        }

        fun signatureFor(mode: Int): String = when (mode) {
            2 -> "onMarkerClick(Lcom/google/android/gms/maps/model/Marker;)Z"
            3 -> "onInfoWindowClick(Lcom/google/android/gms/maps/model/Marker;)V"
            4 -> "onInfoWindowLongClick(Lcom/google/android/gms/maps/model/Marker;)V"
            5 -> "onMarkerDrag(Lcom/google/android/gms/maps/model/Marker;)V"
            6 -> "onMarkerDragEnd(Lcom/google/android/gms/maps/model/Marker;)V"
            7 -> "onMarkerDragStart(Lcom/google/android/gms/maps/model/Marker;)V"
            else -> "gotoEventPage(Ljava/lang/String;)V"
        }
    }
}
