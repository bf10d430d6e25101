/*
 * Takes the date chosen in a date picker on the add/subtract working days screen and stores it in
 * the activity's calendar. It then rewrites the initial-date field from that calendar and
 * recomputes the result dates with the current working-day count. Both action codes run identical
 * steps.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import com.ralvanix.datecalculator.activities.AddSubWorkingDaysActivity;

import app.date.DateHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final  class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final AddSubWorkingDaysClickListener parent;
   /**
    * The value only selects a switch branch; 0 and every other value lead to the same code.
    */
   public final int action;

    public DateSetListener(final AddSubWorkingDaysClickListener parent,int switchCase) {
        action=switchCase;
        this.parent = parent;
    }

    @Override
    public void onDateSet(final DatePicker datePicker, final int year, final int month, final int dayOfMonth) {
        switch (action){
            case 0:{
                final AddSubWorkingDaysActivity activity = this.parent.activity;
                final DateHelper dateHelper = activity.dateHelper;
                final Calendar calendar = activity.calendar;
                dateHelper.getClass();
                // The calendar must be set first, because the field text and updateDates below
                // both read this same calendar.
                DateHelper.setDate(calendar, year, month, dayOfMonth);
                final AddSubWorkingDaysActivity activity2 = this.parent.activity;
                final DateHelper dateHelper2 = activity2.dateHelper;
                final EditText initialDateEdit = activity2.initialDateEdit;
                final Calendar calendar2 = activity2.calendar;
                final SimpleDateFormat dateFormat = activity2.dateFormat;
                dateHelper2.getClass();
                // The activity's dateFormat turns the updated calendar into the text shown in the
                // initial-date field.
                DateHelper.setDateText(initialDateEdit, calendar2, dateFormat);
                // The working-day count is read fresh from the activity at pick time, so the
                // recomputed dates use whatever count is currently entered.
                activity2.updateDates(activity2.calendar, activity2.getNoOfWorkingDays());
                return;
            }default:{
                // This copy of the case 0 steps runs for any action other than 0.
                final AddSubWorkingDaysActivity activity = this.parent.activity;
                final DateHelper dateHelper = activity.dateHelper;
                final Calendar calendar = activity.calendar;
                dateHelper.getClass();
                DateHelper.setDate(calendar, year, month, dayOfMonth);
                final AddSubWorkingDaysActivity activity2 = this.parent.activity;
                final DateHelper dateHelper2 = activity2.dateHelper;
                final EditText initialDateEdit = activity2.initialDateEdit;
                final Calendar calendar2 = activity2.calendar;
                final SimpleDateFormat dateFormat = activity2.dateFormat;
                dateHelper2.getClass();
                DateHelper.setDateText(initialDateEdit, calendar2, dateFormat);
                activity2.updateDates(activity2.calendar, activity2.getNoOfWorkingDays());
                return;
            }
        }

    }
}
