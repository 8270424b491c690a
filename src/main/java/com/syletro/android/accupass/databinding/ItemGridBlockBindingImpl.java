/*
 * Concrete grid-block binding with no variables, where pending work is tracked by one dirty flag
 * that is read and written under the instance lock.
 */
package com.syletro.android.accupass.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.syletro.android.accupass.R;

public class ItemGridBlockBindingImpl extends ItemGridBlockBinding {

  /**
   * Maps the three layout ids to indexes 1 to 3.
   */
  public static final SparseIntArray idMap = new SparseIntArray();
  static {
    idMap.put(R.id.lyGridContent, 1);
    idMap.put(R.id.rlScrollContent, 2);
    idMap.put(R.id.lyScrollGridContent, 3);
  }

  public long mDirtyFlags;

  /**
   * Arguments are forwarded by position: gridContent becomes gridContainer, scrollGridContent
   * becomes scrollContainer and scrollContent becomes scrollLayout.
   */
  public ItemGridBlockBindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root,
      @NonNull LinearLayout gridContent, @NonNull LinearLayout scrollGridContent,
      @NonNull RelativeLayout scrollContent) {
    super(_bindingComponent, _root,
        gridContent, scrollGridContent, scrollContent);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // Binding consists only of clearing the flag.
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id without storing the value.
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
        // Setting 1 before requestRebind means hasPendingBindings already reports true when the
        // rebind is requested.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

}
