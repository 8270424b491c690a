/*
 * A two-argument Kotlin function that takes a FilterUnit and the Chip showing it, and checks the
 * chip when the unit is in selectedUnits. Every kind, from 0 to 5 and the default, runs the same
 * test, so kind does not change the result. The chip is only ever set to checked here, never
 * cleared, so a chip that is already checked stays checked even if its unit is not in the set.
 */
package com.search.search.filter;

import com.google.android.material.chip.Chip;

import app.event.filter.FilterUnit;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CheckedChipSetter implements Function2 {
    public final int kind;
    /**
     * Membership is tested with contains, so it follows this Set's equality rules for FilterUnit.
     * The set is held by reference as passed to the constructor.
     */
    public final Set selectedUnits;

    public CheckedChipSetter(Set selectedUnits, int i) {
        this.kind = i;
        this.selectedUnits = selectedUnits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        FilterUnit filterUnit = (FilterUnit) obj;
        Chip chip = (Chip) obj2;
        // Example: with selectedUnits holding units A and B, invoking with A checks its chip, and
        // invoking with C leaves its chip as it was. Both calls return Unit. Arguments of other
        // types fail the casts above.
        switch (i) {
            case 0:
                if (this.selectedUnits.contains(filterUnit)) {
                    chip.setChecked(true);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 1:
                if (this.selectedUnits.contains(filterUnit)) {
                    chip.setChecked(true);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 2:
                if (this.selectedUnits.contains(filterUnit)) {
                    chip.setChecked(true);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 3:
                if (this.selectedUnits.contains(filterUnit)) {
                    chip.setChecked(true);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 4:
                if (this.selectedUnits.contains(filterUnit)) {
                    chip.setChecked(true);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 5:
                if (this.selectedUnits.contains(filterUnit)) {
                    chip.setChecked(true);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                if (this.selectedUnits.contains(filterUnit)) {
                    chip.setChecked(true);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }
}
