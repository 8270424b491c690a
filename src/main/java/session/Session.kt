package session

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Session-wide state and helpers that the base screens share. */
object Session {
    /** Set when the user signed in again; resumed screens then restart from the launcher. */
    @JvmField
    var isReloggedIn = false

    @JvmStatic
    fun <T> observeLiveData(data: LiveData<T>, owner: LifecycleOwner, block: (T) -> Unit) {
        data.observe(owner) { block(it) }
    }
}
