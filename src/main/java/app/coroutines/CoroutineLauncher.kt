package app.coroutines

/** See coroutine.CoroutineLauncher. */
typealias CoroutineLauncher = coroutine.CoroutineLauncher
