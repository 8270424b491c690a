package com.garrivex.sdk.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * One text label kept in a RealmList: a room's tag from its pref, or a muted room id in a
 * client's mute list.
 */
@RealmClass
public class Tag implements RealmModel {

    @SerializedName("value")
    private String value;

    public Tag() {
    }

    public Tag(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
