/*
 * Routes every click on the working-days screen by the action fixed at construction; 5 and any
 * unknown action open the end date picker. Week-day boxes rewrite the saved day list and recompute
 * the results. Action 1 defers to the activity's holiday list, and the add and delete actions open
 * dialogs whose buttons hand off to other listeners. The date actions open a picker whose listener
 * is chosen by action and whose style follows the saved picker setting, and the picker is kept in
 * the activity's datePickerDialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.activities.WorkingDaysActivity;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;

import app.clicks.ActionClickListener;

import java.util.Calendar;

/**
 * Click listener for the working-days screen. Action 0 handles a week-day check box, 1 opens the
 * holiday list, 2 the add-holiday dialog, 3 the delete-all confirmation, 4 and 5 the start and
 * end date pickers.
 */
public final class WorkingDaysHolder implements View.OnClickListener {
    public final int action;
    public final WorkingDaysActivity activity;

    public WorkingDaysHolder(WorkingDaysActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Saves the checked days as Calendar day numbers ("2,3,4,5,6,") and recomputes; the last
     * checked box cannot be cleared.
     */
    private void onWeekDayClicked(View view) {
        // Every box is read afresh on each click, so the saved string reflects all boxes, not just
        // the one clicked.
        String weekDays = "";
        // checkBoxIds run Monday to Sunday, which are Calendar days 2..7 and then 1.
        for (int i = 0; i < activity.checkBoxIds.length; i++) {
            if (((CheckBox) activity.findViewById(activity.checkBoxIds[i])).isChecked()) {
                // For example, Monday (i 0) gives 2, Saturday (i 5) gives 7 and Sunday (i 6) gives
                // 1, and each number is followed by a comma.
                weekDays += ((i + 1) % 7 + 1) + ",";
            }
        }
        if (!weekDays.isEmpty()) {
            PreferenceHelper.saveUserString(activity, "WEEK_DAYS", weekDays);
            activity.updateResults(activity.startCalendar, activity.endCalendar);
        } else {
            // Nothing is checked only when the clicked box was the last one checked, so
            // re-checking that box restores at least one working day.
            Toast.makeText(activity, activity.getString(R.string.select_working_day), Toast.LENGTH_SHORT).show();
            ((CheckBox) view).setChecked(true);
        }
    }

    private void showAddHolidayDialog() {
        View dialogLayout = View.inflate(activity, R.layout.layout_popup_holiday, null);
        DatePicker datePicker = dialogLayout.findViewById(R.id.holiday);
        EditText nameText = dialogLayout.findViewById(R.id.holidayName);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setCustomTitle(activity.settings.createTitleView(activity.getString(R.string.add_holiday)))
                .setView(dialogLayout).create();
        dialog.show();
        // The save button gets a fresh Calendar along with the picker, the name field and the
        // dialog; the cancel button gets the dialog.
        dialogLayout.findViewById(R.id.save).setOnClickListener(
                new ButtonClickListener(this, Calendar.getInstance(), datePicker, nameText, dialog, 2));
        dialogLayout.findViewById(R.id.cancel).setOnClickListener(new ActionClickListener(this, 3, dialog));
    }

    private void showDeleteHolidaysDialog() {
        // A null or empty holiday list shows a notice instead of a confirmation with nothing to
        // delete.
        if (activity.holidays == null || activity.holidays.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.no_items_to_delete), Toast.LENGTH_SHORT).show();
            return;
        }
        // The No button has no listener, so it only closes the dialog; Yes goes to a
        // DialogConfirmListener of kind 6.
        new AlertDialog.Builder(activity, R.style.AlertDialogStyle)
                .setCustomTitle(activity.settings.createTitleView(activity.getString(R.string.delete_holidays)))
                .setMessage(activity.getString(R.string.confirm_delete_holidays))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(activity.getString(R.string.yes), new DialogConfirmListener(6, this))
                .setNegativeButton(activity.getString(R.string.no), null).show();
    }

    /** The plain picker for the "Calendar" style, else the one themed by themeId. */
    private void showDatePicker(Calendar calendar) {
        boolean plain = activity.settings.getDatePickerStyle().equals("Calendar");
        int mode = plain ? 0 : 1;
        // Action 4 picks the start-date listener and any other action picks the end-date listener;
        // both get the same mode as the dialog style.
        DatePickerDialog.OnDateSetListener listener = action == 4
                ? new WorkingDaysStartDateListener(this, mode) : new WorkingDaysEndDateListener(this, mode);
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, as DatePickerDialog expects, so no adjustment is made.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        activity.datePickerDialog = plain
                ? new DatePickerDialog(activity, listener, year, month, day)
                : new DatePickerDialog(activity, activity.themeId, listener, year, month, day);
        activity.datePickerDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0 -> onWeekDayClicked(view);
            case 1 -> activity.showHolidayListDialog();
            case 2 -> showAddHolidayDialog();
            case 3 -> showDeleteHolidaysDialog();
            case 4 -> showDatePicker(activity.startCalendar);
            default -> showDatePicker(activity.endCalendar);
        }
    }
}
