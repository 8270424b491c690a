package com.syletro.event.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for the event screen layout. All fields are set once in the constructor.
 */
public final class ActivityEventBinding implements ViewBinding {
    public final ShapeableImageView bannerImage;
    public final View bottomDivider;
    public final CircleImageView organizerAvatar;
    public final RelativeLayout rootLayout;
    public final AppBarLayout appBarLayout;
    public final ChipGroup chipGroup;
    public final ConstraintLayout constraintLayout;
    public final ConstraintLayout constraintLayout2;
    public final FlexboxLayout flexboxLayout;
    public final CardView cardView;
    public final TextView textView;
    public final View view;
    public final FlexboxLayout flexboxLayout2;
    public final LinearLayout linearLayout;
    public final ImageView imageView;
    public final ConstraintLayout constraintLayout3;
    public final RelativeLayout relativeLayout2;
    public final TextView textView2;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final NestedScrollView nestedScrollView;
    public final LinearLayout linearLayout4;
    public final LinearLayout linearLayout5;
    public final TextView textView6;
    public final ImageView imageView2;
    public final TextView textView7;
    public final WebView webView;
    public final LinearLayout linearLayout6;
    public final FlexboxLayout flexboxLayout3;
    public final Group group;
    public final Group group2;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final LinearLayout linearLayout7;
    public final TextView textView8;
    public final ShimmerFrameLayout shimmerFrameLayout;
    public final View view2;
    public final View view3;
    public final View view4;
    public final TextView textView9;
    public final TextView textView10;
    public final TextView textView11;
    public final TextView textView12;
    public final TextView textView13;
    public final TextView textView14;
    public final TextView textView15;
    public final TextView textView16;
    public final TextView textView17;
    public final TextView textView18;
    public final TextView textView19;
    public final TextView textView20;
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    public final View dividerFour;
    public final View dividerFive;
    public final View dividerSix;
    public final ShapeableImageView shapeableImageView;

    /**
     * Parameter order differs from field order, so callers must match this signature and not the
     * field list. Many parameters share a type, so a swapped argument still compiles and binds the
     * wrong view.
     */
    public ActivityEventBinding(final RelativeLayout relativeLayout, final AppBarLayout appBarLayout, final ChipGroup chipGroup, final ConstraintLayout constraintLayout, final ConstraintLayout constraintLayout2, final FlexboxLayout flexboxLayout, final CardView cardView, final TextView textView, final View view, final FlexboxLayout flexboxLayout2, final LinearLayout linearLayout, final ShapeableImageView bannerImage, final ImageView imageView, final View bottomDivider, final ConstraintLayout constraintLayout3, final RelativeLayout relativeLayout2, final CircleImageView organizerAvatar, final TextView textView2, final LinearLayout linearLayout2, final LinearLayout linearLayout3, final TextView textView3, final TextView textView4, final TextView textView5, final NestedScrollView nestedScrollView, final LinearLayout linearLayout4, final LinearLayout linearLayout5, final TextView textView6, final ImageView imageView2, final TextView textView7, final WebView webView, final LinearLayout linearLayout6, final FlexboxLayout flexboxLayout3, final Group group, final Group group2, final ImageView imageView3, final ImageView imageView4, final LinearLayout linearLayout7, final TextView textView8, final ShimmerFrameLayout shimmerFrameLayout, final View view2, final View view3, final View view4, final TextView textView9, final TextView textView10, final TextView textView11, final TextView textView12, final TextView textView13, final TextView textView14, final TextView textView15, final TextView textView16, final TextView textView17, final TextView textView18, final TextView textView19, final TextView textView20, final View dividerOne, final View dividerTwo, final View dividerThree, final View dividerFour, final View dividerFive, final View dividerSix, final ShapeableImageView shapeableImageView) {
        // The first parameter becomes the root view returned by getRoot.
        this.rootLayout = relativeLayout;
        this.appBarLayout = appBarLayout;
        this.chipGroup = chipGroup;
        this.constraintLayout = constraintLayout;
        this.constraintLayout2 = constraintLayout2;
        this.flexboxLayout = flexboxLayout;
        this.cardView = cardView;
        this.textView = textView;
        this.view = view;
        this.flexboxLayout2 = flexboxLayout2;
        this.linearLayout = linearLayout;
        this.bannerImage = bannerImage;
        this.imageView = imageView;
        this.bottomDivider = bottomDivider;
        this.constraintLayout3 = constraintLayout3;
        this.relativeLayout2 = relativeLayout2;
        this.organizerAvatar = organizerAvatar;
        this.textView2 = textView2;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.nestedScrollView = nestedScrollView;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.textView6 = textView6;
        this.imageView2 = imageView2;
        this.textView7 = textView7;
        this.webView = webView;
        this.linearLayout6 = linearLayout6;
        this.flexboxLayout3 = flexboxLayout3;
        this.group = group;
        this.group2 = group2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.linearLayout7 = linearLayout7;
        this.textView8 = textView8;
        this.shimmerFrameLayout = shimmerFrameLayout;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
        this.dividerSix = dividerSix;
        this.shapeableImageView = shapeableImageView;
    }

    @Override
    // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // This is the RelativeLayout passed first, not any of the nested layouts.
        return this.rootLayout;
    }
}
