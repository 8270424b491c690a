// Part of the backend stand-in that replaces the app's REST backend for tests and local runs: the online room's SignalR hub.
package standin;

import fi.iki.elonen.NanoWSD;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the online room's SignalR hub (EventLiveUserHub), which can't be had here. The app builds its hub on
 * app.api.baseUrl + "EventLiveUserHub": the backend's negotiate redirects to this server (as a hosted SignalR service
 * does), which negotiates again and serves the WebSocket transport with the JSON hub protocol (records end in 0x1E:
 * handshake, invocations, a ping every 15 s, close).
 * <p>
 * On connect it asks the client to register (ReceiveResult "UserRegister"). UserRegister (one JSON string:
 * EventOrderTicketIdNumber, EventIdNumber, ClientId ...) of a ticket of a finished order of that event is answered with
 * ReceiveResult "SaveUserEventLivePlayStatus" isSuccess (the client then reports its play state); when another connection
 * held the same ticket, that one gets ReceiveAction LogoffOnlineUser and the answer is isSuccess false with statusCode
 * "HasOtherSameTicketLiveUsers" (the app's another-device dialog). Any other ticket is refused with a close message.
 * SaveUserEventLivePlayStatus ("StartPlaying", "StopPlay") of the ticket's holder is kept in {@link Store#livePlayStates}.
 * The organizer's side, which the app does not have: {@link #publishAnnouncement}, {@link #revokeAnnouncement} and
 * {@link #setVoteStatus} change the store and push ReceiveAction to the registered viewers of the event.
 */
public final class Hub extends NanoWSD {
    private static final String RS = "\u001e";
    private final Store store;
    private final Set<String> issued = ConcurrentHashMap.newKeySet();
    private final List<Viewer> viewers = new CopyOnWriteArrayList<>();
    private final ScheduledExecutorService pings = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "standin-hub-ping"); t.setDaemon(true); return t; });

    Hub(Store store) {
        super("127.0.0.1", 0);
        this.store = store;
        try { start(0, true); } catch (IOException e) { throw new IllegalStateException("cannot start the hub", e); }
        pings.scheduleAtFixedRate(() -> viewers.forEach(v -> v.push(J.obj("type", 6))), 15, 15, TimeUnit.SECONDS);
    }

    /** Where the backend's negotiate sends the client. */
    String url() { return "http://127.0.0.1:" + getListeningPort() + "/EventLiveUserHub"; }

    void shutdown() { pings.shutdownNow(); stop(); }

    @Override
    protected Response serveHttp(IHTTPSession s) {
        if (s.getMethod() != Method.POST || !s.getUri().endsWith("/negotiate")) return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "no route");
        String token = UUID.randomUUID().toString();
        issued.add(token);
        return newFixedLengthResponse(Response.Status.OK, "application/json", Backend.GSON.toJson(J.obj("negotiateVersion", 1,
                "connectionId", UUID.randomUUID().toString(), "connectionToken", token,
                "availableTransports", List.of(J.obj("transport", "WebSockets", "transferFormats", List.of("Text"))))));
    }

    @Override
    protected WebSocket openWebSocket(IHTTPSession handshake) { return new Viewer(handshake); }

    /** The organizer publishes an announcement in the event's room: stored, and pushed to the room's viewers. */
    public Store.RoomAnnouncement publishAnnouncement(String eventId, String content) {
        Store.RoomAnnouncement a = new Store.RoomAnnouncement();
        synchronized (store) {
            a.id = store.newId("ra"); a.eventId = eventId; a.content = content; a.createDatetime = J.now();
            store.roomAnnouncements.add(a);
        }
        toRoom(eventId, "OnlineRoomAnnouncementStatus", J.obj("onlineRoomAnnouncementStatus", a.status, "onlineRoomAnnouncementContent", a.content));
        return a;
    }

    /** The organizer revokes an announcement: it leaves the room's list, and the room's viewers are told. */
    public void revokeAnnouncement(String id) {
        Store.RoomAnnouncement a;
        synchronized (store) {
            a = store.roomAnnouncements.stream().filter(x -> x.id.equals(id)).findFirst().orElseThrow();
            a.status = "Revoke";
        }
        toRoom(a.eventId, "OnlineRoomAnnouncementStatus", J.obj("onlineRoomAnnouncementStatus", a.status, "onlineRoomAnnouncementContent", a.content));
    }

    /** The organizer opens ("Active") or closes ("Finished") a poll; the room's viewers are told. */
    public void setVoteStatus(String voteId, String status) {
        Store.Vote v;
        synchronized (store) {
            v = store.votes.stream().filter(x -> x.id.equals(voteId)).findFirst().orElseThrow();
            v.status = status;
        }
        toRoom(v.eventId, "VoteStatus", J.obj("voteTopic", v.topic, "voteStatus", status));
    }

    private void toRoom(String eventId, String type, Map<String, Object> payload) {
        viewers.stream().filter(v -> eventId.equals(v.eventId)).forEach(v -> v.invoke("ReceiveAction", J.obj("type", type, "payload", payload)));
    }

    /** One client connection; after UserRegister it holds its ticket until another connection registers the same one. */
    final class Viewer extends WebSocket {
        boolean handshaken;
        volatile String ticketId, eventId;

        Viewer(IHTTPSession handshake) { super(handshake); }

        @Override protected void onOpen() {
            if (issued.remove(getHandshakeRequest().getParms().get("id"))) viewers.add(this);
            else close("connection " + getHandshakeRequest().getParms().get("id") + " was not negotiated");
        }
        @Override protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean byRemote) { viewers.remove(this); }
        @Override protected void onPong(WebSocketFrame pong) { }
        @Override protected void onException(IOException e) { viewers.remove(this); }

        @Override protected void onMessage(WebSocketFrame frame) {
            for (String record : frame.getTextPayload().split(RS)) {
                if (record.isBlank()) continue;
                Map<?, ?> m = Backend.GSON.fromJson(record, Map.class);
                if (!handshaken) {
                    handshaken = true;
                    if (!"json".equals(m.get("protocol"))) { push(J.obj("error", "the hub speaks the json protocol only")); close(null); return; }
                    push(J.obj());
                    invoke("ReceiveResult", J.obj("eventName", "UserRegister", "isSuccess", true));
                    continue;
                }
                double type = ((Number) m.get("type")).doubleValue();
                if (type == 7) { close(null); return; }
                if (type != 1) continue;
                List<?> args = (List<?>) m.get("arguments");
                if ("UserRegister".equals(m.get("target"))) register(Backend.GSON.fromJson(String.valueOf(args.get(0)), Map.class));
                else if ("SaveUserEventLivePlayStatus".equals(m.get("target")) && ticketId != null) {
                    synchronized (store) { store.livePlayStates.put(ticketId, String.valueOf(args.get(0))); }
                }
            }
        }

        private void register(Map<?, ?> r) {
            String ticket = String.valueOf(r.get("EventOrderTicketIdNumber")), event = String.valueOf(r.get("EventIdNumber"));
            Store.Order o;
            synchronized (store) { o = store.orderOfTicket(ticket); }
            if (o == null || !o.eventId.equals(event) || !o.status.equals("finished")) { close("ticket " + ticket + " does not admit to event " + event); return; }
            boolean taken = false;
            for (Viewer other : viewers) {
                if (other == this || !ticket.equals(other.ticketId)) continue;
                taken = true;
                other.ticketId = null;
                other.invoke("ReceiveAction", J.obj("type", "LogoffOnlineUser", "payload", J.obj("eventOrderTicketIdNumber", ticket, "clientId", r.get("ClientId"))));
            }
            ticketId = ticket;
            eventId = event;
            invoke("ReceiveResult", J.obj("eventName", "SaveUserEventLivePlayStatus", "isSuccess", !taken, "statusCode", taken ? "HasOtherSameTicketLiveUsers" : null));
        }

        void invoke(String target, Object argument) { push(J.obj("type", 1, "target", target, "arguments", List.of(argument))); }

        void push(Map<String, Object> message) {
            try { send(Backend.GSON.toJson(message) + RS); } catch (IOException e) { viewers.remove(this); }
        }

        /** Ends the connection, with the hub protocol's close message when there is an error to tell. */
        private void close(String error) {
            push(error == null ? J.obj("type", 7) : J.obj("type", 7, "error", error));
            try { close(WebSocketFrame.CloseCode.NormalClosure, "", false); } catch (IOException ignored) { }
            viewers.remove(this);
        }
    }
}
