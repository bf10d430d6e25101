/*
 * Robolectric tests for the time zone converter screen: its saved list of zones, the add-zone
 * search, setting a time in one zone and having every row follow, and sorting and deleting. Each
 * test first sets the JVM default zone to Asia/Kolkata (UTC+5:30) and restores it afterwards,
 * which fixes the "ahead", "behind" and "Local time zone" figures. open() writes the 24-hour flag
 * and, if given, a list of area/timezone maps under TIMEZONE_CONVERT_LIST before building the
 * activity. Row text is read through the activity's adapter. The add dialog's search is polled
 * until its filtered list changes.
 */
package com.ralvanix.datecalculator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * The time zone converter, with local time in Kolkata and zones without summer time, so
 * the offsets hold on any date.
 */
@RunWith(RobolectricTestRunner.class)
public class TimezoneConverterActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final TimeZone before = TimeZone.getDefault();

    @Before
    public void localTimeInKolkata() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
    }

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(before);
    }

    private TimezoneConverterActivity open(boolean hours24, String... areaZone) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("24_hour_time_format", hours24).commit();
        ArrayList<Map<String, String>> zones = new ArrayList<>();
        // Arguments are taken as area, zone pairs; an odd count throws on areaZone[i + 1].
        for (int i = 0; i < areaZone.length; i += 2) {
            zones.add(Map.of("area", areaZone[i], "timezone", areaZone[i + 1]));
        }
        // With no pairs nothing is written, so the stored list is left as it is.
        if (areaZone.length > 0) {
            PreferenceHelper.saveArrayList(context, zones, "TIMEZONE_CONVERT_LIST");
        }
        TimezoneConverterActivity converter = Robolectric.buildActivity(TimezoneConverterActivity.class,
                new Intent(context, TimezoneConverterActivity.class)).setup().get();
        // Drains posted work from setup so the list and empty view are filled before the test
        // reads them.
        ShadowLooper.idleMainLooper();
        return converter;
    }

    private static AlertDialog latestDialog() {
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Area, time, am/pm and difference from local time shown in the list's row. */
    private static String row(TimezoneConverterActivity converter, int position) {
        // A null convertView makes the adapter inflate a new row each call, independent of which
        // rows the ListView has laid out.
        View row = converter.adapter.getView(position, null, converter.listView);
        // The am/pm text is added only when that view is visible, so 24-hour rows read like "Tokyo
        // 07:15, ...".
        String amPm = row.findViewById(R.id.am_pm).getVisibility() == View.VISIBLE ? " " + text(row, R.id.am_pm) : "";
        return text(row, R.id.area) + " " + text(row, R.id.area_time) + amPm + ", " + text(row, R.id.localtime_diff);
    }

    private static List<String> areas(TimezoneConverterActivity converter) {
        List<String> areas = new ArrayList<>();
        for (Object zone : converter.timezones) {
            // Areas are taken from the activity's list in its current order, which is how sorting
            // and deleting are checked.
            areas.add((String) ((Map) zone).get("area"));
        }
        return areas;
    }

    /** Taps the zone's row and saves the time set in its dialog. */
    private static AlertDialog setTime(TimezoneConverterActivity converter, int position, int hour, int minute) {
        // The shadow's performItemClick calls the list's item click listener, which opens the time
        // dialog for that zone.
        shadowOf(converter.listView).performItemClick(position);
        AlertDialog dialog = latestDialog();
        TimePicker picker = dialog.findViewById(R.id.time);
        picker.setHour(hour);
        picker.setMinute(minute);
        dialog.findViewById(R.id.save).performClick();
        return dialog;
    }

    /** Types into the add dialog's search and waits for the filtered list. */
    private static ListView search(AlertDialog add, String query) throws InterruptedException {
        ListView list = add.findViewById(R.id.timezone_lv);
        // The count before typing is kept so the loop can tell when the filter has been applied.
        int all = list.getAdapter().getCount();
        ((EditText) add.findViewById(R.id.search)).setText(query);
        // Waits up to 200 rounds of 10 ms, about two seconds; sleeping lets filtering that runs
        // off the main thread finish, and idling delivers its result. A filter that leaves the
        // count unchanged uses the full wait and the list is returned anyway.
        for (int i = 0; i < 200 && list.getAdapter().getCount() == all; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return list;
    }

    @Test
    public void plusButtonAddsASearchedZone() throws InterruptedException {
        TimezoneConverterActivity converter = open(false);
        assertEquals("No timezone created", ((TextView) converter.findViewById(R.id.emptyList)).getText().toString());
        converter.addButton.performClick();
        AlertDialog add = latestDialog();
        // The lowercase zone id with its underscore matches; the area is shown with a space
        // instead.
        ListView found = search(add, "st_johns");
        assertEquals(1, found.getAdapter().getCount());
        View row = found.getAdapter().getView(0, null, found);
        assertEquals("St Johns", text(row, R.id.area));
        assertEquals("America/St_Johns", text(row, R.id.timezone));
        assertEquals("GMT-3:30", text(row, R.id.time_gmt));

        found = search(add, "tokyo");
        assertEquals("GMT+9:00", text(found.getAdapter().getView(0, null, found), R.id.time_gmt));
        // Tapping a result saves that zone and closes the add dialog.
        shadowOf(found).performItemClick(0);
        ShadowLooper.idleMainLooper();
        assertFalse(add.isShowing());
        assertEquals(List.of(Map.of("area", "Tokyo", "timezone", "Asia/Tokyo")),
                PreferenceHelper.getMapArrayList(context, "TIMEZONE_CONVERT_LIST"));
        // Tokyo is UTC+9 and Kolkata UTC+5:30, so Tokyo is 3 hours 30 minutes ahead; open(false)
        // gives the "pm" suffix.
        setTime(converter, 0, 12, 0);
        assertEquals("Tokyo 12:00 pm, 3 hours 30 minutes ahead", row(converter, 0));

        // A saved zone is no longer offered; cancel closes the dialog
        converter.addButton.performClick();
        add = latestDialog();
        // Tokyo is already saved, so the search finds nothing for it.
        assertEquals(0, search(add, "tokyo").getAdapter().getCount());
        add.findViewById(R.id.cancel).performClick();
        assertFalse(add.isShowing());
    }

    @Test
    public void tapSetsATimeThereAndEveryZoneFollows() {
        TimezoneConverterActivity converter = open(true, "Tokyo", "Asia/Tokyo", "Phoenix", "America/Phoenix",
                "Kolkata", "Asia/Kolkata");
        shadowOf(converter.listView).performItemClick(0);
        AlertDialog dialog = latestDialog();
        // The dialog header gives the zone id and its GMT offset.
        assertEquals("Asia/Tokyo, GMT+9:00", text(dialog.getWindow().getDecorView(), R.id.timezone));
        TimePicker picker = dialog.findViewById(R.id.time);
        assertTrue(picker.is24HourView());
        // The picker opens at the time the row shows for the zone
        assertEquals(text(converter.adapter.getView(0, null, converter.listView), R.id.area_time),
                String.format("%02d:%02d", picker.getHour(), picker.getMinute()));
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());

        // Tokyo 07:15 is 22:15 UTC the day before, which makes Kolkata 03:45 and Phoenix (UTC-7,
        // no summer time) 15:15 on the previous day, hence "yesterday".
        assertFalse(setTime(converter, 0, 7, 15).isShowing());
        assertEquals("Tokyo 07:15, 3 hours 30 minutes ahead", row(converter, 0));
        assertEquals("Phoenix 15:15, 12 hours 30 minutes behind, yesterday", row(converter, 1));
        assertEquals("Kolkata 03:45, Local time zone", row(converter, 2));
        // Phoenix 20:00 is 03:00 UTC the next day, so Tokyo shows 12:00 and Kolkata 08:30, while
        // Phoenix stays on the day before local time.
        setTime(converter, 1, 20, 0);
        assertEquals("Tokyo 12:00, 3 hours 30 minutes ahead", row(converter, 0));
        assertEquals("Phoenix 20:00, 12 hours 30 minutes behind, yesterday", row(converter, 1));
        assertEquals("Kolkata 08:30, Local time zone", row(converter, 2));
    }

    @Test
    public void longPressDeletesSortByAreaIsRememberedDeleteAllEmpties() {
        TimezoneConverterActivity converter = open(false, "Tokyo", "Asia/Tokyo", "Phoenix", "America/Phoenix",
                "Kolkata", "Asia/Kolkata");
        // Sorting by area orders the rows alphabetically and stores "area_asc" under
        // timezone_sort_by.
        shadowOf(converter).clickMenuItem(R.id.mnu_sort_by_area);
        assertEquals(List.of("Kolkata", "Phoenix", "Tokyo"), areas(converter));
        assertEquals("area_asc", PreferenceHelper.getUserString(context, "timezone_sort_by"));
        // The list is saved again in Tokyo, Phoenix, Kolkata order, yet it opens sorted, so the
        // stored sort is applied when the screen opens.
        converter = open(false, "Tokyo", "Asia/Tokyo", "Phoenix", "America/Phoenix", "Kolkata", "Asia/Kolkata");
        assertEquals(List.of("Kolkata", "Phoenix", "Tokyo"), areas(converter));

        // The long-click listener is called directly with position 1, which is Phoenix in the
        // sorted list; the row view is not needed.
        converter.listView.getOnItemLongClickListener().onItemLongClick(converter.listView, null, 1, 1);
        AlertDialog confirm = latestDialog();
        assertEquals("Delete this time zone?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Kolkata", "Tokyo"), areas(converter));
        // The stored list keeps the sorted order after the delete.
        assertEquals(List.of(Map.of("area", "Kolkata", "timezone", "Asia/Kolkata"), Map.of("area", "Tokyo", "timezone", "Asia/Tokyo")),
                PreferenceHelper.getMapArrayList(context, "TIMEZONE_CONVERT_LIST"));

        shadowOf(converter).clickMenuItem(R.id.mnu_delete_all_timezones);
        confirm = latestDialog();
        assertEquals("Are you sure you want to delete all TimeZones?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(converter.timezones.isEmpty());
        // Delete all removes the key from the user_saved_prefs preferences rather than storing an
        // empty list.
        assertFalse(context.getSharedPreferences("user_saved_prefs", Context.MODE_PRIVATE).contains("TIMEZONE_CONVERT_LIST"));
        assertEquals(View.VISIBLE, converter.findViewById(R.id.emptyList).getVisibility());
    }
}
