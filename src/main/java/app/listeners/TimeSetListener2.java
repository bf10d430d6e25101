/*
 * Writes the time picked in a TimePickerDialog back into the field that opened it. The time is
 * formatted with the activity's dateFormatPattern so TimeCardClickListener can parse it again.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.widget.EditText;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class TimeSetListener2 implements TimePickerDialog.OnTimeSetListener {
    public final TimeCardClickListener owner;
    public final EditText input;

    public TimeSetListener2(final TimeCardClickListener timeCardClickListener, final EditText editText) {
        owner = timeCardClickListener;
        input = editText;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Starts from now and overrides only hour and minute, so the date, seconds and
        // milliseconds stay current; they appear in the output only if the pattern includes them.
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        final SimpleDateFormat timeFormat = new SimpleDateFormat((owner.activity.dateFormatPattern));
        String time = timeFormat.format(calendar.getTime());

        //Display Time
        input.setText(time);
    }
}
