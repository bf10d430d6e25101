/*
 * Receives the start date picked on the working-days screen and mirrors WorkingDaysEndDateListener
 * for the start side. The picked date goes into the start calendar, and the start field is
 * rewritten with the activity's current format. Results are recomputed from both calendars only
 * when the end field already has text. Both action values run the same steps.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import util.InputChecks;

public final class WorkingDaysStartDateListener implements DatePickerDialog.OnDateSetListener {
    public final int action;
    /**
     * Shared access to the working-days activity; the end-date listener uses the same calendars.
     */
    public final WorkingDaysHolder host;

    public WorkingDaysStartDateListener(WorkingDaysHolder host, int action) {
        this.action = action;
        this.host = host;
    }

    private void onCalendarStyleDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The calendar is updated first, so the text and the results both use the new start date.
        this.host.activity.dateHelper.setDate(this.host.activity.startCalendar, year, monthOfYear, dayOfMonth);
        // The text is written with the format the activity holds at this moment, the same one the
        // end field uses.
        this.host.activity.dateHelper.setDateText(this.host.activity.startDate, this.host.activity.startCalendar, this.host.activity.dateFormat);
        // Without an end date there is nothing to compare, so only the start field changes.
        if (!InputChecks.isEmpty(this.host.activity.endDate)) {
            this.host.activity.updateResults(this.host.activity.startCalendar, this.host.activity.endCalendar);
        }
    }

    private void onThemedDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        this.host.activity.dateHelper.setDate(this.host.activity.startCalendar, year, monthOfYear, dayOfMonth);
        this.host.activity.dateHelper.setDateText(this.host.activity.startDate, this.host.activity.startCalendar, this.host.activity.dateFormat);
        if (!InputChecks.isEmpty(this.host.activity.endDate)) {
            this.host.activity.updateResults(this.host.activity.startCalendar, this.host.activity.endCalendar);
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The two branches are the same, so a change must go into both methods.
        switch (action) {
            case 0 -> onCalendarStyleDateSet(view, year, monthOfYear, dayOfMonth);
            default -> onThemedDateSet(view, year, monthOfYear, dayOfMonth);
        }
    }
}
