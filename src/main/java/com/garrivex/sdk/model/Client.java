/*
 * Describes a client both as a record mapped from JSON by Gson and as a Realm-stored object keyed
 * by its "_id" value. Gson fills the fields through their serialized names, and plain getters and
 * setters read and write them. toString renders the object back to JSON through the shared IMKit
 * Gson instance.
 */
package com.garrivex.sdk.model;

import com.google.gson.annotations.SerializedName;
import com.garrivex.sdk.IMKit;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class Client implements RealmModel {

    /**
     * Serves as both the JSON "_id" and the Realm primary key, so each stored client must carry a
     * distinct value.
     */
    @SerializedName("_id")
    @PrimaryKey
    private String id;

    /**
     * Display name
     */
    @SerializedName("nickname")
    private String nickname;

    /**
     * Avatar URL
     */
    @SerializedName("avatarUrl")
    private String avatarUrl;

    /**
     * Last login date in ms
     */
    @SerializedName("lastLoginTimeMS")
    private String lastLoginTimeMS;

    /**
     * A Realm list of Tag objects, so it is stored along with the client; unlike the count-style
     * getters elsewhere, its getter returns null when nothing was set.
     */
    @SerializedName("mute")
    private RealmList<Tag> mute;

    @SerializedName("description")
    private String description;

    @SerializedName("publicKey")
    private String publicKey;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getLastLoginTimeMS() {
        return lastLoginTimeMS;
    }

    public void setLastLoginTimeMS(String lastLoginTimeMS) {
        this.lastLoginTimeMS = lastLoginTimeMS;
    }

    @Override
    public String toString() {
        // The shared serializer honours the SerializedName annotations, so the output keys match
        // the incoming JSON keys.
        return IMKit.gsonBuilder.toJson(this);
    }

    public RealmList<Tag> getMute() {
        return mute;
    }

    public void setMute(RealmList<Tag> mute) {
        this.mute = mute;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getPublicKey() {
        return publicKey;
    }
}
