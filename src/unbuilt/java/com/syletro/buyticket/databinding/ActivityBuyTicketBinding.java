package com.syletro.buyticket.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syletro.common.RoundConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each field is assigned once in the constructor, and none is null-checked here.
 */
public final class ActivityBuyTicketBinding implements ViewBinding {
    public final BtnOrgFollowBinding btnOrgFollow;
    public final WebView buyTicketWebView;
    public final CardView cardOrganizer;
    public final RoundConstraintLayout cardContainer;
    public final ImageView imgClose;
    public final CircleImageView imgOrganizerPhoto;
    public final ImageView imgGrade;
    public final ImageView ivLogo;
    public final ImageView ivThankBanner;
    public final ConstraintLayout layout404;
    public final ConstraintLayout layoutContent;
    public final ProgressBar pbLoading;
    public final ConstraintLayout rootView;
    public final ScrollView svThankYou;
    public final TextView tvBackToHome;
    public final TextView tvGoto;
    public final TextView tvLost;
    public final TextView tvMyTicket;
    public final TextView tvSuccess;

    /**
     * Parameter order differs from field order: cardContainer comes second, layout404 fifth and
     * layoutContent thirteenth. Swapping two arguments of the same type, such as the five
     * TextViews or four ImageViews, still compiles but binds the wrong views.
     */
    public ActivityBuyTicketBinding(ConstraintLayout constraintLayout, RoundConstraintLayout roundConstraintLayout, WebView webView, CardView cardView, ConstraintLayout constraintLayout2, ImageView imageView, ImageView imageView2, CircleImageView circleImageView, ImageView imageView3, ImageView imageView4, ProgressBar progressBar, ScrollView scrollView, ConstraintLayout constraintLayout3, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, BtnOrgFollowBinding btnOrgFollowBinding) {
        this.rootView = constraintLayout;
        this.cardContainer = roundConstraintLayout;
        this.buyTicketWebView = webView;
        this.cardOrganizer = cardView;
        this.layout404 = constraintLayout2;
        this.imgClose = imageView;
        this.ivLogo = imageView2;
        this.imgOrganizerPhoto = circleImageView;
        this.imgGrade = imageView3;
        this.ivThankBanner = imageView4;
        this.pbLoading = progressBar;
        this.svThankYou = scrollView;
        this.layoutContent = constraintLayout3;
        this.tvBackToHome = textView;
        this.tvMyTicket = textView2;
        this.tvSuccess = textView3;
        this.tvLost = textView4;
        this.tvGoto = textView5;
        this.btnOrgFollow = btnOrgFollowBinding;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // This is the first constructor argument.
        return this.rootView;
    }
}
