/*
 * Binds the dialog_filter_sort layout, a ConstraintLayout root with a divider view and a
 * RecyclerView of sort options. inflate creates the layout and hands it to bind. bind looks up
 * both children by ID and throws, naming the ID, when either is missing.
 */
package com.syletro.kingkong.databinding;

import com.syletro.android.accupass.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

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

    @NonNull
    public static DialogFilterSortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFilterSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent only for layout params. The root is added to the parent only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_filter_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFilterSortBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.divider;
            View v0 = ViewBindings.findChildViewById(rootView, id);
            if (v0 == null) {
                break missingId;
            }

            id = R.id.rvSort;
            RecyclerView v1 = ViewBindings.findChildViewById(rootView, id);
            if (v1 == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast. The same bind is also called on a
            // child view of the king kong filter dialog to build its nested bindings.
            return new DialogFilterSortBinding((ConstraintLayout) rootView, v0, v1);
        }
        // id still holds the ID of the lookup that failed, either divider or rvSort.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
