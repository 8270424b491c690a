/*
 * Acts as LiveData that delivers each set value at most once. setValue raises a pending flag, and
 * the wrapped observer forwards a value only after clearing that flag with compareAndSet, so the
 * first observer to receive it consumes it. An observer that re-subscribes after a configuration
 * change gets no stale replay.
 */
package com.syletro.common

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T>: MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        // Several observers share one flag, so only whichever runs first sees each value.
        if (hasActiveObservers()) {
            Log.w(
                "SingleLiveEvent",
                "Multiple observers registered but only one will be notified of changes."
            )
        }

        // Observe the internal MutableLiveData
        super.observe(owner, Observer<T> { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        // The flag must be set before dispatch so the wrapper lets this value through.
        pending.set(true)
        super.setValue(t)
    }

}
