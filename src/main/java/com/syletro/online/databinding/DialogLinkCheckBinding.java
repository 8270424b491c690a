package com.syletro.online.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the link check dialog. getRoot returns rootLayout.
 */
public final class DialogLinkCheckBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView textCheck;

    @NonNull
    public final TextView textLink;

    @NonNull
    public final TextView textMessage;

    @NonNull
    public final View viewDivider;

    /**
     * Arguments run link, check, message, divider. The three TextViews share a type, so order
     * alone decides which field each fills.
     */
    public DialogLinkCheckBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView linkTextView, @NonNull TextView checkTextView, @NonNull TextView messageTextView, @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.textLink = linkTextView;
        this.textCheck = checkTextView;
        this.textMessage = messageTextView;
        this.viewDivider = dividerView;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
