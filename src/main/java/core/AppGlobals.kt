package core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Process-wide launch state. */
object AppGlobals {
    /** Cleared once the launch screen has started. */
    @JvmField
    var launchFlag = true

    /** Runs block for each value the owner sees while it is at least started. */
    @JvmStatic
    fun <T> observeEvent(data: LiveData<T>, owner: LifecycleOwner, block: (T) -> Unit) {
        data.observe(owner) { block(it) }
    }
}
