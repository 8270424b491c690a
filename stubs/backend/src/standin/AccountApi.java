// Part of the backend stand-in that replaces the app's REST backend for tests and local runs: account, session and version endpoints.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/** v1/account/* : version check, app open, login, register, account changes and deletion. */
final class AccountApi {
    // Status codes the app tells apart.
    static final int ACCOUNT_EXISTS = 107, WRONG_PASSWORD = 108, NO_ACCOUNT = 111, FORCE_UPGRADE = 201, BAD_VERIFY = 119, BAD_CODE = 120;
    // Verification codes: none sent (or already used) is overdue, a different one is wrong.
    static final int CODE_OVERDUE = 121, WRONG_CODE = 122;

    static void register(Backend b) {
        b.on("POST", "v1/account/VerifyVersion", "verifyVersion", AccountApi::verifyVersion);
        b.on("POST", "v1/account/OpenApp", "openApp", AccountApi::openApp);
        b.on("POST", "v1/account/FirstOpenApp", "firstOpenApp", AccountApi::firstOpenApp);
        b.on("POST", "v1/account/CheckLoginLink", "checkLoginLink", r -> { r.user(); return J.ok(); });
        b.on("GET", "v1/account/GetUserSimpleData", "getUserSimpleData", AccountApi::userSimpleData);
        b.on("POST", "v1/account/AccountLogin", "accountLogin", AccountApi::login);
        b.on("POST", "v1/account/AccountRegister", "accountRegister", AccountApi::register);
        b.on("POST", "v1/account/FBLogin", "fbLogin", AccountApi::fbLogin);
        b.on("POST", "v1/account/FBRegister", "fbRegister", AccountApi::fbRegister);
        b.on("POST", "v1/account/Delete", "deleteAccount", r -> delete(r, true));
        b.on("POST", "v1/account/CheckBeforeDelete", "checkBeforeDelete", r -> delete(r, false));
        b.on("POST", "v1/account/App/City/Update", "updateUserCity", AccountApi::updateCity);
        b.on("POST", "v1/account/App/EventCategories/Update", "updateUserLikes", AccountApi::updateLikes);
        b.on("POST", "v1/account/UserLogout", "userLogout", AccountApi::logout);
        b.on("POST", "v1/account/GetUserChannelItems", "getUserChannelItems", AccountApi::channelItems);
        b.on("POST", "v1/account/UpdateDeviceInfo", "updateDeviceInfo", AccountApi::deviceInfo);
        b.on("POST", "v1/account/email/change", "changeEmail", AccountApi::changeEmail);
        b.on("POST", "v1/account/ForgotPwd/SendCode", "sendVerifyCode", AccountApi::sendCode);
        b.on("POST", "v1/account/ForgotPwd/VerifyCode", "verifyCode", AccountApi::verifyCode);
        b.on("POST", "v1/account/ResetPwd", "resetPwd", AccountApi::resetPwd);
        b.on("POST", "v1/account/LiftAuth/Apply", "verifyPwd", AccountApi::verifyPwd);
    }

    /** -1, 0 or 1 comparing dotted version strings by number. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+"), y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** The app version of a call: AppVersion claim of the body Token, a plain version as Token, or the header token's claim. */
    static String appVersion(Req r) {
        String token = r.str("Token");
        String v = Req.jwtClaims(token).get("AppVersion");
        if (v == null && token.matches("\\d+(\\.\\d+)*")) v = token;
        if (v == null) v = r.str("AppVersion");
        for (String h : new String[]{"token", "headtoken"})
            if (v == null || v.isEmpty()) v = Req.jwtClaims(r.header(h)).get("AppVersion");
        if ((v == null || v.isEmpty()) && r.header("appversion") != null) v = r.header("appversion");
        return v == null ? "" : v;
    }

    static Object verifyVersion(Req r) {
        Store.VersionInfo vi = r.store.version;
        String v = appVersion(r);
        if (v.isEmpty()) return J.fail(400, "no app version in the request", "currentAppVersion", vi.latest, "recommendedUpgrade", false);
        if (compareVersions(v, vi.minimum) < 0)
            return J.fail(FORCE_UPGRADE, "version " + v + " is below the minimum " + vi.minimum, "currentAppVersion", vi.latest, "recommendedUpgrade", true);
        return J.ok("currentAppVersion", vi.latest, "recommendedUpgrade", compareVersions(v, vi.latest) < 0);
    }

    static Object openApp(Req r) {
        String web = r.str("WebToken");
        Store.Account user = r.store.account(r.store.tokens.get(web));
        if (user == null) user = r.userOrNull();
        // A login the app still holds whose web token is gone (logged out, or dropped here): 101,
        // on which the app logs out on its side and opens as a first start.
        if (r.bool("IsLogin") && user == null) return J.fail(101, "web token no longer valid");
        return J.ok("regionList", J.regions(r.store, user == null ? "" : user.city), "needLogOut", false,
                "utToken", r.store.issueToken("ut:" + (user == null ? "" : user.id)));
    }

    static Object firstOpenApp(Req r) {
        Store.Account user = r.userOrNull();
        String city = user != null ? user.city : r.store.cities.isEmpty() ? "" : r.store.cities.get(0).key;
        Store.City c = r.store.cities.stream().filter(x -> x.key.equals(city)).findFirst().orElse(r.store.cities.isEmpty() ? null : r.store.cities.get(0));
        String appUserId = r.store.newId("app-");
        return J.ok("appUserId", appUserId, "authToken", r.store.issueToken("device:" + appUserId),
                "defaultCity", c == null ? null : J.city(c, c.key), "regionList", J.regions(r.store, city),
                "needLogOut", r.bool("IsLogin") && user == null, "utToken", r.store.issueToken("ut:" + appUserId));
    }

    static Map<String, Object> userData(Store.Account a) {
        return J.obj("id", a.id, "name", a.name, "photoUrl", a.photoUrl, "email", a.email);
    }
    /** The Account reply: fresh auth and web tokens, both mapped to the user. */
    static Object session(Req r, Store.Account a) {
        return J.ok("authToken", r.store.issueToken(a.id), "userData", userData(a), "webToken", r.store.issueToken(a.id));
    }

    static Object userSimpleData(Req r) {
        Store.Account a = r.user();
        return J.ok("resultData", J.obj("id", a.id, "name", a.name, "photoUrl", a.photoUrl, "email", a.email,
                "phone", a.phone, "phoneCountryCode", a.phoneCountryCode));
    }

    static Object login(Req r) {
        Map<String, String> c = r.credentials();
        String login = Req.unseal(first(c, "account", "email", "phone"));
        String pwd = Req.unseal(first(c, "pwd", "password"));
        Store.Account a = r.store.accountByLogin(login);
        if (a == null) return J.fail(NO_ACCOUNT, "no account " + login);
        if (!a.password.equals(pwd)) return J.fail(WRONG_PASSWORD, "wrong password");
        return session(r, a);
    }

    static Object register(Req r) {
        Map<String, String> c = r.credentials();
        String login = Req.unseal(first(c, "account", "email"));
        String pwd = Req.unseal(first(c, "pwd", "password"));
        if (login.isEmpty() || pwd.isEmpty()) return J.fail(400, "account and password are required");
        String phone = first(c, "phone");
        if (r.store.accountByLogin(login) != null || (!phone.isEmpty() && r.store.accountByLogin(phone) != null))
            return J.fail(ACCOUNT_EXISTS, "account exists");
        Store.Account a = new Store.Account();
        a.id = r.store.newId("u");
        if (login.contains("@")) a.email = login; else a.phone = login;
        if (!phone.isEmpty()) a.phone = phone;
        a.phoneCountryCode = first(c, "phonecountrycode");
        a.password = pwd;
        a.name = first(c, "username", "name");
        r.store.accounts.add(a);
        return session(r, a);
    }

    static Object fbLogin(Req r) {
        Map<String, String> c = r.credentials();
        String fbId = first(c, "userid");
        Store.Account a = fbId.isEmpty() ? null : r.store.accounts.stream().filter(x -> fbId.equals(x.fbUserId)).findFirst().orElse(null);
        if (a == null) return J.fail(WRONG_PASSWORD, "no account for this Facebook user");
        return session(r, a);
    }

    static Object fbRegister(Req r) {
        Map<String, String> c = r.credentials();
        String fbId = first(c, "userid");
        String email = Req.unseal(first(c, "email"));
        if (fbId.isEmpty()) return J.fail(400, "UserID is required");
        if (r.store.accounts.stream().anyMatch(x -> fbId.equals(x.fbUserId)) || (!email.isEmpty() && r.store.accountByLogin(email) != null))
            return J.fail(ACCOUNT_EXISTS, "account exists");
        Store.Account a = new Store.Account();
        a.id = r.store.newId("u");
        a.fbUserId = fbId;
        a.email = email;
        a.name = first(c, "username", "name");
        a.phoneCountryCode = first(c, "phonecountrycode");
        a.phone = first(c, "phone");
        r.store.accounts.add(a);
        return session(r, a);
    }

    /** CheckBeforeDelete (doIt false) and Delete (doIt true). */
    static Object delete(Req r, boolean doIt) {
        Store.Account a = r.user();
        String account = Req.unseal(r.str("account"));
        if (!account.isEmpty() && r.store.accountByLogin(account) != a) return J.fail(NO_ACCOUNT, "account does not match the session");
        if (doIt && !a.password.equals(Req.unseal(r.str("pwd")))) return J.fail(BAD_VERIFY, "wrong password");
        boolean hasOrg = r.store.organizers.stream().anyMatch(o -> a.id.equals(o.ownerUserId));
        List<String> reasons = new ArrayList<>();
        for (Store.Order o : r.store.orders) {
            if (!a.id.equals(o.userId)) continue;
            Store.Event e = r.store.event(o.eventId);
            if (o.isPending() && !reasons.contains("OrderNotFinish")) reasons.add("OrderNotFinish");
            if (o.status.equals("refund") && o.refundOrderStatus == 0 && !reasons.contains("OrderRefunding")) reasons.add("OrderRefunding");
            if (o.status.equals("finished") && e != null && !J.ended(e) && o.tickets.stream().anyMatch(t -> t.usedStatus.equals("Usable"))
                    && !reasons.contains("OrderNotUsedAndNotExpired")) reasons.add("OrderNotUsedAndNotExpired");
        }
        boolean can = !hasOrg && reasons.isEmpty();
        if (!doIt) return J.ok("canAccountBeDeleted", can, "hasOrganizers", hasOrg, "accountCanNotDeleteReasonList", reasons);
        if (can) {
            r.store.accounts.remove(a);
            r.store.tokens.values().removeIf(a.id::equals);
            r.store.follows.remove(a.id);
            r.store.favourites.remove(a.id);
            r.store.notices.removeIf(n -> a.id.equals(n.userId));
        }
        return J.ok("isDeleteAccountFinish", can, "hasOrganizers", hasOrg, "accountCanNotDeleteReasonList", reasons);
    }

    static Object updateCity(Req r) {
        String city = r.str("City");
        if (r.store.cities.stream().noneMatch(c -> c.key.equalsIgnoreCase(city))) return J.fail(400, "unknown city " + city);
        Store.Account a = r.userOrNull();
        if (a != null) a.city = city;
        return J.ok("channelList", J.channels(r.store, a));
    }

    static Object updateLikes(Req r) {
        List<String> keys = r.list("EventCategoryKeyList");
        for (String k : keys)
            if (r.store.categories.stream().noneMatch(c -> c.key.equals(k))) return J.fail(400, "unknown category " + k);
        Store.Account a = r.userOrNull();
        if (a != null) {
            a.categoryKeys = new ArrayList<>(keys);
            // The channels that are no category (the featured one) stay first, then the chosen categories that are channels, in the user's order.
            List<String> order = new ArrayList<>();
            for (Store.Channel c : r.store.channels) if (r.store.categories.stream().noneMatch(g -> g.key.equals(c.key))) order.add(c.key);
            for (String k : keys) if (r.store.channels.stream().anyMatch(c -> c.key.equals(k))) order.add(k);
            a.channelKeys = order;
        }
        return J.ok("channelList", J.channels(r.store, a));
    }

    static Object logout(Req r) {
        Store.Account a = r.user();
        for (String t : r.tokens()) r.store.tokens.remove(t);
        return J.ok("userId", a.id);
    }

    static Object channelItems(Req r) {
        Store.Account a = r.userOrNull();
        String city = a != null ? a.city : r.store.cities.isEmpty() ? "" : r.store.cities.get(0).key;
        return J.ok("cityKey", city, "channelList", J.channels(r.store, a));
    }

    /** A device's push token, kept in the log (with its user when signed in) and on the signed-in account. */
    static Object deviceInfo(Req r) {
        Store.Account a = r.userOrNull();
        r.store.record("deviceInfo", J.obj("userId", a == null ? null : a.id, "fcmToken", r.str("FCMToken")));
        if (a == null) return J.ok();
        a.deviceToken = r.str("DeviceToken");
        a.fcmToken = r.str("FCMToken");
        return J.ok();
    }

    static Object changeEmail(Req r) {
        Store.Account a = r.user();
        String uid = r.store.authIds.get(r.str("authIdNumber"));
        if (!a.id.equals(uid)) return J.fail(BAD_VERIFY, "verification is missing or expired");
        String email = r.str("newEmail").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return J.fail(400, "invalid e-mail");
        Store.Account other = r.store.accountByLogin(email);
        if (other != null && other != a) return J.fail(ACCOUNT_EXISTS, "e-mail in use");
        a.email = email;
        r.store.authIds.remove(r.str("authIdNumber"));
        return J.ok();
    }

    static Object sendCode(Req r) {
        String account = Req.unseal(r.str("account"));
        Store.Account a = r.store.accountByLogin(account);
        if (a == null) return J.fail(NO_ACCOUNT, "no account " + account);
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
        r.store.verifyCodes.put(account.toLowerCase(), code);
        r.store.record("verifyCode", J.obj("account", account, "sendType", r.str("sendType"), "code", code));
        return J.ok();
    }

    static Object verifyCode(Req r) {
        String account = Req.unseal(r.str("account"));
        Store.Account a = r.store.accountByLogin(account);
        String code = r.store.verifyCodes.get(account.toLowerCase());
        if (a == null || code == null) return J.fail(CODE_OVERDUE, "no verification code pending", "authIdNumber", "");
        if (!code.equals(r.str("code"))) return J.fail(WRONG_CODE, "wrong verification code", "authIdNumber", "");
        r.store.verifyCodes.remove(account.toLowerCase());
        String authId = r.store.newId("auth-");
        r.store.authIds.put(authId, a.id);
        return J.ok("authIdNumber", authId);
    }

    static Object resetPwd(Req r) {
        String authId = r.str("authIdNumber");
        Store.Account a = r.store.account(r.store.authIds.get(authId));
        if (a == null) return J.fail(BAD_CODE, "verification is missing or expired");
        String pwd = Req.unseal(r.str("newPwd"));
        if (pwd.length() < 6) return J.fail(400, "password too short");
        a.password = pwd;
        r.store.authIds.remove(authId);
        return J.ok();
    }

    static Object verifyPwd(Req r) {
        Store.Account a = r.user();
        if (!a.password.equals(Req.unseal(r.str("pwd")))) return J.fail(BAD_VERIFY, "wrong password", "authIdNumber", "");
        String authId = r.store.newId("auth-");
        r.store.authIds.put(authId, a.id);
        r.store.record("liftAuth", J.obj("userId", a.id, "usedActionType", r.str("usedActionType")));
        return J.ok("authIdNumber", authId);
    }

    static String first(Map<String, String> m, String... keys) {
        for (String k : keys) { String v = m.get(k); if (v != null && !v.isEmpty()) return v; }
        return "";
    }
}
