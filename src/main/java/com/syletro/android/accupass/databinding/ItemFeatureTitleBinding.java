/*
 * Wraps the item_feature_title layout, whose root is a FrameLayout and which has no child views
 * bound.
 */
package com.syletro.android.accupass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syletro.android.accupass.R;

public final class ItemFeatureTitleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  private ItemFeatureTitleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeatureTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, so the FrameLayout cast holds.
    // Attaching is done by addView, which throws NullPointerException if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.item_feature_title, parent, false);
    if (attachToParent) parent.addView(root);
    return new ItemFeatureTitleBinding((FrameLayout) root);
  }
}
