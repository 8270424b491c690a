package com.syletro.android.accupass.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the feedback view. rootView and lyFeedback are both LinearLayouts but are
 * separate fields.
 */
public final class ViewPageFeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icFeedback;

  @NonNull
  public final LinearLayout lyFeedback;

  @NonNull
  public final TextView tvFeedback;

  /**
   * Views are stored as passed. getRoot returns rootView, not lyFeedback.
   */
  public ViewPageFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView icFeedback,
      @NonNull LinearLayout lyFeedback, @NonNull TextView tvFeedback) {
    this.rootView = rootView;
    this.icFeedback = icFeedback;
    this.lyFeedback = lyFeedback;
    this.tvFeedback = tvFeedback;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
