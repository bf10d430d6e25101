/*
 * Turns the hour and minute picked in the time dialog into text in the add/subtract screen's time
 * field. A calendar for the current moment gets the picked hour and minute and is then formatted
 * with the time pattern from the preferences. That is the same pattern AddSubDateClickListener
 * parses the field with when it reopens the picker. Both action values run the same steps.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class AddSubTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final int action;
    public final AddSubDateClickListener host;

    public AddSubTimeSetListener(AddSubDateClickListener host, int action) {
        this.action = action;
        this.host = host;
    }

    private void onCalendarStyleTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Starts from now, so the date part and the seconds are today's; only the picked hour and
        // minute come from the dialog.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
        cal.set(Calendar.MINUTE, minute);
        // A new formatter is built each time from the current preference, so a change of pattern
        // applies to the next pick.
        SimpleDateFormat formatter = new SimpleDateFormat(this.host.activity.preferences.getTimeFormat());
        String time = formatter.format(cal.getTime());
        this.host.activity.time.setText(time);
    }

    private void onThemedTimeSet(TimePicker view, int hourOfDay, int minute) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
        cal.set(Calendar.MINUTE, minute);
        SimpleDateFormat formatter = new SimpleDateFormat(this.host.activity.preferences.getTimeFormat());
        String time = formatter.format(cal.getTime());
        this.host.activity.time.setText(time);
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
