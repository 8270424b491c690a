/*
 * Lets a plain function object act as an androidx Observer. Every override switches on kind and
 * casts function to the type for that kind, so kind must match the wrapped function's real type or
 * the cast throws ClassCastException. Equality and hashing defer to the wrapped function.
 */
package com.syletro.android.accupass.page.channel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps one of several function types as an Observer; kind selects which one.
class ObserverAdapter(
    private val function: Function1<*, *>,
    private val kind: Int,
) : Observer<Any?>, FunctionAdapter {
    /**
     * Equal to any object that is both an Observer and a FunctionAdapter whose delegate equals the
     * wrapped function, so two adapters around the same function compare equal. Anything else is
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> if (other is Observer<*> && other is FunctionAdapter)
                (function as ChannelStateObserver) == other.getFunctionDelegate() else false

            1 -> if (other is Observer<*> && other is FunctionAdapter)
                (function as com.syletro.android.accupass.page.ticket.TicketTabBadgeUpdater) == other.getFunctionDelegate() else false

            2 -> if (other is Observer<*> && other is FunctionAdapter)
                (function as androidx.navigation.internal.g) == other.getFunctionDelegate() else false

            else -> if (other is Observer<*> && other is FunctionAdapter)
                (function as androidx.room.f) == other.getFunctionDelegate() else false
        }
    }

    /**
     * Returns the wrapped function itself. Another adapter's equals compares its own function
     * against this value.
     */
    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            0 -> function as ChannelStateObserver
            1 -> function as com.syletro.android.accupass.page.ticket.TicketTabBadgeUpdater
            2 -> function as androidx.navigation.internal.g
            else -> function as androidx.room.f
        }
    }

    /**
     * Hashes the function alone, matching equals, so equal adapters give equal hashes.
     */
    override fun hashCode(): Int {
        return when (kind) {
            0 -> (function as ChannelStateObserver).hashCode()
            1 -> (function as com.syletro.android.accupass.page.ticket.TicketTabBadgeUpdater).hashCode()
            2 -> (function as androidx.navigation.internal.g).hashCode()
            else -> (function as androidx.room.f).hashCode()
        }
    }

    /**
     * Each change is passed unchanged to the function for this kind. For kind 0, it goes to
     * ChannelStateObserver.invoke.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (function as ChannelStateObserver).invoke(value)
            1 -> (function as com.syletro.android.accupass.page.ticket.TicketTabBadgeUpdater).invoke(
                value
            )

            2 -> (function as androidx.navigation.internal.g).invoke(value)
            else -> (function as androidx.room.f).invoke(value)
        }
    }
}
