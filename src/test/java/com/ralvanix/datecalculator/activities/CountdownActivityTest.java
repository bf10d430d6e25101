/*
 * Robolectric tests drive CountdownActivity's event list. Events are either made through the add
 * and edit dialog or written straight to preferences under "COUNT_DOWN_LIST" before the screen
 * opens, each as a map of a title and a "millis:unit" string. open sets the 24-hour preference
 * first, because the dialog's time text and each row's date follow it. Rows are drawn by calling
 * the activity's adapter directly, and titles reads its in-memory list, so tests check both the
 * stored list and what the screen shows. Dialog helpers idle the main looper after clicks so
 * listeners posted there have run before assertions.
 */
package com.ralvanix.datecalculator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The countdown: events with their time left; add, edit, delete; sorts. */
@RunWith(RobolectricTestRunner.class)
public class CountdownActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private CountdownActivity open(boolean hours24) {
        // commit writes at once, so the value is in place when the activity reads its preferences
        // during setup.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("24_hour_time_format", hours24).commit();
        return Robolectric.buildActivity(CountdownActivity.class, new Intent(context, CountdownActivity.class)).setup().get();
    }

    /** An event as the screen saves it: its title and "millis:unit". */
    private static Map<String, Object> event(String title, LocalDateTime time, String unit) {
        // Map equality compares entries only, so an expected map equals a read-back one when the
        // title and date string match.
        Map<String, Object> event = new HashMap<>();
        event.put("title", title);
        // The instant comes from millis in the system default zone, followed by ":" and a unit
        // such as Days, Months or Years.
        event.put("date", millis(time) + ":" + unit);
        return event;
    }

    @SafeVarargs
    private void store(Map<String, Object>... events) {
        // Replaces the whole stored list; List.of is copied into an ArrayList, the type passed to
        // saveArrayList here.
        PreferenceHelper.saveArrayList(context, new ArrayList<>(List.of(events)), "COUNT_DOWN_LIST");
    }

    private static long millis(LocalDateTime time) {
        // Uses the same default zone as the activity's clock, so wall times picked in its dialogs
        // give the same millis.
        return time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static Dialog latestDialog() {
        // Idling first lets a dialog shown from a posted task exist before the latest one is
        // fetched.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /** Presses the dialog's positive button, whose click reaches its listener through the looper. */
    private static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void pickDate(EditText field, LocalDate date) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        // DatePicker months run from 0 to 11, hence the minus one.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        ok(picker);
    }

    private static void pickTime(EditText field, int hour, int minute) {
        field.performClick();
        TimePickerDialog picker = (TimePickerDialog) latestDialog();
        picker.updateTime(hour, minute);
        ok(picker);
    }

    /** The list's row at position, drawn by its adapter. */
    private static View row(CountdownActivity countdown, int position) {
        // With no view to reuse the adapter inflates a fresh row and fills it from the event at
        // that position.
        return countdown.eventAdapter.getView(position, null, countdown.eventList);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<Object> titles(CountdownActivity countdown) {
        List<Object> titles = new ArrayList<>();
        // Keeps the activity's current order, which is how the sort tests see each sort take
        // effect.
        for (Map<String, Object> event : countdown.countdownEvents) {
            titles.add(event.get("title"));
        }
        return titles;
    }

    private static String date(LocalDate day) {
        // No locale is given, so the month abbreviation follows the default locale, as the
        // screen's text does.
        return day.format(DateTimeFormatter.ofPattern("dd MMM yyyy"));
    }

    @Test
    public void plusButtonAddsAnEventWithItsTimeLeft() {
        CountdownActivity countdown = open(false);
        // With no stored events the empty-list view shows its message.
        assertEquals("No events created", ((TextView) countdown.findViewById(R.id.emptyList)).getText().toString());
        countdown.addFab.performClick();
        AlertDialog dialog = (AlertDialog) latestDialog();
        // The add dialog starts on today's date with some time already filled in.
        assertEquals(date(LocalDate.now()), countdown.dateInput.getText().toString());
        assertFalse(countdown.timeInput.getText().toString().isEmpty());

        // Two years and one day ahead keeps the whole-year count at 2 whatever time of day the
        // test runs.
        LocalDate day = LocalDate.now().plusYears(2).plusDays(1);
        countdown.titleInput.setText("Trip");
        pickDate(countdown.dateInput, day);
        pickTime(countdown.timeInput, 17, 30);
        // With the 24-hour preference off, 17:30 is shown as 05:30 PM.
        assertEquals("05:30 PM", countdown.timeInput.getText().toString());
        // The unit choices draw their radio circles
        assertNotNull(((RadioButton) countdown.countdownRadioGroup.getChildAt(2)).getButtonDrawable());
        ((RadioButton) countdown.countdownRadioGroup.getChildAt(2)).setChecked(true);
        // Child 2 of the radio group is Years (child 1 is Months, child 0 Days, as the other tests
        // show); the add button saves and closes the dialog.
        dialog.findViewById(R.id.add_event).performClick();

        assertFalse(dialog.isShowing());
        // The stored list holds one map: the title and the picked day at 17:30 in millis with
        // ":Years".
        assertEquals(List.of(event("Trip", day.atTime(17, 30), "Years")), PreferenceHelper.getMapArrayList(context, "COUNT_DOWN_LIST"));
        View row = row(countdown, 0);
        assertEquals("Trip", text(row, R.id.title));
        assertEquals(date(day) + " 05:30 PM", text(row, R.id.event_date));
        // A future event shows its whole number of chosen units, 2, and the lower-case unit name.
        assertEquals("2", text(row, R.id.countdown));
        assertEquals("years", text(row, R.id.count_for));
        // Green text and a visible down arrow with the up arrow gone mark an event still ahead; a
        // past event shows red and the up arrow.
        assertEquals(context.getColor(R.color.colorGreen), ((TextView) row.findViewById(R.id.countdown)).getCurrentTextColor());
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageDwn).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.imageUp).getVisibility());
    }

    @Test
    public void tapEditsAnEventAndLongPressDeletesIt() {
        // Exam is ten days past in Months, Party three years ahead in Years, so sorting by
        // ascending date puts Exam at position 0.
        LocalDate exam = LocalDate.now().minusDays(10);
        store(event("Exam", exam.atTime(12, 0), "Months"), event("Party", LocalDateTime.now().plusYears(3), "Years"));
        CountdownActivity countdown = open(false);
        // Lets any work the activity posted while loading the list finish before the row is
        // tapped.
        ShadowLooper.idleMainLooper();
        shadowOf(countdown.eventList).performItemClick(0);
        AlertDialog dialog = (AlertDialog) latestDialog();
        // Tapping a row opens the same dialog in edit mode, its button reading Update and its
        // fields filled from the event.
        assertEquals("Update", ((TextView) dialog.findViewById(R.id.add_event)).getText().toString());
        assertEquals("Exam", countdown.titleInput.getText().toString());
        assertEquals(date(exam), countdown.dateInput.getText().toString());
        assertEquals("12:00 PM", countdown.timeInput.getText().toString());
        // Child 1 is Months, the unit Exam was stored with.
        assertTrue(((RadioButton) countdown.countdownRadioGroup.getChildAt(1)).isChecked());

        // The date picker opens on the tapped event's day
        countdown.dateInput.performClick();
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        // The picker opens on the event's day; getMonth is zero-based, hence the minus one.
        assertEquals(exam.getDayOfMonth(), picker.getDatePicker().getDayOfMonth());
        assertEquals(exam.getMonthValue() - 1, picker.getDatePicker().getMonth());
        LocalDate moved = exam.minusDays(5);
        picker.updateDate(moved.getYear(), moved.getMonthValue() - 1, moved.getDayOfMonth());
        ok(picker);
        assertEquals(date(moved), countdown.dateInput.getText().toString());
        countdown.titleInput.setText("Exam resit");
        ((RadioButton) countdown.countdownRadioGroup.getChildAt(0)).setChecked(true);
        dialog.findViewById(R.id.add_event).performClick();
        assertFalse(dialog.isShowing());
        // Update replaces the event at index 0 with the new title, the moved day, the kept 12:00
        // time and Days from child 0.
        assertEquals(event("Exam resit", moved.atTime(12, 0), "Days"), PreferenceHelper.getMapArrayList(context, "COUNT_DOWN_LIST").get(0));
        View row = row(countdown, 0);
        assertEquals("Exam resit", text(row, R.id.title));
        // The event is now 10 + 5 = 15 days back, so the row shows 15 days in red with the up
        // arrow.
        assertEquals("15", text(row, R.id.countdown));
        assertEquals("days", text(row, R.id.count_for));
        assertEquals(context.getColor(R.color.colorRed), ((TextView) row.findViewById(R.id.countdown)).getCurrentTextColor());
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageUp).getVisibility());

        // Calls the long-click listener directly for position 0, which asks before deleting.
        countdown.eventList.getOnItemLongClickListener().onItemLongClick(countdown.eventList, row, 0, 0);
        AlertDialog confirm = (AlertDialog) latestDialog();
        assertEquals("Delete this event?", shadowOf(confirm).getMessage().toString());
        ok(confirm);
        // After confirming, only Party is left, both in memory and in storage.
        assertEquals(List.of("Party"), titles(countdown));
        assertEquals(1, PreferenceHelper.getMapArrayList(context, "COUNT_DOWN_LIST").size());
    }

    @Test
    public void withTwentyFourHourTimePickedTimesAddAndUpdate() {
        CountdownActivity countdown = open(true);
        LocalDate day = LocalDate.now().plusDays(3);
        countdown.addFab.performClick();
        AlertDialog dialog = (AlertDialog) latestDialog();
        countdown.titleInput.setText("Flight");
        pickDate(countdown.dateInput, day);
        pickTime(countdown.timeInput, 17, 30);
        // With the 24-hour preference on, the time field reads 17:30 instead of 05:30 PM.
        assertEquals("17:30", countdown.timeInput.getText().toString());
        dialog.findViewById(R.id.add_event).performClick();
        // The unit was never chosen, so the event is saved as Days.
        assertEquals(List.of(event("Flight", day.atTime(17, 30), "Days")), PreferenceHelper.getMapArrayList(context, "COUNT_DOWN_LIST"));
        assertEquals(date(day) + " 17:30", text(row(countdown, 0), R.id.event_date));

        shadowOf(countdown.eventList).performItemClick(0);
        dialog = (AlertDialog) latestDialog();
        // Editing refills the time field in 24-hour form, and its picker opens on the stored hour
        // and minute.
        assertEquals("17:30", countdown.timeInput.getText().toString());
        countdown.timeInput.performClick();
        TimePickerDialog picker = (TimePickerDialog) latestDialog();
        assertEquals(17, shadowOf(picker).getHourOfDay());
        assertEquals(30, shadowOf(picker).getMinute());
        picker.updateTime(18, 45);
        ok(picker);
        dialog.findViewById(R.id.add_event).performClick();
        // Update changes that event in place: still one map and still Days, now at 18:45.
        assertEquals(List.of(event("Flight", day.atTime(18, 45), "Days")), PreferenceHelper.getMapArrayList(context, "COUNT_DOWN_LIST"));
    }

    @Test
    public void rowsShowNowTodayAndWholeUnitsLeft() {
        LocalDateTime now = LocalDateTime.now();
        // Review ten minutes past in Hours, Standup at today's midnight in Days, Launch three
        // months and one day past in Months.
        store(event("Review", now.minusMinutes(10), "Hours"), event("Standup", now.toLocalDate().atStartOfDay(), "Days"),
                event("Launch", now.minusMonths(3).minusDays(1), "Months"));
        CountdownActivity countdown = open(false);
        List<Object> titles = titles(countdown);
        // Rows are found by each title's position, since the list order follows the stored dates.
        View launch = row(countdown, titles.indexOf("Launch"));
        // Three months and a day back counts as 3 whole months.
        assertEquals("3", text(launch, R.id.countdown));
        assertEquals("months", text(launch, R.id.count_for));
        // An event dated today shows Today as its unit text.
        assertEquals("Today", text(row(countdown, titles.indexOf("Standup")), R.id.count_for));
        View review = row(countdown, titles.indexOf("Review"));
        assertEquals("0", text(review, R.id.countdown));
        // Ten minutes is less than one whole hour, so the count is 0 and the unit text reads Now.
        assertEquals("Now", text(review, R.id.count_for));
    }

    @Test
    public void missingTitleAndTwinEventsAreRefused() {
        CountdownActivity countdown = open(false);
        LocalDate day = LocalDate.now().plusDays(8);
        countdown.addFab.performClick();
        AlertDialog dialog = (AlertDialog) latestDialog();
        // Add with an empty title is refused: a toast shows, the dialog stays open and no event is
        // added.
        dialog.findViewById(R.id.add_event).performClick();
        assertEquals("Enter all the details", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(countdown.countdownEvents.isEmpty());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());

        // The same title, day and 09:00 are entered twice; the second add is refused, so only one
        // event is stored.
        for (int i = 0; i < 2; i++) {
            countdown.addFab.performClick();
            dialog = (AlertDialog) latestDialog();
            countdown.titleInput.setText("Trip");
            pickDate(countdown.dateInput, day);
            pickTime(countdown.timeInput, 9, 0);
            dialog.findViewById(R.id.add_event).performClick();
        }
        assertEquals("This event already exists", ShadowToast.getTextOfLatestToast());
        assertEquals(1, PreferenceHelper.getMapArrayList(context, "COUNT_DOWN_LIST").size());
    }

    @Test
    public void sortsAreRememberedAndDeleteAllEmptiesTheList() {
        LocalDateTime now = LocalDateTime.now();
        store(event("b", now.plusDays(10), "Days"), event("A", now.plusDays(30), "Days"), event("c", now.plusDays(20), "Days"));
        CountdownActivity countdown = open(false);
        // The events were stored out of order; the screen opens sorted by ascending date: b in 10
        // days, c in 20, A in 30.
        assertEquals(List.of("b", "c", "A"), titles(countdown));
        // Each sort choice reorders the list at once, and a newly opened screen shows the same
        // order, so the choice is kept.
        shadowOf(countdown).clickMenuItem(R.id.mnu_sort_by_date_desc);
        assertEquals(List.of("A", "c", "b"), titles(countdown));
        assertEquals(List.of("A", "c", "b"), titles(open(false)));
        shadowOf(countdown).clickMenuItem(R.id.mnu_sort_by_title);
        assertEquals(List.of("A", "b", "c"), titles(countdown));
        assertEquals(List.of("A", "b", "c"), titles(open(false)));
        shadowOf(countdown).clickMenuItem(R.id.mnu_sort_by_date_asc);
        // The return to ascending date order is checked only on a freshly opened screen.
        assertEquals(List.of("b", "c", "A"), titles(open(false)));

        shadowOf(countdown).clickMenuItem(R.id.mnu_delete_all_events);
        AlertDialog confirm = (AlertDialog) latestDialog();
        assertEquals("Delete all events?", shadowOf(confirm).getMessage().toString());
        // Confirming delete all empties the in-memory list.
        ok(confirm);
        assertTrue(countdown.countdownEvents.isEmpty());
        // Delete all removes the COUNT_DOWN_LIST key from the user_saved_prefs file instead of
        // storing an empty list.
        assertFalse(context.getSharedPreferences("user_saved_prefs", Context.MODE_PRIVATE).contains("COUNT_DOWN_LIST"));
        // With no events left, the empty-list view is shown again.
        assertEquals(View.VISIBLE, countdown.findViewById(R.id.emptyList).getVisibility());
    }
}
