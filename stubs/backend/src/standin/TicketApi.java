// Part of the backend stand-in that replaces the app's REST backend for tests and local runs: order and ticket endpoints.
package standin;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** v1/myticket/*, v1/MyTicket/*, v1/myTicket/* and v1/Eflow/ThankYou. */
final class TicketApi {
    static final int PAGE = 10, REFUND_DAYS = 7;

    static void register(Backend b) {
        b.on("GET", "v1/MyTicket/TicketRefundCheck/([^/]+)", "ticketIsRefundableCheck", TicketApi::refundCheck);
        b.on("POST", "v1/myticket/GetPendingOrderPage", "getPendingOrderPage", TicketApi::pending);
        b.on("POST", "v1/myticket/CancelPendingOrder", "cancelPendingOrder", TicketApi::cancel);
        b.on("POST", "v1/myticket/GetCancelledOrderPage", "getCancelledOrderPage", TicketApi::cancelled);
        b.on("POST", "v1/myticket/GetFinishOrderPage", "getFinishOrderPage", TicketApi::finished);
        b.on("POST", "v1/myticket/GetOrderTicketList", "getOrderTicketList", TicketApi::ticketList);
        b.on("POST", "v1/Eflow/ThankYou/([^/]+)", "thankYouPage", TicketApi::thankYou);
        b.on("GET", "v1/myTicket/OnlineRoomPage/([^/]+)", "onlineRoomPage", TicketApi::onlineRoom);
        b.on("POST", "v1/myTicket/GetLastOrder/([^/]+)", "getLastOrder", TicketApi::lastOrder);
    }

    /** The user's orders, newest first. */
    static List<Store.Order> ordersOf(Req r, Store.Account u) {
        return r.store.orders.stream().filter(o -> u.id.equals(o.userId))
                .sorted(Comparator.comparing((Store.Order o) -> o.createdAt).reversed()).collect(Collectors.toList());
    }
    static Store.Order myOrder(Req r, Store.Account u, String id) {
        Store.Order o = r.store.order(id);
        return o != null && u.id.equals(o.userId) ? o : null;
    }
    static String orgOf(Req r, Store.Order o) {
        Store.Event e = r.store.event(o.eventId);
        return e == null || e.organizerId == null ? "" : e.organizerId;
    }

    static Object refundCheck(Req r) {
        Store.Account u = r.user();
        String id = r.group(1);
        Store.Order o = r.store.orderOfTicket(id);
        if (o == null || !u.id.equals(o.userId)) return J.fail(404, "no ticket " + id);
        Store.OrderTicket t = r.store.orderTicket(id);
        Store.Event e = r.store.event(o.eventId);
        Store.Ticket type = e == null ? null : e.tickets.stream().filter(x -> x.id.equals(t.ticketId)).findFirst().orElse(null);
        Store.Organizer org = e == null ? null : r.store.organizer(e.organizerId);
        OffsetDateTime start = e == null ? null : J.time(e.startAt), now = OffsetDateTime.now();
        // Answered with the app's RefundType keys; PaidTicket is "past the refund deadline of refundDays".
        String reason = null, policy = type == null ? "Platform" : type.refund;
        if (t.usedStatus.equals("Used")) reason = "TicketValidated";
        else if (e != null && J.ended(e)) reason = "EventExpired";
        else if (t.price == 0) reason = "FreeTicket";
        else if (policy.equals("None")) reason = "NonRefundable";
        else if (policy.equals("Organizer") && org != null) reason = "OrganizerInitiatedRefund";
        else if (start != null && start.isBefore(now.plusDays(1))) reason = "NonRefundableWithInOneDay";
        else if (start != null && start.isBefore(now.plusDays(REFUND_DAYS))) reason = "PaidTicket";
        return J.ok("isCanRefundTheTicket", reason == null, "ticketRefundErrorReason", reason,
                "organizerInitiatedRefundInfo", "OrganizerInitiatedRefund".equals(reason) ? J.obj("refundContactName", org.name,
                        "refundContactInfo", org.email, "refundRemark", type.refundRemark) : null,
                "isPaid", t.price > 0, "refundDays", REFUND_DAYS);
    }

    static Object pending(Req r) {
        Store.Account u = r.user();
        List<Object> pay = new ArrayList<>(), reg = new ArrayList<>(), ver = new ArrayList<>();
        for (Store.Order o : ordersOf(r, u)) {
            Map<String, Object> ev = J.eventSimple(r.store.event(o.eventId));
            switch (o.status) {
                case "pendingPayment", "registrationUnfinished" -> (o.status.equals("pendingPayment") ? pay : reg).add(J.obj("orderID", o.id,
                        "organizerID", orgOf(r, o), "continueUrl", "eflow/" + o.id, "expireDateTime", J.utc(o.expireAt), "isErrorOrder", o.errorOrder, "eventData", ev));
                case "pendingVerified" -> ver.add(J.obj("orderID", o.id, "organizerID", orgOf(r, o), "eventData", ev));
                default -> { }
            }
        }
        return J.ok("pendingPaymentOrderList", pay, "registrationUnfinishedOrderList", reg, "pendingVerifiedOrderList", ver);
    }

    /** Moves a pending order of the user to the cancelled list and gives its tickets back. */
    static Object cancel(Req r) {
        Store.Account u = r.user();
        Store.Order o = myOrder(r, u, r.str("OrderID"));
        if (o == null) return J.fail(404, "no order " + r.str("OrderID"));
        if (!o.isPending()) return J.fail(400, "order " + o.id + " is not pending");
        o.status = "cancelled";
        o.cancelType = 2;
        o.cancelReason = "Cancelled by the user";
        Store.Event e = r.store.event(o.eventId);
        if (e != null) for (Store.OrderTicket t : o.tickets)
            e.tickets.stream().filter(x -> x.id.equals(t.ticketId)).findFirst().ifPresent(x -> x.remaining++);
        return J.ok();
    }

    static Object cancelled(Req r) {
        Store.Account u = r.user();
        List<Object> audit = new ArrayList<>(), timeout = new ArrayList<>(), cancelled = new ArrayList<>();
        List<Store.Order> refunds = new ArrayList<>();
        for (Store.Order o : ordersOf(r, u)) {
            Map<String, Object> ev = J.eventSimple(r.store.event(o.eventId));
            switch (o.status) {
                case "auditUnpass" -> audit.add(J.obj("orderID", o.id, "cancelReason", o.cancelReason, "eventData", ev));
                case "timeout" -> timeout.add(J.obj("orderID", o.id, "eventData", ev));
                case "cancelled" -> cancelled.add(J.obj("orderID", o.id, "cancelType", o.cancelType, "cancelReason", o.cancelReason, "eventData", ev));
                case "refund" -> refunds.add(o);
                default -> { }
            }
        }
        List<Store.Order> page = J.after(refunds, o -> o.refundOrderId.isEmpty() ? o.id : o.refundOrderId, r.str("RefundOrderCompareID"), PAGE);
        return J.ok("auditUnpassOrderList", audit, "timeOutOrderList", timeout, "cancelledOrderList", cancelled,
                "refundOrderList", page.stream().map(o -> (Object) J.obj("orderID", o.id, "refundOrderID", o.refundOrderId,
                        "refundOrderStatus", o.refundOrderStatus, "eventData", J.eventSimple(r.store.event(o.eventId)))).collect(Collectors.toList()),
                "refundOrderHasMore", J.hasMoreAfter(refunds, page));
    }

    /** 0 usable, 1 all used, 2 expired. */
    static int usedStatus(Store.Order o, Store.Event e) {
        if (!o.tickets.isEmpty() && o.tickets.stream().allMatch(t -> t.usedStatus.equals("Used"))) return 1;
        return e != null && J.ended(e) ? 2 : 0;
    }
    static Map<String, Object> finishData(Req r, Store.Order o) {
        Store.Event e = r.store.event(o.eventId);
        Store.Organizer org = e == null ? null : r.store.organizer(e.organizerId);
        return J.obj("orderID", o.id, "ticketUsedStatus", usedStatus(o, e), "eventData", e == null ? J.eventSimple(null) : J.obj("id", e.id, "name", e.title,
                "photoUrl", e.image(), "startDateTime", J.utc(e.startAt), "endDateTime", J.utc(e.endAt), "timeZone", e.timeZone, "eventPlaceType", e.placeType,
                "orgPhotoUrl", org == null ? "" : org.photoUrl));
    }

    /** Finished orders: those whose event has not ended (all), and past ones (paged by PastOrderCompareID). */
    static Object finished(Req r) {
        Store.Account u = r.user();
        List<Store.Order> done = ordersOf(r, u).stream().filter(o -> o.status.equals("finished")).collect(Collectors.toList());
        List<Store.Order> available = done.stream().filter(o -> { Store.Event e = r.store.event(o.eventId); return e != null && !J.ended(e); })
                .sorted(Comparator.comparing(o -> J.time(r.store.event(o.eventId).startAt))).collect(Collectors.toList());
        List<Store.Order> past = done.stream().filter(o -> !available.contains(o)).collect(Collectors.toList());
        String cmp = r.str("PastOrderCompareID");
        List<Store.Order> page = J.after(past, o -> o.id, cmp, PAGE);
        return J.ok("availableOrderList", cmp.isEmpty() ? available.stream().map(o -> (Object) finishData(r, o)).collect(Collectors.toList()) : null,
                "pastOrderList", page.stream().map(o -> (Object) finishData(r, o)).collect(Collectors.toList()),
                "pastOrderHasMore", J.hasMoreAfter(past, page), "isLoadMore", !cmp.isEmpty());
    }

    static Object ticketList(Req r) {
        Store.Account u = r.user();
        Store.Order o = myOrder(r, u, r.str("OrderID"));
        if (o == null) return J.fail(404, "no order " + r.str("OrderID"));
        Store.Event e = r.store.event(o.eventId);
        Store.Organizer org = e == null ? null : r.store.organizer(e.organizerId);
        List<Store.OrderTicket> page = J.after(o.tickets, t -> t.id, r.str("CompareID"), PAGE);
        boolean ended = e != null && J.ended(e);
        List<Object> list = new ArrayList<>();
        for (Store.OrderTicket t : page) {
            String status = ended && t.usedStatus.equals("Usable") ? "Expired" : t.usedStatus;
            list.add(J.obj("orderTicketID", t.id, "ticketID", t.ticketId, "ticketName", t.name,
                    "usefulStartDateTime", e == null ? "" : J.utc(e.startAt), "usefulEndDateTime", e == null ? "" : J.utc(e.endAt), "price", t.price,
                    "updateDatetime", J.utc(o.createdAt), "userName", t.userName.isEmpty() ? u.name : t.userName, "taxDesc", null, "customCode", t.customCode,
                    "canUse", status.equals("Usable"), "timeZone", e == null ? 8.0 : e.timeZone, "subTicketList", List.of(), "productList", List.of(),
                    "eventPlaceType", e == null ? "Offline" : e.placeType, "onlineRemark", e == null ? null : e.onlineRemark,
                    "ticketUsedStatus", status, "groupName", null, "orderRegList", List.of(J.obj("label", "Name", "value", u.name), J.obj("label", "Email", "value", u.email))));
        }
        Map<String, Object> ev = e == null ? J.obj("id", o.eventId, "name", "") : J.obj("id", e.id, "name", e.title, "address", e.address,
                "addressRemark", e.addressRemark, "remark", null, "timeZone", e.timeZone, "currency", e.currency, "isNewEflow", true,
                "isShowQRCode", !"Online".equals(e.placeType), "isShowReplay", "Online".equals(e.placeType) && ended,
                "replayVideoReleaseTime", null, "replayVideoExpiryTime", null, "startDateTime", J.utc(e.startAt), "endDateTime", J.utc(e.endAt),
                "orgId", e.organizerId, "regIsEditable", !ended, "regEditableTime", J.utc(e.startAt));
        Map<String, Object> contact = org == null ? J.obj("idNumber", "", "name", "", "email", "", "phone", "", "phoneCountryCode", 0, "ext", null)
                : J.obj("idNumber", org.id, "name", org.name, "email", org.email, "phone", org.phone,
                "phoneCountryCode", parseInt(org.phoneCountryCode), "ext", org.ext);
        return J.ok("eventData", ev, "dataList", list, "hasMore", J.hasMoreAfter(o.tickets, page), "totalCount", o.tickets.size(), "organizer", contact);
    }
    static int parseInt(String s) { try { return Integer.parseInt(s.replace("+", "")); } catch (RuntimeException e) { return 0; } }

    static Object thankYou(Req r) {
        Store.Account u = r.user();
        Store.Order o = myOrder(r, u, r.group(1));
        if (o == null) return J.fail(404, "no order " + r.group(1), "isInProgress", false);
        return J.ok("isInProgress", o.isPending(), "orderStatus", o.status);
    }

    /** The online room of an event, for the holder of a usable ticket (otid) of it. */
    static Object onlineRoom(Req r) {
        Store.Account u = r.user();
        String eventId = r.group(1), otid = r.str("otid");
        Store.Event e = r.store.event(eventId);
        Store.Order o = r.store.orderOfTicket(otid);
        if (e == null || o == null || !u.id.equals(o.userId) || !o.eventId.equals(eventId) || !o.status.equals("finished"))
            return J.fail(403, "no ticket " + otid + " for event " + eventId);
        Store.OnlineRoom room = r.store.onlineRooms.stream().filter(x -> eventId.equals(x.eventId)).findFirst().orElse(null);
        if (room == null) return J.fail(404, "event " + eventId + " has no online room");
        Store.Organizer org = r.store.organizer(e.organizerId);
        boolean ended = J.ended(e);
        return J.ok("liveInfo", J.obj("platform", room.platform, "originalLiveUrl", room.liveUrl, "channelStatus", ended ? "Ended" : room.channelStatus,
                        "ticketUsefulStartDatetime", J.utc(e.startAt), "ticketUsefulEndDatetime", J.utc(e.endAt)),
                "videoInfo", room.videoUrl == null ? null : J.obj("preparationStatus", room.preparationStatus, "destinationURI", room.videoUrl,
                        "replayReleaseTime", J.utc(e.endAt), "replayExpiryTime", null),
                "eventInfo", J.obj("idNumber", e.id, "name", e.title, "summary", e.summary, "ticketName", o.tickets.stream()
                        .filter(t -> t.id.equals(otid)).map(t -> t.name).findFirst().orElse(""), "timeZone", e.timeZone),
                "orgInfo", org == null ? J.obj("idNumber", "", "name", "", "photoUrl", "", "grade", "", "brief", "")
                        : J.obj("idNumber", org.id, "name", org.name, "photoUrl", org.photoUrl, "grade", org.grade, "brief", org.brief),
                "switches", J.obj("isQuestionAggregator", room.questions, "isOnlineRoomVote", room.votes),
                "onlineRoomUsedMode", ended && room.videoUrl != null ? "replay" : room.usedMode, "participantName", u.name);
    }

    static Object lastOrder(Req r) {
        Store.Account u = r.user();
        String eventId = r.group(1);
        Store.Event e = r.store.event(eventId);
        Store.Order last = ordersOf(r, u).stream().filter(o -> o.eventId.equals(eventId)).findFirst().orElse(null);
        boolean online = e != null && !"Offline".equals(e.placeType);
        if (last == null) return J.fail(404, "no order for event " + eventId, "isOnlineEvent", online, "lastOrderIdNumber", "");
        return J.ok("isOnlineEvent", online, "lastOrderIdNumber", last.id);
    }
}
