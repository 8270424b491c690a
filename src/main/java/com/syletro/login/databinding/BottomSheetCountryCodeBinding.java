package com.syletro.login.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the country code sheet. Every view is non-null and fixed at construction.
 */
public final class BottomSheetCountryCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View handleView;

  public BottomSheetCountryCodeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout listContainer, @NonNull TextView titleView,
      @NonNull View handleView) {
    this.rootLayout = rootLayout;
    this.listContainer = listContainer;
    this.titleView = titleView;
    this.handleView = handleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root layout is the view to inflate into the sheet. The other views are children reached
    // through their fields.
    return rootLayout;
  }
}
