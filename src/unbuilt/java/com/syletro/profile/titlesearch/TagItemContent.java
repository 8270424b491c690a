/*
 * Calls one of two composables with the strings and flags captured at construction: classId 0
 * draws HighlightedText, any other value draws FollowComponents.AvatarWithBadge, each given text
 * then subtitle.
 */
package com.syletro.profile.titlesearch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.follow.ui.FollowComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TagItemContent implements Function2 {
    public final int classId;
    public final String text;
    public final String subtitle;
    public final int flags;

    public TagItemContent(String text, String subtitle, int flags, int classId) {
        this.classId = classId;
        this.text = text;
        this.subtitle = subtitle;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.classId;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (variant) {
            case 0:
                // The lowest bit is set before updateChangedFlags, e.g. flags 4 become 5; the
                // default branch does the same.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TitleSearchUiKt.HighlightedText(this.text, this.subtitle, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FollowComponents.AvatarWithBadge(this.text, this.subtitle, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
