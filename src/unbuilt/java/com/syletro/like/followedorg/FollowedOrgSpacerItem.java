/*
 * Draws a fixed 16 dp tall spacer as a lazy-list item; one shared instance is used, and
 * FollowedOrgComposables wraps it as a composable lambda.
 */
package com.syletro.like.followedorg;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class FollowedOrgSpacerItem implements Function3<LazyItemScope, Composer, Integer, Unit> {
    public static final FollowedOrgSpacerItem INSTANCE = new FollowedOrgSpacerItem();

    @Override // kotlin.jvm.functions.Function3
    public final Unit invoke(LazyItemScope item, Composer $composer, Integer $changed) {
        // Skip recomposition when nothing relevant changed
        if (($changed & 81) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Reached when the mask check fails, for example when a $changed of 17 gives 17 & 81 =
            // 17 rather than 16, or when the composer is not skipping.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion, Dp.constructor_impl(16)), $composer, 6);
        }
        return Unit.INSTANCE;
    }
}
