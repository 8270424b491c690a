/*
 * Binds the order page layout: a LinearLayout root with the TabLayout tabOrderType and the
 * ViewPager vpOrderType. Only the three-argument inflate exists, so each caller chooses a parent
 * and whether to attach. bind then requires both children and names the first missing one in a
 * NullPointerException.
 */
package com.syletro.android.accupass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syletro.android.accupass.R;

public final class FragmentOrderPageViewBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TabLayout tabOrderType;
    @NonNull
    public final ViewPager vpOrderType;

    public FragmentOrderPageViewBinding(@NonNull LinearLayout rootLayout,
                                         @NonNull TabLayout tabOrderType, @NonNull ViewPager vpOrderType) {
        this.rootLayout = rootLayout;
        this.tabOrderType = tabOrderType;
        this.vpOrderType = vpOrderType;
    }

    /**
     * parent carries no nullability mark, but with attachToParent false it may be null, since the
     * inflater then uses it only for layout params.
     */
    @NonNull
    public static FragmentOrderPageViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_order_page_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderPageViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The tab layout is searched first, so when both views are missing the message names
            // tabOrderType.
            id = R.id.tabOrderType;
            TabLayout tabOrderType = ViewBindings.findChildViewById(rootView, id);
            if (tabOrderType == null) {
                break missingId;
            }
            id = R.id.vpOrderType;
            ViewPager vpOrderType = ViewBindings.findChildViewById(rootView, id);
            if (vpOrderType == null) {
                break missingId;
            }
            // The cast requires the layout's top view to be a LinearLayout, or ClassCastException
            // is thrown.
            return new FragmentOrderPageViewBinding((LinearLayout) rootView, tabOrderType, vpOrderType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
