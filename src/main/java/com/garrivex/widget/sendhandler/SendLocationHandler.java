/*
 * Builds a location message from a platform Location and a display name, presends it and sends it
 * for the handler's room; a null location is logged and dropped.
 */
package com.garrivex.widget.sendhandler;

import android.location.Location;
import android.util.Log;

import com.garrivex.sdk.IMKit;
import com.garrivex.sdk.model.Message;

public class SendLocationHandler extends SendMessageHandler {
    public SendLocationHandler(String roomId) {
        super(roomId);
    }

    private static final String TAG = "SendLocationHandler";

    public void send(Location loc, String locationName) {
        IMKit.logD(TAG, "send: " + loc);
        if (loc == null) {
            Log.e(TAG, "null location");
            return;
        }

        Message msg = createMessage();
        msg.setType("location");
        msg.setLatitude(loc.getLatitude());
        msg.setLongitude(loc.getLongitude());
        // The name travels as the message text.
        msg.setMessage(locationName);
        send(presend(msg));
    }

}
