/*
 * Holds the views of a ranking screen under a relative layout root: header and banner images, a
 * tab row, a progress bar, two recycler views, a RankScrollView, two constraint layouts, three
 * text views and three plain views. The constructor copies each argument into the field of the
 * same name, and getRoot returns rootLayout. There is no inflate or bind method here, so whoever
 * builds it must supply every view.
 */
package com.syletro.kingkong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syletro.kingkong.ranking.RankScrollView;

public final class ActivityKingKongRankBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final LinearLayout tabLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rankRecyclerView;

    @NonNull
    public final RecyclerView listRecyclerView;

    @NonNull
    public final RankScrollView rankScrollView;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final ConstraintLayout myRankLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView scoreText;

    @NonNull
    public final TextView rankText;

    @NonNull
    public final View dividerView;

    @NonNull
    public final View overlayView;

    @NonNull
    public final View footerView;

    /**
     * Arguments are positional and several share a type, so swapping rankRecyclerView and
     * listRecyclerView, or nameText and rankText, compiles but binds the wrong views. rootLayout2
     * sits between myRankLayout and nameText and has no field of its own.
     */
    public ActivityKingKongRankBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ImageView headerImage, @NonNull ImageView bannerImage,
            @NonNull LinearLayout tabLayout, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView rankRecyclerView, @NonNull RecyclerView listRecyclerView,
            @NonNull RankScrollView rankScrollView, @NonNull ConstraintLayout topLayout,
            @NonNull ConstraintLayout myRankLayout, @NonNull ConstraintLayout rootLayout2,
            @NonNull TextView nameText, @NonNull TextView scoreText, @NonNull TextView rankText,
            @NonNull View dividerView, @NonNull View overlayView, @NonNull View footerView) {
        this.rootLayout = rootLayout;
        this.headerImage = headerImage;
        this.bannerImage = bannerImage;
        this.tabLayout = tabLayout;
        this.progressBar = progressBar;
        this.rankRecyclerView = rankRecyclerView;
        this.listRecyclerView = listRecyclerView;
        this.rankScrollView = rankScrollView;
        this.topLayout = topLayout;
        this.myRankLayout = myRankLayout;
        this.nameText = nameText;
        this.scoreText = scoreText;
        this.rankText = rankText;
        this.dividerView = dividerView;
        this.overlayView = overlayView;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the RelativeLayout passed first, not either of the constraint layouts.
        return rootLayout;
    }
}
