// Part of the backend stand-in that replaces the app's REST backend for tests and local runs: online-room questions, votes and announcements.
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The online-room calls the app makes with full URLs (question/*, vote, vote/list/*,
 * OnlineRoom/Announcement/List, the hub's EventLiveUserHub/negotiate); matched by path ending. A viewer is known by an order-ticket id
 * of the event (eventOrderTicketIdNumber); a logged-in user's token is not needed.
 */
final class OnlineApi {
    static void register(Backend b) {
        b.onSuffix("POST", "question/(hot|time)", "getAllQuestion (question/hot, question/time)", OnlineApi::questions);
        b.onSuffix("POST", "question/sendquestion", "questionAggregator", OnlineApi::sendQuestion);
        b.onSuffix("POST", "question/sendlike", "questionAggregatorLike", OnlineApi::sendLike);
        b.onSuffix("POST", "question/getpersonallikes", "questionPersonalLike", OnlineApi::personalLikes);
        b.onSuffix("POST", "vote", "vote", OnlineApi::vote);
        b.onSuffix("GET", "vote/list/([^/]+)/([^/]+)/([^/]+)", "getVoteList (vote/list/{roomIdType}/{eventId}/{ticketId})", OnlineApi::voteList);
        b.onSuffix("POST", "OnlineRoom/Announcement/List", "updateOnlineRoomAnnouncement", OnlineApi::announcements);
        b.onSuffix("POST", "EventLiveUserHub/negotiate", "SignalR negotiate of the room's hub (a redirect to standin.Hub)", r -> J.obj("url", b.hub().url()));
    }

    static String eventId(Req r) { return r.str("roomIdTypeValue", "activityId", "eventId"); }
    static String ticketId(Req r) { return r.str("eventOrderTicketIdNumber", "EventOrderTicketIdNumber", "userId"); }
    /** The viewer's order when the ticket belongs to a finished order of the event, else null. */
    static Store.Order viewer(Req r, String eventId, String ticketId) {
        Store.Order o = r.store.orderOfTicket(ticketId);
        return o != null && o.eventId.equals(eventId) && o.status.equals("finished") ? o : null;
    }
    static Backend.Resp denied(String what) { return new Backend.Resp(403, J.fail(403, what)); }

    static Map<String, Object> question(Store.Question q, String ticketId) {
        return J.obj("idNumber", q.id, "content", q.content, "likeCount", q.likes.size(), "createDateTime", J.utc(q.createDateTime),
                "eventOrderTicketIdNumber", q.ticketId, "userName", q.userName, "photoUrl", q.photoUrl, "isHidden", q.hidden,
                "userLike", q.likes.contains(ticketId), "isTempData", false, "isTempBackground", false);
    }

    /** question/hot: most liked first; question/time: newest first. Paged after idNumber, limit items; hidden ones carry isHidden. */
    static Object questions(Req r) {
        String ev = eventId(r), tk = ticketId(r), kw = r.str("keyword").toLowerCase();
        if (viewer(r, ev, tk) == null) return denied("ticket " + tk + " does not admit to event " + ev);
        boolean hot = r.group(1).equalsIgnoreCase("hot");
        List<Store.Question> all = r.store.questions.stream().filter(q -> ev.equals(q.eventId))
                .filter(q -> kw.isEmpty() || q.content.toLowerCase().contains(kw))
                .sorted(hot ? Comparator.comparingInt((Store.Question q) -> -q.likes.size()).thenComparing(q -> q.createDateTime, Comparator.reverseOrder())
                        : Comparator.comparing((Store.Question q) -> q.createDateTime).reversed())
                .collect(Collectors.toList());
        int limit = r.num(hot ? 100 : 20, "limit", "pageSize");
        return J.after(all, q -> q.id, r.str("idNumber"), limit).stream().map(q -> (Object) question(q, tk)).collect(Collectors.toList());
    }

    /** Stores a question; answers with its id as a JSON string. */
    static Object sendQuestion(Req r) {
        String ev = eventId(r), tk = ticketId(r), content = r.str("content").trim();
        Store.Order o = viewer(r, ev, tk);
        if (o == null) return denied("ticket " + tk + " does not admit to event " + ev);
        if (content.isEmpty()) return new Backend.Resp(400, J.fail(400, "content is required"));
        Store.Account a = r.store.account(o.userId);
        Store.Question q = new Store.Question();
        q.id = r.store.newId("q");
        q.eventId = ev;
        q.ticketId = tk;
        q.content = content;
        q.userName = a == null ? "" : a.name;
        q.photoUrl = a == null ? "" : a.photoUrl;
        q.createDateTime = J.now();
        r.store.questions.add(q);
        return q.id;
    }

    /** thumb "0" likes, "1" takes the like back; answers with the new like count as a JSON string. */
    static Object sendLike(Req r) {
        String ev = eventId(r), tk = ticketId(r), id = r.str("questionAggregatorIdNumber", "questionId");
        if (viewer(r, ev, tk) == null) return denied("ticket " + tk + " does not admit to event " + ev);
        Store.Question q = r.store.questions.stream().filter(x -> x.id.equals(id) && ev.equals(x.eventId)).findFirst().orElse(null);
        if (q == null) return new Backend.Resp(404, J.fail(404, "no question " + id));
        String thumb = r.str("thumb", "likeType");
        if (thumb.equals("1") || thumb.equalsIgnoreCase("unlike") || thumb.equalsIgnoreCase("false")) q.likes.remove(tk); else q.likes.add(tk);
        return String.valueOf(q.likes.size());
    }

    static Object personalLikes(Req r) {
        String ev = eventId(r), tk = ticketId(r);
        if (viewer(r, ev, tk) == null) return denied("ticket " + tk + " does not admit to event " + ev);
        return r.store.questions.stream().filter(q -> ev.equals(q.eventId) && q.likes.contains(tk)).map(q -> q.id).collect(Collectors.toList());
    }

    static Map<String, Object> voteView(Store.Vote v, String ticketId) {
        List<Integer> mine = v.ballots.getOrDefault(ticketId, List.of());
        List<Object> opts = new ArrayList<>();
        for (int i = 0; i < v.options.size(); i++) {
            final int idx = i;
            long count = v.ballots.values().stream().filter(b -> b.contains(idx)).count();
            opts.add(J.obj("index", i, "content", v.options.get(i), "votedCount", count, "isVoted", mine.contains(i)));
        }
        return J.obj("idNumber", v.id, "status", v.status, "topic", v.topic, "maxVoteCount", v.maxVoteCount, "roomIdType", "EventIdNumber",
                "roomIdTypeValue", v.eventId, "isVoted", v.ballots.containsKey(ticketId), "countdownInSecond", v.countdownInSecond, "options", opts);
    }

    /** Casts the ticket's ballot: an Active vote, 1..maxVoteCount distinct valid options, once per ticket. */
    static Object vote(Req r) {
        String id = r.str("VoteIdNumber"), tk = ticketId(r);
        Store.Vote v = r.store.votes.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
        if (v == null) return new Backend.Resp(404, false);
        if (viewer(r, v.eventId, tk) == null || !"Active".equalsIgnoreCase(v.status) || v.ballots.containsKey(tk)) return new Backend.Resp(400, false);
        List<Integer> picks = r.list("OptionIndexs").stream().map(s -> (int) Double.parseDouble(s)).distinct().collect(Collectors.toList());
        if (picks.isEmpty() || picks.size() > v.maxVoteCount || picks.stream().anyMatch(i -> i < 0 || i >= v.options.size())) return new Backend.Resp(400, false);
        v.ballots.put(tk, picks);
        return true;
    }

    static Object voteList(Req r) {
        String ev = r.group(2), tk = r.group(3);
        if (r.store.event(ev) == null && r.store.event(r.group(1)) != null) { ev = r.group(1); tk = r.group(2); } // vote/list/{eventId}/{ticketId}/{x}
        if (viewer(r, ev, tk) == null) return denied("ticket " + tk + " does not admit to event " + ev);
        final String e = ev, t = tk;
        return J.obj("votes", r.store.votes.stream().filter(v -> e.equals(v.eventId)).map(v -> (Object) voteView(v, t)).collect(Collectors.toList()));
    }

    static Object announcements(Req r) {
        String ev = eventId(r), tk = ticketId(r);
        if (viewer(r, ev, tk) == null) return denied("ticket " + tk + " does not admit to event " + ev);
        return r.store.roomAnnouncements.stream().filter(a -> ev.equals(a.eventId) && !a.status.equals("Revoke"))
                .sorted(Comparator.comparing((Store.RoomAnnouncement a) -> a.createDatetime).reversed())
                .map(a -> (Object) J.obj("idNumber", a.id, "content", a.content, "createDatetime", a.createDatetime, "status", a.status))
                .collect(Collectors.toList());
    }
}
