// Part of the backend stand-in that replaces the app's REST backend for tests and local runs: the older generation's (5.4.9) endpoints.
package standin;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The calls of the older service (A/service/AccuAPIService, SyletroServiceInterface): paths without
 * "v1/", field names starting upper-case (IsSuccess, Key, Label ...), filters as positions.
 */
final class OlderApi {
    private OlderApi() { }

    static void register(Backend b) {
        b.on("POST", "account/OpenApp", "old openApp", OlderApi::openApp);
        b.on("POST", "account/UpdateUserLike", "old updateUserLike", OlderApi::updateUserLike);
        b.on("POST", "search", "old_search", OlderApi::search);
    }

    /** The object with every key's first letter upper-cased, all the way down. */
    @SuppressWarnings("unchecked")
    static Object pascal(Object o) {
        if (o instanceof Map<?, ?> m) {
            Map<String, Object> out = new LinkedHashMap<>();
            m.forEach((k, v) -> { String s = (String) k; out.put(s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1), pascal(v)); });
            return out;
        }
        if (o instanceof List<?> l) return l.stream().map(OlderApi::pascal).collect(Collectors.toList());
        return o;
    }

    /** The event categories, those the user picked marked DefaultSeleted. */
    static Object openApp(Req r) {
        Store.Account user = r.userOrNull();
        List<Object> cats = new ArrayList<>();
        for (Store.Category c : r.store.categories)
            cats.add(J.obj("DefaultSeleted", user != null && user.categoryKeys.contains(c.key), "Key", c.key, "Label", c.label));
        return J.obj("IsSuccess", true, "statusCode", 200, "eventCategoryList", cats,
                "regionList", pascal(J.regions(r.store, user == null ? "" : user.city)), "needLogOut", false,
                "currentAppVersion", r.store.version.latest, "recommendedUpgrade", false,
                "utToken", r.store.issueToken("ut:" + (user == null ? "" : user.id)));
    }

    /** The picked categories (and city) of the signed-in user, as the current UpdateUserLikes keeps them. */
    static Object updateUserLike(Req r) {
        @SuppressWarnings("unchecked")
        Map<String, Object> res = (Map<String, Object>) AccountApi.updateLikes(r);
        if (!Boolean.TRUE.equals(res.get("isSuccess")))
            return J.obj("IsSuccess", false, "StatusCode", res.get("statusCode"), "Message", res.get("message"));
        Store.Account a = r.userOrNull();
        String cityKey = r.str("City");
        Store.City city = r.store.cities.stream().filter(c -> c.key.equalsIgnoreCase(cityKey)).findFirst().orElse(null);
        if (a != null && city != null) a.city = city.key;
        return J.obj("IsSuccess", true, "StatusCode", 200, "ChannelData", J.obj("ChannelList", pascal(res.get("channelList")),
                "CityKey", city == null ? "" : city.key, "CityLabel", city == null ? "" : city.label));
    }

    private static final String[] TIMES = {"", "today", "tomorrow", "thisweek", "thisweekend", "nextweek"};

    /**
     * Upcoming events by keyword. Each filter is the position of the choice in its list: CategoryType
     * and LocationType 0 all, n the n-th category / city; TimeType 0 any time, 1-5 today, tomorrow, this
     * week, this weekend, next week, 6 StartTime..EndTime (yyyyMMdd); TicketPriceType 0 all, 1 free,
     * 2 paid; SortBy 0 relevance, 1 start time, 2 popularity. CurrentIndex is the page.
     */
    static Object search(Req r) {
        String kw = r.str("Keyword").trim().toLowerCase(Locale.ROOT);
        int cat = r.num(0, "CategoryType"), time = r.num(0, "TimeType"), price = r.num(0, "TicketPriceType");
        int sort = r.num(0, "SortBy"), loc = r.num(0, "LocationType");
        String catKey = cat > 0 && cat <= r.store.categories.size() ? r.store.categories.get(cat - 1).key : null;
        String city = loc > 0 && loc <= r.store.cities.size() ? r.store.cities.get(loc - 1).key : null;
        OffsetDateTime[] range = time == 6 ? ChannelApi.range("range", r.str("StartTime"), r.str("EndTime"))
                : time > 0 && time < TIMES.length ? ChannelApi.range(TIMES[time], "", "") : null;
        List<Store.Event> events = ChannelApi.upcoming(r.store).stream()
                .filter(e -> kw.isEmpty() || ChannelApi.score(r.store, e, kw) > 0)
                .filter(e -> catKey == null || catKey.equals(e.categoryKey))
                .filter(e -> city == null || city.equalsIgnoreCase(e.city))
                .filter(e -> price == 0 || (price == 1) == (e.price == 0))
                .filter(e -> range == null || (J.time(e.startAt).isBefore(range[1]) && J.time(e.endAt).isAfter(range[0])))
                .collect(Collectors.toList());
        if (sort == 1) events.sort(Comparator.comparing(e -> J.time(e.startAt)));
        else if (sort == 2) events.sort(Comparator.comparingInt(e -> -e.pageView));
        else events.sort(Comparator.comparingInt((Store.Event e) -> -ChannelApi.score(r.store, e, kw)).thenComparing(e -> J.time(e.startAt)));
        Store.Account u = r.userOrNull();
        List<Object> items = J.page(events, r.num(0, "CurrentIndex"), ChannelApi.PAGE).stream().map(e -> (Object) J.obj(
                "Address", e.address, "Description", e.summary, "End_Time", J.utc(e.endAt), "EventCardStatus", 0, "Event_IdNumber", e.id,
                "Followers", r.store.likeCount(e.id), "IsFollow", J.fav(r.store, u, e), "PageView", e.pageView, "PhotoUrl", e.image(),
                "Score", ChannelApi.score(r.store, e, kw), "ShortUrl", "", "Start_Time", J.utc(e.startAt), "TimeZone", e.timeZone,
                "Title", e.title)).collect(Collectors.toList());
        return J.obj("IsSuccess", true, "Total", events.size(), "items", items);
    }
}
