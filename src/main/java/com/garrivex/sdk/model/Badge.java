/*
 * Holds the unread-message count read from the JSON "badge" field, and reports zero when that
 * field is missing or null.
 */
package com.garrivex.sdk.model;

import com.google.gson.annotations.SerializedName;

public class Badge {

    /**
     Number of unread messages.
     */
    @SerializedName("badge")
    private Integer badge;

    public Integer getBadge() {
        return badge == null ? 0 : badge;
    }

    public void setBadge(Integer badge) {
        this.badge = badge;
    }
}
