/*
 * Sends a sticker message for the handler's room: the sticker string is stored on a new message,
 * which is presended and sent; null or empty strings are logged and dropped.
 */
package com.garrivex.widget.sendhandler;

import android.text.TextUtils;
import android.util.Log;

import com.garrivex.sdk.IMKit;
import com.garrivex.sdk.model.Message;

public class SendStickerHandler extends SendMessageHandler {
    public SendStickerHandler(String roomId) {
        super(roomId);
    }

    private static final String TAG = "SendStickerHandler";

    public void send(String sticker) {
        IMKit.logD(TAG, "send: " + sticker);
        if (TextUtils.isEmpty(sticker)) {
            Log.e(TAG, "empty sticker");
            return;
        }
        Message message = createMessage();
        message.setSticker(sticker);
        message.setType("sticker");
        send(presend(message));
    }

}
