/*
 * Holds one chat room, both as a Realm-persisted record and as the target of Gson parsing of
 * server JSON. fromJSON is the entry point for server data: Gson fills the annotated fields and
 * the unpersisted pref object, then parsePref copies the hidden, muted and tag values from pref
 * into persisted fields, and the last message's extra data is parsed. Two setters share timestamp:
 * setLastMessage moves it to the message time, while setCreatedTimeMS fills it only while it is
 * still unset or zero.
 */
package com.garrivex.sdk.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import org.json.JSONArray;
import org.json.JSONObject;

@RealmClass
public class Room implements RealmModel {

    private static final String TAG = "Room";
    public static final String ROOM_TYPE_DIRECT = "direct";
    public static final String ROOM_TYPE_GROUP = "group";
    /**
     * Values stored in localStatus; fromJSON marks every room it parses without error as
     * LOCAL_STATUS_AVAILABLE.
     */
    public static final int LOCAL_STATUS_UNAVAILABLE = -1;
    public static final int LOCAL_STATUS_AVAILABLE = 0;
    public static final int LOCAL_STATUS_QUITTED = 1;

    @SerializedName("_id")
    @PrimaryKey
    private String id;
    @SerializedName("roomType")
    private String roomType="";
    @SerializedName("name")
    private String name;
    @SerializedName("user")
    @Index
    private String user;
    @SerializedName("createdTimeMS")
    private Long createdTimeMS;
    @SerializedName("members")
    private RealmList<Client> members;
    @SerializedName("memberProperties")
    private RealmList<MemberProperty> memberProperties;
    @SerializedName("timestamp")
    private Long timestamp;
    @SerializedName("localStatus")
    private Integer localStatus;
    @SerializedName("lastMessage")
    private Message lastMessage;
    @SerializedName("unread")
    private Integer unread;
    @SerializedName("encrypted")
    private boolean encrypted = false;
    @SerializedName("description")
    private String description;
    @SerializedName("cover")
    private String cover;
    /**
     * Has no SerializedName, so Gson matches it by its field name; getPriority reports null as 0.
     */
    private Integer priority;
    @SerializedName("muted")
    private boolean muted;
    /**
     * Rebuilt by parsePref whenever pref is present, which replaces anything Gson read into it;
     * tagsStr holds the same tags joined with commas.
     */
    private RealmList<Tag> tags;
    private String tagsStr;
    private boolean hidden = false;
    private boolean sticky = false;
    @SerializedName("partner")
    private Client partner;
    @Ignore
    private transient Folder folder;
    @Ignore
    private transient boolean pendingInvitation;
    /**
     * Ignored by Realm but not transient, so Gson still reads it from a "pref" key; it only feeds
     * parsePref and is not stored.
     */
    @Ignore
    private RoomPref pref;
    private String localDisplayName;

    public Room() {
        roomType = "";
        encrypted = false;
        hidden = false;
        sticky = false;
    }

    /**
     * Registers adapters so values typed as JSONObject or JSONArray can be parsed. Any exception
     * is logged and swallowed, including the NullPointerException that occurs when Gson returns
     * null for empty input. The result is then null, or a partly post-processed room if the
     * failure came after parsing.
     */
    public static Room fromJSON(String json) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(JSONObject.class, JSONObjectAdapter.sInstance)
                .registerTypeAdapter(JSONArray.class, JSONArrayAdapter.sInstance)
                .create();
        Room room = null;
        try {
            room = gson.fromJson(json, Room.class);
            room.setLocalStatus(LOCAL_STATUS_AVAILABLE);
            room.parsePref();
            if (room.getLastMessage() != null) {
                room.getLastMessage().parseExtra();
            }
        } catch (Exception e) {
            Log.e(TAG, "fromJSON", e);
        }
        return room;
    }

    /**
     * Does nothing without pref. hidden is always overwritten from pref, but muted is only ever
     * switched on here, so a room that is already muted stays muted even when pref says otherwise.
     * tags becomes a fresh list, while tagsStr is rebuilt only when pref has tags: for example,
     * ["work","fam"] gives "work,fam," with a trailing comma, and an empty tag list leaves tagsStr
     * as it was.
     */
    public void parsePref() {
        if (pref == null) {
            return;
        }
        setHidden(pref.isHidden());
        if (pref.isMuted()) {
            setMuted(pref.isMuted());
        }
        tags = new RealmList<>();
        if (pref.getTags() != null && pref.getTags().size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String tag : pref.getTags()) {
                getTags().add(new Tag(tag));
                stringBuilder.append(tag).append(",");
            }
            tagsStr = stringBuilder.toString();
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RealmList<Client> getMembers() {
        return members;
    }

    public void setMembers(RealmList<Client> members) {
        this.members = members;
    }

    public RealmList<MemberProperty> getMemberProperties() {
        return memberProperties;
    }

    public void setMemberProperties(RealmList<MemberProperty> memberProperties) {
        this.memberProperties = memberProperties;
    }

    public Message getLastMessage() {
        return lastMessage;
    }

    /**
     * A null message clears lastMessage but leaves timestamp unchanged.
     */
    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
        // timestamp会跟著lastMessage變化
        if (lastMessage != null) {
            setTimestamp(lastMessage.getMessageTimeMS());
        }
    }

    /**
     * Maps a missing count to 0 so callers can unbox it without a null check.
     */
    public Integer getUnread() {
        if (unread == null) {
            return 0;
        }
        return unread;
    }

    public void setUnread(Integer unread) {
        this.unread = unread;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getCreatedTimeMS() {
        return createdTimeMS;
    }

    /**
     * Fills timestamp only as a fallback: with timestamp null or 0 and createdTimeMS 1000,
     * timestamp becomes 1000, but if a last message already set it to 2000, it stays 2000. The
     * null test must come first, because comparing a null Long with 0 unboxes it and throws.
     */
    public void setCreatedTimeMS(Long createdTimeMS) {
        this.createdTimeMS = createdTimeMS;
        /**
         * set timestamp
         */
        if (getTimestamp() == null || getTimestamp() == 0) {
            setTimestamp(createdTimeMS);
        }
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getLocalStatus() {
        return localStatus;
    }

    public void setLocalStatus(Integer localStatus) {
        this.localStatus = localStatus;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public Integer getPriority() {
        if (priority == null) {
            return 0;
        }
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }

    public RealmList<Tag> getTags() {
        return tags;
    }

    public void setFolder(Folder folder) {
        this.folder = folder;
    }

    public Folder getFolder() {
        return this.folder;
    }

    public boolean isPendingInvitation() {
        return pendingInvitation;
    }

    public void setPendingInvitation(boolean invited) {
        this.pendingInvitation = invited;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setPartner(Client partner) {
        this.partner = partner;
    }

    public Client getPartner() {
        return partner;
    }

    public String getLocalDisplayName() {
        return localDisplayName;
    }

    public void setLocalDisplayName(String localDisplayName) {
        this.localDisplayName = localDisplayName;
    }
}
