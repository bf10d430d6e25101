/*
 * Robolectric tests drive AddSubDateActivity through its own pickers, fields and buttons, then
 * compare the shown final date, weekday and share text with values worked out by hand. Before each
 * test the default locale is set to US and the zone to UTC, and both are put back afterwards, so
 * month names, AM/PM and hour sums do not depend on the machine. pickStart sets the start to 31
 * Jan 2024 08:30, amounts fills the eight duration fields in order, and result joins the final
 * date and its weekday. Kept inputs carry from one opened screen to the next within a test.
 */
package com.ralvanix.datecalculator.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.ralvanix.datecalculator.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Add/subtract date: start, amounts, Add and Subtract, share and the kept inputs, run as a user
 * runs them.
 */
@RunWith(RobolectricTestRunner.class)
public class AddSubDateActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled by englishUtc before it overwrites the defaults, and read back by restore.
     */
    private Locale locale;
    private TimeZone zone;

    /** English names, and a zone without daylight saving so that adding hours is plain. */
    @Before
    public void englishUtc() {
        locale = Locale.getDefault();
        zone = TimeZone.getDefault();
        Locale.setDefault(Locale.US);
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restore() {
        Locale.setDefault(locale);
        TimeZone.setDefault(zone);
    }

    private AddSubDateActivity open() {
        // setup runs the activity through creation and resume, so any kept input is restored
        // before the test touches a view.
        return Robolectric.buildActivity(AddSubDateActivity.class, new Intent(context, AddSubDateActivity.class))
                .setup().get();
    }

    /** Picks Wednesday 31 Jan 2024, 08:30 in the screen's own pickers. */
    private static void pickStart(AddSubDateActivity a) {
        // The date field opens a DatePickerDialog; month 0 is January because the picker counts
        // months from zero.
        a.initialDate.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2024, 0, 31);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's listener run, so the date text is set before the time picker
        // opens.
        ShadowLooper.idleMainLooper();
        a.time.performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(8, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types years, months, weeks, days, hours, minutes, seconds and milliseconds. */
    private static void amounts(AddSubDateActivity a, String... values) {
        // values needs at least eight entries in this order; an empty string leaves that unit
        // blank.
        a.addYears.setText(values[0]);
        a.addMonths.setText(values[1]);
        a.addWeeks.setText(values[2]);
        a.addDays.setText(values[3]);
        a.addHours.setText(values[4]);
        a.addMinutes.setText(values[5]);
        a.addSeconds.setText(values[6]);
        a.addMilliseconds.setText(values[7]);
    }

    private static String result(AddSubDateActivity a) {
        // The " | " separator keeps both views in one string that a single assertEquals can
        // compare.
        return a.finalDate.getText() + " | " + a.finalDay.getText();
    }

    private static void click(AddSubDateActivity a, int id) {
        a.findViewById(id).performClick();
    }

    private static String shared(AddSubDateActivity a) {
        // The share menu item builds the share text, which SharedText.of then returns for
        // comparison.
        shadowOf(a).clickMenuItem(R.id.mnu_share);
        return SharedText.of(a);
    }

    @Test
    public void addAndSubtractGiveTheFinalDateAndItsWeekday() {
        AddSubDateActivity a = open();
        pickStart(a);
        assertEquals("31 Jan 2024", a.initialDate.getText().toString());
        assertEquals("08:30 AM", a.time.getText().toString());
        // Add trace from Wed 31 Jan 2024 08:30: plus 1 year is 31 Jan 2025, plus 1 month is 28 Feb
        // (no 31st), plus 1 week is 7 Mar, plus 1 day is 8 Mar, a Saturday; plus 2h 15m 30.5s is
        // 10:45:30.5, shown as 10:45 AM.
        amounts(a, "1", "1", "1", "1", "2", "15", "30", "500");

        click(a, R.id.add_to_date);
        assertEquals("08 Mar 2025 10:45 AM | The day is Saturday", result(a));
        // Subtract works from the start, not from the last result: 31 Jan 2023, 31 Dec 2022, 24
        // Dec, 23 Dec, a Friday; 08:30 minus 2h 15m 30.5s is 06:14:29.5, shown as 06:14 AM.
        click(a, R.id.subtract_from_date);
        assertEquals("23 Dec 2022 06:14 AM | The day is Friday", result(a));
    }

    @Test
    public void shareAndKeepLastInputRestoreInputsAndResults() {
        // Selects the "Calendar" date picker style; pickStart still finds a DatePickerDialog with
        // this setting.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("date_picker_style", "Calendar").commit();
        AddSubDateActivity a = open();
        pickStart(a);
        // One year and two days with weeks at 0: 31 Jan 2025, then 2 Feb 2025; the share lists
        // only the units that are not zero.
        amounts(a, "1", "", "0", "2", "", "", "", "");
        click(a, R.id.add_to_date);
        assertEquals("02 Feb 2025 08:30 AM | The day is Sunday", result(a));
        assertEquals("Initial date:31 Jan 2024 08:30 AM\n\nAdd duration: \n1 Years 2 Days \n\nFinal date: 02 Feb 2025 08:30 AM",
                shared(a));

        // The time restored is the one picked, not the clock's at the moment of saving
        AddSubDateActivity b = open();
        assertEquals("31 Jan 2024", b.initialDate.getText().toString());
        assertEquals("08:30 AM", b.time.getText().toString());
        // The amount fields come back exactly as typed, blank months included.
        assertEquals("1 |  | 0 | 2", b.addYears.getText() + " | " + b.addMonths.getText() + " | "
                + b.addWeeks.getText() + " | " + b.addDays.getText());
        assertEquals("02 Feb 2025 08:30 AM | The day is Sunday", result(b));
        // A recalculation by the date box after the restore keeps the time
        b.dateCheck.performClick();
        // With the date box unticked the result moves one day, from Sunday 2 Feb to Monday 3 Feb.
        assertEquals("03 Feb 2025 08:30 AM | The day is Monday", result(b));
    }

    @Test
    public void addAfterSubtractAddsInTheShareAndInTheBoxesRecalculation() {
        AddSubDateActivity a = open();
        pickStart(a);
        amounts(a, "1", "", "", "2", "", "", "", "");
        click(a, R.id.subtract_from_date);
        // Subtract: 31 Jan 2024 minus a year is 31 Jan 2023, minus two days is 29 Jan 2023, a
        // Sunday.
        assertEquals("29 Jan 2023 08:30 AM | The day is Sunday", result(a));
        click(a, R.id.add_to_date);
        // Add again starts from 31 Jan 2024, giving 2 Feb 2025, not a date one year after 29 Jan
        // 2023.
        assertEquals("02 Feb 2025 08:30 AM | The day is Sunday", result(a));
        assertEquals("Add duration: ", shared(a).split("\n")[2]);

        // An unticked date box counts one more day; an unticked time box drops the time
        a.dateCheck.performClick();
        assertEquals("03 Feb 2025 08:30 AM | The day is Monday", result(a));
        a.timeCheck.performClick();
        // GONE takes the time view out of the layout, and the final date then has no time part.
        assertEquals(View.GONE, a.time.getVisibility());
        assertEquals("03 Feb 2025 | The day is Monday", result(a));
    }

    @Test
    public void theFirstLaunchAndEmptyAmountsShowTheStart() {
        AddSubDateActivity a = open();
        // Before any pick the final date is the start date and time joined by a space, which is
        // the result for a zero duration.
        assertEquals(a.initialDate.getText() + " " + a.time.getText(), a.finalDate.getText().toString());
        pickStart(a);
        amounts(a, "", "", "", "", "", "", "", "");
        click(a, R.id.add_to_date);
        assertEquals("31 Jan 2024 08:30 AM | The day is Wednesday", result(a));
        // Even with every amount empty the share names a duration, written as 0 Seconds.
        assertEquals("Initial date:31 Jan 2024 08:30 AM\n\nAdd duration: \n0 Seconds\n\nFinal date: 31 Jan 2024 08:30 AM",
                shared(a));
    }
}
