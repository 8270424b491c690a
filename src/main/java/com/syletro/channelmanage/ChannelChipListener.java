/*
 * Two-argument Kotlin callback for channel chips in a ChannelSelectFragment, taking a FilterUnit
 * and its Chip. With kind 0 it selects: it adds the unit's key to the fragment's selectedChannels
 * if absent, publishes that list through the view model's channel LiveData and styles the chip
 * white on blue with elevation. Any other kind deselects: it removes the key, publishes the list
 * and restores gray colours with no elevation.
 */
package com.syletro.channelmanage;

import androidx.core.content.ContextCompat;

import com.syletro.common.R;
import com.google.android.material.chip.Chip;

import app.event.filter.FilterUnit;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChannelChipListener implements Function2 {
    public final int kind;
    public final ChannelSelectFragment fragment;

    public ChannelChipListener(ChannelSelectFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ChannelSelectFragment channelSelectFragment = this.fragment;
                FilterUnit filterUnit = (FilterUnit) obj;
                Chip chip = (Chip) obj2;
                ArrayList arrayList = channelSelectFragment.selectedChannels;
                // The contains check keeps the list free of duplicates, so selecting the same chip
                // twice leaves a single entry.
                if (!arrayList.contains(filterUnit.getKey())) {
                    arrayList.add(filterUnit.getKey());
                }
                // The fragment's own list object is set, not a copy, so observers hold a reference
                // that later taps keep changing.
                channelSelectFragment.getViewModel().getChannelResultLiveData().setValue(arrayList);
                // requireActivity throws IllegalStateException if the fragment is detached, so
                // this branch must run while it is attached.
                chip.setTextColor(ContextCompat.getColor(channelSelectFragment.requireActivity(), R.color.white));
                chip.setChipBackgroundColor(ContextCompat.getColorStateList(channelSelectFragment.requireActivity(), R.color.blue8));
                chip.setElevation(8.0f);
                return Unit.INSTANCE;
            default:
                ChannelSelectFragment channelSelectFragment2 = this.fragment;
                FilterUnit filterUnit2 = (FilterUnit) obj;
                Chip chip2 = (Chip) obj2;
                channelSelectFragment2.selectedChannels.remove(filterUnit2.getKey());
                channelSelectFragment2.getViewModel().getChannelResultLiveData().setValue(channelSelectFragment2.selectedChannels);
                chip2.setTextColor(ContextCompat.getColor(channelSelectFragment2.requireActivity(), R.color.blue_gray8));
                chip2.setChipBackgroundColor(ContextCompat.getColorStateList(channelSelectFragment2.requireActivity(), R.color.gray2));
                chip2.setElevation(0.0f);
                return Unit.INSTANCE;
        }
    }
}
