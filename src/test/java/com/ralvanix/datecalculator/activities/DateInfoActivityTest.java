/*
 * Robolectric tests that open the date info screen with an explicit intent, set its date or time
 * through the real picker dialogs, and compare the fact views, joined into one string, against
 * expected values. Shared-text and kept-input checks reuse the same picking path, and the due date
 * screen's tests call the static pick helper directly. Unlike the date difference tests, pick here
 * takes a zero-based month.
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
import android.widget.EditText;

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

/**
 * Date info: the facts of a picked date and time, their share and the kept input, run as a user
 * runs them.
 */
@RunWith(RobolectricTestRunner.class)
public class DateInfoActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private Locale locale;

    @Before
    public void english() {
        // The default locale is read here, just before it is replaced, so @After can restore it.
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private DateInfoActivity open() {
        return Robolectric.buildActivity(DateInfoActivity.class, new Intent(context, DateInfoActivity.class))
                .setup().get();
    }

    /** Clicks a date field and sets the date in the picker it opens. */
    static void pick(EditText field, int year, int month, int day) {
        // The latest dialog is taken straight after the click, without idling the looper first.
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month goes to the picker as given and is zero-based, so pick(field, 2020, 7, 14)
        // sets 14 August 2020.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String facts(DateInfoActivity a) {
        // Facts are grouped by " | " so one assertion covers every view; within a group, values
        // are separated by single spaces.
        return a.dayOfWeekText.getText() + " | " + a.monthText.getText() + " | " + a.yearText.getText() + " | "
                + a.daysInMonthText.getText() + " " + a.daysInYearText.getText() + " | "
                + a.weekdaysInMonthText.getText() + " " + a.weekdaysInYearText.getText() + " | "
                + a.dayOfYearText.getText() + " " + a.leapYearText.getText() + " " + a.quarterText.getText() + " | "
                + a.weekOfMonthText.getText() + " " + a.weekOfYearText.getText() + " " + a.dayOfQuarterText.getText()
                + " | " + a.firstDayOfQuarterText.getText() + " - " + a.lastDayOfQuarterText.getText();
    }

    @Test
    public void pickingADateShowsItsFacts() {
        DateInfoActivity a = open();
        pick(a.dateInput, 2020, 7, 14);
        assertEquals("14 Aug 2020", a.dateInput.getText().toString());
        // August 2020 and the year 2020 both end on a weekday, which counts
        assertEquals("14, FRIDAY | 8, August | 2020 | 31 366 | 21 262 | 227th Yes Q3 | 3rd 33rd 45th"
                + " | 01 Jul 2020 - 30 Sep 2020", facts(a));
    }

    @Test
    public void weekdaysAndWeeksAtTheEdgesOfMonthsAndYears() {
        // The calendar picker style sends the date listener down its other branch.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("date_picker_style", "Calendar").commit();
        DateInfoActivity a = open();
        // January 2021 ends on a Sunday; 1 January 2021 is in the last ISO week of 2020
        pick(a.dateInput, 2021, 0, 1);
        // 2021 has 365 days, 52 weeks plus one Friday, which gives 261 weekdays; January has 21
        // weekdays.
        assertEquals("1, FRIDAY | 1, January | 2021 | 31 365 | 21 261 | 1st No Q1 | 1st 53rd 1st"
                + " | 01 Jan 2021 - 31 Mar 2021", facts(a));
        // February 2020 ends on a Saturday
        pick(a.dateInput, 2020, 1, 29);
        // February 2020 has 29 days and 20 weekdays; the 29th is day 31 + 29 = 60 of the year.
        assertEquals("20 262", a.weekdaysInMonthText.getText() + " " + a.weekdaysInYearText.getText());
        assertEquals("60th Yes Q1", a.dayOfYearText.getText() + " " + a.leapYearText.getText() + " " + a.quarterText.getText());
    }

    @Test
    public void theTimeFieldSetsTheTimeAndKeepsTheFacts() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("24_hour_time_format", true).commit();
        DateInfoActivity a = open();
        pick(a.dateInput, 2020, 7, 14);
        String facts = facts(a);
        // Clicking the time field only opens the picker; the facts are unchanged until a time is
        // chosen.
        a.timeInput.performClick();
        assertEquals(facts, facts(a));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(18, 45);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("18:45", a.timeInput.getText().toString());
        // Choosing a time changes neither the date facts nor the date field.
        assertEquals(facts, facts(a));
        assertEquals("14 Aug 2020", a.dateInput.getText().toString());
    }

    @Test
    public void shareAllSendsEveryFactOnItsOwnLine() {
        DateInfoActivity a = open();
        pick(a.dateInput, 2020, 7, 14);
        shadowOf(a).clickMenuItem(R.id.mnu_share_all);
        // After a "Date:" line and a dashed rule, each fact is written as its label on one line
        // and ": value" on the next.
        assertEquals("Date: 14 Aug 2020\n------------------------------------\nDate information\n: Day\n: 14, FRIDAY\n"
                        + "Month \n: 8, August\nYear \n: 2020\nTotal days in month \n: 31\nTotal days in year \n: 366\n"
                        + "Total weekdays in month \n: 21\nTotal weekdays in year \n: 262\nDay of year \n: 227th\n"
                        + "Leap year \n: Yes\nQuarter of year \n: Q3\nWeek of month \n: 3rd\nWeek of year \n: 33rd\n"
                        + "Day of quarter \n: 45th\nFirst day of quarter \n: 01 Jul 2020\nLast day of quarter \n: 30 Sep 2020",
                SharedText.of(a));
    }

    /** Date info and Due date each bring back the date last picked on them. */
    @Test
    public void keepLastInputRestoresTheDatePickedOnThisScreen() {
        // Each screen is given a different date so that the test can tell them apart when they are
        // reopened.
        pick(open().dateInput, 2020, 7, 14);
        DueDateActivity dueDate = Robolectric.buildActivity(DueDateActivity.class, new Intent(context, DueDateActivity.class))
                .setup().get();
        // The due date screen is idled after setup so its spinners can report their first
        // selection.
        ShadowLooper.idleMainLooper();
        pick(dueDate.dateInput, 2024, 0, 1);

        DateInfoActivity a = open();
        assertEquals("14 Aug 2020", a.dateInput.getText().toString());
        assertEquals("14, FRIDAY", a.dayOfWeekText.getText().toString());
        dueDate = Robolectric.buildActivity(DueDateActivity.class, new Intent(context, DueDateActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("01 Jan 2024", dueDate.dateInput.getText().toString());
        // 01 Jan 2024 plus 280 days reaches Monday 07 Oct 2024.
        assertEquals("Mon, 07 Oct 2024", dueDate.dueDateText.getText().toString());
    }
}
