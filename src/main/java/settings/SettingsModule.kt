package settings

import app.analytics.AccountSettings
import app.analytics.AnalyticsTracker
import app.analytics.CurrencyFormatter
import app.analytics.RemoteConfigs
import app.event.filter.LocaleContextWrapper
import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin definitions that App starts: the app-wide settings, locale, analytics and formatting. */
object SettingsModule {
    @JvmField
    val module: Module = module {
        single { AccountSettings() }
        single { LocaleContextWrapper(get()) }
        single { AnalyticsTracker(get()) }
        single { CurrencyFormatter() }
        factory { RemoteConfigs() }
    }
}
