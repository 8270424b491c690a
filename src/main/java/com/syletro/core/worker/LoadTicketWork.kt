/*
 * Background job that refreshes finished orders and their tickets, then tells the ticket-list
 * widget to reload. When the session has no web token, or on the fourth run, it pings the widget,
 * cancels all of the app's WorkManager work and reports success. Otherwise it fetches the order
 * page and retries while the fetch returns null. On a page it caches the available orders and
 * loads a ticket model for each one.
 */
package com.syletro.core.worker

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.remote2.OrderRepository
import app.session2.SessionHeaders
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ticket.TicketRepository

class LoadTicketWork (val context: Context, parameters: WorkerParameters)
    : CoroutineWorker(context, parameters) , KoinComponent{
    val ticketSettingsLazy by inject<SessionHeaders>()
    val orderRepositoryLazy by inject<OrderRepository>()
    val ticketRepositoryLazy by inject<TicketRepository>()

    /**
     * This is an explicit broadcast: the component names one receiver class in this app's own
     * package, so only that receiver gets the action.
     */
    fun sendTicketWidgetUpdate(){
        val intent = Intent()
        intent.component = ComponentName(
            context.packageName,
            "com.syletro.android.accupass.appwidget.ticketlist.TicketAppWidget")
        intent.action = "com.accupass.widget.load.db.ticket"
        context.sendBroadcast(intent)
    }
    override suspend fun doWork(): Result {
        if (ticketSettingsLazy.lacksWebToken()) {
            sendTicketWidgetUpdate()
            WorkManager.getInstance(applicationContext).cancelAllWork()
            return Result.success()
        }

        // runAttemptCount starts at 0 and rises with each retry, so this stops after three
        // retries.
        if (runAttemptCount == 3) {
            sendTicketWidgetUpdate()
            WorkManager.getInstance(applicationContext).cancelAllWork()
            return Result.success()
        }

        val result = orderRepositoryLazy.fetchFinishOrderPage("")
            ?: return Result.retry()
        result.availableOrderList
            ?.apply {
                orderRepositoryLazy.cacheFinishOrders(this)
                forEach {
                    val orderId = it.orderID
                    ticketRepositoryLazy.loadTicketModel(orderId)
                }
            }
        sendTicketWidgetUpdate()
        return Result.success()
    }
}
