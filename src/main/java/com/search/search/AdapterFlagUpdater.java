/*
 * Runnable that turns the search results adapter's loading row off (actionId 0) or on (any other
 * actionId), then redraws only that row. It does nothing once the fragment is no longer added.
 */
package com.search.search;

import com.search.search.adapter.SearchAdapter;
import com.search.search.databinding.FragmentSearchBinding;

public final class AdapterFlagUpdater implements Runnable {
    public final int actionId;
    public final SearchFragment fragment;
    
    public AdapterFlagUpdater(SearchFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        SearchFragment fragment = this.fragment;
        switch(this.actionId) {
            case 0: {
                // This guard comes first so the binding and its RecyclerView are read only while
                // the fragment is added; a late run is a no-op.
                if(!fragment.isAdded()) {
                    return;
                }
                SearchAdapter adapter = (SearchAdapter) ((FragmentSearchBinding) fragment.getBinding()).resultsRecyclerView.getAdapter();
                adapter.showLoading = false;
                // The loading row sits one past the event count: with 3 events, position 4 is
                // refreshed.
                adapter.notifyItemChanged(adapter.events.size() + 1);
                return;
            }
            default: {
                if(!fragment.isAdded()) {
                    return;
                }
                SearchAdapter adapter = (SearchAdapter) ((FragmentSearchBinding) fragment.getBinding()).resultsRecyclerView.getAdapter();
                adapter.showLoading = true;
                adapter.notifyItemChanged(adapter.events.size() + 1);
                return;
            }
        }
    }
}
