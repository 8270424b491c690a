/*
 * Binds the like fragment layout, which holds a ViewPager and a TabLayout under a ConstraintLayout
 * root: inflate looks both up by id, and the constructor stores each under two names. vp and
 * collectionPager always refer to the same object, as do tab and collectionTabSelect, so code may
 * use either name.
 */
package com.syletro.like.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syletro.like.R;

public final class FragmentLikeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ViewPager vp;

    @NonNull
    public final TabLayout tab;

    /** The same views under the names the fragment uses (ids collection_pager, collection_tab_select). */
    @NonNull
    public final ViewPager collectionPager;

    @NonNull
    public final TabLayout collectionTabSelect;

    public FragmentLikeBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager vp, @NonNull TabLayout tab) {
        this.rootView = rootView;
        this.vp = vp;
        this.tab = tab;
        this.collectionPager = vp;
        this.collectionTabSelect = tab;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLikeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // As in the other fragment bindings, the root is inflated unattached and then added by
        // addView, so a true attachToParent with a null parent throws.
        View root = inflater.inflate(R.layout.fragment_like, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentLikeBinding((ConstraintLayout) root, root.findViewById(R.id.collection_pager), root.findViewById(R.id.collection_tab_select));
    }
}
