/*
 * Turns incoming FCM messages into system notifications. Only messages that carry a notification
 * payload are shown. When App.initialized is true, a short heads-up notification is posted on the
 * weak channel and removed after three seconds. Otherwise a tappable notification opens
 * MainActivity with the message's data fields, and when an image URL is present the builder is
 * passed to NotificationImagePoster on a separate thread. Weak notifications always use id 1 and
 * full ones use id 0, so each new one replaces the last of its kind.
 */
package com.syletro.android.accupass.receiver

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.syletro.android.accupass.App
import com.syletro.android.accupass.R.drawable
import com.syletro.android.accupass.main.MainActivity
import com.syletro.strings.R.string
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FirebaseMessageReciveService : FirebaseMessagingService() {

    private val TAG = "ACCUPASS_FCMSERVICE"

    /**
     * The refreshed token is neither stored nor sent anywhere.
     */
    override fun onNewToken(token: String) {
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from FCM.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "From: ${remoteMessage.from}")

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            Log.d(TAG, "Message Notification Body: ${it.body}")
            // Check if message contains a data payload.
            remoteMessage.data?.let {

            Log.d(TAG, "Message data payload: " + remoteMessage.data)

            // Without a title the body becomes the title and the text is empty; for example, body
            // "Hello" gives title "Hello" with no content text.
            if (remoteMessage.notification?.title == null) {
                // App.initialized picks the short notification over the one that opens
                // MainActivity.
                if (App.initialized) {
                    sendWeakNotification(remoteMessage.notification?.body, "")
                } else {
                    sendNotification(remoteMessage.notification?.body, "", remoteMessage.data)
                }
            } else {
                if (App.initialized) {
                    sendWeakNotification(remoteMessage.notification?.title, remoteMessage.notification?.body)
                } else {
                    sendNotification(remoteMessage.notification?.title, remoteMessage.notification?.body, remoteMessage.data)
                }
            }
            }
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private fun sendWeakNotification(title: String?, messageBody: String?) {
        // Builds a heads-up notification with no tap action, so tapping only dismisses it.
        val channelId = getString(string.weak_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // High priority gives heads-up display below Android O, where channel importance does not
        // apply.
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(drawable.ic_system_bar_notification)
            .setContentTitle(title)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        // An empty or null body leaves the notification with a title only.
        if (messageBody != null) {
            if (messageBody.isNotEmpty()) {
                notificationBuilder.setContentText(messageBody)
            }
        }

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not reset the importance the user
            // may have changed.
            val channel = NotificationChannel(channelId, getString(string.app_name), NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
            // On Android O and later the system removes the notification after 3000 ms.
            notificationBuilder.setTimeoutAfter(3000)
        } else {
            // Older versions lack setTimeoutAfter, so an alarm broadcasts to
            // NotificationTimeoutReceiver three seconds later with id 1, the same id that notify
            // uses below.
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL)

            val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(this, NotificationTimeoutReceiver::class.java).apply {
                action = "com.syletro.android.accupass.TIMEOUT"
                putExtra("notification_id", 1)
            }
            // Request code 0 and FLAG_UPDATE_CURRENT reuse one PendingIntent, so setting the alarm
            // again replaces the earlier alarm.
            val pendingIntent = PendingIntent.getBroadcast(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val triggerTime = System.currentTimeMillis() + 3000
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
        }

        // A fixed id makes each weak notification replace the previous one.
        notificationManager.notify(1, notificationBuilder.build())
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private fun sendNotification(title: String?, messageBody: String?, data: Map<String,String>) {
        // Keys missing from the data map are put as null extras.
        val intent = Intent(this, MainActivity::class.java).apply {
            putExtra("actionType", data["actionType"])
            putExtra("actionValue", data["actionValue"])
            putExtra("utmData", data["utmData"])
            // MainActivity reports the opening of the push with its log id.
            putExtra("pushLogId", data["pushLogId"])
            // CLEAR_TOP reuses an existing MainActivity instead of stacking a new one over it.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // Intent equality ignores extras, so all full notifications share this PendingIntent, and
        // FLAG_UPDATE_CURRENT gives it the newest message's extras. FLAG_ONE_SHOT lets it fire
        // only once.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val channelId = getString(string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(drawable.ic_system_bar_notification)
            .setContentTitle(title)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        if (messageBody != null) {
            if (messageBody.isNotEmpty()) {
                notificationBuilder.setContentText(messageBody)
            }
        }

        // With an image URL this method posts nothing itself; the builder, channel and id go to
        // NotificationImagePoster on a new thread, so image loading stays off the calling thread.
        if (data["img_url"] != null) {
            val glideThread = Thread(NotificationImagePoster(this, data, messageBody, notificationBuilder, channelId, notificationId))
            glideThread.start()

        } else {

            // BigTextStyle lets the expanded notification show the whole body rather than one
            // truncated line.
            notificationBuilder.setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(messageBody))


            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(channelId, getString(string.app_name), NotificationManager.IMPORTANCE_HIGH)
                notificationManager.createNotificationChannel(channel)
            }
            // The shared id 0 makes each full notification replace the previous one.
            notificationManager.notify(notificationId, notificationBuilder.build())
        }
    }
    companion object {
        /**
         * Also passed to NotificationImagePoster, so image notifications use the same id as text
         * ones.
         */
        const val notificationId = 0
    }
}
