package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import com.ralvanix.datecalculator.activities.DueDateActivity;

import app.bridge.ActivityHolder;
import app.date.DateHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Applies the picked date on the due-date screen. Both actions run identical steps.
 */
public final  class DueDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final ActivityHolder parent;
    public final int action;

    public DueDateSetListener(final ActivityHolder parent,int switchCase) {
        action=switchCase;
        this.parent = parent;
    }

    @Override
    public void onDateSet(final DatePicker datePicker, final int year, final int month, final int dayOfMonth) {
        switch (action){
            case 0:{
                final DueDateActivity activity = (DueDateActivity) this.parent.activity;
                final DateHelper dateCalc = activity.dateCalc;
                final Calendar dueDate = activity.dueDate;
                dateCalc.getClass();
                DateHelper.setDate(dueDate, year, month, dayOfMonth);
                final DueDateActivity activity2 = (DueDateActivity) this.parent.activity;
                final DateHelper dateCalc2 = activity2.dateCalc;
                final EditText dateInput = activity2.dateInput;
                final Calendar dueDate2 = activity2.dueDate;
                // A new input format is requested from dateCalc on every pick, not read from a
                // stored field.
                final SimpleDateFormat inputFormat = dateCalc2.createInputFormat();
                DateHelper.setDateText(dateInput, dueDate2, inputFormat);
                activity2.updateResults(activity2.dueDate);
                // The picked date is persisted only when saveOnChange is set. Results are updated
                // either way.
                if (activity2.saveOnChange) {
                    DueDateActivity.saveDateInfo(activity2, activity2.dueDate);
                }
                return;
            }default:{
                final DueDateActivity activity = (DueDateActivity) this.parent.activity;
                final DateHelper dateCalc = activity.dateCalc;
                final Calendar dueDate = activity.dueDate;
                dateCalc.getClass();
                DateHelper.setDate(dueDate, year, month, dayOfMonth);
                final DueDateActivity activity2 = (DueDateActivity) this.parent.activity;
                final DateHelper dateCalc2 = activity2.dateCalc;
                final EditText dateInput = activity2.dateInput;
                final Calendar dueDate2 = activity2.dueDate;
                final SimpleDateFormat inputFormat = dateCalc2.createInputFormat();
                DateHelper.setDateText(dateInput, dueDate2, inputFormat);
                activity2.updateResults(activity2.dueDate);
                if (activity2.saveOnChange) {
                    DueDateActivity.saveDateInfo(activity2, activity2.dueDate);
                }
                return;
            }
        }

    }
}
