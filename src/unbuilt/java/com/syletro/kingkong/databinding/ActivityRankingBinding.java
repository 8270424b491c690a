package com.syletro.kingkong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syletro.kingkong.ranking.RankScrollView;

/**
 * View binding for activity_ranking. It mixes classic views with a ComposeView and a custom
 * RankScrollView.
 */
public final class ActivityRankingBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ComposeView composeView;
    public final ConstraintLayout clOrg;
    public final ConstraintLayout lyContent;
    public final LinearLayout lyTab;
    public final ProgressBar pbLoading;
    public final RecyclerView rvEvent;
    /**
     * Typed as RankScrollView, so the layout must use that class for this id.
     */
    public final RankScrollView scrollView;
    public final TextView tvTabLeft;
    public final TextView tvTabRight;
    public final TextView tvTop;
    public final View vFakeBg;
    public final View vTabLeftUnderLine;
    public final View vTabRightUnderLine;
    public final ImageView imgShare;
    public final ImageView imgTopBg;

    /**
     * The parameter order differs from the field order. Many parameters share a type (ImageView,
     * TextView, ConstraintLayout, View), so a swapped argument compiles silently and binds the
     * wrong view.
     */
    public ActivityRankingBinding(RelativeLayout rootView, ComposeView composeView, ImageView imgShare, ImageView imgTopBg, LinearLayout lyTab, ProgressBar pbLoading, RecyclerView rvEvent, RankScrollView rankScrollView, ConstraintLayout clOrg, ConstraintLayout lyContent, TextView tvTabLeft, TextView tvTabRight, TextView tvTop, View vTabLeftUnderLine, View vTabRightUnderLine, View vFakeBg) {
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
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
