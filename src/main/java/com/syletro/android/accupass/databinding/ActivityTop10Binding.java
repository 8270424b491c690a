/*
 * Holds the views of the activity_top10 layout: a CoordinatorLayout root with a
 * CollapsingToolbarLayout, back, banner and category images, the rvTop10 list and title and
 * category texts. inflate builds the tree and bind resolves the seven children one after another.
 * bind stops at the first child that is absent and names it in a NullPointerException. Every field
 * is final, so a binding refers to one view tree for its whole life.
 */
package com.syletro.android.accupass.databinding;

import com.syletro.android.accupass.R;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityTop10Binding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final CollapsingToolbarLayout ctl;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivBanner;
    @NonNull
    public final ImageView ivCategory;
    @NonNull
    public final RecyclerView rvTop10;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvCategory;

    public ActivityTop10Binding(@NonNull CoordinatorLayout rootLayout,
                                 @NonNull CollapsingToolbarLayout ctl, @NonNull ImageView ivBack,
                                 @NonNull ImageView ivBanner, @NonNull ImageView ivCategory,
                                 @NonNull RecyclerView rvTop10, @NonNull TextView tvTitle,
                                 @NonNull TextView tvCategory) {
        this.rootLayout = rootLayout;
        this.ctl = ctl;
        this.ivBack = ivBack;
        this.ivBanner = ivBanner;
        this.ivCategory = ivCategory;
        this.rvTop10 = rvTop10;
        this.tvTitle = tvTitle;
        this.tvCategory = tvCategory;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityTop10Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the returned root is detached
        // until the caller places it, for example with setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTop10Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_top10, parent, false);
        // Attaching after inflating with false keeps the layout params the inflater derived from
        // parent; attachToParent true with a null parent makes addView throw a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTop10Binding bind(@NonNull View rootView) {
        int id;
        // The labeled block holds the success path; any break skips past the return to the error
        // lines with id still set to the lookup that failed.
        missingId: {
            id = R.id.ctl;
            CollapsingToolbarLayout v0 = ViewBindings.findChildViewById(rootView, id);
            if (v0 == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView v1 = ViewBindings.findChildViewById(rootView, id);
            if (v1 == null) {
                break missingId;
            }

            id = R.id.ivBanner;
            ImageView v2 = ViewBindings.findChildViewById(rootView, id);
            if (v2 == null) {
                break missingId;
            }

            id = R.id.ivCategory;
            ImageView v3 = ViewBindings.findChildViewById(rootView, id);
            if (v3 == null) {
                break missingId;
            }

            id = R.id.rvTop10;
            RecyclerView v4 = ViewBindings.findChildViewById(rootView, id);
            if (v4 == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView v5 = ViewBindings.findChildViewById(rootView, id);
            if (v5 == null) {
                break missingId;
            }

            id = R.id.tvCategory;
            TextView v6 = ViewBindings.findChildViewById(rootView, id);
            if (v6 == null) {
                break missingId;
            }

            // Position matters: v1, v2 and v3 are all ImageViews. Reordering the lookups without
            // reordering these arguments would swap ivBack, ivBanner and ivCategory with no error.
            return new ActivityTop10Binding((CoordinatorLayout) rootView, v0, v1, v2, v3, v4, v5, v6);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For a missing rvTop10, for example, the message is the prefix followed by the full
        // package:type/entry name that getResourceName returns for R.id.rvTop10.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
