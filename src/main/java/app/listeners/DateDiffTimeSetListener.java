/*
 * Applies the picked time to the start of the date-difference screen and refreshes the result. The
 * hour and minute go into the activity's startDate calendar, which is then formatted into the
 * start-time field. The date-and-time difference is recomputed only when both the end-date and
 * end-time fields have text. The end value is taken from the activity's measuredEnd(). Both action
 * values run the same steps.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import util.InputChecks;

import java.text.DateFormat;
import java.util.Calendar;

public final class DateDiffTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final int action;
    public final DateDiffHost host;

    public DateDiffTimeSetListener(DateDiffHost host, int action) {
        this.action = action;
        this.host = host;
    }

    private void onCalendarStyleTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Only the hour and minute change, so the start day picked earlier is kept.
        this.host.activity.startDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
        this.host.activity.startDate.set(Calendar.MINUTE, minute);
        // Formatting happens after the set calls, so the field shows the new start time.
        DateFormat formatter2 = this.host.activity.dateCalculator.createDateFormat();
        String time = formatter2.format(this.host.activity.startDate.getTime());
        this.host.activity.timeFromEdit.setText(time);
        // Both end fields must have text before a difference is shown; otherwise only the start
        // time is updated.
        if (!InputChecks.isEmpty(this.host.activity.dateToEdit) && !InputChecks.isEmpty(this.host.activity.timeToEdit)) {
            this.host.activity.showDateTimeDiff(this.host.activity.startDate, this.host.activity.measuredEnd());
        }
    }

    private void onThemedTimeSet(TimePicker view, int hourOfDay, int minute) {
        this.host.activity.startDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
        this.host.activity.startDate.set(Calendar.MINUTE, minute);
        DateFormat formatter2 = this.host.activity.dateCalculator.createDateFormat();
        String time = formatter2.format(this.host.activity.startDate.getTime());
        this.host.activity.timeFromEdit.setText(time);
        if (!InputChecks.isEmpty(this.host.activity.dateToEdit) && !InputChecks.isEmpty(this.host.activity.timeToEdit)) {
            this.host.activity.showDateTimeDiff(this.host.activity.startDate, this.host.activity.measuredEnd());
        }
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // The two branches are the same, so a change must go into both methods.
        switch (action) {
            case 0 -> onCalendarStyleTimeSet(view, hourOfDay, minute);
            default -> onThemedTimeSet(view, hourOfDay, minute);
        }
    }
}
