/*
 * Stores a picked time in the activity's endTime calendar and refreshes a time-only difference.
 * The hour and minute are set on endTime, and the result is formatted into the dateToEdit field.
 * When the dateFromEdit field has text, showTimeDiff is called with startTime and endTime. Both
 * action values run the same steps.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import util.InputChecks;

import java.text.DateFormat;
import java.util.Calendar;

public final class DateDiffStartTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final int action;
    public final DateDiffHost host;

    public DateDiffStartTimeListener(DateDiffHost host, int action) {
        this.action = action;
        this.host = host;
    }

    private void onCalendarStyleTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Only hour and minute change; the other fields of endTime keep their values.
        this.host.activity.endTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
        this.host.activity.endTime.set(Calendar.MINUTE, minute);
        // Formatting happens after the set calls, so the text matches the picked time.
        DateFormat formatter = this.host.activity.dateCalculator.createDateFormat();
        String time = formatter.format(this.host.activity.endTime.getTime());
        // The text goes into dateToEdit, the field this listener keeps in step with endTime.
        this.host.activity.dateToEdit.setText(time);
        // The difference is shown only once dateFromEdit has text; otherwise only the field
        // changes.
        if (!InputChecks.isEmpty(this.host.activity.dateFromEdit)) {
            this.host.activity.showTimeDiff(this.host.activity.startTime, this.host.activity.endTime);
        }
    }

    private void onThemedTimeSet(TimePicker view, int hourOfDay, int minute) {
        this.host.activity.endTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
        this.host.activity.endTime.set(Calendar.MINUTE, minute);
        DateFormat formatter = this.host.activity.dateCalculator.createDateFormat();
        String time = formatter.format(this.host.activity.endTime.getTime());
        this.host.activity.dateToEdit.setText(time);
        if (!InputChecks.isEmpty(this.host.activity.dateFromEdit)) {
            this.host.activity.showTimeDiff(this.host.activity.startTime, this.host.activity.endTime);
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
