/*
 * Packs one of fifteen composable calls, each with three captured arguments and a changed-flags
 * int, into a single Function2 that Compose invokes with a Composer and an Integer. The int field
 * a picks the call: the five-argument constructor takes it as its last parameter, while the
 * four-argument constructor fixes it at 14 for the TicketComposables.organizerRow call. invoke
 * casts the stored objects to the types the chosen branch needs, so kind and argument types must
 * be paired correctly at construction or a ClassCastException follows. Branches 0 to 2 forward the
 * flags and the caller's Integer unchanged; the rest drop that Integer and pass the stored flags
 * with bit 0 set through updateChangedFlags.
 */
package androidx.lifecycle.compose;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import com.syletro.android.accupass.page.dialog.CitySelectionActivity;
import com.syletro.eventhistory.SheetLaunchAction;
import com.syletro.eventmap.maps.EventMapScreensKt;
import com.syletro.kingkong.ranking.RankActivity;
import com.syletro.like.collectionevent.CollectionEventAction;
import com.syletro.like.collectionevent.CollectionEventUiState;
import com.syletro.like.collectionevent.LikeEventScreenKt;
import com.syletro.like.followedorg.FollowedOrgAction;
import com.syletro.like.followedorg.FollowedOrgActivity;
import com.syletro.like.followedorg.FollowedOrgStateAction;
import com.syletro.like.followedorg.FollowedOrgUiState;
import com.syletro.profile.ProfileFragment;
import com.syletro.profile.aboutme.AboutMeComposables;
import com.syletro.profile.aboutme.AboutMeFragment;
import com.syletro.profile.aboutme.AboutMeUiState;
import com.syletro.profile.aboutme.AboutMeUpdateHandler;
import com.syletro.profile.career.CareerFragment;
import com.syletro.profile.career.CareerUiState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.follow.ui.OrgVo;
import app.follow.ui.TagChipsKt;
import app.follow.ui.TicketComposables;

/**
 * Shared holder for several composable lambdas; {@code a} selects which body runs.
 */
public final class g implements Function2 {
    /**
     * Branch selector read on each invoke; values 0 to 13 each have their own case, while 14, and
     * any other value, fall to the default branch.
     */
    public final int a;
    /**
     * First captured argument, whose type depends on a: for example a LifecycleOwner for kinds 0
     * and 1, a CitySelectionActivity for kind 3, and an OrgVo for kind 14.
     */
    public final Object c_3;
    /**
     * Second captured argument, cast per branch; for kind 14 it holds the String handed to
     * organizerRow as its third parameter.
     */
    public final Object r;
    /**
     * Third captured argument, usually a callback or action object; for kind 14 it holds the
     * Function1 that organizerRow takes first.
     */
    public final Object d;
    /**
     * Changed flags fixed at construction and passed on by every branch, raw in branches 0 to 2
     * and with bit 0 set in the others.
     */
    public final int g;

    /**
     * Parameter order (first, second, third, changed, kind) differs from the field order, and kind
     * is stored in a with no range check.
     */
    public g(Object first, Object second, Object third, int changed, int kind) {
        a = kind;
        c_3 = first;
        r = second;
        d = third;
        g = changed;
    }

    /**
     * Throws ClassCastException if obj is not a Composer or obj2 not an Integer, and also if the
     * stored objects do not match the types the selected branch casts them to.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changedFlags = g;
        Object second = this.r;
        Object first = this.c_3;
        Object third = d;
        switch (a) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // The lifecycle-effect branches pass the stored flags and the caller's Integer as
                // two separate arguments, without combining them here.
                return LifecycleEffectKt.m((LifecycleOwner) first, (LifecycleStartStopEffectScope) second, (Function1) third, g, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                return LifecycleEffectKt.f((LifecycleOwner) first, (LifecycleResumePauseEffectScope) second, (Function1) third, g, composer2, intValue2);
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                return NavBackStackEntryProviderKt.c((NavBackStackEntry) first, (SaveableStateHolder) second, (Function2) third, g, composer3, intValue3);
            // From this case on, the Integer argument is only unboxed, so a null throws
            // NullPointerException, and its value is then discarded; the flags passed on come from
            // the field instead.
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i = CitySelectionActivity.zero;
                ((CitySelectionActivity) first).renderCityList((ArrayList) second, (ArrayList) third, composer4, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                // changedFlags | 1 sets bit 0 before updateChangedFlags runs: stored flags 4
                // become 5, while flags that already have bit 0 set, such as 7, stay the same.
                EventMapScreensKt.DateFilterRow((Pair) first, (SheetLaunchAction) second, (Function1) third, composer5, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).getClass();
                int i2 = RankActivity.NO_FLAGS;
                ((RankActivity) first).showUnfollowConfirmDialog((Function0) second, (com.syletro.common.TwoValueClickAction) third, composer6, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).getClass();
                LikeEventScreenKt.LikeEventContent((CollectionEventUiState) first, (androidx.navigation.internal.g) second, (CollectionEventAction) third, composer7, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).getClass();
                int i3 = FollowedOrgActivity.zero;
                ((FollowedOrgActivity) first).showStateDialog((Function0) second, (FollowedOrgStateAction) third, composer8, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).getClass();
                int i4 = FollowedOrgActivity.zero;
                ((FollowedOrgActivity) first).renderContent((FollowedOrgUiState) second, (FollowedOrgAction) third, composer9, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                ((ProfileFragment) first).ProfileMenuItem((String) second, (Function0) third, composer10, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).getClass();
                ((AboutMeFragment) first).PhoneSection((AboutMeUiState) second, (SheetLaunchAction) third, composer11, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).getClass();
                AboutMeComposables.AvatarPicker((Uri) first, (Function0) second, (AboutMeUpdateHandler) third, composer12, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).getClass();
                ((CareerFragment) first).WorkSection((CareerUiState) second, (SheetLaunchAction) third, composer13, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                TagChipsKt.ChipFlowRow((List) first, (Pair) second, (Function1) third, composer14, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            // Reached by kind 14 from the four-argument constructor and by any kind outside 0 to
            // 13, so every such object is cast as Function1, OrgVo and String here.
            default:
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Arguments are read in the order third, first, second, matching where the
                // four-argument constructor stores function, orgVo and text.
                TicketComposables.organizerRow((Function1) third, (OrgVo) first, (String) second, composer15, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes a at 14 so invoke reaches the default branch, and stores function in d, orgVo in c_3
     * and text in r, the slots that branch reads.
     */
    public g(Function1 function, OrgVo orgVo, String text, int changed) {
        a = 14;
        d = function;
        c_3 = orgVo;
        r = text;
        g = changed;
    }
}
