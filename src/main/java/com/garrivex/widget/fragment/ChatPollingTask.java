/*
 * A TimerTask, so each run starts on the scheduling Timer's thread. It immediately hops onto
 * IMKit's handler, where it reads the room's newest stored message from Realm by messageTimeMS. It
 * then asks IMKit for room messages, passing that message's id, and for the room itself. Both
 * results are only logged or ignored here.
 */
package com.garrivex.widget.fragment;

import android.util.Log;

import com.garrivex.sdk.ApiResponse;
import com.garrivex.sdk.IMKit;
import com.garrivex.sdk.IMRestCallback;
import com.garrivex.sdk.model.ListResult;
import com.garrivex.sdk.model.Message;

import io.realm.Sort;

import retrofit2.Call;

import java.util.TimerTask;

/**
 * Fetches a room and its messages newer than the latest stored one.
 */
public class ChatPollingTask extends TimerTask {
    private static final String TAG = "ChatPollingTask";
    private String roomID;

    public ChatPollingTask(String roomID){
        this.roomID = roomID;
    }

    @Override
    public void run() {
        // Posting to IMKit's handler means the Realm query and both requests run on that handler's
        // thread instead of the timer thread.
        IMKit.instance().handler().post(()->{
            Log.d(TAG, "Room Messages PollingTask run, roomID=" + roomID);
            Message message = null;
            try {
                message = IMKit.instance().realm().where(Message.class)
                        .equalTo("room", roomID)
                        .sort("messageTimeMS", Sort.DESCENDING)
                        .findFirst();
            }catch (Exception e){
                // A failed query is logged and treated like an empty room.
                Log.e(TAG, "polling task", e);
            }
            // An empty id is sent when no message is stored or the query threw.
            String lastMessageID = "";
            if(message!=null) {
                lastMessageID = message.getId();
            }

            // fetch messages
            IMKit.instance().getRoomMessages(roomID, "", lastMessageID, 10, new IMRestCallback<ListResult<Message>>() {
                @Override
                public void onResult(ListResult<Message> result) {
                    Log.d(TAG, "Room Messages PollingTask Success");
                }

                @Override
                public void onFailure(Call<ApiResponse<ListResult<Message>>> call, Throwable t) {
                    Log.e(TAG, "Room Messages PollingTask Error", t);
                }
            });

            // fetch room
            IMKit.instance().getRoom(roomID, null);
        });
    }
}
