package com.garrivex.sdk;

/**
 * Receives errors every request may meet, such as a 401 from the chat server.
 */
public interface IMKitMonitor {
    void onError(IMError error);
}
