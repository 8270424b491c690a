/*
 * One Kotlin function class that serves several FilterFragment chip callbacks, chosen by kind.
 * Each call receives a FilterUnit and its Chip and edits the view model's temporary filter model.
 * Date, type, location and tag units are added to or removed from their collections. After date or
 * location changes, hasDateFilter or hasLocationFilter is set to whether that collection is
 * non-empty; after type or tag changes, updateHasFilters is called. Cases 7, 8 and 11 go through
 * selectUnit or deselectUnit and then updateCategoryFlag. Case 12 only sets the close-icon
 * listener and checks the chip.
 */
package com.search.search.filter;

import androidx.core.content.ContextCompat;

import com.syletro.common.R$color;
import com.syletro.online.MultiClickListener;
import com.google.android.material.chip.Chip;
import com.search.search.databinding.FragmentFilterBinding;

import app.event.filter.FilterUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FilterChipAction implements Function2 {
    /**
     * Picks the branch in invoke. Case 0 and the default handle dateUnits, 1 to 4 handle
     * typeUnits, 5 and 6 handle locationUnits, and 9 and 10 handle tagUnits. Any value outside 0
     * to 12 falls to the default, which adds a date unit.
     */
    public final int kind;
    public final FilterFragment fragment;

    public FilterChipAction(FilterFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        FilterUnit filterUnit = (FilterUnit) obj;
        Chip chip = (Chip) obj2;
        // The chip argument is read only by cases 11 and 12. The other cases change only the model
        // and the flags.
        switch (i) {
            case 0: {
                FilterFragment filterFragment = this.fragment;
                filterFragment.getViewModel().getTmpFilterModel().dateUnits.remove(filterUnit);
                FilterVM viewModel = filterFragment.getViewModel();
                // The flag is computed after the removal, so removing the only date unit leaves
                // the set empty and sets hasDateFilter to false.
                viewModel.hasDateFilter.setValue(Boolean.valueOf(!viewModel.getTmpFilterModel().dateUnits.isEmpty()));
                return Unit.INSTANCE;
            }
            // Cases 1 and 3 do the same add, and cases 2 and 4 do the same remove, so choosing one
            // kind of each pair over the other gives the same effect.
            case 1: {
                FilterFragment filterFragment = this.fragment;
                filterFragment.getViewModel().getTmpFilterModel().typeUnits.add(filterUnit);
                filterFragment.getViewModel().updateHasFilters();
                return Unit.INSTANCE;
            }
            case 2: {
                FilterFragment filterFragment = this.fragment;
                filterFragment.getViewModel().getTmpFilterModel().typeUnits.remove(filterUnit);
                filterFragment.getViewModel().updateHasFilters();
                return Unit.INSTANCE;
            }
            case 3: {
                FilterFragment filterFragment = this.fragment;
                filterFragment.getViewModel().getTmpFilterModel().typeUnits.add(filterUnit);
                filterFragment.getViewModel().updateHasFilters();
                return Unit.INSTANCE;
            }
            case 4: {
                FilterFragment filterFragment = this.fragment;
                filterFragment.getViewModel().getTmpFilterModel().typeUnits.remove(filterUnit);
                filterFragment.getViewModel().updateHasFilters();
                return Unit.INSTANCE;
            }
            case 5: {
                FilterFragment filterFragment = this.fragment;
                filterFragment.getViewModel().getTmpFilterModel().locationUnits.add(filterUnit);
                FilterVM viewModel = filterFragment.getViewModel();
                // Same pattern as the date cases: after an add the set is never empty, so
                // hasLocationFilter becomes true.
                viewModel.hasLocationFilter.setValue(Boolean.valueOf(!viewModel.getTmpFilterModel().locationUnits.isEmpty()));
                return Unit.INSTANCE;
            }
            case 6: {
                FilterFragment filterFragment = this.fragment;
                filterFragment.getViewModel().getTmpFilterModel().locationUnits.remove(filterUnit);
                FilterVM viewModel = filterFragment.getViewModel();
                viewModel.hasLocationFilter.setValue(Boolean.valueOf(!viewModel.getTmpFilterModel().locationUnits.isEmpty()));
                return Unit.INSTANCE;
            }
            case 7: {
                FilterFragment filterFragment = this.fragment;
                // Passes empty strings for name and tag, where ChipRemoveAction passes its stored
                // values. It then clears chipGroupCity, which bind fills with the view found under
                // cgEventCustomDate.
                filterFragment.getViewModel().getTmpFilterModel().selectUnit(filterUnit, "", "");
                ((FragmentFilterBinding) filterFragment.binding).chipGroupCity.clearCheck();
                filterFragment.getViewModel().updateCategoryFlag();
                return Unit.INSTANCE;
            }
            case 8: {
                FilterFragment filterFragment = this.fragment;
                filterFragment.getViewModel().getTmpFilterModel().deselectUnit(filterUnit);
                filterFragment.getViewModel().updateCategoryFlag();
                return Unit.INSTANCE;
            }
            case 9: {
                FilterFragment filterFragment = this.fragment;
                filterFragment.getViewModel().getTmpFilterModel().tagUnits.add(filterUnit);
                filterFragment.getViewModel().updateHasFilters();
                return Unit.INSTANCE;
            }
            case 10: {
                FilterFragment filterFragment = this.fragment;
                filterFragment.getViewModel().getTmpFilterModel().tagUnits.remove(filterUnit);
                filterFragment.getViewModel().updateHasFilters();
                return Unit.INSTANCE;
            }
            case 11: {
                FilterFragment filterFragment = this.fragment;
                filterFragment.getViewModel().getTmpFilterModel().deselectUnit(filterUnit);
                // Tints the close icon with the gray8 color resource. requireActivity throws if
                // the fragment is detached.
                chip.setCloseIconTint(ContextCompat.getColorStateList(filterFragment.requireActivity(), R$color.gray8));
                filterFragment.getViewModel().updateCategoryFlag();
                return Unit.INSTANCE;
            }
            case 12:
                // Installs a MultiClickListener, built from 3, the fragment and this unit, as the
                // close-icon handler. This happens before setChecked is called on the chip.
                chip.setOnCloseIconClickListener(new MultiClickListener(3, this.fragment, filterUnit));
                chip.setChecked(true);
                return Unit.INSTANCE;
            default: {
                FilterFragment filterFragment = this.fragment;
                // Reached for any kind not matched above. It is the add counterpart of case 0,
                // with the flag recomputed after the add.
                filterFragment.getViewModel().getTmpFilterModel().dateUnits.add(filterUnit);
                FilterVM viewModel = filterFragment.getViewModel();
                viewModel.hasDateFilter.setValue(Boolean.valueOf(!viewModel.getTmpFilterModel().dateUnits.isEmpty()));
                return Unit.INSTANCE;
            }
        }
    }
}
