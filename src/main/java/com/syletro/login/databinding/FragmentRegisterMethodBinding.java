package com.syletro.login.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the register method screen, with the Google and email entries, the terms text and a
 * divider.
 */
public final class FragmentRegisterMethodBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout googleLayout;

  @NonNull
  public final ConstraintLayout emailLayout;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final View dividerView;

  /**
   * All five views must be non-null. Only rootLayout is returned by getRoot.
   */
  public FragmentRegisterMethodBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout googleLayout, @NonNull ConstraintLayout emailLayout,
      @NonNull TextView termsText, @NonNull View dividerView) {
    this.rootLayout = rootLayout;
    this.googleLayout = googleLayout;
    this.emailLayout = emailLayout;
    this.termsText = termsText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
