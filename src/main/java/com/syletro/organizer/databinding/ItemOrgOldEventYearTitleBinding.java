/*
 * Binds the year title text view of the item_org_old_event_year_title layout. inflate creates the
 * views, and bind checks the one required child before building the binding.
 */
package com.syletro.organizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemOrgOldEventYearTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvYearTitle;

  public ItemOrgOldEventYearTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvYearTitle) {
    this.rootView = rootView;
    this.tvYearTitle = tvYearTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrgOldEventYearTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, leaving the root detached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrgOldEventYearTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own top view, which bind casts
    // to ConstraintLayout.
    View root = inflater.inflate(com.syletro.organizer.R.layout.item_org_old_event_year_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrgOldEventYearTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a failure always names tvYearTitle in the exception message.
      id = com.syletro.organizer.R.id.tvYearTitle;
      TextView tvYearTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvYearTitle == null) {
        break missingId;
      }

      // A root other than ConstraintLayout throws ClassCastException here.
      return new ItemOrgOldEventYearTitleBinding((ConstraintLayout) rootView, tvYearTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
