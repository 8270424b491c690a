/*
 * Holds a call session as Gson reads it from JSON. Only id, roomId and status have setters; the
 * other fields come only from deserialization. toString writes the object back with a default
 * Gson.
 */
package com.garrivex.sdk.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class RTCSession {

    public static final String STATUS_IN_COMMUNICATION = "in-communication";
    public static final String STATUS_CALLING = "calling";

    /**
     * The JSON keys "room" and "message" carry ids, which are stored in roomId and messageId.
     */
    @SerializedName("_id")
    private String id;
    @SerializedName("room")
    private String roomId;
    @SerializedName("message")
    private String messageId;
    @SerializedName("initiator")
    private String initiator;
    private String status;
    private Long startedAtMS;
    private Long endedAtMS;
    private Long durationMS;
    private Long createdAtMS;
    private Long updatedAtMS;

    /**
     * Maps each key to a status object. MemberStatus has no fields, so Gson reads each entry as an
     * empty object and keeps no per-member data.
     */
    private Map<String, MemberStatus> memberStatus;

    /**
     * Gson does not call this constructor. There is no no-argument constructor, so Gson allocates
     * parsed instances without running it.
     */
    public RTCSession(String roomId) {
        setRoomId(roomId);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getInitiator() {
        return initiator;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getStartedAtMS() {
        return startedAtMS;
    }

    public Long getEndedAtMS() {
        return endedAtMS;
    }

    public Long getDurationMS() {
        return durationMS;
    }

    public Long getCreatedAtMS() {
        return createdAtMS;
    }

    public Long getUpdatedAtMS() {
        return updatedAtMS;
    }

    public Map<String, MemberStatus> getMemberStatus() {
        return memberStatus;
    }

    /**
     * A default Gson omits null fields, so unset timestamps do not appear in the output.
     */
    @Override
    public String toString() {
        final Gson gson = new GsonBuilder()
                .create();

        return gson.toJson(this);
    }

    public static class MemberStatus {

    }
}
