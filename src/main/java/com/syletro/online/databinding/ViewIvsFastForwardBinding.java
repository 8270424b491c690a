/*
 * Binds the seek overlay's views: forward and rewind icons, a seek text, left and right areas, and
 * forward and back seek layouts and buttons. Unlike the other bindings it has no inflate method.
 * bind searches a view tree that is already inflated, so it works on any layout that contains the
 * overlay's ids.
 */
package com.syletro.online.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syletro.online.R;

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

  @NonNull
  public final View layoutControls;

  @NonNull
  public final View layoutForwardSeek;

  @NonNull
  public final View layoutBackSeek;

  @NonNull
  public final View buttonForward;

  @NonNull
  public final View buttonBack;

  public ViewIvsFastForwardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView forwardIcon, @NonNull ImageView rewindIcon, @NonNull TextView seekText,
      @NonNull View leftArea, @NonNull View rightArea, @NonNull View layoutControls,
      @NonNull View layoutForwardSeek, @NonNull View layoutBackSeek, @NonNull View buttonForward,
      @NonNull View buttonBack) {
    this.rootView = rootView;
    this.forwardIcon = forwardIcon;
    this.rewindIcon = rewindIcon;
    this.seekText = seekText;
    this.leftArea = leftArea;
    this.rightArea = rightArea;
    this.layoutControls = layoutControls;
    this.layoutForwardSeek = layoutForwardSeek;
    this.layoutBackSeek = layoutBackSeek;
    this.buttonForward = buttonForward;
    this.buttonBack = buttonBack;
  }

  /** Binds the seek overlay included in a player layout (view_ivs_fast_forward). */
  @NonNull
  public static ViewIvsFastForwardBinding bind(@NonNull View r) {
    // rootView and layoutControls are both looked up under id layoutControls, so they hold the
    // same view. That view, not r, is what getRoot returns, and it must be a ConstraintLayout to
    // fit the constructor parameter.
    return new ViewIvsFastForwardBinding(r.findViewById(R.id.layoutControls), r.findViewById(R.id.forwardIcon),
        r.findViewById(R.id.rewindIcon), r.findViewById(R.id.seekText), r.findViewById(R.id.leftArea),
        r.findViewById(R.id.rightArea), r.findViewById(R.id.layoutControls), r.findViewById(R.id.layoutForwardSeek),
        r.findViewById(R.id.layoutBackSeek), r.findViewById(R.id.buttonForward), r.findViewById(R.id.buttonBack));
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the layoutControls view chosen in bind, which may sit anywhere under the tree passed
    // to bind.
    return rootView;
  }
}
