/*
 * Wraps the activity_ranking layout. Its RelativeLayout root holds a ComposeView, a
 * RankScrollView, two tabs with text and underline views, a RecyclerView of events, title and top
 * views, and a progress bar, each exposed as a public final field. inflate creates the view tree
 * and passes it to bind. bind finds the eighteen children by ID in a fixed order and either builds
 * the binding or throws for the first one absent.
 */
package com.syletro.kingkong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syletro.android.accupass.R;

import com.syletro.kingkong.ranking.RankScrollView;

public final class ActivityRankingBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ComposeView composeView;
    public final ConstraintLayout clOrg;
    public final ConstraintLayout lyContent;
    public final LinearLayout lyTab;
    public final ProgressBar pbLoading;
    public final RecyclerView rvEvent;
    public final RankScrollView scrollView;
    public final TextView tvTabLeft;
    public final TextView tvTabRight;
    public final TextView tvTop;
    public final View vFakeBg;
    public final View vTabLeftUnderLine;
    public final View vTabRightUnderLine;
    public final ImageView imgShare;
    public final ImageView imgTopBg;
    public final TextView tvBarTitle;
    public final View tabLeft;
    public final View tabRight;

    /**
     * Parameter order follows bind's lookup order, not the field order. Positional callers must
     * pass composeView, imgShare, imgTopBg, lyTab, pbLoading, rvEvent, scrollView, clOrg,
     * lyContent, tvTabLeft, tvTabRight, tvTop, the two underlines, vFakeBg, tvBarTitle, tabLeft,
     * then tabRight.
     */
    public ActivityRankingBinding(RelativeLayout rootView, ComposeView composeView, ImageView imgShare, ImageView imgTopBg, LinearLayout lyTab, ProgressBar pbLoading, RecyclerView rvEvent, RankScrollView rankScrollView, ConstraintLayout clOrg, ConstraintLayout lyContent, TextView tvTabLeft, TextView tvTabRight, TextView tvTop, View vTabLeftUnderLine, View vTabRightUnderLine, View vFakeBg, TextView tvBarTitle, View tabLeft, View tabRight) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.imgShare = imgShare;
        this.imgTopBg = imgTopBg;
        this.lyTab = lyTab;
        this.pbLoading = pbLoading;
        this.rvEvent = rvEvent;
        this.scrollView = rankScrollView;
        this.clOrg = clOrg;
        this.lyContent = lyContent;
        this.tvTabLeft = tvTabLeft;
        this.tvTabRight = tvTabRight;
        this.tvTop = tvTop;
        this.vTabLeftUnderLine = vTabLeftUnderLine;
        this.vTabRightUnderLine = vTabRightUnderLine;
        this.vFakeBg = vFakeBg;
        this.tvBarTitle = tvBarTitle;
        this.tabLeft = tabLeft;
        this.tabRight = tabRight;
    }

    /**
     * Returns the RelativeLayout root typed only as View. Code that needs RelativeLayout methods
     * reads the rootView field instead.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static ActivityRankingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRankingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only to produce layout params here. Adding the root to it happens in
        // the next step and only when asked.
        View root = inflater.inflate(R.layout.activity_ranking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityRankingBinding bind(View rootView) {
        int id;
        // Lookups run in the constructor's parameter order. On the first null the block is left
        // with id holding that view's ID, and views already found are discarded.
        missingId: {
            id = R.id.composeView;
            ComposeView v0 = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.lyTab;
            LinearLayout v3 = ViewBindings.findChildViewById(rootView, id);
            if (v3 == null) {
                break missingId;
            }

            id = R.id.pbLoading;
            ProgressBar v4 = ViewBindings.findChildViewById(rootView, id);
            if (v4 == null) {
                break missingId;
            }

            id = R.id.rvEvent;
            RecyclerView v5 = ViewBindings.findChildViewById(rootView, id);
            if (v5 == null) {
                break missingId;
            }

            id = R.id.scrollView;
            // The result is typed as RankScrollView, so the view at this ID must be that class.
            // Otherwise the assignment throws ClassCastException.
            RankScrollView v6 = ViewBindings.findChildViewById(rootView, id);
            if (v6 == null) {
                break missingId;
            }

            id = R.id.clOrg;
            ConstraintLayout v7 = ViewBindings.findChildViewById(rootView, id);
            if (v7 == null) {
                break missingId;
            }

            id = R.id.lyContent;
            ConstraintLayout v8 = ViewBindings.findChildViewById(rootView, id);
            if (v8 == null) {
                break missingId;
            }

            id = R.id.tvTabLeft;
            TextView v9 = ViewBindings.findChildViewById(rootView, id);
            if (v9 == null) {
                break missingId;
            }

            id = R.id.tvTabRight;
            TextView v10 = ViewBindings.findChildViewById(rootView, id);
            if (v10 == null) {
                break missingId;
            }

            id = R.id.tvTop;
            TextView v11 = ViewBindings.findChildViewById(rootView, id);
            if (v11 == null) {
                break missingId;
            }

            id = R.id.vTabLeftUnderLine;
            View v12 = ViewBindings.findChildViewById(rootView, id);
            if (v12 == null) {
                break missingId;
            }

            id = R.id.vTabRightUnderLine;
            View v13 = ViewBindings.findChildViewById(rootView, id);
            if (v13 == null) {
                break missingId;
            }

            id = R.id.vFakeBg;
            View v14 = ViewBindings.findChildViewById(rootView, id);
            if (v14 == null) {
                break missingId;
            }

            id = R.id.tvBarTitle;
            TextView v15 = ViewBindings.findChildViewById(rootView, id);
            if (v15 == null) {
                break missingId;
            }

            id = R.id.tabLeft;
            View v16 = ViewBindings.findChildViewById(rootView, id);
            if (v16 == null) {
                break missingId;
            }

            id = R.id.tabRight;
            View v17 = ViewBindings.findChildViewById(rootView, id);
            if (v17 == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast. All eighteen children were found
            // non-null by this point.
            return new ActivityRankingBinding((RelativeLayout) rootView, v0, v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13, v14, v15, v16, v17);
        }
        // The thrown message carries the resource name of the first missing ID, resolved from the
        // root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
