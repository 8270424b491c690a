/*
 * Inflates item_loading and finds the vLoading ProgressBar in one step. The three-argument inflate
 * delegates to the two-argument form and attaches the root only after that. The constructor stores
 * the bar twice, as loadingBar and lvLoading, so both fields name one view.
 */
package com.syletro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syletro.common.R;

public final class ItemLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingBar;
  // The names the code that uses this binding reads; each is one of the views above.
  public final ProgressBar lvLoading;


  public ItemLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar loadingBar) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.lvLoading = loadingBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Lookup and construction finish before the root is added, so a missing vLoading throws while
    // parent is still unchanged. Passing attachToParent true requires a non-null parent.
    ItemLoadingBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }

  public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing parent with false gives the view layout params from parent but returns the layout
    // root itself, which the cast below needs.
    View root = inflater.inflate(R.layout.item_loading, parent, false);
    int id;
    missingId: {
      id = R.id.vLoading;
      ProgressBar loadingBar = ViewBindings.findChildViewById(root, id);
      if (loadingBar == null) {
        break missingId;
      }

      return new ItemLoadingBinding((ConstraintLayout) root, loadingBar);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
