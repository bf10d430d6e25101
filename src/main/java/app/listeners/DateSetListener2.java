/*
 * Receives the day picked in a date dialog and writes it into the countdown screen. The activity's
 * shared dateCalendar is set first, and then the owner's target field is refilled from that
 * calendar using the screen's dateFormat.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import com.ralvanix.datecalculator.activities.CountdownActivity;

import app.clicks.ActionClickListener;

public final class DateSetListener2 implements DatePickerDialog.OnDateSetListener {
    public final int mode;
    public final ActionClickListener owner;

    public DateSetListener2(final ActionClickListener actionClickListener, final int selectedMode) {
        mode = selectedMode;
        owner = actionClickListener;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Every mode, 0 or otherwise, runs the same two steps on the activity held by owner.owner.
        // The calendar must be updated before setDateText so that the text shows the new date.
        switch (mode) {
            case 0:
                final CountdownActivity countdownActivity = (CountdownActivity) owner.owner;
                countdownActivity.dateHelper.setDate(countdownActivity.dateCalendar, year, month, dayOfMonth);
                countdownActivity.dateHelper.setDateText((EditText) owner.target, countdownActivity.dateCalendar, countdownActivity.dateFormat);
                break;
            default:
                final CountdownActivity countdownActivity2 = (CountdownActivity) owner.owner;
                countdownActivity2.dateHelper.setDate(countdownActivity2.dateCalendar, year, month, dayOfMonth);
                countdownActivity2.dateHelper.setDateText((EditText) owner.target, countdownActivity2.dateCalendar, countdownActivity2.dateFormat);
        }
    }
}
