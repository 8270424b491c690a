/*
 * Binds the item_filter_sort layout, one row with a check image and a sort label under a
 * ConstraintLayout root. inflate creates the row and passes it to bind. bind looks up both
 * children and throws an exception naming the ID of the first one missing.
 */
package com.syletro.kingkong.databinding;

import com.syletro.android.accupass.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemFilterSortBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imgCheck;
    public final TextView tvSort;

    public ItemFilterSortBinding(ConstraintLayout rootView, ImageView imgCheck, TextView tvSort) {
        this.rootView = rootView;
        this.imgCheck = imgCheck;
        this.tvSort = tvSort;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemFilterSortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFilterSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here. The row is added to it only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_filter_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFilterSortBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imgCheck;
            ImageView v0 = ViewBindings.findChildViewById(rootView, id);
            if (v0 == null) {
                break missingId;
            }

            id = R.id.tvSort;
            TextView v1 = ViewBindings.findChildViewById(rootView, id);
            if (v1 == null) {
                break missingId;
            }

            // The row's root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ItemFilterSortBinding((ConstraintLayout) rootView, v0, v1);
        }
        // id holds imgCheck or tvSort, whichever lookup returned null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
