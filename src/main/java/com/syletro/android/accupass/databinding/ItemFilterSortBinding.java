/*
 * A ViewBinding with no view fields whose getRoot always returns null.
 */
package com.syletro.android.accupass.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemFilterSortBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }
}
