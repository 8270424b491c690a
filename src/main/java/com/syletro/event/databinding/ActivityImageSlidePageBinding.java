/*
 * Holds the views of an image slide page: a ViewPager, a page counter text, a close text, and the
 * ConstraintLayout that getRoot returns.
 */
package com.syletro.event.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

public final class ActivityImageSlidePageBinding implements ViewBinding {
    public final TextView closeText;
    public final ViewPager imagePager;
    public final TextView pageCounterText;
    public final ConstraintLayout rootLayout;

    /**
     * Arguments run root, counter, pager, close, which differs from the field declaration order,
     * so callers must pass them in this sequence.
     */
    public ActivityImageSlidePageBinding(final ConstraintLayout rootLayout, final TextView pageCounterText, final ViewPager imagePager, final TextView closeText) {
        this.rootLayout = rootLayout;
        this.pageCounterText = pageCounterText;
        this.imagePager = imagePager;
        this.closeText = closeText;
    }

    @Override
    // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
