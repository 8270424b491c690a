/*
 * Gson-mapped ICE candidate used in call signalling: setters fill one that is going to peer "to",
 * and getters read the candidate line, media stream id and m-line index of one that was received.
 */
package com.garrivex.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * An ICE candidate sent to (or received from) the peer client "to".
 */
public class RTCIceCandidate {
    /**
     * This field has a setter but no getter, so the sender of a received candidate cannot be read
     * here.
     */
    @SerializedName("to")
    private String to;
    @SerializedName("candidate")
    private String candidate;
    @SerializedName("sdpMid")
    private String sdpMid;
    @SerializedName("sdpMLineIndex")
    private int sdpMLineIndex;

    public void setTo(String to) {
        this.to = to;
    }

    public String getCandidate() {
        return candidate;
    }

    public void setCandidate(String candidate) {
        this.candidate = candidate;
    }

    public String getSdpMid() {
        return sdpMid;
    }

    public void setSdpMid(String sdpMid) {
        this.sdpMid = sdpMid;
    }

    public int getSdpMLineIndex() {
        return sdpMLineIndex;
    }

    public void setSdpMLineIndex(int sdpMLineIndex) {
        this.sdpMLineIndex = sdpMLineIndex;
    }
}
