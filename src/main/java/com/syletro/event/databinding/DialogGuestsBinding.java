/*
 * Pairs a ConstraintLayout root with a ViewPager2, exposing both as public fields; getRoot returns
 * the root layout.
 */
package com.syletro.event.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class DialogGuestsBinding implements ViewBinding {
    public final ViewPager2 guestPager;
    public final ConstraintLayout rootLayout;

    /**
     * Root comes first, then the pager.
     */
    public DialogGuestsBinding(final ConstraintLayout rootLayout, final ViewPager2 guestPager) {
        this.rootLayout = rootLayout;
        this.guestPager = guestPager;
    }

    @Override
    // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
