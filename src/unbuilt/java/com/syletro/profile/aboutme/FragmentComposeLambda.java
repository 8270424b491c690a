/*
 * Restart lambda that calls the fragment's DimOverlay again with the stored modifier, spacing
 * value and flags whenever Compose invokes it with a Composer and an Integer.
 */
package com.syletro.profile.aboutme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FragmentComposeLambda implements Function2 {
    public final AboutMeFragment fragment;
    public final Modifier modifier;
    public final float spacing;
    public final int flags;

    public FragmentComposeLambda(AboutMeFragment aboutMeFragment, Modifier modifier, float f, int i) {
        this.fragment = aboutMeFragment;
        this.modifier = modifier;
        this.spacing = f;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set before updateChangedFlags so Compose treats the replayed call as forced
        // rather than skippable.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Modifier modifier = this.modifier;
        float f = this.spacing;
        this.fragment.DimOverlay(modifier, f, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
