/*
 * Returned from a DisposableEffect: when the effect leaves composition or its key changes, it
 * removes the observer from the owner it was added to.
 */
package com.syletro.eventmap

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class AppForegroundDisposable(val owner: LifecycleOwner,
                              val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
