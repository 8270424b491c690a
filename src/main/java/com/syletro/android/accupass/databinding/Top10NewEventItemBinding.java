/*
 * Binds the top10_new_event_item layout: a ConstraintLayout root with a channel icon and label,
 * two RecyclerViews and a plain View named vTouch. All of them are found by id when the layout is
 * inflated.
 */
package com.syletro.android.accupass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syletro.android.accupass.R;

public final class Top10NewEventItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChannelIcon;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rv2;

  @NonNull
  public final TextView tvChannelLabel;

  @NonNull
  public final View vTouch;

  public Top10NewEventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChannelIcon, @NonNull RecyclerView rv,
      @NonNull RecyclerView rv2, @NonNull TextView tvChannelLabel, @NonNull View vTouch) {
    this.rootView = rootView;
    this.ivChannelIcon = ivChannelIcon;
    this.rv = rv;
    this.rv2 = rv2;
    this.tvChannelLabel = tvChannelLabel;
    this.vTouch = vTouch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static Top10NewEventItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the returned view is the layout root, which is what the ConstraintLayout
    // cast needs. addView then attaches it when requested.
    View root = inflater.inflate(R.layout.top10_new_event_item, parent, false);
    if (attachToParent) parent.addView(root);
    // Views are found with findViewById in constructor-argument order with no missing-view check,
    // so an absent id reaches its field as null rather than raising an exception.
    return new Top10NewEventItemBinding((ConstraintLayout) root, root.findViewById(R.id.ivChannelIcon), root.findViewById(R.id.rv),
        root.findViewById(R.id.rv2), root.findViewById(R.id.tvChannelLabel), root.findViewById(R.id.vTouch));
  }
}
