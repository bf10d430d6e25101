/*
 * Robolectric tests that drive the time card screen through its own widgets and dialogs and read
 * back the labels, toasts, clipboard and stored preferences. Each test opens the activity with
 * open(), which writes the 24-hour flag first so the screen formats its times with it. Times go in
 * through pick(), which taps a field and confirms the picker that opens. Dialog work is flushed
 * with ShadowLooper.idleMainLooper() before a dialog is read. Cards, break and overtime settings
 * are checked through PreferenceHelper keys such as TIME_CARDS, OT_TYPE and OT_AFTER_HOURS.
 */
package com.ralvanix.datecalculator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ClipboardManager;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTimePickerDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The time card: times through the pickers, break, overtime and pay; reset,
 * save, copy, share, the saved cards, info and the break and overtime settings.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeCardActivityTest {

    /**
     * The Robolectric application context, used for preferences, the clipboard service and the
     * activity intents.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Opens the screen with the 24-hour setting on or off. */
    private TimeCardActivity open(boolean hours24) {
        // commit() writes synchronously, so the flag is stored before setup() runs the activity's
        // create, start and resume and reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("24_hour_time_format", hours24).commit();
        return Robolectric.buildActivity(TimeCardActivity.class, new Intent(context, TimeCardActivity.class)).setup().get();
    }

    /** Taps a time field and sets the time in the picker it opens. */
    private static void pick(EditText field, int hour, int minute) {
        field.performClick();
        // The tap has just shown the picker, so the latest dialog is that picker; updateTime
        // followed by the positive button runs the dialog's callback, which writes the field as a
        // user would.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Monday 9:00 to 17:05 at a rate of 20. */
    private TimeCardActivity mondayAtTwenty() {
        // Later tests expect this card to give 8:05 hours and a pay of 161.6.
        TimeCardActivity card = open(true);
        pick(card.monStart, 9, 0);
        pick(card.monEnd, 17, 5);
        card.ratePerHourInput.setText("20");
        return card;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static Dialog latestDialog() {
        // Some dialogs appear only after posted work runs, so the looper is drained before the
        // latest dialog is taken; otherwise an older dialog could be returned.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }


    @Test
    public void timesAndRateGiveDayAndTotalHoursAndPay() {
        // open(false) selects 12-hour display, so the fields show AM/PM while day totals stay in
        // H:MM.
        TimeCardActivity card = open(false);
        assertEquals("0", text(card.monTotal));
        pick(card.monStart, 9, 0);
        pick(card.monEnd, 17, 5);
        assertEquals("09:00 AM", text(card.monStart));
        assertEquals("05:05 PM", text(card.monEnd));
        assertEquals("8:05", text(card.monTotal));
        // A shift that ends before it starts ends the next day
        pick(card.tueStart, 22, 0);
        // 22:00 to 6:30 wraps past midnight: 2 hours before it and 6:30 after it give 8:30.
        pick(card.tueEnd, 6, 30);
        assertEquals("8:30", text(card.tueTotal));
        // 8:05 plus 8:30 is 16:35; no overtime rule is set, so overtime stays 0:00.
        assertEquals("16:35", text(card.totalHoursWorked));
        assertEquals("0:00", text(card.totalOvertimeHours));
        card.ratePerHourInput.setText("20");
        // 16:35 is about 16.58 hours, shown as 331.6 at 20 an hour, in the same way 8:05 gives
        // 161.6.
        assertEquals("331.6", text(card.totalPay));
        // Each recalculation leaves the rate field with its one watcher
        assertEquals(1, shadowOf(card.ratePerHourInput).getWatchers().size());

        // The picker opens again at the time the field holds
        card.monEnd.performClick();
        // The shadow exposes the hour and minute the dialog was created with, which shows the
        // picker was seeded from the field's text.
        ShadowTimePickerDialog picker = shadowOf((TimePickerDialog) ShadowDialog.getLatestDialog());
        assertEquals(17, picker.getHourOfDay());
        assertEquals(5, picker.getMinute());
    }

    @Test
    public void weekTotalsAreShownInWholeMinutes() {
        // Weekly overtime after 40 hours is stored before the screen opens, so the card starts
        // with that rule.
        PreferenceHelper.saveUserString(context, "OT_TYPE", "Weekly");
        PreferenceHelper.saveUserString(context, "OT_AFTER_HOURS", "40");
        TimeCardActivity card = open(true);
        // 7:23 + 9:00 + 8:15 + 9:00 + 8:22 is 42 hours; the day values add up to 41.99999999999999
        EditText[][] days = {{card.monStart, card.monEnd}, {card.tueStart, card.tueEnd},
                {card.wedStart, card.wedEnd}, {card.thuStart, card.thuEnd}, {card.friStart, card.friEnd}};
        // Every day starts at 8:00, so these ends give 7:23, 9:00, 8:15, 9:00 and 8:22.
        int[][] ends = {{15, 23}, {17, 0}, {16, 15}, {17, 0}, {16, 22}};
        for (int i = 0; i < days.length; i++) {
            pick(days[i][0], 8, 0);
            pick(days[i][1], ends[i][0], ends[i][1]);
        }
        assertEquals("7:23", text(card.monTotal));
        // The expected 42:00 rather than 41:59 means the week total has to be rounded to the
        // nearest minute, not truncated; overtime is then 42 less 40, or 2:00.
        assertEquals("42:00", text(card.totalHoursWorked));
        assertEquals("2:00", text(card.totalOvertimeHours));
    }

    @Test
    public void settingsSetTheBreakAndDailyOrWeeklyOvertime() {
        TimeCardActivity card = open(true);
        // With nothing stored, both labels show their "none" text.
        assertEquals("Auto-deduct break: none", text(card.breakTimeLabel));
        assertEquals("Overtime: none", text(card.userOvertimeLabel));
        pick(card.monStart, 9, 0);
        // Monday is 10 hours and Tuesday 6 hours before any break is taken off.
        pick(card.monEnd, 19, 0);
        pick(card.tueStart, 9, 0);
        pick(card.tueEnd, 15, 0);
        card.ratePerHourInput.setText("20");

        // The settings menu item opens the break and overtime dialog.
        shadowOf(card).clickMenuItem(R.id.mnu_timecard_setting);
        AlertDialog settings = (AlertDialog) latestDialog();
        ((EditText) settings.findViewById(R.id.break_minutes)).setText("30");
        ((EditText) settings.findViewById(R.id.overtime_hours)).setText("8");
        // The rate spinner is reached as an activity field while the dialog is open; position 2 is
        // the 1.5X rate checked below, and idling lets its selection listener run.
        card.overtimeRateSpinner.setSelection(2);
        ShadowLooper.idleMainLooper();
        // Save applies the settings, closes the dialog and recalculates the card.
        settings.findViewById(R.id.save).performClick();
        assertFalse(settings.isShowing());
        assertEquals("Changes applied", ShadowToast.getTextOfLatestToast());
        assertEquals("Auto-deduct break: 30 minutes", text(card.breakTimeLabel));
        assertEquals("Daily overtime after 8 hours", text(card.userOvertimeLabel));
        assertEquals("Overtime rate: 1.5X", text(card.overtimeRateLabel));
        // 10 and 6 hours less the break; Monday is 1.5 hours over 8
        assertEquals("9:30", text(card.monTotal));
        assertEquals("5:30", text(card.tueTotal));
        assertEquals("15:00", text(card.totalHoursWorked));
        assertEquals("1:30", text(card.totalOvertimeHours));
        assertEquals("315", text(card.totalPay)); // 13.5 * 20 + 1.5 * 20 * 1.5

        shadowOf(card).clickMenuItem(R.id.mnu_timecard_setting);
        // Reopening the dialog shows the stored break and threshold.
        settings = (AlertDialog) latestDialog();
        EditText threshold = settings.findViewById(R.id.overtime_hours);
        assertEquals("30", text((EditText) settings.findViewById(R.id.break_minutes)));
        assertEquals("8", text(threshold));
        // Position 1 of the type spinner selects weekly overtime, as the label below shows.
        card.overtimeTypeSpinner.setSelection(1);
        ShadowLooper.idleMainLooper();
        // The threshold passes through an empty value before 12, as it would when a user clears
        // the field and retypes.
        threshold.setText("");
        threshold.setText("12");
        settings.findViewById(R.id.save).performClick();
        assertEquals("Weekly overtime after 12 hours", text(card.userOvertimeLabel));
        // Weekly overtime is 15:00 less 12, or 3:00; the daily split no longer applies.
        assertEquals("3:00", text(card.totalOvertimeHours));
        assertEquals("330", text(card.totalPay)); // 12 * 20 + 3 * 20 * 1.5
    }

    @Test
    public void resetClearsTheCard() {
        TimeCardActivity card = mondayAtTwenty();
        // Reset puts the totals back to "0" rather than "0:00" and empties the rate and pay.
        card.resetButton.performClick();
        assertEquals("", text(card.monStart));
        assertEquals("", text(card.monEnd));
        assertEquals("0", text(card.monTotal));
        assertEquals("0", text(card.totalHoursWorked));
        assertEquals("0", text(card.totalOvertimeHours));
        assertEquals("", text(card.ratePerHourInput));
        assertEquals("", text(card.totalPay));
    }

    @Test
    public void saveStoresTheCardUnderItsTitle() {
        TimeCardActivity card = mondayAtTwenty();
        card.saveButton.performClick();
        AlertDialog save = (AlertDialog) latestDialog();
        // Saving with no title shows a toast, keeps the dialog open and stores nothing.
        save.findViewById(R.id.save).performClick();
        assertEquals("Enter a title for the time card", ShadowToast.getTextOfLatestToast());
        assertTrue(save.isShowing());
        assertTrue(PreferenceHelper.getStringArrayList(context, "TIME_CARDS").isEmpty());

        ((EditText) save.findViewById(R.id.time_card_title)).setText("Week 1");
        save.findViewById(R.id.save).performClick();
        assertEquals("Time card saved", ShadowToast.getTextOfLatestToast());
        assertFalse(save.isShowing());
        // A card is stored as a single string of title, total hours, overtime and pay joined by
        // '#'.
        assertEquals(Arrays.asList("Week 1#8:05#0:00#161.6"), PreferenceHelper.getStringArrayList(context, "TIME_CARDS"));

        card.saveButton.performClick();
        AlertDialog cancelled = (AlertDialog) latestDialog();
        // Cancel closes the dialog without storing, so one card remains.
        cancelled.findViewById(R.id.cancel).performClick();
        assertFalse(cancelled.isShowing());
        assertEquals(1, PreferenceHelper.getStringArrayList(context, "TIME_CARDS").size());
    }

    @Test
    public void copyAndShareSendTheCardText() {
        TimeCardActivity card = mondayAtTwenty();
        // Only days that have times appear, in 24-hour form because mondayAtTwenty opens with
        // open(true).
        String expected = "Time Card\n-------------------------------------\n"
                + "Monday: 09:00 to 17:05 = 8:05 Hours\n"
                + "-------------------------------------\n"
                + "Total: 8:05 Hours\nOvertime: 0:00 Hours\nHourly rate: 20\nTotal pay: 161.6";
        card.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(expected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Result copied", ShadowToast.getTextOfLatestToast());

        card.shareButton.performClick();
        // Share has to send the same text that copy put on the clipboard.
        assertEquals(expected, SharedText.of(card));
    }

    @Test
    public void historyListsSharesAndDeletesTheSavedCards() {
        TimeCardActivity card = mondayAtTwenty();
        // Two cards with the same times are saved under different titles.
        for (String title : new String[]{"Week 1", "Week 2"}) {
            card.saveButton.performClick();
            AlertDialog save = (AlertDialog) latestDialog();
            ((EditText) save.findViewById(R.id.time_card_title)).setText(title);
            save.findViewById(R.id.save).performClick();
        }

        shadowOf(card).clickMenuItem(R.id.mnu_timecard_history);
        AlertDialog history = (AlertDialog) latestDialog();
        // The history dialog lists the stored cards in its ListView.
        ListView list = history.findViewById(R.id.lv);
        assertEquals(2, list.getAdapter().getCount());
        // The last saved card comes first
        View firstRow = list.getChildAt(0);
        // Rows show the title and the stored total hours.
        assertEquals("Week 2", text((TextView) firstRow.findViewById(R.id.rowTitle)));
        assertEquals("Total hours: 8:05", text((TextView) firstRow.findViewById(R.id.rowDetail)));
        // The row's share button sends a summary built from the stored title, total, overtime and
        // pay.
        firstRow.findViewById(R.id.rowShare).performClick();
        assertEquals("Title: Week 2\nTotal hours: 8:05\nOvertime hours: 0:00\nTotal pay: 161.6", SharedText.of(card));

        // The delete-all button is found in the activity's customTitleView, not in the history
        // dialog's body.
        View deleteAll = card.customTitleView.findViewById(R.id.btnDelHis);
        deleteAll.performClick();
        AlertDialog confirm = (AlertDialog) latestDialog();
        // Confirming clears the adapter and the stored list; idling lets the list update and the
        // empty view appear.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(PreferenceHelper.getStringArrayList(context, "TIME_CARDS").isEmpty());
        assertEquals(View.VISIBLE, history.findViewById(R.id.emptyList).getVisibility());
        // A second delete-all on an empty list only shows a toast.
        deleteAll.performClick();
        assertEquals("No items to delete", ShadowToast.getTextOfLatestToast());

        history.findViewById(R.id.btnCancel).performClick();
        assertFalse(history.isShowing());
    }

    @Test
    public void infoExplainsTheScreen() {
        TimeCardActivity card = open(true);
        shadowOf(card).clickMenuItem(R.id.mnu_timecard_info);
        AlertDialog info = (AlertDialog) latestDialog();
        assertTrue(info.isShowing());
        // The info dialog's message is the timecard_info string resource.
        assertEquals(card.getString(R.string.timecard_info), text((TextView) info.findViewById(android.R.id.message)));
    }
}
