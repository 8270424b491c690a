package app.async

/** See coroutine.CoroutineLauncher. */
typealias CoroutineLauncher = coroutine.CoroutineLauncher
