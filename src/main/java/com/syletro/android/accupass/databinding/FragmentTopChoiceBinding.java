/*
 * Abstract data binding base for the top choice fragment. It holds a progress bar, the
 * recommendation RecyclerView, a SwipeRefreshLayout, a ViewSwitcher and a nested
 * ViewChannelEmptyBinding. Its inflate builds the tree and returns a FragmentTopChoiceBindingImpl,
 * so callers get the concrete subclass through the base type.
 */
package com.syletro.android.accupass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.syletro.android.accupass.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentTopChoiceBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recommendRecycler;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final ViewSwitcher switcher;
    @NonNull
    public final ViewChannelEmptyBinding emptyBinding;

    static {
        DEFAULT_VALUE = 0;
    }

    public FragmentTopChoiceBinding(DataBindingComponent _bindingComponent, View _root,
                                       ProgressBar progressBar, RecyclerView recommendRecycler,
                                       SwipeRefreshLayout swipeRefresh, ViewSwitcher switcher,
                                       ViewChannelEmptyBinding emptyBinding) {
        // The 0 declares that this binding observes no fields.
        super((Object) _bindingComponent, _root, 0);
        this.progressBar = progressBar;
        this.recommendRecycler = recommendRecycler;
        this.swipeRefresh = swipeRefresh;
        this.switcher = switcher;
        this.emptyBinding = emptyBinding;
    }

    @NonNull
    public static FragmentTopChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_top_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each view comes from a plain findViewById with no missing-view check, and the binding
        // component is null. The arguments pair recycler_progress with progressBar,
        // recycler_view_recommend with recommendRecycler and swipeRefreshLayout with swipeRefresh.
        return new FragmentTopChoiceBindingImpl(null, root, root.findViewById(R.id.recycler_progress),
                root.findViewById(R.id.recycler_view_recommend), root.findViewById(R.id.swipeRefreshLayout),
                root.findViewById(R.id.switcher), ViewChannelEmptyBinding.bind(root.findViewById(R.id.viewChannelEmpty)));
    }
}
