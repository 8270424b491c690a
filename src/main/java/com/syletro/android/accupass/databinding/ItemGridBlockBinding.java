/*
 * Abstract data-binding base for a grid block that holds two LinearLayouts and a RelativeLayout as
 * fields, with ItemGridBlockBindingImpl adding the binding lifecycle.
 */
package com.syletro.android.accupass.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGridBlockBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final LinearLayout gridContainer;

  @NonNull
  public final LinearLayout scrollContainer;

  @NonNull
  public final RelativeLayout scrollLayout;

  public ItemGridBlockBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout gridContainer, LinearLayout scrollContainer, RelativeLayout scrollLayout) {
    // Zero local fields are observed, the same value as LOCAL_FIELD_COUNT.
    super((Object) _bindingComponent, _root, 0);
    this.gridContainer = gridContainer;
    this.scrollContainer = scrollContainer;
    this.scrollLayout = scrollLayout;
  }
}
