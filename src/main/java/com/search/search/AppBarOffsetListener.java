/*
 * Reacts to app bar scrolling in two ways: it fades and enlarges the avatar during the second half
 * of the collapse, and it colours the toolbar only when the bar is fully collapsed.
 */
package com.search.search;

import androidx.core.content.ContextCompat;

import com.syletro.common.R;
import com.google.android.material.appbar.AppBarLayout;
import com.search.search.databinding.FragmentSearchBinding;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final SearchFragment fragment;
    public final FragmentSearchBinding binding;
    
    public AppBarOffsetListener(SearchFragment fragment, FragmentSearchBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }
    
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        FragmentSearchBinding fragmentBinding = (FragmentSearchBinding) this.fragment.getBinding();
        // Fraction collapsed, 0 when open and 1 when shut. An offset of -150 over a range of 200
        // gives 0.75, so alpha is 0.25 * 2 = 0.5 and scale is 0.75 / 4 + 0.875 = 1.0625.
        float collapsedRatio = ((float) Math.abs(verticalOffset)) / ((float) appBarLayout.getTotalScrollRange());
        float expandedRatio = 1f - collapsedRatio;
        float scale = collapsedRatio / 4f + 0.875f;
        // At exactly 0.5 both formulas give alpha 1 and scale 1, so switching branches causes no
        // jump.
        if(collapsedRatio > 0.5f) {
            fragmentBinding.avatarImage.setAlpha(expandedRatio * 2f);
            fragmentBinding.avatarImage.setScaleX(scale);
            fragmentBinding.avatarImage.setScaleY(scale);
        }
        else {
            fragmentBinding.avatarImage.setAlpha(1f);
            fragmentBinding.avatarImage.setScaleX(1f);
            fragmentBinding.avatarImage.setScaleY(1f);
        }
        // Only the exact fully collapsed offset paints the toolbar with selectedIndex; any other
        // offset makes it transparent.
        if(Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
            this.binding.toolbar.setBackgroundColor(this.fragment.selectedIndex);
            return;
        }
        this.binding.toolbar.setBackgroundColor(ContextCompat.getColor(this.fragment.requireContext(), R.color.transparent));
    }
}
