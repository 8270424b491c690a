/*
 * Implements ViewBinding as the binding type for one country code row.
 */
package com.syletro.login.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemCountryCodeBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
