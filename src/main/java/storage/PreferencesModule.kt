package storage

import app.datetime.AppPreferences
import app.datetime.EventTracker
import app.datetime.ImageCompressor
import app.session2.SessionHeaders
import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin definitions that App starts: the preferences, the session headers and what builds on them. */
object PreferencesModule {
    @JvmField
    val module: Module = module {
        single { AppPreferences(get()) }
        single { EventTracker() }
        single { ImageCompressor(get()) }
        single { SessionHeaders(get(), get()) }
    }
}
