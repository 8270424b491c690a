package com.search.search.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * rootView and contentScrollView are both NestedScrollView fields. The shimmer placeholder is
 * exposed separately as shimmerLayout.
 */
public final class ViewSearchPageLoadingBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public final NestedScrollView contentScrollView;

  public final ShimmerFrameLayout shimmerLayout;

  public ViewSearchPageLoadingBinding(NestedScrollView rootView,
      NestedScrollView contentScrollView, ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.contentScrollView = contentScrollView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
