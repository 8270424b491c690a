package com.syletro.android.accupass.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Feature page views; the empty state comes as a nested binding, not as a bare view.
 */
public final class FragmentFeatureBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final TabLayout tabLayout;
    /**
     * A nested binding: reach its layout through emptyListLayout.getRoot(), not as a direct child
     * field.
     */
    @NonNull
    public final EmptyListBinding emptyListLayout;

    /**
     * All five references are fixed once; the pager and tabs are held side by side, and nothing
     * here links them.
     */
    public FragmentFeatureBinding(@NonNull ConstraintLayout rootLayout,
                                   @NonNull ProgressBar progressBar, @NonNull ViewPager viewPager,
                                   @NonNull TabLayout tabLayout, @NonNull EmptyListBinding emptyListLayout) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.emptyListLayout = emptyListLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
