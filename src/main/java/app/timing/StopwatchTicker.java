package app.timing;

import java.util.Locale;

/**
 * Self-rescheduling ticker. Index 0 updates hh:mm:ss every 1000 ms, and any other index updates
 * the hundredths every 10 ms. Both keep reposting while stopped; running only gates counting.
 */
public final class StopwatchTicker implements Runnable {
  private final int index;
  private final StopwatchFragment owner;

  public StopwatchTicker(StopwatchFragment owner, int index) {
    this.index = index;
    this.owner = owner;
  }

  /**
   * Restarts both tickers on a start (delay 0) or a resume (delay 10: the next hundredth), the
   * seconds one timed to tick when the hundredths next wrap, so that both parts of the time agree.
   */
  static void restart(StopwatchFragment owner, int delay) {
    owner.secondsHandler.removeCallbacksAndMessages(null);
    owner.millisHandler.removeCallbacksAndMessages(null);
    owner.secondsHandler.postDelayed(new StopwatchTicker(owner, 0), (100 - owner.milliseconds) % 100 * 10 + delay);
    owner.millisHandler.postDelayed(new StopwatchTicker(owner, 1), delay);
  }

  @Override
  public final void run() {
    String time;
    switch (index) {
      case 0:
        try {
          // For example, 3725 seconds shows as 01:02:05.
          int hours = owner.seconds / 3600;
          int minutes = (owner.seconds % 3600) / 60;
          int secs = owner.seconds % 60;

          if (owner.running) {
            time = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs);
            owner.timeView.setText(time);
            // Text is set before the increment, so the first tick after a start shows the current
            // count unchanged.
            owner.seconds++;
          }

          owner.secondsHandler.postDelayed(this, 1000);
        } catch (Exception ignored) {

        }
        break;

      default:
        if (owner.milliseconds >= 100) owner.milliseconds = 0;

        time = String.format(Locale.getDefault(), "%02d", owner.milliseconds);

        owner.millisView.setText(("." + time));
        if (owner.running) {
          owner.milliseconds++;
        }

        owner.millisHandler.postDelayed(this, 10);
        break;
    }
  }
}
