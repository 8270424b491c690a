/*
 * A two-argument Kotlin function, built with a FilterFragment, a name and a tag, that runs for a
 * FilterUnit and its Chip. It passes the unit, name and tag to selectUnit on the view model's
 * temporary filter model. It then clears the checks in chipGroupCategory, the view found under
 * cgEventCategory. It tints the chip's close icon with the white color resource and finally calls
 * updateCategoryFlag.
 */
package com.search.search.filter;

import androidx.core.content.ContextCompat;

import com.syletro.common.R$color;
import com.google.android.material.chip.Chip;
import com.search.search.databinding.FragmentFilterBinding;

import app.event.filter.FilterUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChipRemoveAction implements Function2 {
    public final FilterFragment fragment;
    public final String name;
    public final String tag;

    public ChipRemoveAction(FilterFragment filterFragment, String str, String str2) {
        this.fragment = filterFragment;
        this.name = str;
        this.tag = str2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        FilterUnit filterUnit = (FilterUnit) obj;
        Chip chip = (Chip) obj2;
        FilterFragment filterFragment = this.fragment;
        // Must run while the fragment is attached and its binding is a FragmentFilterBinding.
        // requireActivity throws otherwise, and the binding cast fails for any other binding type.
        filterFragment.getViewModel().getTmpFilterModel().selectUnit(filterUnit, this.name, this.tag);
        ((FragmentFilterBinding) filterFragment.binding).chipGroupCategory.clearCheck();
        chip.setCloseIconTint(ContextCompat.getColorStateList(filterFragment.requireActivity(), R$color.white));
        // Runs last, after the model, the chip group and the chip have all been updated.
        filterFragment.getViewModel().updateCategoryFlag();
        return Unit.INSTANCE;
    }
}
