package com.syletro.ticket.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemSeparatorBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView textView;

    /**
     * A ConstraintLayout root holding one TextView; getRoot returns that root as passed in.
     */
    public ItemSeparatorBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.root = constraintLayout;
        this.textView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
