package com.syletro.notification.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for a card with a round avatar and three text views.
 */
public final class NotifyCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final CircleImageView avatarView;

    public final AppCompatTextView contentView;

    public final AppCompatTextView timeView;

    public final AppCompatTextView titleView;

    /**
     * The three AppCompatTextView arguments share one type, so the compiler cannot catch a swap;
     * they must be title, time, content.
     */
    public NotifyCardBinding(ConstraintLayout constraintLayout, CircleImageView circleImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        this.rootView = constraintLayout;
        this.avatarView = circleImageView;
        this.titleView = appCompatTextView;
        this.timeView = appCompatTextView2;
        this.contentView = appCompatTextView3;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
