/*
 * Opens the due-date screen's date picker and applies its result. A listener built from an
 * activity serves as the date field's click listener. Its onClick creates a picker whose callback
 * is a new instance chained to it through parent. That callback writes the date into
 * selectedCalendar, refreshes the field text and results, and saves them when rememberState is
 * set. The activity is copied from parent, so the click listener and its callbacks share one
 * DueDateActivity.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.ralvanix.datecalculator.activities.DueDateActivity;

import app.date.DateHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Applies the picked date on the due-date screen. Both actions run identical steps.
 * Kind 3 is the date field's click listener: it opens the date picker that reports to kind 0 or 1.
 */
public final  class DueDateSetListener implements DatePickerDialog.OnDateSetListener, View.OnClickListener {
    /**
     * Null for the click-listener instance. onDateSet reads parent.activity, so only instances
     * built with a parent can receive a picked date.
     */
    public final DueDateSetListener parent;
    public final int action;
    public final DueDateActivity activity;

    public DueDateSetListener(final DueDateSetListener parent,int switchCase) {
        action=switchCase;
        this.parent = parent;
        // The parent must be non-null here. Copying its activity lets the child read the same
        // screen without walking back through the chain.
        this.activity = parent.activity;
    }

    /**
     * The date field's click listener (kind 3) for the due-date screen.
     */
    public DueDateSetListener(final int switchCase, final DueDateActivity activity) {
        action = switchCase;
        this.parent = null;
        this.activity = activity;
    }

    /**
     * Opens the date picker on the selected date. The "Calendar" picker style uses the default
     * dialog theme (kind 0), any other style themeIndex (kind 1).
     */
    @Override
    public void onClick(final View view) {
        // The picker opens on the currently selected date; Calendar.MONTH is zero-based, which is
        // the month form DatePickerDialog expects.
        final int dayOfMonth = this.activity.selectedCalendar.get(Calendar.DAY_OF_MONTH);
        final int month = this.activity.selectedCalendar.get(Calendar.MONTH);
        final int year = this.activity.selectedCalendar.get(Calendar.YEAR);
        // The new dialog is stored on the activity, replacing any earlier one, so the range call
        // and show() below act on this instance.
        this.activity.datePickerDialog = this.activity.prefs.getDatePickerStyle().equals("Calendar")
                ? new DatePickerDialog(this.activity, new DueDateSetListener(this, 0), year, month, dayOfMonth)
                : new DatePickerDialog(this.activity, this.activity.themeIndex, new DueDateSetListener(this, 1), year, month, dayOfMonth);
        // The range is applied before show(), so the picker's limits are in place when it first
        // appears.
        DateHelper.setDatePickerRange(this.activity.datePickerDialog);
        this.activity.datePickerDialog.show();
    }

    @Override
    public void onDateSet(final DatePicker datePicker, final int year, final int month, final int dayOfMonth) {
        switch (action){
            case 0:{
                final DueDateActivity activity = (DueDateActivity) this.parent.activity;
                final DateHelper dateCalc = activity.dateHelper;
                final Calendar dueDate = activity.selectedCalendar;
                dateCalc.getClass();
                // Updating selectedCalendar in place first means the text, the results and the
                // saved state below all see the new date.
                DateHelper.setDate(dueDate, year, month, dayOfMonth);
                final DueDateActivity activity2 = (DueDateActivity) this.parent.activity;
                final DateHelper dateCalc2 = activity2.dateHelper;
                final EditText dateInput = activity2.dateInput;
                final Calendar dueDate2 = activity2.selectedCalendar;
                // A new input format is created on every pick to render the field text.
                final SimpleDateFormat inputFormat = dateCalc2.createInputFormat();
                DateHelper.setDateText(dateInput, dueDate2, inputFormat);
                activity2.updateResults(activity2.selectedCalendar);
                // The date is persisted only when rememberState is on; otherwise the pick affects
                // only the current screen.
                if (activity2.rememberState) {
                    DueDateActivity.saveDateInfo(activity2, activity2.selectedCalendar);
                }
                return;
            }default:{
                // This copy of the case 0 steps handles the themed picker's callback (action 1).
                final DueDateActivity activity = (DueDateActivity) this.parent.activity;
                final DateHelper dateCalc = activity.dateHelper;
                final Calendar dueDate = activity.selectedCalendar;
                dateCalc.getClass();
                DateHelper.setDate(dueDate, year, month, dayOfMonth);
                final DueDateActivity activity2 = (DueDateActivity) this.parent.activity;
                final DateHelper dateCalc2 = activity2.dateHelper;
                final EditText dateInput = activity2.dateInput;
                final Calendar dueDate2 = activity2.selectedCalendar;
                final SimpleDateFormat inputFormat = dateCalc2.createInputFormat();
                DateHelper.setDateText(dateInput, dueDate2, inputFormat);
                activity2.updateResults(activity2.selectedCalendar);
                if (activity2.rememberState) {
                    DueDateActivity.saveDateInfo(activity2, activity2.selectedCalendar);
                }
                return;
            }
        }

    }
}
