package com.syletro.android.accupass.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Nineteen final, non-null references for the user browser screen, fixed once at construction.
 */
public final class ActivityUserBrowserBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView shareImage;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final BottomNavigationView bottomNav;
    @NonNull
    public final ConstraintLayout topPanel;
    @NonNull
    public final ConstraintLayout middlePanel;
    @NonNull
    public final ConstraintLayout bottomPanel;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView locationText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView statusText;

    /**
     * Many parameters share a type: five ConstraintLayouts, four ImageViews, two ImageButtons and
     * six TextViews. Order is the only thing tying each one to its field, so a swapped pair
     * compiles silently and wires the wrong view.
     */
    public ActivityUserBrowserBinding(@NonNull ConstraintLayout rootLayout,
                                       @NonNull RelativeLayout headerLayout, @NonNull ConstraintLayout contentLayout,
                                       @NonNull ImageView avatarImage, @NonNull ImageView coverImage,
                                       @NonNull ImageView shareImage, @NonNull ImageView closeImage,
                                       @NonNull ImageButton backButton, @NonNull ImageButton menuButton,
                                       @NonNull BottomNavigationView bottomNav, @NonNull ConstraintLayout topPanel,
                                       @NonNull ConstraintLayout middlePanel, @NonNull ConstraintLayout bottomPanel,
                                       @NonNull TextView nameText, @NonNull TextView dateText,
                                       @NonNull TextView locationText, @NonNull TextView priceText,
                                       @NonNull TextView countText, @NonNull TextView statusText) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.shareImage = shareImage;
        this.closeImage = closeImage;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.bottomNav = bottomNav;
        this.topPanel = topPanel;
        this.middlePanel = middlePanel;
        this.bottomPanel = bottomPanel;
        this.nameText = nameText;
        this.dateText = dateText;
        this.locationText = locationText;
        this.priceText = priceText;
        this.countText = countText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
