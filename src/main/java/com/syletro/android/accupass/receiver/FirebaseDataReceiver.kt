/*
 * Handles a push broadcast in three steps. An actionType of 601 or 604 schedules a ticket reload
 * in WorkManager. A push_receive analytics event is logged on every broadcast, with the push log
 * id when present and a placeholder otherwise. The log id is then handed to the injected UTM cache
 * store on an IO coroutine.
 */
package com.syletro.android.accupass.receiver

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.legacy.content.WakefulBroadcastReceiver
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import app.remote2.UtmCacheStore

import com.syletro.core.worker.LoadTicketWork
import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.Objects
import java.util.concurrent.TimeUnit

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FirebaseDataReceiver : WakefulBroadcastReceiver(), KoinComponent {

    /**
     * Resolved lazily through Koin, so the store is first looked up inside the coroutine.
     */
    private val viewModel by inject<UtmCacheStore>()

    override fun onReceive(context: Context, intent: Intent) {
        val data = intent.extras

        if (data != null) {
            // Keys in a Bundle are unique, so at most one reload is enqueued per broadcast.
            data.keySet().forEach { key ->
                val value = data[key]
                Objects.toString(value)
                if (key == "actionType" && (value == "601" || value == "604")) {
                    val app = context.applicationContext
                    // The reload waits until the device has a connection and the battery is not
                    // low.
                    val constraints = Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresBatteryNotLow(true)
                        .build()
                    // Creating Work Request
                    val loadTicketWorkRequest = OneTimeWorkRequestBuilder<LoadTicketWork>()
                        .setConstraints(constraints)
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
                        .build()
                    // REPLACE drops any pending or running reload with the same name, so only the
                    // newest request runs. Linear backoff retries after 10, 20, then 30 seconds.
                    WorkManager.getInstance(app).enqueueUniqueWork("LOAD_TICKET_WORKER_ID", ExistingWorkPolicy.REPLACE, loadTicketWorkRequest)

                }
            }
        }
        val bundle = Bundle()
        // Both branches log the same event name. Only the parameter differs: push_log_id carries
        // the id, and push_receive carries a fixed text when there is none.
        if (data != null && data.getString("pushLogId") != null) {
            bundle.putString("push_log_id", data.getString("pushLogId"))
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            firebaseAnalytics.logEvent("push_receive",bundle)
        } else {
            bundle.putString("push_receive", "no push Log Id")
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            firebaseAnalytics.logEvent("push_receive",bundle)
        }
        // The coroutine runs in its own scope, so onReceive returns before the store is updated.
        CoroutineScope(Dispatchers.IO).launch(block = {
            if (data != null && data.getString("pushLogId") != null) {
                intent.putExtra("pushLogId",data.getString("pushLogId"))
                viewModel.pushLogId(data.getString("pushLogId",""))

            }
        })
    }
}
