package com.syletro.organizer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syletro.common.RoundConstraintLayout;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the organizer header row's views. getRoot returns the ConstraintLayout given to the
 * constructor.
 */
public final class ItemOrgHeaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RoundConstraintLayout btnContact;
    public final View aboutTab;
    public final View eventTab;
    public final RoundConstraintLayout layoutFans;
    public final ChipGroup tagGroup;
    public final ImageView imgGrade;
    public final CircleImageView imgOrg;
    public final ShapeableImageView imgOrgBanner;
    public final ImageView ivContactOrg;
    public final ImageView ivFollow;
    public final LinearLayout layoutAbout;
    public final LinearLayout layoutMediaLinks;
    public final RelativeLayout layoutButton;
    public final View splitSwitchTab;
    public final AppCompatTextView tvAlwaysCreate;
    public final AppCompatTextView tvContactOrg;
    public final AppCompatTextView tvCreatedAt;
    public final AppCompatTextView tvEventNumber;
    /**
     * Despite their btn prefix, btnOrgEvent and btnOrgAbout are AppCompatTextViews.
     */
    public final AppCompatTextView btnOrgEvent;
    public final AppCompatTextView btnOrgAbout;
    public final AppCompatTextView tvFans;
    public final AppCompatTextView tvFansTitle;
    public final AppCompatTextView tvOrgDescription;
    public final AppCompatTextView tvOrgFollow;
    public final AppCompatTextView tvOrgName;
    public final AppCompatTextView tvOrgRank;
    public final View vContact;
    public final View vFollow;
    public final View v1;
    public final View underLineOrgAbout;
    public final View underLineOrgEvent;

    /**
     * All 32 arguments bind by position, and long runs share a type. Any reordering compiles yet
     * attaches the wrong views, so keep callers in step with this order.
     */
    public ItemOrgHeaderBinding(ConstraintLayout rootView, RoundConstraintLayout roundConstraintLayout, View view, View view2, RoundConstraintLayout roundConstraintLayout2, ChipGroup chipGroup, ImageView imageView, CircleImageView circleImageView, ShapeableImageView shapeableImageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout, LinearLayout linearLayout2, RelativeLayout relativeLayout, View view3, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, AppCompatTextView appCompatTextView7, AppCompatTextView appCompatTextView8, AppCompatTextView appCompatTextView9, AppCompatTextView appCompatTextView10, AppCompatTextView appCompatTextView11, AppCompatTextView appCompatTextView12, View view4, View view5, View view6, View view7, View view8) {
        this.rootView = rootView;
        this.btnContact = roundConstraintLayout;
        // Of the plain Views, view and view2 become the about and event tabs, and view3 becomes
        // splitSwitchTab.
        this.aboutTab = view;
        this.eventTab = view2;
        this.layoutFans = roundConstraintLayout2;
        this.tagGroup = chipGroup;
        this.imgGrade = imageView;
        this.imgOrg = circleImageView;
        this.imgOrgBanner = shapeableImageView;
        this.ivContactOrg = imageView2;
        this.ivFollow = imageView3;
        this.layoutAbout = linearLayout;
        this.layoutMediaLinks = linearLayout2;
        this.layoutButton = relativeLayout;
        this.splitSwitchTab = view3;
        // The twelve AppCompatTextViews map in order: tvAlwaysCreate, tvContactOrg, tvCreatedAt,
        // tvEventNumber, btnOrgEvent, btnOrgAbout, tvFans, tvFansTitle, tvOrgDescription,
        // tvOrgFollow, tvOrgName, tvOrgRank.
        this.tvAlwaysCreate = appCompatTextView;
        this.tvContactOrg = appCompatTextView2;
        this.tvCreatedAt = appCompatTextView3;
        this.tvEventNumber = appCompatTextView4;
        this.btnOrgEvent = appCompatTextView5;
        this.btnOrgAbout = appCompatTextView6;
        this.tvFans = appCompatTextView7;
        this.tvFansTitle = appCompatTextView8;
        this.tvOrgDescription = appCompatTextView9;
        this.tvOrgFollow = appCompatTextView10;
        this.tvOrgName = appCompatTextView11;
        this.tvOrgRank = appCompatTextView12;
        // The last five Views map in order: vContact, vFollow, v1, underLineOrgAbout,
        // underLineOrgEvent.
        this.vContact = view4;
        this.vFollow = view5;
        this.v1 = view6;
        this.underLineOrgAbout = view7;
        this.underLineOrgEvent = view8;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return rootView;
    }
}
