package com.syletro.android.accupass.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Top 10 screen views, all final and non-null, fixed for the life of this instance.
 */
public final class ActivityTop10Binding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView shareImage;
    @NonNull
    public final ImageView favoriteImage;
    @NonNull
    public final RecyclerView listRecycler;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Three ImageViews and two TextViews sit next to each other, so argument order alone decides
     * which is back, share or favorite, and which is title or subtitle.
     */
    public ActivityTop10Binding(@NonNull CoordinatorLayout rootLayout,
                                 @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView backImage,
                                 @NonNull ImageView shareImage, @NonNull ImageView favoriteImage,
                                 @NonNull RecyclerView listRecycler, @NonNull TextView titleText,
                                 @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.favoriteImage = favoriteImage;
        this.listRecycler = listRecycler;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
