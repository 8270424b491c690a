package com.syletro.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps title and price TextViews under a ConstraintLayout root. Both are final and non-null, set
 * once by the constructor.
 */
public final class ItemTop10BottomShoppingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView price;

  public ItemTop10BottomShoppingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title, @NonNull TextView price) {
    this.rootView = rootView;
    this.title = title;
    this.price = price;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
