/*
 * Reacts to the overtime-type spinner on the time card screen. It records Daily or Weekly on the
 * activity and limits the given hours field with a MaxValueInputFilter built from the matching
 * string resource.
 */
package app.listeners;

import android.graphics.Color;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.activities.TimeCardActivity;
import com.ralvanix.datecalculator.helpers.MaxValueInputFilter;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final TimeCardActivity activity;
    public final EditText input;

    public SpinnerSelectionListener(final TimeCardActivity timeCardActivity, final EditText editText) {
        activity = timeCardActivity;
        input = editText;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is Daily and every other position is Weekly. setFilters replaces any filters
        // the field had. Child 0 of the spinner, the view showing the selection, is turned white
        // on the dark theme, and any exception in this block is dropped silently.
        try {
            // Daily = 0, Weekly = 1
            if (position == 0) {
                activity.overtimeType = "Daily";
                input.setFilters(new InputFilter[]{new MaxValueInputFilter(activity.getResources().getString(R.string.day_hours_max))});
            } else {
                activity.overtimeType = "Weekly";
                input.setFilters(new InputFilter[]{new MaxValueInputFilter(activity.getResources().getString(R.string.week_hours_max))});
            }

            //update spinner item color
            if (activity.themeName.equals("Dark")) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
