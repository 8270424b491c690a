package com.syletro.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * CardView item whose event content is reached only through the nested normalEvent binding;
 * getRoot returns the card.
 */
public final class ItemSearchEventBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ViewNormalEventBinding normalEvent;

  public ItemSearchEventBinding(@NonNull CardView rootView,
      @NonNull ViewNormalEventBinding normalEvent) {
    this.rootView = rootView;
    this.normalEvent = normalEvent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
