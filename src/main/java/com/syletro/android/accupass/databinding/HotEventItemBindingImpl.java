/*
 * Concrete hot-event binding with no variables or observed fields, so its whole lifecycle is a
 * single dirty flag guarded by the instance lock.
 */
package com.syletro.android.accupass.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.syletro.android.accupass.R;
import com.google.android.flexbox.FlexboxLayout;

public class HotEventItemBindingImpl extends HotEventItemBinding {

  /**
   * Maps the flexbox view id to index 1.
   */
  public static final SparseIntArray hotEventIdMap = new SparseIntArray();
  static {
    hotEventIdMap.put(R.id.hot_event_flex_box, 1);
  }

  /**
   * A value of 0 means nothing is pending; invalidateAll sets it to 1 and executeBindings resets
   * it to 0.
   */
  public long mDirtyFlags;

  public HotEventItemBindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root,
      @NonNull FlexboxLayout flexBox, @NonNull HorizontalScrollView scrollView) {
    super(_bindingComponent, _root,
        flexBox, scrollView);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // Clearing the flag under the lock is the only binding work, so hasPendingBindings reports
        // false afterwards.
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id, and the value is not stored.
        boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    // requestRebind runs after the lock is released, by which point hasPendingBindings already
    // sees the flag set.
    requestRebind();
  }

}
