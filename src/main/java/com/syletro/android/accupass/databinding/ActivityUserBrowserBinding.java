/*
 * Holds the views of the user browser layout: a root plus eighteen children. Twelve of the
 * children are also reachable under a second field named after their layout id. bind looks up
 * eighteen ids from one array in a loop and throws a NullPointerException naming the first id it
 * cannot find. It then casts each view to the type its constructor slot expects. The array order
 * is the contract: index i fills the constructor parameter that follows the root.
 */
package com.syletro.android.accupass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syletro.android.accupass.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityUserBrowserBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    /**
     * This field holds the view whose id is clAnnouncement, while the view with id contentLayout
     * ends up in topPanel.
     */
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
        // Each alias takes the parameter that bind fills from the id of the same name. For
        // example, ivSearch gets shareImage, which bind takes from R.id.ivSearch at index 4, so an
        // alias and its descriptive field always hold one object.
        this.navigation = bottomNav;
        this.ivLocation = menuButton;
        this.tvCityName = priceText;
        this.ivSearch = shareImage;
        this.clAnnouncement = contentLayout;
        this.tvAnnouncement = dateText;
        this.ryFullADDialog = headerLayout;
        this.tvMeow = countText;
        this.toolbarTitle = nameText;
        this.toastNetworking = middlePanel;
        this.ivNotification = closeImage;
        this.tvNotifyCount = statusText;
    }

    /** The same views under the ids of the layout, as UserBrowserActivity reads them. */
    @NonNull public final BottomNavigationView navigation;
    @NonNull public final ImageButton ivLocation;
    @NonNull public final TextView tvCityName;
    @NonNull public final ImageView ivSearch;
    @NonNull public final ConstraintLayout clAnnouncement;
    @NonNull public final TextView tvAnnouncement;
    @NonNull public final RelativeLayout ryFullADDialog;
    @NonNull public final TextView tvMeow;
    @NonNull public final TextView toolbarTitle;
    @NonNull public final ConstraintLayout toastNetworking;
    @NonNull public final ImageView ivNotification;
    @NonNull public final TextView tvNotifyCount;

    @NonNull
    public static ActivityUserBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent serves only for the root's layout params here; attaching is done by addView,
        // which needs parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_user_browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserBrowserBinding bind(@NonNull View rootView) {
        // Position in this array decides the field: imgFullAD at index 2 becomes avatarImage,
        // ivAnnouncement at 3 coverImage, btnFullScreenADDialogClose at 6 backButton, toolbar at
        // 11 bottomPanel and tvAnnouncementMore at 14 locationText. Inserting an id anywhere
        // shifts every later view into the next slot.
        int[] ids = {R.id.ryFullADDialog, R.id.clAnnouncement, R.id.imgFullAD, R.id.ivAnnouncement, R.id.ivSearch,
                R.id.ivNotification, R.id.btnFullScreenADDialogClose, R.id.ivLocation, R.id.navigation, R.id.contentLayout,
                R.id.toastNetworking, R.id.toolbar, R.id.toolbar_title, R.id.tvAnnouncement, R.id.tvAnnouncementMore,
                R.id.tvCityName, R.id.tvMeow, R.id.tvNotifyCount};
        View[] v = new View[ids.length];
        // The loop stops at the first null, so when several ids are absent only the earliest in
        // array order appears in the message.
        for (int i = 0; i < ids.length; i++) {
            v[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (v[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The casts run only after all eighteen views are found, so a view of an unexpected type,
        // such as a non-ImageButton at index 6, throws ClassCastException here instead of the
        // missing-view error.
        return new ActivityUserBrowserBinding((ConstraintLayout) rootView, (RelativeLayout) v[0], (ConstraintLayout) v[1],
                (ImageView) v[2], (ImageView) v[3], (ImageView) v[4], (ImageView) v[5], (ImageButton) v[6], (ImageButton) v[7],
                (BottomNavigationView) v[8], (ConstraintLayout) v[9], (ConstraintLayout) v[10], (ConstraintLayout) v[11],
                (TextView) v[12], (TextView) v[13], (TextView) v[14], (TextView) v[15], (TextView) v[16], (TextView) v[17]);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
