/*
 * Wraps the channel-sort fragment layout: a LinearLayout root with the sort RecyclerView and the
 * confirm text view; bind finds both or throws, so callers can use the fields without null checks.
 */
package com.syletro.channelmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syletro.android.accupass.R;

/** View binding for fragment_channel_sort. */
public final class FragmentChannelSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSort;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Only bind calls this, once both children are found.
   */
  private FragmentChannelSortBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvSort, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.rvSort = rvSort;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached view with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the view from being added twice when attachToParent is true,
    // since the addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_channel_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelSortBinding bind(@NonNull View rootView) {
    int id;
    // rvSort is looked up first, then tvConfirm; if both are missing, only rvSort is named in the
    // exception, because the block stops at the first gap.
    missingId: {
      id = R.id.rvSort;
      RecyclerView rvSort = ViewBindings.findChildViewById(rootView, id);
      if (rvSort == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new FragmentChannelSortBinding((LinearLayout) rootView, rvSort, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
