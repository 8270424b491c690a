/*
 * Given a Composer, builds a clickable Modifier. It remembers a RememberedLongHolder and a
 * MutableInteractionSource at this call site, so both survive recomposition, and resolves which
 * indication to draw. It then passes the holder and onClick to a TwoValueClickAction that serves
 * as the click handler. Every start/end group pair must stay balanced, and each remembered value
 * sits in its own keyed group so its slot does not shift when another branch changes.
 */
package com.syletro.common.compose;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.Indication;
import androidx.compose.foundation.IndicationKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ClickableModifierFactory implements Function3 {
    public final boolean $useIndication;
    public final Indication $indication;
    public final boolean $clickEnabled;
    public final String $label;
    public final Role $role;
    public final Function0 $onClick;

    /**
     * The argument order differs from the field order: useIndication, label, role, clickEnabled,
     * indication, onClick.
     */
    public ClickableModifierFactory(boolean z, String str, Role role, boolean z2, Indication indication, Function0 function0) {
        this.$useIndication = z;
        this.$indication = indication;
        this.$clickEnabled = z2;
        this.$label = str;
        this.$role = role;
        this.$onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier modifier = (Modifier) obj;
        Composer composer2 = (Composer) obj2;
        ((Number) obj3).intValue();
        composer2.startReplaceGroup(1608884162);
        composer2.startReplaceGroup(-1819040942);
        Object rememberedValue = composer2.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        // On first composition rememberedValue returns the Empty marker, so the holder is created
        // once and then reused on every recomposition.
        if (rememberedValue == companion.getEmpty()) {
            rememberedValue = new RememberedLongHolder();
            composer2.updateRememberedValue(rememberedValue);
        }
        RememberedLongHolder rememberedLongHolder = (RememberedLongHolder) rememberedValue;
        composer2.endReplaceGroup();
        composer2.startReplaceGroup(-1819038675);
        Indication indication;
        // When useIndication is false no indication is drawn, even if $indication is set. When it
        // is true and $indication is null, the indication comes from LocalIndication.
        if (this.$useIndication) {
            indication = this.$indication;
            if (indication == null) {
                indication = composer2.consume(IndicationKt.getLocalIndication());
            }
        } else {
            indication = null;
        }
        composer2.endReplaceGroup();
        Modifier.Companion companion2 = Modifier.Companion;
        composer2.startReplaceGroup(-1819028334);
        Object rememberedValue2 = composer2.rememberedValue();
        // Remembering the interaction source keeps press and hover state across recompositions,
        // and a new source on each pass would lose it.
        if (rememberedValue2 == companion.getEmpty()) {
            rememberedValue2 = InteractionSourceKt.MutableInteractionSource();
            composer2.updateRememberedValue(rememberedValue2);
        }
        MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) rememberedValue2;
        composer2.endReplaceGroup();
        com.syletro.common.TwoValueClickAction dVar = new com.syletro.common.TwoValueClickAction(6, rememberedLongHolder, this.$onClick);
        Role role = this.$role;
        // The chain starts from Modifier.Companion, and enabled, label and role pass straight
        // through to the clickable call.
        Modifier clickable = ClickableSingleKt.clickable(companion2, mutableInteractionSource, indication, this.$clickEnabled, this.$label, role, dVar);
        composer2.endReplaceGroup();
        return clickable;
    }
}
