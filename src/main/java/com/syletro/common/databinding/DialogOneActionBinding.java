/*
 * Holds the seven views of a one-action dialog: a ConstraintLayout root, frame, icon, a nested
 * content layout, title, message and button. Nothing here inflates the layout or looks the views
 * up. Callers pass the views to the constructor, which stores them as given, and getRoot returns
 * rootView.
 */
package com.syletro.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogOneActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView button;

  public DialogOneActionBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame,
      @NonNull ImageView icon, @NonNull ConstraintLayout content, @NonNull TextView title,
      @NonNull TextView message, @NonNull TextView button) {
    this.rootView = rootView;
    this.frame = frame;
    this.icon = icon;
    this.content = content;
    this.title = title;
    this.message = message;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
