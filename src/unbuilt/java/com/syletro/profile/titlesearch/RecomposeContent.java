/*
 * Restarts the activity's Screen composable when Compose recomposes its scope: invoke takes the
 * Composer, ignores the passed changed value and calls Screen with the flags captured at
 * construction.
 */
package com.syletro.profile.titlesearch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeContent implements Function2 {
    public final int classId;
    public final SearchUserTagActivity activity;
    public final int changedFlags;

    public RecomposeContent(SearchUserTagActivity activity, int changedFlags, int classId) {
        this.classId = classId;
        this.activity = activity;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        SearchUserTagActivity searchUserTagActivity = this.activity;
        int flags = this.changedFlags;
        int variant = this.classId;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int defaultValue = SearchUserTagActivity.DEFAULT_VALUE;
        // Every classId takes the same path, so the variant does not change the call.
        switch (variant) {
            case 0:
                // ORing in 1 sets the lowest bit before updateChangedFlags adjusts the rest; e.g.
                // captured flags 8 become 9.
                searchUserTagActivity.Screen(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            default:
                searchUserTagActivity.Screen(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
