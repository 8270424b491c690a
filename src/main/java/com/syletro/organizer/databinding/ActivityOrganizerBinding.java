/*
 * Holds typed references to the organizer page's views: a ConstraintLayout root with a back
 * button, a logo image, a nested loading-section binding, an event list and two text views.
 * inflate builds the view tree from the layout resource and passes it to bind. bind looks up each
 * child by id and fails with a NullPointerException that names the first missing id. Every field
 * is set once in the constructor.
 */
package com.syletro.organizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOrganizerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView imgOrg;

  /**
   * Wraps the included loading section in its own binding, which bind builds from the view found
   * under id rlLoading.
   */
  @NonNull
  public final ActivityOrganizerLoadingBinding rlLoading;

  @NonNull
  public final RecyclerView rvEvent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToolBarOrgName;

  public ActivityOrganizerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView imgOrg, @NonNull ActivityOrganizerLoadingBinding rlLoading, @NonNull RecyclerView rvEvent, @NonNull TextView tvTitle, @NonNull TextView tvToolBarOrgName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imgOrg = imgOrg;
    this.rlLoading = rlLoading;
    this.rvEvent = rvEvent;
    this.tvTitle = tvTitle;
    this.tvToolBarOrgName = tvToolBarOrgName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganizerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters on the layout's root tag are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by hand below, so bind still
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(com.syletro.organizer.R.layout.activity_organizer, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so on the first null the break leaves id naming
    // exactly the missing view.
    missingId: {
      id = com.syletro.organizer.R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.imgOrg;
      ImageView imgOrg = ViewBindings.findChildViewById(rootView, id);
      if (imgOrg == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.rlLoading;
      View rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }
      ActivityOrganizerLoadingBinding binding_rlLoading = ActivityOrganizerLoadingBinding.bind(rlLoading);

      id = com.syletro.organizer.R.id.rvEvent;
      RecyclerView rvEvent = ViewBindings.findChildViewById(rootView, id);
      if (rvEvent == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.tvToolBarOrgName;
      TextView tvToolBarOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvToolBarOrgName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityOrganizerBinding((ConstraintLayout) rootView, btnBack, imgOrg, binding_rlLoading, rvEvent, tvTitle, tvToolBarOrgName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
