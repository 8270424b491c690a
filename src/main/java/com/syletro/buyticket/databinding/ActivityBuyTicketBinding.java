/*
 * Holds typed references to the views of the ticket purchase layout. bind looks up each required
 * id in a fixed order and stops at the first absent view, throwing a NullPointerException that
 * names its resource. If all are present, it passes the views positionally to the constructor.
 * Both inflate overloads inflate the layout without attaching it, optionally add it to the parent
 * and then go through bind. The follow button is wrapped in its own BtnOrgFollowBinding, which
 * bind creates as its last step.
 */
package com.syletro.buyticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syletro.common.RoundConstraintLayout;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The ticket purchase screen: the checkout web view, the thank-you page (organizer card, follow button,
 * links to tickets and home) and the not-found page.
 */
public final class ActivityBuyTicketBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled by bind with the view found under the btnGoto id, not under an id that matches this
   * field's name.
   */
  @NonNull
  public final RoundConstraintLayout cardContainer;

  @NonNull
  public final WebView buyTicketWebView;

  @NonNull
  public final CardView cardOrganizer;

  /**
   * Filled by bind with the view found under the cl404 id.
   */
  @NonNull
  public final ConstraintLayout layout404;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final CircleImageView imgOrganizerPhoto;

  @NonNull
  public final ImageView imgGrade;

  @NonNull
  public final ImageView ivThankBanner;

  /**
   * BuyTicketWebViewClient hides this with GONE when a page finishes or fails, and shows it again
   * when one starts.
   */
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ScrollView svThankYou;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvBackToHome;

  @NonNull
  public final TextView tvMyTicket;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final TextView tvLost;

  @NonNull
  public final TextView tvGoto;

  /**
   * Nested binding for the follow button; its own bind must find tvOrganizerFollow or this whole
   * bind fails.
   */
  @NonNull
  public final BtnOrgFollowBinding vBtnOrgFollow;

  /**
   * Stores the arguments as given, with no checks, so the order must match the call in bind.
   * Swapping two views of the same type, such as two TextViews, would still compile and mislabel
   * them.
   */
  public ActivityBuyTicketBinding(@NonNull ConstraintLayout rootView, @NonNull RoundConstraintLayout cardContainer, @NonNull WebView buyTicketWebView, @NonNull CardView cardOrganizer, @NonNull ConstraintLayout layout404, @NonNull ImageView imgClose, @NonNull ImageView ivLogo, @NonNull CircleImageView imgOrganizerPhoto, @NonNull ImageView imgGrade, @NonNull ImageView ivThankBanner, @NonNull ProgressBar pbLoading, @NonNull ScrollView svThankYou, @NonNull ConstraintLayout layoutContent, @NonNull TextView tvBackToHome, @NonNull TextView tvMyTicket, @NonNull TextView tvSuccess, @NonNull TextView tvLost, @NonNull TextView tvGoto, @NonNull BtnOrgFollowBinding vBtnOrgFollow) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.buyTicketWebView = buyTicketWebView;
    this.cardOrganizer = cardOrganizer;
    this.layout404 = layout404;
    this.imgClose = imgClose;
    this.ivLogo = ivLogo;
    this.imgOrganizerPhoto = imgOrganizerPhoto;
    this.imgGrade = imgGrade;
    this.ivThankBanner = ivThankBanner;
    this.pbLoading = pbLoading;
    this.svThankYou = svThankYou;
    this.layoutContent = layoutContent;
    this.tvBackToHome = tvBackToHome;
    this.tvMyTicket = tvMyTicket;
    this.tvSuccess = tvSuccess;
    this.tvLost = tvLost;
    this.tvGoto = tvGoto;
    this.vBtnOrgFollow = vBtnOrgFollow;
  }

  /**
   * Returns the outermost layout, which bind obtained by casting the view it was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view is created with no parent, so the layout
   * params of its root element are not resolved against a container.
   */
  @NonNull
  public static ActivityBuyTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards means the inflated layout, not the parent, is
    // handed to bind; inflating with attach set to true would return the parent instead.
    View root = inflater.inflate(com.syletro.buyticket.R.layout.activity_buy_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyTicketBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that after a break it still holds the id that failed.
    int id;
    // Any break in this labelled block skips the return and reaches the error path below, so
    // reaching the constructor call means all eighteen lookups succeeded.
    missingId: {
      id = com.syletro.buyticket.R.id.btnGoto;
      // Lookups run in this order, so when several views are missing the error names the earliest:
      // with both ivLogo and tvGoto absent, it reports ivLogo.
      RoundConstraintLayout btnGoto = ViewBindings.findChildViewById(rootView, id);
      if (btnGoto == null) {
        break missingId;
      }

      id = com.syletro.buyticket.R.id.buy_ticket_web_view;
      WebView buyTicketWebView = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketWebView == null) {
        break missingId;
      }

      id = com.syletro.buyticket.R.id.cardOrganizer;
      CardView cardOrganizer = ViewBindings.findChildViewById(rootView, id);
      if (cardOrganizer == null) {
        break missingId;
      }

      id = com.syletro.buyticket.R.id.cl404;
      ConstraintLayout cl404 = ViewBindings.findChildViewById(rootView, id);
      if (cl404 == null) {
        break missingId;
      }

      id = com.syletro.buyticket.R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = com.syletro.buyticket.R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = com.syletro.buyticket.R.id.imgOrganizerPhoto;
      CircleImageView imgOrganizerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgOrganizerPhoto == null) {
        break missingId;
      }

      id = com.syletro.buyticket.R.id.imgGrade;
      ImageView imgGrade = ViewBindings.findChildViewById(rootView, id);
      if (imgGrade == null) {
        break missingId;
      }

      id = com.syletro.buyticket.R.id.ivThankBanner;
      ImageView ivThankBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivThankBanner == null) {
        break missingId;
      }

      id = com.syletro.buyticket.R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = com.syletro.buyticket.R.id.svThankYou;
      ScrollView svThankYou = ViewBindings.findChildViewById(rootView, id);
      if (svThankYou == null) {
        break missingId;
      }

      id = com.syletro.buyticket.R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = com.syletro.buyticket.R.id.tvBackToHome;
      TextView tvBackToHome = ViewBindings.findChildViewById(rootView, id);
      if (tvBackToHome == null) {
        break missingId;
      }

      id = com.syletro.buyticket.R.id.tvMyTicket;
      TextView tvMyTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvMyTicket == null) {
        break missingId;
      }

      id = com.syletro.buyticket.R.id.tvSuccess;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = com.syletro.buyticket.R.id.tvLost;
      TextView tvLost = ViewBindings.findChildViewById(rootView, id);
      if (tvLost == null) {
        break missingId;
      }

      id = com.syletro.buyticket.R.id.tvGoto;
      TextView tvGoto = ViewBindings.findChildViewById(rootView, id);
      if (tvGoto == null) {
        break missingId;
      }

      id = com.syletro.buyticket.R.id.vBtnOrgFollow;
      // Found as a plain View because BtnOrgFollowBinding.bind does its own typed lookup inside
      // it.
      View vBtnOrgFollow = ViewBindings.findChildViewById(rootView, id);
      if (vBtnOrgFollow == null) {
        break missingId;
      }
      // Can throw its own missing-view NullPointerException for tvOrganizerFollow, which is not
      // caught here.
      BtnOrgFollowBinding binding_vBtnOrgFollow = BtnOrgFollowBinding.bind(vBtnOrgFollow);

      // The root is cast to ConstraintLayout here, so a layout with another root type fails with
      // ClassCastException even when every id is found.
      return new ActivityBuyTicketBinding((ConstraintLayout) rootView, btnGoto, buyTicketWebView, cardOrganizer, cl404, imgClose, ivLogo, imgOrganizerPhoto, imgGrade, ivThankBanner, pbLoading, svThankYou, layoutContent, tvBackToHome, tvMyTicket, tvSuccess, tvLost, tvGoto, binding_vBtnOrgFollow);
    }
    // getResourceName returns the full package:type/entry name of the failed id, so the message
    // identifies the view exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
