/*
 * Lazy-list item body that renders BrowsingHistorySection for a captured list, or nothing when the
 * list is empty. The three callbacks handed to that section are built once and kept in the
 * composer's slot table, each under its own replace group. They keep the same identity across
 * recompositions until the captured object they wrap changes.
 */
package com.syletro.android.accupass.page.member;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class LazyMemberItem implements Function3 {
    public final boolean $next;
    public final List items;
    public final Function0 action;
    public final MemberFragmentAction fragmentAction;
    public final MemberClickHandler clickHandler;

    public LazyMemberItem(List items, boolean next, Function0 action, MemberFragmentAction fragmentAction, MemberClickHandler clickHandler) {
        this.items = items;
        this.$next = next;
        this.action = action;
        this.fragmentAction = fragmentAction;
        this.clickHandler = clickHandler;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        LazyItemScope LazyRow = (LazyItemScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int flags = ((Number) changedArg).intValue();
        // Skips the whole body when the masked changed flags equal 16 and the composer reports it
        // may skip, which leaves the previous output in place.
        if ((flags & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            List items = this.items;
            // An empty list emits no groups and no section.
            if (!items.isEmpty()) {
                composer.startReplaceGroup(1698391709);
                // changed records the new value and reports whether it differs from the stored
                // one. On first composition rememberedValue returns Empty, so in either case a
                // fresh wrapper is built and stored.
                boolean actionChanged = composer.changed(this.action);
                Object rememberedAction = composer.rememberedValue();
                if (actionChanged || rememberedAction == Composer.Companion.getEmpty()) {
                    rememberedAction = new androidx.navigation.internal.d(this.action, 2);
                    composer.updateRememberedValue(rememberedAction);
                }
                Function0 actionCallback = (Function0) rememberedAction;
                composer.endReplaceGroup();
                // Each remember runs in its own group with a fixed key, so the three stored values
                // keep separate slots.
                composer.startReplaceGroup(1698395172);
                boolean fragmentChanged = composer.changed(this.fragmentAction);
                Object rememberedFragment = composer.rememberedValue();
                if (fragmentChanged || rememberedFragment == Composer.Companion.getEmpty()) {
                    rememberedFragment = new com.syletro.common.ClickAction(this.fragmentAction, 15);
                    composer.updateRememberedValue(rememberedFragment);
                }
                Function0 fragmentCallback = (Function0) rememberedFragment;
                composer.endReplaceGroup();
                composer.startReplaceGroup(1698398579);
                boolean clickChanged = composer.changed(this.clickHandler);
                Object rememberedClick = composer.rememberedValue();
                if (clickChanged || rememberedClick == Composer.Companion.getEmpty()) {
                    rememberedClick = new androidx.navigation.internal.g(this.clickHandler, 15);
                    composer.updateRememberedValue(rememberedClick);
                }
                Function1 clickCallback = (Function1) rememberedClick;
                composer.endReplaceGroup();
                // The remembered callbacks, not the raw captured objects, reach the section.
                MemberComposablesKt.BrowsingHistorySection(items, this.$next, actionCallback, fragmentCallback, clickCallback, composer, 8);
            }
        }
        return Unit.INSTANCE;
    }
}
