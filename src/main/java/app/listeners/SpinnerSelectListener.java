/*
 * Handles the four spinners on the due-date screen, and the action code picks which one. Action 0
 * picks the calculation basis and swaps the label and visible input layout. Actions 1, 2 and
 * others parse the cycle length, ultrasound weeks or ultrasound days. Each branch stores its value
 * on the activity, turns the shown text white under the "Dark" theme and reruns
 * DueDateActivity.init to recompute. Any exception in a branch is caught and dropped.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.activities.DueDateActivity;

public final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    public final DueDateActivity activity;
    public final int action;

    public SpinnerSelectListener(final DueDateActivity activity,int switchCase) {
        action=switchCase;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        switch (action){
            case 0:try {
                // Indexing targetOptions before anything else means a position outside the array
                // throws before targetIndex changes, leaving the screen as it was.
                final String periodName = this.activity.targetOptions[position];
                this.activity.targetIndex = position;
                // Positions 0 to 2 each keep exactly one of the three input layouts visible. Any
                // other position updates only targetIndex and the recomputation.
                if (position == 0) {
                    this.activity.labelView.setText(
                            (CharSequence)this.activity.getString(R.string.first_day_of_last_period));
                    this.activity.findViewById(R.id.conception_ly).setVisibility(View.VISIBLE);
                    this.activity.findViewById(R.id.lmp_ly).setVisibility(View.GONE);
                    this.activity.findViewById(R.id.ultrasound_age_ly).setVisibility(View.GONE);
                }
                else if (position == 1) {
                    this.activity.labelView.setText(
                            (CharSequence)this.activity.getString(R.string.conceived_on));
                    this.activity.findViewById(R.id.conception_ly).setVisibility(View.GONE);
                    this.activity.findViewById(R.id.lmp_ly).setVisibility(View.VISIBLE);
                    this.activity.findViewById(R.id.ultrasound_age_ly).setVisibility(View.GONE);
                }
                else if (position == 2) {
                    this.activity.labelView.setText(
                            (CharSequence)this.activity.getString(R.string.date_of_ultrasound));
                    this.activity.findViewById(R.id.ultrasound_age_ly).setVisibility(View.VISIBLE);
                    this.activity.findViewById(R.id.lmp_ly).setVisibility(View.GONE);
                    this.activity.findViewById(R.id.conception_ly).setVisibility(View.GONE);
                }
                // getChildAt(0) is the spinner's shown selection view. If it is not a TextView,
                // the cast throws, the catch swallows it and init is skipped.
                if (this.activity.themeName.equals("Dark")) {
                    ((TextView)parent.getChildAt(0)).setTextColor(Color.WHITE);
                }
                // init runs last, so the recalculation sees the new index and layout.
                DueDateActivity.init(this.activity);
            }
            catch (Exception ignored) {}
            return;
            case 1:try {
                this.activity.defaultCycleIndex = position;
                // The option text is parsed as an int, so "28" gives 28. A non-numeric option
                // throws after defaultCycleIndex is set, which leaves cycleLength and the results
                // unchanged.
                this.activity.cycleLength = Integer.parseInt(this.activity.cycleLengthOptions[position]);
                if (this.activity.themeName.equals("Dark")) {
                    ((TextView)parent.getChildAt(0)).setTextColor(Color.WHITE);
                }
                DueDateActivity.init(this.activity);
            }
            catch (Exception ignored) {}
            return;
            case 2:try {
                // Same pattern for ultrasound weeks: a parse failure leaves ultrasoundWeeks and
                // the results as they were.
                this.activity.ultrasoundWeeks = Integer.parseInt(this.activity.weekOptions[position]);
                if (this.activity.themeName.equals("Dark")) {
                    ((TextView)parent.getChildAt(0)).setTextColor(Color.WHITE);
                }
                DueDateActivity.init(this.activity);
            }
            catch (Exception ignored) {}
            return;default:try {
                // Any action other than 0 to 2 lands here and sets ultrasoundDays from dayOptions.
                this.activity.ultrasoundDays = Integer.parseInt(this.activity.dayOptions[position]);
                if (this.activity.themeName.equals("Dark")) {
                    ((TextView)parent.getChildAt(0)).setTextColor(Color.WHITE);
                }
                DueDateActivity.init(this.activity);
            }
            catch (Exception ignored) {}
            return;
        }

    }

    /**
     * With nothing selected, the previous values and results stay as they are.
     */
    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
