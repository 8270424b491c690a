/*
 * Inflates the profile fragment's layout under an optional parent, finds its required ComposeView
 * and returns a binding of the ConstraintLayout root and that view, or throws if the view is
 * absent.
 */
package com.syletro.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syletro.profile.R;


public final class FragmentProflieBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  public FragmentProflieBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @NonNull
  public static FragmentProflieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent, which may be null, only supplies layout params for the root; attachToRoot false
    // leaves attaching the view to the caller.
    View root = inflater.inflate(R.layout.fragment_proflie, parent, false);

    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw below,
    // with id still holding the missing view's id.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(root, id);
      if (composeView == null) {
        break missingId;
      }

      return new FragmentProflieBinding((ConstraintLayout) root, composeView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
