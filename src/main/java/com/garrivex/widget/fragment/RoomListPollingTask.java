/*
 * TimerTask whose run posts a badge refresh and a room-list fetch to IMKit's handler, neither with
 * a callback, so the SDK calls run on the handler's thread rather than on the Timer's.
 */
package com.garrivex.widget.fragment;

import android.util.Log;

import com.garrivex.sdk.IMKit;

import java.util.TimerTask;

public class RoomListPollingTask extends TimerTask {

    private static final String TAG = "RoomListPollingTask";

    @Override
    public void run() {
        IMKit.instance().handler().post(() -> {
            Log.d(TAG, "Room List PollingTask run");
            // get badge from backend
            IMKit.instance().getBadge(null);
            // get rooms from backend
            IMKit.instance().getRooms(0, 10, true, null);
        });
    }
}
