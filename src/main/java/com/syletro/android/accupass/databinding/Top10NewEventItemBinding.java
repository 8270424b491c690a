package com.syletro.android.accupass.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the top 10 new event item. getRoot returns the ConstraintLayout root.
 */
public final class Top10NewEventItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView labelView;

  @NonNull
  public final RecyclerView rvIcon;

  /**
   * Despite its name, this field is a RecyclerView, not a TextView.
   */
  @NonNull
  public final RecyclerView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  public Top10NewEventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView labelView, @NonNull RecyclerView rvIcon,
      @NonNull RecyclerView tvSubTitle, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.labelView = labelView;
    this.rvIcon = rvIcon;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
