/*
 * Binds one question row of the ask tab's list. inflate builds the tree from item_ask_content and
 * hands it to bind, which looks up the seven child views and passes them, with the
 * ConstraintLayout root, to the private constructor. Because bind also accepts a root that is
 * already inflated, a list can wrap a recycled row view without inflating it again.
 */
package com.syletro.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syletro.online.R;

/**
 * One question row of the ask tab: rank, asker, time, text and the like button with its count.
 */
public final class ItemAskContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final ImageView imgUserAvatar;

  @NonNull
  public final TextView tvAskName;

  @NonNull
  public final TextView tvAskTime;

  @NonNull
  public final TextView tvFeedbackContent;

  @NonNull
  public final ImageView imgAgree;

  @NonNull
  public final TextView tvAgreeCount;

  /**
   * Only stores the views it is given; every lookup happens in bind.
   */
  private ItemAskContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvIndex,
      @NonNull ImageView imgUserAvatar, @NonNull TextView tvAskName, @NonNull TextView tvAskTime,
      @NonNull TextView tvFeedbackContent, @NonNull ImageView imgAgree,
      @NonNull TextView tvAgreeCount) {
    this.rootView = rootView;
    this.tvIndex = tvIndex;
    this.imgUserAvatar = imgUserAvatar;
    this.tvAskName = tvAskName;
    this.tvAskTime = tvAskTime;
    this.tvFeedbackContent = tvFeedbackContent;
    this.imgAgree = imgAgree;
    this.tvAgreeCount = tvAgreeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAskContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params here. Attaching happens through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ask_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAskContentBinding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout or the cast throws. Each child comes from findViewById
    // under that root, so a missing id leaves its field null.
    return new ItemAskContentBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.tvIndex), rootView.findViewById(R.id.imgUserAvatar),
        rootView.findViewById(R.id.tvAskName), rootView.findViewById(R.id.tvAskTime),
        rootView.findViewById(R.id.tvFeedbackContent), rootView.findViewById(R.id.imgAgree),
        rootView.findViewById(R.id.tvAgreeCount));
  }
}
