package com.syletro.android.accupass.page.member;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.syletro.kingkong.ranking.RankActivity;
import com.syletro.profile.aboutme.AboutMeFragment;
import com.syletro.profile.aboutme.AboutMeStateUpdater;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Replays one of three composable calls with arguments stored at construction. The constructor
 * used fixes the variant: the List constructor gives 0 for BrowsingHistorySection, the
 * RankActivity constructor gives 1 for EventList, and the AboutMeFragment constructor gives 2 for
 * DisplayNameField. The shared fields hold different types for each variant, so each branch casts
 * them back to what its constructor stored.
 */
public final class MemberPanelLambda implements Function2 {
    public final int variant;
    /**
     * Variant 0: a Function0. Variant 1: the RankActivity. Variant 2: the display name String.
     */
    public final Object primary;
    public final boolean flag;
    /**
     * Variant 0: the history List. Variant 1: the event List. Variant 2: the AboutMeFragment.
     */
    public final Object secondary;
    /**
     * Used as a Function0 for variant 0, a Function1 for variant 1 and an AboutMeStateUpdater for
     * variant 2.
     */
    public final Function action;
    /**
     * A Function1 for variants 0 and 1. For variant 2 it is cast to AboutMeStateUpdater.
     */
    public final Function1 callback;
    public final int changed;

    public MemberPanelLambda(List list, boolean z, Function0 function0, Function0 function02, Function1 function1, int i) {
        this.variant = 0;
        this.secondary = list;
        this.flag = z;
        this.primary = function0;
        this.action = function02;
        this.callback = function1;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // Every branch ORs 1 into these flags before updateChangedFlags.
        int i = this.changed;
        Function function = this.action;
        Object obj3 = this.primary;
        Object obj4 = this.secondary;
        switch (this.variant) {
            case 0:
                ((Number) obj2).intValue();
                MemberComposablesKt.BrowsingHistorySection((List) obj4, this.flag, (Function0) obj3, (Function0) function, this.callback, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 1:
                ((Number) obj2).intValue();
                ((RankActivity) this.primary).EventList(this.flag, (List) obj4, this.callback, (Function1) function, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            default:
                ((Number) obj2).intValue();
                ((AboutMeFragment) obj4).DisplayNameField((String) obj3, this.flag, (AboutMeStateUpdater) function, (AboutMeStateUpdater) this.callback, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
        }
        return unit;
    }

    /**
     * The first Function1 goes to callback and the second to action. EventList receives them in
     * that same order, as its third and fourth arguments.
     */
    public MemberPanelLambda(RankActivity rankActivity, boolean z, List list, Function1 function1, Function1 function12, int i) {
        this.variant = 1;
        this.primary = rankActivity;
        this.flag = z;
        this.secondary = list;
        this.action = function12;
        this.callback = function1;
        this.changed = i;
    }

    /**
     * The String is stored in primary and the fragment in secondary, the reverse of the
     * RankActivity constructor's layout.
     */
    public MemberPanelLambda(AboutMeFragment aboutMeFragment, String str, boolean z, AboutMeStateUpdater aboutMeStateUpdater, AboutMeStateUpdater aboutMeStateUpdater2, int i) {
        this.variant = 2;
        this.secondary = aboutMeFragment;
        this.primary = str;
        this.flag = z;
        this.action = aboutMeStateUpdater;
        this.callback = aboutMeStateUpdater2;
        this.changed = i;
    }
}
