/*
 * Runnable that posts one notification, styled with a downloaded picture when it can get one and
 * otherwise with the message as big text.
 */
package com.syletro.android.accupass.receiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import com.syletro.strings.R.string
import java.net.URL

/** Posts a push notification with its picture (data["img_url"]), loaded on the thread this runs on. */
class NotificationImagePoster(
    private val context: Context,
    private val data: Map<String, String>,
    private val messageBody: String?,
    private val builder: NotificationCompat.Builder,
    private val channelId: String,
    private val notificationId: Int
) : Runnable {
    override fun run() {
        // A picture that cannot be loaded leaves the text style.
        val picture = runCatching { URL(data["img_url"]).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
        // Null covers a missing or malformed img_url, a failed download, a stream that does not
        // decode, and the network exception thrown when this runs on the main thread.
        if (picture != null) {
            builder.setLargeIcon(picture).setStyle(NotificationCompat.BigPictureStyle().bigPicture(picture).setSummaryText(messageBody))
        } else {
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
        }
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O; creating an existing id again adds no second
            // channel.
            manager.createNotificationChannel(NotificationChannel(channelId, context.getString(string.app_name), NotificationManager.IMPORTANCE_HIGH))
        }
        // Reusing notificationId replaces an earlier notification with that id.
        manager.notify(notificationId, builder.build())
    }
}
