/*
 * Builds a table from VoteStatus ordinals to fixed case numbers 1 to 4, so a switch over a status
 * can use constant cases.
 */
package app.vote;

import com.syletro.online.vote.VoteStatus;

public abstract class VoteStatusMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[VoteStatus.values().length];
        // Each entry is guarded on its own, so a constant missing at run time leaves its slot at 0
        // while the others are still filled.
        try {
            mapping[VoteStatus.Ready.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[VoteStatus.Active.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[VoteStatus.Voted.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[VoteStatus.Finish.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
