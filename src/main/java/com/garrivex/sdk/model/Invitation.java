/*
 * Holds an invitation's room, its creation time and the two clients involved. It has no setters,
 * so its fields are filled only by parsing JSON.
 */
package com.garrivex.sdk.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 An invitation, received from or sent to other client.
 */
public class Invitation {
    private Room room;
    private Long createdTimeMS;
    private Client invitee;
    private Client inviter;

    public Room getRoom() {
        return room;
    }

    /**
     * @return created time in ms
     */
    public Long getCreatedTimeMS() {
        return createdTimeMS;
    }

    public Client getInviter() {
        return inviter;
    }

    public Client getInvitee() {
        return invitee;
    }


    /**
     * Builds a fresh default Gson on each call, so the JSON keys must match the field names room,
     * createdTimeMS, invitee and inviter exactly. Malformed input is logged and yields null
     * instead of an exception.
     */
    public static Invitation fromJSON(String json) {

        final GsonBuilder builderForApi = new GsonBuilder();
        final Gson gsonForApi = builderForApi.create();

        Invitation invitation = null;
        try {
            invitation = gsonForApi.fromJson(json, Invitation.class);
        } catch (Exception e) {
            Log.e("Invitation", "fromJSON " + e.getMessage());
        }
        return invitation;
    }
}
