/*
 * Robolectric tests open AddSubWorkingDaysActivity, set its start date, day count and add or
 * subtract choice, and compare the final date and five counters with January 2024 calendars worked
 * by hand. Weekday boxes and holidays are kept in preferences under "WEEK_DAYS" and "HOLIDAYS":
 * one test opens WorkingDaysActivity to show it reads the same weekday set, and the holiday dialog
 * is driven through helpers from WorkingDaysActivityTest. The helpers idle the main looper after
 * each action, so listeners posted there have recalculated before any assertion. Only the locale
 * is fixed here.
 */
package com.ralvanix.datecalculator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/** Add/subtract working days: start date, count, add or subtract, weekdays, holidays. */
@RunWith(RobolectricTestRunner.class)
public class AddSubWorkingDaysActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void english() {
        // US locale so weekday and month abbreviations read as Mon and Jan in the expected
        // strings.
        Locale.setDefault(Locale.US);
    }

    private AddSubWorkingDaysActivity open() {
        AddSubWorkingDaysActivity activity = Robolectric.buildActivity(AddSubWorkingDaysActivity.class,
                new Intent(context, AddSubWorkingDaysActivity.class)).setup().get();
        // Idling after setup lets work posted during creation, such as the first calculation,
        // finish before views are read.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Taps the start date and sets the date in the picker it opens. */
    private static void pick(AddSubWorkingDaysActivity activity, int year, int month, int day) {
        activity.initialDateEdit.performClick();
        // Uses the activity's own datePickerDialog field rather than the latest shown dialog;
        // month is zero-based, so 0 is January.
        DatePickerDialog picker = activity.datePickerDialog;
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void choose(AddSubWorkingDaysActivity activity, int option) {
        // Position 0 adds and 1 subtracts, as the expected results in these tests show.
        activity.optionSpinner.setSelection(option);
        ShadowLooper.idleMainLooper();
    }

    /** Final date, then total, non-working, weekend, holidays, holidays on weekends. */
    private static String results(AddSubWorkingDaysActivity a) {
        // For example "Mon, 08 Jan 2024 | 7 2 2 0 0": the final date, then the five counters split
        // by single spaces.
        return a.finalDateView.getText() + " | " + a.totalDaysView.getText() + " " + a.nonWorkingDaysView.getText()
                + " " + a.totalWeekendsView.getText() + " " + a.totalHolidaysView.getText() + " "
                + a.holidaysOnWeekendsView.getText();
    }

    @Test
    public void opensOnTodayWithNoDays() {
        AddSubWorkingDaysActivity activity = open();
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("EEE, dd MMM yyyy", Locale.US));
        assertEquals(today, activity.initialDateEdit.getText().toString());
        // On opening, the start is today and the count is empty, so the final date equals the
        // start and every counter is 0.
        assertEquals(today + " | 0 0 0 0 0", results(activity));
    }

    @Test
    public void addsAndSubtractsWorkingDaysAndShares() {
        AddSubWorkingDaysActivity activity = open();
        pick(activity, 2024, 0, 1);
        assertEquals("Mon, 01 Jan 2024", activity.initialDateEdit.getText().toString());
        activity.noOfWorkingDaysEdit.setText("5");
        // Five Monday to Friday working days after Mon 1 Jan: 2, 3, 4 and 5 Jan, then Sat 6 and
        // Sun 7 are skipped and Mon 8 Jan is the fifth; 2 to 8 Jan is 7 days, 2 of them
        // non-working, both weekend.
        assertEquals("Mon, 08 Jan 2024 | 7 2 2 0 0", results(activity));
        choose(activity, 1);
        // Subtracting: 31 Dec (Sun) and 30 Dec (Sat) are skipped, then 29, 28, 27, 26 and 25 Dec
        // are counted, ending Mon 25 Dec; again 7 days with 2 weekend days.
        assertEquals("Mon, 25 Dec 2023 | 7 2 2 0 0", results(activity));

        shadowOf(activity).clickMenuItem(R.id.mnu_share);
        // The share names the subtract choice, the working weekdays in order, the final date and
        // each counter on its own line.
        assertEquals("Initial date: Mon, 01 Jan 2024\nSubtract number of working days: 5"
                + "\nDays included: Monday, Tuesday, Wednesday, Thursday, Friday\n\nFinal date: Mon, 25 Dec 2023"
                + "\n\nMore results: \nTotal days: 7\nNon-working days: 2\nWeekend days: 2\nHolidays: 0"
                + "\nHolidays on weekends: 0", SharedText.of(activity));
    }

    @Test
    public void weekdayBoxesAreSavedAndReadByTheOtherScreen() {
        // The stored value is a comma-ended list of day numbers; here "2," means Monday only, and
        // later "1,2," adds Sunday.
        PreferenceHelper.saveUserString(context, "WEEK_DAYS", "2,");
        AddSubWorkingDaysActivity activity = open();
        assertTrue(activity.monCheck.isChecked());
        assertFalse(activity.friCheck.isChecked());
        // Unticking the only working day is refused: the box stays ticked, a toast explains why,
        // and the stored value is unchanged.
        activity.monCheck.performClick();
        assertTrue(activity.monCheck.isChecked());
        assertEquals("Select at least one working day", ShadowToast.getTextOfLatestToast());
        assertEquals("2,", PreferenceHelper.getUserString(context, "WEEK_DAYS"));

        pick(activity, 2024, 0, 1);
        activity.noOfWorkingDaysEdit.setText("2");
        // With Sunday and Monday as working days, two days after Mon 1 Jan are Sun 7 and Mon 8; 2
        // to 8 Jan is 7 days, and Tuesday to Saturday make 5 non-working days, all counted as
        // weekend.
        activity.sunCheck.performClick();
        assertEquals("1,2,", PreferenceHelper.getUserString(context, "WEEK_DAYS"));
        // Sunday 7 and Monday 8 January
        assertEquals("Mon, 08 Jan 2024 | 7 5 5 0 0", results(activity));

        // A fresh WorkingDaysActivity reads the same WEEK_DAYS value, so its Monday and Sunday
        // boxes are ticked and Tuesday is not.
        WorkingDaysActivity other = Robolectric.buildActivity(WorkingDaysActivity.class,
                new Intent(context, WorkingDaysActivity.class)).setup().get();
        assertTrue(other.monCheckBox.isChecked());
        assertTrue(other.sunCheckBox.isChecked());
        assertFalse(other.tueCheckBox.isChecked());
    }

    @Test
    public void holidaysAreSkippedAndTheStartDateKeepsItsWeekday() {
        AddSubWorkingDaysActivity activity = open();
        pick(activity, 2024, 0, 1);
        activity.noOfWorkingDaysEdit.setText("5");
        activity.listHolidaysView.performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        // Month 0 is January; the second holiday has an empty name and is still stored, giving two
        // entries.
        WorkingDaysActivityTest.addHoliday(list, 2024, 0, 3, "Mid");
        WorkingDaysActivityTest.addHoliday(list, 2024, 0, 6, "");
        assertEquals(2, PreferenceHelper.getStringArrayList(context, "HOLIDAYS").size());
        // After closing, from Mon 1 Jan: 2 Jan counts, 3 Jan is a holiday, 4 and 5 count, Sat 6 is
        // a holiday on a weekend, Sun 7 a weekend day, 8 and 9 count; 8 days in all, 3
        // non-working, 1 weekend, 2 holidays, 1 on a weekend.
        list.findViewById(R.id.btnCancel).performClick();
        // Wednesday 3 Jan is a holiday, Saturday 6 Jan a holiday on a weekend, Sunday 7 a weekend day
        assertEquals("Tue, 09 Jan 2024 | 8 3 1 2 1", results(activity));
        // Once holidays are saved and the dialog is closed, the view that opened the list is GONE.
        assertEquals(View.GONE, activity.listHolidaysView.getVisibility());

        pick(activity, 2024, 0, 2);
        // A Tuesday start shows Tue in the field, its own weekday, not the one from the earlier
        // pick.
        assertEquals("Tue, 02 Jan 2024", activity.initialDateEdit.getText().toString());

        // The settings menu item opens the same holiday dialog.
        shadowOf(activity).clickMenuItem(R.id.mnu_settings);
        list = ShadowDialog.getLatestDialog();
        WorkingDaysActivityTest.deleteAll(list);
        // deleteAll clears the stored holidays and the list's adapter together.
        assertTrue(PreferenceHelper.getStringArrayList(context, "HOLIDAYS").isEmpty());
        assertEquals(0, ((ListView) list.findViewById(R.id.lv)).getAdapter().getCount());
        list.findViewById(R.id.btnDelHis).performClick();
        // Delete on an already empty list only shows a toast.
        assertEquals("No items to delete", ShadowToast.getTextOfLatestToast());
        list.findViewById(R.id.btnCancel).performClick();
        // Without holidays, from Tue 2 Jan: 3, 4 and 5 Jan, weekend 6 and 7, then 8 and 9 Jan; 7
        // days, 2 of them weekend.
        assertEquals("Tue, 09 Jan 2024 | 7 2 2 0 0", results(activity));
    }

    @Test
    public void keepsTheLastInput() {
        AddSubWorkingDaysActivity activity = open();
        pick(activity, 2024, 0, 1);
        activity.noOfWorkingDaysEdit.setText("5");
        // choose idles the looper, so the subtract choice and its recalculation have run before
        // the second screen opens.
        choose(activity, 1);

        // A second activity restores the start date, count and option from kept input and
        // recomputes the same subtract result.
        AddSubWorkingDaysActivity again = open();
        assertEquals("Mon, 01 Jan 2024", again.initialDateEdit.getText().toString());
        assertEquals("5", again.noOfWorkingDaysEdit.getText().toString());
        assertEquals(1, again.optionSpinner.getSelectedItemPosition());
        assertEquals("Mon, 25 Dec 2023 | 7 2 2 0 0", results(again));
    }
}
