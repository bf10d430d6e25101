/*
 * Receives the date picked in the dialog opened by AddSubDateClickListener and stores it as the
 * initial date of the add/subtract screen. The picked year, month and day go into the activity's
 * initial calendar, and then the date text is rewritten from that calendar in the input format.
 * Action 0 (default-style dialog) and any other action (themed dialog) run the same steps.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class AddSubDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int action;
    /**
     * The click listener that opened the dialog; it gives access to the shared activity.
     */
    public final AddSubDateClickListener host;

    public AddSubDateSetListener(AddSubDateClickListener host, int action) {
        this.action = action;
        this.host = host;
    }

    private void onCalendarStyleDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The calendar is updated first, so the text written next is formatted from the new value.
        this.host.activity.dateHelper.setDate(this.host.activity.initialCalendar, year, monthOfYear, dayOfMonth);
        this.host.activity.dateHelper.setDateText(this.host.activity.initialDate, this.host.activity.initialCalendar, this.host.activity.dateHelper.createInputFormat());
    }

    private void onThemedDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        this.host.activity.dateHelper.setDate(this.host.activity.initialCalendar, year, monthOfYear, dayOfMonth);
        this.host.activity.dateHelper.setDateText(this.host.activity.initialDate, this.host.activity.initialCalendar, this.host.activity.dateHelper.createInputFormat());
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Both branches do the same work, so any change must be made in both methods.
        switch (action) {
            case 0 -> onCalendarStyleDateSet(view, year, monthOfYear, dayOfMonth);
            default -> onThemedDateSet(view, year, monthOfYear, dayOfMonth);
        }
    }
}
