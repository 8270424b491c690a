/*
 * Callback with two actions chosen by actionId: 0 opens the filter sheet seeded with the current
 * keyword and filter, and any other value clears the search text. The FILTER_MODEL argument uses
 * the same key SearchBundleHandler reads back.
 */
package com.search.search;

import android.os.Bundle;

import app.event.filter.FilterModel;
import app.ui.util.ViewHelper;
import com.search.search.databinding.FragmentSearchBinding;
import com.search.search.filter.FilterFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class SearchViewAction implements Function1 {
    public final int actionId;
    public final FragmentSearchBinding binding;
    public final SearchFragment fragment;
    
    public SearchViewAction(FragmentSearchBinding binding, SearchFragment fragment, int actionId) {
        this.actionId = actionId;
        this.binding = binding;
        this.fragment = fragment;
    }
    
    @Override
    public final Object invoke(Object view) {
        switch(this.actionId) {
            case 0: {
                this.binding.searchEditText.clearFocus();
                ViewHelper.hideKeyboard(this.binding.searchEditText);
                SearchFragment fragment = this.fragment;
                String sortByDefaultName = fragment.getViewModel().keyword;
                Pair filterPair = (Pair) fragment.getViewModel().getFilterLiveData().getValue();
                // Before any filter has been set, the live data holds no pair and the sheet gets a
                // null FILTER_MODEL.
                FilterModel filterModel = filterPair != null ? ((FilterModel) filterPair.getSecond()) : null;
                FilterFragment filterFragment = new FilterFragment();
                Bundle arguments = new Bundle();
                // The keyword is passed under SORT_BY_DEFAULT_NAME as it stands.
                arguments.putString("SORT_BY_DEFAULT_NAME", sortByDefaultName);
                arguments.putParcelable("FILTER_MODEL", filterModel);
                filterFragment.setArguments(arguments);
                // Shown on the activity's fragment manager under the tag FilterFragment;
                // setupSearchBar runs right after show is queued.
                filterFragment.show(fragment.requireActivity().getSupportFragmentManager(), "FilterFragment");
                fragment.setupSearchBar();
                return Unit.INSTANCE;
            }
            default: {
                // Whitespace-only text counts as blank: it stays in the field and no keyword is
                // posted, so the empty keyword is posted only when real text is cleared.
                if(!StringsKt.isBlank(this.binding.searchEditText.getText().toString())) {
                    this.binding.searchEditText.setText("");
                    SearchActivityVM.postSearchKeyword(this.fragment.getViewModel(), "");
                }
                return Unit.INSTANCE;
            }
        }
    }
}
