package com.syletro.ticket.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class ActivityTicketBinding implements ViewBinding {
    public final ImageView imageView;
    public final Group group;
    public final TextView firstTextView;
    public final ImageView secondImageView;
    public final TextView secondTextView;
    public final ProgressBar progressBar;
    public final ConstraintLayout root;
    public final ViewPager2 viewPager;

    /**
     * Arguments come in a different order from the fields: imageView2 becomes secondImageView,
     * textView becomes firstTextView and textView2 becomes secondTextView. Swapping same-typed
     * arguments compiles but binds the wrong view.
     */
    public ActivityTicketBinding(ConstraintLayout constraintLayout, Group group, ImageView imageView, ImageView imageView2, ProgressBar progressBar, TextView textView, TextView textView2, ViewPager2 viewPager2) {
        this.root = constraintLayout;
        this.group = group;
        this.imageView = imageView;
        this.secondImageView = imageView2;
        this.progressBar = progressBar;
        this.firstTextView = textView;
        this.secondTextView = textView2;
        this.viewPager = viewPager2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
