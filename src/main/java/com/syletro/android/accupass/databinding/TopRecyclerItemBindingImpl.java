/*
 * Concrete binding for the banner item with no variables, where a lock-guarded dirty flag is the
 * only state.
 */
package com.syletro.android.accupass.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.syletro.android.accupass.R;
import com.youth.banner.Banner;

public class TopRecyclerItemBindingImpl extends TopRecyclerItemBinding {

  /**
   * Maps the banner view id to index 1.
   */
  public static final SparseIntArray idMap = new SparseIntArray();
  static {
    idMap.put(R.id.banner, 1);
  }

  /**
   * A nonzero value means a rebind is pending: invalidateAll sets it to 1 and executeBindings
   * resets it to 0.
   */
  public long mDirtyFlags;

  public TopRecyclerItemBindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root,
      @NonNull Banner banner) {
    super(_bindingComponent, _root,
        banner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and its value discarded.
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
        // The flag is set inside the lock, and requestRebind is called after leaving it.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

}
