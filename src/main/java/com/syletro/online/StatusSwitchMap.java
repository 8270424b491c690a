/*
 * Builds two ordinal-to-case lookups: one for VoteStatus, with Active at 1 and Finish at 2, and
 * one for AnnouncementStatus, with Publish at 1 and Revoke at 2. Both arrays are sized from
 * values(), so every constant has a slot, and any constant not listed keeps 0.
 */
package com.syletro.online;

import com.syletro.online.info.AnnouncementStatus;
import com.syletro.online.vote.VoteStatus;

public abstract class StatusSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] voteMapping = new int[VoteStatus.values().length];
        // Each store is guarded separately, so a constant absent at run time raises a
        // NoSuchFieldError that only leaves its own slot at 0.
        try {
            voteMapping[VoteStatus.Active.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            voteMapping[VoteStatus.Finish.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = voteMapping;
        int[] announcementMapping = new int[AnnouncementStatus.values().length];
        try {
            announcementMapping[AnnouncementStatus.Publish.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            announcementMapping[AnnouncementStatus.Revoke.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = announcementMapping;
    }
}
