/*
 * Runs the ticket-list home-screen widget. On update or options change, each widget's RemoteViews
 * are rebuilt: the list is bound to TicketService, and click intents are wired for refresh, logo,
 * the empty state and list rows. Two custom broadcast actions are handled before the base receiver
 * sees them. One reloads the list now and again five seconds later. The other, sent by the refresh
 * button, enqueues a unique LoadTicketWork job. The ctx field is set at the top of onReceive and
 * onUpdate, and every other method reads it. Adding and removing the widget are logged to
 * analytics.
 */
package com.syletro.android.accupass.appwidget.ticketlist

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.syletro.android.accupass.appwidget.BaseAppWidgetProvider
import com.syletro.android.accupass.main.MainActivity
import com.syletro.common.R
import com.syletro.core.worker.LoadTicketWork
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class TicketAppWidget: BaseAppWidgetProvider() {
    /**
     * Holds the context of the latest broadcast or update. It must be set before updateWidget or
     * notifyListChanged runs, or the lateinit read throws.
     */
    private lateinit var ctx: Context
    override fun onReceive(context: Context, intent: Intent) {
        this.ctx = context
        // The two custom actions return early and never reach the base provider's dispatch. Every
        // other action, including standard widget updates, falls through to super.onReceive.
        when (intent.action) {
            "com.accupass.widget.load.db.ticket" -> {
                // The list is invalidated at once and again after a five-second delay on the main
                // thread, so the factory's onDataSetChanged runs twice and the second pass reads
                // whatever was stored in between.
                notifyListChanged()
                CoroutineScope(Dispatchers.IO).launch {
                    delay(5000)
                    withContext(Dispatchers.Main) {
                        notifyListChanged()
                    }
                }
                return
            }
            "com.accupass.widget.fetch.ticket" -> {
                analytics.logSizedClick(-1,"refresh","widget_ticket")
                val applicationContext: Context = this.ctx.applicationContext
                // Work runs only when a network is connected and the battery is not low. With
                // LINEAR backoff, retries wait 10 s, 20 s, then 30 s as attempts grow.
                val constraints =
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresBatteryNotLow(true)
                        .build()
                val request = OneTimeWorkRequest.Builder(LoadTicketWork::class.java)
                    .setConstraints(constraints)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
                    .build()
                // REPLACE cancels any queued or running job with this name, so repeated refresh
                // taps leave at most one load in flight.
                WorkManager.getInstance(applicationContext).enqueueUniqueWork(
                    "LOAD_TICKET_WORKER_ID",
                    ExistingWorkPolicy.REPLACE,
                    request
                )
                return
            }
            else -> {}
        }
        super.onReceive(context, intent)
    }

    override fun onUpdate(context: Context, manager: AppWidgetManager, appWidgetIds: IntArray) {
        this.ctx = context
        // Each id gets a full layout rebuild; super.onUpdate is not called.
        appWidgetIds.forEach{
            updateWidget(it)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        manager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, manager, appWidgetId, newOptions)
        // ctx here was set by the onReceive that dispatched this callback through super.onReceive.
        updateWidget(appWidgetId)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        analytics.logEvent("extension", Bundle().apply {
            putString("Action", "add")
            putString("Slot", "widget_ticket")
        })
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        analytics.logEvent("extension", Bundle().apply {
            putString("Action", "remove")
            putString("Slot", "widget_ticket")
        })
    }

    /**
     * Builds one widget's complete RemoteViews and pushes it with updateAppWidget. The list
     * adapter is bound to TicketService, and separate pending intents cover refresh, the logo, the
     * empty view and the row template.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private fun updateWidget(appWidgetId: Int){
        val packageName: String = ctx.packageName
        val views = RemoteViews(packageName, R.layout.widget_ticket_list)

        val intent = Intent(ctx, TicketService::class.java)
        // Add the app widget ID to the intent extras.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Encoding the intent, extras included, into its data URI makes intents for different
        // widget ids compare unequal. The system therefore binds a separate list adapter for each
        // widget instead of sharing one.
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        views.setRemoteAdapter(R.id.list, intent)
        // llEmpty is shown in place of the list whenever the factory reports zero items.
        views.setEmptyView(R.id.list, R.id.llEmpty)

        // Request code 0 with FLAG_UPDATE_CURRENT means every widget shares one refresh broadcast,
        // which sends the fetch action back to this provider.
        views.setOnClickPendingIntent(
            com.syletro.android.accupass.R.id.ivRefresh, PendingIntent.getBroadcast(
                ctx,
                0,
                Intent(
                    ctx,
                    TicketAppWidget::class.java
                ).apply {
                    this.action = "com.accupass.widget.fetch.ticket"
                },
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
        )
        views.setOnClickPendingIntent(com.syletro.android.accupass.R.id.ivLogo, buildDefaultPendingIntent(ctx, 1000))

        val viewIntent = PendingIntent.getActivity(
            ctx,
            0,
            Intent(ctx, MainActivity::class.java).apply {
                // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task, clearing any
                // activities already in that task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            },
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // The row template must be mutable from API 31 so that each row's fill-in intent
                // can merge its extras into it.
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        views.setPendingIntentTemplate(R.id.list, viewIntent)
        views.setOnClickPendingIntent(R.id.llEmpty, buildDefaultPendingIntent(ctx))

        AppWidgetManager.getInstance(ctx.applicationContext)
            .updateAppWidget(appWidgetId, views)
    }

    /**
     * Looks up every placed instance of this provider and marks their R.id.list data as changed,
     * which makes the factory reload.
     */
    private fun notifyListChanged()  {
        AppWidgetManager.getInstance(ctx.applicationContext).notifyAppWidgetViewDataChanged(
            AppWidgetManager.getInstance(ctx.applicationContext).getAppWidgetIds(
                ComponentName(
                    ctx,
                    TicketAppWidget::class.java
                )
            ), R.id.list
        )
    }
}
