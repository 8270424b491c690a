/*
 * Binds the country code bottom sheet layout. inflate builds the views without attaching them,
 * then bind looks up the cancel text view and the list layout under the root and stores them with
 * the root. If a required view is missing, binding stops with an exception that names it.
 */
package com.syletro.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syletro.login.R;

/** View binding for bottom_sheet_country_code: the cancel button and the list the country rows are added to. */
public final class BottomSheetCountryCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final LinearLayout llCountryCode;

  public BottomSheetCountryCodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel, @NonNull LinearLayout llCountryCode) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.llCountryCode = llCountryCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCountryCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent, if given, only supplies layout params. A
    // true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCountryCodeBinding bind(@NonNull View rootView) {
    int id;
    // This labeled block sets id before each lookup, so breaking out leaves id holding the first
    // view not found. tvCancel is checked before llCountryCode.
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }
      id = R.id.llCountryCode;
      LinearLayout llCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (llCountryCode == null) {
        break missingId;
      }
      return new BottomSheetCountryCodeBinding((ConstraintLayout) rootView, tvCancel, llCountryCode);
    }
    // getResourceName returns the full package:type/entry name. For example, a missing list yields
    // a message ending in its id/llCountryCode entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
