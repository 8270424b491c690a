package com.syletro.kingkong.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the sort panel nested in the filter dialog. Its root is shown by the sort handler
 * and hidden when the divider is tapped.
 */
public final class DialogFilterSortBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View divider;
    public final RecyclerView rvSort;

    public DialogFilterSortBinding(ConstraintLayout rootView, View divider, RecyclerView rvSort) {
        this.rootView = rootView;
        this.divider = divider;
        this.rvSort = rvSort;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
