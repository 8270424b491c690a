/*
 * Runs one filter-screen action per instance: the actionId fixed at construction picks a branch,
 * and only branches that need it read the argument p, as a Boolean or a FilterUnit. Branches act
 * on the FilterFragment's binding and on its view model's tmpFilterModel, so both must be ready
 * when invoked. Some branches hand work onward: the sort sheet gets an action-9 instance, and the
 * date dialogs share Ref holders so the second pick can read the first.
 */
package com.search.search.filter

import android.app.DatePickerDialog
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.syletro.common.R
import com.syletro.common.databinding.ItemSearchSortBinding
import com.syletro.common.dialog.LoadingDialogs
import com.search.search.SearchSortBottomSheet
import java.util.Calendar
import kotlin.jvm.internal.Ref
import app.event.filter.CustomDate
import app.event.filter.FilterUnit
import app.ui.util.ViewHelper
import ext.addChips

/**
 * Every cast of p throws when p is null or of another type, so each instance must be wired to a
 * caller that passes the matching value.
 */
class FilterFragmentCallback(private val fragment: FilterFragment, private val actionId: Int) :
    (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (actionId) {
            0 -> {
                fragment.dismiss()
            }
            1 -> {
                val sortBottomSheet = SearchSortBottomSheet(fragment.requireContext())
                // Names and keys come from two parallel string arrays paired by index; the key
                // array must be at least as long as the name array or values[index] throws.
                val sortList =
                    fragment.resources.getStringArray(com.syletro.strings.R.array.filter_sort_name)
                        .toList()
                val values =
                    fragment.resources.getStringArray(com.syletro.strings.R.array.filter_sort_key)
                        .toList()
                val nameValueList = sortList.mapIndexed { index, name ->
                    FilterUnit(name, values[index])
                }
                // Matched against each row with ==, so the highlight depends on FilterUnit's
                // equals.
                val currentSort = fragment.viewModel.tmpFilterModel.sortBy
                val selectedColor = ContextCompat.getColor(sortBottomSheet.context, R.color.blue8)
                nameValueList.forEachIndexed { index, item ->
                    val itemBinding = ItemSearchSortBinding.inflate(
                        LayoutInflater.from(sortBottomSheet.context),
                        sortBottomSheet.binding.sortContainer,
                        true
                    )
                    itemBinding.tvSortTitle.text = item.name
                    // 目前選擇的排序以顏色與勾選標示
                    if (currentSort == item) {
                        itemBinding.tvSortTitle.setTextColor(selectedColor)
                        ViewHelper.setVisibleOrInvisible(itemBinding.ivSortChecked, true)
                    }
                    if (index == nameValueList.size - 1) {
                        itemBinding.vDivide.visibility = View.GONE
                    }
                    ViewHelper.setDebouncedClickListener(
                        itemBinding.root,
                        androidx.navigation.serialization.ItemClickActions(sortBottomSheet, item, itemBinding, selectedColor, 4)
                    )
                }

                // The sheet's callback is action 9 of this class, which casts its argument to
                // FilterUnit and stores it as the draft sort.
                sortBottomSheet.filterCallback = FilterFragmentCallback(fragment, 9)

                sortBottomSheet.show()
            }
            2 -> {
                val binding = fragment.binding
                fragment.isCityMoreExpanded = true
                ViewHelper.setVisibleOrInvisible(binding.chipGroupCityMore, true)
                binding.textViewCityMore.visibility = View.GONE
                binding.imageViewCityMore.visibility = View.GONE
            }
            3 -> {
                fragment.clearDateFilters()
            }
            4 -> {
                fragment.viewModel.tmpFilterModel.categoryTypeList.clear()
                fragment.binding.chipGroupCategory.clearCheck()
            }
            5 -> {
                fragment.clearCityFilters()
            }
            6 -> {
                // Passes the draft model back under the key "FilterFragment"; bundleOf accepts it
                // only if FilterModel is a type a Bundle can hold, and throws otherwise.
                fragment.setFragmentResult(
                    "FilterFragment", bundleOf(
                        "FILTER_MODEL" to fragment.viewModel.tmpFilterModel,
                        "IS_UPDATE_VIEW" to true
                    )
                )
                fragment.dismiss()
            }
            7 -> {
                // Both dialogs open on today's date, and EndDateSetListener later reuses calendar
                // to compute the second dialog's minimum date.
                val calendar = Calendar.getInstance()
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                //紀錄選擇的日期
                val selectedDate = Ref.ObjectRef<CustomDate>()
                // The holders are shared by both listeners so the first pick is visible to the
                // second. Each starts with an empty CustomDate so the !! reads in
                // StartDateSetListener do not fail.
                selectedDate.element = CustomDate()

                val startDate = Ref.ObjectRef<CustomDate>()
                startDate.element = CustomDate()

                // EndDateSetListener writes selectedDate and selectedKey, which
                // StartDateSetListener receives in its startDate and startKey parameters;
                // startDate and startKey here go to its selectedDate and selectedKey.
                val selectedKey = Ref.ObjectRef<String>()
                selectedKey.element = ""

                val startKey = Ref.ObjectRef<String>()
                startKey.element = ""


                // 紀錄結束日期的Dialog物件(需要設定minDate)
                val startDatePickerDialog: DatePickerDialog = DatePickerDialog(
                    fragment.requireContext(),
                    StartDateSetListener(startDate, startKey, fragment, selectedDate, selectedKey), year, month, day
                )


                // 先顯示、選擇開始日期的Dialog物件
                val endDatePickerDialog: DatePickerDialog = DatePickerDialog(
                    fragment.requireContext(),
                    EndDateSetListener(calendar, startDatePickerDialog, selectedDate, selectedKey), year, month, day
                )

                // The dialog shown first carries the start_time title; its listener shows the
                // other dialog only after a date is picked here.
                endDatePickerDialog.setTitle(com.syletro.strings.R.string.start_time)
                endDatePickerDialog.show()

            }
            8 -> {
                fragment.setTextColorState(
                    fragment.binding.textViewSix,
                    p as Boolean
                )
            }

            9 -> {
                // Throws if p is not a FilterUnit. The default sort is taken as a FilterUnit named
                // after the current keyword with key "Relevance", so any other value marks the
                // sort as changed.
                fragment.viewModel.tmpFilterModel.sortBy = p as FilterUnit

                fragment.binding.textViewTen.text = fragment.viewModel.tmpFilterModel.sortBy.name
                fragment.viewModel.hasSortChanged.value =
                    fragment.viewModel.tmpFilterModel.sortBy != FilterUnit(fragment.viewModel.keyword, "Relevance")
            }
            10 -> {
                fragment.setTextColorState(
                    fragment.binding.textViewFour,
                    p as Boolean
                )
            }
            11 -> {
                fragment.setTextColorState(
                    fragment.binding.textViewEight,
                    p as Boolean
                )
            }
            12 -> {
                fragment.setTextColorState(
                    fragment.binding.textViewOne,
                    fragment.viewModel.let {
                        // The summary label is coloured when any draft list is non-empty, when the
                        // sort differs from the keyword-named "Relevance" unit, or when a city is
                        // chosen.
                        var hasFilter =
                            it.tmpFilterModel.eventPlaceType.isNotEmpty() ||
                                    it.tmpFilterModel.sortBy != FilterUnit(fragment.viewModel.keyword, "Relevance") ||
                                    it.tmpFilterModel.dateType.isNotEmpty()  ||
                                    it.tmpFilterModel.ticketPriceType.isNotEmpty() ||
                                    it.tmpFilterModel.categoryTypeList.isNotEmpty() ||

                                    it.hasActiveFilters()

                        hasFilter
                    }

                )
            }
            13 -> {
                // p must be a Boolean: true shows the loading dialog in the fragment's child
                // manager and false dismisses it.
                if (p as Boolean) {
                    LoadingDialogs.show(
                        fragment.childFragmentManager
                    )
                } else {
                    LoadingDialogs.dismiss(
                        fragment.childFragmentManager
                    )
                }
            }
            else -> {
                // selectedCategories is the draft list itself, not a copy, so the membership check
                // sees the adds and removes made by the chip callbacks.
                val selectedCategories = fragment.viewModel.tmpFilterModel.categoryTypeList
                val categoryList = fragment.viewModel.repository.pendingList.map {
                    FilterUnit(
                        name = it.label,
                        key = it.key
                    )
                }
                fragment.binding.chipGroupCategory.addChips(
                    categoryList,
                    R.layout.view_search_filter_chip_2,
                    { item ->
                        fragment.viewModel.tmpFilterModel.categoryTypeList.add(item)
                        // hasTagFilter feeds FilterVM.filterState, so after each add or remove it
                        // follows whether any category is selected.
                        fragment.viewModel.hasTagFilter.value =
                            fragment.viewModel.tmpFilterModel.categoryTypeList.isNotEmpty()
                    },
                    { item ->
                        fragment.viewModel.tmpFilterModel.categoryTypeList.remove(item)

                        fragment.viewModel.hasTagFilter.value =
                            fragment.viewModel.tmpFilterModel.categoryTypeList.isNotEmpty()


                    },
                    { item -> item in selectedCategories }
                )
            }
        }
    }
}
