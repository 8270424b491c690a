/*
 * Receives Firebase Cloud Messaging pushes and turns each into one system notification.
 * onMessageReceived passes the app's launch intent, the message's notification part and its data
 * map to sendNotification. sendNotification parses the JSON in the payload entry for sender, room
 * and target client, maps loc-key to display text, and posts on the channel_id channel. Icons come
 * from static fields that the host app can set before pushes arrive, and onNewToken passes each
 * refreshed token to IMKit.subscribe.
 */
package com.garrivex.sdk.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.garrivex.sdk.IMKit;
import com.garrivex.sdk.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IMFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "IMFirebaseMsgService";

    /**
     * Static, so shared by every service instance; both default to the SDK's imkit drawable until
     * the setters below are called.
     */
    public static int smallIconResId = R.drawable.imkit;
    public static int largeIconResId = R.drawable.imkit;
    public static void setSmallIconResId(int smallIconResId) {
        IMFirebaseMessagingService.smallIconResId = smallIconResId;
    }

    public static void setLargeIconResId(int largeIconResId) {
        IMFirebaseMessagingService.largeIconResId = largeIconResId;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Any exception thrown while parsing or building the notification is logged here and the
        // push is dropped.
        try {
            super.onMessageReceived(remoteMessage);
            IMKit.logD(TAG, "onMessageReceived " + remoteMessage);
            //notification
            RemoteMessage.Notification notification = remoteMessage.getNotification();

            //payload
            Map<String, String> data = remoteMessage.getData();

            // getLaunchIntentForPackage returns null when the app has no launcher activity;
            // sendNotification then posts without a tap action.
            sendNotification(this,getPackageManager().getLaunchIntentForPackage(getPackageName()), notification, data);
        }catch (Exception e){
            Log.e(TAG, TAG, e);
        }
    }

    @Override
    public void  onNewToken(String s) {
        IMKit.instance().subscribe(s, null);
    }

    public void sendNotification(Context context, Intent intent, RemoteMessage.Notification notification, Map<String, String> data) {
        // These empty defaults stay for any field the JSON parsing below does not reach, since the
        // catch only logs.
        String roomId = "", senderName = "", messageBody = "", toClient="";
        try{
            // Fields are read in the order sender, body, toClient, room, and a JSONException stops
            // at the failing one; for example, a payload without sender leaves senderName,
            // messageBody, toClient and roomId all empty.
            JSONObject payloadJson = new JSONObject(data.get("payload"));
            senderName = payloadJson.getJSONObject("sender").getString("nickname");
            messageBody = data.containsKey("body") ? data.get("body") : "";

            Object to = payloadJson.has("toClient") ? payloadJson.getString("toClient") : "";
            if(to instanceof String) {
                toClient = (String) to;
            } else {
                toClient = "";
            }

            roomId = payloadJson.getString("room");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String lockey = data.get("loc-key");

        String type = "";
        // loc-key selects the text: a text push shows the body itself, media and room events show
        // localised strings, and the three member events format the body into their string; an
        // unknown key leaves type empty.
        switch (lockey){
            case "im_loc_text":
                type = messageBody;
                break;
            case "im_loc_sticker":
                type = context.getString(R.string.im_loc_sticker);
                break;
            case "im_loc_image":
                type = context.getString(R.string.im_loc_image);
                break;
            case "im_loc_video":
                type = context.getString(R.string.im_loc_video);
                break;
            case "im_loc_audio":
                type = context.getString(R.string.im_loc_audio);
                break;
            case "im_loc_location":
                type = context.getString(R.string.im_loc_location);
                break;
            case "im_loc_file":
                type = context.getString(R.string.im_loc_file);
                break;
            case "im_loc_joinRoom":
                type = context.getString(R.string.im_loc_joinRoom);
                break;
            case "im_loc_leaveRoom":
                type = context.getString(R.string.im_loc_leaveRoom);
                break;
            case "im_loc_deleteMember":
                type = context.getString(R.string.im_loc_deleteMember, messageBody);
                break;
            case "im_loc_addMember":
                type = context.getString(R.string.im_loc_addMember, messageBody);
                break;
            case "im_loc_addMembers":
                type = context.getString(R.string.im_loc_addMembers, messageBody);
                break;
            default:
                type = "";
        }

        // An unknown loc-key, or an im_loc_text push with an empty body, ends here with no
        // notification.
        if(type.isEmpty()) return ;

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, "channel_id")
                .setContentTitle(senderName)
                .setContentText(type)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentInfo(senderName)
                .setDefaults(NotificationCompat.DEFAULT_SOUND|NotificationCompat.DEFAULT_VIBRATE);

        if(intent != null){
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("roomId", roomId);
            intent.putExtra("clientId", toClient);
            // With request code 0 and FLAG_UPDATE_CURRENT, every notification shares one
            // PendingIntent whose roomId and clientId extras are overwritten by the latest push.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0 /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pendingIntent);
        }

        mBuilder.setSmallIcon(smallIconResId);

        try {
            // Any exception here is logged and the notification still posts with only the small
            // icon.
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), largeIconResId));
        } catch (Exception e) {
            Log.e(TAG, "decode large icon");
        }
        // add notification image
        try {
            // The picture is downloaded on the calling thread; an IOException skips the
            // big-picture style but the notification still posts, with summary text from the
            // push's notification part when present.
            String pictureUrl = data.get("picture_url");
            if(pictureUrl != null && !"".equals(pictureUrl)){
                URL urlPic = new URL(pictureUrl);
                Bitmap bmp;
                try (InputStream in = urlPic.openConnection().getInputStream()) {
                    bmp = BitmapFactory.decodeStream(in);
                }

                NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle().bigPicture(bmp)
                        .setSummaryText(notification != null ? notification.getBody() : null);
                mBuilder.setStyle(s);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O; re-creating an existing channel ID updates only its
        // name and description, so the sound, vibration and light settings here take effect only
        // when the channel is first created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel notificationChannel = new NotificationChannel("channel_id", "channel_name", importance);
            notificationChannel.setDescription("channel description");
            notificationChannel.setShowBadge(true);
            notificationChannel.canShowBadge();
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT)
                    .build();
            notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The fixed ID 0 means each push replaces the currently shown notification instead of
        // stacking.
        notificationManager.notify(0 /* ID of notification */, mBuilder.build());
    }
}
