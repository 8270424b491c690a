package com.syletro.online.databinding;

import android.view.View;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Vote tab views: the option list and a ViewSwitcher, which shows one of its two children at a
 * time.
 */
public final class ViewInteractionVoteTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final ViewSwitcher switcher;

  public ViewInteractionVoteTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView optionList, @NonNull ViewSwitcher switcher) {
    this.rootView = rootView;
    this.optionList = optionList;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
