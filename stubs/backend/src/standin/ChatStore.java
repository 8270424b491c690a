// Part of the backend stand-in that replaces the app's REST backend for tests and local runs: the chat server's data.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Rooms, messages, invitations, files and call sessions of the chat server stand-in. A chat
 * client is an account of the store (same id); its chat-only state is kept here.
 */
public final class ChatStore {
    public static class Room {
        public String id, roomType = "group", name = "", description = "", cover = "";
        public long createdTimeMS;
        public List<String> members = new ArrayList<>();
        public List<String> quitted = new ArrayList<>();
        /** member id -> id of the last message the member has read */
        public Map<String, String> lastRead = new LinkedHashMap<>();
    }
    public static class Message {
        public String id, room, sender, messageType = "text", message = "";
        public long messageTimeMS, updatedAtMS;
        /** the optional fields as the client sent them: originalUrl, thumbnailUrl, width, height, duration, latitude, longitude, sticker, extra */
        public Map<String, Object> fields = new LinkedHashMap<>();
        public String reply;
    }
    public static class Invitation { public String room, inviter, invitee; public long createdTimeMS; }
    public static class File {
        public String id, bucket, client, mimetype, name;
        public long uploadDateMS;
        public transient byte[] data;
    }
    public static class Session {
        public String id, room, initiator, status = "calling";
        public long createdAtMS, updatedAtMS, startedAtMS, endedAtMS;
        /** member id -> connected / disconnected */
        public Map<String, String> memberStatus = new LinkedHashMap<>();
        /** offers, answers and candidates waiting for each member */
        public Map<String, List<Map<String, Object>>> signals = new LinkedHashMap<>();
    }

    /** The client key the app sends in IM-CLIENT-KEY. */
    public String clientKey = "";
    public List<Room> rooms = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Invitation> invitations = new ArrayList<>();
    /** what rtc/iceServers hands out: "stunservers" and "turnservers", each a list of {urls, username, credential} */
    public Map<String, List<Map<String, Object>>> iceServers = new LinkedHashMap<>();
    public transient List<File> files = new ArrayList<>();
    public transient List<Session> sessions = new ArrayList<>();
    /** client id -> muted room ids */
    public Map<String, Set<String>> mutes = new LinkedHashMap<>();
    /** client id -> push tokens */
    public transient Map<String, Set<String>> pushTokens = new LinkedHashMap<>();
    /** room id -> client id -> what the client is typing */
    public transient Map<String, Map<String, String>> typing = new LinkedHashMap<>();

    public Room room(String id) { return rooms.stream().filter(r -> r.id.equals(id)).findFirst().orElse(null); }
    public Message message(String id) { return id == null ? null : messages.stream().filter(m -> m.id.equals(id)).findFirst().orElse(null); }
    public Set<String> mutesOf(String clientId) { return mutes.computeIfAbsent(clientId, k -> new LinkedHashSet<>()); }
}
