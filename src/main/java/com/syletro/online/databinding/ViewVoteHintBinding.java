/*
 * Implements ViewBinding with no view fields, and its getRoot returns null.
 */
package com.syletro.online.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewVoteHintBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
