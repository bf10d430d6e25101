/*
 * Handles clicks on several dialog buttons, and the action code fixed at construction picks the
 * behaviour and decides what the five generic Object fields hold. Actions 0 and 2 copy a
 * DatePicker's date into a Calendar and format it. They store it as a "millis#date#name" holiday
 * entry unless an existing entry already contains that date text, then sort the list, save it
 * under "HOLIDAYS", refresh the adapter and close the dialog. Action 1 saves break and overtime
 * settings from three EditTexts and recalculates the time card. Any other action builds a
 * four-line summary and shares it.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.activities.AddSubWorkingDaysActivity;
import com.ralvanix.datecalculator.activities.TimeCardActivity;
import com.ralvanix.datecalculator.activities.WorkingDaysActivity;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;

import app.clicks.NumberFormatter;
import app.date.DateHelper;
import util.InputChecks;
import adapters.BirthdayMessageSender;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * The meaning of host, second, third, first and dialog depends on action. For 0 and 2, host is
     * the enclosing listener, second the Calendar, third the DatePicker, first the name EditText
     * and dialog the AlertDialog. For 1, host is the TimeCardActivity and first, second and third
     * are the break-hours, break-minutes and overtime-after EditTexts. For other actions, second,
     * third, first and dialog are the four String values of the shared text.
     */
    public final Object host;
    public final Object second;
    public final Object third;
    public final Object first;
    public final Object dialog;
    
    
    /**
     * 0 adds a holiday on the add/subtract working days screen, 1 applies time-card settings, 2
     * adds a holiday on the working days screen, and any other value shares a summary.
     */
    public final int action;

    /**
     * Always sets action 1. Its parameters come in the order first, second, third, unlike the
     * general constructor below.
     */
    public ButtonClickListener(final TimeCardActivity host,final EditText first,final EditText second,final EditText third,final AlertDialog dialog) {
        this.action=1;
        this.host=host;
        this.first=first;
        this.second=second;
        this.third=third;
        this.dialog=dialog;
    }

    /**
     * Takes its arguments in the order second, third, first. Each object must have the type the
     * chosen action casts it to, or onClick throws ClassCastException.
     */
    public ButtonClickListener(final Object host,final Object second,final Object third,final Object first,final Object dialog,int switchCase) {
        this.action=switchCase;
        this.host=host;
        this.second=second;
        this.third=third;
        this.first=first;
        this.dialog=dialog;
    }

    @Override
    public void onClick(final View view) {
           switch (action){
        case 0:{
            // The Calendar is updated in place before the dialog closes, so the caller's Calendar
            // keeps the picked date even if the entry turns out to be a duplicate.
            final AddSubWorkingDaysClickListener delegate = (AddSubWorkingDaysClickListener) host;
            final DateHelper dateHelper = delegate.activity.dateHelper;
            final Calendar calendar = (Calendar) second;
            final DatePicker datePicker = (DatePicker) third;
            final int year = datePicker.getYear();
            final int month = datePicker.getMonth();
            final int dayOfMonth = datePicker.getDayOfMonth();
            // The getClass() calls on helper objects only fail when the helper is null; setDate
            // itself is static. DatePicker.getMonth() is zero-based, like Calendar.MONTH, so it
            // needs no shift.
            dateHelper.getClass();
            DateHelper.setDate(calendar, year, month, dayOfMonth);
            final AddSubWorkingDaysActivity activity = delegate.activity;
            final DateHelper newCase = activity.dateHelper;
            final DateFormat dateFormat = activity.dateFormat;
            newCase.getClass();
            // The same formatted text becomes the visible middle part of the new entry and also
            // the key for the duplicate check below.
            final String dateText = dateFormat.format(calendar.getTime());
            final NumberFormatter newCaseHolder = activity.holidayStore;
            final ArrayList<String> holidays = activity.holidays;
            newCaseHolder.getClass();
            System.out.println(dateText);
            final Iterator<String> iterator = holidays.iterator();
            // A date that is already in the list is not added again
            while (iterator.hasNext()) {
                // The test is contains() on the whole stored entry, so the date text matching
                // anywhere in an entry counts. On the first match the dialog closes and nothing is
                // added or saved.
                if (!iterator.next().contains(dateText)) {
                    continue;
                }
                ((AlertDialog)dialog).cancel();
                return;
            }
            final EditText editText = (EditText) first;
            // A blank name falls back to "Holiday", so every entry has three '#'-separated parts:
            // timestamp in milliseconds, formatted date, name.
            if (InputChecks.isBlank(editText)) {
                activity.holidays.add(calendar.getTimeInMillis() + "#" + dateText + "#" + "Holiday");
            } else {
                activity.holidays.add(String.valueOf(calendar.getTimeInMillis() + "#" + dateText) + "#" + editText.getText().toString());
            }
            // The entries are sorted as plain strings, so the leading millisecond timestamp puts
            // them in date order as long as every timestamp has the same number of digits.
            Collections.sort(activity.holidays);
            final PreferenceHelper preferences = activity.preferences;
            final ArrayList<String> list = activity.holidays;
            preferences.getClass();
            // Saving happens after sorting, so the stored order matches the order the refreshed
            // adapter shows.
            PreferenceHelper.saveArrayList(activity, list, "HOLIDAYS");
            activity.holidayAdapter.notifyDataSetChanged();
            ((AlertDialog)dialog).cancel();
            return;
        }
        // Runs the same steps as action 0, but for WorkingDaysActivity, whose preference helper is
        // its settings field.
        case 2:{
            final WorkingDaysHolder delegate = (WorkingDaysHolder) host;
            final DateHelper dateHelper = delegate.activity.dateHelper;
            final Calendar calendar = (Calendar) second;
            final DatePicker datePicker = (DatePicker) third;
            final int year = datePicker.getYear();
            final int month = datePicker.getMonth();
            final int dayOfMonth = datePicker.getDayOfMonth();
            dateHelper.getClass();
            DateHelper.setDate(calendar, year, month, dayOfMonth);
            final WorkingDaysActivity workingDaysActivity = delegate.activity;
            final DateHelper holidayService = workingDaysActivity.dateHelper;
            final DateFormat dateFormat = workingDaysActivity.dateFormat;
            holidayService.getClass();
            final String dateText = dateFormat.format(calendar.getTime());
            final NumberFormatter holidayRepository = workingDaysActivity.holidayRepository;
            final ArrayList<String> holidays = workingDaysActivity.holidays;
            holidayRepository.getClass();
            System.out.println(dateText);
            final Iterator<String> iterator = holidays.iterator();
            // A date that is already in the list is not added again
            while (iterator.hasNext()) {
                if (!iterator.next().contains(dateText)) {
                    continue;
                }
                ((AlertDialog)dialog).cancel();
                return;
            }
            final EditText editText = (EditText) first;
            if (InputChecks.isBlank(editText)) {
                workingDaysActivity.holidays.add(calendar.getTimeInMillis() + "#" + dateText + "#" + "Holiday");
            } else {
                workingDaysActivity.holidays.add(String.valueOf(calendar.getTimeInMillis() + "#" + dateText) + "#" + editText.getText().toString());
            }
            Collections.sort(workingDaysActivity.holidays);
            final PreferenceHelper settings = workingDaysActivity.settings;
            final ArrayList<String> list = workingDaysActivity.holidays;
            settings.getClass();
            PreferenceHelper.saveArrayList(workingDaysActivity, list, "HOLIDAYS");
            workingDaysActivity.holidayAdapter.notifyDataSetChanged();
            ((AlertDialog)dialog).cancel();
            return;
        }
        case 1:{
            // Action 1 reads the three EditTexts and the activity's overtimeType and overtimeRate,
            // writes six preference keys, then recalculates the screen.
            final TimeCardActivity overtimeHandler = (TimeCardActivity) host;
            final EditText breakHoursEdit = (EditText) first;
            final String breakHoursText = breakHoursEdit.getText().toString();
            overtimeHandler.getClass();
            // Works out the total break in minutes as the hours field times 60 plus the minutes
            // field. For example, "1" and "30" give 90 minutes, so hoursDiff is 1.5.
            final double num = TimeCardActivity.parseHours(breakHoursText) * 60.0 + TimeCardActivity.parseHours(((EditText)second)
                            .getText().toString());
            final double hoursDiff = num / 60.0;
            System.out.println("breakhours:" + hoursDiff);
            final PreferenceHelper breakHoursPref = overtimeHandler.settingsStore;
            final String text = breakHoursEdit.getText().toString();
            breakHoursPref.getClass();
            // The raw texts are stored as typed under BREAK_HH and BREAK_MM, separately from the
            // computed decimal value in BREAK_HOURS.
            PreferenceHelper.saveUserString(overtimeHandler, "BREAK_HH", text);
            final PreferenceHelper overtimePref = overtimeHandler.settingsStore;
            final String overtimeRate = ((EditText)second).getText().toString();
            overtimePref.getClass();
            PreferenceHelper.saveUserString(overtimeHandler, "BREAK_MM", overtimeRate);
            final PreferenceHelper contextHelper = overtimeHandler.settingsStore;
            final NumberFormatter timeHolder = overtimeHandler.contextHelper;
            timeHolder.getClass();
            // Building the BigDecimal from String.valueOf avoids the full binary expansion of the
            // double. Rounding mode 4 is ROUND_HALF_UP at two places, and stripTrailingZeros drops
            // padding: 90 minutes saves "1.5", and 50 minutes (0.8333…) saves "0.83".
            final String breakHours = String.valueOf(new BigDecimal(String.valueOf(hoursDiff)).setScale(2, 4).stripTrailingZeros().doubleValue());
            contextHelper.getClass();
            PreferenceHelper.saveUserString(overtimeHandler, "BREAK_HOURS", breakHours);
            final PreferenceHelper workingHours = overtimeHandler.settingsStore;
            // The overtime type and rate come from activity fields, not from this dialog's
            // EditTexts.
            final String value = overtimeHandler.overtimeType;
            workingHours.getClass();
            PreferenceHelper.saveUserString(overtimeHandler, "OT_TYPE", value);
            final PreferenceHelper targetOvertime = overtimeHandler.settingsStore;
            final String overtimeHours = ((EditText)third).getText().toString();
            targetOvertime.getClass();
            PreferenceHelper.saveUserString(overtimeHandler, "OT_AFTER_HOURS", overtimeHours);
            final PreferenceHelper hourlyRate = overtimeHandler.settingsStore;
            final String overtimeAmount = overtimeHandler.overtimeRate;
            hourlyRate.getClass();
            PreferenceHelper.saveUserString(overtimeHandler, "OT_RATE", overtimeAmount);
            // After the labels refresh, each entry field is recomputed so its totals use the new
            // break and overtime settings. An exception ends the loop early and is ignored, but
            // the dialog still closes and the toast still shows.
            overtimeHandler.refreshLabels();
            try {
                for (final int fieldId : overtimeHandler.entryFieldIds) {
                    final TimeCardActivity timeCardActivity = overtimeHandler;
                    final int id = fieldId;
                    timeCardActivity.onTimeFieldChanged(id);
                }
            }
            catch (Exception ex) {}
            ((AlertDialog)dialog).cancel();
            Toast.makeText(overtimeHandler, overtimeHandler.getString(R.string.changes_applied_successfully), Toast.LENGTH_SHORT).show();
            return;
        }
        default:{
            // In this branch the four Object fields are Strings: second is the title, third the
            // total hours, first the overtime hours and dialog the total pay. Each "label: value"
            // pair goes through InputChecks.concat with "\n" before the next label is appended.
            BirthdayMessageSender preferenceHelper = (BirthdayMessageSender) host;
            final String str = InputChecks.concat(InputChecks.concat(InputChecks.concat(preferenceHelper.context.getString(R.string.title) + ": " + (String) second, "\n") + preferenceHelper.context.getString(R.string.total_hours) + ": " + (String) third, "\n") + preferenceHelper.context.getString(R.string.overtime_hours) + ": " + (String) first, "\n") + preferenceHelper.context.getString(R.string.total_pay) + ": " + (String) dialog;
            // The finished multi-line text is handed to the host's sender to share.
            preferenceHelper.sender.shareText(str);
            return;
        }}
    }
}
