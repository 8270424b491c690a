package com.syletro.android.accupass.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding whose root is the ConstraintLayout given to the constructor.
 */
public final class ItemFeedbackUploadImgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView imgview;

  /**
   * Stores the views as passed, with no lookup or null check here.
   */
  public ItemFeedbackUploadImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView delete, @NonNull ImageView imgview) {
    this.rootView = rootView;
    this.delete = delete;
    this.imgview = imgview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
