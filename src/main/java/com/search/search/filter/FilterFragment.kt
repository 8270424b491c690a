/*
 * Lets the user edit a search filter (event type, sort, date or custom date range, ticket price
 * and cities) in a dialog, then returns the edited model to the caller. setupViews copies the
 * incoming FilterModel into the view model's tmpFilterModel and builds chip groups whose check and
 * uncheck lambdas add to or remove from that copy's sets. The reset, visibility and clear helpers
 * keep the chips and the copy in step. onViewCreated observes view-model flags to color the reset
 * labels, enable confirm and show or hide the location section, and it loads the filter data
 * unless it is already pending. Nothing reaches the caller until confirm posts the copy as a
 * fragment result.
 */
package com.search.search.filter

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import com.syletro.common.base.BaseDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.search.search.R
import com.search.search.databinding.FragmentFilterBinding
import com.search.search.databinding.ViewRegionAndCityBinding
import ext.addChips
import ext.hide
import ext.setDebouncedClickListener
import ext.show
import kotlinx.coroutines.launch
import app.event.filter.CustomDateInfo
import app.event.filter.FilterModel
import app.event.filter.FilterUnit
import openapp.getOpenApp
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.handlers.RoundedOutlineProvider as OutlineProvider
import com.syletro.common.R as CommonR
import com.syletro.strings.R as StringsR

/**
 * Dialog fragment that keeps all pending edits in viewModel.tmpFilterModel until confirm.
 */
class FilterFragment : BaseDialogFragment<FragmentFilterBinding>() {
    /**
     * Starts false and is only ever set to true, either by the more-cities link or by preselected
     * extra cities, so setRegionVisible can restore the expanded list after the location section
     * is hidden.
     */
    var isCityMoreExpanded = false
    /**
     * Both colors stay 0 until onViewCreated sets them, so setTextColorState must not run before
     * then.
     */
    private var unselectedColor = 0
    private var selectedColor = 0

    /**
     * Resolved lazily through Koin's viewModel delegate, so the instance survives configuration
     * changes.
     */
    val viewModel: FilterVM by viewModel()

    override fun getTrackingCategory() = "FilterFragment"

    override fun getScreenName() = "SearchSetting"

    override fun setupViews(viewBinding: FragmentFilterBinding) {
        // The keyword becomes the name of the default sort unit, whose key is "Relevance", and an
        // empty string is used when the argument is absent.
        viewModel.keyword = requireArguments().getString("SORT_BY_DEFAULT_NAME") ?: ""
        // Work on a copy of the passed in filter model, or on a fresh one
        viewModel.tmpFilterModel = requireArguments().getParcelable<FilterModel>("FILTER_MODEL")
            ?.let { nnTmpFilterModel ->
                FilterModel().apply {
                    // toMutableSet builds new sets, so checking chips changes only this copy and
                    // never the caller's model before confirm.
                    eventPlaceType = nnTmpFilterModel.eventPlaceType.toMutableSet()
                    sortBy = FilterUnit(nnTmpFilterModel.sortBy.name, nnTmpFilterModel.sortBy.key)
                    dateType = nnTmpFilterModel.dateType.toMutableSet()
                    ticketPriceType = nnTmpFilterModel.ticketPriceType.toMutableSet()
                    categoryTypeList = nnTmpFilterModel.categoryTypeList.toMutableSet()
                    cityList = nnTmpFilterModel.cityList.toMutableSet()
                    cityListMore = nnTmpFilterModel.cityListMore.toMutableSet()
                    customDateInfo = CustomDateInfo(
                        nnTmpFilterModel.customDateInfo.name,
                        nnTmpFilterModel.customDateInfo.startTime,
                        nnTmpFilterModel.customDateInfo.endTime,
                        nnTmpFilterModel.customDateInfo.key,
                    )
                }
            } ?: FilterModel(
                sortBy = FilterUnit(viewModel.keyword, "Relevance")
            )
        // Compared with !=, so FilterUnit's equals decides; a passed-in sort with this keyword and
        // key "Relevance" counts as unchanged.
        viewModel.hasSortChanged.value =
            viewModel.tmpFilterModel.sortBy != FilterUnit(viewModel.keyword, "Relevance")
        // Closing removes the dialog without setting a fragment result, so every edit on the copy
        // is dropped.
        viewBinding.ivClose.setDebouncedClickListener { parentFragmentManager.beginTransaction().remove(this).commit() }
        // Categories
        val selectedEventTypes = viewModel.tmpFilterModel.eventPlaceType
        // Names and keys are paired by index: the keys array must be at least as long as the names
        // array, or the mapIndexed below throws.
        val eventTypeNames = resources.getStringArray(StringsR.array.filter_event_type_name).toList()
        val eventTypeKeys = resources.getStringArray(StringsR.array.filter_event_type_key).toList()
        val eventTypes = eventTypeNames.mapIndexed { i, name -> FilterUnit(name, eventTypeKeys[i]) }
        // The second entry is the default type, so the array needs at least two items; it is also
        // the chip re-checked by the full reset.
        val defaultEventType = eventTypes[1]
        binding.cgEventType.addChips(
            eventTypes,
            CommonR.layout.view_search_filter_chip_2,
            { filterUnit ->
                viewModel.tmpFilterModel.eventPlaceType.add(filterUnit)
                // Each check change re-evaluates the location section: it stays visible only while
                // no type or the default type is selected.
                onCategoryChecked(defaultEventType)
            },
            { filterUnit ->
                viewModel.tmpFilterModel.eventPlaceType.remove(filterUnit)
                // Unchecking the default while other types remain selected hides the section and
                // clears the chosen cities.
                onCategoryChecked(defaultEventType)
            },
            { it in selectedEventTypes },
        )
        // Sort
        binding.tvSortSelected.text = viewModel.tmpFilterModel.sortBy.name
        // The number passed here and to the other OutlineProvider calls is given without
        // explanation; its meaning lives in that class.
        binding.clSort.outlineProvider = OutlineProvider(4)
        // The numeric argument selects the callback's behaviour; what 1 does is decided inside
        // FilterFragmentCallback.
        binding.clSort.setDebouncedClickListener(FilterFragmentCallback(this, 1))
        // Date
        val selectedDate = viewModel.tmpFilterModel.dateType
        val dateNames = resources.getStringArray(StringsR.array.filter_event_date_name).toList()
        val dateKeys = resources.getStringArray(StringsR.array.filter_event_date_key).toList()
        // Date names and keys are paired by index, like the event types.
        binding.cgEventDate.addChips(
            dateNames.mapIndexed { i, name -> FilterUnit(name, dateKeys[i]) },
            CommonR.layout.view_search_filter_chip_2,
            { filterUnit ->
                viewModel.tmpFilterModel.dateType.add(filterUnit)
                // Picking a preset date hides the custom range section, which also removes its
                // chip and resets customDateInfo.
                setCustomDateVisible(false)
            },
            { filterUnit ->
                viewModel.tmpFilterModel.dateType.remove(filterUnit)
            },
            { it in selectedDate },
        )
        // A non-empty name means the incoming model carried a custom range, so its chip is rebuilt
        // already checked.
        val customDateInfo = viewModel.tmpFilterModel.customDateInfo
        // The numeric argument selects the callback's behaviour; what 7 does is decided inside
        // FilterFragmentCallback.
        binding.tvCustomDate.setDebouncedClickListener(FilterFragmentCallback(this, 7))
        if (customDateInfo.name.isNotEmpty()) {
            setCustomDateVisible(true)
            // The start and end are captured here, so re-checking the chip restores the same range
            // under the chip's name and key.
            val startTime = customDateInfo.startTime
            val endTime = customDateInfo.endTime
            binding.cgEventCustomDate.addChips(
                listOf(FilterUnit(customDateInfo.name, customDateInfo.key)),
                R.layout.view_search_filter_chip,
                { filterUnit ->
                    viewModel.tmpFilterModel.customDateInfo =
                        CustomDateInfo(filterUnit.name, startTime, endTime, filterUnit.key)
                },
                { setCustomDateVisible(false) },
                { it.name == viewModel.tmpFilterModel.customDateInfo.name },
            )
        }
        // Fees
        val selectedTicketPrice = viewModel.tmpFilterModel.ticketPriceType
        // Price names and keys are paired by index, like the event types.
        val priceNames = resources.getStringArray(StringsR.array.filter_price_name).toList()
        val priceKeys = resources.getStringArray(StringsR.array.filter_price_key).toList()
        binding.cgEventPrice.addChips(
            priceNames.mapIndexed { i, name -> FilterUnit(name, priceKeys[i]) },
            CommonR.layout.view_search_filter_chip_2,
            { filterUnit ->
                viewModel.tmpFilterModel.ticketPriceType.add(filterUnit)
            },
            { filterUnit ->
                viewModel.tmpFilterModel.ticketPriceType.remove(filterUnit)
            },
            { it in selectedTicketPrice },
        )
        // Locations
        val selectedCities = viewModel.tmpFilterModel.cityList
        val selectedMoreCities = viewModel.tmpFilterModel.cityListMore
        // When this returns null, the region loop below runs over an empty list and no city chips
        // are built.
        val openApp = viewModel.repository.getOpenApp()

        (openApp?.regionList ?: mutableListOf()).forEach { region ->
            if (region.label == getString(StringsR.string.taiwan)) {
                // Regions are matched by comparing their labels with localized strings, so a label
                // that matches neither string gets no chips.
                binding.clTaiwan.tvRegion.text = region.label
                // Cities of the region itself go into cityList, while the area cities further down
                // go into cityListMore.
                binding.clTaiwan.cgCity.addChips(
                    region.cityList.map { FilterUnit(it.label, it.key) },
                    CommonR.layout.view_search_filter_chip_2,
                    { filterUnit ->
                        viewModel.tmpFilterModel.cityList.add(filterUnit)
                    },
                    { filterUnit ->
                        viewModel.tmpFilterModel.cityList.remove(filterUnit)
                    },
                    { it in selectedCities },
                )
                // If the passed-in model already has extra cities, the list opens at once so those
                // checked chips are visible.
                if (selectedMoreCities.isNotEmpty()) {
                    isCityMoreExpanded = true
                    binding.llMoreCity.show(true)
                    binding.tvMoreCity.visibility = View.GONE
                    binding.ivMoreCity.visibility = View.GONE
                }
                // One row is inflated for each area; clearCityFilters later looks up cgCity in
                // every child of llMoreCity, so each child added here must contain that id.
                region.areaList.forEach { area ->
                    val view = LayoutInflater.from(requireContext())
                        .inflate(R.layout.view_region_and_city, binding.llMoreCity, false)
                    // The view is inflated with attachToRoot false and then added, so the binding
                    // below wraps the row itself rather than the container.
                    binding.llMoreCity.addView(view)
                    val viewBinding = ViewRegionAndCityBinding.bind(view)
                    viewBinding.tvRegion.text = area.label
                    viewBinding.cgCity.addChips(
                        area.cityList.map { FilterUnit(it.label, it.key) },
                        CommonR.layout.view_search_filter_chip_2,
                        { filterUnit ->
                            viewModel.tmpFilterModel.cityListMore.add(filterUnit)
                        },
                        { filterUnit ->
                            viewModel.tmpFilterModel.cityListMore.remove(filterUnit)
                        },
                        { it in selectedMoreCities },
                    )
                }
            }
            // Singapore cities share cityList with the Taiwan ones; this region has no expandable
            // areas.
            if (region.label == getString(StringsR.string.singapore)) {
                binding.clSingapore.tvRegion.text = region.label
                binding.clSingapore.cgCity.addChips(
                    region.cityList.map { FilterUnit(it.label, it.key) },
                    CommonR.layout.view_search_filter_chip_2,
                    { filterUnit ->
                        viewModel.tmpFilterModel.cityList.add(filterUnit)
                    },
                    { filterUnit ->
                        viewModel.tmpFilterModel.cityList.remove(filterUnit)
                    },
                    { it in selectedCities },
                )
            }
        }
        // More cities
        viewBinding.tvMoreCity.setDebouncedClickListener {
            // Expanding is one-way: the link and its icon disappear and stay gone.
            isCityMoreExpanded = true
            binding.llMoreCity.show(true)
            binding.tvMoreCity.visibility = View.GONE
            binding.ivMoreCity.visibility = View.GONE
        }
        // Reset buttons
        val filterBinding = binding
        filterBinding.tvAllReset.setDebouncedClickListener {
            // Replaces the whole copy with a fresh default model. The helpers called next then
            // clear the new model's sets as well as the chips.
            viewModel.tmpFilterModel = FilterModel(sortBy = FilterUnit(viewModel.keyword, "Relevance"))
            filterBinding.tvSortSelected.text = viewModel.tmpFilterModel.sortBy.name
            clearDateFilters()
            clearCityFilters()
            filterBinding.cgEventPrice.clearCheck()
            filterBinding.cgEventCategory.clearCheck()
            // After clearing the group, the chip at index 1 is checked again so the default type
            // matches defaultEventType; this requires that child to be a Chip.
            filterBinding.cgEventType.clearCheck()
            (filterBinding.cgEventType.getChildAt(1) as Chip).isChecked = true
        }
        filterBinding.tvEventDateReset.setDebouncedClickListener {
            clearDateFilters()
        }
        filterBinding.tvEventCategoryReset.setDebouncedClickListener {
            // The set is cleared before the group, so any uncheck lambdas that fire during
            // clearCheck find nothing left to remove.
            viewModel.tmpFilterModel.eventPlaceType.clear()
            binding.cgEventType.clearCheck()
        }
        filterBinding.tvEventLocationReset.setDebouncedClickListener {
            clearCityFilters()
        }
        // Confirm
        viewBinding.rlConfirm.outlineProvider = OutlineProvider(5)
        viewBinding.tvConfirm.setDebouncedClickListener {
            // The result key is this class's simple name (the search tab listens under it), and the
            // bundle key "FILTER_MODEL" matches the argument key. A listener must use both.
            setFragmentResult(
                FilterFragment::class.java.simpleName,
                bundleOf(
                    "FILTER_MODEL" to viewModel.tmpFilterModel,
                    "IS_UPDATE_VIEW" to true
                )
            )
            // The dialog is removed only after the result is set, so the listener receives the
            // edited copy.
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        inflater.inflate(R.layout.fragment_filter, container, false).let { FragmentFilterBinding.bind(it) }

    /**
     * Colors a reset label to show whether its section differs from the default.
     */
    fun setTextColorState(view: TextView, isChanged: Boolean) {
        if (isChanged) view.setTextColor(selectedColor)
        else view.setTextColor(unselectedColor)
    }

    /**
     * Clears both city sets and every city chip group, including each inflated area row.
     */
    fun clearCityFilters() {
        viewModel.tmpFilterModel.cityList.clear()
        viewModel.tmpFilterModel.cityListMore.clear()
        binding.clTaiwan.cgCity.clearCheck()
        // Uses findViewById on each child because the area rows are created at runtime; a child
        // without cgCity would make this fail.
        binding.llMoreCity.children.forEach { view -> view.findViewById<ChipGroup>(R.id.cgCity).clearCheck() }
        binding.clSingapore.cgCity.clearCheck()
    }

    /**
     * Resets the preset dates and the custom range; it does not hide the custom section or remove
     * its chip.
     */
    fun clearDateFilters() {
        viewModel.tmpFilterModel.dateType.clear()
        viewModel.tmpFilterModel.customDateInfo = CustomDateInfo()
        binding.cgEventDate.clearCheck()
        binding.cgEventCustomDate.clearCheck()
    }

    /**
     * true swaps the custom-date entry link for the range label and chip group; false does the
     * reverse and also removes the chip and resets customDateInfo, so a hidden range is never
     * kept.
     */
    fun setCustomDateVisible(boolean: Boolean) {
        if (boolean) {
            binding.tvCustomDate.visibility = View.GONE
            binding.ivCustomDate.visibility = View.GONE
            binding.tvEventCustomDate.show(true)
            binding.cgEventCustomDate.show(true)
        } else {
            binding.tvCustomDate.show(true)
            binding.ivCustomDate.show(true)
            binding.tvEventCustomDate.visibility = View.GONE
            binding.cgEventCustomDate.visibility = View.GONE
            binding.cgEventCustomDate.removeAllViews()
            viewModel.tmpFilterModel.customDateInfo = CustomDateInfo()
        }
    }

    /** The custom range chip was checked: it becomes the one date type, with its range. */
    fun onDateTypeClicked(startTime: String, endTime: String) {
        // Assumes the custom group already holds a chip at index 0; if it is empty, the cast
        // fails.
        val chip = binding.cgEventCustomDate.getChildAt(0) as Chip
        // The chip's text becomes the unit name with key "Available", passed on with the chosen
        // range.
        viewModel.tmpFilterModel.setDateType(FilterUnit(chip.text.toString(), "Available"), startTime, endTime)
    }

    fun onDateTypeCancelled(filterUnit: FilterUnit) {
        viewModel.tmpFilterModel.removeDateType(filterUnit)
    }

    /**
     * Example: with nothing selected, or with the default among the selected types, the section
     * shows. With only other types selected, the cities are cleared and the section hides.
     */
    fun onCategoryChecked(filterUnit: FilterUnit) {
        if (viewModel.tmpFilterModel.eventPlaceType.isEmpty() ||
            viewModel.tmpFilterModel.eventPlaceType.contains(filterUnit)
        ) {
            setRegionVisible(true)
        } else {
            clearCityFilters()
            setRegionVisible(false)
        }
    }

    /**
     * Set visibility of location filter UI.
     */
    fun setRegionVisible(boolean: Boolean) {
        // When shown, the expanded list returns if it was opened before; otherwise the more-cities
        // link and icon return.
        if (boolean) {
            if (isCityMoreExpanded) {
                binding.llMoreCity.show(true)
            } else {
                binding.tvMoreCity.show(true)
                binding.ivMoreCity.show(true)
            }
            binding.vDivide6.show(true)
            binding.tvEventLocationReset.show(true)
            binding.tvEventLocation.show(true)
            binding.clTaiwan.root.show(true)
            binding.clSingapore.clRegion.show(true)
        } else {
            // INVISIBLE keeps the divider's space while the rest collapses with GONE.
            binding.vDivide6.visibility = View.INVISIBLE
            binding.tvEventLocationReset.visibility = View.GONE
            binding.tvEventLocation.visibility = View.GONE
            binding.clTaiwan.root.hide()
            binding.llMoreCity.visibility = View.GONE
            binding.tvMoreCity.visibility = View.GONE
            binding.ivMoreCity.visibility = View.GONE
            binding.clSingapore.clRegion.hide()
        }
    }

    /**
     * The toolbar home button acts as a back press, and every other item goes to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Colors are set here, before the observers below can call setTextColorState.
        unselectedColor = Color.parseColor("#A2A2A2")
        selectedColor = ContextCompat.getColor(requireActivity(), CommonR.color.blue8)
        viewModel.apply {
            // Each reset label turns to the selected color while its section's flag is true.
            observe(hasCategoryFilter) {
                setTextColorState(binding.tvEventCategoryReset, it)
            }
            observe(hasLocationFilter) {
                setTextColorState(binding.tvEventLocationReset, it)
            }
            observe(hasSearchFilter) {
                setTextColorState(binding.tvEventDateReset, it)
            }
            observe(filterState) {
                setTextColorState(binding.tvAllReset, it)
            }
            observe(isLoading) {
                // Confirm stays disabled while loading so a result is not posted mid-load.
                binding.tvConfirm.isEnabled = !it
            }
            observe(navigationEvent) {
                // A false navigationEvent hides the whole location section.
                if (!it) setRegionVisible(false)
            }
            // The loaded categories become the category chips.
            observe(navigationEvent, FilterFragmentCallback(this@FilterFragment, 14))
        }
        // Open app data already cached: report it as loaded, else fetch it
        val vm = viewModel
        // A non-empty pendingList counts as already loaded and is reported through navigationEvent
        // without fetching.
        if (vm.repository.pendingList.isNotEmpty()) {
            vm.navigationEvent.value = true
        } else {
            // The load runs in viewModelScope, so it is tied to the view model's lifetime rather
            // than the view's.
            vm.viewModelScope.launch {
                loadFilter(vm)
            }
        }
    }
}
