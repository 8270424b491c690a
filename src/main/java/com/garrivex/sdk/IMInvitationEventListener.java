package com.garrivex.sdk;

import com.garrivex.sdk.model.Invitation;

/**
 * Invitation events pushed by the chat server for the current client.
 */
public interface IMInvitationEventListener {
    void onReceivedInvitation(Invitation item);

    void onCancelledInvitation();
}
