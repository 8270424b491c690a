package com.syletro.login

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import standin.Backend

/** The backend stand-in for one test, with the app pointed at it (app.api.baseUrl). */
class StandIn {
    val backend: Backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }

    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    fun account(login: String) = backend.store().accountByLogin(login)

    companion object {
        /** Runs the main looper until [done] holds; the app's requests finish on other threads. */
        fun waitFor(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 15_000
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                check(System.currentTimeMillis() < end) { "timed out" }
                Thread.sleep(20)
            }
        }
    }
}
