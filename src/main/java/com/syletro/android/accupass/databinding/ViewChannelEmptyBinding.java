/*
 * Binds an existing empty-state view that holds a message TextView and a title TextView, and also
 * exposes those same two views under second field names.
 */
package com.syletro.android.accupass.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syletro.android.accupass.R;

public final class ViewChannelEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  public ViewChannelEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    // searchText and searchButton are the same objects as tvMessage and tvTitle, so changes made
    // through either name affect one view.
    this.searchText = tvMessage;
    this.searchButton = tvTitle;
  }

  /** The message and the search link under the names ChannelFragment reads. */
  @NonNull
  public final TextView searchText;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public static ViewChannelEmptyBinding bind(@NonNull View rootView) {
    TextView tvMessage = ViewBindings.findChildViewById(rootView, R.id.tvMessage);
    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
    // Both lookups run before the check. When both are absent the message names tvMessage, because
    // the ternary tests it first.
    if (tvMessage == null || tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(tvMessage == null ? R.id.tvMessage : R.id.tvTitle)));
    }
    // rootView itself must be a ConstraintLayout, or the cast throws ClassCastException.
    return new ViewChannelEmptyBinding((ConstraintLayout) rootView, tvMessage, tvTitle);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
