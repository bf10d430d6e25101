/*
 * Runs the countdown timer screen. It inflates the views, adds a banner ad, restores the last
 * timer from stored preferences and wires TimerButtonListener to the input field and buttons.
 * State lives in public fields that those listeners and the j_2 runnable posted on handler read
 * and write. The hour, minute and second parts set the timer length, and computeTotalSeconds turns
 * them into initialSeconds and totalSeconds. Only seconds and milliseconds are saved with the
 * instance state. onDestroy removes everything queued on the handler and releases the alarm player
 * if there is one.
 */
package app.timing;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.j_2;
import androidx.fragment.app.Fragment;

import ads.AdBannerView;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;
import com.ralvanix.datecalculator.helpers.UiHelper;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class TimerFragment extends Fragment {
  public int seconds = 0;
  public int milliseconds = 0;

  /**
   * Timer length in parts; filled from the stored last_timer value and read by
   * computeTotalSeconds.
   */
  public int secondsPart = 0;
  public int minutesPart = 0;
  public int hoursPart = 0;

  public boolean running;
  public EditText inputField;

  /**
   * Compared with "Dark" when the picker dialog is built.
   */
  public String themeMode;

  public TextView timerView;
  public TextView stopView;

  public Handler handler;
  public MediaPlayer alarmPlayer;

  public MaterialButton startButton;
  public MaterialButton stopButton;
  public MaterialButton resumeButton;
  public MaterialButton resetButton;
  public CircularProgressIndicator progressIndicator;

  /**
   * Both are set to computeTotalSeconds() on restore, start and reset.
   */
  public int totalSeconds;
  public int initialSeconds;
  /**
   * Percent for the indicator; set to 100.0 on start and reset and cast to int when applied.
   */
  public double progress;

  /**
   * Cleared on start and resume.
   */
  public boolean finished = false;
  public FrameLayout adContainer;

  public UiHelper adHelper;

  public AdBannerView adView;
  public PreferenceHelper settings;
  public View rootView;
  public Context context;

  /**
   * For example, parts 1, 2, 3 give 3600 + 120 + 3 = 3723; no range check is made here.
   */
  public final int computeTotalSeconds() {
    return (hoursPart * 3600) + (minutesPart * 60) + secondsPart;
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Turn on the options menu for this fragment
    if (!hasOptionsMenu()) {
      setHasOptionsMenu(true);
      if (isAdded() && !isHidden()) {
        requireActivity().invalidateOptionsMenu();
      }
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                      Bundle savedInstanceState) {
    this.settings = new PreferenceHelper(this.context);

    new PreferenceHelper(
            this.context)
           .preferences.getString("number_format", "Default");

    PreferenceManager.getDefaultSharedPreferences(this.context);

    adHelper = new UiHelper(context);

    rootView = inflater.inflate(R.layout.fragment_timer, container, false);

    settings.isKeepLastInputEnabled();

    themeMode = settings.getTheme();

    timerView = rootView.findViewById(R.id.timer_view);
    stopView = rootView.findViewById(R.id.timer_stop_view);
    inputField = this.rootView.findViewById(R.id.set_timer_input);

    startButton = rootView.findViewById(R.id.start_timer_button);
    stopButton = rootView.findViewById(R.id.stop_timer_button);
    resumeButton = rootView.findViewById(R.id.resume_timer_button);
    resetButton = rootView.findViewById(R.id.reset_timer_button);
    progressIndicator = rootView.findViewById(R.id.cir_progress_timer);

    int size = (progressIndicator.getIndicatorSize() * 80) / 100;
    // Only the two counters are restored; running keeps its false default after recreation.
    if (savedInstanceState != null) {

      milliseconds = savedInstanceState.getInt("milliSeconds");
      seconds = savedInstanceState.getInt("seconds");
    }

    adContainer = this.rootView.findViewById(R.id.ad_view_container);
    adView = new AdBannerView(context);
    adView.setAdUnitId(getResources().getString(R.string.stopwatch_ad_id));

    adContainer.addView(adView);
    adHelper.showAds(adView, adContainer, settings.isPurchased());
    // Tapping the input opens the time picker dialog (index 0).
    inputField.setOnClickListener(new TimerButtonListener(this,0));

    // Restore the last timer, stored as "hh:mm:ss"
    String timerText;
    String lastTimer = PreferenceHelper.getUserString(context, "last_timer");
    // An empty string means no timer was stored, so the fields keep their defaults.
    if (!lastTimer.isEmpty()) {
      try {
        // Expects three colon-separated numbers, e.g. 01:30:00 gives parts 1, 30, 0 and 5400
        // seconds. A malformed value throws and is printed; parts set before the failure keep
        // their new values and the text views are left unchanged.
        String[] parts = lastTimer.split(":");
        this.hoursPart = Integer.parseInt(parts[0]);
        this.minutesPart = Integer.parseInt(parts[1]);
        this.secondsPart = Integer.parseInt(parts[2]);

        timerText = lastTimer;
        this.initialSeconds = this.computeTotalSeconds();
        this.totalSeconds = this.initialSeconds;
        this.inputField.setText(timerText);
        this.timerView.setText(timerText);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // Index selects the action: 1 start, 2 stop, 3 resume, 4 reset.
    this.startButton.setOnClickListener(new TimerButtonListener(this,1));
    this.stopButton.setOnClickListener(new TimerButtonListener(this, 2));
    this.resumeButton.setOnClickListener(new TimerButtonListener(this,3));
    this.resetButton.setOnClickListener(new TimerButtonListener(this,4));
    // The runnable is posted once; onDestroy removes everything still queued on this handler.
    this.handler = new Handler();
    this.handler.post(new j_2(18,this));
    return this.rootView;
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    running = false;
    handler.removeCallbacksAndMessages(null);
    // The alarm player is released only if one was created.
    if (alarmPlayer != null) alarmPlayer.release();
  }

  @Override
  public final void onSaveInstanceState(Bundle savedInstanceState) {

    // Keys match the ones read back in onCreateView.
    savedInstanceState.putInt("milliSeconds", this.milliseconds);
    savedInstanceState.putInt("seconds", this.seconds);
  }
}
