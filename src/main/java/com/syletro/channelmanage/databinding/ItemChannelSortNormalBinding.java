/*
 * Row binding for the movable sort item: a FrameLayout root holding a content LinearLayout, a move
 * icon and the category name; bind finds all three or throws, naming the first absent id.
 */
package com.syletro.channelmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syletro.android.accupass.R;

/** View binding for item_channel_sort_normal. */
public final class ItemChannelSortNormalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from the view with id content, not from an id named contentLayout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivMove;

  @NonNull
  public final TextView tvCategoryName;

  /**
   * Called only by bind, after every child has been found.
   */
  private ItemChannelSortNormalBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout, @NonNull ImageView ivMove, @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivMove = ivMove;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelSortNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelSortNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps inflate from adding the view, so the addView below adds it exactly once
    // and only when asked.
    View root = inflater.inflate(R.layout.item_channel_sort_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelSortNormalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run content, ivMove, tvCategoryName; for example, with content present and ivMove
    // absent, the block exits with id still R.id.ivMove and tvCategoryName is never searched.
    missingId: {
      id = R.id.content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivMove;
      ImageView ivMove = ViewBindings.findChildViewById(rootView, id);
      if (ivMove == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      return new ItemChannelSortNormalBinding((FrameLayout) rootView, contentLayout, ivMove, tvCategoryName);
    }
    // getResourceName turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
