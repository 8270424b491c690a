package df

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/** The shrunk name of `launch` (see coroutine.CoroutineLauncher). */
object g0_2 {
    @JvmStatic
    fun o(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        coroutine.CoroutineLauncher.launch(scope, context, start, block, mask)
}
