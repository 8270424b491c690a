package com.syletro.online.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Seek overlay views: forward and rewind icons, a seek text and separate left and right areas. All
 * are set once in the constructor.
 */
public final class ViewIvsFastForwardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView forwardIcon;

  @NonNull
  public final ImageView rewindIcon;

  @NonNull
  public final TextView seekText;

  @NonNull
  public final View leftArea;

  @NonNull
  public final View rightArea;

  public ViewIvsFastForwardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView forwardIcon, @NonNull ImageView rewindIcon, @NonNull TextView seekText,
      @NonNull View leftArea, @NonNull View rightArea) {
    this.rootView = rootView;
    this.forwardIcon = forwardIcon;
    this.rewindIcon = rewindIcon;
    this.seekText = seekText;
    this.leftArea = leftArea;
    this.rightArea = rightArea;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
