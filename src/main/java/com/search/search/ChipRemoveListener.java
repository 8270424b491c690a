/*
 * Click handler that removes one filter chip from the chip group with an animated layout change,
 * then reports the chip's position to a callback.
 */
package com.search.search;

import android.view.View;

import androidx.transition.TransitionManager;

import com.google.android.material.chip.Chip;
import com.search.search.databinding.FragmentSearchBinding;

import kotlin.jvm.functions.Function1;

public final class ChipRemoveListener implements View.OnClickListener {
    public final FragmentSearchBinding binding;
    public final SearchFragment fragment;
    public final Chip chip;
    public final Function1 onRemoved;
    public final int position;
    
    public ChipRemoveListener(FragmentSearchBinding binding, SearchFragment fragment, Chip chip, Function1 onRemoved, int position) {
        this.binding = binding;
        this.fragment = fragment;
        this.chip = chip;
        this.onRemoved = onRemoved;
        this.position = position;
    }
    
    @Override
    public final void onClick(View view) {
        // The transition must start before removeView so the group animates the change.
        TransitionManager.beginDelayedTransition(this.binding.chipGroup);
        ((FragmentSearchBinding) this.fragment.getBinding()).chipGroup.removeView(this.chip);
        // Passes the position fixed at construction, not the chip's current index in the group.
        this.onRemoved.invoke(this.position);
    }
}
