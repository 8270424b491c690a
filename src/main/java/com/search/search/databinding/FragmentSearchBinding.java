package com.search.search.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.search.search.ClearFocusEditText;

/**
 * The root and coordinatorContent are separate CoordinatorLayout fields. getRoot returns only
 * rootView.
 */
public final class FragmentSearchBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ChipGroup chipGroup;

  public final ConstraintLayout contentLayout;

  public final ClearFocusEditText searchEditText;

  public final HorizontalScrollView filterScrollView;

  public final ShapeableImageView avatarImage;

  public final AppCompatImageView backIcon;

  public final ImageView logoImage;

  public final ProgressBar progressBar;

  public final CoordinatorLayout coordinatorContent;

  public final RecyclerView resultsRecyclerView;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final View dividerOne;

  public final View dividerTwo;

  public final View dividerThree;

  /**
   * loadingView is a nested binding, so the shimmer placeholder is reached through
   * loadingView.shimmerLayout rather than a field here.
   */
  public final ViewSearchPageLoadingBinding loadingView;

  /**
   * Stores each view unchanged with no null checks. dividerOne to dividerThree are all plain View
   * parameters, so passing them in the wrong order compiles without error.
   */
  public FragmentSearchBinding(CoordinatorLayout rootView,
      AppBarLayout appBarLayout, ChipGroup chipGroup,
      ConstraintLayout contentLayout, ClearFocusEditText searchEditText,
      HorizontalScrollView filterScrollView, ShapeableImageView avatarImage,
      AppCompatImageView backIcon, ImageView logoImage,
      ProgressBar progressBar, CoordinatorLayout coordinatorContent,
      RecyclerView resultsRecyclerView, Toolbar toolbar,
      TextView titleText, View dividerOne, View dividerTwo,
      View dividerThree, ViewSearchPageLoadingBinding loadingView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.chipGroup = chipGroup;
    this.contentLayout = contentLayout;
    this.searchEditText = searchEditText;
    this.filterScrollView = filterScrollView;
    this.avatarImage = avatarImage;
    this.backIcon = backIcon;
    this.logoImage = logoImage;
    this.progressBar = progressBar;
    this.coordinatorContent = coordinatorContent;
    this.resultsRecyclerView = resultsRecyclerView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.loadingView = loadingView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
