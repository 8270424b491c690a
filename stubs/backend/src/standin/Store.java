// Part of the backend stand-in that replaces the app's REST backend for tests and local runs: the in-memory store.
package standin;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/** All data the stand-in serves. Fields are public so tests can put data in directly. */
public final class Store {
    public static class Account {
        public String id, email = "", phoneCountryCode = "", phone = "", password = "", name = "", photoUrl = "";
        public String fbUserId, city = "Taipei", deviceToken = "", fcmToken = "";
        public AboutMe aboutMe = new AboutMe();
        public Career career = new Career();
        public List<String> tagIds = new ArrayList<>(), categoryKeys = new ArrayList<>(), channelKeys = new ArrayList<>();
    }
    public static class AboutMe {
        public String nickname, gender = "None", relationshipStatus = "None", birthday = "", country, city, address;
    }
    public static class Career {
        public String lifeStage = "None";
        public TagRef industry, company, jobTitle, school, major;
    }
    public static class TagRef { public String tagId, value; }
    public static class UserTag { public String idNumber, name, category; }
    public static class MediaLink { public String type, name, url; }
    public static class Organizer {
        public String id, name = "", photoUrl = "", bannerUrl = "", grade = "", gradePhotoUrl = "", brief = "";
        public String email = "", phone = "", phoneCountryCode = "886", ext, category, subCategory, createDatetime = "", ownerUserId;
        public List<MediaLink> mediaLinks = new ArrayList<>();
    }
    /** refund: Platform (refunded through the app until TicketApi.REFUND_DAYS before the start), None (non-refundable), Organizer (the organizer refunds, as refundRemark says). */
    public static class Ticket { public String id, name, refund = "Platform", refundRemark = ""; public double price; public int remaining; }
    public static class Event {
        public String id, title = "", summary = "", description = "", startAt, endAt, publishAt, city = "", categoryKey = "";
        public String placeType = "Offline", address = "", addressRemark, onlineRemark, organizerId;
        public double timeZone = 8, price, lat, lng;
        public int currency = 1, pageView;
        public List<String> images = new ArrayList<>(), tags = new ArrayList<>();
        public List<Ticket> tickets = new ArrayList<>();
        /** Terms popups: popupType, popupTitle, popupDesc, popupPhotoURL, popupCheckText, popupAcceptText, popupRejectText. */
        public List<Map<String, String>> popups = new ArrayList<>();
        public String image() { return images.isEmpty() ? "" : images.get(0); }
    }
    public static class City { public String key, label, region = "Taiwan", area = ""; public int type = 1; }
    public static class Category { public String key, label; }
    public static class Channel { public String key, label; public int type, status = 1; }
    public static class Banner { public String eventId, photoUrl = "", redirectUrl = "", city; public int type; }
    public static class OrderTicket { public String id, ticketId, name, usedStatus = "Usable", userName = "", customCode; public double price; }
    public static class Order {
        /** pendingPayment, registrationUnfinished, pendingVerified, finished, cancelled, timeout, auditUnpass, refund */
        public String id, userId, eventId, status, createdAt = "", expireAt = "", cancelReason = "", refundOrderId = "";
        public int cancelType, refundOrderStatus;
        public boolean errorOrder;
        public List<OrderTicket> tickets = new ArrayList<>();
        public boolean isPending() { return status.equals("pendingPayment") || status.equals("registrationUnfinished") || status.equals("pendingVerified"); }
        public boolean isCancelled() { return !isPending() && !status.equals("finished"); }
    }
    public static class Notice {
        public String id, userId, targetId = "", targetValue = "", dateTime = "", photoUrl = "", eventId, organizerId;
        public int noticeType, targetType;
        public boolean read, isAd;
    }
    public static class Ad { public String id, blockType, date = "", photoUrl = "", redirectType = "", redirectValue = ""; }
    public static class VersionInfo { public String latest = "6.6.0", minimum = "6.0.0"; }
    public static class Broadcast { public boolean isShow; public String startTime = "", finishTime = "", contentText = ""; }
    public static class OnlineRoom {
        public String eventId, platform = "youtube", liveUrl = "", channelStatus = "Live", videoUrl, preparationStatus = "none", usedMode = "live";
        public boolean questions = true, votes = true;
    }
    public static class Question {
        public String id, eventId, ticketId, userName = "", photoUrl = "", content = "", createDateTime = "";
        public boolean hidden;
        public Set<String> likes = new LinkedHashSet<>();
    }
    public static class Vote {
        public String id, eventId, topic = "", status = "Active";
        public int maxVoteCount = 1, countdownInSecond;
        public List<String> options = new ArrayList<>();
        public Map<String, List<Integer>> ballots = new LinkedHashMap<>();
    }
    /** A redeem code of the older app: usable by up to limit users, each once, between startAt and endAt. */
    public static class RedeemCode {
        public String code, groupType = "Coupon", groupName = "", groupNameEn = "", groupDescription = "", groupDescriptionEn = "", startAt, endAt;
        public int limit = 1;
        public List<String> usedBy = new ArrayList<>();
        public List<RedeemReward> rewards = new ArrayList<>();
    }
    public static class RedeemReward { public String type = "Coupon", name = "", nameEn = "", description = "", descriptionEn = "", usefulStart = "", usefulEnd = "", redirect = ""; }
    /** A reward a user got by redeeming a code. */
    public static class RedeemedReward { public String id, logId, userId, createdAt; public RedeemReward reward; }
    public static class RoomAnnouncement { public String id, eventId, content = "", createDatetime = "", status = "Publish"; }

    // Seeded data
    public VersionInfo version = new VersionInfo();
    public Broadcast broadcast = new Broadcast();
    public List<Account> accounts = new ArrayList<>();
    public List<UserTag> userTags = new ArrayList<>();
    public List<Organizer> organizers = new ArrayList<>();
    public List<Event> events = new ArrayList<>();
    public List<City> cities = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<Channel> channels = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public Map<String, List<String>> hotKeywords = new LinkedHashMap<>();
    public Map<String, Set<String>> follows = new HashMap<>();
    public Map<String, Set<String>> favourites = new HashMap<>();
    public List<Order> orders = new ArrayList<>();
    public List<Notice> notices = new ArrayList<>();
    public List<Ad> ads = new ArrayList<>();
    public List<OnlineRoom> onlineRooms = new ArrayList<>();
    public List<Question> questions = new ArrayList<>();
    public List<Vote> votes = new ArrayList<>();
    public List<RoomAnnouncement> roomAnnouncements = new ArrayList<>();
    public List<RedeemCode> redeemCodes = new ArrayList<>();
    public List<RedeemedReward> redeemedRewards = new ArrayList<>();
    public ChatStore chat = new ChatStore();

    // Runtime state (not seeded)
    public transient Map<String, String> tokens = new HashMap<>();        // token -> user id
    public transient Map<String, String> verifyCodes = new HashMap<>();   // account -> code sent
    public transient Map<String, String> authIds = new HashMap<>();       // authIdNumber -> user id
    public transient List<Map<String, Object>> log = new CopyOnWriteArrayList<>();   // feedback, mails, uploads, tracking
    public transient Map<String, Req.Part> uploads = new HashMap<>();     // "<user id>/<file name>" -> uploaded file
    public transient Map<String, String> livePlayStates = new HashMap<>(); // order-ticket id -> play state its room viewer sent the hub
    private final transient AtomicLong seq = new AtomicLong(1000);

    /** Loads /standin/seed.json from the class path. */
    public static Store seeded() {
        try (InputStream in = Store.class.getResourceAsStream("/standin/seed.json")) {
            if (in == null) throw new IllegalStateException("/standin/seed.json not on the class path");
            Store s = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Store.class);
            s.tokens = new HashMap<>(); s.verifyCodes = new HashMap<>(); s.authIds = new HashMap<>(); s.log = new CopyOnWriteArrayList<>(); s.uploads = new HashMap<>(); s.livePlayStates = new HashMap<>();
            return s;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized String newId(String prefix) { return prefix + seq.incrementAndGet(); }
    public synchronized String issueToken(String userId) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, userId);
        return t;
    }
    public synchronized void record(String kind, Map<String, Object> data) {
        Map<String, Object> m = new LinkedHashMap<>(data);
        m.put("kind", kind);
        m.put("at", OffsetDateTime.now().toString());
        log.add(m);
    }

    public Account account(String id) { return id == null ? null : accounts.stream().filter(a -> a.id.equals(id)).findFirst().orElse(null); }
    public Account accountByLogin(String login) {
        if (login == null) return null;
        String l = login.trim();
        return accounts.stream().filter(a -> a.email.equalsIgnoreCase(l) || (!a.phone.isEmpty() && (a.phone.equals(l)
                || (a.phoneCountryCode + a.phone).equals(l.replace("+", ""))))).findFirst().orElse(null);
    }
    public Event event(String id) { return id == null ? null : events.stream().filter(e -> e.id.equals(id)).findFirst().orElse(null); }
    public Organizer organizer(String id) { return id == null ? null : organizers.stream().filter(o -> o.id.equals(id)).findFirst().orElse(null); }
    public Order order(String id) { return id == null ? null : orders.stream().filter(o -> o.id.equals(id)).findFirst().orElse(null); }
    public Set<String> followsOf(String userId) { return follows.computeIfAbsent(userId, k -> new LinkedHashSet<>()); }
    public Set<String> favouritesOf(String userId) { return favourites.computeIfAbsent(userId, k -> new LinkedHashSet<>()); }
    public long followerCount(String orgId) { return follows.values().stream().filter(s -> s.contains(orgId)).count(); }
    public long likeCount(String eventId) { return favourites.values().stream().filter(s -> s.contains(eventId)).count(); }
    public OrderTicket orderTicket(String id) {
        for (Order o : orders) for (OrderTicket t : o.tickets) if (t.id.equals(id)) return t;
        return null;
    }
    public Order orderOfTicket(String ticketId) {
        for (Order o : orders) for (OrderTicket t : o.tickets) if (t.id.equals(ticketId)) return o;
        return null;
    }
}
