package com.garrivex;

import android.app.Activity;
import android.content.Intent;

import com.garrivex.sdk.model.Client;
import com.garrivex.sdk.model.Room;
import com.garrivex.widget.utils.Utils;

/**
 * The app's hold on the chat SDK: opening a room in the app's chat screen, the listener that shows a
 * chat member's business card, and the room the user has open ("" when none).
 */
public class IMKIT {
    private static IAccupassListener accupassListener;
    private static String currentActiveRoomID = "";

    public static void setAccupassListener(IAccupassListener listener) {
        accupassListener = listener;
    }

    public static IAccupassListener getAccupassListener() {
        return accupassListener;
    }

    public static void setCurrentActiveRoomID(String roomId) {
        currentActiveRoomID = roomId;
    }

    /** Opens the room in chatActivity with the extras it reads: roomId, title, avatarUrl, partnerId. */
    public static void showChat(Activity activity, Class<?> chatActivity, Room room, int requestCode) {
        Intent intent = new Intent(activity, chatActivity);
        intent.putExtra("roomId", room.getId());
        intent.putExtra("title", Utils.getDisplayRoomTitle(activity, room));
        Client partner = room.getPartner();
        if (partner != null) {
            intent.putExtra("avatarUrl", partner.getAvatarUrl());
            intent.putExtra("partnerId", partner.getId());
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
