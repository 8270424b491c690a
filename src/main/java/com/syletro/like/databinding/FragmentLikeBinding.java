package com.syletro.like.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the root, a ViewPager and a TabLayout, all assigned once in the constructor; getRoot
 * returns rootView, never vp or tab.
 */
public final class FragmentLikeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ViewPager vp;

    @NonNull
    public final TabLayout tab;

    public FragmentLikeBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager vp, @NonNull TabLayout tab) {
        this.rootView = rootView;
        this.vp = vp;
        this.tab = tab;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
