package com.garrivex.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * An SDP offer or answer sent to (or received from) the peer client "to".
 */
public class RTCSessionDescription {
    @SerializedName("type")
    private String type;
    @SerializedName("sdp")
    private String sdp;
    @SerializedName("to")
    private String to;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSdp() {
        return sdp;
    }

    public void setSdp(String sdp) {
        this.sdp = sdp;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
