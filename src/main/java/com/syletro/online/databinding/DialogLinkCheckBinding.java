/*
 * Wraps the dialog_link_check layout: its root, three TextViews and a divider. Each TextView can
 * be reached under two field names.
 */
package com.syletro.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.syletro.online.R;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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
    /** The names the dialog reads the title and its two buttons under. */
    @NonNull
    public final TextView tvTitle, tvConfirm, tvCancel;

    public DialogLinkCheckBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView linkTextView, @NonNull TextView checkTextView, @NonNull TextView messageTextView, @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.textLink = linkTextView;
        this.textCheck = checkTextView;
        this.textMessage = messageTextView;
        this.viewDivider = dividerView;
        // Each alias is the same object as an older field: tvTitle is textMessage, tvConfirm is
        // textCheck, and tvCancel is textLink. A change made through either name shows on the same
        // view.
        this.tvTitle = messageTextView;
        this.tvConfirm = checkTextView;
        this.tvCancel = linkTextView;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogLinkCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent supplies layout params during inflation, and attaching is done separately
        // with addView. If attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.dialog_link_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups fill constructor slots by position: R.id.tvCancel goes to linkTextView,
        // R.id.tvConfirm to checkTextView, and R.id.tvTitle to messageTextView.
        return new DialogLinkCheckBinding((ConstraintLayout) root, root.findViewById(R.id.tvCancel), root.findViewById(R.id.tvConfirm),
                root.findViewById(R.id.tvTitle), root.findViewById(R.id.viewDivider));
    }
}
