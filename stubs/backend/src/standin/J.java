// Part of the backend stand-in that replaces the app's REST backend for tests and local runs: JSON shapes shared by the handlers.
package standin;

import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** Builders for the response envelope (isSuccess, statusCode) and the model objects the app reads. */
final class J {
    private J() { }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    /** Success envelope: the given fields plus isSuccess true and statusCode 200. */
    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = obj(kv);
        m.put("isSuccess", true);
        m.put("statusCode", 200);
        return m;
    }
    /** Failure envelope: isSuccess false, the app's status code and a message. */
    static Map<String, Object> fail(int code, String message, Object... kv) {
        Map<String, Object> m = obj(kv);
        m.put("isSuccess", false);
        m.put("statusCode", code);
        m.put("message", message);
        return m;
    }

    // ---- time ----
    static OffsetDateTime time(String s) {
        if (s == null || s.isEmpty()) return null;
        try { return OffsetDateTime.parse(s); } catch (DateTimeParseException e) {
            try { return java.time.LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s, s.length() == 8 ? java.time.format.DateTimeFormatter.BASIC_ISO_DATE
                    : java.time.format.DateTimeFormatter.ISO_LOCAL_DATE).atStartOfDay().atOffset(java.time.ZoneOffset.ofHours(8)); } // also yyyyMMdd (the filter sheet's range)
            catch (DateTimeParseException e2) { return null; }
        }
    }
    static boolean ended(Store.Event e) { OffsetDateTime t = time(e.endAt); return t != null && t.isBefore(OffsetDateTime.now()); }
    static String now() { return OffsetDateTime.now().withNano(0).format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME); } // seconds always written, also at :00
    /** A stored time as the app reads it: UTC wall-clock time without an offset (the app adds the event's timeZone); "" for none. */
    static String utc(String t) {
        OffsetDateTime d = time(t);
        return d == null ? "" : d.atZoneSameInstant(java.time.ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }

    // ---- paging ----
    /** The items after the one whose id is compareId ("" = from the start), at most size of them. */
    static <T> List<T> after(List<T> all, Function<T, String> id, String compareId, int size) {
        int start = 0;
        if (compareId != null && !compareId.isEmpty())
            for (int i = 0; i < all.size(); i++) if (id.apply(all.get(i)).equals(compareId)) { start = i + 1; break; }
        return new ArrayList<>(all.subList(Math.min(start, all.size()), Math.min(start + size, all.size())));
    }
    static <T> boolean hasMoreAfter(List<T> all, List<T> page) {
        return !page.isEmpty() && all.indexOf(page.get(page.size() - 1)) < all.size() - 1;
    }
    static <T> List<T> page(List<T> all, int index, int size) {
        int from = Math.max(0, index) * Math.max(1, size);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + Math.max(1, size), all.size())));
    }

    // ---- models ----
    static Map<String, Object> organizerItem(Store s, Store.Organizer o, Store.Account user) {
        if (o == null) return obj("id", "", "name", "", "brief", "", "photoUrl", "", "isFollow", false, "grade", "", "gradePhotoUrl", "");
        return obj("id", o.id, "name", o.name, "brief", o.brief, "photoUrl", o.photoUrl,
                "isFollow", user != null && s.followsOf(user.id).contains(o.id), "grade", o.grade, "gradePhotoUrl", o.gradePhotoUrl);
    }
    static Map<String, Object> gridOrganizer(Store s, Store.Organizer o, Store.Account user) {
        return obj("id", o.id, "name", o.name, "photoUrl", o.photoUrl, "grade", o.grade, "gradePhotoUrl", o.gradePhotoUrl,
                "followCount", s.followerCount(o.id), "isFollow", user != null && s.followsOf(user.id).contains(o.id));
    }
    static Map<String, Object> organizerInfo(Store s, Store.Organizer o, Store.Account user) {
        List<Object> links = new ArrayList<>();
        for (Store.MediaLink l : o.mediaLinks) links.add(obj("type", l.type, "name", l.name, "url", l.url));
        List<Store.Organizer> ranked = new ArrayList<>(s.organizers);
        ranked.sort((a, b) -> Long.compare(s.followerCount(b.id), s.followerCount(a.id)));
        return ok("id", o.id, "name", o.name, "photoUrl", o.photoUrl, "gradePhotoUrl", o.gradePhotoUrl,
                "followCount", s.followerCount(o.id), "isFollow", user != null && s.followsOf(user.id).contains(o.id),
                "brief", o.brief, "photoBannerUrl", o.bannerUrl, "popularOrgRanking", ranked.indexOf(o) + 1,
                "oftenHeldCategory", o.category, "oftenHeldSubCategory", o.subCategory, "createDatetime", o.createDatetime,
                "mediaLinks", links, "totalEvents", s.events.stream().filter(e -> o.id.equals(e.organizerId)).count());
    }
    static boolean fav(Store s, Store.Account user, Store.Event e) { return user != null && s.favouritesOf(user.id).contains(e.id); }

    static Map<String, Object> channelEvent(Store s, Store.Event e, Store.Account user) {
        return obj("id", e.id, "name", e.title, "photoUrl", e.image(), "startDateTime", utc(e.startAt), "endDateTime", utc(e.endAt),
                "timeZone", e.timeZone, "city", e.city, "isFollow", fav(s, user, e), "pageView", e.pageView,
                "eventPlaceType", e.placeType, "a_dvertIdNumber", "");
    }
    static int remaining(Store.Event e) { return e.tickets.stream().mapToInt(t -> t.remaining).sum(); }
    static Map<String, Object> gridEvent(Store s, Store.Event e, Store.Account user) {
        return obj("id", e.id, "name", e.title, "photoUrl", e.image(), "location", location(e), "publishTime", utc(e.publishAt),
                "startDateTime", utc(e.startAt), "endDateTime", utc(e.endAt), "eventPlaceType", e.placeType,
                "remainingTicketAmount", remaining(e), "organizerData", organizerItem(s, s.organizer(e.organizerId), user));
    }
    static String location(Store.Event e) {
        if ("Online".equals(e.placeType)) return "Online";
        return e.address.isEmpty() ? e.city : e.address;
    }
    static Map<String, Object> searchEvent(Store.Event e) {
        return obj("eventIdNumber", e.id, "eventName", e.title, "photoUrl", e.image(), "timeZone", e.timeZone,
                "startTime", utc(e.startAt), "endTime", utc(e.endAt), "eventPlaceType", e.placeType, "city", e.city);
    }
    static Map<String, Object> eventCard(Store s, Store.Event e) {
        return obj("eventIdNumber", e.id, "name", e.title, "photoUrl", e.image(), "location", location(e),
                "startDateTime", utc(e.startAt), "likeCount", s.likeCount(e.id), "eventPlaceType", e.placeType,
                "pageView", e.pageView, "timeZone", e.timeZone, "isShowDate", false);
    }
    static Map<String, Object> eventSimple(Store.Event e) {
        if (e == null) return obj("id", "", "name", "", "photoUrl", "", "startDateTime", "", "endDateTime", "", "timeZone", 8.0);
        return obj("id", e.id, "name", e.title, "photoUrl", e.image(), "startDateTime", utc(e.startAt), "endDateTime", utc(e.endAt), "timeZone", e.timeZone);
    }
    static Map<String, Object> eventBrief(Store.Event e) {
        if (e == null) return obj("id", "", "name", "", "startDateTime", "", "endDateTime", "", "timeZone", 8.0, "brief", "");
        return obj("id", e.id, "name", e.title, "startDateTime", utc(e.startAt), "endDateTime", utc(e.endAt), "timeZone", e.timeZone, "brief", e.summary);
    }
    static Map<String, Object> favouriteEvent(Store.Event e) {
        return obj("eventIdNumber", e.id, "photoUrl", e.image(), "name", e.title, "startDateTime", utc(e.startAt),
                "endDateTime", utc(e.endAt), "timeZone", e.timeZone, "eventPlaceType", e.placeType, "location", location(e));
    }
    static Map<String, Object> city(Store.City c, String selected) {
        return obj("defaultSeleted", c.key.equalsIgnoreCase(selected), "key", c.key, "label", c.label, "type", c.type);
    }
    /** Regions → areas → cities, as OpenApp and FirstOpenApp carry them. */
    static List<Object> regions(Store s, String selected) {
        Map<String, Map<String, List<Object>>> tree = new LinkedHashMap<>();
        for (Store.City c : s.cities)
            tree.computeIfAbsent(c.region, k -> new LinkedHashMap<>()).computeIfAbsent(c.area, k -> new ArrayList<>()).add(city(c, selected));
        List<Object> out = new ArrayList<>();
        tree.forEach((region, areas) -> {
            List<Object> areaList = new ArrayList<>();
            areas.forEach((area, cities) -> areaList.add(obj("cityList", cities, "label", area)));
            // a region without sub-areas lists its cities itself
            List<Object> own = areas.size() > 1 ? new ArrayList<>() : areas.values().iterator().next();
            out.add(obj("label", region, "hasSubArea", areas.size() > 1, "areaList", areaList, "cityList", own));
        });
        return out;
    }
    static Map<String, Object> channel(Store.Channel c) {
        return obj("key", c.key, "label", c.label, "status", c.status, "type", c.type);
    }
    /** The user's channels in the user's order, else every channel. */
    static List<Object> channels(Store s, Store.Account user) {
        List<Object> out = new ArrayList<>();
        if (user != null && !user.channelKeys.isEmpty()) {
            for (String k : user.channelKeys)
                s.channels.stream().filter(c -> c.key.equals(k)).findFirst().ifPresent(c -> out.add(channel(c)));
        } else for (Store.Channel c : s.channels) out.add(channel(c));
        return out;
    }
}
