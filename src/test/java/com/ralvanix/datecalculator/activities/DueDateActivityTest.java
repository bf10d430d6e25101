/*
 * Robolectric tests that open the due date screen, idle the main looper so its spinners report
 * their first selection, then choose a date with the date info test's pick helper and change
 * spinners with setSelection. Each step idles the looper, so the due date, conception or
 * last-period date, trimester ranges and today-relative counts are checked after the screen has
 * recomputed. The picked date stays in place when the method or cycle spinner changes, so later
 * steps build on earlier ones.
 */
package com.ralvanix.datecalculator.activities;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.ralvanix.datecalculator.R;

import java.time.LocalDate;
import java.util.Locale;

/**
 * Due date: each method with its inputs gives the due date and the pregnancy facts, run as a user
 * runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class DueDateActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private Locale locale;

    @Before
    public void english() {
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /** Opens the screen and lets its spinners report their first selection. */
    private DueDateActivity open() {
        DueDateActivity a = Robolectric.buildActivity(DueDateActivity.class, new Intent(context, DueDateActivity.class))
                .setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    private static void pick(DueDateActivity a, LocalDate date) {
        // LocalDate months run 1 to 12, and the picker needs them zero-based, so 1 is subtracted
        // here.
        DateInfoActivityTest.pick(a.dateInput, date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
    }

    private static void select(DueDateActivity a, int spinner, int position) {
        ((Spinner) a.findViewById(spinner)).setSelection(position);
        // Idling lets the spinner's selection listener run before anything is asserted.
        ShadowLooper.idleMainLooper();
    }

    private static String shown(DueDateActivity a, int... ids) {
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            View view = a.findViewById(id);
            // GONE and INVISIBLE both read as "hidden"; only VISIBLE reads as "shown".
            text.append(text.length() > 0 ? " | " : "")
                    .append(view.getVisibility() == View.VISIBLE ? "shown" : "hidden");
        }
        return text.toString();
    }

    private static String trimesters(DueDateActivity a) {
        return a.trimester1Text.getText() + "; " + a.trimester2Text.getText() + "; " + a.trimester3Text.getText();
    }

    @Test
    public void lastPeriodGivesTheDueDateConceptionAndTrimesters() {
        DueDateActivity a = open();
        assertEquals("First day of last period", a.labelView.getText().toString());
        assertEquals("shown | hidden | hidden", shown(a, R.id.conception_ly, R.id.lmp_ly, R.id.ultrasound_age_ly));
        pick(a, LocalDate.of(2024, 1, 1));
        assertEquals("01 Jan 2024", a.dateInput.getText().toString());
        // The due date is the last period plus 280 days, and conception is plus 14 days, on 15
        // Jan.
        assertEquals("Mon, 07 Oct 2024", a.dueDateText.getText().toString());
        assertEquals("15 Jan 2024", a.conceptionDateText.getText().toString());
        // The trimesters split at 13 weeks (Apr 01 is Jan 01 plus 91 days) and at 27 weeks (Jul 08
        // is plus 189 days), and the third ends on the due date.
        assertEquals("Jan 01 to Mar 31; Apr 01 to Jul 07; Jul 08 to Oct 07", trimesters(a));

        // A longer or shorter cycle moves the due date by the difference from 28 days
        select(a, R.id.cycle_duration_option, 11);
        // Position 11 moves the due date 4 days later and position 0 moves it 7 days earlier,
        // which matches cycles of 32 and 21 days.
        assertEquals("Fri, 11 Oct 2024", a.dueDateText.getText().toString());
        select(a, R.id.cycle_duration_option, 0);
        assertEquals("Mon, 30 Sep 2024", a.dueDateText.getText().toString());
        assertEquals("01 Jan 2024", a.dateInput.getText().toString());
    }

    @Test
    public void conceptionAndUltrasoundMethods() {
        DueDateActivity a = open();
        select(a, R.id.target_value_option, 1);
        assertEquals("Conceived on", a.labelView.getText().toString());
        assertEquals("hidden | shown | hidden", shown(a, R.id.conception_ly, R.id.lmp_ly, R.id.ultrasound_age_ly));
        pick(a, LocalDate.of(2024, 1, 1));
        // From conception the due date is 280 − 14 = 266 days later, and the last period is 14
        // days earlier, on 18 Dec 2023.
        assertEquals("Mon, 23 Sep 2024", a.dueDateText.getText().toString());
        assertEquals("18 Dec 2023", a.lmpDateText.getText().toString());
        assertEquals("Dec 18 to Mar 17; Mar 18 to Jun 23; Jun 24 to Sep 23", trimesters(a));
        // The cycle length moves only a due date counted from the last period
        select(a, R.id.cycle_duration_option, 11);
        assertEquals("Mon, 23 Sep 2024", a.dueDateText.getText().toString());

        // A scan on 1 Jan 2024 that shows 8 weeks and 3 days
        select(a, R.id.target_value_option, 2);
        assertEquals("Date of ultrasound", a.labelView.getText().toString());
        assertEquals("hidden | hidden | shown", shown(a, R.id.conception_ly, R.id.lmp_ly, R.id.ultrasound_age_ly));
        select(a, R.id.ultrasound_weeks, 7);
        select(a, R.id.ultrasound_days, 3);
        // Weeks position 7 and days position 3 give 8 weeks and 3 days, or 59 days: Jan 01 minus
        // 59 days is Nov 03 2023, and plus 280 days is Aug 09 2024.
        assertEquals("Fri, 09 Aug 2024", a.dueDateText.getText().toString());
        assertEquals("Nov 03 to Feb 01; Feb 02 to May 09; May 10 to Aug 09", trimesters(a));
    }

    @Test
    public void ageTrimesterAndDaysLeftCountFromToday() {
        DueDateActivity a = open();
        LocalDate today = LocalDate.now();
        pick(a, today.minusDays(70));
        // 70 days is 10 weeks exactly, and 280 − 70 leaves 210 days.
        assertEquals("10 Weeks 0 Days | 2 Months | 1st | 210 Days", a.weeksText.getText() + " | "
                + a.monthsText.getText() + " | " + a.trimesterText.getText() + " | " + a.daysLeftText.getText());
        pick(a, today.minusWeeks(13));
        assertEquals("13 Weeks 0 Days | 2nd", a.weeksText.getText() + " | " + a.trimesterText.getText());
        pick(a, today.minusWeeks(27));
        assertEquals("3rd", a.trimesterText.getText().toString());
        pick(a, today.minusWeeks(43));
        // At 43 weeks, which is 301 days and past the 280-day term, no trimester is shown.
        assertEquals("", a.trimesterText.getText().toString());
        // A last period still to come counts down
        pick(a, today.plusDays(10));
        // Ten days ahead reads as −1 weeks and −3 days (−7 − 3 = −10), with 280 + 10 = 290 days
        // left; the trimester is empty, hence "| |".
        assertEquals("-1 Weeks -3 Days | | 290 Days", a.weeksText.getText() + " | "
                + a.trimesterText.getText() + "| " + a.daysLeftText.getText());
    }

    @Test
    public void withoutKeepLastInputASpinnerChangeKeepsThePickedDate() {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("button_keep_last_input", false).putString("date_picker_style", "Calendar").commit();
        DueDateActivity a = open();
        pick(a, LocalDate.of(2024, 1, 1));
        select(a, R.id.cycle_duration_option, 11);
        assertEquals("01 Jan 2024", a.dateInput.getText().toString());
        // With keep-last-input off and the calendar picker, a cycle change still recomputes from
        // the picked date, giving 4 days later as before.
        assertEquals("Fri, 11 Oct 2024", a.dueDateText.getText().toString());
        // The conception date stays at the last period plus 14 days after the cycle change.
        assertEquals("15 Jan 2024", a.conceptionDateText.getText().toString());
    }
}
