package com.syletro.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Card item whose root and eventCard are both CardViews. normalEvent is a nested
 * ViewNormalEventBinding, the same type other event item bindings use.
 */
public final class ItemChannelEventBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView eventCard;

  @NonNull
  public final ViewNormalEventBinding normalEvent;

  public ItemChannelEventBinding(@NonNull CardView rootView, @NonNull CardView eventCard,
      @NonNull ViewNormalEventBinding normalEvent) {
    this.rootView = rootView;
    this.eventCard = eventCard;
    this.normalEvent = normalEvent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
