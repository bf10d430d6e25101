package common;

import android.view.View;
import android.widget.AdapterView;

import com.ralvanix.datecalculator.activities.AddSubWorkingDaysActivity;

/**
 * The add/subtract spinner of the add/subtract working-days screen: keeps the chosen option for
 * the share text and recomputes the final date.
 */
public final class OptionSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int action;
    public final AddSubWorkingDaysActivity activity;

    public OptionSelectedListener(int action, AddSubWorkingDaysActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedOption = position;
        activity.updateDates(activity.calendar, activity.getNoOfWorkingDays());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
