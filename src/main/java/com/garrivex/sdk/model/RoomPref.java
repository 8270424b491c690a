package com.garrivex.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The current client's own settings for a room as the server sends them ("pref"); Room.parsePref
 * copies them into stored fields.
 */
public class RoomPref {
    @SerializedName("hidden")
    private boolean hidden;
    @SerializedName("muted")
    private boolean muted;
    @SerializedName("tags")
    private List<String> tags;

    public boolean isHidden() {
        return hidden;
    }

    public boolean isMuted() {
        return muted;
    }

    public List<String> getTags() {
        return tags;
    }
}
