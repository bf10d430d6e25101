/*
 * Turns a tapped saved-birthday row into the screen's date of birth. The entry's date field is
 * parsed, copied into the birth calendar and its text field, and the age is recomputed against the
 * as-on date before the dialog is dismissed.
 */
package app.bridge;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.date.DateHelper;

import com.ralvanix.datecalculator.activities.AgeActivity;

import java.text.ParseException;
import java.util.Calendar;

/**
 * Row tap in the saved birthdays list: the tapped birthday ("name#date") becomes the date of
 * birth, its age is shown and the list closes.
 */
public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final AgeActivity activity;
    public final int mode;
    public final AlertDialog dialog;

    public DialogItemClickListener(AgeActivity activity, int mode, AlertDialog dialog) {
        this.activity = activity;
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes eventList directly, so the dialog's rows must be in the same
        // order as the list.
        String birthDate = activity.eventList.get(position).split("#")[1];
        try {
            Calendar picked = Calendar.getInstance();
            picked.setTime(activity.dateFormat.parse(birthDate));
            DateHelper.setDate(activity.dobCalendar, picked.get(Calendar.YEAR), picked.get(Calendar.MONTH),
                    picked.get(Calendar.DAY_OF_MONTH));
            DateHelper.setDateText(activity.dobEditText, activity.dobCalendar, activity.dateFormat);
            activity.updateAgeDisplay(activity.dobCalendar, activity.asOnCalendar);
        } catch (ParseException ex) {
            // A date that does not parse with the screen's format leaves the birth date unchanged,
            // and the dialog still closes.
            Log.d("DialogItemClickListener", ex.getMessage());
        }
        dialog.dismiss();
    }
}
