package com.syletro.organizer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the year-title row: its root ConstraintLayout and tvYearTitle. getRoot returns the root
 * given to the constructor.
 */
public final class ItemOrgOldEventYearTitleBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvYearTitle;

    public ItemOrgOldEventYearTitleBinding(ConstraintLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.tvYearTitle = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return rootView;
    }
}
