package com.syletro.kingkong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one row of the sort list: a check image and the sort name text.
 */
public final class ItemFilterSortBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imgCheck;
    public final TextView tvSortName;

    /**
     * Only stores the views passed in. Callers must supply views from the same inflated row.
     */
    public ItemFilterSortBinding(ConstraintLayout rootView, ImageView imgCheck, TextView tvSortName) {
        this.rootView = rootView;
        this.imgCheck = imgCheck;
        this.tvSortName = tvSortName;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
