/*
 * Concrete event item binding whose state is limited to dirtyFlags. invalidateAll marks it and
 * requests a rebind, and executeBindings clears it without binding any view. Variables are
 * accepted and dropped, and field changes are ignored.
 */
package com.syletro.android.accupass.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.syletro.android.accupass.R;

public class EventRecyclerItemBindingImpl extends EventRecyclerItemBinding {

    /**
     * Maps seven view ids, from card_image to card_follow_btn, to 1 through 7; the static block
     * fills it once for every instance.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    public EventRecyclerItemBindingImpl(DataBindingComponent _bindingComponent, @NonNull View root,
                                        CardView cardView) {
        super(_bindingComponent, root, cardView);
    }

    static {
        viewIdMap.put(R.id.card_image, 1);
        viewIdMap.put(R.id.card_name, 2);
        viewIdMap.put(R.id.card_location_image, 3);
        viewIdMap.put(R.id.card_location_text, 4);
        viewIdMap.put(R.id.card_event_time_calendar_img, 5);
        viewIdMap.put(R.id.card_event_time, 6);
        viewIdMap.put(R.id.card_follow_btn, 7);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as pending, so 1 makes hasPendingBindings return true
            // until executeBindings runs.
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
        // Always reports success, so a caller cannot tell from the result whether this layout uses
        // the variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was created with no observable fields, so nothing here ever triggers a
        // rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
