/*
 * Opens the settings screen in Robolectric and works through its preference list the way a user
 * would: it taps rows by key, picks items in the dialogs they open and reads back row summaries.
 * Each change is then checked where it takes effect: in PreferenceHelper, in DateHelper's formats,
 * in the theme that other activities are built with, or in the intents the screen starts. The
 * @Before method sets the default locale to US and builds a fresh screen. Every helper reaches the
 * list through the PreferenceFragment held in android.R.id.content.
 */
package com.ralvanix.datecalculator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import app.date.DateHelper;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Settings: theme, date format, picker style, 24-hour time, keep last input, rate, share and Up,
 * run as a user runs them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<SettingsActivity> screen;

    @Before
    public void open() {
        // US is fixed so that the AM/PM markers and digits in the expected strings do not depend
        // on the machine running the tests.
        Locale.setDefault(Locale.US);
        screen = Robolectric.buildActivity(SettingsActivity.class, new Intent(context, SettingsActivity.class))
                .setup();
        // Runs whatever the activity posted to the main looper during setup before any test reads
        // the list.
        ShadowLooper.idleMainLooper();
    }

    private PreferenceFragment fragment() {
        // This is the framework PreferenceFragment, so it is found through getFragmentManager and
        // not the support manager.
        return (PreferenceFragment) screen.get().getFragmentManager().findFragmentById(android.R.id.content);
    }

    private Preference preference(String key) {
        return fragment().findPreference(key);
    }

    private ListView list() {
        return fragment().getView().findViewById(android.R.id.list);
    }

    /**
     * Linear search of the adapter for the row whose Preference has this key. A row with no key
     * simply fails the equals check. A missing key throws AssertionError instead of returning -1,
     * so the test fails at the lookup.
     */
    private int position(String key) {
        for (int i = 0; i < list().getAdapter().getCount(); i++) {
            if (key.equals(((Preference) list().getAdapter().getItem(i)).getKey())) {
                return i;
            }
        }
        throw new AssertionError("no entry " + key);
    }

    /** Taps the entry with this key in the settings list. */
    private void tap(String key) {
        // performItemClick goes through the list's item click listener, the same path a real tap
        // takes; the row position serves as both position and id, and no row view is passed.
        list().performItemClick(null, position(key), position(key));
    }

    /** The summary that the entry with this key shows in the settings list. */
    private String summary(String key) {
        // A row is bound afresh from the adapter instead of read from the list's children, so the
        // summary can be read whether or not the list has been laid out.
        View row = list().getAdapter().getView(position(key), null, list());
        return ((TextView) row.findViewById(android.R.id.summary)).getText().toString();
    }

    /** Taps a list entry and chooses the item at this position in the dialog it opens. */
    private void choose(String key, int position) {
        tap(key);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The position is zero-based, so choose("theme", 2) picks the third theme, which the theme
        // test expects to be Red.
        shadowOf(dialog).clickOnItem(position);
        // The list dismisses its dialog through a post to the dialog's window, which is not run here
        dialog.dismiss();
        // Lets the posted work from the choice finish before the caller reads summaries or stored
        // values.
        ShadowLooper.idleMainLooper();
    }

    private static String twoDigits(int number) {
        // Pads to two digits with US digits; for example, 5 becomes "05", matching the day and
        // month fields in the listed date patterns.
        return String.format(Locale.US, "%02d", number);
    }

    @Test
    public void theChosenThemeStylesTheScreensAfterwards() {
        // Indigo is the summary before any choice is made.
        assertEquals("Indigo", summary("theme"));
        choose("theme", 2);
        assertEquals("Red", summary("theme"));
        // The theme is checked on three activities: the settings screen, a newly built home screen
        // that expects the separate Main variant of Red, and the stopwatch screen that uses the
        // plain variant.
        assertEquals(R.style.AppThemeRed, (int) shadowOf(screen.get()).callGetThemeResId());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.style.AppThemeRedMain, (int) shadowOf(home).callGetThemeResId());
        ActivityController<StopwatchActivity> stopwatch = Robolectric.buildActivity(StopwatchActivity.class).setup();
        assertEquals(R.style.AppThemeRed, (int) shadowOf(stopwatch.get()).callGetThemeResId());
        // The stopwatch is torn down so its tickers do not outlive this test.
        stopwatch.pause().stop().destroy();
    }

    @Test
    public void dateFormatListsTodayInEightPatternsAndTheScreensUseTheChosenOne() {
        // The entries are built from the current date, so the expected texts are assembled from
        // LocalDate.now() and the test holds on any day.
        LocalDate today = LocalDate.now();
        String day = twoDigits(today.getDayOfMonth());
        String month = twoDigits(today.getMonthValue());
        CharSequence[] entries = ((ListPreference) preference("date_format")).getEntries();
        assertEquals(8, entries.length);
        // Entries 3 to 5 are the day-first slash, month-first slash and dotted day-first forms;
        // the other entries are only counted.
        assertEquals(day + "/" + month + "/" + today.getYear(), entries[3]);
        assertEquals(month + "/" + day + "/" + today.getYear(), entries[4]);
        assertEquals(day + "." + month + "." + today.getYear(), entries[5]);
        // With no format chosen, the summary is the first entry.
        assertEquals(entries[0].toString(), summary("date_format"));

        // Position 7 is the year-first form. It stores yyyy-MM-dd, so DateHelper's input format
        // prints 5 March 2024 as 2024-03-05; GregorianCalendar months start at 0, so month 2 is
        // March.
        choose("date_format", 7);
        assertEquals(today.getYear() + "-" + month + "-" + day, summary("date_format"));
        assertEquals("yyyy-MM-dd", new PreferenceHelper(context).getDateFormat());
        assertEquals("2024-03-05",
                new DateHelper(context).createInputFormat().format(new GregorianCalendar(2024, 2, 5).getTime()));
    }

    @Test
    public void datePickerStyleAnd24HourTimeShowTheirValuesAndTheScreensUseThem() {
        // Spinner is the starting style. Position 1 in the dialog is Calendar, and
        // PreferenceHelper returns that same text.
        assertEquals("Spinner", summary("date_picker_style"));
        choose("date_picker_style", 1);
        assertEquals("Calendar", summary("date_picker_style"));
        assertEquals("Calendar", new PreferenceHelper(context).getDatePickerStyle());

        // 13:30 tells the two clock modes apart: it prints as 01:30 PM in one and 13:30 in the
        // other, and the row summary shows the same example.
        GregorianCalendar afternoon = new GregorianCalendar(2024, 2, 5, 13, 30);
        assertEquals("Times show as 01:30 PM", summary("24_hour_time_format"));
        assertEquals("01:30 PM", new DateHelper(context).createDateFormat().format(afternoon.getTime()));
        // Tapping this row toggles the setting directly with no dialog, and both the summary and
        // DateHelper's format switch to 24-hour time.
        tap("24_hour_time_format");
        assertEquals("Times show as 13:30", summary("24_hour_time_format"));
        assertTrue(new PreferenceHelper(context).is24HourFormat());
        assertEquals("13:30", new DateHelper(context).createDateFormat().format(afternoon.getTime()));
    }

    @Test
    public void turningKeepLastInputOffClearsTheSavedInputs() {
        // Keep last input starts enabled. Turning it off must also erase saved inputs, so the
        // saved 2020 reads back as the empty string.
        assertTrue(new PreferenceHelper(context).isKeepLastInputEnabled());
        PreferenceHelper.saveLastInput(context, "date_info_year", "2020");
        tap("button_keep_last_input");
        assertFalse(new PreferenceHelper(context).isKeepLastInputEnabled());
        assertEquals("", PreferenceHelper.getLastInput(context, "date_info_year"));

        // Turning it back on erases nothing: the 2021 saved while it was off survives the second
        // tap.
        PreferenceHelper.saveLastInput(context, "date_info_year", "2021");
        tap("button_keep_last_input");
        assertTrue(new PreferenceHelper(context).isKeepLastInputEnabled());
        assertEquals("2021", PreferenceHelper.getLastInput(context, "date_info_year"));
    }

    @Test
    public void rateAndShareSendTheirIntentsAndUpReturnsHome() {
        String storePage = "https://play.google.com/store/apps/details?id=com.ralvanix.datecalculator";
        // The rate and share rows have keys equal to their title strings, so the string resources
        // serve as keys for tap.
        tap(context.getString(R.string.pref_rate_app));
        Intent rate = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(storePage, rate.getDataString());

        tap(context.getString(R.string.pref_share_app));
        Intent chooser = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT, and its text must be the
        // message resource followed directly by the store page, with no separator.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(context.getString(R.string.pref_share_app_message) + storePage,
                share.getStringExtra(Intent.EXTRA_TEXT));

        // actionBar is the screen's own field; DISPLAY_HOME_AS_UP must be set for the Up arrow to
        // appear.
        ActionBar bar = screen.get().actionBar;
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Up starts MainActivity explicitly instead of only finishing the screen.
        shadowOf(screen.get()).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
