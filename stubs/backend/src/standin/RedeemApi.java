// Part of the backend stand-in that replaces the app's REST backend for tests and local runs: the older app's redeem codes.
package standin;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * RedeemCode/Exchange checks a code against the seeded codes and, when it may be redeemed, marks it
 * used by the caller and gives the caller its rewards; RedeemCode/RewardList pages the caller's
 * rewards. Both answer in the older service's shapes (StatusCode 200, or the failure codes the
 * redeem page knows: 112 not logged in, 601 unknown, 602 already redeemed by this user, 603 used up,
 * 605 not open yet, 606 ended).
 */
final class RedeemApi {
    static void register(Backend b) {
        b.on("POST", "RedeemCode/Exchange", "PostRedeemCodeExchange", RedeemApi::exchange);
        b.on("POST", "RedeemCode/RewardList", "GetRedeemCodeRewardList", RedeemApi::rewardList);
    }

    static Map<String, Object> status(int code) { return J.obj("IsSuccess", false, "StatusCode", code); }

    static Object exchange(Req r) {
        Store.Account user = r.userOrNull();
        if (user == null) return status(112);
        String code = r.str("Code").trim();
        Store.RedeemCode c = r.store.redeemCodes.stream().filter(x -> x.code.equalsIgnoreCase(code)).findFirst().orElse(null);
        if (c == null) return status(601);
        if (c.usedBy.contains(user.id)) return status(602);
        OffsetDateTime now = OffsetDateTime.now(), start = J.time(c.startAt), end = J.time(c.endAt);
        if (start != null && now.isBefore(start)) return status(605);
        if (end != null && now.isAfter(end)) return status(606);
        if (c.usedBy.size() >= c.limit) return status(603);
        c.usedBy.add(user.id);
        String logId = r.store.newId("rl"), at = J.now();
        List<Object> rewards = new ArrayList<>();
        for (Store.RedeemReward w : c.rewards) {
            Store.RedeemedReward got = new Store.RedeemedReward();
            got.id = r.store.newId("rw");
            got.logId = logId;
            got.userId = user.id;
            got.createdAt = at;
            got.reward = w;
            r.store.redeemedRewards.add(got);
            rewards.add(reward(got, true));
        }
        Map<String, Object> log = J.obj("IdNumber", logId, "RewardGroupType", c.groupType, "RewardGroupName", c.groupName,
                "RewardGroupName_EN", c.groupNameEn, "RewardGroupDescription", c.groupDescription,
                "RewardGroupDescription_EN", c.groupDescriptionEn, "CreateDatetime", at);
        return J.obj("IsSuccess", true, "StatusCode", 200, "Log", log, "Rewards", rewards);
    }

    /** The caller's rewards, newest first, ten after CompareID ("" = from the start); a guest has none. */
    static Object rewardList(Req r) {
        Store.Account user = r.userOrNull();
        List<Store.RedeemedReward> all = user == null ? new ArrayList<>() : r.store.redeemedRewards.stream()
                .filter(x -> x.userId.equals(user.id))
                .sorted(Comparator.comparing((Store.RedeemedReward x) -> x.createdAt).thenComparing(x -> x.id).reversed())
                .collect(Collectors.toList());
        List<Store.RedeemedReward> page = J.after(all, x -> x.id, r.str("CompareID"), 10);
        return J.obj("DataList", page.stream().map(x -> (Object) reward(x, false)).collect(Collectors.toList()),
                "HasMore", J.hasMoreAfter(all, page));
    }

    static Map<String, Object> reward(Store.RedeemedReward got, boolean isNew) {
        Store.RedeemReward w = got.reward;
        OffsetDateTime end = J.time(w.usefulEnd);
        return J.obj("IdNumber", got.id, "LogIdNumber", got.logId, "RewardType", w.type, "Name", w.name, "Name_EN", w.nameEn,
                "Description", w.description, "Description_EN", w.descriptionEn, "RealUsefulStartDatetime", w.usefulStart,
                "RealUsefulEndDatetime", w.usefulEnd, "AppRedirectPageType", w.redirect,
                "IsExpired", end != null && end.isBefore(OffsetDateTime.now()), "CreateDatetime", got.createdAt, "IsNew", isNew);
    }
}
