/*
 * Receives the end date picked on the working-days screen. The date goes into the activity's end
 * calendar, and the end field is rewritten using the format the activity currently holds. Results
 * are recomputed from the start and end calendars only when the start field already has text. Both
 * action values run the same steps.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import util.InputChecks;

public final class WorkingDaysEndDateListener implements DatePickerDialog.OnDateSetListener {
    public final int action;
    /**
     * Gives access to the working-days activity, whose calendars and fields both date listeners
     * share.
     */
    public final WorkingDaysHolder host;

    public WorkingDaysEndDateListener(WorkingDaysHolder host, int action) {
        this.action = action;
        this.host = host;
    }

    private void onCalendarStyleDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The calendar is set before the text so the field is formatted from the new date.
        this.host.activity.dateHelper.setDate(this.host.activity.endCalendar, year, monthOfYear, dayOfMonth);
        // The activity's current dateFormat is used, so the text follows whatever format the
        // screen has chosen.
        this.host.activity.dateHelper.setDateText(this.host.activity.endDate, this.host.activity.endCalendar, this.host.activity.dateFormat);
        // Until a start date is entered only the end field changes; after that each pick
        // recomputes the results.
        if (!InputChecks.isEmpty(this.host.activity.startDate)) {
            this.host.activity.updateResults(this.host.activity.startCalendar, this.host.activity.endCalendar);
        }
    }

    private void onThemedDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        this.host.activity.dateHelper.setDate(this.host.activity.endCalendar, year, monthOfYear, dayOfMonth);
        this.host.activity.dateHelper.setDateText(this.host.activity.endDate, this.host.activity.endCalendar, this.host.activity.dateFormat);
        if (!InputChecks.isEmpty(this.host.activity.startDate)) {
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
