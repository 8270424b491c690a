/*
 * Concrete binding for the option row, with no variables to bind. A single dirty flag records
 * whether a rebind was requested, and executeBindings only clears that flag.
 */
package com.syletro.online.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.syletro.online.R;

public class ItemOptionBindingImpl extends ItemOptionBinding {

    /**
     * Maps the three row view ids to indexes 1, 2 and 3, in the same order the views are passed to
     * the constructor.
     */
    public static final SparseIntArray optionIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        optionIdMap.put(R.id.tvOption, 1);
        optionIdMap.put(R.id.tvOrder, 2);
        optionIdMap.put(R.id.tvOptionCount, 3);
    }

    public ItemOptionBindingImpl(DataBindingComponent component, View view, ConstraintLayout rootLayout, TextView optionTextView, TextView orderTextView, TextView optionCountTextView) {
        super(component, view, rootLayout, optionTextView, orderTextView, optionCountTextView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {

        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is set to 1 under the same lock that hasPendingBindings reads.
            // requestRebind then schedules executeBindings, which sets the flag back to 0.
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Every variable id is reported as handled, and nothing is stored.
        return true;
    }
}
