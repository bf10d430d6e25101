/*
 * Click handler whose behaviour depends on mode, with payload and input holding different objects
 * for each mode. Mode 0 opens a time picker for the countdown screen, seeded from the text already
 * in input, and passes the result to CountdownTimeListener with this object as host. Mode 1 adds a
 * time card record built from TimeCardActivity fields to the stored "TIME_CARDS" list and cancels
 * the dialog. Any other mode copies a TimePicker's hour and minute into the timezone converter's
 * selectedCalendar and redraws its list. Callers must pass the activity and object types that each
 * mode casts to.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import strings.ConcatHelper;
import util.InputChecks;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.activities.CountdownActivity;
import com.ralvanix.datecalculator.activities.TimeCardActivity;
import com.ralvanix.datecalculator.activities.TimezoneConverterActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final AppCompatActivity activity;
    /**
     * Typed as KeyEvent.Callback so it can hold an EditText in modes 0 and 1 and an AlertDialog in
     * other modes, since both implement that interface.
     */
    public final KeyEvent.Callback input;
    /**
     * Mode 0 casts this to a Calendar, mode 1 to an AlertDialog and other modes to a TimePicker.
     */
    public final Object payload;

    public DialogClickListener(AppCompatActivity activity, Object payload, KeyEvent.Callback input, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.payload = payload;
        this.input = input;
    }

    /**
     * Shortcut for saving a time card: mode is fixed at 1 and the dialog is cancelled after a
     * successful save.
     */
    public DialogClickListener(TimeCardActivity activity, EditText input, AlertDialog payload) {
        this(activity, payload, input, 1);
    }

    @Override
    public final void onClick(View v) {
        Calendar calendar;

        switch (mode) {
            case 0:
                calendar = (Calendar) payload;
                int hh;
                int mm;
                // With no input or an empty field, the picker opens at the calendar's own hour and
                // minute.
                if (input == null || InputChecks.isEmpty((EditText) input)) {
                    hh = calendar.get(Calendar.HOUR_OF_DAY);
                    mm = calendar.get(Calendar.MINUTE);
                } else {
                    SimpleDateFormat timeFormat = new SimpleDateFormat(
                            ((CountdownActivity) activity).timeFormatPattern);
                    try {
                        // Parsing with the same pattern CountdownTimeListener formats with lets a
                        // picked time round-trip. With a pattern of HH:mm, text 14:05 reopens the
                        // picker at 14:05.
                        Date timeObj = timeFormat.parse(((EditText) input).getText().toString());
                        // setTime changes the payload Calendar itself, so the caller's calendar
                        // now holds the parsed time.
                        calendar.setTime(timeObj);
                        hh = calendar.get(Calendar.HOUR_OF_DAY);
                        mm = calendar.get(Calendar.MINUTE);
                    }
                    catch (ParseException e) {
                        // Text that does not match the pattern falls back to the calendar's
                        // current hour and minute instead of failing.
                        hh = calendar.get(Calendar.HOUR_OF_DAY);
                        mm = calendar.get(Calendar.MINUTE);
                    }
                }

                // The "Calendar" picker style uses the default dialog theme
                CountdownActivity countdownActivity = (CountdownActivity) activity;
                TimePickerDialog timePickerDialog;
                // Any other style value passes the activity's themeIndex as the dialog theme. The
                // mode given to CountdownTimeListener differs, but both of its branches act alike.
                if (countdownActivity.settingsHelper.getDatePickerStyle().equals("Calendar")) {
                    timePickerDialog = new TimePickerDialog(countdownActivity, new CountdownTimeListener(this, 0),
                            hh, mm, countdownActivity.settingsHelper.is24HourFormat());
                } else {
                    timePickerDialog = new TimePickerDialog(countdownActivity, countdownActivity.themeIndex,
                            new CountdownTimeListener(this, 1), hh, mm, countdownActivity.settingsHelper.is24HourFormat());
                }
                timePickerDialog.show();
                break;

            case 1:
                if (!InputChecks.isEmpty((EditText) input)) {
                    // The record grows by passing the text so far and "#" to
                    // InputChecks.toBuilder, then finishBuilder with the next field. The order is
                    // the input text, total hours worked, overtime, then pay.
                    StringBuilder builder = InputChecks.toBuilder(((EditText) input).getText().toString(), "#");
                    TimeCardActivity timeCardActivity = (TimeCardActivity) activity;
                    String text = InputChecks.finishBuilder(timeCardActivity.totalHoursWorked, builder);
                    if (timeCardActivity.totalOvertimeHours != null && !timeCardActivity.totalOvertimeHours.getText().toString().isEmpty()) {
                        StringBuilder overtimeBuilder = InputChecks.toBuilder(text, "#");
                        text = InputChecks.finishBuilder(timeCardActivity.totalOvertimeHours, overtimeBuilder);
                    } else {
                        // A missing or empty overtime field puts "#None" in that position of the
                        // record; the pay field below is handled the same way.
                        text = ConcatHelper.concat(text, "#None");
                    }

                    // If pay not entered, default to none
                    if (timeCardActivity.totalPay != null && !timeCardActivity.totalPay.getText().toString().isEmpty()) {
                        StringBuilder payBuilder = InputChecks.toBuilder(text, "#");
                        text = InputChecks.finishBuilder(timeCardActivity.totalPay, payBuilder);
                    } else {
                        text = ConcatHelper.concat(text, "#None");
                    }

                    // Get previously saved timecards
                    if (timeCardActivity.settingsStore.getStringArrayList(timeCardActivity, "TIME_CARDS") != null) {
                        timeCardActivity.savedCards = timeCardActivity.settingsStore.getStringArrayList(timeCardActivity, "TIME_CARDS");
                    } else {
                        timeCardActivity.savedCards.clear();
                    }

                    // Save the list
                    timeCardActivity.savedCards.add(text);
                    // The whole list is written back under the same key, then a toast confirms the
                    // save.
                    timeCardActivity.settingsStore.saveArrayList(timeCardActivity, timeCardActivity.savedCards, "TIME_CARDS");
                    Toast.makeText(timeCardActivity, timeCardActivity.getString(R.string.time_card_saved), Toast.LENGTH_SHORT).show();
                    ((AlertDialog) payload).cancel();
                } else {
                    // An empty input keeps the dialog open and only shows a prompt toast.
                    TimeCardActivity timeCardContext = (TimeCardActivity) activity;
                    Toast.makeText(timeCardContext, timeCardContext.getString(R.string.enter_time_card_title), Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                TimePicker picker = (TimePicker) payload;
                int hour;
                int minute;

                // getHour and getMinute exist from API 23 (M); older devices use the deprecated
                // getCurrentHour and getCurrentMinute.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    calendar = ((TimezoneConverterActivity) activity).selectedCalendar;

                    hour = (picker).getHour();
                    minute = (picker).getMinute();
                } else {
                    calendar = ((TimezoneConverterActivity) activity).selectedCalendar;

                    hour = (picker).getCurrentHour();
                    minute = (picker).getCurrentMinute();
                }

                // Only the hour and minute of selectedCalendar change and its date is kept. The
                // adapter is then notified so rows redraw with the new time, and the dialog held
                // in input is cancelled.
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                ((TimezoneConverterActivity) activity).adapter.notifyDataSetChanged();
                ((AlertDialog) input).cancel();
                break;
        }
    }
}
