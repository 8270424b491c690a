/*
 * Returns a Context configured for the language saved in shared preferences, and also sets that
 * locale as the JVM default.
 */
package com.syletro.android.accupass.service

import android.content.Context
import java.util.Locale

class LocalizeHelper {
    fun getNewContext(context: Context): Context {
        val prefs = context.getSharedPreferences("com.syletro.android.accupass", Context.MODE_PRIVATE)
        val lang = prefs?.getString(AccupassSetting.LANGUAGE.name, Locale.getDefault().language)
        // Only the exact value en_US selects English; anything else falls back to Traditional
        // Chinese, so a stored or default value of "en" still gives Traditional Chinese.
        val locale =
                when (lang) {
                    "en_US" -> Locale.ENGLISH
                    else -> Locale.TRADITIONAL_CHINESE
                }
        Locale.setDefault(locale)
        val config = context.resources.configuration
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }
}
