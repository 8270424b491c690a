package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch as launchIn
import kotlinx.coroutines.withContext as switchTo

/**
 * Starts coroutines for callers written against the compiled form of `launch`: a null context
 * or start means the default, as does each bit of [mask] (1 the context, 2 the start).
 */
open class CoroutineLauncher protected constructor() {
    companion object {
        @JvmStatic
        fun launch(
            scope: CoroutineScope,
            context: CoroutineContext?,
            start: CoroutineStart?,
            block: suspend CoroutineScope.() -> Unit,
            mask: Int,
        ): Job = scope.launchIn(
            if (context == null || mask and 1 != 0) EmptyCoroutineContext else context,
            if (start == null || mask and 2 != 0) CoroutineStart.DEFAULT else start,
            block,
        )

        /** Runs [block] on [context] and returns its result. */
        suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
            switchTo(context, block)

        suspend fun <T> runOn(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
            switchTo(context, block)
    }
}
