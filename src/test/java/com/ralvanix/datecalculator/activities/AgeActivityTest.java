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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;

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
import java.time.Month;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The age screen: a birth date gives the age, the next birthday and the totals;
 * the three shares; saved birthdays and their list; the birth date kept for the next opening.
 */
@RunWith(RobolectricTestRunner.class)
public class AgeActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final TimeZone zone = TimeZone.getDefault();
    private final Locale locale = Locale.getDefault();
    /** 28 years back keeps the day and month, 29 February too, and spans exactly 7 leap days. */
    private LocalDate today, born;

    @Before
    public void fixZoneAndLocale() {
        // No daylight saving time, so the hours are whole days; US number and date words
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(Locale.US);
        today = LocalDate.now();
        born = today.minusYears(28);
    }

    @After
    public void restoreZoneAndLocale() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    /** Opens the screen from its home tile. */
    private AgeActivity open() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.ageLayout.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(AgeActivity.class, intent).setup().get();
    }

    private static Dialog latestDialog() {
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void pick(AgeActivity age, LocalDate date) {
        age.dobEditText.performClick();
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        click(picker, DialogInterface.BUTTON_POSITIVE);
    }

    private static String shown(LocalDate date) {
        return date.format(DateTimeFormatter.ofPattern("EEE, dd MMM yyyy", Locale.US));
    }

    private static String weekday(LocalDate date) {
        return date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US);
    }

    private static String text(AgeActivity age, int id) {
        return ((TextView) age.findViewById(id)).getText().toString();
    }

    private static String shared(AgeActivity age, int button) {
        age.findViewById(button).performClick();
        return SharedText.of(age);
    }

    private static String[] results(AgeActivity age) {
        int[] ids = {R.id.age_years, R.id.age_months, R.id.age_days, R.id.nb_months, R.id.nb_days, R.id.next_bday_day,
                R.id.noOfYears, R.id.noOfMonths, R.id.noOfDays, R.id.noOfHours, R.id.noOfMinutes, R.id.noOfSeconds};
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            texts[i] = text(age, ids[i]);
        }
        return texts;
    }

    @Test
    public void aBirthDateGivesAgeNextBirthdayAndTotals() {
        AgeActivity age = open();
        pick(age, born);
        assertEquals(shown(born), age.dobEditText.getText().toString());
        // 28 * 365 + 7 = 10,227 days; the birthday is today
        assertEquals(List.of("28", "0", "0", "0", "0", weekday(today),
                "28", "336", "10,227", "245,448", "14,726,880", "883,612,800"), List.of(results(age)));

        // Ten days later in the year: the next birthday is 0 months 10 days away
        pick(age, born.plusDays(10));
        assertEquals("0", text(age, R.id.nb_months));
        assertEquals("10", text(age, R.id.nb_days));
        assertEquals(weekday(today.plusDays(10)), text(age, R.id.next_bday_day));

        // A 29 February birth date counts too: in a non-leap year its birthday is 28 February
        LocalDate leapDay = LocalDate.of(2000, 2, 29);
        pick(age, leapDay);
        assertEquals(String.valueOf(Period.between(leapDay, today).getYears()), text(age, R.id.age_years));
        LocalDate next = today.plusMonths(Long.parseLong(text(age, R.id.nb_months)))
                .plusDays(Long.parseLong(text(age, R.id.nb_days)));
        assertEquals(Month.FEBRUARY, next.getMonth());
        assertEquals(next.isLeapYear() ? 29 : 28, next.getDayOfMonth());
        assertEquals(weekday(next), text(age, R.id.next_bday_day));

        // A birth date after today is refused and empties every result, the weekday too
        pick(age, today.plusDays(1));
        assertEquals(context.getString(R.string.invalid_dob), ShadowToast.getTextOfLatestToast());
        for (String result : results(age)) {
            assertEquals("", result);
        }
        // With no age shown, saving a birthday is refused
        shadowOf(age).clickMenuItem(R.id.mnu_save_item);
        assertEquals(context.getString(R.string.enter_required_details), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesNameTheDateOfBirthShownAtTheClick() {
        AgeActivity age = open();
        pick(age, born);
        String head = "Date of birth: " + shown(born) + "\n";
        String asOn = "Age as on " + shown(today) + ":";
        assertEquals(head + asOn + "\n28 Years", shared(age, R.id.share_age));
        assertEquals(head + "Happy birthday!", shared(age, R.id.share_next_bday));
        // Each total on its own line, in the "label\n: value" form of the other share texts
        assertEquals(head + asOn + "\nAge totals\n: Total years\n: 28\nTotal months\n: 336\nTotal days\n: 10,227"
                + "\nTotal hours\n: 245,448\nTotal minutes\n: 14,726,880\nTotal seconds\n: 883,612,800",
                shared(age, R.id.share_age_totals));

        // A second pick: every share names the new date, not the first one
        LocalDate second = born.plusDays(10);
        pick(age, second);
        head = "Date of birth: " + shown(second) + "\n";
        assertTrue(shared(age, R.id.share_age).startsWith(head + asOn + "\n27 Years 11 Months"));
        assertEquals(head + "Next birthday: 10 Days", shared(age, R.id.share_next_bday));
        assertTrue(shared(age, R.id.share_age_totals).startsWith(head + asOn));
    }

    @Test
    public void savedBirthdaysAreListedSharedOpenedAndDeleted() {
        AgeActivity age = open();
        pick(age, born);
        shadowOf(age).clickMenuItem(R.id.mnu_save_item);
        Dialog save = latestDialog();
        click(save, DialogInterface.BUTTON_POSITIVE);
        assertEquals(context.getString(R.string.enter_name), ShadowToast.getTextOfLatestToast());
        assertTrue(PreferenceHelper.getStringArrayList(context, "EVENTS").isEmpty());
        ((EditText) save.findViewById(R.id.editNote)).setText("Zoe");
        click(save, DialogInterface.BUTTON_POSITIVE);
        assertEquals(context.getString(R.string.birthday_saved), ShadowToast.getTextOfLatestToast());

        LocalDate annasBirth = born.minusYears(2).minusDays(40);
        pick(age, annasBirth);
        shadowOf(age).clickMenuItem(R.id.mnu_save_item);
        save = latestDialog();
        ((EditText) save.findViewById(R.id.editNote)).setText("Anna");
        click(save, DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("Zoe#" + shown(born), "Anna#" + shown(annasBirth)),
                PreferenceHelper.getStringArrayList(context, "EVENTS"));

        // The list, sorted by name; a row's share button sends the birthday wish
        shadowOf(age).clickMenuItem(R.id.mnu_list_items);
        Dialog list = latestDialog();
        ListView rows = list.findViewById(R.id.lv);
        assertEquals(2, rows.getAdapter().getCount());
        View anna = rows.getAdapter().getView(0, null, rows);
        assertEquals("Anna", ((TextView) anna.findViewById(R.id.rowTitle)).getText().toString());
        anna.findViewById(R.id.rowShare).performClick();
        assertEquals("Anna, \nHappy birthday!", SharedText.of(age));

        // A row tap makes it the birth date and closes the list
        rows.performItemClick(anna, 0, 0);
        assertEquals(shown(annasBirth), age.dobEditText.getText().toString());
        assertEquals("30", text(age, R.id.age_years));
        assertFalse(list.isShowing());

        // Delete all asks first, then empties the list and the saved birthdays
        shadowOf(age).clickMenuItem(R.id.mnu_list_items);
        list = latestDialog();
        list.findViewById(R.id.btnDelHis).performClick();
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, ((ListView) list.findViewById(R.id.lv)).getAdapter().getCount());
        assertTrue(PreferenceHelper.getStringArrayList(context, "EVENTS").isEmpty());
        list.findViewById(R.id.btnDelHis).performClick();
        assertEquals(context.getString(R.string.no_items_to_delete), ShadowToast.getTextOfLatestToast());
        list.findViewById(R.id.btnCancel).performClick();
        assertFalse(list.isShowing());
    }

    @Test
    public void keepLastInputRestoresTheBirthDateUnlessTurnedOff() {
        // The calendar-style picker takes the other branch of the date listener
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("date_picker_style", "Calendar").commit();
        pick(open(), born);
        AgeActivity again = open();
        assertEquals(shown(born), again.dobEditText.getText().toString());
        assertEquals("28", text(again, R.id.age_years));

        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("button_keep_last_input", false).commit();
        again = open();
        assertEquals(shown(today), again.dobEditText.getText().toString());
        assertEquals("0", text(again, R.id.age_years));
    }
}
