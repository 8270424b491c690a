// Part of the backend stand-in that replaces the app's REST backend for tests and local runs: channel, search, event, map and organizer endpoints.
package standin;

import java.time.DayOfWeek;
import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** v1/channel/*, v1/search/*, the event page, the map, v1/event/*, v1/organizer/* and v1/wall/*. */
final class ChannelApi {
    static final int PAGE = 10;

    static void register(Backend b) {
        b.on("POST", "v1/channel/GetChannelPage", "getChannelPage", ChannelApi::channelPage);
        b.on("POST", "v1/channel/GetFeaturedEvent", "getFeaturedEventMore", ChannelApi::featuredMore);
        b.on("POST", "v1/channel/GetEventCategoryList", "getEventCategoryList", ChannelApi::categoryList);
        b.on("POST", "v1/channel/SearchGridEvent", "searchGridEvent", ChannelApi::gridEvents);
        b.on("POST", "v1/channel/GetRankingEvent", "getRankingEvent", ChannelApi::rankingEvent);
        b.on("POST", "v1/channel/GetRankingOrg", "getRankingOrg", ChannelApi::rankingOrg);
        b.on("POST", "v1/search/SearchEvents", "searchEvents", ChannelApi::search);
        b.on("GET", "v1/search/keyword/([^/]+)", "getKeyword", ChannelApi::keyword);
        b.on("GET", "v1/search/RankingEvents", "getRankingEvents", ChannelApi::rankingEvents);
        b.on("POST", "v1/event/FollowEvent", "followEvent / postFollowEvent", ChannelApi::followEvent);
        b.on("POST", "v1/organizer/GetOrganizerInfo", "getOrganizerInfo", ChannelApi::organizerInfo);
        b.on("POST", "v1/organizer/Events", "getOrganizerEvents", ChannelApi::organizerEvents);
        b.on("POST", "v1/organizer/SendMailToOrganizer", "sendMailToOrganizer", ChannelApi::mailOrganizer);
        b.on("POST", "v1/organizer/FollowOrganizer", "followOrganizer", ChannelApi::followOrganizer);
        b.on("POST", "v1/wall/GetFollowWallEventList", "getFollowWallEventList", ChannelApi::wall);
        b.onSuffix("GET", "(?:map|mapevents|events/map|GetMapEvents)", "getMapEvents (@Url, or any GET with lat & lng)", ChannelApi::mapEvents);
        b.onSuffix("GET", "events/([^/]+)", "getEventInfo (@Url <api>/v3/events/{id})", ChannelApi::eventInfo);
    }

    // ---- shared filters ----
    static List<Store.Event> upcoming(Store s) {
        return s.events.stream().filter(e -> !J.ended(e)).sorted(Comparator.comparing(e -> J.time(e.startAt))).collect(Collectors.toList());
    }
    static boolean inCity(Store.Event e, String city) {
        return city == null || city.isEmpty() || city.equalsIgnoreCase("All") || e.city.equalsIgnoreCase(city) || "Online".equals(e.placeType);
    }
    /** Events of a channel: a category channel keeps its category, other channels keep all. */
    static List<Store.Event> channelEvents(Req r, String city, String channelKey, boolean recommend) {
        boolean isCategory = r.store.categories.stream().anyMatch(c -> c.key.equalsIgnoreCase(channelKey));
        List<Store.Event> list = upcoming(r.store).stream().filter(e -> inCity(e, city))
                .filter(e -> !isCategory || e.categoryKey.equalsIgnoreCase(channelKey)).collect(Collectors.toList());
        Store.Account u = r.userOrNull();
        if (recommend && u != null && !u.categoryKeys.isEmpty())
            list.sort(Comparator.comparing((Store.Event e) -> u.categoryKeys.contains(e.categoryKey) ? 0 : 1));
        return list;
    }
    static List<Object> channelEventList(Req r, List<Store.Event> events) {
        Store.Account u = r.userOrNull();
        return events.stream().map(e -> (Object) J.channelEvent(r.store, e, u)).collect(Collectors.toList());
    }

    static Object channelPage(Req r) {
        String city = r.str("City"), key = r.str("ChannelKey");
        Store.Account u = r.userOrNull();
        boolean recommend = u != null && !u.categoryKeys.isEmpty();
        List<Store.Event> events = channelEvents(r, city, key, recommend);
        Set<String> ids = events.stream().map(e -> e.id).collect(Collectors.toSet());
        List<Object> banners = new ArrayList<>();
        for (Store.Banner bn : r.store.banners)
            if ((bn.city == null || bn.city.equalsIgnoreCase(city)) && (bn.eventId == null || ids.contains(bn.eventId)))
                banners.add(J.obj("eventID", bn.eventId, "photoUrl", bn.photoUrl, "redirectUrl", bn.redirectUrl, "type", bn.type, "a_dvertIdNumber", ""));
        List<Store.Event> featured = events.subList(0, Math.min(PAGE, events.size()));
        OffsetDateTime weekEnd = OffsetDateTime.now().plusDays(7);
        List<Store.Event> thisWeek = events.stream().filter(e -> J.time(e.startAt).isBefore(weekEnd)).collect(Collectors.toList());
        List<Store.Event> hot = events.stream().sorted(Comparator.comparingInt((Store.Event e) -> -e.pageView)).collect(Collectors.toList());
        List<Object> orgs = r.store.organizers.stream().filter(o -> events.stream().anyMatch(e -> o.id.equals(e.organizerId)))
                .sorted(Comparator.comparingLong(o -> -r.store.followerCount(o.id)))
                .map(o -> (Object) J.organizerItem(r.store, o, u)).collect(Collectors.toList());
        List<Object> themes = new ArrayList<>(), grid = new ArrayList<>();
        for (Store.Category c : r.store.categories) {
            long n = events.stream().filter(e -> e.categoryKey.equals(c.key)).count();
            if (n > 0) themes.add(J.obj("id", c.key, "title", c.label, "description", n + " events", "photoUrl", "", "type", 1, "redirectUrl", "category/" + c.key));
        }
        // The category grid: the king-kong lists (1 latest, 2 best sellers, 3 early bird, 4 free, 5 online).
        // Each share link is https://www.events.example/trend/<suffix>, a link the app's manifest opens and reads back (KingKonType).
        String[] kingKong = {"Latest", "Best sellers", "Early bird", "Free", "Online"}, suffix = {"latest", "bestseller", "earlybird", "free", "online"};
        for (int t = 1; t <= kingKong.length; t++)
            grid.add(J.obj("name", kingKong[t - 1], "type", t, "iconUrl", "", "shareUrl", "https://www.events.example/trend/" + suffix[t - 1], "bgUrl", ""));
        // Blocks in page order, each only when it has something to show: 1 banners, 8 category grid, 2 this week,
        // 3 organizers, 4 popular, 5 themes, 6 featured, 7 top 10.
        List<Object> blocks = new ArrayList<>();
        boolean[] has = {!banners.isEmpty(), !thisWeek.isEmpty(), !orgs.isEmpty(), !hot.isEmpty(), !themes.isEmpty(), true, !hot.isEmpty(), true};
        for (int t : new int[]{1, 8, 2, 3, 4, 5, 6, 7}) if (has[t - 1]) blocks.add(J.obj("type", t));
        return J.ok(
                "bannerList", List.of(J.obj("dataList", banners)),
                "blockSettingList", blocks,
                "featuredEventList", List.of(J.obj("dataList", channelEventList(r, featured), "description", "", "hasMore", events.size() > featured.size(),
                        "isRecommend", recommend, "title", recommend ? "For you" : "Featured")),
                "highlightList", thisWeek.isEmpty() ? List.of() : List.of(J.obj("dataList", channelEventList(r, thisWeek), "description", "", "id", "this-week", "title", "This week")),
                "hotEventList", List.of(J.obj("id", "hot", "title", "Popular", "description", "", "dataList", channelEventList(r, hot.subList(0, Math.min(PAGE, hot.size()))))),
                "organizerList", List.of(J.obj("id", "organizers", "title", "Organizers", "description", "", "dataList", orgs)),
                "themeList", List.of(J.obj("title", "Themes", "description", "", "dataList", themes)),
                "top10List", List.of(J.obj("description", "", "title", "Top 10", "dataList", channelEventList(r, hot.subList(0, Math.min(10, hot.size()))))),
                "gridItemList", List.of(J.obj("title", "Categories", "description", "", "sort", 1, "dataList", grid)));
    }

    static Object featuredMore(Req r) {
        List<Store.Event> events = channelEvents(r, r.str("City"), r.str("ChannelKey"), r.bool("IsRecommend"));
        List<Store.Event> page = J.after(events, e -> e.id, r.str("CompareID"), PAGE);
        return J.ok("dataList", channelEventList(r, page), "hasMore", J.hasMoreAfter(events, page));
    }

    static Object categoryList(Req r) {
        Store.Account u = r.userOrNull();
        List<Object> list = new ArrayList<>();
        for (Store.Category c : r.store.categories)
            list.add(J.obj("defaultSeleted", u != null && u.categoryKeys.contains(c.key), "key", c.key, "label", c.label));
        return J.ok("dataList", list);
    }

    /**
     * SearchType is the king-kong list: 1 latest, 2 best sellers, 3 early bird (starting 30 days or more from now), 4 free,
     * 5 online, anything else all; SortBy 1 popularity, else start time with SortType 2 latest first, else soonest first.
     */
    static Object gridEvents(Req r) {
        int type = r.num(0, "SearchType"), sortBy = r.num(0, "SortBy"), sortType = r.num(0, "SortType");
        List<String> cats = r.list("EventCategoryList"), cities = r.list("CityList");
        OffsetDateTime early = OffsetDateTime.now().plusDays(30);
        List<Store.Event> events = upcoming(r.store).stream()
                .filter(e -> switch (type) {
                    case 3 -> J.time(e.startAt).isAfter(early);
                    case 4 -> e.price == 0;
                    case 5 -> !"Offline".equals(e.placeType);
                    default -> true;
                })
                .filter(e -> cats.isEmpty() || cats.contains(e.categoryKey))
                .filter(e -> cities.isEmpty() || cities.stream().anyMatch(c -> c.equalsIgnoreCase(e.city)))
                .collect(Collectors.toList());
        // as the app's KingKongSortBy sends them: popular (SortBy 1), start time near to far (2, 1) or far to near (2, 2)
        Comparator<Store.Event> cmp = Comparator.comparing(e -> J.time(e.startAt));
        events.sort(sortBy == 1 ? Comparator.comparingInt((Store.Event e) -> -e.pageView) : sortType == 2 ? cmp.reversed() : cmp);
        List<Store.Event> page = J.after(events, e -> e.id, r.str("CompareID"), PAGE);
        Store.Account u = r.userOrNull();
        return J.ok("tagViewType", type, "dataList", page.stream().map(e -> (Object) J.gridEvent(r.store, e, u)).collect(Collectors.toList()),
                "hasMore", J.hasMoreAfter(events, page));
    }

    /** RankingType 0 most viewed, 1 most liked, 2 newest. */
    static Object rankingEvent(Req r) {
        int type = r.num(0, "RankingType");
        List<Store.Event> events = upcoming(r.store);
        Comparator<Store.Event> cmp = switch (type) {
            case 1 -> Comparator.comparingLong(e -> -r.store.likeCount(e.id));
            case 2 -> Comparator.comparing((Store.Event e) -> J.time(e.publishAt == null ? e.startAt : e.publishAt)).reversed();
            default -> Comparator.comparingInt(e -> -e.pageView);
        };
        events.sort(cmp);
        Store.Account u = r.userOrNull();
        return J.ok("dataList", events.stream().limit(10).map(e -> (Object) J.gridEvent(r.store, e, u)).collect(Collectors.toList()));
    }

    static Object rankingOrg(Req r) {
        Store.Account u = r.userOrNull();
        return J.ok("dataList", r.store.organizers.stream().sorted(Comparator.comparingLong(o -> -r.store.followerCount(o.id)))
                .limit(10).map(o -> (Object) J.organizerInfo(r.store, o, u)).collect(Collectors.toList()));
    }

    // ---- search ----
    static Object search(Req r) {
        String kw = r.str("keyword").trim().toLowerCase(Locale.ROOT);
        List<String> cities = r.list("cityLocationList"), cats = r.list("categoryTypeList"), places = r.list("simpleEventPlaceTypeList");
        String timeType = r.str("timeType"), price = r.str("ticketPriceType"), sortBy = r.str("sortBy");
        OffsetDateTime[] range = range(timeType, r.str("startTime"), r.str("endTime"));
        Predicate<Store.Event> priceOk = e -> switch (price.toLowerCase(Locale.ROOT)) {
            case "free" -> e.price == 0;
            case "charge", "paid", "notfree" -> e.price > 0;
            default -> true;
        };
        List<Store.Event> events = upcoming(r.store).stream()
                .filter(e -> kw.isEmpty() || score(r.store, e, kw) > 0)
                .filter(e -> cities.isEmpty() || cities.stream().anyMatch(c -> c.equalsIgnoreCase(e.city)))
                .filter(e -> cats.isEmpty() || cats.contains(e.categoryKey))
                .filter(e -> places.isEmpty() || places.contains(e.placeType) || ("Both".equals(e.placeType) && !places.isEmpty()))
                .filter(priceOk)
                .filter(e -> range == null || (J.time(e.startAt).isBefore(range[1]) && J.time(e.endAt).isAfter(range[0])))
                .collect(Collectors.toList());
        switch (sortBy.toLowerCase(Locale.ROOT)) {
            case "starttime", "date", "startdate", "time" -> events.sort(Comparator.comparing(e -> J.time(e.startAt)));
            case "popularity", "pageview", "hot", "popular" -> events.sort(Comparator.comparingInt(e -> -e.pageView));
            case "latest", "newest", "publishtime" -> events.sort(Comparator.comparing((Store.Event e) -> J.time(e.publishAt == null ? e.startAt : e.publishAt)).reversed());
            default -> events.sort(Comparator.comparingInt((Store.Event e) -> -score(r.store, e, kw)).thenComparing(e -> J.time(e.startAt)));
        }
        List<Store.Event> page = J.page(events, r.num(0, "currentIndex"), PAGE);
        return J.ok("total", events.size(), "items", page.stream().map(e -> (Object) J.searchEvent(e)).collect(Collectors.toList()));
    }
    static int score(Store s, Store.Event e, String kw) {
        if (kw.isEmpty()) return 1;
        int sc = 0;
        if (e.title.toLowerCase(Locale.ROOT).contains(kw)) sc += 4;
        if (e.tags.stream().anyMatch(t -> t.toLowerCase(Locale.ROOT).contains(kw))) sc += 3;
        if (e.summary.toLowerCase(Locale.ROOT).contains(kw) || e.description.toLowerCase(Locale.ROOT).contains(kw)) sc += 2;
        Store.Organizer o = s.organizer(e.organizerId);
        if (o != null && o.name.toLowerCase(Locale.ROOT).contains(kw)) sc += 1;
        return sc;
    }
    /** [from, to) of a time filter; null for no filter. */
    static OffsetDateTime[] range(String type, String start, String end) {
        OffsetDateTime today = OffsetDateTime.now().truncatedTo(ChronoUnit.DAYS);
        OffsetDateTime monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        switch (type.toLowerCase(Locale.ROOT)) {
            case "today": return new OffsetDateTime[]{today, today.plusDays(1)};
            case "tomorrow": return new OffsetDateTime[]{today.plusDays(1), today.plusDays(2)};
            case "thisweek": return new OffsetDateTime[]{monday, monday.plusDays(7)};
            case "thisweekend": case "weekend": return new OffsetDateTime[]{monday.plusDays(5), monday.plusDays(7)};
            case "nextweek": return new OffsetDateTime[]{monday.plusDays(7), monday.plusDays(14)};
            case "thismonth": return new OffsetDateTime[]{today.withDayOfMonth(1), today.withDayOfMonth(1).plusMonths(1)};
            case "": case "none": if (start.isEmpty() && end.isEmpty()) return null; // fall through to a custom range
            default:
                OffsetDateTime a = J.time(start), b = J.time(end);
                if (a == null && b == null) return null;
                if (b != null && end.length() <= 10) b = b.plusDays(1); // a date-only end includes that day
                return new OffsetDateTime[]{a == null ? OffsetDateTime.MIN : a, b == null ? OffsetDateTime.MAX : b};
        }
    }

    static Object keyword(Req r) {
        String city = r.group(1);
        List<String> words = r.store.hotKeywords.entrySet().stream().filter(e -> e.getKey().equalsIgnoreCase(city)).map(Map.Entry::getValue)
                .findFirst().orElse(r.store.hotKeywords.getOrDefault("*", List.of()));
        Store.Banner banner = r.store.banners.stream().filter(b -> b.city == null || b.city.equalsIgnoreCase(city)).findFirst().orElse(null);
        Store.Ad ad = r.store.ads.stream().filter(a -> "Search".equalsIgnoreCase(a.blockType)).findFirst().orElse(null);
        return J.ok("hotKeywords", words, "searchKeyword", words.isEmpty() ? "" : words.get(0),
                "searchPageBanner", banner == null ? "" : banner.photoUrl, "eventIdNumber", banner == null || banner.eventId == null ? "" : banner.eventId,
                "advertIdNumber", ad == null ? "" : ad.id);
    }

    static Object rankingEvents(Req r) {
        List<Store.Event> events = upcoming(r.store);
        events.sort(Comparator.comparingInt(e -> -e.pageView));
        int size = Math.max(0, r.num(10, "size"));
        return J.ok("total", events.size(), "items", events.stream().limit(size).map(e -> (Object) J.searchEvent(e)).collect(Collectors.toList()));
    }

    // ---- event ----
    static Object eventInfo(Req r) {
        Store.Event e = r.store.event(r.group(1));
        if (e == null) return new Backend.Resp(404, J.fail(404, "no event " + r.group(1)));
        e.pageView++;
        Store.Account u = r.userOrNull();
        Store.Organizer o = r.store.organizer(e.organizerId);
        OffsetDateTime publish = J.time(e.publishAt);
        boolean soldOut = !e.tickets.isEmpty() && J.remaining(e) == 0, ended = J.ended(e), coming = publish != null && publish.isAfter(OffsetDateTime.now());
        double minPrice = e.tickets.stream().mapToDouble(t -> t.price).min().orElse(e.price);
        List<Object> tags = e.tags.stream().map(t -> (Object) J.obj("name", t, "uri", "search?keyword=" + t)).collect(Collectors.toList());
        return J.obj("adCards", List.of(), "address", e.address, "addressRemark", e.addressRemark, "categoryKey", e.categoryKey, "categoryKey2", "",
                "content", e.description, "description", e.summary, "endAt", J.utc(e.endAt), "eventIdNumber", e.id,
                "eventTimeObj", J.obj("endDateTime", J.utc(e.endAt), "startDateTime", J.utc(e.startAt)), "guests", List.of(), "id", e.id,
                "image200", e.image(), "isFollowOrganizer", u != null && o != null && r.store.followsOf(u.id).contains(o.id),
                "isFollowing", J.fav(r.store, u, e), "isNewEflow", true, "likeCount", r.store.likeCount(e.id),
                "location", J.obj("latitude", e.lat, "longitude", e.lng),
                "organizer", o == null ? null : J.obj("email", o.email, "googleTrackingId", "", "idNumber", o.id, "isVerify", !o.grade.isEmpty(),
                        "phone", o.phone, "photoUrl", o.photoUrl, "gradePhotoUrl", o.gradePhotoUrl, "title", o.name, "brief", o.brief),
                "pageView", e.pageView, "popupList", e.popups,
                "registerBtn", J.obj("isDisabled", ended || soldOut || coming, "isNextStep", !ended && !soldOut && !coming,
                        "textKey", ended ? "EventExpired" : coming ? "ComingSoon" : soldOut ? "SoldOut" : "Publish",
                        "currencySource", e.currency, "priceSource", minPrice),
                "startAt", J.utc(e.startAt), "tags", tags, "timeZone", e.timeZone, "title", e.title, "eventPlaceType", e.placeType,
                "onlineRemark", e.onlineRemark, "adminTags", List.of(), "city", e.city, "relatedLink", J.obj("title", null, "url", null),
                "images", e.images, "tickets", e.tickets);
    }

    static Object followEvent(Req r) {
        Store.Account u = r.user();
        Store.Event e = r.store.event(r.str("EventID"));
        if (e == null) return J.fail(404, "no event " + r.str("EventID"));
        if (r.bool("IsFollow")) r.store.favouritesOf(u.id).add(e.id); else r.store.favouritesOf(u.id).remove(e.id);
        return J.ok();
    }

    /** Events with a place within d km of (lat, lng) whose time overlaps [sd, ed]. */
    static Object mapEvents(Req r) {
        double lat = r.dbl(0, "lat"), lng = r.dbl(0, "lng"), d = r.dbl(10, "d");
        OffsetDateTime sd = J.time(r.str("sd")), ed = J.time(r.str("ed"));
        List<Object> out = new ArrayList<>();
        for (Store.Event e : r.store.events) {
            if ("Online".equals(e.placeType) || (e.lat == 0 && e.lng == 0)) continue;
            if (km(lat, lng, e.lat, e.lng) > d) continue;
            if (sd != null && J.time(e.endAt).isBefore(sd)) continue;
            if (ed != null && J.time(e.startAt).isAfter(ed)) continue;
            out.add(J.obj("eventId", e.id, "eventName", e.title, "startDateTime", J.utc(e.startAt), "endDateTime", J.utc(e.endAt), "timezone", e.timeZone,
                    "cover", e.image(), "longitude", e.lng, "latitude", e.lat));
        }
        return J.obj("events", out);
    }
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- organizer ----
    static Object organizerInfo(Req r) {
        Store.Organizer o = r.store.organizer(r.str("OrganizerID"));
        // The app reads status 302 as "this organizer does not exist".
        if (o == null) return J.fail(302, "no organizer " + r.str("OrganizerID"));
        return J.organizerInfo(r.store, o, r.userOrNull());
    }

    static Object organizerEvents(Req r) {
        String id = r.str("orgIdNumber");
        if (r.store.organizer(id) == null) return J.fail(302, "no organizer " + id);
        List<Store.Event> mine = r.store.events.stream().filter(e -> id.equals(e.organizerId)).collect(Collectors.toList());
        List<Store.Event> pub = mine.stream().filter(e -> !J.ended(e)).sorted(Comparator.comparing(e -> J.time(e.startAt))).collect(Collectors.toList());
        List<Store.Event> exp = mine.stream().filter(J::ended).sorted(Comparator.comparing((Store.Event e) -> J.time(e.startAt)).reversed()).collect(Collectors.toList());
        List<Store.Event> p1 = J.after(pub, e -> e.id, r.str("publishEventCompareID"), PAGE), p2 = J.after(exp, e -> e.id, r.str("expiredEventCompareID"), PAGE);
        return J.ok("publishEvents", p1.stream().map(e -> (Object) J.eventCard(r.store, e)).collect(Collectors.toList()),
                "expiredEvents", p2.stream().map(e -> (Object) J.eventCard(r.store, e)).collect(Collectors.toList()),
                "hasMoreForPublish", J.hasMoreAfter(pub, p1), "hasMoreForExpired", J.hasMoreAfter(exp, p2));
    }

    static Object mailOrganizer(Req r) {
        Store.Organizer o = r.store.organizer(r.str("IdNumber"));
        if (o == null) return J.fail(302, "no organizer " + r.str("IdNumber"));
        if (r.str("Name").isBlank() || r.str("Content").isBlank() || !r.str("Email").contains("@")) return J.fail(400, "name, e-mail and content are required");
        r.store.record("mailToOrganizer", J.obj("organizerId", o.id, "eventId", r.str("EventIdNumber"), "name", r.str("Name"),
                "email", r.str("Email"), "phone", r.str("Phone"), "content", r.str("Content"), "to", o.email));
        return J.ok();
    }

    static Object followOrganizer(Req r) {
        Store.Account u = r.user();
        Store.Organizer o = r.store.organizer(r.str("OrganizerID"));
        if (o == null) return J.fail(404, "no organizer " + r.str("OrganizerID"));
        if (r.bool("IsFollow")) r.store.followsOf(u.id).add(o.id); else r.store.followsOf(u.id).remove(o.id);
        return J.ok();
    }

    /** Upcoming events of the organizers the user follows, newest published first. */
    static Object wall(Req r) {
        Store.Account u = r.user();
        Set<String> orgs = r.store.followsOf(u.id);
        List<Store.Event> events = upcoming(r.store).stream().filter(e -> orgs.contains(e.organizerId))
                .sorted(Comparator.comparing((Store.Event e) -> J.time(e.publishAt == null ? e.startAt : e.publishAt)).reversed()).collect(Collectors.toList());
        List<Store.Event> page = J.after(events, e -> e.id, r.str("CompareID"), PAGE);
        List<Object> out = new ArrayList<>();
        for (Store.Event e : page)
            out.add(J.obj("id", e.id, "name", e.title, "photoUrl", e.image(), "followCount", r.store.likeCount(e.id), "isFollow", J.fav(r.store, u, e),
                    "organizerData", J.organizerItem(r.store, r.store.organizer(e.organizerId), u), "startDateTime", J.utc(e.startAt), "endDateTime", J.utc(e.endAt),
                    "timeZone", e.timeZone, "summary", e.summary, "eventPlaceType", e.placeType, "city", e.city,
                    "publishDateTime", J.utc(e.publishAt)));
        return J.ok("dataList", out, "hasMore", J.hasMoreAfter(events, page));
    }
}
