/*
 * Implements ViewBinding with only getRoot, and declares no fields, constructor or factories.
 */
package com.syletro.common.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class CustomToastBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }

}
