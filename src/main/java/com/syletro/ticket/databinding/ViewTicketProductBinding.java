package com.syletro.ticket.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a ticket product row. Only the root, the content layout and the divider are exposed
 * as fields, and getRoot returns the root.
 */
public final class ViewTicketProductBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final View divider;

  public final LinearLayout contentLayout;

  public ViewTicketProductBinding(ConstraintLayout rootLayout,
      LinearLayout contentLayout, TextView subtitleTv, TextView tagTv,
      View divider) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.divider = divider;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
