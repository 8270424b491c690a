package com.syletro.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Event card item; getRoot returns the CardView root. watchAndLike is a nested
 * ViewWatchAndLikeBinding, so the counts are reached through it rather than directly. divider is a
 * plain View.
 */
public final class ItemOrgNowEventItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ViewWatchAndLikeBinding watchAndLike;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView type;

  @NonNull
  public final View divider;

  public ItemOrgNowEventItemBinding(@NonNull CardView rootView, @NonNull ImageView image,
      @NonNull ImageView icon, @NonNull ViewWatchAndLikeBinding watchAndLike,
      @NonNull TextView title, @NonNull TextView date, @NonNull TextView type,
      @NonNull View divider) {
    this.rootView = rootView;
    this.image = image;
    this.icon = icon;
    this.watchAndLike = watchAndLike;
    this.title = title;
    this.date = date;
    this.type = type;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
