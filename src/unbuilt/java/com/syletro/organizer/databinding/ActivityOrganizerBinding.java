package com.syletro.organizer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the organizer screen's views. getRoot returns the ConstraintLayout given to the
 * constructor.
 */
public final class ActivityOrganizerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView btnBack;
    public final ImageView imgOrg;
    public final ActivityOrganizerLoadingBinding loadingBinding;
    public final RecyclerView rvEvent;
    public final TextView tvTitle;

    /**
     * The arguments bind by position. The first ImageView becomes btnBack and the second becomes
     * imgOrg, so swapping them still compiles but binds the wrong views.
     */
    public ActivityOrganizerBinding(ConstraintLayout rootView, ImageView imageView, ImageView imageView2, ActivityOrganizerLoadingBinding loadingBinding, RecyclerView rvEvent, TextView textView) {
        this.rootView = rootView;
        this.btnBack = imageView;
        this.imgOrg = imageView2;
        this.loadingBinding = loadingBinding;
        this.rvEvent = rvEvent;
        this.tvTitle = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return rootView;
    }
}
