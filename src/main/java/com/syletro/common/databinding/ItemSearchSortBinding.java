/*
 * Inflates item_search_sort and binds one sort row: bind requires ivSortChecked, tvSortTitle and
 * vDivide under a ConstraintLayout root and hands them to the constructor. The constructor also
 * copies the title and image views into the title and icon fields. Each view is therefore
 * reachable under two names, and writes through either name affect the same widget.
 */
package com.syletro.common.databinding;

import com.syletro.common.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Row binding with ivSortChecked, tvSortTitle and vDivide views under a ConstraintLayout root. All references are
 * final and set once in the constructor.
 */
public final class ItemSearchSortBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSortChecked;

  @NonNull
  public final TextView tvSortTitle;

  @NonNull
  public final View vDivide;

  // The names the sort sheet's row click reads; the same views as above.
  public final TextView title;
  public final ImageView icon;

  public ItemSearchSortBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSortChecked,
      @NonNull TextView tvSortTitle, @NonNull View vDivide) {
    this.rootView = rootView;
    this.ivSortChecked = ivSortChecked;
    this.tvSortTitle = tvSortTitle;
    this.vDivide = vDivide;
    // Both aliases are set from the same arguments, so title == tvSortTitle and icon ==
    // ivSortChecked for every instance.
    this.title = tvSortTitle;
    this.icon = ivSortChecked;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached so bind receives the layout root for its cast. Attaching
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSortBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, id holds that ID. For example, a row without vDivide passes two
    // checks and then throws naming vDivide.
    missingId: {
      id = R.id.ivSortChecked;
      ImageView ivSortChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivSortChecked == null) {
        break missingId;
      }

      id = R.id.tvSortTitle;
      TextView tvSortTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSortTitle == null) {
        break missingId;
      }

      id = R.id.vDivide;
      // vDivide is accepted as any View type.
      View vDivide = ViewBindings.findChildViewById(rootView, id);
      if (vDivide == null) {
        break missingId;
      }

      return new ItemSearchSortBinding((ConstraintLayout) rootView, ivSortChecked, tvSortTitle, vDivide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
