/*
 * Sends new and edited text messages for one room. When MessageUtil.containsURL finds a URL,
 * sending is handed to fetchUrlPreview, whose callback sends the message on a result or, after
 * clearing its origin URL, on an error; text without a URL is sent at once. Edits change the
 * stored message in place inside a Realm transaction before it is sent again.
 */
package com.garrivex.widget.sendhandler;

import android.text.TextUtils;
import android.util.Log;

import com.garrivex.sdk.IMKit;
import com.garrivex.sdk.MessageUtil;
import com.garrivex.sdk.model.Message;
import com.garrivex.widget.utils.UrlPreviewUtil;

import io.realm.Realm;

public class SendTextHandler extends SendMessageHandler {
    public SendTextHandler(String roomId) {
        super(roomId);
    }

    private static final String TAG = "SendTextHandler";

    public void send(String text) {
        IMKit.logD(TAG, "send: " + text);
        // A plain send is a reply with no target.
        send(text, null);
    }

    public void send(String text, Message reply) {
        IMKit.logD(TAG, "send reply");
        // Null or empty text is logged and nothing is created or presended.
        if (TextUtils.isEmpty(text)) {
            Log.e(TAG, "empty text");
            return;
        }
        Message message = createMessage();
        message.setMessage(text);
        message.setType("text");
        if (reply != null) {
            message.setReply(reply);
        }

        String urlExproted = MessageUtil.containsURL(message.getMessage());
        if (!TextUtils.isEmpty(urlExproted)) {
            // The message is presended now but sent only by the preview callback; the return keeps
            // it from also being sent below.
            fetchUrlPreview(urlExproted, presend(message));
            return;
        }

        send(presend(message));
    }

    public void sendEdited(String text, Message editingMessage) {
        IMKit.logD(TAG, "sendEdited ");
        if (TextUtils.isEmpty(text)) {
            Log.e(TAG, "empty text");
            return;
        }
        // The edit looks up the stored message by id rather than changing editingMessage, so the
        // changes land on the Realm object inside this transaction; a missing id is logged and
        // nothing is sent.
        String messageId = editingMessage.getId();
        IMKit.instance().realm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Message message = realm.where(Message.class).equalTo("id", messageId).findFirst();
                if (message == null) {
                    Log.e(TAG, "cannot find editing message with id " + messageId);
                    return;
                }
                try {
                    message.setMessage(text);
                    String urlExproted = MessageUtil.containsURL(text);
                    if (!TextUtils.isEmpty(urlExproted)) {
                        message.setOriginUrl(urlExproted);
                        fetchUrlPreview(urlExproted, message);
                        return;
                    }
                    // With no URL, any earlier origin URL is cleared before the edited message is
                    // sent.
                    message.setOriginUrl("");
                    send(message);
                } catch (Exception e) {
                    Log.e(TAG, "sendEdited", e);
                }
            }
        });
    }


    private void fetchUrlPreview(String url, Message message) {
        IMKit.logD(TAG, "fetchUrlPreview " + url);

        UrlPreviewUtil.fetchUrlPreview(url, message, new UrlPreviewUtil.Callback() {
            @Override
            public void onError(Exception e) {
                Log.e(TAG, "fetchUrlPreview onError", e);

                // A failed preview still sends the message, with its origin URL cleared; if any
                // step throws, an open transaction is cancelled so the Realm is not left
                // mid-write, and the message is not sent.
                try {
                    IMKit.instance().realm().beginTransaction();
                    message.setOriginUrl("");
                    IMKit.instance().realm().copyToRealmOrUpdate(message);
                    IMKit.instance().realm().commitTransaction();
                    send(message);
                } catch (Exception ex) {
                    try {
                        if (IMKit.instance().realm().isInTransaction()) {
                            IMKit.instance().realm().cancelTransaction();
                        }
                    } catch (Exception ex2) {
                        Log.e(TAG, "cancel transaction", ex2);
                    }
                    Log.e(TAG, "fetchUrlPreview", ex);
                }
            }

            @Override
            public void onResult(Message msg) {
                send(msg);
            }
        });
    }

}
