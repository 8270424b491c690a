package com.syletro.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the root view. No child view is looked up or checked, so nothing here can fail on a
 * missing id.
 */
public final class ActivityProflieBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityProflieBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
