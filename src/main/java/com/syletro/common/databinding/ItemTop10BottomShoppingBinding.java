/*
 * Inflates item_top10_bottom_shopping and binds two TextViews: bind finds the views with IDs title
 * and price, and the constructor stores them as tvSearchCategory and tvSearchEvent respectively.
 * The field names therefore differ from the layout IDs, so code reading tvSearchCategory gets the
 * title view.
 */
package com.syletro.common.databinding;

import com.syletro.common.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemTop10BottomShoppingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSearchCategory;

  @NonNull
  public final TextView tvSearchEvent;

  /**
   * Argument order matters: the first TextView becomes tvSearchCategory and the second becomes
   * tvSearchEvent, so swapping the arguments swaps the fields.
   */
  public ItemTop10BottomShoppingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title, @NonNull TextView price) {
    this.rootView = rootView;
    this.tvSearchCategory = title;
    this.tvSearchEvent = price;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTop10BottomShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTop10BottomShoppingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation returns the ConstraintLayout itself for bind. Attaching afterwards
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_top10_bottom_shopping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTop10BottomShoppingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This lookup is reached only when title was found. A missing price leaves id at R.id.price
      // for the message.
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      return new ItemTop10BottomShoppingBinding((ConstraintLayout) rootView, title, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
