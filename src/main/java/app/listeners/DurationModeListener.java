/*
 * Switches the date difference screen between date, date-and-time and time-only durations when a
 * radio button is checked. For each choice it sets the visibility of the two time input cards. If
 * rememberState is set, it hands the current start and end values to saveState and then
 * restoreState. Otherwise it writes them into the from and to fields, shows the matching
 * difference and switches the field set. A checked id matching none of the three buttons changes
 * nothing.
 */
package app.listeners;

import android.view.View;
import android.widget.RadioGroup;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.activities.DateDiffActivity;

import java.util.Calendar;

public final class DurationModeListener implements RadioGroup.OnCheckedChangeListener {
    public final DateDiffActivity activity;

    public DurationModeListener(DateDiffActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        Calendar endTime;
        Calendar endDate;
        Calendar startTime;
        Calendar startDate;
        if (checkedId == R.id.date_duration_rd) {
            // The time cards are hidden because only dates are compared in this mode.
            activity.findViewById(R.id.time_from_cv).setVisibility(View.GONE);
            activity.findViewById(R.id.time_to_cv).setVisibility(View.GONE);
            activity.dateFormat = activity.dateCalculator.createInputFormat();
            // This branch returns before showDateFields, so the fields are left as restoreState
            // sets them.
            if (activity.rememberState) {
                endDate = activity.endDate;
                startDate = activity.startDate;
                activity.saveState(startDate, endDate);
                activity.restoreState();
                return;
            } else {
                startDate = activity.startDate;
                endDate = activity.endDate;
                activity.dateCalculator.setDateText(activity.dateFromEdit, startDate, activity.dateFormat);
                activity.dateCalculator.setDateText(activity.dateToEdit, endDate, activity.dateFormat);
                activity.showDateDiff(startDate, endDate);
            }

            activity.showDateFields();

        } else if (checkedId == R.id.date_time_duration_rd) {
            // Date-and-time mode is the only one that shows the time from and time to cards.
            activity.findViewById(R.id.time_from_cv).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.time_to_cv).setVisibility(View.VISIBLE);
            activity.dateFormat = activity.dateCalculator.createInputFormat();
            if (activity.rememberState) {
                endDate = activity.endDate;
                startDate = activity.startDate;
                activity.saveState(startDate, endDate);
                activity.restoreState();
                return;
            } else {
                startDate = activity.startDate;
                endDate = activity.endDate;
                activity.dateCalculator.setDateText(activity.dateFromEdit, startDate, activity.dateFormat);
                activity.dateCalculator.setDateText(activity.dateToEdit, endDate, activity.dateFormat);
                activity.showDateTimeDiff(startDate, endDate);
            }

            activity.showDateFields();

        } else if (checkedId == R.id.time_duration_rd) {
            activity.findViewById(R.id.time_from_cv).setVisibility(View.GONE);
            activity.findViewById(R.id.time_to_cv).setVisibility(View.GONE);
            // Here saveState receives the time Calendars instead of the date ones, and dateFormat
            // is replaced only in the else branch.
            if (activity.rememberState) {
                endTime = activity.endTime;
                startTime = activity.startTime;
                activity.saveState(startTime, endTime);
                activity.restoreState();
                return;
            } else {
                // createDateFormat is also the format DateDiffTimeListener uses for the from
                // field, so both paths write times the same way.
                activity.dateFormat = activity.dateCalculator.createDateFormat();
                startTime = activity.startTime;
                endTime = activity.endTime;
                activity.dateCalculator.setDateText(activity.dateFromEdit, startTime, activity.dateFormat);
                activity.dateCalculator.setDateText(activity.dateToEdit, endTime, activity.dateFormat);
                activity.showTimeDiff(startTime, endTime);
            }

            activity.showTimeFields();
        }
    }
}
