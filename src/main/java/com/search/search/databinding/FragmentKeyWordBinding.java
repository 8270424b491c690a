package com.search.search.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.search.search.ClearFocusEditText;

/**
 * Views of the keyword screen. searchEditText is the project's ClearFocusEditText, not a plain
 * platform EditText.
 */
public final class FragmentKeyWordBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ChipGroup chipGroupHistory;

  public final ClearFocusEditText searchEditText;

  public final AppCompatImageView clearIcon;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  /**
   * Stores each view unchanged and does no null checks.
   */
  public FragmentKeyWordBinding(ConstraintLayout rootView,
      ChipGroup chipGroupHistory, ClearFocusEditText searchEditText,
      AppCompatImageView clearIcon, RecyclerView recyclerView,
      TextView titleText) {
    this.rootView = rootView;
    this.chipGroupHistory = chipGroupHistory;
    this.searchEditText = searchEditText;
    this.clearIcon = clearIcon;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
