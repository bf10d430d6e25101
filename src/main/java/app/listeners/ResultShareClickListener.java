/*
 * Builds shareable text from the age screen's result views and passes it to the activity's
 * adHelper for sharing. Mode 0 shares the years, months and days breakdown. Any other mode shares
 * a labelled list of totals from years down to seconds. Both modes start with the current
 * date-of-birth text followed by the stored suffix.
 */
package app.listeners;

import android.view.View;

import text.TextBuilder;
import util.InputChecks;
import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.activities.AgeActivity;

public final class ResultShareClickListener implements View.OnClickListener {

    public final int mode;
    public final AgeActivity activity;
    public final String prefix;
    /**
     * Placed on its own line after the date of birth in both modes.
     */
    public final String suffix;

    public ResultShareClickListener(AgeActivity activity, String prefix, String suffix, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override
    public final void onClick(View v) {
        // The date of birth as the field shows it at the click, not as it stood when the screen
        // opened.
        String prefix = activity.dobText();

        switch (mode) {
            case 0: {
                // The text starts as "dob\nsuffix". Each nonzero part is then appended.
                String results = InputChecks.concat(prefix, "\n", suffix);
                // Only the exact text "0" counts as zero. Years go on a new line, while months and
                // days are joined with spaces. For example, values of 25, 0 and 3 give
                // "dob\nsuffix\n25 years 3 days" using the localized labels. With zero years, the
                // months follow the suffix on the same line after a space.
                if (!activity.ageYearsView.getText().toString().equals("0"))
                    results = InputChecks.builderOf(results, "\n")
                            .append(activity.ageYearsView.getText().toString()).append(" ").append(activity.getString(R.string.years)).toString();

                if (!activity.ageMonthsView.getText().toString().equals("0"))
                    results = InputChecks.builderOf(results, " ")
                            .append(activity.ageMonthsView.getText().toString()).append(" ").append(activity.getString(R.string.months)).toString();

                // If the days are zero, don't show them.
                if (!activity.ageDaysView.getText().toString().equals("0"))
                    results = InputChecks.builderOf(results, " ")
                            .append(activity.ageDaysView.getText().toString()).append(" ").append(activity.getString(R.string.days)).toString();

                activity.adHelper.shareText(results);
                break;
            }
            default: {
                // Each label is followed by a newline and ": ", and the matching view's text is
                // then appended. The result reads as alternating label and ": value" lines,
                // running from total years to total seconds.
                StringBuilder totals = TextBuilder.newBuilder(TextBuilder.newBuilder(InputChecks.concat(prefix, "\n", suffix))
                        .append("\n").append(activity.getString(R.string.age_totals)).append("\n" + ": ").toString())
                        .append(activity.getString(R.string.total_years)).append("\n" + ": ");
                totals = TextBuilder.newBuilder(InputChecks.appendText(activity.totalYearsView, totals))
                        .append("\n").append(activity.getString(R.string.total_months)).append("\n" + ": ");
                totals = TextBuilder.newBuilder(InputChecks.appendText(activity.totalMonthsView, totals))
                        .append("\n").append(activity.getString(R.string.total_days)).append("\n" + ": ");
                totals = TextBuilder.newBuilder(InputChecks.appendText(activity.totalDaysView, totals))
                        .append("\n").append(activity.getString(R.string.total_hours)).append("\n" + ": ");
                totals = TextBuilder.newBuilder(InputChecks.appendText(activity.totalHoursView, totals))
                        .append("\n").append(activity.getString(R.string.total_minutes)).append("\n" + ": ");
                totals = TextBuilder.newBuilder(InputChecks.appendText(activity.totalMinutesView, totals))
                        .append("\n").append(activity.getString(R.string.total_seconds)).append("\n" + ": ");
                String results = InputChecks.appendText(activity.totalSecondsView, totals);

                activity.adHelper.shareText(results);
                break;
            }
        }
    }
}
