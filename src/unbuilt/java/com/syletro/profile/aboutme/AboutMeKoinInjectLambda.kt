/*
 * Looks up an AppPreferences instance from the Koin scope tied to the given component each time it
 * is invoked, passing along the optional qualifier and parameters.
 */
package com.syletro.profile.aboutme

import android.content.ComponentCallbacks
import injection.KoinScopes
import app.datetime.AppPreferences
import qualifier.KoinQualifier

internal class AboutMeKoinInjectLambda(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: KoinQualifier?,
    private val parameters: (() -> Any?)?
) : () -> AppPreferences {
    override fun invoke(): AppPreferences {
        val koin = KoinScopes.scopeOf(componentCallbacks)
        return koin.b(parameters, AppPreferences::class, qualifier)
    }

}
