/*
 * Concrete highlight item binding with no static view-id map, unlike the other item bindings. Its
 * only state is dirtyFlags, which invalidateAll sets before requesting a rebind and
 * executeBindings clears. Variables are accepted but ignored.
 */
package com.syletro.android.accupass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.google.android.flexbox.FlexboxLayout;

public class HighlightItemBindingImpl extends HighlightItemBinding {

    public long dirtyFlags;

    public HighlightItemBindingImpl(DataBindingComponent _bindingComponent, @NonNull View root,
                                    FlexboxLayout tagsLayout) {
        // The constructor's tagsLayout parameter becomes the base class's eventContainer field.
        super(_bindingComponent, root, tagsLayout);
    }

    @Override
    public final void invalidateAll() {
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
        // Reports every variable as set while storing none, so no value flows into the layout.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only clears the flag; no view is updated during a rebind.
            this.dirtyFlags = 0;
        }
    }
}
