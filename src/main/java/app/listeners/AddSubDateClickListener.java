/*
 * Handles the clicks on the add/subtract-duration screen and keeps the activity's date format,
 * time field and result in step. One instance is made per button, and its action code picks the
 * handler in onClick. The date and time pickers it opens get AddSubDateSetListener or
 * AddSubTimeSetListener, which write the picked value back into the same activity. Every path
 * reads and writes fields of the shared activity instead of holding its own state.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.CheckBox;

import com.ralvanix.datecalculator.activities.AddSubDateActivity;

import util.InputChecks;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class AddSubDateClickListener implements View.OnClickListener {
    /**
     * Picks the handler in onClick: 0 recalculates, 1 toggles the time field, 2 opens the date
     * picker, 3 opens the time picker, 4 adds, and any other value subtracts.
     */
    public final int action;
    public final AddSubDateActivity activity;

    public AddSubDateClickListener(AddSubDateActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Repeats the current operation: the activity's subtracted flag chooses subtractDuration or
     * addDuration, so the result keeps the direction last chosen.
     */
    private void recalculate(View view) {
        if (this.activity.subtracted) {
            this.activity.subtractDuration();
        } else {
            this.activity.addDuration();
        }
    }

    /**
     * Shows or hides time of the selected date.
     */
    private void onTimeCheckClicked(View view) {
        boolean isTimeChecked = ((CheckBox) view).isChecked();

        // When checked, the format switches to the time format and the time field is filled with
        // the current moment before it is shown.
        if (isTimeChecked) {
            this.activity.dateFormat = this.activity.dateHelper.createTimeFormat();
            this.activity.time.setText(this.activity.dateHelper.createDateFormat().format(this.activity.now.getTime()));
            this.activity.time.setVisibility(View.VISIBLE);
        } else {
            this.activity.dateFormat = this.activity.dateHelper.createInputFormat();
            this.activity.time.setText("");
            // GONE rather than INVISIBLE, so the hidden field also takes no layout space.
            this.activity.time.setVisibility(View.GONE);
        }

        // Recomputed right away so the result matches the new format, in the same direction as
        // before.
        if (this.activity.subtracted) {
            this.activity.subtractDuration();
        } else {
            this.activity.addDuration();
        }
    }

    /**
     * Opens the date picker for the initial date.
     */
    private void showDatePicker(View view) {
        int day = this.activity.initialCalendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, which is also what DatePickerDialog expects, so the value
        // is passed on unchanged.
        int month = this.activity.initialCalendar.get(Calendar.MONTH);
        int year = this.activity.initialCalendar.get(Calendar.YEAR);

        // The style preference decides the dialog form: "Calendar" uses the default theme and
        // listener action 0, and any other value uses the activity's theme with action 1.
        if (this.activity.preferences.getDatePickerStyle().equals("Calendar")) {
            this.activity.datePicker = new DatePickerDialog(this.activity, new AddSubDateSetListener(this, 0), year, month, day);
        } else {
            this.activity.datePicker = new DatePickerDialog(this.activity, this.activity.themeIndex, new AddSubDateSetListener(this, 1), year, month, day);
        }

        // The allowed range is set before show() so the dialog opens already limited.
        this.activity.dateHelper.setDatePickerRange(this.activity.datePicker);
        this.activity.datePicker.show();
    }

    /**
     * Opens the time picker for the time field.
     */
    private void showTimePicker(View view) {
        //if time isn't picked, today time is set
        this.activity.finalCalendar = Calendar.getInstance();
        int pickedHour;
        int pickedMinute;

        // Text in the time field is parsed with the same preference pattern that
        // AddSubTimeSetListener formats with, so a picked time reopens at that time; for example,
        // with pattern HH:mm, "14:30" opens at 14 and 30.
        if (this.activity.time != null && !InputChecks.isEmpty(this.activity.time)) {
            SimpleDateFormat format = new SimpleDateFormat(this.activity.preferences.getTimeFormat());

            try {
                Date date = format.parse(this.activity.time.getText().toString());
                // finalCalendar keeps the whole parsed value, not only the hour and minute.
                this.activity.finalCalendar.setTime(date);

                pickedHour = this.activity.finalCalendar.get(Calendar.HOUR_OF_DAY);
                pickedMinute = this.activity.finalCalendar.get(Calendar.MINUTE);
            } catch (ParseException ex) {
                pickedHour = this.activity.finalCalendar.get(Calendar.HOUR_OF_DAY);
                pickedMinute = this.activity.finalCalendar.get(Calendar.MINUTE);
            }
        } else {
            pickedHour = this.activity.finalCalendar.get(Calendar.HOUR_OF_DAY);
            pickedMinute = this.activity.finalCalendar.get(Calendar.MINUTE);
        }

        // is24HourFormat sets the clock mode of the dialog; the theme choice follows the same
        // style rule as the date picker.
        TimePickerDialog timePicker = this.activity.preferences.getDatePickerStyle().equals("Calendar")
                ? new TimePickerDialog(this.activity, new AddSubTimeSetListener(this, 0), pickedHour, pickedMinute, this.activity.preferences.is24HourFormat())
                : new TimePickerDialog(this.activity, this.activity.themeIndex, new AddSubTimeSetListener(this, 1), pickedHour, pickedMinute, this.activity.preferences.is24HourFormat());

        timePicker.show();
    }

    private void onAddClicked(View view) {
        // The format is picked again on every click from the time checkbox, so an add made right
        // after toggling the time field uses the matching format.
        this.activity.dateFormat = this.activity.timeCheck.isChecked() ? this.activity.dateHelper.createTimeFormat() : this.activity.dateHelper.createInputFormat();
        this.activity.addDuration();
    }

    private void onSubtractClicked(View view) {
        // Same format rule as for adding, then the duration is subtracted.
        this.activity.dateFormat = this.activity.timeCheck.isChecked() ? this.activity.dateHelper.createTimeFormat() : this.activity.dateHelper.createInputFormat();
        this.activity.subtractDuration();
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0 -> recalculate(view);
            case 1 -> onTimeCheckClicked(view);
            case 2 -> showDatePicker(view);
            case 3 -> showTimePicker(view);
            case 4 -> onAddClicked(view);
            default -> onSubtractClicked(view);
        }
    }
}
