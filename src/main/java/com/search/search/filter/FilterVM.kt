/*
 * Holds the draft filter model for the filter screen and six Boolean LiveData flags, one per
 * filter kind, which filterState merges into a single any-filter-set signal. Screens and callbacks
 * must assign tmpFilterModel before anything reads it.
 */
package com.search.search.filter

import app.account.LoadEventCategoriesUseCase
import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.syletro.common.base.BaseVM
import app.event.filter.FilterModel
import app.session2.SessionHeaders

class FilterVM(
    application: Application,
    val repository: SessionHeaders,
    val filterLoader: LoadEventCategoriesUseCase
) : BaseVM(application) {
    /**
     * Being lateinit, it throws UninitializedPropertyAccessException if read before assignment,
     * and both hasActiveFilters and updateCategoryFlag read it.
     */
    lateinit var tmpFilterModel: FilterModel

    val hasCategoryFilter = MutableLiveData<Boolean>()
    val hasLocationFilter = MutableLiveData<Boolean>()
    val hasSearchFilter = MutableLiveData<Boolean>()
    val hasTagFilter = MutableLiveData<Boolean>()
    val hasSortChanged = MutableLiveData<Boolean>()
    val hasDateFilter = MutableLiveData<Boolean>()

    /**
     * Each source change rechecks all six flags and treats null as false; filterState has no value
     * until some flag is first set.
     */
    val filterState = MediatorLiveData<Boolean>().apply {
        addSource(hasCategoryFilter) {
            value = anyFilterSet()
        }
        addSource(hasLocationFilter) {
            value = anyFilterSet()
        }
        addSource(hasSearchFilter) {
            value = anyFilterSet()
        }
        addSource(hasTagFilter) {
            value = anyFilterSet()
        }
        addSource(hasSortChanged) {
            value = anyFilterSet()
        }
        addSource(hasDateFilter) {
            value = anyFilterSet()
        }
    }

    private fun anyFilterSet(): Boolean =
        listOf(hasCategoryFilter, hasLocationFilter, hasSearchFilter, hasTagFilter, hasSortChanged, hasDateFilter)
            .any { it.value == true }


    /**
     * True when either city list of the draft model has entries; other filter kinds are not
     * counted here.
     */
    fun hasActiveFilters(): Boolean {
        var hasFilter =
            tmpFilterModel.cityList.isNotEmpty() || tmpFilterModel.cityListMore.isNotEmpty()

        return hasFilter
    }

    fun updateHasFilters() {
        hasSearchFilter.value = hasActiveFilters()
    }

    fun updateCategoryFlag() {
        hasCategoryFilter.value = tmpFilterModel.dateType.isNotEmpty()
    }


    val isLoading = MutableLiveData<Boolean>()


    val navigationEvent by lazy { MutableLiveData<Boolean>() }

    /**
     * FilterFragmentCallback uses this as the name of the default "Relevance" sort unit.
     */
    var keyword = ""
}
