/*
 * Single entry point of the chat SDK, reached through instance(). init must run first: it keeps
 * the application context and client key and reloads the saved token, and the preference, store
 * and file-provider methods use that context. REST calls go through Retrofit services cached per
 * URL; each result is first handled by an inner callback that updates the current client, badge or
 * Realm store, which is then chained to the caller's callback through IMRestCallback.next.
 * Messages are presended into the store under a local id and replaced by the server's copy once
 * sent; uploads run on a thread pool, and RTC wraps the call-signalling endpoints.
 */
package com.garrivex.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import com.garrivex.BuildConfig;
import com.garrivex.sdk.model.Badge;
import com.garrivex.sdk.model.Client;
import com.garrivex.sdk.model.IMFile;
import com.garrivex.sdk.model.IMRealmSchema;
import com.garrivex.sdk.model.Invitation;
import com.garrivex.sdk.model.JSONArrayAdapter;
import com.garrivex.sdk.model.JSONObjectAdapter;
import com.garrivex.sdk.model.ListResult;
import com.garrivex.sdk.model.MemberProperty;
import com.garrivex.sdk.model.Message;
import com.garrivex.sdk.model.RTCIceCandidate;
import com.garrivex.sdk.model.RTCSession;
import com.garrivex.sdk.model.RTCSessionDescription;
import com.garrivex.sdk.model.Room;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The chat SDK client: the current client and its token, the chat server's REST services, the
 * local Realm store the widgets read, file uploads and call signalling (rtc). The server address
 * is the app.api.baseUrl setting plus "im/" when that is set, else the production address.
 */
public class IMKit {
    private static final String TAG = "IMKit";
    private static final String DEFAULT_URL = "https://im.service.example/";
    private static final String PREF_NAME = "com.garrivex.sdk.imkit";
    private static final String PREF_TOKEN = "token";
    private static final String PREF_NOTIFICATION_TOKEN = "notificationToken";

    public enum ConnectivityMode { Polling, Offline }

    public enum ChatRoomType { Default, TYPE_2, Customized }

    public enum RoomInfoType { Default, TYPE_2 }

    public interface ProgressListener {
        void transferred(long numBytes, long totalBytes);
    }

    /** The Gson of the REST converter and of the models' toString. */
    public static final Gson gsonBuilder = new GsonBuilder()
            .registerTypeAdapter(JSONObject.class, JSONObjectAdapter.sInstance)
            .registerTypeAdapter(JSONArray.class, JSONArrayAdapter.sInstance)
            .create();

    /**
     * Created on first use inside the class-locked instance() and kept for the life of the
     * process.
     */
    private static IMKit sInstance;
    /**
     * Fixed at class load from the build type; logD writes nothing when it is false.
     */
    private static boolean debugEnabled = BuildConfig.DEBUG;

    private Context context;
    /**
     * Empty until init supplies the key.
     */
    private String clientKey = "";
    private String token;
    private Client currentClient;
    private int badge;
    private RealmConfiguration realmConfiguration;
    private IMInitListener initListener;
    private IMRoomEventListener roomEventListener;
    private IMInvitationEventListener invitationEventListener;
    /**
     * A handler bound to the main thread, given out to code that has to post work to the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService uploadExecutor = Executors.newCachedThreadPool();
    /**
     * Services keyed by interface name plus base URL, so a changed base URL gets freshly created
     * services.
     */
    private final Map<String, Object> services = new HashMap<>();
    /**
     * Holds the calls that connect started; disconnect cancels them and empties the list.
     */
    private final List<Call<?>> connectCalls = new ArrayList<>();

    public final RTC rtc = new RTC();

    public static synchronized IMKit instance() {
        if (sInstance == null) {
            sInstance = new IMKit();
        }
        return sInstance;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void logD(String tag, String message) {
        if (debugEnabled) Log.d(tag, message);
    }

    public static void logD(String message) {
        logD(TAG, message);
    }

    /**
     * Gives IMKit the app context (preferences, Realm, file provider) and the app's client key
     * at the chat server, and restores the saved token; the init listener is told afterwards.
     */
    public IMKit init(Context context, String clientKey) {
        // The application context is kept rather than the one passed in, so an Activity given here
        // is not held by the singleton.
        this.context = context.getApplicationContext();
        this.clientKey = clientKey;
        // Empty string when no token has been saved.
        token = prefs().getString(PREF_TOKEN, "");
        // Told synchronously, so a listener set after init is not told about this init.
        if (initListener != null) initListener.onIMKitInitialized(this);
        return this;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public Context getContext() {
        return context;
    }

    public String getUrl() {
        String base = System.getProperty("app.api.baseUrl");
        // "im/" is appended directly with no separator added; an empty property counts as unset.
        return TextUtils.isEmpty(base) ? DEFAULT_URL : base + "im/";
    }

    public String getClientKey() {
        return clientKey;
    }

    public String getToken() {
        return token;
    }

    /** Kept in the preferences so the next start restores it. */
    public void setToken(String token) {
        this.token = token;
        // Before init there is no context, so the token is kept in memory only.
        if (context != null) prefs().edit().putString(PREF_TOKEN, token).apply();
    }

    /**
     * These getters return fixed values that the widgets read, for example polling every 5000 ms
     * with no offline mode.
     */
    public ConnectivityMode getConnectivityMode() {
        return ConnectivityMode.Polling;
    }

    public long getPollingInterval() {
        return 5000;
    }

    public ChatRoomType getChatRoomType() {
        return ChatRoomType.Default;
    }

    public RoomInfoType getRoomInfoType() {
        return RoomInfoType.Default;
    }

    public boolean isLocationFullMap() {
        return false;
    }

    public boolean isHoldToRecordVoice() {
        return false;
    }

    public boolean isManualSetMessageMenuType() {
        return false;
    }

    public List<String> getManualSetMenuTypeText() {
        return Collections.emptyList();
    }

    public List<String> getManualSetMenuTypeSticker() {
        return Collections.emptyList();
    }

    public List<String> getManualSetMenuTypeImage() {
        return Collections.emptyList();
    }

    public List<String> getManualSetMenuTypeVideo() {
        return Collections.emptyList();
    }

    public List<String> getManualSetMenuTypeOthers() {
        return Collections.emptyList();
    }

    public String getProviderAuthority() {
        // Needs init, since context is null before it.
        return context.getPackageName() + ".fileprovider";
    }

    public String getImageDownChild() {
        return "IMKit";
    }

    public Map<String, String> getExtraImageRequestHeader() {
        return Collections.emptyMap();
    }

    public Map<String, String> getCustomRequestHeader() {
        return Collections.emptyMap();
    }

    public IMTransportCrypt getTransportCrypt() {
        return null;
    }

    public IMKitMonitor getMonitor() {
        return null;
    }

    /** The key that opens encrypted messages; this client keeps none, so they stay encrypted. */
    public PrivateKey getPrivateKey() {
        return null;
    }

    /**
     * Returns false, and the socket-factory, trust-manager and hostname-verifier getters below
     * return null.
     */
    public boolean isSSLTrustAll() {
        return false;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return null;
    }

    public X509TrustManager getTrustManager() {
        return null;
    }

    public HostnameVerifier getHostnameVerifier() {
        return null;
    }

    public Handler handler() {
        return handler;
    }

    public IMInitListener getInitListener() {
        return initListener;
    }

    public void setInitListener(IMInitListener listener) {
        initListener = listener;
    }

    public void setRoomEventListener(IMRoomEventListener listener) {
        roomEventListener = listener;
    }

    public void setInvitationEventListener(IMInvitationEventListener listener) {
        invitationEventListener = listener;
    }

    public Client currentClient() {
        return currentClient;
    }

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    // ---- local store ----

    /** The calling thread's Realm of the SDK's models (file imkit.realm). */
    public Realm realm() {
        // The configuration is built once, on first use; Realm.init needs the context, so this
        // requires init.
        if (realmConfiguration == null) {
            Realm.init(context);
            // A schema change deletes the local store instead of migrating it.
            realmConfiguration = new RealmConfiguration.Builder()
                    .name("imkit.realm")
                    .modules(new IMRealmSchema())
                    .deleteRealmIfMigrationNeeded()
                    .build();
        }
        // Each call opens a reference that the caller has to close.
        return Realm.getInstance(realmConfiguration);
    }

    /** Runs a write on the store; a store that cannot open is logged and the write skipped. */
    private void store(Realm.Transaction transaction) {
        // try-with-resources closes the Realm even if the transaction throws; executeTransaction
        // rolls the write back on an exception.
        try (Realm realm = realm()) {
            realm.executeTransaction(transaction);
        } catch (Exception e) {
            Log.e(TAG, "store", e);
        }
    }

    /** Prepares a fetched room for the store: owner, status, pref, local settings, display name. */
    private Room prepareRoom(Room room, int localStatus) {
        // The owner is the current client's id, or empty when no client is loaded.
        room.setUser(currentClient != null ? currentClient.getId() : "");
        room.setLocalStatus(localStatus);
        room.parsePref();
        if (context != null) {
            // Priority and hidden come from local preferences and are reapplied on each fetch;
            // this code only ever sets hidden to true, never back to false.
            room.setPriority(PrefHelper.getRoomPriority(context, room.getId()));
            if (PrefHelper.isRoomHidden(context, room.getId())) room.setHidden(true);
        }
        String name = room.getName();
        // A room with no name takes its partner's nickname as the display name.
        if (TextUtils.isEmpty(name) && room.getPartner() != null) name = room.getPartner().getNickname();
        room.setLocalDisplayName(name);
        // Example: with a last message, the room's timestamp becomes that message's time; without
        // one, a null or 0 timestamp becomes the creation time, and any other value is kept.
        if (room.getLastMessage() != null) {
            room.getLastMessage().parseExtra();
            room.setTimestamp(room.getLastMessage().getMessageTimeMS());
        } else if (room.getTimestamp() == null || room.getTimestamp() == 0) {
            room.setTimestamp(room.getCreatedTimeMS());
        }
        return room;
    }

    private void storeRooms(List<Room> rooms, int localStatus, boolean processLastMessage) {
        if (rooms == null) return;
        // Preparation runs before the transaction opens, so only the writes happen inside it.
        for (Room room : rooms) prepareRoom(room, localStatus);
        store(realm -> {
            for (Room room : rooms) {
                Message last = room.getLastMessage();
                if (processLastMessage && last != null) {
                    // The raw last message is replaced by what processFetchedMessage returns for
                    // this room.
                    room.setLastMessage(MessageUtil.processFetchedMessage(realm, last, room.getId()));
                }
                realm.copyToRealmOrUpdate(room);
            }
        });
    }

    // ---- REST ----

    @SuppressWarnings("unchecked")
    private synchronized <S> S service(Class<S> serviceClass) {
        // Synchronized because upload tasks on pool threads call this as well as the main thread.
        // The key is "<interface name>@<base URL>", so one interface under two URLs gives two
        // entries.
        String key = serviceClass.getName() + "@" + getUrl();
        Object service = services.get(key);
        if (service == null) {
            service = ServiceGenerator.createService(serviceClass, getUrl());
            services.put(key, service);
        }
        return (S) service;
    }

    private static <T> IMRestCallback<T> then(IMRestCallback<T> own, IMRestCallback<T> callback) {
        // With no caller callback the inner one is used alone; otherwise the inner one is chained
        // to the caller's through next.
        return callback == null ? own : own.next(callback);
    }

    private static <T> IMRestCallback<T> pass(IMRestCallback<T> callback) {
        // An empty inner callback: the result reaches the caller unchanged, and pass(null) still
        // yields a callback to enqueue.
        return then(new IMRestCallback<T>() {
            @Override
            public void onResult(T result) {
            }
        }, callback);
    }

    /** GET me: becomes the current client. */
    public void loadCurrentClient(IMRestCallback<Client> callback) {
        fetchCurrentClient(callback);
    }

    private Call<ApiResponse<Client>> fetchCurrentClient(IMRestCallback<Client> callback) {
        Call<ApiResponse<Client>> call = service(MeService.class).getMe();
        call.enqueue(then(new IMRestCallback<Client>() {
            @Override
            public void onResult(Client client) {
                // Assigned even when null, which clears the current client; only a non-null client
                // is stored.
                currentClient = client;
                if (client != null) store(realm -> realm.copyToRealmOrUpdate(client));
            }
        }, callback));
        return call;
    }

    public void getBadge(IMRestCallback<Badge> callback) {
        fetchBadge(callback);
    }

    private Call<ApiResponse<Badge>> fetchBadge(IMRestCallback<Badge> callback) {
        Call<ApiResponse<Badge>> call = service(MeService.class).getBadge();
        call.enqueue(then(new IMRestCallback<Badge>() {
            @Override
            public void onResult(Badge result) {
                // A null result leaves the badge as it was.
                if (result != null) badge = result.getBadge();
            }
        }, callback));
        return call;
    }

    /** Loads the current client and the badge again. */
    public void connect() {
        // The calls are kept so that disconnect can cancel whichever of them have not finished.
        connectCalls.add(fetchCurrentClient(null));
        connectCalls.add(fetchBadge(null));
    }

    /** Cancels what connect started and has not finished. */
    public void disconnect() {
        for (Call<?> call : connectCalls) call.cancel();
        connectCalls.clear();
    }

    /** Forgets the current client and empties the local store, room prefs and search history. */
    public void clear() {
        // Pending connect calls are cancelled first, so a late reply cannot set the client again
        // after it has been cleared.
        disconnect();
        currentClient = null;
        badge = 0;
        MessageUtil.clear();
        // Deletes every object in the store, not only the current client's.
        store(realm -> realm.deleteAll());
        if (context != null) IMRoomSearchUtil.clear();
    }

    /** Registers the push token for the current client. */
    public void subscribe(String notificationToken, IMRestCallback<Object> callback) {
        // Saved so that unsubscribe can send the same token later.
        if (context != null) prefs().edit().putString(PREF_NOTIFICATION_TOKEN, notificationToken).apply();
        Map<String, Object> body = new HashMap<>();
        body.put("token", notificationToken);
        body.put("type", "fcm");
        service(MeService.class).subscribe(body).enqueue(pass(callback));
    }

    /** Unregisters the push token given to subscribe. */
    public void unsubscribe(IMRestCallback<Object> callback) {
        Map<String, Object> body = new HashMap<>();
        // An empty token is sent before init or when subscribe never saved one.
        body.put("token", context != null ? prefs().getString(PREF_NOTIFICATION_TOKEN, "") : "");
        body.put("type", "fcm");
        service(MeService.class).unsubscribe(body).enqueue(pass(callback));
    }

    private IMRestCallback<Client> muteCallback(String roomId, boolean muted) {
        return new IMRestCallback<Client>() {
            @Override
            public void onResult(Client client) {
                // The server returns the updated client; the stored room's muted flag is then
                // changed locally to match, without a refetch.
                if (client != null) currentClient = client;
                store(realm -> {
                    Room room = realm.where(Room.class).equalTo("id", roomId).findFirst();
                    if (room != null) room.setMuted(muted);
                });
            }
        };
    }

    public void muteRoom(String roomId, IMRestCallback<Client> callback) {
        service(MeService.class).muteRoom(roomId).enqueue(then(muteCallback(roomId, true), callback));
    }

    public void unmuteRoom(String roomId, IMRestCallback<Client> callback) {
        service(MeService.class).unmuteRoom(roomId).enqueue(then(muteCallback(roomId, false), callback));
    }

    /**
     * One page of the client's rooms, stored as available; with processLastMessage each room's
     * last message is stored with its date section and grouping too.
     */
    public void getRooms(int skip, int limit, boolean processLastMessage, IMRestCallback<ListResult<Room>> callback) {
        service(RoomService.class).listRooms(skip, limit).enqueue(then(new IMRestCallback<ListResult<Room>>() {
            @Override
            public void onResult(ListResult<Room> result) {
                // A null result stores nothing; the stored rooms are marked available.
                if (result != null) storeRooms(result.getData(), Room.LOCAL_STATUS_AVAILABLE, processLastMessage);
            }
        }, callback));
    }

    /** One page of the rooms the client has left, stored as quitted. */
    public void getQuittedRooms(int skip, int limit, boolean processLastMessage, IMRestCallback<ListResult<Room>> callback) {
        service(RoomService.class).listQuittedRooms(skip, limit).enqueue(then(new IMRestCallback<ListResult<Room>>() {
            @Override
            public void onResult(ListResult<Room> result) {
                if (result != null) storeRooms(result.getData(), Room.LOCAL_STATUS_QUITTED, processLastMessage);
            }
        }, callback));
    }

    private IMRestCallback<Room> roomCallback(IMRestCallback<Room> callback) {
        return then(new IMRestCallback<Room>() {
            @Override
            public void onResult(Room room) {
                // A single room from getRoom, updateRoom or joinRoom is stored as available, and
                // its last message is always processed.
                if (room != null) storeRooms(Collections.singletonList(room), Room.LOCAL_STATUS_AVAILABLE, true);
            }
        }, callback);
    }

    public void getRoom(String roomId, IMRestCallback<Room> callback) {
        service(RoomService.class).getRoom(roomId).enqueue(roomCallback(callback));
    }

    /** Sends the room's name, description and cover. */
    public void updateRoom(Room room, IMRestCallback<Room> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("name", room.getName());
        body.put("description", room.getDescription());
        body.put("cover", room.getCover());
        // Only these three fields are sent; other changes on the room object are not.
        service(RoomService.class).updateRoom(room.getId(), body).enqueue(roomCallback(callback));
    }

    public void joinRoom(String roomId, IMRestCallback<Room> callback) {
        // Joining sends an empty body.
        service(RoomService.class).joinRoom(roomId, new HashMap<>()).enqueue(roomCallback(callback));
    }

    /**
     * Removes a member; with systemMessage the server posts a leave/delete message to the room.
     * When the member is the current client the stored room becomes quitted.
     */
    public void deleteMember(String roomId, String memberId, boolean systemMessage, IMRestCallback<Room> callback) {
        Map<String, String> params = new HashMap<>();
        // Sent as the string "true" or "false".
        params.put("systemMessage", String.valueOf(systemMessage));
        service(RoomService.class).deleteMember(roomId, memberId, params).enqueue(then(new IMRestCallback<Room>() {
            @Override
            public void onResult(Room room) {
                // Example: removing the current client's own id stores the returned room as
                // quitted, while removing anyone else keeps it available; before the client is
                // loaded, self is false.
                boolean self = currentClient != null && memberId.equals(currentClient.getId());
                if (room != null) {
                    storeRooms(Collections.singletonList(room), self ? Room.LOCAL_STATUS_QUITTED : Room.LOCAL_STATUS_AVAILABLE, false);
                }
            }
        }, callback));
    }

    public void getMyInvitations(IMRestCallback<ListResult<Invitation>> callback) {
        service(RoomService.class).getMyInvitations().enqueue(pass(callback));
    }

    public void rejectInvitations(String roomId, IMRestCallback<ListResult<Invitation>> callback) {
        service(RoomService.class).rejectInvitations(roomId).enqueue(pass(callback));
    }

    /** Tells the server the client has read the room up to the message. */
    public void updateLastRead(String roomId, String messageId, IMRestCallback<MemberProperty> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("message", messageId);
        service(RoomService.class).updateLastRead(roomId, body).enqueue(pass(callback));
    }

    /** The text the client is typing; an empty text ends the typing hint. */
    public void sendTyping(String roomId, String text) {
        Map<String, Object> body = new HashMap<>();
        body.put("text", text);
        // Fire-and-forget: pass(null) has no caller callback to tell.
        service(RoomService.class).sendTyping(roomId, body).enqueue(pass(null));
    }

    /**
     * Up to limit messages of the room, before the message id before and after the id after (an
     * empty id is no bound), each stored with its date section and grouping.
     */
    public void getRoomMessages(String roomId, String before, String after, int limit, IMRestCallback<ListResult<Message>> callback) {
        // Empty bounds are sent as null.
        service(RoomService.class).listRoomMessages(roomId, limit,
                TextUtils.isEmpty(before) ? null : before, TextUtils.isEmpty(after) ? null : after)
                .enqueue(then(new IMRestCallback<ListResult<Message>>() {
                    @Override
                    public void onResult(ListResult<Message> result) {
                        if (result == null || result.getData() == null) return;
                        store(realm -> {
                            for (Message message : result.getData()) {
                                MessageUtil.processFetchedMessage(realm, message, roomId);
                            }
                        });
                    }
                }, callback));
    }

    /**
     * When the oldest message on screen (before) is the oldest stored one of the room, fetches
     * the page before it; after bounds the page from the other side when given.
     */
    public void fetchMessagesIfNeed(String roomId, Message after, Message before) {
        // Without a visible oldest message there is nothing to page back from.
        if (before == null) return;
        try (Realm realm = realm()) {
            // Looks for any stored message of this room older than before, with date-type rows
            // ignored.
            Message oldest = realm.where(Message.class).equalTo("room", roomId)
                    .notEqualTo("type", Message.MESSAGE_TYPE_DATE)
                    .lessThan("messageTimeMS", before.getMessageTimeMS())
                    .findFirst();
            // An older stored message means the range is already local, so nothing is fetched.
            if (oldest != null) return;
        } catch (Exception e) {
            // When the store cannot open, the method falls through to the fetch.
            Log.e(TAG, "fetchMessagesIfNeed", e);
        }
        // Example: when nothing older than before is stored, up to 20 messages before it are
        // fetched, bounded by after's id or by "" for no bound.
        getRoomMessages(roomId, before.getId(), after != null ? after.getId() : "", 20, null);
    }

    /**
     * Stores a message about to be sent: a local id when it has none, the current client as
     * sender, now as its time and the sending status. Returns the stored copy (the message itself
     * when the store cannot open).
     */
    public Message presendMessage(Message message) {
        // Example: a message with no id gets "local-" plus a random UUID; sendMessage later
        // replaces that row with the server's copy.
        if (TextUtils.isEmpty(message.getId())) message.setId("local-" + UUID.randomUUID());
        message.setSender(currentClient);
        message.setMessageTimeMS(System.currentTimeMillis());
        message.setStatus(Message.STATUS_SENDING);
        try {
            // The returned copy is managed by the Realm opened on the calling thread.
            Realm realm = realm();
            realm.beginTransaction();
            Message stored = realm.copyToRealmOrUpdate(message);
            realm.commitTransaction();
            return stored;
        } catch (Exception e) {
            Log.e(TAG, "presendMessage", e);
            // Falls back to the unstored message so the caller still has something to send.
            return message;
        }
    }

    /**
     * Posts the message to its room. The server's copy replaces the local one in the store; a
     * failed send marks the local one with the error status.
     */
    public void sendMessage(Message message) {
        sendMessage(message, null);
    }

    public void sendMessage(Message message, IMRestCallback<Message> callback) {
        String localId = message.getId();
        String roomId = message.getRoom();
        // The message goes through its JSON text into a plain map, so the request body holds
        // exactly the fields that toString writes.
        Map<String, Object> body = gsonBuilder.fromJson(message.toString(), new TypeToken<Map<String, Object>>() { }.getType());
        service(RoomService.class).sendMessage(roomId, body).enqueue(then(new IMRestCallback<Message>() {
            @Override
            public void onResult(Message sent) {
                if (sent == null) return;
                store(realm -> {
                    Message local = realm.where(Message.class).equalTo("id", localId).findFirst();
                    // The local row is deleted only when the server gave a different id; when the
                    // ids match, the processed copy replaces it in place.
                    if (local != null && !localId.equals(sent.getId())) RealmObject.deleteFromRealm(local);
                    Message stored = MessageUtil.processFetchedMessage(realm, sent, roomId);
                    Room room = realm.where(Room.class).equalTo("id", roomId).findFirst();
                    // The room's last message now points at the stored server copy.
                    if (room != null) room.setLastMessage(stored);
                });
            }

            @Override
            public void onFailure(Call<ApiResponse<Message>> call, Throwable t) {
                store(realm -> {
                    Message local = realm.where(Message.class).equalTo("id", localId).findFirst();
                    // On failure the local copy stays in the store with the error status.
                    if (local != null) local.setStatus(Message.STATUS_ERROR);
                });
                // The base failure handling still runs after the local row has been marked.
                super.onFailure(call, t);
            }
        }, callback));
    }

    /** Presends and sends each message in order. */
    public void sendMessages(List<Message> messages) {
        for (Message message : messages) {
            Message stored = presendMessage(message);
            // When presending worked, stored is a managed object and is detached with
            // copyFromRealm before sending; when the store failed, the original message is sent as
            // is.
            sendMessage(stored == message ? message : RealmObject.getRealm(stored).copyFromRealm(stored));
        }
    }

    /** Takes a sent message back: a recall message naming it goes to its room. */
    public void recallMessage(String messageId) {
        String roomId = null;
        try (Realm realm = realm()) {
            Message message = realm.where(Message.class).equalTo("id", messageId).findFirst();
            // Only the room id is taken from the stored message.
            if (message != null) roomId = message.getRoom();
        } catch (Exception e) {
            Log.e(TAG, "recallMessage", e);
        }
        // An id that is not in the store is logged, and nothing is sent.
        if (roomId == null) {
            Log.e(TAG, "no stored message " + messageId);
            return;
        }
        Message recall = new Message();
        recall.setRoom(roomId);
        recall.setType(Message.MESSAGE_TYPE_RECALL);
        recall.setMessage(messageId);
        // The recall goes through the same presend and send path as any other message.
        sendMessage(presendMessage(recall));
    }

    /** Removes a message from the store only (an unsent one the user gives up). */
    public void deleteLocalMessage(String messageId) {
        store(realm -> {
            Message message = realm.where(Message.class).equalTo("id", messageId).findFirst();
            if (message != null) RealmObject.deleteFromRealm(message);
        });
    }

    // ---- files ----

    /** Where a stored file is downloaded from. */
    public String getFileUrl(IMFile file) {
        // Example: a file with bucket b and id f gives the base URL followed by "files/b/f".
        return getUrl() + "files/" + file.getBucketName() + "/" + file.getId();
    }

    /**
     * Uploads a local file into the room's bucket on a background thread; the future gives the
     * stored file or throws the upload's error.
     */
    public Future<IMFile> uploadFileToRoom(String roomId, String path, String mimeType, JSONObject extra, ProgressListener listener) {
        return uploadExecutor.submit(() -> {
            File file = new File(path);
            // Opened read-only; a missing file throws here, which fails the future.
            ParcelFileDescriptor pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                    ProgressRequestBody.create(mimeType, pfd, listener));
            // The extra JSON is copied, so adding the room key does not change the caller's
            // object.
            JSONObject info = extra != null ? new JSONObject(extra.toString()) : new JSONObject();
            info.put("room", roomId);
            RequestBody extraBody = RequestBody.create(MediaType.parse("application/json"), info.toString());
            // execute() blocks this pool thread, not the thread that called uploadFileToRoom.
            Response<ApiResponse<IMFile>> response = service(FileService.class).upload(roomId, extraBody, part).execute();
            // There are two failure levels: an HTTP error or an empty body gives IMError with the
            // HTTP code, and RC other than 0 gives IMError with RC and RM. Future.get throws
            // either one wrapped in an ExecutionException.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IMError(response.code(), response.message());
            }
            if (response.body().RC != 0) throw new IMError(response.body().RC, response.body().RM);
            return response.body().result;
        });
    }

    // ---- calls ----

    /** Call signalling over the chat server. */
    public class RTC {
        private final List<IMRTCEventListener> listeners = new ArrayList<>();

        public void setRTCEventListener(IMRTCEventListener listener) {
            // Duplicates are not added, so a listener registered twice is removed with a single
            // removeRTCEventListener call.
            if (!listeners.contains(listener)) listeners.add(listener);
        }

        public void removeRTCEventListener(IMRTCEventListener listener) {
            listeners.remove(listener);
        }

        public void createSession(String roomId, IMRestCallback<RTCSession> callback) {
            Map<String, Object> params = new HashMap<>();
            params.put("room", roomId);
            // A session is created for a room id; the server's session comes back unchanged
            // through pass.
            service(RTCService.class).createSession(params).enqueue(pass(callback));
        }

        public void getSession(String sessionId, IMRestCallback<RTCSession> callback) {
            service(RTCService.class).getSession(sessionId).enqueue(pass(callback));
        }

        public void connectSession(String sessionId, IMRestCallback<RTCSession> callback) {
            service(RTCService.class).connectSession(sessionId).enqueue(pass(callback));
        }

        public void disconnectSession(String sessionId, IMRestCallback<RTCSession> callback) {
            service(RTCService.class).disconnectSession(sessionId).enqueue(pass(callback));
        }

        public void endSession(String sessionId, IMRestCallback<RTCSession> callback) {
            service(RTCService.class).endSession(sessionId).enqueue(pass(callback));
        }

        public void updateSessionHeartbeat(String sessionId, IMRestCallback<RTCSession> callback) {
            service(RTCService.class).updateSessionHeartBeat(sessionId).enqueue(pass(callback));
        }

        public void getIceServers(IMRestCallback<JSONObject> callback) {
            service(RTCService.class).getIceServers().enqueue(pass(callback));
        }

        public void offer(RTCSessionDescription description, IMRestCallback<JSONObject> callback) {
            service(RTCService.class).offer(description).enqueue(pass(callback));
        }

        public void answer(RTCSessionDescription description, IMRestCallback<JSONObject> callback) {
            service(RTCService.class).answer(description).enqueue(pass(callback));
        }

        public void sendIceCandidate(RTCIceCandidate candidate, IMRestCallback<JSONObject> callback) {
            service(RTCService.class).sendIceCandidate(candidate).enqueue(pass(callback));
        }
    }
}
