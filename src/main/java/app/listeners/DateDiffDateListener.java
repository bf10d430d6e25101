/*
 * Handles a date chosen in the date difference screen by storing it as the start date and showing
 * it in the from field. Once a to date has been entered, it also recomputes the difference. All
 * state lives on the DateDiffActivity reached through host.activity. The listener writes startDate
 * and dateFormat there and reads endDate, adjustedEnd, the include-end-date box and the duration
 * radio button that picks which difference to show.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import util.InputChecks;

import java.util.Calendar;

// Implements our DatePickerDialog.OnDateSetListener listener.
// This is fired when the user sets the date using the date picker.
public final class DateDiffDateListener implements DatePickerDialog.OnDateSetListener {
    /**
     * Chooses the switch branch; case 0 and the default branch run the same steps.
     */
    public final int mode;
    public final ClickListener host;

    public DateDiffDateListener(ClickListener host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar endDate;
        Calendar activeDate;

        switch (mode) {
            case 0:
                // The input format is rebuilt before the from field is written, so the field uses
                // the format setting current at this moment.
                host.activity.dateFormat = host.activity.dateCalculator.createInputFormat();
                // activeDate is the activity's own startDate object, so setDate changes the shared
                // start date that later difference calls read.
                host.activity.dateCalculator.setDate((activeDate = host.activity.startDate), year, month, day);
                host.activity.dateCalculator.setDateText(host.activity.dateFromEdit, activeDate, host.activity.dateFormat);
                // With an empty to field there is nothing to compare against, so only the from
                // field is updated.
                if (!InputChecks.isEmpty(host.activity.dateToEdit)) {
                    endDate = host.activity.endDate;
                    //Is include end date checked?
                    if (host.activity.includeEndDateCheck.isChecked()) {
                        // adjustedEnd is a separate Calendar set one day past endDate, so endDate
                        // itself stays unchanged. For example, an end date of the 10th is passed
                        // on as the 11th.
                        host.activity.adjustedEnd.setTime(endDate.getTime());
                        host.activity.adjustedEnd.add(Calendar.DATE, 1);
                        // The date-and-time radio button chooses between a date-and-time
                        // difference and a plain date difference. The unadjusted branch below
                        // makes the same choice with endDate.
                        if (host.activity.dateTimeDurationRadio.isChecked()) {
                            host.activity.showDateTimeDiff(activeDate, host.activity.adjustedEnd);
                        } else {
                            host.activity.showDateDiff(activeDate, host.activity.adjustedEnd);
                        }
                    } else {
                        if (host.activity.dateTimeDurationRadio.isChecked()) {
                            host.activity.showDateTimeDiff(activeDate, endDate);
                        } else {
                            host.activity.showDateDiff(activeDate, endDate);
                        }
                    }
                }

                break;
            default:
                // Same steps as case 0: rebuild the format, set and show the start date, then
                // recompute the difference if the to field has text.
                host.activity.dateFormat = host.activity.dateCalculator.createInputFormat();
                host.activity.dateCalculator.setDate((activeDate = host.activity.startDate), year, month, day);
                host.activity.dateCalculator.setDateText(host.activity.dateFromEdit, activeDate, host.activity.dateFormat);
                if (!InputChecks.isEmpty(host.activity.dateToEdit)) {
                    endDate = host.activity.endDate;
                    //Is include end date checked?
                    if (host.activity.includeEndDateCheck.isChecked()) {
                        host.activity.adjustedEnd.setTime(endDate.getTime());
                        host.activity.adjustedEnd.add(Calendar.DATE, 1);
                        if (host.activity.dateTimeDurationRadio.isChecked()) {
                            host.activity.showDateTimeDiff(activeDate, host.activity.adjustedEnd);
                        } else {
                            host.activity.showDateDiff(activeDate, host.activity.adjustedEnd);
                        }
                    } else {
                        if (host.activity.dateTimeDurationRadio.isChecked()) {
                            host.activity.showDateTimeDiff(activeDate, endDate);
                        } else {
                            host.activity.showDateDiff(activeDate, endDate);
                        }
                    }
                }

                break;
        }
    }
}
