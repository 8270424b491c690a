/*
 * Inflates view_watch_and_like or binds an existing instance of it: bind finds the tvWatch and
 * tvLike TextViews under a LinearLayout root and stores them as watchCount and likeCount.
 * ItemOrgNowEventItemBinding also reaches this bind through its llWatchAndLike view.
 */
package com.syletro.common.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

public final class ViewWatchAndLikeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView watchCount;

  @NonNull
  public final TextView likeCount;

  public ViewWatchAndLikeBinding(@NonNull LinearLayout rootView, @NonNull TextView watchCount,
      @NonNull TextView likeCount) {
    this.rootView = rootView;
    this.watchCount = watchCount;
    this.likeCount = likeCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWatchAndLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWatchAndLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned view is the LinearLayout root for bind.
    // Passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(com.syletro.common.R.layout.view_watch_and_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWatchAndLikeBinding bind(@NonNull View rootView) {
    int id;
    // tvWatch is checked first, so a layout missing both counters reports tvWatch.
    missingId: {
      id = com.syletro.common.R.id.tvWatch;
      TextView tvWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvWatch == null) {
        break missingId;
      }

      id = com.syletro.common.R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the passed view is not a LinearLayout, for example
      // if llWatchAndLike were some other layout type.
      return new ViewWatchAndLikeBinding((LinearLayout) rootView, tvWatch, tvLike);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
