/*
 * Holds typed references to the five views of the fragment_mgm_input layout and a bindable slot
 * for an MGMViewModel, and leaves setViewmodel to a concrete subclass. Every static inflate and
 * bind helper passes the layout id to ViewDataBinding.inflateInternal or bind, so callers get a
 * working instance without naming the subclass. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.syletro.android.accupass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.android.accupass.R;
import com.syletro.android.accupass.page.member.mgm.MGMViewModel;

public abstract class FragmentMgmInputBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnSure;

    @NonNull
    public final EditText edCoupon;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final ViewSwitcher switcher;

    @NonNull
    public final TextView tvErrorCode;

    /**
     * Last view model handed to the subclass's setViewmodel; the constructor never sets it, so
     * getViewmodel returns null until a model is set.
     */
    @Bindable
    protected MGMViewModel mViewmodel;

    /**
     * _localFieldCount tells the base class how many observable slots to reserve; the views arrive
     * already located and are stored in final fields.
     */
    protected FragmentMgmInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnSure, EditText edCoupon, ProgressBar pbLoading, ViewSwitcher switcher,
        TextView tvErrorCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSure = btnSure;
        this.edCoupon = edCoupon;
        this.pbLoading = pbLoading;
        this.switcher = switcher;
        this.tvErrorCode = tvErrorCode;
    }

    public abstract void setViewmodel(@Nullable MGMViewModel viewmodel);

    @Nullable
    public MGMViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static FragmentMgmInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMgmInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; attachToRoot decides whether the inflated tree is added to root or
        // only uses it for layout parameters.
        return ViewDataBinding.<FragmentMgmInputBinding>inflateInternal(inflater, R.layout.fragment_mgm_input, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentMgmInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMgmInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return ViewDataBinding.<FragmentMgmInputBinding>inflateInternal(inflater, R.layout.fragment_mgm_input, null, false, component);
    }
    public static FragmentMgmInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMgmInputBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the base bind checking the view against fragment_mgm_input, so the
        // view must come from that layout.
        return (FragmentMgmInputBinding)bind(component, view, R.layout.fragment_mgm_input);
    }
}
