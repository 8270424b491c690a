// Part of the backend stand-in that replaces the app's REST backend for tests and local runs: the chat server the chat SDK (IMKit) calls.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

/**
 * im/*: the chat server under the "im/" path. Every call carries the app's client key
 * (IM-CLIENT-KEY) and the client's token (IM-Authorization, a token the store issued at login);
 * the chat client is the account of that token. Replies are {RC, RM, result}; lists are
 * {data, totalCount}.
 */
final class ChatApi {
    static final String P = "im/";

    static void register(Backend b) {
        on(b, "GET", "me", ChatApi::me);
        on(b, "GET", "me/badge", ChatApi::badge);
        on(b, "POST", "me/(subscribe|unsubscribe)", ChatApi::subscribe);
        on(b, "POST", "me/mute/([^/]+)", ChatApi::mute);
        on(b, "DELETE", "me/mute/([^/]+)", ChatApi::mute);
        on(b, "GET", "rooms/invitations", ChatApi::myInvitations);
        on(b, "GET", "rooms/quitted", ChatApi::quittedRooms);
        on(b, "GET", "rooms", ChatApi::rooms);
        on(b, "GET", "rooms/([^/]+)", ChatApi::room);
        on(b, "PUT", "rooms/([^/]+)", ChatApi::updateRoom);
        on(b, "POST", "rooms/([^/]+)/join", ChatApi::join);
        on(b, "DELETE", "rooms/([^/]+)/invitations", ChatApi::reject);
        on(b, "DELETE", "rooms/([^/]+)/members/([^/]+)", ChatApi::deleteMember);
        on(b, "PUT", "rooms/([^/]+)/lastRead", ChatApi::lastRead);
        on(b, "GET", "rooms/([^/]+)/messages/v3", ChatApi::messages);
        on(b, "POST", "rooms/([^/]+)/message", ChatApi::send);
        on(b, "POST", "rooms/([^/]+)/typing", ChatApi::typing);
        on(b, "POST", "files/([^/]+)", ChatApi::upload);
        on(b, "POST", "rtc/session", ChatApi::createSession);
        on(b, "GET", "rtc/session/([^/]+)", ChatApi::session);
        on(b, "PUT", "rtc/session/([^/]+)/(connected|disconnected|end|heartbeat)", ChatApi::sessionState);
        on(b, "GET", "rtc/iceServers", (r, me) -> ok(r.store.chat.iceServers));
        on(b, "POST", "rtc/(offer|answer|candidate)", ChatApi::signal);
    }

    /** Routes a call that needs the client key and a logged-in client. */
    private static void on(Backend b, String method, String regex, BiFunction<Req, Store.Account, Object> handler) {
        b.on(method, P + regex, "im " + method + " " + regex, r -> {
            ChatStore c = r.store.chat;
            if (!c.clientKey.isEmpty() && !c.clientKey.equals(r.header("IM-CLIENT-KEY"))) return fail(401, "unknown client key");
            Store.Account me = null;
            String token = r.header("IM-Authorization");
            if (token != null) me = r.store.account(r.store.tokens.get(token));
            if (me == null) return fail(401, "Authorization Error");
            return handler.apply(r, me);
        });
    }

    static Map<String, Object> ok(Object result) { return J.obj("RC", 0, "RM", "OK", "result", result); }
    static Backend.Resp fail(int code, String message) { return new Backend.Resp(code, J.obj("RC", code, "RM", message)); }
    static Map<String, Object> list(List<?> data, int total) { return ok(J.obj("data", data, "totalCount", total)); }

    // ---- views ----
    static Map<String, Object> client(Store s, String id) {
        Store.Account a = s.account(id);
        List<Object> mute = s.chat.mutesOf(id).stream().map(room -> (Object) J.obj("value", room)).collect(Collectors.toList());
        String nickname = a == null ? "" : a.aboutMe.nickname != null && !a.aboutMe.nickname.isEmpty() ? a.aboutMe.nickname : a.name;
        return J.obj("_id", id, "nickname", nickname, "avatarUrl", a == null ? "" : a.photoUrl, "mute", mute);
    }
    static Map<String, Object> message(Store s, ChatStore.Message m, boolean withReply) {
        Map<String, Object> out = J.obj("_id", m.id, "room", m.room, "sender", client(s, m.sender), "messageType", m.messageType,
                "message", m.message, "messageTimeMS", m.messageTimeMS, "updatedAtMS", m.updatedAtMS);
        out.putAll(m.fields);
        ChatStore.Message reply = s.chat.message(m.reply);
        if (withReply && reply != null) out.put("reply", message(s, reply, false));
        return out;
    }
    static List<ChatStore.Message> messagesOf(Store s, String room) {
        return s.chat.messages.stream().filter(m -> m.room.equals(room))
                .sorted(Comparator.comparingLong(m -> m.messageTimeMS)).collect(Collectors.toList());
    }
    /** Messages of others after the member's last read one. */
    static int unread(Store s, ChatStore.Room room, String member) {
        List<ChatStore.Message> all = messagesOf(s, room.id);
        ChatStore.Message last = s.chat.message(room.lastRead.get(member));
        return (int) all.stream().filter(m -> !m.sender.equals(member) && (last == null || m.messageTimeMS > last.messageTimeMS)).count();
    }
    static Map<String, Object> memberProperty(Store s, ChatStore.Room room, String member) {
        return J.obj("client", member, "room", room.id, "role", room.members.indexOf(member) == 0 ? "owner" : "member",
                "badge", unread(s, room, member), "lastRead", room.lastRead.get(member));
    }
    static Map<String, Object> room(Store s, ChatStore.Room room, String me) {
        List<ChatStore.Message> all = messagesOf(s, room.id);
        Map<String, Object> out = J.obj("_id", room.id, "roomType", room.roomType, "name", room.name, "description", room.description,
                "cover", room.cover, "createdTimeMS", room.createdTimeMS,
                "members", room.members.stream().map(id -> (Object) client(s, id)).collect(Collectors.toList()),
                "memberProperties", room.members.stream().map(id -> (Object) memberProperty(s, room, id)).collect(Collectors.toList()),
                "unread", unread(s, room, me), "muted", s.chat.mutesOf(me).contains(room.id));
        if (!all.isEmpty()) out.put("lastMessage", message(s, all.get(all.size() - 1), true));
        if (room.roomType.equals("direct"))
            room.members.stream().filter(id -> !id.equals(me)).findFirst().ifPresent(id -> out.put("partner", client(s, id)));
        return out;
    }
    static long lastActivity(Store s, ChatStore.Room room) {
        List<ChatStore.Message> all = messagesOf(s, room.id);
        return all.isEmpty() ? room.createdTimeMS : all.get(all.size() - 1).messageTimeMS;
    }
    /** A room the client is a member of, or null. */
    static ChatStore.Room memberRoom(Req r, Store.Account me) {
        ChatStore.Room room = r.store.chat.room(r.group(1));
        return room != null && room.members.contains(me.id) ? room : null;
    }
    static ChatStore.Message post(Store s, ChatStore.Room room, String sender, String type, String text) {
        ChatStore.Message m = new ChatStore.Message();
        m.id = s.newId("m");
        m.room = room.id;
        m.sender = sender;
        m.messageType = type;
        m.message = text;
        m.messageTimeMS = m.updatedAtMS = Math.max(System.currentTimeMillis(), lastActivity(s, room) + 1);
        s.chat.messages.add(m);
        return m;
    }

    // ---- me ----
    static Object me(Req r, Store.Account me) { return ok(client(r.store, me.id)); }

    static Object badge(Req r, Store.Account me) {
        int total = r.store.chat.rooms.stream().filter(room -> room.members.contains(me.id))
                .filter(room -> !r.store.chat.mutesOf(me.id).contains(room.id)).mapToInt(room -> unread(r.store, room, me.id)).sum();
        return ok(J.obj("badge", total));
    }

    static Object subscribe(Req r, Store.Account me) {
        String token = r.str("token");
        if (token.isEmpty()) return fail(400, "token is required");
        java.util.Set<String> tokens = r.store.chat.pushTokens.computeIfAbsent(me.id, k -> new LinkedHashSet<>());
        if (r.group(1).equalsIgnoreCase("subscribe")) tokens.add(token); else tokens.remove(token);
        return ok(J.obj("tokens", tokens.size()));
    }

    static Object mute(Req r, Store.Account me) {
        ChatStore.Room room = memberRoom(r, me);
        if (room == null) return fail(404, "no room " + r.group(1));
        if (r.method.equals("POST")) r.store.chat.mutesOf(me.id).add(room.id); else r.store.chat.mutesOf(me.id).remove(room.id);
        return ok(client(r.store, me.id));
    }

    // ---- rooms ----
    /** The client's rooms, latest activity first; q matches the room name or a member's nickname. */
    static Object rooms(Req r, Store.Account me) {
        String q = r.str("q").toLowerCase();
        List<ChatStore.Room> all = r.store.chat.rooms.stream().filter(room -> room.members.contains(me.id))
                .filter(room -> q.isEmpty() || room.name.toLowerCase().contains(q) || room.members.stream()
                        .anyMatch(id -> !id.equals(me.id) && String.valueOf(client(r.store, id).get("nickname")).toLowerCase().contains(q)))
                .sorted(Comparator.comparingLong((ChatStore.Room room) -> lastActivity(r.store, room)).reversed()).collect(Collectors.toList());
        return page(r, all, me);
    }
    static Object quittedRooms(Req r, Store.Account me) {
        return page(r, r.store.chat.rooms.stream().filter(room -> room.quitted.contains(me.id)).collect(Collectors.toList()), me);
    }
    static Object page(Req r, List<ChatStore.Room> all, Store.Account me) {
        int skip = Math.max(0, r.num(0, "skip")), limit = r.num(20, "limit");
        List<Object> data = all.subList(Math.min(skip, all.size()), Math.min(skip + Math.max(0, limit), all.size())).stream()
                .map(room -> (Object) room(r.store, room, me.id)).collect(Collectors.toList());
        return list(data, all.size());
    }

    static Object room(Req r, Store.Account me) {
        ChatStore.Room room = memberRoom(r, me);
        return room == null ? fail(404, "no room " + r.group(1)) : ok(room(r.store, room, me.id));
    }

    static Object updateRoom(Req r, Store.Account me) {
        ChatStore.Room room = memberRoom(r, me);
        if (room == null) return fail(404, "no room " + r.group(1));
        JsonObject body = r.json();
        if (body.has("name") && !body.get("name").isJsonNull()) room.name = body.get("name").getAsString();
        if (body.has("description") && !body.get("description").isJsonNull()) room.description = body.get("description").getAsString();
        if (body.has("cover") && !body.get("cover").isJsonNull()) room.cover = body.get("cover").getAsString();
        return ok(room(r.store, room, me.id));
    }

    static List<Object> invitationsOf(Store s, String me) {
        return s.chat.invitations.stream().filter(i -> i.invitee.equals(me) && s.chat.room(i.room) != null)
                .map(i -> (Object) J.obj("room", room(s, s.chat.room(i.room), me), "createdTimeMS", i.createdTimeMS,
                        "inviter", client(s, i.inviter), "invitee", client(s, i.invitee))).collect(Collectors.toList());
    }
    static Object myInvitations(Req r, Store.Account me) {
        List<Object> all = invitationsOf(r.store, me.id);
        return list(all, all.size());
    }

    /** Joins a room the client is invited to; the invitation is used up and a joinRoom message posted. */
    static Object join(Req r, Store.Account me) {
        ChatStore.Room room = r.store.chat.room(r.group(1));
        if (room == null) return fail(404, "no room " + r.group(1));
        if (!room.members.contains(me.id)) {
            if (r.store.chat.invitations.stream().noneMatch(i -> i.room.equals(room.id) && i.invitee.equals(me.id))) return fail(403, "not invited");
            r.store.chat.invitations.removeIf(i -> i.room.equals(room.id) && i.invitee.equals(me.id));
            room.members.add(me.id);
            room.quitted.remove(me.id);
            post(r.store, room, me.id, "joinRoom", "");
        }
        return ok(room(r.store, room, me.id));
    }

    static Object reject(Req r, Store.Account me) {
        r.store.chat.invitations.removeIf(i -> i.room.equals(r.group(1)) && i.invitee.equals(me.id));
        return myInvitations(r, me);
    }

    /** A member leaves (itself) or is removed by the room's owner; systemMessage posts leaveRoom / deleteMember. */
    static Object deleteMember(Req r, Store.Account me) {
        ChatStore.Room room = memberRoom(r, me);
        String member = r.group(2);
        if (room == null) return fail(404, "no room " + r.group(1));
        boolean self = member.equals(me.id);
        if (!self && room.members.indexOf(me.id) != 0) return fail(403, "only the owner removes members");
        if (!room.members.remove(member)) return fail(404, "no member " + member);
        room.quitted.add(member);
        if (r.bool("systemMessage")) post(r.store, room, me.id, self ? "leaveRoom" : "deleteMember", self ? "" : member);
        return ok(room(r.store, room, me.id));
    }

    static Object lastRead(Req r, Store.Account me) {
        ChatStore.Room room = memberRoom(r, me);
        if (room == null) return fail(404, "no room " + r.group(1));
        ChatStore.Message m = r.store.chat.message(r.str("message"));
        if (m == null || !m.room.equals(room.id)) return fail(404, "no message " + r.str("message"));
        room.lastRead.put(me.id, m.id);
        return ok(memberProperty(r.store, room, me.id));
    }

    // ---- messages ----
    /**
     * Messages in time order between afterMessage and beforeMessage (both exclusive): the oldest
     * limit after afterMessage, else the newest limit before beforeMessage (or of the room).
     */
    static Object messages(Req r, Store.Account me) {
        ChatStore.Room room = memberRoom(r, me);
        if (room == null) return fail(404, "no room " + r.group(1));
        List<ChatStore.Message> all = messagesOf(r.store, room.id);
        ChatStore.Message before = r.store.chat.message(r.str("beforeMessage")), after = r.store.chat.message(r.str("afterMessage"));
        List<ChatStore.Message> window = all.stream()
                .filter(m -> before == null || m.messageTimeMS < before.messageTimeMS)
                .filter(m -> after == null || m.messageTimeMS > after.messageTimeMS).collect(Collectors.toList());
        int limit = Math.max(1, r.num(20, "limit"));
        List<ChatStore.Message> page = after != null ? window.subList(0, Math.min(limit, window.size()))
                : window.subList(Math.max(0, window.size() - limit), window.size());
        return list(page.stream().map(m -> (Object) message(r.store, m, true)).collect(Collectors.toList()), window.size());
    }

    static final List<String> FIELDS = List.of("originalUrl", "thumbnailUrl", "width", "height", "duration", "latitude", "longitude", "sticker", "extra");

    /** Posts a message from the client; a reply names the replied message by id. */
    static Object send(Req r, Store.Account me) {
        ChatStore.Room room = memberRoom(r, me);
        if (room == null) return fail(404, "no room " + r.group(1));
        String type = r.str("messageType");
        ChatStore.Message m = post(r.store, room, me.id, type.isEmpty() ? "text" : type, r.str("message"));
        JsonObject body = r.json();
        for (String f : FIELDS) {
            JsonElement e = body.get(f);
            if (e != null && !e.isJsonNull()) m.fields.put(f, Backend.GSON.fromJson(e, Object.class));
        }
        ChatStore.Message reply = r.store.chat.message(r.str("reply"));
        if (reply != null && reply.room.equals(room.id)) m.reply = reply.id;
        room.lastRead.put(me.id, m.id);
        r.store.chat.typing.computeIfAbsent(room.id, k -> new LinkedHashMap<>()).remove(me.id);
        return ok(message(r.store, m, true));
    }

    static Object typing(Req r, Store.Account me) {
        ChatStore.Room room = memberRoom(r, me);
        if (room == null) return fail(404, "no room " + r.group(1));
        Map<String, String> inRoom = r.store.chat.typing.computeIfAbsent(room.id, k -> new LinkedHashMap<>());
        if (r.str("text").isEmpty()) inRoom.remove(me.id); else inRoom.put(me.id, r.str("text"));
        return ok(J.obj("typing", new ArrayList<>(inRoom.keySet())));
    }

    // ---- files ----
    static Map<String, Object> file(ChatStore.File f) {
        return J.obj("_id", f.id, "length", f.data.length, "chunkSize", f.data.length, "uploadDateMS", f.uploadDateMS,
                "mimetype", f.mimetype, "bucketName", f.bucket, "client", f.client);
    }
    /** Stores the "file" part in the bucket; a room bucket takes files from its members only. */
    static Object upload(Req r, Store.Account me) {
        Req.Part part = r.parts.get("file");
        if (part == null || part.filename == null) return fail(400, "file part is required");
        ChatStore.Room room = r.store.chat.room(r.group(1));
        if (room != null && !room.members.contains(me.id)) return fail(403, "not a member of " + room.id);
        ChatStore.File f = new ChatStore.File();
        f.id = r.store.newId("f");
        f.bucket = r.group(1);
        f.client = me.id;
        f.name = part.filename;
        f.mimetype = part.contentType == null ? "application/octet-stream" : part.contentType;
        f.data = part.data;
        f.uploadDateMS = System.currentTimeMillis();
        r.store.chat.files.add(f);
        return ok(file(f));
    }

    // ---- calls ----
    static Map<String, Object> session(ChatStore.Session s) {
        Map<String, Object> status = new LinkedHashMap<>();
        s.memberStatus.forEach((k, v) -> status.put(k, J.obj("status", v)));
        return J.obj("_id", s.id, "room", s.room, "initiator", s.initiator, "status", s.status, "startedAtMS", s.startedAtMS,
                "endedAtMS", s.endedAtMS, "durationMS", s.startedAtMS == 0 ? 0 : (s.endedAtMS == 0 ? s.updatedAtMS : s.endedAtMS) - s.startedAtMS,
                "createdAtMS", s.createdAtMS, "updatedAtMS", s.updatedAtMS, "memberStatus", status);
    }
    static Object createSession(Req r, Store.Account me) {
        ChatStore.Room room = r.store.chat.room(r.str("room"));
        if (room == null || !room.members.contains(me.id)) return fail(404, "no room " + r.str("room"));
        ChatStore.Session s = new ChatStore.Session();
        s.id = r.store.newId("rtc");
        s.room = room.id;
        s.initiator = me.id;
        s.createdAtMS = s.updatedAtMS = System.currentTimeMillis();
        r.store.chat.sessions.add(s);
        return ok(session(s));
    }
    static ChatStore.Session sessionOf(Req r, Store.Account me) {
        ChatStore.Session s = r.store.chat.sessions.stream().filter(x -> x.id.equals(r.group(1))).findFirst().orElse(null);
        return s != null && r.store.chat.room(s.room).members.contains(me.id) ? s : null;
    }
    static Object session(Req r, Store.Account me) {
        ChatStore.Session s = sessionOf(r, me);
        return s == null ? fail(404, "no session " + r.group(1)) : ok(session(s));
    }
    /** connected: the call is in communication once two members are connected; end closes it. */
    static Object sessionState(Req r, Store.Account me) {
        ChatStore.Session s = sessionOf(r, me);
        if (s == null) return fail(404, "no session " + r.group(1));
        if (s.status.equals("ended")) return fail(409, "session ended");
        long now = System.currentTimeMillis();
        switch (r.group(2).toLowerCase()) {
            case "connected" -> {
                s.memberStatus.put(me.id, "connected");
                if (s.memberStatus.values().stream().filter("connected"::equals).count() >= 2 && s.startedAtMS == 0) {
                    s.status = "in-communication";
                    s.startedAtMS = now;
                }
            }
            case "disconnected" -> s.memberStatus.put(me.id, "disconnected");
            case "end" -> { s.status = "ended"; s.endedAtMS = now; }
            default -> { }
        }
        s.updatedAtMS = now;
        return ok(session(s));
    }

    /** Keeps an offer, answer or ICE candidate for the peer "to" of a live session both share. */
    static Object signal(Req r, Store.Account me) {
        String to = r.str("to");
        ChatStore.Session s = r.store.chat.sessions.stream().filter(x -> !x.status.equals("ended"))
                .filter(x -> r.store.chat.room(x.room).members.containsAll(List.of(me.id, to))).reduce((a, b) -> b).orElse(null);
        if (s == null) return fail(404, "no call with " + to);
        Map<String, Object> signal = J.obj("type", r.group(1), "from", me.id);
        r.json().entrySet().forEach(e -> signal.put(e.getKey(), Backend.GSON.fromJson(e.getValue(), Object.class)));
        s.signals.computeIfAbsent(to, k -> new ArrayList<>()).add(signal);
        return ok(J.obj("session", s.id, "pending", s.signals.get(to).size()));
    }
}
