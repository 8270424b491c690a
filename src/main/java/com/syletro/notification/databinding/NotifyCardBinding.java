/*
 * Groups the views of one notification card under a ConstraintLayout root, which getRoot returns:
 * a CircleImageView in avatarView and the three AppCompatTextViews titleView, tvIsAD and tvTime.
 */
package com.syletro.notification.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NotifyCardBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final CircleImageView avatarView;

    public final AppCompatTextView tvTime;

    public final AppCompatTextView tvIsAD;

    public final AppCompatTextView titleView;

    /**
     * The three text views are taken by position: first titleView, then tvIsAD, then tvTime. That
     * is not the field order, so swapping two arguments swaps which text lands in which field.
     */
    public NotifyCardBinding(ConstraintLayout constraintLayout, CircleImageView circleImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        this.rootLayout = constraintLayout;
        this.avatarView = circleImageView;
        this.titleView = appCompatTextView;
        this.tvIsAD = appCompatTextView2;
        this.tvTime = appCompatTextView3;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
