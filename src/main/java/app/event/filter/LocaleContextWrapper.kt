package app.event.filter

import android.content.Context
import app.datetime.AppPreferences
import java.util.Locale

/** Gives a screen's context the language chosen in the app's settings ("en-US" or "zh-TW"). */
class LocaleContextWrapper(private val appPreferences: AppPreferences) {
    fun wrap(context: Context): Context {
        val locale = if (appPreferences.language == "en-US") Locale.ENGLISH else Locale.TRADITIONAL_CHINESE
        Locale.setDefault(locale)
        val config = context.resources.configuration
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }
}
