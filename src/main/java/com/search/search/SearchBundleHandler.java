/*
 * Takes a result key and a Bundle and pushes the bundle's contents into the fragment's view model.
 * actionId 0 handles a filter result and any other value a keyword result. The request key is
 * never read.
 */
package com.search.search;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import app.event.filter.FilterModel;
import com.syletro.core.model.SearchKeywordUtm;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchBundleHandler implements Function2<Object, Object, Unit> {
    public final int actionId;
    public final SearchFragment fragment;
    
    public SearchBundleHandler(SearchFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }
    
    @Override
    public final Unit invoke(Object requestKey, Object result) {
        Bundle bundle = (Bundle) result;
        switch(this.actionId) {
            case 0: {
                FilterModel filterModel = (FilterModel) bundle.get("FILTER_MODEL");
                // IS_UPDATE_VIEW must be present, since a missing entry fails on unboxing. The
                // pair is (update flag, filter), the order SearchViewAction reads back with
                // getSecond.
                boolean isUpdateView = ((Boolean) bundle.get("IS_UPDATE_VIEW")).booleanValue();
                this.fragment.getViewModel().getFilterLiveData().setValue(TuplesKt.to(Boolean.valueOf(isUpdateView), filterModel));
                return Unit.INSTANCE;
            }
            default: {
                String searchWord = (String) bundle.get("SEARCH_WORD");
                // UTM_TYPE must be present for the same unboxing reason; SEARCH_WORD and ADID may
                // be null.
                int utmType = (Integer) bundle.get("UTM_TYPE");
                String adId = (String) bundle.get("ADID");
                ((MutableLiveData) this.fragment.getViewModel().keywordLiveData.getValue()).setValue(new SearchKeywordUtm(searchWord, utmType, adId));
                return Unit.INSTANCE;
            }
        }
    }
}
