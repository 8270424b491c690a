/*
 * Stores a picked date into the shared Calendar and passes the resulting Date to the update
 * handler.
 */
package com.syletro.profile.aboutme;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {

    public final Calendar calendar;

    public final AboutMeUpdateHandler callback;

    public DatePickerListener(Calendar calendar, AboutMeUpdateHandler aboutMeUpdateHandler) {
        this.calendar = calendar;
        this.callback = aboutMeUpdateHandler;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Only year, month and day change, so the calendar's existing time of day carries into the
        // Date; month arrives zero-based from the picker, as Calendar expects.
        this.calendar.set(year, month, dayOfMonth);
        Date time = this.calendar.getTime();
        this.callback.invoke(time);
    }
}
