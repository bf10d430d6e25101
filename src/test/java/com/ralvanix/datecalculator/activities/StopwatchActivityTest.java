/*
 * Runs the two pages of the stopwatch screen under Robolectric, advancing the main looper's clock
 * by hand, and checks what each page shows after exact amounts of time. wait() moves the clock one
 * millisecond per step so that each scheduled tick and frame runs when it is due. The stopwatch
 * test sets the frame delay to zero, and openTimer() pauses the Choreographer, so that drawn
 * frames do not move the clock on their own. Pages are found by type among the support fragment
 * manager's fragments, and their views and fields are read directly.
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
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.timing.StopwatchFragment;
import app.timing.TimerFragment;

import com.ralvanix.datecalculator.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Locale;

/**
 * Stopwatch and timer: the tabs, the stopwatch with its laps and the timer, run as a user runs
 * them.
 */
@RunWith(RobolectricTestRunner.class)
public class StopwatchActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by open() and torn down by close(), so every test must open the screen at least once; a
     * second open() replaces it, and close() then tears down the latest one.
     */
    private ActivityController<StopwatchActivity> screen;

    @Before
    public void setUp() {
        // US is fixed so that the digits and separators in strings such as 00:00:02.60 match the
        // assertions.
        Locale.setDefault(Locale.US);
    }

    @After
    public void close() {
        // Pause, stop and destroy remove the screen's scheduled tickers, as the last test checks,
        // so they do not keep firing into later tests.
        screen.pause().stop().destroy();
    }

    private StopwatchActivity open() {
        screen = Robolectric.buildActivity(StopwatchActivity.class, new Intent(context, StopwatchActivity.class))
                .setup();
        return screen.get();
    }

    private static <T extends Fragment> T page(StopwatchActivity activity, Class<T> type) {
        // Returns the first attached fragment of the requested type; both pages are expected to be
        // attached right after setup, and a missing one fails with AssertionError.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Lets time pass a millisecond at a time, so that frames are drawn when they are due. */
    private static void wait(int millis) {
        // For example, wait(20) is twenty separate one-millisecond idles, each of which runs only
        // the work due by then.
        for (int i = 0; i < millis; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
    }

    /** Opens the screen and returns its timer page, whose ring animates every second. */
    private TimerFragment openTimer() {
        TimerFragment timer = page(open(), TimerFragment.class);
        // From here drawn frames wait for the clock instead of moving it on by themselves
        ShadowChoreographer.setPaused(true);
        return timer;
    }

    private static String shown(StopwatchFragment stopwatch) {
        // Joins the main time text and the hundredths text; for example, 00:00:02 and .60 give
        // 00:00:02.60. The empty string makes the two CharSequences join as Strings.
        return stopwatch.timeView.getText() + "" + stopwatch.millisView.getText();
    }

    /** The lap rows as the list shows them. */
    private static String laps(StopwatchFragment stopwatch) {
        ViewGroup list = stopwatch.rootView.findViewById(R.id.lap_lv);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < stopwatch.lapAdapter.getCount(); i++) {
            // Each row is bound afresh from the adapter so that every lap is included whether or
            // not it is laid out; a row becomes its label, lap time and running total followed by
            // " | ".
            View row = stopwatch.lapAdapter.getView(i, null, list);
            rows.append(((TextView) row.findViewById(R.id.lap_label)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.lap_time)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.lap_total_time)).getText()).append(" | ");
        }
        return rows.toString();
    }

    /** Taps the timer field, sets hours, minutes and seconds in the picker it opens and taps a button. */
    private static void pick(TimerFragment timer, int hours, int minutes, int seconds, int button) {
        timer.inputField.performClick();
        // The picker is taken to be the latest dialog shown, the one the field's click opened.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.hour_number_picker)).setValue(hours);
        ((NumberPicker) picker.findViewById(R.id.minute_number_picker)).setValue(minutes);
        ((NumberPicker) picker.findViewById(R.id.second_number_picker)).setValue(seconds);
        // button is a DialogInterface constant; the tests expect BUTTON_NEGATIVE to leave the
        // field's previous value in place.
        picker.getButton(button).performClick();
        // Lets the work posted by the button run before the caller reads the field.
        wait(20);
    }

    @Test
    public void twoTabsSwitchByTapAndBySwipe() {
        StopwatchActivity activity = open();
        assertEquals("Stopwatch", activity.tabLayout.getTabAt(0).getText());
        assertEquals("Timer", activity.tabLayout.getTabAt(1).getText());
        activity.tabLayout.getTabAt(1).view.performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());
        activity.viewPager.beginFakeDrag();
        activity.viewPager.fakeDragBy(activity.viewPager.getWidth() * 0.8f);
        activity.viewPager.endFakeDrag();
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(0, activity.tabLayout.getSelectedTabPosition());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stopwatchStartsStopsResumesResetsAndTakesLaps() {
        // A drawn frame would move the clock on to the next frame's time (15 ms on by default) while
        // the stopwatch counts hundredths; nothing on its page animates
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        StopwatchFragment stopwatch = page(open(), StopwatchFragment.class);
        // 400 ms pass before Start, so the readings below show time counted from the tap and not
        // from opening the screen.
        wait(400);
        stopwatch.startButton.performClick();
        wait(2600);
        assertEquals("00:00:02.60", shown(stopwatch));
        stopwatch.lapButton.performClick();
        wait(1450);
        stopwatch.lapButton.performClick();
        assertEquals(View.VISIBLE, stopwatch.lapHeader.getVisibility());
        // Lap 1 closes at 2.60 s. Lap 2 lasts 1.45 s and ends at a running total of 2.60 + 1.45 =
        // 4.05 s.
        assertEquals("#1 00:00:02.60 00:00:02.60 | #2 00:00:01.45 00:00:04.05 | ", laps(stopwatch));

        stopwatch.stopButton.performClick();
        // While stopped, the stop views hold 4.05 even after another full second has passed.
        wait(1000);
        assertEquals("00:00:04.05", stopwatch.stopTimeView.getText() + "" + stopwatch.stopMillisView.getText());
        stopwatch.resumeButton.performClick();
        wait(1950);
        // After resuming, 1950 ms more give 4.05 + 1.95 = 6.00, so the stopped second was not
        // counted.
        assertEquals("00:00:06.00", shown(stopwatch));
        stopwatch.lapButton.performClick();
        // Lap 3 runs from 4.05 to 6.00, which is 1.95 s with the stopped span left out.
        assertTrue(laps(stopwatch).endsWith("#3 00:00:01.95 00:00:06.00 | "));

        stopwatch.stopButton.performClick();
        // Reset is tapped while stopped, and it clears the laps, hides the lap header, zeroes the
        // display and shows Start again.
        stopwatch.resetButton.performClick();
        wait(10);
        assertEquals("00:00:00.00", shown(stopwatch));
        assertEquals("", laps(stopwatch));
        assertEquals(View.VISIBLE, stopwatch.startButton.getVisibility());
        assertEquals(View.GONE, stopwatch.lapHeader.getVisibility());
        stopwatch.startButton.performClick();
        wait(1230);
        // A new run after reset starts from zero: 1230 ms read 00:00:01.23.
        assertEquals("00:00:01.23", shown(stopwatch));
    }

    @Test
    public void timerCountsDownOnItsRingAndSoundsTheAlarm() {
        // Registers a one-second media entry for the default alarm ringtone so the timer's
        // MediaPlayer can prepare it and play it under Robolectric.
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        TimerFragment timer = openTimer();
        wait(400);
        pick(timer, 0, 0, 3, DialogInterface.BUTTON_POSITIVE);
        assertEquals("00:00:03", timer.inputField.getText().toString());
        timer.startButton.performClick();
        // A second counted is a whole one, whenever Start is tapped
        wait(900);
        // At 900 ms the first whole second has not ended, so 00:00:03 still shows.
        assertEquals("00:00:03", timer.timerView.getText().toString());
        wait(200);
        assertEquals("00:00:02", timer.timerView.getText().toString());
        // At 1100 ms the display reads 00:00:02, and the ring shows 2 of 3 seconds left: 200 / 3 =
        // 66.67, truncated to 66.
        assertEquals(66, timer.progressIndicator.getProgress());

        timer.stopButton.performClick();
        wait(2000);
        // Stopped for 2000 ms, the stop view still reads 00:00:02.
        assertEquals("00:00:02", timer.stopView.getText().toString());
        assertEquals(View.VISIBLE, timer.resumeButton.getVisibility());
        timer.resumeButton.performClick();
        wait(2100);
        // Resumed with 2 s left, the timer reaches 00:00:00 within 2100 ms; the ring is at 0,
        // finished is set, Stop is hidden and the alarm is playing.
        assertEquals("00:00:00", timer.timerView.getText().toString());
        assertEquals(0, timer.progressIndicator.getProgress());
        assertTrue(timer.finished);
        assertEquals(View.GONE, timer.stopButton.getVisibility());
        assertTrue(timer.alarmPlayer.isPlaying());

        timer.resetButton.performClick();
        // Reset fills the ring back to 100 and shows Start again.
        assertEquals(100, timer.progressIndicator.getProgress());
        assertEquals(View.VISIBLE, timer.startButton.getVisibility());
        timer.startButton.performClick();
        // Start shows the full 00:00:03 before any time passes, and 3100 ms later the timer is at
        // zero again.
        assertEquals("00:00:03", timer.timerView.getText().toString());
        wait(3100);
        assertEquals("00:00:00", timer.timerView.getText().toString());
    }

    @Test
    public void aZeroOrCancelledTimeIsRefusedAndTheLastTimerComesBack() {
        TimerFragment timer = page(open(), TimerFragment.class);
        StopwatchFragment stopwatch = page(screen.get(), StopwatchFragment.class);
        String error = context.getString(R.string.set_timer_error);
        timer.startButton.performClick();
        // Start with no time ever picked shows the set_timer_error toast.
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        pick(timer, 0, 0, 0, DialogInterface.BUTTON_POSITIVE);
        // The toast record is cleared so the next assertion proves a second error toast, for the
        // zero time, was shown instead of reading the first one again.
        ShadowToast.reset();
        timer.startButton.performClick();
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        // The zero time also leaves the timer not running.
        assertFalse(timer.running);

        pick(timer, 1, 2, 5, DialogInterface.BUTTON_POSITIVE);
        // A pick dismissed with the negative button does not replace 01:02:05.
        pick(timer, 0, 9, 0, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("01:02:05", timer.inputField.getText().toString());
        // The screen is closed by hand while the test keeps references to its pages, so their
        // handlers can be inspected afterwards.
        screen.pause().stop().destroy();
        // The closed screen's tickers are gone with it
        assertFalse(timer.handler.hasMessagesOrCallbacks());
        assertFalse(stopwatch.secondsHandler.hasMessagesOrCallbacks() || stopwatch.millisHandler.hasMessagesOrCallbacks());

        // A fresh screen brings back the last time set, 01:02:05, in both the field and the timer
        // view, and it counts down from there: 1100 ms later it reads 01:02:04.
        timer = openTimer();
        assertEquals("01:02:05", timer.inputField.getText().toString());
        assertEquals("01:02:05", timer.timerView.getText().toString());
        timer.startButton.performClick();
        wait(1100);
        assertEquals("01:02:04", timer.timerView.getText().toString());
    }
}
