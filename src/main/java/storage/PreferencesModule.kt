package storage

import app.datetime.AppPreferences
import app.session2.SessionHeaders
import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin definitions of the stored settings and the session that App starts. */
object PreferencesModule {
    @JvmField
    val module: Module = module {
        single { AppPreferences(get()) }
        single { SessionHeaders(get(), get()) }
    }
}
