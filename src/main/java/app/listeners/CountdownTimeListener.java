/*
 * Turns an hour and minute picked in a time picker into text in the countdown screen's input
 * field. DialogClickListener creates it with itself as host. That lets onTimeSet reach the
 * CountdownActivity through host.activity for its timeFormatPattern and write the formatted time
 * into host.input, which it casts to EditText.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.widget.EditText;
import android.widget.TimePicker;

import com.ralvanix.datecalculator.activities.CountdownActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/*
 * Implements our TimePickerDialog.OnTimeSetListener listener.
 * This is fired when the user sets the time using the time picker.
 */
public final class CountdownTimeListener implements TimePickerDialog.OnTimeSetListener {
    /**
     * Chooses the switch branch. DialogClickListener passes 0 for the default-theme picker and 1
     * for the themed one, and both branches run the same steps.
     */
    public final int mode;
    public final DialogClickListener host;

    public CountdownTimeListener(DialogClickListener host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        switch (mode) {
            case 0:
                // Starts from the current date and time, so only the hour and minute come from the
                // picker. Picking 14:05 gives today at 14:05, with the seconds as of now.
                Calendar selectedCalendarCase0 = Calendar.getInstance();
                selectedCalendarCase0.set(Calendar.HOUR_OF_DAY, hourOfDay);
                selectedCalendarCase0.set(Calendar.MINUTE, minute);

                // Use the user-set time format
                SimpleDateFormat timeFormat = new SimpleDateFormat(
                        ((CountdownActivity) host.activity).timeFormatPattern);

                // The pattern is read from the activity on each call, so a changed pattern applies
                // to the next pick.
                String timeStr = timeFormat.format(selectedCalendarCase0.getTime());
                ((EditText) host.input).setText(timeStr);
                break;

            default:
                Calendar selectedCalendar = Calendar.getInstance();
                selectedCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                selectedCalendar.set(Calendar.MINUTE, minute);

                // Use the user-set time format
                SimpleDateFormat timeFormatDefault = new SimpleDateFormat(
                        ((CountdownActivity) host.activity).timeFormatPattern);

                String timeStrDefault = timeFormatDefault.format(selectedCalendar.getTime());
                ((EditText) host.input).setText(timeStrDefault);
                break;
        }
    }
}
