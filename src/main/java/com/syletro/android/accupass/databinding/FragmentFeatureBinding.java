/*
 * Binds the feature fragment layout: a ConstraintLayout root with a progress bar, the ViewPager
 * tab_pager, the TabLayout tab_select and an empty-state view. bind resolves the four children in
 * order and wraps the empty-state view in its own EmptyListBinding. Callers therefore reach that
 * view through emptyListLayout rather than as a plain view.
 */
package com.syletro.android.accupass.databinding;

import com.syletro.android.accupass.R;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class FragmentFeatureBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ViewPager tabPager;
    @NonNull
    public final TabLayout tabSelect;
    /**
     * A nested binding rather than a view; its getRoot gives the view with id viewChannelEmpty.
     */
    @NonNull
    public final EmptyListBinding emptyListLayout;

    public FragmentFeatureBinding(@NonNull ConstraintLayout rootLayout,
                                   @NonNull ProgressBar progressBar, @NonNull ViewPager tabPager,
                                   @NonNull TabLayout tabSelect, @NonNull EmptyListBinding emptyListLayout) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.tabPager = tabPager;
        this.tabSelect = tabSelect;
        this.emptyListLayout = emptyListLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentFeatureBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root comes back detached and without layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_feature, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFeatureBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.progressBar;
            ProgressBar v0 = ViewBindings.findChildViewById(rootView, id);
            if (v0 == null) {
                break missingId;
            }

            id = R.id.tab_pager;
            ViewPager v1 = ViewBindings.findChildViewById(rootView, id);
            if (v1 == null) {
                break missingId;
            }

            id = R.id.tab_select;
            TabLayout v2 = ViewBindings.findChildViewById(rootView, id);
            if (v2 == null) {
                break missingId;
            }

            id = R.id.viewChannelEmpty;
            // Looked up as a plain View because the nested binding does its own cast; the null
            // check still runs first, so a missing id is reported by name.
            View v3View = ViewBindings.findChildViewById(rootView, id);
            if (v3View == null) {
                break missingId;
            }
            // EmptyListBinding.bind casts to ConstraintLayout, so a viewChannelEmpty of another
            // type throws ClassCastException rather than the missing-view error.
            EmptyListBinding v3 = EmptyListBinding.bind(v3View);

            // Arguments go progress bar, pager, tabs, nested binding, matching the constructor
            // order.
            return new FragmentFeatureBinding((ConstraintLayout) rootView, v0, v1, v2, v3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
