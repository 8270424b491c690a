/*
 * Keeps only a ConstraintLayout root, which the caller passes to the constructor and getRoot
 * returns. There is no inflate or bind factory.
 */
package com.syletro.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogStatusLoadingViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DialogStatusLoadingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
