package app.event.filter

import android.content.Context
import app.datetime.AppPreferences
import java.util.Locale

/** Gives activities a context in the language the user chose (stored as a tag like zh-TW or en-US). */
class LocaleContextWrapper(private val preferences: AppPreferences) {
    fun wrap(base: Context): Context {
        val locale = Locale.forLanguageTag(preferences.language)
        Locale.setDefault(locale)
        val config = android.content.res.Configuration(base.resources.configuration)
        config.setLocale(locale)
        return base.createConfigurationContext(config)
    }
}
