package com.syletro.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Card item exposing a title TextView plus the nested normalEvent binding; getRoot returns the
 * CardView root.
 */
public final class ItemTop10EventBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewNormalEventBinding normalEvent;

  public ItemTop10EventBinding(@NonNull CardView rootView, @NonNull CardView eventCard,
      @NonNull TextView title, @NonNull ViewNormalEventBinding normalEvent) {
    this.rootView = rootView;
    this.title = title;
    this.normalEvent = normalEvent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
