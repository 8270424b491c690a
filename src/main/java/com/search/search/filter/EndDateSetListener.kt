/*
 * Handles the date picked in the first dialog of the range flow. It pads the month and day to two
 * digits and records the pick as a CustomDate and a key in the shared refs. It then bars earlier
 * dates in the next dialog, titles it and shows it.
 */
package com.search.search.filter

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.util.Calendar
import kotlin.jvm.internal.Ref
import app.event.filter.CustomDate

class EndDateSetListener(
    private val calendar: Calendar,
    private val startDialog: DatePickerDialog,
    private val startDate: Ref.ObjectRef<CustomDate>,
    private val startKey: Ref.ObjectRef<String>
) : DatePickerDialog.OnDateSetListener {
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
                calendar.set(
                    year, month, day
                )

                // 限制endDialog的MinDate
                startDialog.datePicker.minDate = calendar.timeInMillis

                // 紀錄開始日期
                startDate.element = CustomDate(
                    year.toString(),
                    monthText,
                    dayText
                )
                // For example, month index 2 and day 5 give the year followed by "0305", so a
                // four-digit year makes an eight-character key.
                startKey.element = year.toString() + monthText + dayText

                startDialog.setTitle(com.syletro.strings.R.string.end_time)
                startDialog.show()
            }

        }


    }
}
