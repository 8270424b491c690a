package com.syletro.common

import android.os.SystemClock
import com.syletro.common.compose.RememberedLongHolder

/**
 * App click actions the shrinker merged into one class, chosen by [kind].
 * 6: a single click: runs [second] (a () -> Unit) unless the last run, kept in [first]
 * (a RememberedLongHolder), is less than 500 ms ago.
 */
class TwoValueClickAction(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            6 -> {
                val last = first as RememberedLongHolder
                val now = SystemClock.elapsedRealtime()
                if (last.value != 0L && now - last.value < 500L) return
                last.value = now
                (second as () -> Unit).invoke()
            }
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
