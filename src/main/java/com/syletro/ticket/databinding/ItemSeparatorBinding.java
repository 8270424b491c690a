/*
 * Wraps an already inflated separator row whose ConstraintLayout root holds a header TextView;
 * bind finds tvOrderHeader and throws a NullPointerException naming its ID when it is absent. No
 * inflate method exists here, so callers inflate the layout themselves and pass its root.
 */
package com.syletro.ticket.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syletro.ticket.R;

public final class ItemSeparatorBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView tvOrderHeader;

    public ItemSeparatorBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.root = constraintLayout;
        this.tvOrderHeader = textView;
    }

    public static ItemSeparatorBinding bind(View rootView) {
        int id = R.id.tvOrderHeader;
        TextView tvOrderHeader = ViewBindings.findChildViewById(rootView, id);
        if (tvOrderHeader == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // rootView must be a ConstraintLayout or this cast throws.
        return new ItemSeparatorBinding((ConstraintLayout) rootView, tvOrderHeader);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
