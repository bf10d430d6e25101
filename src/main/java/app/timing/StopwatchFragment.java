/*
 * Runs the stopwatch screen. It inflates the views, adds a banner ad and sets up the lap list,
 * then keeps all its state in public fields that StopwatchButtonListener and StopwatchTicker read
 * and write directly. Two Handlers drive a seconds ticker and a hundredths ticker, and the running
 * flag decides whether a tick advances the counters. Lap state is kept in three strings plus
 * lapCount. Seconds, hundredths and both running flags go into the instance-state Bundle and are
 * read back on recreation.
 */
package app.timing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.adapter.LapAdapter;
import app.date.DateHelper;

import ads.AdBannerView;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;
import com.ralvanix.datecalculator.helpers.UiHelper;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.ArrayList;

public class StopwatchFragment extends Fragment {

  /**
   * Saved and restored with the instance state and cleared in onDestroy.
   */
  public boolean wasRunning;
  /**
   * When true, each tick advances seconds or milliseconds; when false the tickers keep reposting
   * but the counters stay where they are.
   */
  public boolean running;

  public TextView timeView;
  public TextView millisView;

  public Handler secondsHandler;
  public Handler millisHandler;

  /**
   * Count of laps taken; reset to 0 by the reset button.
   */
  public int lapCount = 0;

  public FrameLayout adContainer;
  /**
   * Empty until the first lap; after that it holds the latest lap's split, which the lap list
   * shows as lap time.
   */
  public String elapsedText = "";
  /**
   * Total time at the previous lap, used as the start point of the next split.
   */
  public String lapText;

  public PreferenceHelper settings;

  public ArrayList laps;

  public LapAdapter lapAdapter;

  /**
   * Total time at the latest lap, with hundredths, as built by the lap button.
   */
  public String currentText = "";

  public TextView stopTimeView;
  public TextView stopMillisView;
  public MaterialButton startButton;
  public MaterialButton stopButton;
  public MaterialButton lapButton;
  public MaterialButton resumeButton;
  public MaterialButton resetButton;

  public LinearLayout lapHeader;

  public AdBannerView adView;

  public View rootView;
  /**
   * Whole seconds, shown by the seconds ticker as hh:mm:ss.
   */
  public int seconds = 0;
  /**
   * Hundredths of a second; the ticker sets it back to 0 once it reaches 100.
   */
  public int milliseconds = 0;

  public DateHelper timeFormatter;

  public UiHelper adHelper;
  public Context context;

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
    settings = new PreferenceHelper(context);
    timeFormatter = new DateHelper(context);
    adHelper = new UiHelper(context);

    this.rootView = inflater.inflate(R.layout.fragment_stopwatch, container, false);
    settings.isKeepLastInputEnabled();

    timeView = this.rootView.findViewById(R.id.time_view);
    millisView = this.rootView.findViewById(R.id.time_view_ms);
    stopTimeView = this.rootView.findViewById(R.id.time_view_stop);
    stopMillisView = this.rootView.findViewById(R.id.time_view_ms_stop);

    startButton = this.rootView.findViewById(R.id.start_button);
    stopButton = this.rootView.findViewById(R.id.stop_button);
    lapButton = this.rootView.findViewById(R.id.lap_button);
    resumeButton = this.rootView.findViewById(R.id.resume_button);
    resetButton = this.rootView.findViewById(R.id.reset_button);
    ListView lapListView = this.rootView.findViewById(R.id.lap_lv);

    lapHeader = this.rootView.findViewById(R.id.lap_header);
    CircularProgressIndicator indicator = this
            .rootView
            .findViewById(R.id.cir_progress_stopwatch);

    // On a first creation no Bundle exists, so the counters keep their 0 defaults.
    if (savedInstanceState != null) {
      milliseconds = savedInstanceState.getInt("milliSeconds");
      seconds = savedInstanceState.getInt("seconds");
      running = savedInstanceState.getBoolean("runningStopwatch");
      wasRunning = savedInstanceState.getBoolean("wasRunningStopwatch");
    }

    adContainer = this.rootView.findViewById(R.id.ad_view_container);

    adView = new AdBannerView(context);
    adView.setAdUnitId(getResources().getString(R.string.stopwatch_ad_id));

    adContainer.addView(adView);

    adHelper.showAds(adView, adContainer, settings.isPurchased());

    // The adapter holds this same list, so the listener can add or clear laps and then call
    // notifyDataSetChanged to refresh the ListView.
    laps = new ArrayList();

    ListView lapListView1 = this.rootView.findViewById(R.id.lap_lv);
    Activity activity = (Activity) context;
    ArrayList lapList = this.laps;
    LapAdapter adapter = new LapAdapter();

    adapter.activity = activity;
    adapter.items = lapList;
    lapAdapter = adapter;

    lapListView1.setAdapter(adapter);
    // Index selects the action: 0 start, 1 stop, 2 resume, 3 reset, 4 lap.
    this.startButton.setOnClickListener(new StopwatchButtonListener(this, 0));
    this.stopButton.setOnClickListener(new StopwatchButtonListener(this, 1));
    this.resumeButton.setOnClickListener(new StopwatchButtonListener(this, 2));
    this.resetButton.setOnClickListener(new StopwatchButtonListener(this, 3));
    this.lapButton.setOnClickListener(new StopwatchButtonListener(this, 4));

    // Created on this thread, so the tickers run on its looper; onDestroy removes everything
    // queued on both.
    secondsHandler = new Handler();
    millisHandler = new Handler();
    // Posted once here; from then on each ticker reposts itself.
    // Start and resume replace them with fresh ones timed together (StopwatchTicker.restart).
    secondsHandler.post(new StopwatchTicker(this, 0));
    millisHandler.post(new StopwatchTicker(this, 1));

    return this.rootView;
  }

  @Override
  public final void onDestroy() {
    // Clearing running stops the counters from advancing, and both tickers are removed.
    super.onDestroy();
    wasRunning = false;
    running = false;
    secondsHandler.removeCallbacksAndMessages(null);
    millisHandler.removeCallbacksAndMessages(null);
  }

  @Override
  public final void onSaveInstanceState(Bundle savedInstanceState) {

    // Keys must match the ones read back in onCreateView.
    savedInstanceState.putInt("milliSeconds", this.milliseconds);
    savedInstanceState.putInt("seconds", this.seconds);
    savedInstanceState.putBoolean("runningStopwatch", this.running);
    savedInstanceState.putBoolean("wasRunningStopwatch", this.wasRunning);
  }
}
