/*
 * Concrete binding for the vote row, with nothing to bind. One dirty flag tracks whether a rebind
 * is pending, and executeBindings clears it.
 */
package com.syletro.online.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.syletro.online.R;

public class ItemVoteBindingImpl extends ItemVoteBinding {

    /**
     * Gives indexes 1 to 6 to the six looked-up views, in a different order from the constructor:
     * the topic text is 1 and the options container is 3.
     */
    public static final SparseIntArray idMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        idMap.put(R.id.tvVoteTopic, 1);
        idMap.put(R.id.tvCountDown, 2);
        idMap.put(R.id.llOptions, 3);
        idMap.put(R.id.tvVote, 4);
        idMap.put(R.id.mask, 5);
        idMap.put(R.id.pbLoading, 6);
    }

    public ItemVoteBindingImpl(DataBindingComponent component, View view, LinearLayout layoutOptions, View mask, ProgressBar progressBar, ConstraintLayout rootLayout, TextView topicTextView, TextView countDownTextView, TextView textVote) {
        super(component, view, layoutOptions, mask, progressBar, rootLayout, topicTextView, countDownTextView, textVote);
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
        // Setting the flag to 1 makes hasPendingBindings return true until the requested rebind
        // runs executeBindings and resets it to 0. Both steps lock on this.
        synchronized (this) {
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
        // Accepts any variable id and value and keeps neither.
        return true;
    }
}
