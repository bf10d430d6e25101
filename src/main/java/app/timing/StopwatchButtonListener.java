/*
 * Carries out clicks on the stopwatch's buttons, picking the action from the index given at
 * construction: 0 start, 1 stop, 2 resume, 3 reset, anything else lap. Each branch writes the
 * owning StopwatchFragment's public fields directly, setting the running flag and which buttons
 * and time views are shown (0 is View.VISIBLE, 8 is View.GONE). Start and resume also re-time both
 * tickers through StopwatchTicker.restart. The lap branch appends to the fragment's laps list and
 * notifies lapAdapter, so onCreateView must have created both before any click.
 */
package app.timing;

import android.util.Log;
import android.view.View;

import util.InputChecks;
import app.model.LapItem;
import app.text.StringConcat;

import java.time.LocalTime;
import java.time.temporal.ChronoUnit;

public final class StopwatchButtonListener implements View.OnClickListener {
  private final int index;
  private final StopwatchFragment owner;

  public StopwatchButtonListener(StopwatchFragment owner, int index) {
    this.index = index;
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    switch (index) {
      case 0:
        owner.running = true;
        owner.resumeButton.setVisibility(8);
        owner.resetButton.setVisibility(8);
        owner.stopButton.setVisibility(0);
        owner.startButton.setVisibility(8);
        owner.lapButton.setVisibility(0);
        StopwatchTicker.restart(owner, 0);
        break;
      // Stop swaps in the stop views holding a copy of the live text, so the shown time stays
      // fixed while the tickers keep reposting.
      case 1:
        owner.running = false;
        owner.resumeButton.setVisibility(0);
        owner.resetButton.setVisibility(0);
        owner.stopButton.setVisibility(8);
        owner.startButton.setVisibility(8);
        owner.lapButton.setVisibility(8);

        owner.timeView.setVisibility(8);
        owner.millisView.setVisibility(8);

        owner.stopTimeView.setVisibility(0);
        owner.stopMillisView.setVisibility(0);

        owner.stopTimeView.setText(owner.timeView.getText());
        owner.stopMillisView.setText(owner.millisView.getText());
        break;
      // A delay of 10 ms makes the hundredths resume on the next tick rather than at once.
      case 2:
        owner.running = true;
        owner.resumeButton.setVisibility(8);
        owner.resetButton.setVisibility(8);
        owner.stopButton.setVisibility(0);
        owner.startButton.setVisibility(8);
        owner.lapButton.setVisibility(0);
        owner.timeView.setVisibility(0);
        owner.millisView.setVisibility(0);
        owner.stopTimeView.setVisibility(8);
        owner.stopMillisView.setVisibility(8);
        StopwatchTicker.restart(owner, 10);
        break;
      // Clearing elapsedText makes the next lap take the first-lap branch, and lapCount 0 makes
      // its label #1 again.
      case 3:
        owner.running = false;

        owner.timeView.setText("00:00:00");
        owner.millisView.setText("" + "00");
        owner.milliseconds = 0;
        owner.seconds = 0;

        owner.lapCount = 0;
        owner.elapsedText = "";
        if (owner.laps != null && !owner.laps.isEmpty()) {
          owner.laps.clear();
          owner.lapAdapter.notifyDataSetChanged();
        }

        owner.resumeButton.setVisibility(8);
        owner.resetButton.setVisibility(8);
        owner.stopButton.setVisibility(8);
        owner.startButton.setVisibility(0);
        owner.lapButton.setVisibility(8);
        owner.lapHeader.setVisibility(8);
        owner.timeView.setVisibility(0);
        owner.millisView.setVisibility(0);
        owner.stopTimeView.setVisibility(8);
        owner.stopMillisView.setVisibility(8);
        break;
      default:
        owner.running = true;
        owner.resumeButton.setVisibility(8);
        owner.resetButton.setVisibility(8);
        owner.stopButton.setVisibility(0);
        owner.startButton.setVisibility(8);
        owner.lapButton.setVisibility(0);
        owner.lapHeader.setVisibility(0);

        // An empty elapsedText means no lap has been taken since the last reset.
        if (!owner.elapsedText.isEmpty()) {
          // InputChecks.appendText joins the time view and the hundredths view; the result must
          // parse as a LocalTime, such as 00:02:10.07.
          owner.currentText =
              InputChecks.appendText(
                  owner.millisView, new StringBuilder(owner.timeView.getText().toString()));

          // Time between the previous lap and now
          String finalTime = "";
          try {
            final LocalTime l1 = LocalTime.parse(owner.lapText);
            final LocalTime l2 = LocalTime.parse(owner.currentText);

            // Example: previous lap 00:01:05.42 and now 00:02:10.07 are 64650 ms apart, giving
            // hours 0, minutes 1, seconds 64 % 60 = 4 and hundredths 650 / 10 = 65, so the split
            // is 00:01:04.65.
            long hours = ChronoUnit.HOURS.between(l1, l2);
            long minutes = ChronoUnit.MINUTES.between(l1, l2) % 60;
            long seconds = ChronoUnit.SECONDS.between(l1, l2) % 60;
            long millis = ChronoUnit.MILLIS.between(l1, l2) % 1000 / 10;
            finalTime = String.format("%02d:%02d:%02d.%02d", hours, minutes, seconds, millis);
          } catch (Exception e) {
            Log.d("DateHelper", e.getMessage());
          }

          owner.elapsedText = finalTime;
          owner.lapText = owner.currentText;
        } else {
          // The first lap's split equals the total time, and it becomes the starting point for the
          // next split.
          owner.currentText =
              InputChecks.appendText(
                  owner.millisView, new StringBuilder(owner.timeView.getText().toString()));
          owner.elapsedText = owner.currentText;
          owner.lapText = owner.currentText;
        }

        // Pre-increment numbers the first lap #1.
        int lapNumber = ++owner.lapCount;
        String label = StringConcat.concat("#", lapNumber);
        LapItem lap = new LapItem();
        lap.label = label;
        lap.lapTime = owner.elapsedText;
        lap.totalTime = owner.currentText;
        owner.laps.add(lap);
        owner.lapAdapter.notifyDataSetChanged();
        break;
    }
  }
}
