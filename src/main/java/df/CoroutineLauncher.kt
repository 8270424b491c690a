package df

/** See coroutine.CoroutineLauncher. */
typealias CoroutineLauncher = coroutine.CoroutineLauncher
