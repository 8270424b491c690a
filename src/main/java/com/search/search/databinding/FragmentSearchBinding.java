/*
 * Holds typed references to the views of the fragment_search layout, whose root is a
 * CoordinatorLayout. inflate inflates the layout and hands the root to bind. bind looks up sixteen
 * child IDs in a fixed order, fails on the first one missing, and builds the binding. The child at
 * vLoading is bound through ViewSearchPageLoadingBinding, so that view's own required child must
 * exist as well. The constructor stores each view under a generic field, and many of them also
 * under one or two further names, all pointing at the same objects.
 */
package com.search.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.search.search.ClearFocusEditText;
import com.search.search.R;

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

  /**
   * This view is not looked up. bind passes the root itself here, so coordinatorContent,
   * coordinatorLayout and rootView are one object.
   */
  public final CoordinatorLayout coordinatorContent;

  public final RecyclerView resultsRecyclerView;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final View dividerOne;

  public final View dividerTwo;

  public final View dividerThree;

  public final ViewSearchPageLoadingBinding loadingView;

  // The names the search screen's code reads; each is one of the views above.
  public final AppBarLayout appBar;
  public final ChipGroup cgFilter;
  public final ChipGroup filterChipGroup;
  public final ConstraintLayout clSearch;
  public final ConstraintLayout btnSearch;
  public final ClearFocusEditText etSearch;
  public final HorizontalScrollView hsvFilter;
  public final HorizontalScrollView filterLayout;
  public final ShapeableImageView ivBanner;
  public final ShapeableImageView bannerImage;
  public final View vBannerBg;
  public final View headerBackground;
  public final View vFilterClick;
  public final TextView filterText;
  public final ImageView filterIcon;
  public final RecyclerView rvSearch;
  public final RecyclerView recyclerView;
  public final CoordinatorLayout coordinatorLayout;
  public final ViewSearchPageLoadingBinding vLoading;
  public final ViewSearchPageLoadingBinding searchContent;

  /**
   * The parameter order must match the argument list in bind. The root appears twice, as rootView
   * and as coordinatorContent.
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
    // These assignments only add names. chipGroup, contentLayout, filterScrollView, avatarImage,
    // dividerOne, resultsRecyclerView and loadingView each get two extra names. backIcon,
    // progressBar, toolbar and dividerThree get none.
    this.appBar = appBarLayout;
    this.cgFilter = chipGroup;
    this.filterChipGroup = chipGroup;
    this.clSearch = contentLayout;
    this.btnSearch = contentLayout;
    this.etSearch = searchEditText;
    this.hsvFilter = filterScrollView;
    this.filterLayout = filterScrollView;
    this.ivBanner = avatarImage;
    this.bannerImage = avatarImage;
    this.vBannerBg = dividerOne;
    this.headerBackground = dividerOne;
    this.vFilterClick = dividerTwo;
    // filterText is the view with ID tvFilter and filterIcon is the one with ID ivFilter. They sit
    // at indexes 11 and 7 of the ID array in bind.
    this.filterText = titleText;
    this.filterIcon = logoImage;
    this.rvSearch = resultsRecyclerView;
    this.recyclerView = resultsRecyclerView;
    this.coordinatorLayout = rootView;
    this.vLoading = loadingView;
    this.searchContent = loadingView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Parent supplies layout params. When attachToParent is true, parent must be non-null, because
   * the root is added to it.
   */
  public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first of the sixteen IDs not found. Throws
   * ClassCastException if rootView is not a CoordinatorLayout or if a found view has a different
   * type than its slot expects.
   */
  public static FragmentSearchBinding bind(View rootView) {
    // Order matters, because views[i] feeds a fixed constructor slot. For example, ivTextClear at
    // index 6 becomes backIcon, and tvFilter at index 11 becomes titleText.
    int[] ids = {R.id.appBar, R.id.cgFilter, R.id.clSearch, R.id.etSearch, R.id.hsvFilter, R.id.ivBanner,
        R.id.ivTextClear, R.id.ivFilter, R.id.pbLoading, R.id.rvSearch, R.id.toolbar, R.id.tvFilter,
        R.id.vBannerBg, R.id.vFilterClick, R.id.vDivide, R.id.vLoading};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    CoordinatorLayout root = (CoordinatorLayout) rootView;
    // From views[9] on, the slots are shifted by one, because root fills the coordinatorContent
    // argument between views[8] and views[9]. views[12] to views[14] stay plain View. views[15] is
    // bound as a nested binding, which can itself throw.
    return new FragmentSearchBinding(root, (AppBarLayout) views[0], (ChipGroup) views[1],
        (ConstraintLayout) views[2], (ClearFocusEditText) views[3], (HorizontalScrollView) views[4],
        (ShapeableImageView) views[5], (AppCompatImageView) views[6], (ImageView) views[7],
        (ProgressBar) views[8], root, (RecyclerView) views[9], (Toolbar) views[10], (TextView) views[11],
        views[12], views[13], views[14], ViewSearchPageLoadingBinding.bind(views[15]));
  }

}
