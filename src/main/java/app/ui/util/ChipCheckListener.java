/*
 * Links one filter chip's checked state to the caller's selection callbacks and restyles the chip
 * to match. Checked chips get white text on blue8; unchecked chips get grey2 text on grey1, with
 * colors resolved through the group's context. ViewHelper.addChips makes one listener per
 * FilterUnit, so each callback receives both the unit and its chip.
 */
package app.ui.util;

import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.syletro.common.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.event.filter.FilterUnit;

import kotlin.jvm.functions.Function2;

public final class ChipCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final FilterUnit item;
    public final Function2<? super FilterUnit, ? super Chip, ?> onSelected;
    public final Function2<? super FilterUnit, ? super Chip, ?> onUnselected;
    public final Chip chip;
    public final ChipGroup group;
    public ChipCheckListener(Function2<? super FilterUnit, ? super Chip, ?> onSelected, FilterUnit filterUnit, Chip chip, ChipGroup chipGroup, Function2<? super FilterUnit, ? super Chip, ?> onUnselected) {
        this.onSelected=onSelected;
        this.item = filterUnit;
        this.chip=chip;
        this.group=chipGroup;
        this.onUnselected=onUnselected;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // On select, the callback runs before the restyle. On deselect, the restyle comes first,
        // so onUnselected already sees the chip in its grey colors.
        if (isChecked) {
            this.onSelected.invoke(this.item, this.chip);
            this.chip.setTextColor(ContextCompat.getColor(this.group.getContext(), R.color.white));
            this.chip.setChipBackgroundColor(ContextCompat.getColorStateList(this.group.getContext(), R.color.blue8));
            return;
        }
        this.chip.setTextColor(ContextCompat.getColor(this.group.getContext(), R.color.colorGrey2));
        chip.setChipBackgroundColor(ContextCompat.getColorStateList(group.getContext(), R.color.colorGrey1));
        this.onUnselected.invoke(this.item, this.chip);
    }
}
