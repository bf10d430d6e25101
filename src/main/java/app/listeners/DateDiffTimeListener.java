/*
 * Handles a time chosen for the from field while the date difference screen compares times only.
 * It sets the hour and minute on the activity's shared startTime and writes the formatted value
 * into dateFromEdit. If the to field holds text, it then shows the difference between startTime
 * and the activity's endTime.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import util.InputChecks;

import java.text.DateFormat;
import java.util.Calendar;

/*
 * Implements our TimePickerDialog.OnTimeSetListener listener.
 * This is fired when the user sets the time using the time picker for the from edit field.
 */
public final class DateDiffTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final int mode;
    public final ClickListener host;

    public DateDiffTimeListener(ClickListener host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        switch (mode) {
            case 0:
                // Only the hour and minute change; the date and smaller fields already held in
                // startTime are kept.
                host.activity.startTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                host.activity.startTime.set(Calendar.MINUTE, minute);
                // A new format from the date calculator is built on each call instead of reading
                // the activity's stored dateFormat.
                DateFormat timeFormat = host.activity.dateCalculator.createDateFormat();
                Calendar startTime = host.activity.startTime;
                String timeStr = timeFormat.format(startTime.getTime());
                host.activity.dateFromEdit.setText(timeStr);
                // No difference is computed while the to field is empty, for example when only the
                // from time has been picked so far.
                if (!InputChecks.isEmpty(host.activity.dateToEdit)) {
                    host.activity.showTimeDiff(startTime, host.activity.endTime);
                }

                break;

            default:
                host.activity.startTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                host.activity.startTime.set(Calendar.MINUTE, minute);
                DateFormat timeFormatDefault = host.activity.dateCalculator.createDateFormat();
                Calendar startTimeDefault = host.activity.startTime;
                String timeStrDefault = timeFormatDefault.format(startTimeDefault.getTime());
                host.activity.dateFromEdit.setText(timeStrDefault);
                if (!InputChecks.isEmpty(host.activity.dateToEdit)) {
                    host.activity.showTimeDiff(startTimeDefault, host.activity.endTime);
                }

                break;
        }
    }
}
