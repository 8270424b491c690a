/*
 * Concrete divide item binding whose only state is dirtyFlags. invalidateAll sets the flag and
 * requests a rebind, hasPendingBindings reports it, and executeBindings clears it without touching
 * any view. It accepts any variable without storing it and observes no fields.
 */
package com.syletro.android.accupass.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.syletro.android.accupass.R;

public class DivideItemBindingImpl extends DivideItemBinding {

    /**
     * Static, so all instances share it; the static block fills it once, mapping vShadow to 1 and
     * divide_item_text to 2.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    public DivideItemBindingImpl(DataBindingComponent _bindingComponent, View root, LinearLayout rootLayout,
                                 TextView textView, View shadowView) {
        super(_bindingComponent, root, rootLayout, textView, shadowView);
    }

    static {
        viewIdMap.put(R.id.vShadow, 1);
        viewIdMap.put(R.id.divide_item_text, 2);
    }

    @Override
    public final void invalidateAll() {
        // Every read and write of dirtyFlags takes the instance lock, which hasPendingBindings and
        // executeBindings also use.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable as set and keeps none, so setting a variable never changes what
        // executeBindings does.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag, so after a rebind hasPendingBindings returns false while the views
     * stay as they were.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
