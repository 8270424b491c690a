/*
 * Concrete top choice binding that keeps one dirtyFlags value. invalidateAll raises the flag and
 * schedules a rebind, and executeBindings lowers it again without updating any view. Variables and
 * field changes have no effect.
 */
package com.syletro.android.accupass.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syletro.android.accupass.R;

public class FragmentTopChoiceBindingImpl extends FragmentTopChoiceBinding {

    /**
     * Holds four of the layout's ids, viewChannelEmpty, recycler_progress, swipeRefreshLayout and
     * recycler_view_recommend, mapped to 2 through 5; switcher is not among them.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    public FragmentTopChoiceBindingImpl(DataBindingComponent _bindingComponent, View root,
                                        ProgressBar progressBar, RecyclerView recommendRecycler, SwipeRefreshLayout swipeRefresh,
                                        ViewSwitcher switcher, ViewChannelEmptyBinding emptyBinding) {
        super(_bindingComponent, root, progressBar, recommendRecycler, swipeRefresh, switcher,
                emptyBinding);
    }

    static {
        viewIdMap.put(R.id.viewChannelEmpty, 2);
        viewIdMap.put(R.id.recycler_progress, 3);
        viewIdMap.put(R.id.swipeRefreshLayout, 4);
        viewIdMap.put(R.id.recycler_view_recommend, 5);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Asks the base class to schedule a rebind; when it runs, executeBindings here only clears
        // the flag.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and keeps nothing, so no variable reaches the views.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Resetting to 0 makes hasPendingBindings false again until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
