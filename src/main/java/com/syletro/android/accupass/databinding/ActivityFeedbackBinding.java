/*
 * Holds the eleven views of the feedback layout: a LinearLayout root, the two EditText inputs, the
 * FlexboxLayout fyQuestionType, the upload RecyclerView, the text labels and a divider. inflate
 * turns R.layout.activity_feedback into a view tree and passes its root to bind. bind looks up the
 * ten children in a fixed order and builds the binding only when every one is found. Callers then
 * read the public final fields directly.
 */
package com.syletro.android.accupass.databinding;

import com.syletro.android.accupass.R;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syletro.common.NextTextView;
import com.google.android.flexbox.FlexboxLayout;

public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final EditText etDescription;
    @NonNull
    public final EditText edEmail;
    @NonNull
    public final FlexboxLayout fyQuestionType;
    @NonNull
    public final LinearLayout lySendInfo;
    @NonNull
    public final NextTextView nextText;
    @NonNull
    public final RecyclerView rvUploadImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView tvDeleteAccount;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final View divider;

    public ActivityFeedbackBinding(@NonNull LinearLayout rootLayout,
                                    @NonNull EditText etDescription, @NonNull EditText edEmail, @NonNull FlexboxLayout fyQuestionType,
                                    @NonNull LinearLayout lySendInfo, @NonNull NextTextView nextText,
                                    @NonNull RecyclerView rvUploadImage, @NonNull TextView titleText, @NonNull TextView tvDeleteAccount,
                                    @NonNull TextView messageText, @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.etDescription = etDescription;
        this.edEmail = edEmail;
        this.fyQuestionType = fyQuestionType;
        this.lySendInfo = lySendInfo;
        this.nextText = nextText;
        this.rvUploadImage = rvUploadImage;
        this.titleText = titleText;
        this.tvDeleteAccount = tvDeleteAccount;
        this.messageText = messageText;
        this.divider = divider;
    }

    /**
     * Narrows the return type to LinearLayout, so callers get the root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the returned root belongs to no view
        // group until the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lets the inflater build layout params for the root; addView does the
        // attaching below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the first
        // missing view. For example, if etDescription and edEmail are found but fyQuestionType is
        // not, the message names fyQuestionType and the later seven views are never searched.
        missingId: {
            id = R.id.etDescription;
            EditText v0 = ViewBindings.findChildViewById(rootView, id);
            if (v0 == null) {
                break missingId;
            }

            id = R.id.edEmail;
            EditText v1 = ViewBindings.findChildViewById(rootView, id);
            if (v1 == null) {
                break missingId;
            }

            id = R.id.fyQuestionType;
            FlexboxLayout v2 = ViewBindings.findChildViewById(rootView, id);
            if (v2 == null) {
                break missingId;
            }

            id = R.id.lySendInfo;
            LinearLayout v3 = ViewBindings.findChildViewById(rootView, id);
            if (v3 == null) {
                break missingId;
            }

            id = R.id.nextText;
            NextTextView v4 = ViewBindings.findChildViewById(rootView, id);
            if (v4 == null) {
                break missingId;
            }

            id = R.id.rvUploadImage;
            RecyclerView v5 = ViewBindings.findChildViewById(rootView, id);
            if (v5 == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView v6 = ViewBindings.findChildViewById(rootView, id);
            if (v6 == null) {
                break missingId;
            }

            id = R.id.tvDeleteAccount;
            TextView v7 = ViewBindings.findChildViewById(rootView, id);
            if (v7 == null) {
                break missingId;
            }

            id = R.id.messageText;
            TextView v8 = ViewBindings.findChildViewById(rootView, id);
            if (v8 == null) {
                break missingId;
            }

            id = R.id.divider;
            View v9 = ViewBindings.findChildViewById(rootView, id);
            if (v9 == null) {
                break missingId;
            }

            // The arguments follow the lookup order, v0 as etDescription through v9 as divider,
            // which matches the constructor's parameter order. Three of them are TextViews, so
            // reordering the lookups without the arguments would swap views silently. A root that
            // is not a LinearLayout throws ClassCastException.
            return new ActivityFeedbackBinding((LinearLayout) rootView, v0, v1, v2, v3, v4, v5, v6, v7, v8, v9);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of bind and inflate are not required to
        // catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
