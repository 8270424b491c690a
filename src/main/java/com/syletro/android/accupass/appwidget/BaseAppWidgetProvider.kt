/*
 * Base class for app widget providers: it resolves dependencies from a widget-specific Koin
 * context and builds PendingIntents that open MainActivity, optionally carrying a serializable
 * widget model in the extras.
 */
package com.syletro.android.accupass.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.analytics.AnalyticsTracker
import com.syletro.android.accupass.main.MainActivity
import di.WidgetKoinContext
import kotlin.LazyThreadSafetyMode
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

open class BaseAppWidgetProvider : AppWidgetProvider(), KoinComponent {
    /**
     * Overriding getKoin makes every get() in subclasses resolve from WidgetKoinContext instead of
     * the global Koin instance.
     */
    override fun getKoin(): Koin = WidgetKoinContext.getKoin()
    /**
     * The tracker is resolved on first use, and concurrent first calls share one instance.
     */
    val analytics by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<AnalyticsTracker>() }

    companion object {
        /**
         * appWidgetId is the request code, so each widget gets its own PendingIntent;
         * FLAG_UPDATE_CURRENT swaps in new extras for an existing one.
         */
        fun buildActivityPendingIntent(context: Context, appWidgetId: Int, model: BaseWidgetModel?): PendingIntent {
            return Intent(context, MainActivity::class.java)
                .apply {
                    // MainActivity starts in a fresh task instead of on top of any existing back
                    // stack.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    model?.let {
                        // The activity must read the model back under this same key.
                        val bundle = Bundle().apply { putSerializable("BaseWidgetModel", it) }
                        putExtras(bundle)
                    }
                }
                .let { PendingIntent.getActivity(
                    context,
                    appWidgetId,
                    it,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                ) }
        }
        
        /**
         * Callers that omit the id all use request code 0, so they overwrite one another's extras.
         */
        fun buildDefaultPendingIntent(context: Context, appWidgetId: Int = 0): PendingIntent =
            buildActivityPendingIntent(context, appWidgetId, null)
    }
}
