/*
 * Holds direct references to the views of the activity_king_kong layout: filter, share and top
 * background images, a progress bar, a RecyclerView, a title and a background view under a
 * RelativeLayout root. inflate builds the layout and passes it to bind, which looks up each child
 * by ID. bind either returns a filled binding or throws an exception naming the first ID it could
 * not find.
 */
package com.syletro.kingkong.databinding;

import com.syletro.android.accupass.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityKingKongBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView imgFilter;
    public final ImageView imgShare;
    public final ImageView imgTopBg;
    public final ProgressBar pbLoading;
    public final RecyclerView rv;
    public final TextView tvBarTitle;
    public final View vFakeBg;

    public ActivityKingKongBinding(RelativeLayout rootView, ImageView imgFilter, ImageView imgShare, ImageView imgTopBg, ProgressBar pbLoading, RecyclerView rv, TextView tvBarTitle, View vFakeBg) {
        this.rootView = rootView;
        this.imgFilter = imgFilter;
        this.imgShare = imgShare;
        this.imgTopBg = imgTopBg;
        this.pbLoading = pbLoading;
        this.rv = rv;
        this.tvBarTitle = tvBarTitle;
        this.vFakeBg = vFakeBg;
    }

    @Override
    public final RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityKingKongBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKingKongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attachToRoot false lets the parent supply the root's
        // layout params without adding it. The root is then added only when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_king_kong, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKingKongBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup leaves this labelled block with id still holding the ID that failed,
        // so the single throw below serves all seven views.
        missingId: {
            id = R.id.imgFilter;
            ImageView v0 = ViewBindings.findChildViewById(rootView, id);
            if (v0 == null) {
                break missingId;
            }

            id = R.id.imgShare;
            ImageView v1 = ViewBindings.findChildViewById(rootView, id);
            if (v1 == null) {
                break missingId;
            }

            id = R.id.imgTopBg;
            ImageView v2 = ViewBindings.findChildViewById(rootView, id);
            if (v2 == null) {
                break missingId;
            }

            id = R.id.pbLoading;
            ProgressBar v3 = ViewBindings.findChildViewById(rootView, id);
            if (v3 == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView v4 = ViewBindings.findChildViewById(rootView, id);
            if (v4 == null) {
                break missingId;
            }

            id = R.id.tvBarTitle;
            TextView v5 = ViewBindings.findChildViewById(rootView, id);
            if (v5 == null) {
                break missingId;
            }

            id = R.id.vFakeBg;
            View v6 = ViewBindings.findChildViewById(rootView, id);
            if (v6 == null) {
                break missingId;
            }

            // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
            return new ActivityKingKongBinding((RelativeLayout) rootView, v0, v1, v2, v3, v4, v5, v6);
        }
        // getResourceName turns the numeric ID into its package:type/name form, so the message
        // names the missing view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
