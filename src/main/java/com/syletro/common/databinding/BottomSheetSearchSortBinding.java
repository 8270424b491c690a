/*
 * Wraps the bottom_sheet_search_sort layout: inflate builds the view tree and passes its root to
 * bind, which looks up sortContainer and either constructs the binding or throws a
 * NullPointerException naming the absent ID.
 */
package com.syletro.common.databinding;

import com.syletro.common.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Root is a ConstraintLayout, which getRoot returns; sortContainer is the only child view kept.
 */
public final class BottomSheetSearchSortBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout sortContainer;

  public BottomSheetSearchSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout sortContainer) {
    this.rootView = rootView;
    this.sortContainer = sortContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSearchSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSearchSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout's own root rather than
    // parent, so bind can cast it, while parent still supplies layout params. A true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_search_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSearchSortBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's ID, so the code
    // after the block reports exactly which view was absent.
    missingId: {
      id = R.id.sortContainer;
      LinearLayout sortContainer = ViewBindings.findChildViewById(rootView, id);
      if (sortContainer == null) {
        break missingId;
      }

      return new BottomSheetSearchSortBinding((ConstraintLayout) rootView, sortContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
