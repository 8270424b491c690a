package com.garrivex.sdk;

import com.garrivex.sdk.model.Client;

/**
 * Room events pushed by the chat server; an empty text means the member stopped typing.
 */
public interface IMRoomEventListener {
    void onMemberTypingEvent(String roomId, Client client, String text);
}
