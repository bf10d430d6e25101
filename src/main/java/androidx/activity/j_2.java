package androidx.activity;

import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.view.View;

import app.timing.TimerFragment;

import java.util.Locale;

/**
 * The timer's tick (kind 18, the only kind the code names), posted once by TimerFragment: every
 * second while running it counts the time left down and shows it on the display and the progress
 * ring; at zero the timer stops and the alarm sounds.
 */
public final class j_2 implements Runnable {
    private final TimerFragment timer;

    public j_2(int kind, Object target) {
        this.timer = (TimerFragment) target;
    }

    /** Restarts the tick on a start or a resume, so that the first second counted is a whole one. */
    public static void restart(TimerFragment timer) {
        timer.handler.removeCallbacksAndMessages(null);
        timer.handler.postDelayed(new j_2(18, timer), 1000);
    }

    @Override
    public void run() {
        if (timer.running && timer.totalSeconds > 0) {
            timer.totalSeconds--;
            timer.timerView.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d",
                    timer.totalSeconds / 3600, timer.totalSeconds % 3600 / 60, timer.totalSeconds % 60));
            timer.progress = timer.totalSeconds * 100.0 / timer.initialSeconds;
            timer.progressIndicator.setProgressCompat((int) timer.progress, true);
            if (timer.totalSeconds == 0) {
                timer.running = false;
                timer.finished = true;
                timer.stopButton.setVisibility(View.GONE);
                timer.alarmPlayer = MediaPlayer.create(timer.context,
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
                // create gives null when the device has no playable alarm sound.
                if (timer.alarmPlayer != null) timer.alarmPlayer.start();
            }
        }
        timer.handler.postDelayed(this, 1000);
    }
}
