/*
 * Holds the dialog's outer ConstraintLayout, which getRoot returns, and eight named child views as
 * public fields; the class has no inflate or bind, so whoever constructs it supplies every view.
 */
package com.syletro.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syletro.common.RoundConstraintLayout;

/**
 * Binding of dialog_two_action, built by TwoActionDialog.createBinding; fields carry the names
 * its callers use.
 */
public final class DialogTwoActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView icon;

  /**
   * Typed as the app's RoundConstraintLayout, so the caller must pass that class and not a plain
   * ConstraintLayout.
   */
  @NonNull
  public final RoundConstraintLayout contentLayout;

  /**
   * A separate field from rootView; the constructor does not check whether the two are the same
   * view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView firstAction;

  @NonNull
  public final TextView secondAction;

  @NonNull
  public final TextView title;

  public DialogTwoActionBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ImageView icon, @NonNull RoundConstraintLayout contentLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView message,
      @NonNull TextView firstAction, @NonNull TextView secondAction, @NonNull TextView title) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.message = message;
    this.firstAction = firstAction;
    this.secondAction = secondAction;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
