/*
 * Implements ViewBinding with no view fields, and its getRoot returns null.
 */
package com.search.search.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewSearchFilterChipBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }

}
