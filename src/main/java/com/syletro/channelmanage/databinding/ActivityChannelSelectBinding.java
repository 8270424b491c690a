/*
 * View holder for the channel-select screen: inflate creates the layout, and bind looks up its
 * frame container and toolbar by id and fails fast if either is absent, so the public fields are
 * never null once constructed.
 */
package com.syletro.channelmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;

import com.syletro.android.accupass.R;

/** View binding for activity_channel_select. */
public final class ActivityChannelSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private: instances come only from bind, which has already checked every view.
   */
  private ActivityChannelSelectBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fContainer, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.fContainer = fContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent still supplies layout params, then added by hand;
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_channel_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelSelectBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in order, and the first missing one ends the block with id still naming
    // it; for example, a found fContainer but an absent toolbar makes the exception carry the
    // toolbar's resource name.
    missingId: {
      id = R.id.fContainer;
      FrameLayout fContainer = ViewBindings.findChildViewById(rootView, id);
      if (fContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with another root type throws ClassCastException.
      return new ActivityChannelSelectBinding((LinearLayout) rootView, fContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
