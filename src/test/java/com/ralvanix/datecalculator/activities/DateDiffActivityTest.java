/*
 * Robolectric tests that drive the date difference screen the way a user would: they open it from
 * the home tile, set dates and times through the real picker dialogs, toggle the mode radios and
 * the include-end-date box, and read the result views and the shared text. Each picker helper
 * clicks a field, takes the latest dialog, sets a value, presses its positive button and idles the
 * main looper, so the screen has recomputed before any assertion. Preferences written by a test
 * carry into every later open() in that test, and the keep-last-input test depends on this when it
 * reopens the screen.
 */
package com.ralvanix.datecalculator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The date difference screen: date, time and date-and-time modes with their
 * pickers and the include-end-date box; the shared result; the inputs kept for the next opening.
 */
@RunWith(RobolectricTestRunner.class)
public class DateDiffActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final TimeZone zone = TimeZone.getDefault();
    private final Locale locale = Locale.getDefault();

    @Before
    public void fixZoneLocaleAndClock() {
        // No daylight saving time, so hours are whole; US date words; times as 24-hour HH:mm
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(Locale.US);
        // commit() writes synchronously, so every activity built later in the test reads the
        // 24-hour setting.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("24_hour_time_format", true).commit();
    }

    @After
    public void restoreZoneAndLocale() {
        // Only the zone and locale are restored here; preference writes are not undone in this
        // method.
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    /** Opens the screen from its home tile. */
    private DateDiffActivity open() {
        // setup() takes the home screen through create, start and resume so its tile can be
        // clicked; the click is recorded as a started intent rather than launching anything.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.dateDiffCard.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Building from the intent the tile started means the screen gets exactly the extras the
        // home tile supplies.
        return Robolectric.buildActivity(DateDiffActivity.class, intent).setup().get();
    }

    private static AlertDialog latestDialog() {
        // The dialog opened by a click may only be shown once posted main-thread work runs, so the
        // looper is drained before taking the latest dialog.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void ok(AlertDialog picker) {
        // Pressing the positive button fires the picker's set listener; idling afterwards lets any
        // update the screen posts finish before the caller asserts.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        // Callers pass 1-based months, but DatePickerDialog counts from zero, so pickDate(field,
        // 2023, 1, 15) calls updateDate(2023, 0, 15), which is 15 January.
        picker.updateDate(year, month - 1, day);
        ok(picker);
    }

    private static void pickTime(View field, int hour, int minute) {
        field.performClick();
        TimePickerDialog picker = (TimePickerDialog) latestDialog();
        picker.updateTime(hour, minute);
        ok(picker);
    }

    private static String text(DateDiffActivity diff, int id) {
        return ((TextView) diff.findViewById(id)).getText().toString();
    }

    /** The period text, then years, months, weeks, days, hours, minutes, seconds, milliseconds. */
    private static List<String> results(DateDiffActivity diff) {
        // Tests use this fixed order to index into the list, for example subList(5, 9) for hours
        // through milliseconds.
        return List.of(text(diff, R.id.result), text(diff, R.id.noOfYears), text(diff, R.id.noOfMonths),
                text(diff, R.id.noOfweeks), text(diff, R.id.noOfdays), text(diff, R.id.noOfHours),
                text(diff, R.id.noOfMinutes), text(diff, R.id.noOfSeconds), text(diff, R.id.noOfMilliSeconds));
    }

    private static String shared(DateDiffActivity diff) {
        // Clicking the share item through the shadow runs the screen's menu handler; the returned
        // string is whatever SharedText.of reports for this activity afterwards.
        shadowOf(diff).clickMenuItem(R.id.mnu_share);
        return SharedText.of(diff);
    }

    /**
     * Gives "date time - date time" in one string, so a single assertion checks all four pickers'
     * text.
     */
    private static String fields(DateDiffActivity diff) {
        return diff.dateFromEdit.getText() + " " + diff.timeFromEdit.getText() + " - "
                + diff.dateToEdit.getText() + " " + diff.timeToEdit.getText();
    }

    @Test
    public void dateModeGivesThePeriodAndTotals() {
        DateDiffActivity diff = open();
        assertTrue(diff.dateDurationRadio.isChecked());
        // Each mode button draws its radio circle; date mode shows no milliseconds row
        assertNotNull(diff.dateDurationRadio.getButtonDrawable());
        // The milliseconds row is GONE in date mode, so its entry in results() reads as an empty
        // string.
        assertEquals(View.GONE, diff.findViewById(R.id.noOfMilliSeconds).getVisibility());
        assertEquals("Start date", text(diff, R.id.date_from_txt));
        pickDate(diff.dateFromEdit, 2023, 1, 15);
        pickDate(diff.dateToEdit, 2024, 3, 20);
        // Picked dates are displayed as "dd MMM yyyy" in the US locale.
        assertEquals("15 Jan 2023", diff.dateFromEdit.getText().toString());
        // 365 + 31 + 29 + 5 = 430 days
        assertEquals(List.of("1 year 2 months 5 days ", "1", "14", "61", "430", "10,320", "619,200", "37,152,000", ""),
                results(diff));

        // Including the end date counts one day more
        diff.includeEndDateCheck.performClick();
        // With 431 days: 431 × 24 = 10,344 hours, 620,640 minutes and 37,238,400 seconds, while
        // weeks stay at 61.
        assertEquals(List.of("1 year 2 months 6 days ", "1", "14", "61", "431", "10,344", "620,640", "37,238,400", ""),
                results(diff));

        // A start after the end is refused with zeros
        diff.includeEndDateCheck.performClick();
        // 21 Mar 2024 is one day after the end date, so the screen shows a toast and writes "0"
        // into all nine views, the milliseconds row included.
        pickDate(diff.dateFromEdit, 2024, 3, 21);
        assertEquals(context.getString(R.string.date_from__greater_than_date_to), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("0", "0", "0", "0", "0", "0", "0", "0", "0"), results(diff));
    }

    @Test
    public void timeModeMeasuresPastMidnightToTheNextDay() {
        DateDiffActivity diff = open();
        // In time mode the two date fields open time pickers instead and hold the times, as the
        // later pickTime calls on dateFromEdit show.
        diff.timeDurationRadio.performClick();
        assertEquals("Start time", text(diff, R.id.date_from_txt));
        assertEquals(View.GONE, diff.findViewById(R.id.noOfYears).getVisibility());
        assertEquals(View.VISIBLE, diff.findViewById(R.id.noOfMilliSeconds).getVisibility());
        pickTime(diff.dateFromEdit, 22, 0);
        pickTime(diff.dateToEdit, 1, 30);
        // An end time earlier than the start is counted into the next day: 22:00 to 24:00 is 2
        // hours, plus 1.5 hours, giving 3.5 hours.
        assertEquals("22:00 - 01:30", diff.dateFromEdit.getText() + " - " + diff.dateToEdit.getText());
        assertEquals("3 hours 30 minutes ", text(diff, R.id.result));
        // 3.5 hours shows as 3 whole hours, 210 minutes, 12600 seconds and 12600000 milliseconds;
        // in time mode these totals carry no thousands separators.
        assertEquals(List.of("3", "210", "12600", "12600000"), results(diff).subList(5, 9));
    }

    @Test
    public void dateAndTimeModeAddsTheTimesOfDay() {
        // The calendar-style pickers take the other branch of each picker listener
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("date_picker_style", "Calendar").commit();
        DateDiffActivity diff = open();
        diff.dateTimeDurationRadio.performClick();
        // Date-and-time mode shows the separate time fields that the other modes hide.
        assertEquals(View.VISIBLE, diff.findViewById(R.id.time_from_cv).getVisibility());
        pickDate(diff.dateFromEdit, 2024, 3, 1);
        pickTime(diff.timeFromEdit, 10, 0);
        pickDate(diff.dateToEdit, 2024, 3, 2);
        pickTime(diff.timeToEdit, 11, 30);
        assertEquals("01 Mar 2024 10:00 - 02 Mar 2024 11:30", fields(diff));
        // From 10:00 on 1 March to 11:30 on 2 March is 25.5 hours: 25 whole hours, 1,530 minutes
        // and 91,800 seconds, and 1 whole day.
        assertEquals(List.of("1 day 1 hour 30 minutes ", "0", "0", "0", "1", "25", "1,530", "91,800", ""),
                results(diff));
        diff.includeEndDateCheck.performClick();
        // Including the end date adds one day to the day count but leaves the hours and minutes
        // unchanged.
        assertEquals("2 days 1 hour 30 minutes ", text(diff, R.id.result));
    }

    @Test
    public void includeEndDateHoldsWhenATimeIsPicked() {
        // With the 12-hour setting the time fields read like "11:00 AM".
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("24_hour_time_format", false).commit();
        DateDiffActivity diff = open();
        diff.dateTimeDurationRadio.performClick();
        pickDate(diff.dateFromEdit, 2025, 3, 1);
        pickTime(diff.timeFromEdit, 8, 15);
        pickDate(diff.dateToEdit, 2025, 3, 2);
        pickTime(diff.timeToEdit, 10, 45);
        diff.includeEndDateCheck.performClick();
        // 08:15 on 1 March to 10:45 on 2 March is 1 day 2 hours 30 minutes; the included end date
        // makes it 2 days.
        assertEquals("2 days 2 hours 30 minutes ", text(diff, R.id.result));
        pickTime(diff.timeToEdit, 11, 0);
        assertEquals("02 Mar 2025 11:00 AM", diff.dateToEdit.getText() + " " + diff.timeToEdit.getText());
        // Picking a new end time recomputes the result but keeps the extra day: 11:00 is 15
        // minutes later than 10:45.
        assertEquals("2 days 2 hours 45 minutes ", text(diff, R.id.result));
        pickTime(diff.timeFromEdit, 8, 0);
        // Moving the start back to 08:00 brings the difference to exactly 3 hours.
        assertEquals("2 days 3 hours ", text(diff, R.id.result));
    }

    @Test
    public void shareSendsTheShownResult() {
        DateDiffActivity diff = open();
        pickDate(diff.dateFromEdit, 2024, 3, 1);
        pickDate(diff.dateToEdit, 2024, 3, 4);
        // In date mode the shared text lists totals from years to seconds but has no milliseconds
        // line.
        assertEquals("Period: 01 Mar 2024 To 04 Mar 2024\nDuration: 3 days \n\nMore results:\n"
                + "Total years: 0\nTotal months: 0\nTotal weeks: 0\nTotal days: 3\n"
                + "Total hours: 72\nTotal minutes: 4,320\nTotal seconds: 259,200", shared(diff));

        diff.dateTimeDurationRadio.performClick();
        // The end time is set first; then the start is set to 00:00, giving 3 days 23 hours 59
        // minutes, or 95 whole hours.
        pickTime(diff.timeToEdit, 23, 59);
        pickTime(diff.timeFromEdit, 0, 0);
        // Only the beginning of the text is checked, which covers the period with its times and
        // the first total.
        assertTrue(shared(diff).startsWith("Period: 01 Mar 2024, 00:00 To 04 Mar 2024, 23:59\n"
                + "Duration: 3 days 23 hours 59 minutes \n\nMore results:\nTotal hours: 95\n"));

        diff.timeDurationRadio.performClick();
        pickTime(diff.dateFromEdit, 22, 0);
        pickTime(diff.dateToEdit, 1, 30);
        // In time mode the shared text lists only hours through milliseconds, with no thousands
        // separators.
        assertEquals("Period: 22:00 To 01:30\nDuration: 3 hours 30 minutes \n\nMore results:\n"
                + "Total hours: 3\nTotal minutes: 210\nTotal seconds: 12600\nTotal milliseconds: 12600000", shared(diff));
    }

    @Test
    public void keepLastInputRestoresEachModeAndItsInputs() {
        DateDiffActivity diff = open();
        pickDate(diff.dateFromEdit, 2023, 1, 15);
        pickDate(diff.dateToEdit, 2024, 3, 20);
        // An included end date keeps the picked end; the box itself is not kept
        diff.includeEndDateCheck.performClick();
        // Date mode alone saved no hour or minute
        diff = open();
        // The test assumes keep-last-input is on by default; it is only switched off near the end.
        assertTrue(diff.dateDurationRadio.isChecked());
        assertEquals("15 Jan 2023 - 20 Mar 2024", diff.dateFromEdit.getText() + " - " + diff.dateToEdit.getText());
        // The result shows 5 days, not 6, because the include-end-date box is not restored.
        assertEquals("1 year 2 months 5 days ", text(diff, R.id.result));

        diff.dateTimeDurationRadio.performClick();
        pickTime(diff.timeFromEdit, 10, 0);
        pickTime(diff.timeToEdit, 11, 30);
        diff.includeEndDateCheck.performClick();
        diff = open();
        assertTrue(diff.dateTimeDurationRadio.isChecked());
        // The reopened screen restores date-and-time mode, with both picked dates and times kept
        // from the earlier steps.
        assertEquals("15 Jan 2023 10:00 - 20 Mar 2024 11:30", fields(diff));
        assertEquals("1 year 2 months 5 days 1 hour 30 minutes ", text(diff, R.id.result));

        diff.timeDurationRadio.performClick();
        pickTime(diff.dateFromEdit, 22, 0);
        pickTime(diff.dateToEdit, 1, 30);
        diff = open();
        assertTrue(diff.timeDurationRadio.isChecked());
        // Time mode is restored together with its layout, so the separate time fields stay hidden.
        assertEquals(View.GONE, diff.findViewById(R.id.time_from_cv).getVisibility());
        assertEquals("22:00 - 01:30", diff.dateFromEdit.getText() + " - " + diff.dateToEdit.getText());
        assertEquals("3 hours 30 minutes ", text(diff, R.id.result));

        // Turned off, the screen opens in date mode on today
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("button_keep_last_input", false).commit();
        diff = open();
        assertTrue(diff.dateDurationRadio.isChecked());
        // Today is formatted with the same "dd MMM yyyy" pattern and US locale as the fields.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US));
        assertEquals(today + " - " + today, diff.dateFromEdit.getText() + " - " + diff.dateToEdit.getText());
        // Identical start and end dates leave the result at "0".
        assertEquals("0", text(diff, R.id.result));
    }
}
