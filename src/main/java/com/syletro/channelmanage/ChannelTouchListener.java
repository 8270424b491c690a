/*
 * Touch handler with two modes chosen by kind, where the types of owner and target depend on the
 * mode. Kind 0 treats owner as a ChannelSortAdapter and target as a row's BindingViewHolder, and
 * starts a drag on press. Any other kind treats owner as a one-argument callback and target as a
 * ClearFocusEditText, and fires the callback for taps at the field's right edge.
 */
package com.syletro.channelmanage;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.syletro.common.base.BindingViewHolder;
import com.search.search.ClearFocusEditText;

public final class ChannelTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object owner;
    public final Object target;

    public ChannelTouchListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.target = obj2;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                // Start dragging the item as soon as its handle is pressed
                if (motionEvent.getActionMasked() == 0) {
                    // The drag begins on ACTION_DOWN (0) only if the adapter currently has a touch
                    // helper.
                    ItemTouchHelper itemTouchHelper = ((ChannelSortAdapter) this.owner).getTouchHelper();
                    if (itemTouchHelper != null) {
                        itemTouchHelper.startDrag((BindingViewHolder) this.target);
                    }
                }
                // Returning false leaves the touch unconsumed, so the view's own handling still
                // runs.
                return false;
            default:
                boolean z = true;
                // Touches on the trailing drawable area are consumed
                if ((view instanceof EditText) && motionEvent.getX() >= ((EditText) view).getWidth() - ((EditText) view).getTotalPaddingRight()) {
                    // The region starts at width minus total right padding: with a width of 400
                    // and a totalPaddingRight of 60, an x of 340 or more qualifies.
                    int action = motionEvent.getAction();
                    // The callback fires only on ACTION_UP (1), once per tap, though every event
                    // in the region is consumed.
                    if (action == 1) {
                        ((kotlin.jvm.functions.Function1) this.owner).invoke((ClearFocusEditText) this.target);
                    }
                    return z;
                }
                z = false;
                return z;
        }
    }
}
