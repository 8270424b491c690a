package com.syletro.android.accupass.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syletro.common.NextTextView;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Feedback screen views, fixed at construction; every field is final and non-null, so a new layout
 * needs a new instance.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final EditText contentEdit;
    @NonNull
    public final EditText emailEdit;
    @NonNull
    public final FlexboxLayout tagsLayout;
    @NonNull
    public final LinearLayout formLayout;
    @NonNull
    public final NextTextView submitView;
    @NonNull
    public final RecyclerView optionsRecycler;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final View divider;

    /**
     * Arguments must follow field order exactly: the two EditTexts and the three TextViews share
     * types, so a swap still compiles but wires the wrong view.
     */
    public ActivityFeedbackBinding(@NonNull LinearLayout rootLayout,
                                    @NonNull EditText contentEdit, @NonNull EditText emailEdit, @NonNull FlexboxLayout tagsLayout,
                                    @NonNull LinearLayout formLayout, @NonNull NextTextView submitView,
                                    @NonNull RecyclerView optionsRecycler, @NonNull TextView titleText, @NonNull TextView hintText,
                                    @NonNull TextView messageText, @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.contentEdit = contentEdit;
        this.emailEdit = emailEdit;
        this.tagsLayout = tagsLayout;
        this.formLayout = formLayout;
        this.submitView = submitView;
        this.optionsRecycler = optionsRecycler;
        this.titleText = titleText;
        this.hintText = hintText;
        this.messageText = messageText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
