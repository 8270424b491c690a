package ext

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Whether the activity shows in picture-in-picture mode. */
val Activity.isPipMode: Boolean get() = isInPictureInPictureMode

/** Observes the live data's values with the owner's lifecycle. */
fun <T> LiveData<T>.observeValue(owner: LifecycleOwner, block: (T) -> Unit) = observe(owner) { block(it) }

/** Observes [data] with [owner]'s lifecycle; the player screen's form of [observeValue]. */
fun <T> observeLiveData(data: LiveData<T>, owner: LifecycleOwner, block: (T) -> Unit) = data.observeValue(owner, block)
