/*
 * Applies the picked time to the end date of the date-difference screen and refreshes the
 * difference. The hour and minute go into the activity's end calendar, which is then formatted
 * into the end-time field. A new date-and-time difference is shown only when the start date and
 * start time fields both have text. The end value is taken from the activity's measuredEnd(). Both
 * action values run the same steps.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import util.InputChecks;

import java.text.DateFormat;
import java.util.Calendar;

public final class DateDiffEndTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final int action;
    public final DateDiffHost host;

    public DateDiffEndTimeListener(DateDiffHost host, int action) {
        this.action = action;
        this.host = host;
    }

    private void onCalendarStyleTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Only the hour and minute are set; the day and the seconds already in endDate stay as
        // they are.
        this.host.activity.endDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
        this.host.activity.endDate.set(Calendar.MINUTE, minute);
        // The text comes from endDate after the change, so the field shows the time just picked.
        DateFormat formatter = this.host.activity.dateCalculator.createDateFormat();
        String time = formatter.format(this.host.activity.endDate.getTime());
        this.host.activity.timeToEdit.setText(time);

        // The difference needs both start fields filled; otherwise only the end time is updated.
        if (!InputChecks.isEmpty(this.host.activity.dateFromEdit) && !InputChecks.isEmpty(this.host.activity.timeFromEdit)) {
            this.host.activity.showDateTimeDiff(this.host.activity.startDate, this.host.activity.measuredEnd());
        }
    }

    private void onThemedTimeSet(TimePicker view, int hourOfDay, int minute) {
        this.host.activity.endDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
        this.host.activity.endDate.set(Calendar.MINUTE, minute);
        DateFormat formatter = this.host.activity.dateCalculator.createDateFormat();
        String time = formatter.format(this.host.activity.endDate.getTime());
        this.host.activity.timeToEdit.setText(time);

        if (!InputChecks.isEmpty(this.host.activity.dateFromEdit) && !InputChecks.isEmpty(this.host.activity.timeFromEdit)) {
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
