/*
 * Holds a chat message that Realm persists and Gson converts to and from JSON. fromJSON builds an
 * instance with Gson, then parseExtra copies keys from the extra payload into the title,
 * description, mimetype, bytes and images fields. The extra payload is held twice: as the
 * persisted string extra and as _extra, a parsed JSONObject that Realm does not store.
 * getExtraAsJson and both setExtra overloads keep these two in step. toString goes the other way
 * through Serializer, which writes only non-empty outgoing fields and reduces the reply to its id.
 */
package com.garrivex.sdk.model;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_garrivex_sdk_model_MessageRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@RealmClass
public class Message implements RealmModel, com_garrivex_sdk_model_MessageRealmProxyInterface {

    /**
     * Log tag used when fromJSON or parseExtra catches an exception.
     */
    private static final String TAG = "MessagePacket";
    private static final DateFormat sDateFormat = SimpleDateFormat.getDateInstance();
    /**
     * Global switch read by Serializer for every message: when true, extra is always sent as its
     * raw string, even if it parses as a JSON object.
     */
    public static boolean EXTRA_LEGACY_MODE = false;

    /**
     * Values for the type field; the constructor sets MESSAGE_TYPE_TEXT, so a message is text
     * unless something else sets its type.
     */
    public static final String MESSAGE_TYPE_TEXT = "text";
    public static final String MESSAGE_TYPE_IMAGE = "image";
    public static final String MESSAGE_TYPE_FILE = "file";
    public static final String MESSAGE_TYPE_AUDIO = "audio";
    public static final String MESSAGE_TYPE_VIDEO = "video";
    public static final String MESSAGE_TYPE_LOCATION = "location";
    public static final String MESSAGE_TYPE_STICKER = "sticker";
    public static final String MESSAGE_TYPE_URL = "url";
    public static final String MESSAGE_TYPE_DATE = "date";
    public static final String MESSAGE_TYPE_ENCRYPTED = "encrypted";

    public static final String MESSAGE_TYPE_JOIN_ROOM = "joinRoom";
    public static final String MESSAGE_TYPE_LEAVE_ROOM = "leaveRoom";
    public static final String MESSAGE_TYPE_ADD_MEMBERS = "addMembers";
    public static final String MESSAGE_TYPE_ADD_MEMBER = "addMember";
    public static final String MESSAGE_TYPE_DELETE_MEMBER = "deleteMember";
    public static final String MESSAGE_TYPE_CANCEL_INVITATIONS = "cancelInvitations";
    public static final String MESSAGE_TYPE_END_CALL = "endCall";
    public static final String MESSAGE_TYPE_RECALL = "recall";
    public static final String MESSAGE_TYPE_WAITING_CALL = "waitingCall";
    public static final String MESSAGE_TYPE_MISSING_CALL = "missingCall";
    /**
     * Values for the local status field, which Serializer never writes.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_SENT = 1;
    public final static int STATUS_SENDING = 11;
    /**
     * Each grouping flag is a distinct bit (1, 2, 4), so they can be OR-ed together in
     * groupingFlag.
     */
    public static final int GROUPING_FLAG_HEAD = 1;
    public static final int GROUPING_FLAG_INTERMEDIATE = 2;
    public static final int GROUPING_FLAG_TAIL = 4;
    public static final int STATUS_ERROR = 99;
    /**
     * Realm primary key, read from the JSON key "_id"; Serializer never sends it.
     */
    @PrimaryKey
    @SerializedName("_id")
    private String id;
    @SerializedName("sender")
    private Client sender;
    /**
     * Indexed for Realm queries; getMessageTimeMS reports null as 0.
     */
    @Index
    @SerializedName("messageTimeMS")
    private Long messageTimeMS;
    @SerializedName("updatedAtMS")
    private Long updatedAtMS;
    @SerializedName("messageType")
    private String type;
    @SerializedName("message")
    private String message;

    /**
     * The field name differs from its JSON key "originalUrl", which Serializer also uses when
     * writing.
     */
    @SerializedName("originalUrl")
    @Expose(deserialize = true, serialize = true)
    private String originUrl;
    @SerializedName("duration")
    @Expose(deserialize = true, serialize = true)
    private Long duration;
    @SerializedName("latitude")
    @Expose(deserialize = true, serialize = true)
    private Double latitude;
    @SerializedName("longitude")
    @Expose(deserialize = true, serialize = true)
    private Double longitude;
    @SerializedName("sticker")
    @Expose(deserialize = true, serialize = true)
    private String sticker;
    @SerializedName("extra")
    @Expose(deserialize = true, serialize = true)
    @Ignore
    private JSONObject _extra;
    /**
     * Read in as a full nested message, but Serializer writes only its id under "reply".
     */
    @SerializedName("reply")
    @Expose(deserialize = true, serialize = false)
    private Message reply;

    @SerializedName("description")
    private String description;
    @SerializedName("mimetype")
    private String mimetype;
    @SerializedName("bytes")
    private Long bytes;
    @SerializedName("title")
    private String title;
    @SerializedName("images")
    private String images;
    @SerializedName("sendingFile")
    @Expose(deserialize = true, serialize = false)
    private String sendingFile;
    @SerializedName("width")
    @Expose(deserialize = true, serialize = true)
    private Integer width;
    @SerializedName("height")
    @Expose(deserialize = true, serialize = true)
    private Integer height;
    @SerializedName("localThumbnail")
    private String localThumbnail;
    @SerializedName("thumbnailUrl")
    @Expose(deserialize = true, serialize = true)
    private String thumbnailUrl;
    // RTC
    @SerializedName("rtcSession")
    private String rtcSession;
    // stored string form of the extra JSON
    @Expose(deserialize = false, serialize = false)
    @SerializedName("extra_str")
    private String extra;
    /**
     * groupingFlag and status have no JSON annotations and are left out by Serializer.
     */
    private int groupingFlag;
    private int status;
    /**
     * Indexed for Realm queries; Serializer adds room unconditionally, unlike every other field it
     * writes.
     */
    @Index
    @Expose(deserialize = true, serialize = true)
    @SerializedName("room")
    private String room;

    /**
     * On a Realm proxy, the object context is injected before any setter runs. The type default is
     * set after that, so it goes through the accessor. Gson also uses this constructor, so parsed
     * JSON that lacks messageType keeps "text".
     */
    public Message() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$type(MESSAGE_TYPE_TEXT);
    }

    /**
     * Builds a new Gson on each call. Any exception is logged and null is returned. For example,
     * null or empty input makes Gson return null, and the parseExtra call then throws a
     * NullPointerException that is caught here.
     */
    public static Message fromJSON(String json) {

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(JSONObject.class, JSONObjectAdapter.sInstance)
                .registerTypeAdapter(JSONArray.class, JSONArrayAdapter.sInstance)
                .create();
        Message msg = null;


        try {
            msg = gson.fromJson(json, Message.class);
            // Must run after Gson has filled _extra; without it the flat fields stay empty and the
            // stored extra string is never set from the JSON.
            msg.parseExtra();

        } catch (Exception e) {
            Log.e(TAG, "fromJSON", e);
        }


        return msg;
    }

    /**
     * Reads the payload through getExtraAsJson, so a cached _extra wins over the stored string.
     * Any exception, such as "data" not being an array, is logged and stops the copy part way:
     * keys already copied stay set, and extra is not rewritten.
     */
    public void parseExtra() {
        try {
            JSONObject extra = getExtraAsJson();
            if (extra == null) {
                return;
            }

            // translate nested format to flat format
            if (extra.has("data")) {
                // Only a single-element array is unwrapped. {"data":[{"title":"A"}]} becomes
                // {"title":"A"}; with zero or two or more elements, the outer object is read as it
                // is.
                JSONArray data = extra.getJSONArray("data");
                if (data.length() == 1) {
                    extra = data.getJSONObject(0);
                }
            }

            if (extra.has("title")) {
                setTitle(extra.getString("title"));
            }
            if (extra.has("description")) {
                setDescription(extra.getString("description"));
            }
            // Accepts both key spellings; "mimetype" wins when both are present.
            if (extra.has("mimetype")) {
                setMimeType(extra.getString("mimetype"));
            } else if (extra.has("mimeType")) {
                setMimeType(extra.getString("mimeType"));
            }
            if (extra.has("bytes")) {
                setBytes(extra.getLong("bytes"));
            }
            // The images value also overwrites thumbnailUrl, whatever was there before.
            if (extra.has("images")) {
                setImages(extra.getString("images"));
                setThumbnailUrl(getImages());
            }
            // Stores the possibly unwrapped object as the persisted string; the cached _extra
            // keeps the object it already held.
            realmSet$extra(extra.toString());

        } catch (Exception e) {
            Log.e(TAG, "parse extra", e);
        }
    }

    /**
     * Produces the outgoing JSON shape through Serializer, with the JSONObject and JSONArray
     * adapters that the extra payload needs. Returns null if serialization throws.
     */
    @Override
    public String toString() {


        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Message.class, new Serializer())
                .registerTypeAdapter(JSONObject.class, JSONObjectAdapter.sInstance)
                .registerTypeAdapter(JSONArray.class, JSONArrayAdapter.sInstance)

                .create();

        try {
            return gson.toJson(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    public int getStatus() {
        return realmGet$status();
    }

    public void setStatus(int status) {
        realmSet$status(status);
    }

    public void setGroupingFlag(int flag) {
        realmSet$groupingFlag(flag);
    }

    public int getGroupingFlag() {
        return realmGet$groupingFlag();
    }

    public String getRoom() {
        return realmGet$room();
    }

    public void setRoom(String room) {
        realmSet$room(room);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    /**
     * A null type is replaced with "" and written back, so this getter never returns null.
     */
    public String getType() {
        if (realmGet$type() == null) {
            realmSet$type("");
        }

        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public Client getSender() {
        return realmGet$sender();
    }

    public void setSender(Client sender) {
        realmSet$sender(sender);
    }

    /**
     * Null timestamps, meaning none was set or received, are reported as 0 rather than throwing on
     * unboxing.
     */
    public long getMessageTimeMS() {
        return realmGet$messageTimeMS() == null ? 0 : realmGet$messageTimeMS();
    }

    public long getUpdatedAtMS() {
        return realmGet$updatedAtMS() == null ? 0 : realmGet$updatedAtMS();
    }

    public void setMessageTimeMS(long messageTimeMS) {
        realmSet$messageTimeMS(messageTimeMS);
    }

    public String getMessage() {
        return realmGet$message();
    }

    public void setMessage(String message) {
        realmSet$message(message);
    }

    public String getOriginUrl() {
        return realmGet$originUrl();
    }

    public void setOriginUrl(String originUrl) {
        realmSet$originUrl(originUrl);
    }

    public long getDuration() {
        return realmGet$duration() == null ? 0 : realmGet$duration();
    }

    public void setDuration(long duration) {
        realmSet$duration(duration);
    }

    public String getLocalThumbnail() {
        return realmGet$localThumbnail();
    }

    public void setLocalThumbnail(String localThumbnail) {
        realmSet$localThumbnail(localThumbnail);
    }

    public String getThumbnailUrl() {
        return realmGet$thumbnailUrl();
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        realmSet$thumbnailUrl(thumbnailUrl);
    }

    public int getWidth() {
        return realmGet$width() == null ? 0 : realmGet$width();
    }

    public void setWidth(int width) {
        realmSet$width(width);
    }

    public int getHeight() {
        return realmGet$height() == null ? 0 : realmGet$height();
    }

    public void setHeight(int height) {
        realmSet$height(height);
    }

    public double getLatitude() {
        return realmGet$latitude() == null ? 0 : realmGet$latitude();
    }

    public void setLatitude(double latitude) {
        realmSet$latitude(latitude);
    }

    public double getLongitude() {
        return realmGet$longitude() == null ? 0 : realmGet$longitude();
    }

    public void setLongitude(double longitude) {
        realmSet$longitude(longitude);
    }

    public String getSticker() {
        return realmGet$sticker();
    }

    public void setSticker(String sticker) {
        realmSet$sticker(sticker);
    }

    public String getExtra() {
        return realmGet$extra();
    }

    /**
     * Returns the cache when it is set. Otherwise it parses the stored string only if it starts
     * with "{" and ends with "}"; "[1]" or plain text gives null. A failed parse is logged, leaves
     * the cache null and is tried again on the next call.
     */
    public JSONObject getExtraAsJson() {
        if (_extra != null) {
            return _extra;
        }

        if (!TextUtils.isEmpty(realmGet$extra())) {
            if (realmGet$extra().startsWith("{") && realmGet$extra().endsWith("}")) {
                try {
                    _extra = new JSONObject(realmGet$extra());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return _extra;
    }

    /**
     * Clears the cache before parsing, so a parsed object from an earlier value never outlives a
     * new string. Null or empty input leaves the cache null.
     */
    public void setExtra(String extra) {
        realmSet$extra(extra);
        _extra = null;

        if (!TextUtils.isEmpty(extra)) {
            // keep a parsed copy for later use
            if (extra.startsWith("{") && extra.endsWith("}")) {
                try {
                    _extra = new JSONObject(extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Cache and string come from the same object. A null argument throws at toString, after _extra
     * has already been set to null.
     */
    public void setExtra(JSONObject extra) {
        _extra = extra;
        realmSet$extra(extra.toString());
    }

    public String getImages() {
        return realmGet$images();
    }

    public void setImages(String images) {
        realmSet$images(images);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getMimetype() {
        return realmGet$mimetype();
    }

    public void setMimeType(String mimetype) {
        realmSet$mimetype(mimetype);
    }

    /**
     * A null count is stored as 0, so callers always get a non-null value.
     */
    public Long getBytes() {
        if (realmGet$bytes() == null) realmSet$bytes(0l);
        return realmGet$bytes();
    }

    public void setBytes(Long bytes) {
        realmSet$bytes(bytes);
    }

    public Message getReply() {
        return realmGet$reply();
    }

    public void setReply(Message reply) {
        realmSet$reply(reply);
    }

    public void setSendingFile(String path) {
        realmSet$sendingFile(path);
    }

    public String getSendingFile() {
        return realmGet$sendingFile();
    }

    public String getRtcSession() {
        return realmGet$rtcSession();
    }

    /**
     * Always false in this class.
     */
    public boolean isAnnouncement() {
        return false;
    }

    /**
     * The realmGet$ and realmSet$ accessors implement the Realm proxy interface. On an unmanaged
     * object they read and write the fields directly; on a managed object, the proxy subclass
     * overrides them to reach the database. For this reason, the getters above and Serializer go
     * through them rather than the fields.
     */
    @Override
    public Long realmGet$bytes() {
        return this.bytes;
    }

    @Override
    public String realmGet$description() {
        return this.description;
    }

    @Override
    public Long realmGet$duration() {
        return this.duration;
    }

    @Override
    public String realmGet$extra() {
        return this.extra;
    }

    @Override
    public int realmGet$groupingFlag() {
        return this.groupingFlag;
    }

    @Override
    public Integer realmGet$height() {
        return this.height;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$images() {
        return this.images;
    }

    @Override
    public Double realmGet$latitude() {
        return this.latitude;
    }

    @Override
    public String realmGet$localThumbnail() {
        return this.localThumbnail;
    }

    @Override
    public Double realmGet$longitude() {
        return this.longitude;
    }

    @Override
    public String realmGet$message() {
        return this.message;
    }

    @Override
    public Long realmGet$messageTimeMS() {
        return this.messageTimeMS;
    }

    @Override
    public String realmGet$mimetype() {
        return this.mimetype;
    }

    @Override
    public String realmGet$originUrl() {
        return this.originUrl;
    }

    @Override
    public Message realmGet$reply() {
        return this.reply;
    }

    @Override
    public String realmGet$room() {
        return this.room;
    }

    @Override
    public String realmGet$rtcSession() {
        return this.rtcSession;
    }

    @Override
    public Client realmGet$sender() {
        return this.sender;
    }

    @Override
    public String realmGet$sendingFile() {
        return this.sendingFile;
    }

    @Override
    public int realmGet$status() {
        return this.status;
    }

    @Override
    public String realmGet$sticker() {
        return this.sticker;
    }

    @Override
    public String realmGet$thumbnailUrl() {
        return this.thumbnailUrl;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public String realmGet$type() {
        return this.type;
    }

    @Override
    public Long realmGet$updatedAtMS() {
        return this.updatedAtMS;
    }

    @Override
    public Integer realmGet$width() {
        return this.width;
    }

    @Override
    public void realmSet$bytes(Long value) {
        this.bytes = value;
    }

    @Override
    public void realmSet$description(String value) {
        this.description = value;
    }

    @Override
    public void realmSet$duration(Long value) {
        this.duration = value;
    }

    @Override
    public void realmSet$extra(String value) {
        this.extra = value;
    }

    @Override
    public void realmSet$groupingFlag(int value) {
        this.groupingFlag = value;
    }

    @Override
    public void realmSet$height(Integer value) {
        this.height = value;
    }

    @Override
    public void realmSet$id(String value) {
        this.id = value;
    }

    @Override
    public void realmSet$images(String value) {
        this.images = value;
    }

    @Override
    public void realmSet$latitude(Double value) {
        this.latitude = value;

    }

    @Override
    public void realmSet$localThumbnail(String value) {
        this.localThumbnail = value;
    }

    @Override
    public void realmSet$longitude(Double value) {
        this.longitude = value;

    }

    @Override
    public void realmSet$message(String value) {
        this.message = value;

    }

    @Override
    public void realmSet$messageTimeMS(Long value) {
        this.messageTimeMS = value;

    }

    @Override
    public void realmSet$mimetype(String value) {
        this.mimetype = value;

    }

    @Override
    public void realmSet$originUrl(String value) {
        this.originUrl = value;
    }

    @Override
    public void realmSet$reply(Message value) {
        this.reply = value;
    }

    @Override
    public void realmSet$room(String value) {
        this.room = value;

    }

    @Override
    public void realmSet$rtcSession(String value) {
        this.rtcSession = value;
    }

    @Override
    public void realmSet$sender(Client value) {
        this.sender = value;
    }

    @Override
    public void realmSet$sendingFile(String value) {
        this.sendingFile = value;
    }

    @Override
    public void realmSet$status(int value) {
        this.status = value;

    }

    @Override
    public void realmSet$sticker(String value) {
        this.sticker = value;

    }

    @Override
    public void realmSet$thumbnailUrl(String value) {
        this.thumbnailUrl = value;
    }

    @Override
    public void realmSet$title(String value) {
        this.title = value;
    }

    @Override
    public void realmSet$type(String value) {
        this.type = value;
    }

    @Override
    public void realmSet$updatedAtMS(Long value) {
        this.updatedAtMS = value;
    }

    @Override
    public void realmSet$width(Integer value) {
        this.width = value;

    }

    /**
     * Builds the outgoing JSON by hand instead of using reflection. id, sender, timestamps,
     * status, groupingFlag, title, description, mimetype, bytes, images and local paths are never
     * written.
     */
    private static class Serializer implements JsonSerializer<Message> {
        @Override
        public JsonElement serialize(Message message, Type typeOfT, JsonSerializationContext context) {
            JsonObject json = new JsonObject();
            json.addProperty("room", message.realmGet$room());

            if (!TextUtils.isEmpty(message.realmGet$type())) {
                json.addProperty("messageType", message.realmGet$type());
            }
            if (!TextUtils.isEmpty(message.realmGet$message())) {
                json.addProperty("message", message.realmGet$message());
            }
            if (!TextUtils.isEmpty(message.realmGet$originUrl())) {
                json.addProperty("originalUrl", message.realmGet$originUrl());
            }
            if (!TextUtils.isEmpty(message.realmGet$thumbnailUrl())) {
                json.addProperty("thumbnailUrl", message.realmGet$thumbnailUrl());
            }
            // Zero or negative width, height and duration count as absent and are left out.
            if (message.realmGet$width() != null && message.realmGet$width() > 0) {
                json.addProperty("width", message.realmGet$width());
            }
            if (message.realmGet$height() != null && message.realmGet$height() > 0) {
                json.addProperty("height", message.realmGet$height());
            }
            if (message.realmGet$duration() != null && message.realmGet$duration() > 0) {
                json.addProperty("duration", message.realmGet$duration());
            }
            // Coordinates are written whenever non-null, so 0.0 is still sent.
            if (message.realmGet$latitude() != null) {
                json.addProperty("latitude", message.realmGet$latitude());
            }
            if (message.realmGet$longitude() != null) {
                json.addProperty("longitude", message.realmGet$longitude());
            }
            if (!TextUtils.isEmpty(message.realmGet$sticker())) {
                json.addProperty("sticker", message.realmGet$sticker());
            }
            // The extra payload is sent as a nested object when it parses and legacy mode is off;
            // otherwise it is sent as its raw string. For example, the stored string {"a":1} is
            // sent as "extra":{"a":1}, while the stored string hello is sent as "extra":"hello".
            if (!TextUtils.isEmpty(message.realmGet$extra())) {



                // A value that starts with "{" and ends with "}" but fails to parse gives null
                // here, so it falls back to the string form.
                JSONObject jo = message.getExtraAsJson();

                if (jo != null && !EXTRA_LEGACY_MODE) {
                    // extra as json
                    json.add("extra", context.serialize(jo, jo.getClass()));
                } else {
                    // extra as string
                    json.addProperty("extra", message.realmGet$extra());
                }

            }

            // Only the reply's id is sent; a reply with a null or empty id is dropped.
            if (message.realmGet$reply() != null) {
                if (!TextUtils.isEmpty(message.realmGet$reply().getId())) {
                    json.addProperty("reply", message.realmGet$reply().getId());
                }
            }

            return json;
        }
    }

}
