/*
 * Base data binding for the item_option row, holding its root and three TextViews. inflate builds
 * the layout and returns the ItemOptionBindingImpl subclass.
 */
package com.syletro.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.syletro.online.R;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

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

    public ItemOptionBinding(DataBindingComponent component, View itemView, ConstraintLayout rootLayout, TextView optionTextView, TextView orderTextView, TextView optionCountTextView) {
        // The 0 passed to ViewDataBinding means no observable fields are tracked. The component is
        // passed on as given, and inflate passes null.
        super((Object) component, itemView, 0);
        this.rootLayout = rootLayout;
        this.textOption = optionTextView;
        this.textOrder = orderTextView;
        this.textOptionCount = optionCountTextView;
    }

    @NonNull
    public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the inflater returns the parent rather than the new row, so
        // the row is read back as the parent's last child. This path needs a non-null parent. When
        // it is false, the return value is the row itself.
        View root = inflater.inflate(R.layout.item_option, parent, attachToParent);
        if (attachToParent) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        return new ItemOptionBindingImpl(null, root, (ConstraintLayout) root, (TextView) root.findViewById(R.id.tvOption), (TextView) root.findViewById(R.id.tvOrder), (TextView) root.findViewById(R.id.tvOptionCount));
    }
}
