/*
 * Applies the picked hours, minutes and seconds to the owning timer fragment. The parts are stored
 * and the total is recomputed, then the input field and the countdown both show the new time and
 * the text is saved as the last timer.
 */
package app.clicks;

import android.content.DialogInterface;
import android.widget.NumberPicker;

import app.timing.TimerFragment;

import com.ralvanix.datecalculator.helpers.PreferenceHelper;

import java.util.Locale;

/**
 * OK of the timer's hours/minutes/seconds dialog: takes the picked duration as the timer, shows it
 * as "hh:mm:ss" and saves it as the last timer.
 */
public final class TimePickerOkListener implements DialogInterface.OnClickListener {
    private final TimerFragment owner;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final NumberPicker secondPicker;

    public TimePickerOkListener(TimerFragment owner, NumberPicker hourPicker,
                                NumberPicker minutePicker, NumberPicker secondPicker) {
        this.owner = owner;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.secondPicker = secondPicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.hoursPart = hourPicker.getValue();
        owner.minutesPart = minutePicker.getValue();
        owner.secondsPart = secondPicker.getValue();
        // Each part is padded to two digits, so 1 hour, 5 minutes and 30 seconds becomes
        // "01:05:30".
        String timerText = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                owner.hoursPart, owner.minutesPart, owner.secondsPart);
        owner.initialSeconds = owner.computeTotalSeconds();
        // The countdown restarts from the full duration rather than continuing from the time left.
        owner.totalSeconds = owner.initialSeconds;
        owner.inputField.setText(timerText);
        owner.timerView.setText(timerText);
        PreferenceHelper.saveUserString(owner.context, "last_timer", timerText);
    }
}
