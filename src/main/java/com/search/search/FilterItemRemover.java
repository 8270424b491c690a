/*
 * Callback taking a boxed int position, the shape ChipRemoveListener invokes. It removes the item
 * at that position from one list of filterModel, then re-applies model through the fragment.
 * actionId picks the list: 0 for ticket price types, 1 for category types, 2 for cities, and
 * anything else for the extra cities.
 */
package com.search.search;

import java.util.List;

import app.event.filter.FilterModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FilterItemRemover implements Function1 {
    public final int actionId;
    public final FilterModel filterModel;
    public final List items;
    public final SearchFragment fragment;
    public final FilterModel model;
    
    public FilterItemRemover(FilterModel filterModel, List items, SearchFragment fragment, FilterModel model, int actionId) {
        this.actionId = actionId;
        this.filterModel = filterModel;
        this.items = items;
        this.fragment = fragment;
        this.model = model;
    }
    
    @Override
    public final Object invoke(Object position) {
        // A null argument fails on unboxing, and an index outside items fails in items.get before
        // any list changes.
        int index = (Integer) position;
        switch(this.actionId) {
            case 0: {
                // remove(Object) drops the first equal element. If none matches, the list is
                // unchanged but filters are still re-applied.
                this.filterModel.getTicketPriceType().remove(this.items.get(index));
                this.fragment.applyFilters(this.model);
                return Unit.INSTANCE;
            }
            case 1: {
                this.filterModel.getCategoryTypeList().remove(this.items.get(index));
                this.fragment.applyFilters(this.model);
                return Unit.INSTANCE;
            }
            case 2: {
                this.filterModel.getCityList().remove(this.items.get(index));
                this.fragment.applyFilters(this.model);
                return Unit.INSTANCE;
            }
            default: {
                this.filterModel.getCityListMore().remove(this.items.get(index));
                this.fragment.applyFilters(this.model);
                return Unit.INSTANCE;
            }
        }
    }
}
