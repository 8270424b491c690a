/*
 * Binds the ticket activity layout: left and right arrow ImageViews, a selected-ticket label, a
 * ticket-count label, the vp2Ticket ViewPager2, a ProgressBar and a constraint Group, all under a
 * ConstraintLayout root. inflate turns the layout into views and passes them to bind; bind checks
 * all seven IDs in order and either returns the populated binding or throws a NullPointerException
 * naming the first missing one. TicketPagerClickListener moves vp2Ticket through this binding.
 */
package com.syletro.ticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syletro.ticket.R;

public final class ActivityTicketBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public final android.widget.ImageView ivLeftArrow;
  public final android.widget.TextView tvTicketSelected;
  public final android.widget.TextView tvTicketCount;
  public final android.widget.ImageView ivRightArrow;
  /**
   * The pager that TicketPagerClickListener steps backward and forward one page at a time.
   */
  public final androidx.viewpager2.widget.ViewPager2 vp2Ticket;
  public final android.widget.ProgressBar progressBar;
  /**
   * A constraint Group, whose visibility setting applies to every view it references in the
   * layout.
   */
  public final androidx.constraintlayout.widget.Group group;

  private ActivityTicketBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.ImageView ivLeftArrow, android.widget.TextView tvTicketSelected, android.widget.TextView tvTicketCount, android.widget.ImageView ivRightArrow, androidx.viewpager2.widget.ViewPager2 vp2Ticket, android.widget.ProgressBar progressBar, androidx.constraintlayout.widget.Group group) {
    this.rootView = rootView;
    this.ivLeftArrow = ivLeftArrow;
    this.tvTicketSelected = tvTicketSelected;
    this.tvTicketCount = tvTicketCount;
    this.ivRightArrow = ivRightArrow;
    this.vp2Ticket = vp2Ticket;
    this.progressBar = progressBar;
    this.group = group;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout parameters from XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent, which bind
    // needs; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketBinding bind(@NonNull View rootView) {
    int id;
    // Every required view is looked up before the constructor runs, so a half-built binding is
    // never returned.
    missingId: {
      id = R.id.ivLeftArrow;
      android.widget.ImageView ivLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftArrow == null) {
        break missingId;
      }

      id = R.id.tvTicketSelected;
      android.widget.TextView tvTicketSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketSelected == null) {
        break missingId;
      }

      id = R.id.tvTicketCount;
      android.widget.TextView tvTicketCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketCount == null) {
        break missingId;
      }

      id = R.id.ivRightArrow;
      android.widget.ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.vp2Ticket;
      androidx.viewpager2.widget.ViewPager2 vp2Ticket = ViewBindings.findChildViewById(rootView, id);
      if (vp2Ticket == null) {
        break missingId;
      }

      id = R.id.progressBar;
      android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // group is the last lookup, so a layout missing it fails only after all six earlier IDs were
      // found, and the exception names R.id.group.
      id = R.id.group;
      androidx.constraintlayout.widget.Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root element is a ConstraintLayout.
      return new ActivityTicketBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, ivLeftArrow, tvTicketSelected, tvTicketCount, ivRightArrow, vp2Ticket, progressBar, group);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
