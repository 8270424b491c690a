/*
 * Serves as a Compose restart lambda: the runtime calls invoke with a Composer and an Integer, and
 * the stored arguments are replayed into one of two composables. The constructor used fixes kind,
 * 0 for the fragment's DatePicker and 1 for PullRefreshBox. The loosely typed fields owner,
 * modifier and content are cast back in invoke to the types that constructor took, so each must
 * hold what its branch expects.
 */
package com.syletro.profile.aboutme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.syletro.like.followedorg.FollowedOrgStateAction;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.dialog.PullRefreshBoxKt;

public final class ComposeInvoker implements Function2 {
    /**
     * Set only by the constructors to 0 or 1; invoke's default branch handles 1.
     */
    public final int kind;
    public final Object owner;
    public final boolean flag;
    public final Object modifier;
    public final Function content;
    /**
     * Changed-flags from the original call; invoke sets bit 0 on them before passing them on.
     */
    public final int changedFlags;

    public ComposeInvoker(AboutMeFragment aboutMeFragment, boolean z2, AboutMeUpdateHandler aboutMeUpdateHandler, Function0 function0, int i) {
        this.kind = 0;
        this.owner = aboutMeFragment;
        this.flag = z2;
        this.modifier = aboutMeUpdateHandler;
        this.content = function0;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // ORing in 1 sets the low bit, which the Compose runtime reads as a forced call,
                // so the replay is not skipped.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                boolean z2 = this.flag;
                AboutMeUpdateHandler aboutMeUpdateHandler = (AboutMeUpdateHandler) this.modifier;
                Function0 function0 = (Function0) this.content;
                ((AboutMeFragment) this.owner).DatePicker(z2, aboutMeUpdateHandler, function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FollowedOrgStateAction followedOrgStateAction = (FollowedOrgStateAction) this.owner;
                Modifier modifier = (Modifier) this.modifier;
                ComposableLambda composableLambda = (ComposableLambda) this.content;
                // Here owner holds the FollowedOrgStateAction and flag comes first, matching the
                // second constructor's argument order.
                PullRefreshBoxKt.PullRefreshBox(this.flag, followedOrgStateAction, modifier, composableLambda, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Second constructor for kind 1; the values stored here must match the casts in invoke's
     * default branch.
     */
    public ComposeInvoker(boolean z2, FollowedOrgStateAction followedOrgStateAction, Modifier modifier, ComposableLambda composableLambda, int i) {
        this.kind = 1;
        this.flag = z2;
        this.owner = followedOrgStateAction;
        this.modifier = modifier;
        this.content = composableLambda;
        this.changedFlags = i;
    }
}
