/*
 * Writes the picked time into the date info screen's time field. It sets the hour and minute on a
 * current-time Calendar and formats it with the activity's localeTag pattern. Both action codes
 * run identical steps; the code only tells apart the default and themed pickers that
 * PickerClickListener creates.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final PickerClickListener parent;
public final int action;
    public TimeSetListener(final PickerClickListener parent,int switchCase) {
        action=switchCase;
        this.parent = parent;
    }

    @Override
    public void onTimeSet(final TimePicker timePicker, final int hourOfDay, final int minute) {
        switch (action){
            case 0:{
                // Only the hour and minute are replaced; the date, seconds and milliseconds keep
                // their current values, and the pattern decides which of them appear.
                final Calendar instance = Calendar.getInstance();
                instance.set(Calendar.HOUR_OF_DAY, hourOfDay);
                instance.set(Calendar.MINUTE, minute);
                // The same localeTag pattern that PickerClickListener uses to parse the field, so
                // the written text can be parsed back when the picker is reopened.
                final DateFormat dateFormat = new SimpleDateFormat(this.parent.activity.localeTag);
                this.parent.activity.timeInput.setText((CharSequence)dateFormat.format(instance.getTime()));
                return;
            }
            default:{
                // This copy of the case 0 steps serves the themed picker's callback (action 1).
                final Calendar instance = Calendar.getInstance();
                instance.set(Calendar.HOUR_OF_DAY, hourOfDay);
                instance.set(Calendar.MINUTE, minute);
                final DateFormat dateFormat = new SimpleDateFormat(this.parent.activity.localeTag);
                this.parent.activity.timeInput.setText((CharSequence)dateFormat.format(instance.getTime()));
                return;
            }
        }
    }
}
