/*
 * Receives the date picked on the date-information screen and refreshes everything shown for it.
 * The picked date goes into the activity's selected calendar, the input field is rewritten in the
 * input format, and the details are recomputed from that calendar. When restoreLastDate is on, the
 * date is also saved so it can be restored later. Both action values run the same steps in the
 * same order.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.ralvanix.datecalculator.activities.DateInfoActivity;

public final class DateInfoDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int action;
    /**
     * The listener that opened the picker; its activity holds the selected calendar, the field and
     * the helpers.
     */
    public final PickerClickListener host;

    public DateInfoDateSetListener(PickerClickListener host, int action) {
        this.action = action;
        this.host = host;
    }

    private void onCalendarStyleDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The calendar is set first, since the text, the details and the saved value are all read
        // from it afterwards.
        host.activity.dateHelper.setDate(this.host.activity.selectedCalendar, year, monthOfYear, dayOfMonth);
        host.activity.dateHelper.setDateText(this.host.activity.dateInput, this.host.activity.selectedCalendar, this.host.activity.dateHelper.createInputFormat());
        // Runs after the text update, so the field and the details show the same date.
        this.host.activity.updateDateDetails(this.host.activity.selectedCalendar);
        // The date is saved only when restoreLastDate is on; otherwise the pick lasts only while
        // the screen is open.
        if (this.host.activity.restoreLastDate) {
            DateInfoActivity.saveDate(this.host.activity, this.host.activity.selectedCalendar);
        }
    }

    private void onThemedDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        host.activity.dateHelper.setDate(this.host.activity.selectedCalendar, year, monthOfYear, dayOfMonth);
        host.activity.dateHelper.setDateText(this.host.activity.dateInput, this.host.activity.selectedCalendar, host.activity.dateHelper.createInputFormat());
        this.host.activity.updateDateDetails(host.activity.selectedCalendar);
        if (this.host.activity.restoreLastDate) {
            DateInfoActivity.saveDate(this.host.activity, this.host.activity.selectedCalendar);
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
