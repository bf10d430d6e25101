/*
 * Handles the clicks on the working-days screen: toggling week days, listing, adding and deleting
 * holidays, and picking the start date. The action code given at construction picks the handler.
 * Checked week days are saved as a preference string and the dates are recalculated at once. The
 * holiday dialogs pass their buttons to ButtonClickListener, ActionClickListener or
 * DialogConfirmListener with this instance as host, so those listeners reach the activity through
 * it. The date picker gets a DateSetListener built the same way.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.activities.AddSubWorkingDaysActivity;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;

import strings.ConcatHelper;

import app.clicks.ActionClickListener;

import java.util.Calendar;

public final class AddSubWorkingDaysClickListener implements View.OnClickListener {
    /**
     * Picks the handler in onClick: 0 week-day checkbox, 1 show holidays, 2 add holiday, 3 delete
     * holidays, and any other value the start-date picker.
     */
    public final int action;
    public final AddSubWorkingDaysActivity activity;

    public AddSubWorkingDaysClickListener(AddSubWorkingDaysActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Saves the checked working days and recalculates the dates; at least one
     * week day has to stay checked.
     */
    private void onWeekDayClicked(View view) {
        // Builds a list of checked days, each number followed by a comma, Sunday 1 up to Saturday
        // 7, the same numbering as the java.util.Calendar day-of-week constants; Sunday and Monday
        // checked give "1,2,".
        String mWeekDays = "";

        if (this.activity.sunCheck.isChecked()) {
            // Sunday comes first, so it assigns the string instead of appending to it.
            mWeekDays = "1,";
        }
        if (this.activity.monCheck.isChecked()) {
            mWeekDays = mWeekDays.concat("2,");
        }
        if (this.activity.tueCheck.isChecked()) {
            mWeekDays = ConcatHelper.concat(mWeekDays, "3,");
        }
        if (this.activity.wedCheck.isChecked()) {
            mWeekDays = ConcatHelper.concat(mWeekDays, "4,");
        }
        if (this.activity.thuCheck.isChecked()) {
            mWeekDays = ConcatHelper.concat(mWeekDays, "5,");
        }
        if (this.activity.friCheck.isChecked()) {
            mWeekDays = ConcatHelper.concat(mWeekDays, "6,");
        }
        if (this.activity.satCheck.isChecked()) {
            mWeekDays = ConcatHelper.concat(mWeekDays, "7,");
        }

        // An empty string means the click just unchecked the last checked day.
        if (!mWeekDays.isEmpty()) {
            // The list is saved before updateDates runs, so the recalculation can use the new set
            // of days.
            PreferenceHelper.saveUserString(this.activity, "WEEK_DAYS", mWeekDays);
            this.activity.updateDates(this.activity.calendar, this.activity.getNoOfWorkingDays());
        } else {       //Re-checks the CheckBox
            // Nothing is saved in this case, and the clicked box is checked again, so at least one
            // day always stays selected.
            Toast.makeText(this.activity, this.activity.getString(R.string.select_working_day), Toast.LENGTH_SHORT).show();
            ((CheckBox) view).setChecked(true);
        }
    }

    private void onShowHolidaysClicked(View view) {
        this.activity.showHolidayDialog();
    }

    /**
     * Shows a dialog for entering holiday as date picker.
     */
    private void showAddHolidayDialog(View view) {
        // Any exception while building or showing the dialog is caught and ignored, so no dialog
        // appears and nothing is reported.
        try {
            this.activity.holidayDialogTitle = this.activity.preferences.createTitleView(this.activity.getString(R.string.add_holiday));

            DisplayMetrics displayMetrics = new DisplayMetrics();
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // The dialog takes 90% of the screen width, for example 972 px on a 1080 px wide
            // display.
            int width = (int) (displayMetrics.widthPixels * 0.9);

            View dialogLayout = View.inflate(this.activity, R.layout.layout_popup_holiday, null);

            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            DatePicker addHolidayDatePick = dialogLayout.findViewById(R.id.holiday);
            Calendar today = Calendar.getInstance();
            EditText nameText = dialogLayout.findViewById(R.id.holidayName);
            Button saveBtn = dialogLayout.findViewById(R.id.save);
            Button cancelBtn = dialogLayout.findViewById(R.id.cancel);

            builder.setCustomTitle(this.activity.preferences.createTitleView(this.activity.getString(R.string.add_holiday)));
            builder.setView(dialogLayout);
            final AlertDialog dialog = builder.create();
            dialog.show();
            // The width is set on the window after show(), and the height wraps the content.
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

            // Save gets today's calendar, the date picker, the name field and the dialog, so it
            // can read the entry and close the dialog itself.
            saveBtn.setOnClickListener(new ButtonClickListener(this, today, addHolidayDatePick, nameText, dialog, 0));

            // Cancel goes through ActionClickListener with action 3 and the dialog.
            cancelBtn.setOnClickListener(new ActionClickListener(this, 3, dialog));
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows a dialog to delete all selected dates.
     */
    private void showDeleteHolidaysDialog(View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = (int) (displayMetrics.widthPixels * 0.9);

        // A null or empty holiday list only shows a message, so confirmation is asked only when
        // there is something to delete.
        if (this.activity.holidays == null || this.activity.holidays.isEmpty()) {
            Toast.makeText(this.activity, this.activity.getString(R.string.no_items_to_delete), Toast.LENGTH_SHORT).show();
        } else {
            this.activity.holidayDialogTitle = this.activity.preferences.createTitleView(this.activity.getString(R.string.delete_holidays));

            AlertDialog alert = new AlertDialog.Builder(this.activity, R.style.AlertDialogStyle)
                    .setCustomTitle(this.activity.holidayDialogTitle)
                    .setMessage(this.activity.getString(R.string.confirm_delete_holidays))
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(this.activity.getString(R.string.yes), new DialogConfirmListener(0, this))
                    .setNegativeButton(this.activity.getString(R.string.no), null).show();
            alert.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private void showDatePicker(View view) {
        // The holiday dialog sets the input format; the start date is shown with its weekday.
        this.activity.dateFormat = this.activity.dateHelper.createDayFormat();
        // The calendar's zero-based month is what DatePickerDialog expects, so the dialog opens on
        // the current start date.
        int day = this.activity.calendar.get(Calendar.DAY_OF_MONTH);
        int month = this.activity.calendar.get(Calendar.MONTH);
        int year = this.activity.calendar.get(Calendar.YEAR);

        // A "Calendar" style uses the default theme with action 0; any other style uses the
        // activity theme with action 1.
        this.activity.datePickerDialog = this.activity.preferences.getDatePickerStyle().equals("Calendar")
                ? new DatePickerDialog(this.activity, new DateSetListener(this, 0), year, month, day)
                : new DatePickerDialog(this.activity, this.activity.themeIndex, new DateSetListener(this, 1), year, month, day);
        this.activity.datePickerDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0 -> onWeekDayClicked(view);
            case 1 -> onShowHolidaysClicked(view);
            case 2 -> showAddHolidayDialog(view);
            case 3 -> showDeleteHolidaysDialog(view);
            default -> showDatePicker(view);
        }
    }
}
