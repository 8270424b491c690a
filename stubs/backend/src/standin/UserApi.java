// Part of the backend stand-in that replaces the app's REST backend for tests and local runs: user, notice, ad, feedback and tracking endpoints.
package standin;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** v1/User/*, v1/UserTag, v1/notice/*, v1/broadcast, v1/A_dvert, favourites, uploads, feedback and the tracking API. */
final class UserApi {
    static final int PAGE = 10;
    static final List<String> TAG_TYPES = List.of("None", "Industry", "Company", "JobTitle", "School", "Major", "Field", "Hobby", "NetWorkingPurpose", "OftenEventCat");

    static void register(Backend b) {
        b.on("POST", "v1/A_dvert/GetList", "getFullScreenADList", UserApi::ads);
        b.on("POST", "v1/notice/GetNoticePage", "getNoticePage", UserApi::noticePage);
        b.on("POST", "v1/notice/GetUserBadge", "getUserBadge", UserApi::badge);
        b.on("POST", "v1/notice/AddNoticeAdLog", "addNoticeAdLog", UserApi::noticeLog);
        b.on("POST", "v1/notice/SetUserNoticeRead", "setUserNoticeRead", UserApi::noticeRead);
        b.on("GET", "v1/broadcast", "getSystemAnnouncement", UserApi::broadcast);
        b.on("GET", "v1/User/AboutMe", "getAboutMe", UserApi::aboutMe);
        b.on("POST", "v1/User/SetAboutMe", "setAboutMe", UserApi::setAboutMe);
        b.on("GET", "v1/User/CareerInfo", "getCareerInfo", UserApi::career);
        b.on("POST", "v1/User/SetCareerInfo", "setCareerInfo", UserApi::setCareer);
        b.on("POST", "v1/UserTag/Search", "userTagSearch", UserApi::tagSearch);
        b.on("POST", "v1/User/FollowOrganizerList", "getFollowedOrgList", UserApi::followedOrgs);
        b.on("GET", "v1/account/follow/favoriteEvent", "getUserFavoriteEvent", UserApi::favourites);
        b.on("POST", "v1/customer/UserFeedback", "customerFeedback (multipart)", UserApi::feedback);
        b.on("POST", "v1/upload/User", "uploadUserImage (multipart)", UserApi::upload);
        b.on("GET", "uploads/([^/]+/[^/]+)", "an uploaded file", UserApi::uploaded);
        // Tracking API (no v1 prefix)
        b.on("POST", "Push/SendRecipientStatus", "sendRecipientStatus", UserApi::pushStatus);
        b.on("POST", "UT/Token/Create", "getUTToken", UserApi::utToken);
        b.on("POST", "UT/Action/Set", "setUTAction", UserApi::utAction);
        b.on("POST", "utm/cache", "utmCache", UserApi::utmCache);
    }

    static <T> List<T> page1(List<T> all, int index, int size) { return J.page(all, Math.max(1, index) - 1, size <= 0 ? PAGE : size); }

    static Object ads(Req r) {
        String block = r.str("BlockType"), date = r.str("Date");
        List<Object> out = new ArrayList<>();
        for (Store.Ad a : r.store.ads) {
            if (!block.isEmpty() && !block.equalsIgnoreCase(a.blockType)) continue;
            if (!date.isEmpty() && !a.date.isEmpty() && !a.date.startsWith(date.length() >= 10 ? date.substring(0, 10) : date)) continue;
            out.add(J.obj("idNumber", a.id, "date", a.date, "photoUrl", a.photoUrl, "appRedirectPageType", a.redirectType, "redirectValue", a.redirectValue,
                    "utmData", J.obj("source", "app", "medium", "advert", "campaign", a.blockType, "targetIdNumber", a.redirectValue)));
        }
        return J.ok("dataList", out);
    }

    // ---- notices ----
    static List<Store.Notice> noticesOf(Req r, Store.Account u) {
        return r.store.notices.stream().filter(n -> u.id.equals(n.userId))
                .sorted(Comparator.comparing((Store.Notice n) -> n.dateTime).reversed()).collect(Collectors.toList());
    }
    static Map<String, Object> notice(Req r, Store.Notice n) {
        Store.Organizer o = r.store.organizer(n.organizerId);
        return J.obj("id", n.id, "noticeType", n.noticeType, "targetType", n.targetType, "targetID", n.targetId, "targetValue", n.targetValue,
                "noticeDateTime", J.utc(n.dateTime), "photoUrl", n.photoUrl, "isRead", n.read, "isAD", n.isAd, "eventData", J.eventBrief(r.store.event(n.eventId)),
                "organizerData", o == null ? null : J.obj("id", o.id, "name", o.name, "photoUrl", o.photoUrl),
                "utmData", n.isAd ? J.obj("source", "app", "medium", "notice", "campaign", n.id, "targetIdNumber", n.targetId) : null);
    }
    static Object noticeList(Req r, Store.Account u, String compareId) {
        List<Store.Notice> all = noticesOf(r, u);
        List<Store.Notice> page = J.after(all, n -> n.id, compareId, PAGE);
        return J.ok("noticeList", page.stream().map(n -> (Object) notice(r, n)).collect(Collectors.toList()), "hasMore", J.hasMoreAfter(all, page));
    }
    static Object noticePage(Req r) { return noticeList(r, r.user(), r.str("compareID")); }

    static Object badge(Req r) {
        Store.Account u = r.userOrNull();
        if (u == null) return J.ok("noticePageTotalUnreadCount", 0, "ticketBadge", J.obj("total", 0, "finishOrder", 0, "pendingOrder", 0, "cancelledOrder", 0));
        long unread = noticesOf(r, u).stream().filter(n -> !n.read).count();
        List<Store.Order> mine = TicketApi.ordersOf(r, u);
        long fin = mine.stream().filter(o -> o.status.equals("finished") && r.store.event(o.eventId) != null && !J.ended(r.store.event(o.eventId))).count();
        long pend = mine.stream().filter(Store.Order::isPending).count();
        long canc = mine.stream().filter(Store.Order::isCancelled).filter(o -> o.status.equals("refund") && o.refundOrderStatus < 3).count();
        return J.ok("noticePageTotalUnreadCount", unread, "ticketBadge", J.obj("total", fin + pend + canc, "finishOrder", fin, "pendingOrder", pend, "cancelledOrder", canc));
    }

    /** Status 1 = opened (marks read); 2 = clicked and other values are only logged. Answers with the first notice page. */
    static Object noticeLog(Req r) {
        Store.Account u = r.user();
        String id = r.str("NoticeAdID");
        Store.Notice n = r.store.notices.stream().filter(x -> x.id.equals(id) && u.id.equals(x.userId)).findFirst().orElse(null);
        if (n == null) return J.fail(404, "no notice " + id);
        int status = r.num(1, "Status");
        if (status == 1) n.read = true;
        r.store.record("noticeLog", J.obj("userId", u.id, "noticeId", id, "status", status));
        return noticeList(r, u, "");
    }

    static Object noticeRead(Req r) {
        Store.Account u = r.user();
        List<String> ids = r.list("ReadNoticeAdIDList");
        int n = 0;
        for (Store.Notice x : r.store.notices) if (u.id.equals(x.userId) && ids.contains(x.id)) { x.read = true; n++; }
        return n == 0 && !ids.isEmpty() ? J.fail(404, "no such notices") : J.ok();
    }

    static Object broadcast(Req r) {
        Store.Broadcast b = r.store.broadcast;
        OffsetDateTime now = OffsetDateTime.now(), s = J.time(b.startTime), f = J.time(b.finishTime);
        boolean show = b.isShow && (s == null || !now.isBefore(s)) && (f == null || now.isBefore(f));
        return J.ok("isShow", show, "startTime", b.startTime, "finishTime", b.finishTime, "contentText", b.contentText);
    }

    // ---- profile ----
    static Object aboutMe(Req r) {
        Store.Account u = r.user();
        Store.AboutMe m = u.aboutMe;
        return J.ok("resultData", J.obj("photoUrl", u.photoUrl, "email", u.email, "name", u.name, "nickname", m.nickname, "gender", m.gender,
                "phoneCountryCode", u.phoneCountryCode, "phone", u.phone, "relationshipStatus", m.relationshipStatus, "birthday", m.birthday,
                "country", m.country, "city", m.city, "address", m.address));
    }

    static Object setAboutMe(Req r) {
        Store.Account u = r.user();
        // 203 with the field's name in data is how the app learns which field was refused.
        if (r.str("name").isBlank()) return J.fail(203, "name is required", "data", "Name");
        String email = r.str("email");
        Store.Account other = email.isEmpty() ? null : r.store.accountByLogin(email);
        if (other != null && other != u) return J.fail(AccountApi.ACCOUNT_EXISTS, "e-mail in use", "data", null);
        u.name = r.str("name");
        if (!email.isEmpty()) u.email = email;
        if (!r.str("photoUrl").isEmpty()) u.photoUrl = r.str("photoUrl");
        u.phoneCountryCode = r.str("phoneCountryCode");
        u.phone = r.str("phone");
        Store.AboutMe m = u.aboutMe;
        m.nickname = r.str("nickname");
        m.gender = r.str("gender");
        m.relationshipStatus = r.str("relationshipStatus");
        m.birthday = r.str("birthday");
        m.country = r.str("country");
        m.city = r.str("city");
        m.address = r.str("address");
        return J.ok("data", u.id);
    }

    static Object tagRef(Store.TagRef t) { return t == null ? null : J.obj("tagId", t.tagId, "value", t.value); }
    static Store.TagRef tagRef(Req r, String field) {
        com.google.gson.JsonElement e = r.json().get(field);
        if (e == null || !e.isJsonObject()) return null;
        Store.TagRef t = new Store.TagRef();
        t.tagId = e.getAsJsonObject().has("tagId") ? e.getAsJsonObject().get("tagId").getAsString() : "";
        t.value = e.getAsJsonObject().has("value") ? e.getAsJsonObject().get("value").getAsString() : "";
        return t;
    }

    static Object career(Req r) {
        Store.Career c = r.user().career;
        return J.ok("resultData", J.obj("lifeStage", c.lifeStage, "industry", tagRef(c.industry), "company", tagRef(c.company),
                "jobTitle", tagRef(c.jobTitle), "school", tagRef(c.school), "major", tagRef(c.major)));
    }

    static Object setCareer(Req r) {
        Store.Account u = r.user();
        Store.Career c = u.career;
        String[][] named = {{"Company", "company"}, {"JobTitle", "jobTitle"}, {"School", "school"}, {"Major", "major"}};
        for (String[] f : named) {
            Store.TagRef t = tagRef(r, f[1]);
            if (t != null && t.value.isBlank()) return J.fail(203, f[1] + " needs a value", "data", f[0]);
        }
        c.lifeStage = r.str("lifeStage").isEmpty() ? "None" : r.str("lifeStage");
        c.industry = tagRef(r, "industry");
        c.company = tagRef(r, "company");
        c.jobTitle = tagRef(r, "jobTitle");
        c.school = tagRef(r, "school");
        c.major = tagRef(r, "major");
        for (Store.TagRef t : new Store.TagRef[]{c.industry, c.company, c.jobTitle, c.school, c.major})
            if (t != null && !t.tagId.isEmpty() && !u.tagIds.contains(t.tagId)) u.tagIds.add(t.tagId);
        return J.ok("data", u.id);
    }

    static Object tagSearch(Req r) {
        String type = r.str("searchType"), name = r.str("searchName").toLowerCase();
        List<Object> out = new ArrayList<>();
        for (Store.UserTag t : r.store.userTags)
            if ((type.isEmpty() || type.equalsIgnoreCase(t.category)) && t.name.toLowerCase().contains(name))
                out.add(J.obj("idNumber", t.idNumber, "name", t.name, "type", Math.max(0, TAG_TYPES.indexOf(t.category))));
        return J.ok("dataList", out);
    }

    static Object followedOrgs(Req r) {
        Store.Account u = r.user();
        List<Store.Organizer> all = r.store.followsOf(u.id).stream().map(r.store::organizer).filter(o -> o != null).collect(Collectors.toList());
        int size = r.num(PAGE, "pageSize"), index = r.num(1, "pageIndex");
        List<Store.Organizer> page = page1(all, index, size);
        return J.ok("dataList", page.stream().map(o -> (Object) J.gridOrganizer(r.store, o, u)).collect(Collectors.toList()),
                "hasMore", Math.max(1, index) * (size <= 0 ? PAGE : size) < all.size());
    }

    static Object favourites(Req r) {
        Store.Account u = r.user();
        List<Store.Event> all = r.store.favouritesOf(u.id).stream().map(r.store::event).filter(e -> e != null)
                .sorted(Comparator.comparing(e -> J.time(e.startAt))).collect(Collectors.toList());
        List<Store.Event> page = page1(all, r.num(1, "index"), r.num(20, "size"));
        return J.ok("dataList", page.stream().map(e -> (Object) J.favouriteEvent(e)).collect(Collectors.toList()), "totalCount", all.size());
    }

    // ---- uploads ----
    static Object feedback(Req r) {
        if (r.str("Description").isBlank()) return J.fail(400, "Description is required");
        List<Object> images = new ArrayList<>();
        for (Req.Part p : r.parts.values())
            if (p.filename != null) images.add(J.obj("name", p.name, "filename", p.filename, "size", p.data.length));
        Store.Account u = r.userOrNull();
        r.store.record("feedback", J.obj("userId", u == null ? null : u.id, "type", r.num(0, "Type"), "description", r.str("Description"),
                "email", r.str("Email"), "network", r.str("Network"), "softwareVersion", r.str("SoftwareVersion"), "carrier", r.str("Carrier"),
                "modelNumber", r.str("ModelNumber"), "images", images));
        return J.ok();
    }

    static Object upload(Req r) {
        Store.Account u = r.user();
        Req.Part file = r.parts.values().stream().filter(p -> p.filename != null).findFirst().orElse(null);
        if (file == null || file.data.length == 0) return J.fail(400, "no image part", "resultData", "");
        String host = r.header("host") == null ? "127.0.0.1" : r.header("host");
        String key = u.id + "/" + file.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String url = "http://" + host + "/uploads/" + key;
        u.photoUrl = url;
        r.store.uploads.put(key, file);
        r.store.record("upload", J.obj("userId", u.id, "part", file.name, "filename", file.filename, "contentType", file.contentType, "size", file.data.length));
        return J.ok("resultData", url);
    }

    /** The stored file itself (Backend sends a Part as its bytes). */
    static Object uploaded(Req r) {
        Req.Part file = r.store.uploads.get(r.match.group(1));
        return file == null ? new Backend.Resp(404, J.fail(404, "no such upload")) : file;
    }

    // ---- tracking ----
    static Object pushStatus(Req r) {
        if (r.str("PushLogId").isEmpty()) return J.fail(400, "PushLogId is required", "channelList", List.of());
        Store.Account u = r.userOrNull();
        r.store.record("pushStatus", J.obj("userId", u == null ? null : u.id, "appType", r.num(1, "AppType"), "pushLogId", r.str("PushLogId"), "status", r.num(0, "Status")));
        return J.ok("channelList", J.channels(r.store, u));
    }

    static Object utToken(Req r) {
        Store.Account u = r.userOrNull();
        String token = r.store.issueToken("ut:" + (u == null ? "" : u.id));
        r.store.record("utToken", J.obj("token", token, "createDateTime", r.str("CreateDateTime"), "timeZone", r.dbl(0, "TimeZone")));
        return J.obj("UtToken", token);
    }

    static Object utAction(Req r) {
        String action = r.str("ActionToken");
        if (action.isEmpty()) return new Backend.Resp(400, "ActionToken is required");
        r.store.record("utAction", J.obj("actionToken", action, "claims", Req.jwtClaims(action)));
        return "OK";
    }

    static Object utmCache(Req r) {
        String token = r.str("utmToken");
        if (token.isEmpty()) token = r.store.issueToken("utm");
        r.store.record("utmCache", J.obj("utmToken", token, "targetIdNumber", r.str("targetIdNumber"), "page", r.str("page"),
                "utmParameters", r.str("utmParameters"), "authorization", r.header("authorization")));
        return J.obj("utmToken", token);
    }
}
