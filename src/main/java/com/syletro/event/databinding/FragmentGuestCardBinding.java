/*
 * Holds the views of the fragment_guest_card layout as typed fields, so callers don't need
 * repeated lookups. Either inflate overload inflates the layout and passes its root to bind. bind
 * looks up the ten children by id in a fixed order. It builds the binding only when every lookup
 * succeeds; otherwise it throws, naming the first id it could not find. All fields are final, so
 * an instance never changes after it is built.
 */
package com.syletro.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syletro.common.RoundConstraintLayout;

/**
 * One guest's card: photo, name, job, company, description and link, with a close button.
 */
public final class FragmentGuestCardBinding implements ViewBinding {
  /**
   * The inflated layout root itself, cast in bind. Here it is public, so callers can read it
   * directly as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout clGuest;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivGuest;

  @NonNull
  public final ScrollView svDescription;

  @NonNull
  public final Guideline topSideForNoDescription;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvJob;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvName;

  /**
   * Takes views that were already found. bind is the path that checks each one exists, so calling
   * this constructor directly skips those null checks.
   */
  public FragmentGuestCardBinding(@NonNull ConstraintLayout rootView, @NonNull RoundConstraintLayout clGuest, @NonNull ImageView ivClose, @NonNull AppCompatImageView ivGuest, @NonNull ScrollView svDescription, @NonNull Guideline topSideForNoDescription, @NonNull TextView tvCompany, @NonNull TextView tvDescription, @NonNull TextView tvJob, @NonNull TextView tvLink, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clGuest = clGuest;
    this.ivClose = ivClose;
    this.ivGuest = ivGuest;
    this.svDescription = svDescription;
    this.topSideForNoDescription = topSideForNoDescription;
    this.tvCompany = tvCompany;
    this.tvDescription = tvDescription;
    this.tvJob = tvJob;
    this.tvLink = tvLink;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuestCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuestCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false always returns the layout's own root rather than parent, while parent
    // can still supply the root's layout params. The root is added by hand afterwards, so bind
    // always receives the layout root.
    View root = inflater.inflate(com.syletro.event.R.layout.fragment_guest_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuestCardBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when the block is left early it still holds the id that was not
    // found.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below.
    // Reaching the return means all ten views were found.
    missingId: {
      id = com.syletro.event.R.id.clGuest;
      RoundConstraintLayout clGuest = ViewBindings.findChildViewById(rootView, id);
      if (clGuest == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.ivGuest;
      AppCompatImageView ivGuest = ViewBindings.findChildViewById(rootView, id);
      if (ivGuest == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.svDescription;
      ScrollView svDescription = ViewBindings.findChildViewById(rootView, id);
      if (svDescription == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.topSideForNoDescription;
      // A Guideline is also a View, so it is looked up and required just like the visible
      // children.
      Guideline topSideForNoDescription = ViewBindings.findChildViewById(rootView, id);
      if (topSideForNoDescription == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.tvCompany;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.tvJob;
      TextView tvJob = ViewBindings.findChildViewById(rootView, id);
      if (tvJob == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.tvLink;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentGuestCardBinding((ConstraintLayout) rootView, clGuest, ivClose, ivGuest, svDescription, topSideForNoDescription, tvCompany, tvDescription, tvJob, tvLink, tvName);
    }
    // getResourceName returns the full package:type/entry name. For example, a missing tvLink
    // gives a message ending in :id/tvLink.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
