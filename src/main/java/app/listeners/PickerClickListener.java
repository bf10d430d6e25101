/*
 * Opens the pickers on the date info screen. Action 0 opens a date picker at selectedCalendar with
 * a DateInfoDateSetListener callback. Any other action opens a time picker, starting at the time
 * typed into timeInput if it parses and at the current time otherwise, with a TimeSetListener
 * callback. The "Calendar" style preference selects the default dialog theme with callback code 0;
 * any other style uses themeIndex with code 1.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;

import com.ralvanix.datecalculator.activities.DateInfoActivity;

import app.date.DateHelper;
import util.InputChecks;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class PickerClickListener implements View.OnClickListener {
    public final DateInfoActivity activity;

    public PickerClickListener(final DateInfoActivity activity,int switchCase) {
        action=switchCase;
        this.activity = activity;
    }
    /**
     * Assigned once in the constructor; 0 selects the date picker and any other value the time
     * picker.
     */
    public final int action;

    @Override
    public void onClick(final View view) {
        switch (action) {
         // The month comes from Calendar.MONTH, which is zero-based and matches what
         // DatePickerDialog expects.
         case 0:   final int dayOfMonth = this.activity.selectedCalendar.get(Calendar.DAY_OF_MONTH);
            final int month = this.activity.selectedCalendar.get(Calendar.MONTH);
            final int year = this.activity.selectedCalendar.get(Calendar.YEAR);
            this.activity.datePickerDialog = this.activity.settingsHelper.getDatePickerStyle().equals("Calendar") ? new DatePickerDialog(this.activity, new DateInfoDateSetListener(this, 0), year, month, dayOfMonth) : new DatePickerDialog(this.activity, this.activity.themeIndex, new DateInfoDateSetListener(this, 1), year, month, dayOfMonth);
            final DateHelper dateHelper = this.activity.dateHelper;
            final DatePickerDialog datePickerDialog = this.activity.datePickerDialog;
            dateHelper.getClass();
            // The range is applied before show(), so the limits hold from the picker's first
            // display.
            DateHelper.setDatePickerRange(datePickerDialog);
            this.activity.datePickerDialog.show();
            return;
         // rangeCalendar is reset to the current time first, so every fallback path below reads
         // "now" from it.
         default: this.activity.rangeCalendar = Calendar.getInstance();
            int minute;
            int hourOfDay;
            // Start the time picker at the time already typed in, if it parses
            if (this.activity.timeInput != null && !InputChecks.isBlank(this.activity.timeInput)) {
                // localeTag is passed as a SimpleDateFormat pattern, so it must be a valid pattern
                // or this constructor throws IllegalArgumentException.
                final DateFormat dateFormat = new SimpleDateFormat(this.activity.localeTag);
                try {
                    final Date parsedDate = dateFormat.parse(this.activity.timeInput.getText().toString());
                    // Only the hour and minute are read back from the parsed time, whatever date
                    // the pattern leaves in it.
                    this.activity.rangeCalendar.setTime(parsedDate);
                    hourOfDay = this.activity.rangeCalendar.get(Calendar.HOUR_OF_DAY);
                    minute = this.activity.rangeCalendar.get(Calendar.MINUTE);
                    // The date details are refreshed only when the typed time parses.
                    this.activity.updateDateDetails(this.activity.selectedCalendar);
                }
                catch (ParseException ex) {
                    // On a parse failure rangeCalendar still holds the current time, so the picker
                    // opens at now.
                    hourOfDay = this.activity.rangeCalendar.get(Calendar.HOUR_OF_DAY);
                    minute = this.activity.rangeCalendar.get(Calendar.MINUTE);
                }
            }
            else {
                hourOfDay = this.activity.rangeCalendar.get(Calendar.HOUR_OF_DAY);
                minute = this.activity.rangeCalendar.get(Calendar.MINUTE);
            }
           // The last argument, false, makes the time picker use 12-hour AM/PM display.
           TimePickerDialog timePickerDialog = this.activity.settingsHelper.getDatePickerStyle().equals("Calendar") ? new TimePickerDialog(this.activity, new TimeSetListener(this, 0), hourOfDay, minute, false) : new TimePickerDialog(this.activity, this.activity.themeIndex, new TimeSetListener(this, 1), hourOfDay, minute, false);
            timePickerDialog.show();
            return;

        }
    }


}
