/*
 * Wraps the channel-select fragment layout: its LinearLayout root and the ChipGroup, which bind
 * requires to be present.
 */
package com.syletro.channelmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;

import com.syletro.android.accupass.R;

/** View binding for fragment_channel_select. */
public final class FragmentChannelSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  /**
   * Reached only through bind, after chipGroup has been found.
   */
  private FragmentChannelSelectBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup chipGroup) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params but attach is false; the manual addView then attaches
    // the view, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_channel_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelSelectBinding bind(@NonNull View rootView) {
    int id;
    // With one required view the block has a single exit: a null chipGroup leaves id at
    // R.id.chipGroup, whose resource name goes into the NullPointerException message.
    missingId: {
      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      return new FragmentChannelSelectBinding((LinearLayout) rootView, chipGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
