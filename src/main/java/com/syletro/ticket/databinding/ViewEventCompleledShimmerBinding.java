/*
 * Declares a ViewBinding type for an event shimmer view with no bound child views.
 */
package com.syletro.ticket.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewEventCompleledShimmerBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }

}
