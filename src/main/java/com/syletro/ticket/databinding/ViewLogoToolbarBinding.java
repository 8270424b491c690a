/*
 * Holds a toolbar's ConstraintLayout root and its logo ImageView, both exactly as given to the
 * constructor; getRoot hands back that same ConstraintLayout.
 */
package com.syletro.ticket.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewLogoToolbarBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView logoImage;

  public ViewLogoToolbarBinding(ConstraintLayout rootLayout,
      ImageView logoImage) {
    this.rootLayout = rootLayout;
    this.logoImage = logoImage;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
