package app.listeners;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;

import com.ralvanix.datecalculator.activities.DateDiffActivity;

import java.util.Calendar;

/**
 * Click listener of the date difference screen's fields. The action picks the field: 0 from (a
 * time in time mode), 1 from time, 2 to (a time in time mode), 3 to time, anything else the
 * include-end-date box. The pickers get listener mode 0 for the "Calendar" style, else 1 with
 * the themed dialog.
 */
public final class ClickListener extends DateDiffHost implements View.OnClickListener {
    public final int action;

    public ClickListener(DateDiffActivity activity, int action) {
        super(activity);
        this.action = action;
    }

    private void showDatePicker(Calendar date, DatePickerDialog.OnDateSetListener listener, int style) {
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH);
        int day = date.get(Calendar.DAY_OF_MONTH);
        activity.datePickerDialog = style == 0
                ? new DatePickerDialog(activity, listener, year, month, day)
                : new DatePickerDialog(activity, activity.themeIndex, listener, year, month, day);
        activity.datePickerDialog.show();
    }

    private void showTimePicker(Calendar time, TimePickerDialog.OnTimeSetListener listener, int style) {
        int hour = time.get(Calendar.HOUR_OF_DAY);
        int minute = time.get(Calendar.MINUTE);
        boolean is24Hour = activity.preferences.is24HourFormat();
        TimePickerDialog timePicker = style == 0
                ? new TimePickerDialog(activity, listener, hour, minute, is24Hour)
                : new TimePickerDialog(activity, activity.themeIndex, listener, hour, minute, is24Hour);
        timePicker.show();
    }

    /** Shows the difference again, to the day after the end date while the box is ticked. */
    private void onIncludeEndDateClicked() {
        Calendar end = activity.measuredEnd();
        if (activity.dateTimeDurationRadio.isChecked()) {
            activity.showDateTimeDiff(activity.startDate, end);
        } else {
            activity.showDateDiff(activity.startDate, end);
        }
    }

    @Override
    public void onClick(View view) {
        int style = activity.preferences.getDatePickerStyle().equals("Calendar") ? 0 : 1;
        boolean timeMode = activity.timeDurationRadio.isChecked();
        switch (action) {
            case 0 -> {
                if (timeMode) {
                    showTimePicker(activity.startTime, new DateDiffTimeListener(this, style), style);
                } else {
                    showDatePicker(activity.startDate, new DateDiffDateListener(this, style), style);
                }
            }
            case 1 -> showTimePicker(activity.startDate, new DateDiffTimeSetListener(this, style), style);
            case 2 -> {
                if (timeMode) {
                    showTimePicker(activity.endTime, new DateDiffStartTimeListener(this, style), style);
                } else {
                    showDatePicker(activity.endDate, new DateDiffDateSetListener(this, style), style);
                }
            }
            case 3 -> showTimePicker(activity.endDate, new DateDiffEndTimeListener(this, style), style);
            default -> onIncludeEndDateClicked();
        }
    }
}
