package com.syletro.online.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract data binding for one option row; the Impl subclass keeps the binding state.
 */
public abstract class ItemOptionBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView textOption;

    @NonNull
    public final TextView textOptionCount;

    @NonNull
    public final TextView textOrder;

    public static final int layoutId = 0;

    /**
     * TextViews arrive as option, order, count.
     */
    public ItemOptionBinding(DataBindingComponent component, View itemView, ConstraintLayout rootLayout, TextView optionTextView, TextView orderTextView, TextView optionCountTextView) {
        // Zero observed local fields, so no field change triggers a rebind.
        super((Object) component, itemView, 0);
        this.rootLayout = rootLayout;
        this.textOption = optionTextView;
        this.textOrder = orderTextView;
        this.textOptionCount = optionCountTextView;
    }
}
