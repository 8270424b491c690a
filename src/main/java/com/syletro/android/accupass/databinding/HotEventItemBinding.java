/*
 * Abstract data-binding base for a hot-event item that exposes a FlexboxLayout container and its
 * HorizontalScrollView as fields, with HotEventItemBindingImpl supplying the binding lifecycle.
 */
package com.syletro.android.accupass.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class HotEventItemBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final FlexboxLayout eventContainer;

  @NonNull
  public final HorizontalScrollView scrollView;

  public HotEventItemBinding(DataBindingComponent _bindingComponent, View _root,
      FlexboxLayout eventContainer, HorizontalScrollView scrollView) {
    // Passes zero as the observed local field count, the same value as LOCAL_FIELD_COUNT.
    super((Object) _bindingComponent, _root, 0);
    this.eventContainer = eventContainer;
    this.scrollView = scrollView;
  }
}
