/*
 * Holds typed references to the view_search_page_loading layout: a NestedScrollView root and a
 * ShimmerFrameLayout under ID shimmerFrameLayout. FragmentSearchBinding binds it from its vLoading
 * child, and inflate provides the standalone path. Only the shimmer view is looked up; the root is
 * reused for every scroll-view field.
 */
package com.search.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.search.search.R;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ViewSearchPageLoadingBinding implements ViewBinding {
  public final NestedScrollView rootView;

  /**
   * Same object as rootView and scrollView, because bind passes the root for both root parameters.
   */
  public final NestedScrollView contentScrollView;

  public final ShimmerFrameLayout shimmerLayout;

  public final ShimmerFrameLayout shimmerFrameLayout;

  public final NestedScrollView scrollView;

  public ViewSearchPageLoadingBinding(NestedScrollView rootView,
      NestedScrollView contentScrollView, ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.contentScrollView = contentScrollView;
    this.shimmerLayout = shimmerLayout;
    this.shimmerFrameLayout = shimmerLayout;
    this.scrollView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewSearchPageLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search_page_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming shimmerFrameLayout if that view is absent. This check runs
   * before the root cast, which throws ClassCastException unless rootView is a NestedScrollView.
   */
  public static ViewSearchPageLoadingBinding bind(View rootView) {
    int id = R.id.shimmerFrameLayout;
    ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
    if (shimmer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    NestedScrollView root = (NestedScrollView) rootView;
    return new ViewSearchPageLoadingBinding(root, root, shimmer);
  }

}
