/*
 * Implements one FlowCollector whose emit behaviour depends on kind, casting target and value to
 * the types each kind needs, so a wrong pairing throws ClassCastException. Kind 0 sends play
 * status to the hub only when connected, kind 1 stores the value in target.c, kind 2 passes it to
 * target.g.p, and any other kind keeps the value and aborts. The suppression allows use of the
 * internal AbortFlowException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.syletro.online

import com.google.firebase.sessions.j0_2
import com.google.firebase.sessions.t_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

class StatusFlowCollector(
    private val target: Any,
    private val kind: Int
     ) : FlowCollector<Any?> {
          override suspend fun emit(value: Any?) {
              when (kind) {
                  0 -> {
                      value as PlayStateForSignalR
                      target as BasePlayerActivityVM
                      if (!target.isConnected()) return
                      target.hubConnection?.send("SaveUserEventLivePlayStatus", value.value)
                  }
                  1 ->{
                      value as t_2
                      target as j0_2
                      target.c.set(value)
                  }
                  2 ->{
                      // Null elements are sent through the channel as the flow's null marker
                      (target as ff.u_2).g.p(value ?: kotlinx.coroutines.flow.internal.b.b)
                  }
                  else ->{
                      // Stores the element and aborts the collection
                      @Suppress("UNCHECKED_CAST")
                      (target as Ref.ObjectRef<Any?>).element = value
                      // Throwing stops collection after this one element; passing this as the
                      // owner lets the catching code tell its own abort apart from another
                      // collector's.
                      throw AbortFlowException(this)
                  }
              }
          }
      }
