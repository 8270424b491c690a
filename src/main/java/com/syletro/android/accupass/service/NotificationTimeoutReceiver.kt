/*
 * Cancels a posted notification when a broadcast with the timeout action arrives, reading the
 * target ID from the notification_id extra.
 */
package com.syletro.android.accupass.service

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

const val ACTION_TIMEOUT = "com.syletro.android.accupass.TIMEOUT"

class NotificationTimeoutReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == ACTION_TIMEOUT && context != null) {
            val notificationId = intent.getIntExtra("notification_id", -1)
            // A missing extra yields -1, so negative IDs are ignored rather than passed to cancel.
            if (notificationId >= 0) {
                val notificationManager = context.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
                notificationManager.cancel(notificationId)
            }
        }
    }
}
