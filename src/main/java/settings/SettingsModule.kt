package settings

import app.analytics.AccountSettings
import app.analytics.AnalyticsTracker
import app.analytics.CurrencyFormatter
import app.analytics.RemoteConfigs
import app.event.filter.LocaleContextWrapper
import com.syletro.android.accupass.page.member.setting.SettingActivityVM
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin definitions that App starts: the app-wide settings, locale, analytics and formatting, and the settings screen (app/di5 ModuleDefinitions kind 13). */
object SettingsModule {
    @JvmField
    val module: Module = module {
        single { AccountSettings() }
        single { LocaleContextWrapper(get()) }
        single { AnalyticsTracker(get()) }
        single { CurrencyFormatter() }
        factory { RemoteConfigs() }
        factory { SettingActivityVM(androidApplication(), get()) }
    }
}
