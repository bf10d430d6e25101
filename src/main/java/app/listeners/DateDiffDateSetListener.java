/*
 * Receives the end date picked in the date-difference screen and updates the end date, its text
 * and the shown difference. The picked date goes into the activity's end calendar and is written
 * to the end-date field in the input format. If the start-date field has text, the difference is
 * recomputed. The include-end-date option and the date-time radio choice decide which end calendar
 * is used and which kind of difference is shown. Both action values run the same steps.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import util.InputChecks;

import java.util.Calendar;

public final class DateDiffDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int action;
    /**
     * Gives access, through its activity, to the calendars, fields and display methods of the
     * date-difference screen.
     */
    public final DateDiffHost host;

    public DateDiffDateSetListener(DateDiffHost host, int action) {
        this.action = action;
        this.host = host;
    }

    private void onCalendarStyleDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The input format is set before the text is written, so the end field always shows a date
        // in that format.
        this.host.activity.dateFormat = this.host.activity.dateCalculator.createInputFormat();
        this.host.activity.dateCalculator.setDate(this.host.activity.endDate, year, monthOfYear, dayOfMonth);
        this.host.activity.dateCalculator.setDateText(this.host.activity.dateToEdit, this.host.activity.endDate, this.host.activity.dateFormat);

        // Without a start date there is nothing to compare with, so only the end field changes.
        if (!InputChecks.isEmpty(this.host.activity.dateFromEdit)) {
            if (this.host.activity.includeEndDateCheck.isChecked()) {
                // endDatePlusOne is a separate, reused calendar: it is set from endDate and moved
                // one day later, while endDate itself keeps the picked date.
                this.host.activity.endDatePlusOne.setTime(this.host.activity.endDate.getTime());
                // Adding a day also rolls the month and year, for example 31 January becomes 1
                // February; a span from the 1st to the 10th is then measured up to the 11th, so
                // the end day is counted.
                this.host.activity.endDatePlusOne.add(Calendar.DAY_OF_MONTH, 1);

                // The radio button picks between a date-and-time difference and a date-only
                // difference, with the same end calendar in both cases.
                if (this.host.activity.dateTimeDurationRadio.isChecked()) {
                    this.host.activity.showDateTimeDiff(this.host.activity.startDate, this.host.activity.endDatePlusOne);
                } else {
                    this.host.activity.showDateDiff(this.host.activity.startDate, this.host.activity.endDatePlusOne);
                }
            } else {
                // Without the option, the picked end date is used as it is.
                if (this.host.activity.dateTimeDurationRadio.isChecked()) {
                    this.host.activity.showDateTimeDiff(this.host.activity.startDate, this.host.activity.endDate);
                } else {
                    this.host.activity.showDateDiff(this.host.activity.startDate, this.host.activity.endDate);
                }
            }
        }
    }

    private void onThemedDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        this.host.activity.dateFormat = this.host.activity.dateCalculator.createInputFormat();
        this.host.activity.dateCalculator.setDate(this.host.activity.endDate, year, monthOfYear, dayOfMonth);
        this.host.activity.dateCalculator.setDateText(this.host.activity.dateToEdit, this.host.activity.endDate, this.host.activity.dateFormat);

        if (!InputChecks.isEmpty(this.host.activity.dateFromEdit)) {
            if (this.host.activity.includeEndDateCheck.isChecked()) {
                this.host.activity.endDatePlusOne.setTime(this.host.activity.endDate.getTime());
                this.host.activity.endDatePlusOne.add(Calendar.DAY_OF_MONTH, 1);

                if (this.host.activity.dateTimeDurationRadio.isChecked()) {
                    this.host.activity.showDateTimeDiff(this.host.activity.startDate, this.host.activity.endDatePlusOne);
                } else {
                    this.host.activity.showDateDiff(this.host.activity.startDate, this.host.activity.endDatePlusOne);
                }
            } else {
                if (this.host.activity.dateTimeDurationRadio.isChecked()) {
                    this.host.activity.showDateTimeDiff(this.host.activity.startDate, this.host.activity.endDate);
                } else {
                    this.host.activity.showDateDiff(this.host.activity.startDate, this.host.activity.endDate);
                }
            }
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The two branches are the same, so a change must go into both methods.
        switch (action) {
            case 0 -> onCalendarStyleDateSet(view, year, monthOfYear, dayOfMonth);
            default -> onThemedDateSet(view, year, monthOfYear, dayOfMonth);
        }
    }
}
