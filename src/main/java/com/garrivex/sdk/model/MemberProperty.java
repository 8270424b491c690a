/*
 * Records one client's membership in a room: its role, unread badge, last-read message id, and the
 * client and room ids. It is a Realm object that Gson fills from JSON. getLastReadTimestamp turns
 * the last-read id into milliseconds. toString copies the fields into a fresh unmanaged instance
 * before handing it to Gson.
 */
package com.garrivex.sdk.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

@RealmClass
public class MemberProperty extends RealmObject {
    /**
     Role definition.
     */
    @SerializedName("role")
    private String role;

    /**
     Badge
     */
    @SerializedName("badge")
    private Integer badge;

    /**
     Id of the last read message; its first 8 hex digits hold a time in seconds.
     */
    @SerializedName("lastRead")
    private String lastRead;

    @SerializedName("client")
    private String client;

    /**
     * Without a SerializedName, Gson reads and writes this field under the key "room".
     */
    private String room; //Room ID

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Returns a primitive and reports 0 when unset; hasBadge tells a stored zero apart from no
     * value.
     */
    public int getBadge() {
        return badge == null ? 0 : badge;
    }

    public boolean hasBadge() {
        return badge != null;
    }

    /**
     * Takes a primitive, so once set, the badge cannot be cleared back to null through this
     * setter.
     */
    public void setBadge(int badge) {
        this.badge = badge;
    }

    public String getLastRead() {
        return lastRead;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    /**
     * Reads the first eight characters of lastRead as hex seconds and scales them to milliseconds;
     * for example, "00000010" gives 16 s, which becomes 16000 ms. Returns 0 when lastRead is
     * empty, shorter than eight characters, or not hex in that prefix, because the parse failure
     * is caught.
     */
    public long getLastReadTimestamp() {
        long timestamp = 0;
        if (!TextUtils.isEmpty(lastRead) && lastRead.length() >= 8) {
            try {
                timestamp = Long.parseLong(lastRead.substring(0, 8), 16) * 1000L;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return timestamp;
    }

    public static MemberProperty fromJSON(String json) {

        // A plain Gson maps fields without a SerializedName, such as room, by their field names.
        // Bad JSON prints a stack trace and yields null.
        final Gson gson = new Gson();
        MemberProperty memberProperty = null;
        try {
            memberProperty = gson.fromJson(json, MemberProperty.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return memberProperty;
    }

    @Override
    public String toString() {
        final Gson gson = new Gson();
        // The fields are copied into a new unmanaged instance because a managed Realm object
        // serves its values through accessors rather than these fields, and Gson reads the fields
        // directly.
        final MemberProperty copy = new MemberProperty();
        copy.role = role;
        copy.badge = badge;
        copy.lastRead = lastRead;
        copy.client = client;
        copy.room = room;
        return gson.toJson(copy);
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }


}
