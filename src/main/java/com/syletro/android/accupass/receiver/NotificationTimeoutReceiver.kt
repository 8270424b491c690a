/*
 * Dismisses a posted notification when a broadcast with the TIMEOUT action arrives, using its
 * "notification_id" extra. A null intent, another action, a null context, or a missing (-1) or
 * negative id does nothing.
 */
package com.syletro.android.accupass.receiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NotificationTimeoutReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || intent.action != "com.syletro.android.accupass.TIMEOUT") {
            return
        }
        context?.also {
            val notificationId = intent.getIntExtra("notification_id", -1)
            if (notificationId >= 0) {
                val notificationManager = it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(notificationId)
            }
        }
    }
}
