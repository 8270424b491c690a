/*
 * Holds one room id and gives the other send handlers their shared steps: createMessage stamps a
 * new message with that room, presend hands it to IMKit and returns the message callers must keep
 * using, and send passes the result on.
 */
package com.garrivex.widget.sendhandler;

import android.util.Log;

import com.garrivex.sdk.IMKit;
import com.garrivex.sdk.model.Message;

import io.realm.RealmObject;

public class SendMessageHandler {
    public SendMessageHandler(String roomId) {
        mRoomId = roomId;
    }

    private static final String TAG = "SendMessageHandler";

    private String mRoomId;

    public Message createMessage() {
        Message message = new Message();
        message.setRoom(mRoomId);
        return message;
    }

    public String getRoomId() {
        return mRoomId;
    }

    public Message presend(Message message) {
        return IMKit.instance().presendMessage(message);
    }

    public void send(Message message) {
        Log.d(TAG, "RealmObject.isValid(message)=" + RealmObject.isValid(message));
        // A valid managed Realm object is detached with copyFromRealm first, so IMKit receives an
        // unmanaged copy.
        if (RealmObject.isValid(message) && RealmObject.isManaged(message)) {
            IMKit.instance().sendMessage(RealmObject.getRealm(message).copyFromRealm(message));
        } else {
            IMKit.instance().sendMessage(message);
        }
    }

}
