/*
 * Carries out clicks on the countdown timer's input field and buttons, picking the action from the
 * index given at construction: 0 opens a picker, 1 start, 2 stop, 3 resume, anything else reset.
 * The picker branch builds an hours, minutes and seconds dialog whose OK listener gets the owner
 * and all three pickers. The other branches update the owning TimerFragment's public fields, its
 * progress indicator and which buttons and views are shown. Start and resume call j_2.restart on
 * the owner after setting running.
 */
package app.timing;

import android.app.AlertDialog;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.Toast;

import androidx.activity.j_2;

import app.bridge.ProgressCompat;
import app.clicks.TimePickerOkListener;
import util.InputChecks;
import app.listeners.DialogConfirmListener;

import com.ralvanix.datecalculator.R;

public final class TimerButtonListener implements View.OnClickListener {
  private final int index;
  private final TimerFragment owner;

  public TimerButtonListener(TimerFragment owner, int index) {
    this.index = index;
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    AlertDialog.Builder alert_dialog_builder;
    switch (index) {
      case 0:
        new AlertDialog.Builder(owner.context);

        // The Dark theme value picks the platform Material alert dialog style; any other value
        // uses the default one. themeMode must be set first, which onCreateView does.
        alert_dialog_builder = owner.themeMode.equals("Dark")
                ? new AlertDialog.Builder(
                        owner.context,
                        android.R.style.Theme_Material_Dialog_Alert)
                : new AlertDialog.Builder(owner.context);

        LayoutInflater inflater = owner.getLayoutInflater();

        // If getLayoutInflater returns null, the inflater is built through onGetLayoutInflater
        // instead.
        if(inflater == null) {
          inflater = owner.onGetLayoutInflater(null);
        }

        View view = inflater.inflate(R.layout.custom_time_picker, null);
        alert_dialog_builder.setView(view);
        NumberPicker hour_picker = view.findViewById(R.id.hour_number_picker);
        NumberPicker minute_picker = view.findViewById(R.id.minute_number_picker);
        NumberPicker second_picker = view.findViewById(R.id.second_number_picker);
        // These ranges limit the dialog to times from 00:00:00 through 23:59:59.
        hour_picker.setMaxValue(23);
        hour_picker.setMinValue(0);
        minute_picker.setMaxValue(59);
        minute_picker.setMinValue(0);
        second_picker.setMaxValue(59);
        second_picker.setMinValue(0);

        hour_picker.setOnValueChangedListener(new PickerValueLogger());
        alert_dialog_builder.setPositiveButton(
                owner.getResources().getString(R.string.ok),
                new TimePickerOkListener(owner, hour_picker, minute_picker, second_picker));

        // Cancel goes to DialogConfirmListener with code 7.
        alert_dialog_builder.setNegativeButton(
                owner.getResources().getString(R.string.cancel),
                new DialogConfirmListener(7, owner));

        AlertDialog dialog = alert_dialog_builder.create();
        dialog.show();
        break;
      case 1:
        // Start needs an input other than 00:00:00: for example 00:05:00 passes, while an empty
        // input falls through to the error toast.
        if (!InputChecks.isInputEmpty(owner.inputField) &&
                (!owner.inputField.getText().toString().equals("00:00:00"))) {

          // The input is copied to the display only while the display reads zero.
          if (!InputChecks.isInputEmpty(owner.inputField) &&
                  owner.timerView.getText().toString().equals("00:00:00")) {

            owner.timerView.setText(owner.inputField.getText());
          }

          // Progress goes back to full, and both counts come from the fragment's hour, minute and
          // second parts, not from the input text: parts 0, 5, 0 give 300.
          owner.progress = 100.0;
          owner.initialSeconds = owner.computeTotalSeconds();
          owner.totalSeconds = owner.initialSeconds;
          // The indicator is updated through ProgressCompat only on API 24 (N) and above.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ProgressCompat.setProgress(owner.progressIndicator, (int) owner.progress);
          }

          owner.running = true;
          owner.finished = false;
          j_2.restart(owner);

          owner.resumeButton.setVisibility(8);
          owner.stopButton.setVisibility(0);
          owner.startButton.setVisibility(8);
          owner.resetButton.setVisibility(0);

          owner.stopView.setVisibility(8);
          owner.timerView.setVisibility(0);
        } else {
          // Duration 0 is Toast.LENGTH_SHORT.
          Toast.makeText(owner.context, owner.getResources().getString(R.string.set_timer_error),0).show();
        }
        break;
      case 2:
        // Stop hides the live view and shows a copy of its text in stopView, so the shown time
        // stays fixed.
        owner.running = false;
        owner.resumeButton.setVisibility(0);
        owner.resetButton.setVisibility(0);
        owner.stopButton.setVisibility(8);
        owner.startButton.setVisibility(8);

        owner.timerView.setVisibility(8);
        owner.stopView.setVisibility(0);
        owner.stopView.setText(owner.timerView.getText());
        break;
      case 3:
        // Unlike start, resume leaves progress, initialSeconds and totalSeconds as they are.
        owner.running = true;
        owner.finished = false;
        j_2.restart(owner);

        owner.resumeButton.setVisibility(8);
        owner.resetButton.setVisibility(0);
        owner.stopButton.setVisibility(0);
        owner.startButton.setVisibility(8);

        owner.timerView.setVisibility(0);
        owner.stopView.setVisibility(8);
        break;
      default:
        // Reset sets the display to zero and recomputes both counts from the stored parts, so the
        // next start uses the same length.
        owner.running = false;
        owner.timerView.setText("00:00:00");
        owner.progress = 100.0;
        owner.initialSeconds = owner.computeTotalSeconds();
        owner.totalSeconds = owner.initialSeconds;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          ProgressCompat.setProgress(owner.progressIndicator, (int) owner.progress);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          ProgressCompat.setProgress(owner.progressIndicator, (int) owner.progress);
        }

        owner.resumeButton.setVisibility(8);
        owner.resetButton.setVisibility(8);
        owner.stopButton.setVisibility(8);
        owner.startButton.setVisibility(0);

        owner.timerView.setVisibility(0);
        owner.stopView.setVisibility(8);
        break;
    }
  }
}
