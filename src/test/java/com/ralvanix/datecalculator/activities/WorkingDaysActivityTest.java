/*
 * Robolectric tests for the working days screen: the date pickers, the weekday boxes stored under
 * WEEK_DAYS, the counts, the holidays stored under HOLIDAYS, sharing and the restoring of the last
 * input. The default locale is set to US before each test so the "dd MMM yyyy" month names match.
 * pick() confirms the activity's own date picker, and results() joins the six result labels into
 * one line for comparison. addHoliday and deleteAll drive the holiday dialogs and are
 * package-visible. AddSubWorkingDaysActivity is opened at one point to check that it reads the
 * same weekday setting.
 */
package com.ralvanix.datecalculator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
import java.util.Arrays;
import java.util.Locale;

/** Working days: dates, weekday boxes, counts, holidays, share, last input. */
@RunWith(RobolectricTestRunner.class)
public class WorkingDaysActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void english() {
        Locale.setDefault(Locale.US);
    }

    private WorkingDaysActivity open() {
        return Robolectric.buildActivity(WorkingDaysActivity.class, new Intent(context, WorkingDaysActivity.class))
                .setup().get();
    }

    /** Taps a date field and sets the date in the picker it opens. */
    private static void pick(WorkingDaysActivity activity, EditText field, int year, int month, int day) {
        field.performClick();
        // The picker is read from the activity's datePickerDialog field, which the tap has just
        // shown.
        DatePickerDialog picker = activity.datePickerDialog;
        // Months are zero-based, so 0 is January.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Picks 1 to 31 January 2024, a month that begins on a Monday. */
    private static void january2024(WorkingDaysActivity activity) {
        pick(activity, activity.startDate, 2024, 0, 1);
        pick(activity, activity.endDate, 2024, 0, 31);
    }

    /** Working days, then total, non-working, weekend, holidays, holidays on weekends. */
    private static String results(WorkingDaysActivity a) {
        return a.workingDaysView.getText() + " | " + a.totalDaysView.getText() + " " + a.nonWorkingDaysView.getText()
                + " " + a.totalWeekendsView.getText() + " " + a.totalHolidaysView.getText() + " "
                + a.holidaysOnWeekendsView.getText();
    }

    /** Adds a holiday through the list dialog's Add button and the add dialog's Save button. */
    static void addHoliday(Dialog list, int year, int month, int day, String name) {
        list.findViewById(R.id.btnAddHoliday).performClick();
        // The Add button has just opened the add dialog, so it is the latest dialog.
        Dialog add = ShadowDialog.getLatestDialog();
        ((DatePicker) add.findViewById(R.id.holiday)).updateDate(year, month, day);
        ((EditText) add.findViewById(R.id.holidayName)).setText(name);
        add.findViewById(R.id.save).performClick();
    }

    /** Taps Delete all in the list dialog and confirms. */
    static void deleteAll(Dialog list) {
        list.findViewById(R.id.btnDelHis).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void opensOnTheCurrentMonth() {
        WorkingDaysActivity activity = open();
        // The screen opens on the current month, so the expected values are computed from today.
        LocalDate today = LocalDate.now();
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US);
        assertEquals(today.withDayOfMonth(1).format(shown), activity.startDate.getText().toString());
        assertEquals(today.withDayOfMonth(today.lengthOfMonth()).format(shown), activity.endDate.getText().toString());
        assertEquals(String.valueOf(today.lengthOfMonth()), activity.totalDaysView.getText().toString());
        // The holidays label is visible while no holidays exist and is hidden once some do.
        assertEquals(View.VISIBLE, activity.holidaysListLabel.getVisibility());
    }

    @Test
    public void countsTheDaysBetweenPickedDates() {
        WorkingDaysActivity activity = open();
        // 23 weekdays and 8 weekend days
        january2024(activity);
        assertEquals("01 Jan 2024", activity.startDate.getText().toString());
        assertEquals("31 Jan 2024", activity.endDate.getText().toString());
        // January 2024 starts on a Monday: four full weeks give 20 weekdays and 8 weekend days,
        // and Mon 29 to Wed 31 add 3 more, for 23 working days.
        assertEquals("23 days | 31 8 8 0 0", results(activity));
        // Both ends count, one day takes the singular; an end before the start counts nothing
        pick(activity, activity.endDate, 2024, 0, 1);
        // Start and end both count, so a single date is 1 day.
        assertEquals("1 day | 1 0 0 0 0", results(activity));
        pick(activity, activity.startDate, 2024, 0, 2);
        // Start 2 January after end 1 January gives zero for every count.
        assertEquals("0 days | 0 0 0 0 0", results(activity));
    }

    @Test
    public void weekdayBoxesAreSavedAndReadByTheOtherScreen() {
        // WEEK_DAYS holds weekday numbers, each followed by a comma; "2," ticks Monday alone, and
        // Saturday is added as 7 below.
        PreferenceHelper.saveUserString(context, "WEEK_DAYS", "2,");
        WorkingDaysActivity activity = open();
        assertTrue(activity.monCheckBox.isChecked());
        assertFalse(activity.friCheckBox.isChecked());
        // The last ticked box stays ticked
        activity.monCheckBox.performClick();
        assertTrue(activity.monCheckBox.isChecked());
        assertEquals("Select at least one working day", ShadowToast.getTextOfLatestToast());
        assertEquals("2,", PreferenceHelper.getUserString(context, "WEEK_DAYS"));

        january2024(activity);
        activity.satCheckBox.performClick();
        // Ticking Saturday appends 7, and the counts are recalculated.
        assertEquals("2,7,", PreferenceHelper.getUserString(context, "WEEK_DAYS"));
        // Five Mondays and four Saturdays in January 2024
        assertEquals("9 days | 31 22 22 0 0", results(activity));

        // A second screen built afterwards reads the stored Monday and Saturday.
        AddSubWorkingDaysActivity other = Robolectric.buildActivity(AddSubWorkingDaysActivity.class,
                new Intent(context, AddSubWorkingDaysActivity.class)).setup().get();
        assertTrue(other.monCheck.isChecked());
        assertTrue(other.satCheck.isChecked());
        assertFalse(other.tueCheck.isChecked());
        assertFalse(other.sunCheck.isChecked());
    }

    @Test
    public void holidaysAreListedAddedDeletedAndCounted() {
        WorkingDaysActivity activity = open();
        january2024(activity);
        // Tapping the holidays label opens the holiday list dialog.
        activity.holidaysListLabel.performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        assertEquals("No holidays created", ((TextView) list.findViewById(R.id.emptyList)).getText().toString());

        addHoliday(list, 2024, 0, 1, "New Year");
        // A holiday with an empty name is stored as "Holiday".
        addHoliday(list, 2024, 0, 6, "");
        // A date already listed is not added again; Cancel adds nothing
        addHoliday(list, 2024, 0, 1, "Again");
        // Opening add and pressing Cancel closes the add dialog without storing.
        list.findViewById(R.id.btnAddHoliday).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The list's toString is split on ", ", so the first entry still carries "[" and the last
        // ends in "]", which is why the second check ends in "Holiday]"; the part before the first
        // '#' is not checked.
        String[] saved = PreferenceHelper.getStringArrayList(context, "HOLIDAYS").toString().split(", ");
        assertEquals(2, saved.length);
        assertTrue(saved[0], saved[0].endsWith("#01 Jan 2024#New Year"));
        assertTrue(saved[1], saved[1].endsWith("#06 Jan 2024#Holiday]"));
        ListView rows = list.findViewById(R.id.lv);
        // Rows show the name as the title and the date as the detail.
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("New Year", ((TextView) first.findViewById(R.id.rowTitle)).getText().toString());
        assertEquals("01 Jan 2024", ((TextView) first.findViewById(R.id.rowDetail)).getText().toString());

        // Close recomputes: Monday 1 Jan is a holiday, Saturday 6 Jan a holiday on a weekend
        list.findViewById(R.id.btnCancel).performClick();
        assertFalse(list.isShowing());
        // Monday 1 January takes a weekday off, leaving 22; Saturday 6 January counts as a holiday
        // rather than a weekend day, so weekends drop to 7, holidays are 2 and non-working days
        // are 7 plus 2, or 9.
        assertEquals("22 days | 31 9 7 2 1", results(activity));
        assertEquals(View.GONE, activity.holidaysListLabel.getVisibility());

        // The settings menu opens the same holiday list, showing both stored holidays.
        shadowOf(activity).clickMenuItem(R.id.mnu_settings);
        list = ShadowDialog.getLatestDialog();
        assertEquals(2, ((ListView) list.findViewById(R.id.lv)).getAdapter().getCount());
        deleteAll(list);
        assertTrue(PreferenceHelper.getStringArrayList(context, "HOLIDAYS").isEmpty());
        assertEquals(0, ((ListView) list.findViewById(R.id.lv)).getAdapter().getCount());
        // With nothing left, delete all only shows a toast.
        list.findViewById(R.id.btnDelHis).performClick();
        assertEquals("No items to delete", ShadowToast.getTextOfLatestToast());
        list.findViewById(R.id.btnCancel).performClick();
        // Closing the list recalculates, giving plain January again.
        assertEquals("23 days | 31 8 8 0 0", results(activity));
        assertEquals(View.VISIBLE, activity.holidaysListLabel.getVisibility());
    }

    @Test
    public void sharesTheResultAndKeepsTheLastInput() {
        WorkingDaysActivity activity = open();
        january2024(activity);
        shadowOf(activity).clickMenuItem(R.id.mnu_share);
        // The shared text lists the range, the ticked weekdays and every count.
        assertEquals("Working Days Between Dates:\n01 Jan 2024 To 31 Jan 2024\nDays included:\n Mon, Tue, Wed, Thu, Fri"
                + "\n\nWorking days:\n 23 days\n\nMore results: \nTotal days: 31\nNon-working days: 8"
                + "\nWeekend days: 8\nHolidays: 0\nHolidays on weekends: 0", SharedText.of(activity));

        // A new screen restores both dates and recalculates the same counts.
        WorkingDaysActivity again = open();
        assertEquals(Arrays.asList("01 Jan 2024", "31 Jan 2024", "23 days | 31 8 8 0 0"), Arrays.asList(
                again.startDate.getText().toString(), again.endDate.getText().toString(), results(again)));

        // With keep-last-input off, the start goes back to the first day of the current month.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("button_keep_last_input", false).commit();
        WorkingDaysActivity fresh = open();
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        assertEquals(first.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US)), fresh.startDate.getText().toString());
    }
}
