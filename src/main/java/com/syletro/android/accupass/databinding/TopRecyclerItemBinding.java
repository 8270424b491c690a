/*
 * Abstract data-binding base exposing a single Banner view, with TopRecyclerItemBindingImpl
 * providing the binding lifecycle.
 */
package com.syletro.android.accupass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;

public abstract class TopRecyclerItemBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final Banner banner;

  public TopRecyclerItemBinding(DataBindingComponent _bindingComponent, View _root,
      Banner banner) {
    // Zero observed local fields, matching LOCAL_FIELD_COUNT.
    super((Object) _bindingComponent, _root, 0);
    this.banner = banner;
  }
}
