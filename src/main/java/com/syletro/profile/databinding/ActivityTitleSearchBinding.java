/*
 * Inflates the title search layout, checks that it holds a ComposeView with the composeView id,
 * and exposes both the ConstraintLayout root and that view.
 */
package com.syletro.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syletro.profile.R;

public final class ActivityTitleSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  public ActivityTitleSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @NonNull
  public static ActivityTitleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params are not applied at inflation; the root is
    // cast to ConstraintLayout only when the binding is built.
    View root = inflater.inflate(R.layout.activity_title_search, null, false);
    int id = R.id.composeView;
    ComposeView composeView = ViewBindings.findChildViewById(root, id);
    // Fails at once rather than returning a binding with a null view; the message ends with the
    // id's full package:type/entry resource name.
    if (composeView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return new ActivityTitleSearchBinding((ConstraintLayout) root, composeView);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
