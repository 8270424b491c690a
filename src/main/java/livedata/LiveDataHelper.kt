package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Observes [data] for [owner]'s lifecycle with a plain function observer. */
object LiveDataHelper {
    @JvmStatic
    fun <T> observe(data: LiveData<T>, owner: LifecycleOwner, observer: Function1<T, *>) =
        data.observe(owner) { observer.invoke(it) }
}
