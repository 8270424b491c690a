/*
 * Concrete binding for the input view, with no variables. Its only state is a dirty flag that
 * invalidateAll sets and executeBindings clears. hasPendingBindings reports whether that flag is
 * non-zero.
 */
package com.syletro.online.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.syletro.online.R;

public class ViewInputBindingImpl extends ViewInputBinding {

    /**
     * Indexes eleven ids, numbered 1 to 11. These include lyRule, tvRuleTitle and lyAskContent,
     * which have no field in ViewInputBinding.
     */
    public static final SparseIntArray idMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        idMap.put(R.id.lyInput, 1);
        idMap.put(R.id.lyRule, 2);
        idMap.put(R.id.tvRuleTitle, 3);
        idMap.put(R.id.tvRule, 4);
        idMap.put(R.id.imgCloselyRule, 5);
        idMap.put(R.id.splitInput, 6);
        idMap.put(R.id.tvAskContentError, 7);
        idMap.put(R.id.tvAskContentCount, 8);
        idMap.put(R.id.lyAskContent, 9);
        idMap.put(R.id.edAskContent, 10);
        idMap.put(R.id.btnSend, 11);
    }

    public ViewInputBindingImpl(DataBindingComponent component, View view, ImageView imageClose, AppCompatEditText editContent, ImageView imageSend, ConstraintLayout layoutInput, View viewSplit, TextView textError, TextView textCount, TextView ruleTextView) {
        super(component, view, imageClose, editContent, imageSend, layoutInput, viewSplit, textError, textCount, ruleTextView);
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
        // Every read and write of dirtyFlags locks on this. A thread calling hasPendingBindings
        // therefore sees the latest value set here or by executeBindings.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Both this method and setVariable ignore their arguments: field changes are never acted
        // on, and every variable is reported as set.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }
}
