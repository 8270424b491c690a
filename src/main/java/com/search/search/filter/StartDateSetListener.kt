/*
 * Handles the date picked in the second dialog of the range flow and records it as the end date
 * and key. It builds a range label from the start date that the first dialog stored. It then adds
 * one chip with that label, whose check and uncheck report to the fragment.
 */
package com.search.search.filter

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.search.search.R
import kotlin.jvm.internal.Ref
import app.event.filter.CustomDate
import app.event.filter.FilterUnit
import ext.addChips

/**
 * Parameter names are crossed relative to the caller: startDate and startKey here hold the first
 * pick, while selectedDate and selectedKey receive this one.
 */
class StartDateSetListener(private val selectedDate:Ref.ObjectRef<CustomDate>,private val selectedKey:Ref.ObjectRef<String>,private val fragment: FilterFragment,private val startDate:Ref.ObjectRef<CustomDate>,private val startKey:Ref.ObjectRef<String>): DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {

        (month + 1).let {
            if (it < 10)
                "0$it"
            else
                "$it"
        }.let { monthText ->
            day.let {
                if (it < 10)
                    "0$it"
                else
                    "$it"
            }.let { dayText ->

                selectedDate.element = CustomDate(
                    year.toString(),
                    monthText,
                    dayText
                )
                // Uses the same eight-character layout as the start key; for example, month index
                // 3 and day 2 give the year followed by "0402".
                selectedKey.element = year.toString() + monthText + dayText

                // 选择后的显示文本
                val displayText =
                    if (startDate.element!!.year == selectedDate.element!!.year && startDate.element!!.month == selectedDate.element!!.month) {
                        "${startDate.element!!.year}.${startDate.element!!.month}.${startDate.element!!.day} ~ ${selectedDate.element!!.day}"
                    } else {
                        // Different months in one year keep the end month, as in Y.03.05 ~ 04.02.
                        // The branch above keeps only the end day, as in Y.03.05 ~ 09, and the one
                        // below repeats the full end date.
                        if (startDate.element!!.year == selectedDate.element!!.year) {
                            "${startDate.element!!.year}.${startDate.element!!.month}.${startDate.element!!.day} ~ ${selectedDate.element!!.month}.${selectedDate.element!!.day}"
                        } else {
                            "${startDate.element!!.year}.${startDate.element!!.month}.${startDate.element!!.day} ~ ${selectedDate.element!!.year}.${selectedDate.element!!.month}.${selectedDate.element!!.day}"
                        }
                    }

                // The keys are copied into locals so the chip callback keeps this range even if a
                // later pick overwrites the refs.
                val startValue = startKey.element
                val endValue = selectedKey.element
                fragment.setCustomDateVisible(true)

                val nameValueList = listOf(
                    FilterUnit(displayText, "Available")
                )
                fragment.binding.chipGroupCity.addChips(
                    nameValueList,
                    R.layout.view_search_filter_chip,
                    { item ->
                        fragment.onDateTypeClicked(startValue, endValue)
                    },
                    { item ->
                        fragment.onDateTypeCancelled(item)
                    },
                    { item ->
                        fragment.viewModel.tmpFilterModel.dateType.contains(item)
                    }
                )
            }

        }

    }
}
