/*
 * Receives the date chosen in the age screen's picker and stores it in the activity's dobCalendar.
 * It then rewrites the date-of-birth field with the current display format and recomputes the age
 * against asOnCalendar. Modes 0 and 1 come from the two picker styles that AgeClickListener
 * builds.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import util.InputChecks;

public final class AgeDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final int mode;
    public final AgeClickListener owner;

    public AgeDateSetListener(AgeClickListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        switch (mode) {
            case 0: {
                // The month from the picker is zero-based, matching Calendar.MONTH, so it is
                // stored unchanged.
                owner.activity.dateHelper.setDate(owner.activity.dobCalendar, year, month, dayOfMonth);
                owner.activity.dateHelper.setDateText(owner.activity.dobEditText, owner.activity.dobCalendar, owner.activity.dateFormat);

                // The age is refreshed only when the field holds text after it has been rewritten.
                if (!InputChecks.isEmpty(owner.activity.dobEditText)) {
                    owner.activity.updateAgeDisplay(owner.activity.dobCalendar, owner.activity.asOnCalendar);
                }
                break;
            }
            default: {
                owner.activity.dateHelper.setDate(owner.activity.dobCalendar, year, month, dayOfMonth);
                owner.activity.dateHelper.setDateText(owner.activity.dobEditText, owner.activity.dobCalendar, owner.activity.dateFormat);

                if (!InputChecks.isEmpty(owner.activity.dobEditText)) {
                    owner.activity.updateAgeDisplay(owner.activity.dobCalendar, owner.activity.asOnCalendar);
                }
                break;
            }
        }
    }
}
