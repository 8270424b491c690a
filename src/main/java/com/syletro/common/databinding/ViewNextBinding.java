/*
 * Stores views passed in by the caller, a LinearLayout root with tvConfirm and vShadow, and has no
 * inflate or bind factory of its own.
 */
package com.syletro.common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * LinearLayout root holding a tvConfirm label and a vShadow view; getRoot returns that LinearLayout.
 */
public final class ViewNextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  /**
   * vShadow is typed as a plain View, so any view subclass may be passed.
   */
  @NonNull
  public final View vShadow;

  public ViewNextBinding(@NonNull LinearLayout rootView, @NonNull TextView tvConfirm,
      @NonNull View vShadow) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.vShadow = vShadow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
