package app.listeners;

import android.content.DialogInterface;
import android.net.Uri;

import com.ralvanix.datecalculator.activities.AddSubWorkingDaysActivity;
import com.ralvanix.datecalculator.activities.AgeActivity;
import com.ralvanix.datecalculator.activities.CountdownActivity;
import com.ralvanix.datecalculator.activities.TimeCardActivity;
import com.ralvanix.datecalculator.activities.TimezoneConverterActivity;
import com.ralvanix.datecalculator.activities.WorkingDaysActivity;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;

import app.context.AppContext;
import app.tasks.ContextHolder;
import app.tasks.RefreshTask;
import app.tasks.TimeFormatter;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Dialog button handler. The action number picks which stored list to clear or which other step to
 * run, and the target must match the cast of that action.
 */
public final  class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int action;

    public DialogConfirmListener(int switchCase,final Object target) {
        action=switchCase;
        this.target = target;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        switch (action){
            // Every clearing branch empties the in-memory list, notifies its adapter and removes
            // the stored preference key. The order of these steps differs between branches, but
            // all three always run.
            case 0:{
                final AddSubWorkingDaysClickListener addSubHolder = (AddSubWorkingDaysClickListener) target;
                addSubHolder.activity.holidays.clear();
                final AddSubWorkingDaysActivity activity = addSubHolder.activity;
                activity.holidayAdapter.notifyDataSetChanged();
                final PreferenceHelper preferences = activity.preferences;
                preferences.getClass();
                PreferenceHelper.removeUserPref(activity, "HOLIDAYS");
                return;
            }
            case 2:{
                final AgeClickListener holidayManager = (AgeClickListener) target;
                holidayManager.activity.eventList.clear();
                final AgeActivity activity = holidayManager.activity;
               activity.eventAdapter.notifyDataSetChanged();
                final PreferenceHelper prefsHelper = activity.prefsHelper;
                prefsHelper.getClass();
                PreferenceHelper.removeUserPref(activity, "EVENTS");
                return;
            }
            case 3:{
                final CountdownActivity countdownActivity = (CountdownActivity) target;
                final PreferenceHelper settingsHelper = countdownActivity.settingsHelper;
                settingsHelper.getClass();
                PreferenceHelper.removeUserPref(countdownActivity, "COUNT_DOWN_LIST");
                countdownActivity.countdownEvents.clear();
                countdownActivity.eventAdapter.notifyDataSetChanged();
                return;
            }
            case 1:{
                dialogInterface.cancel();
                return;
            }
            // Action 7 does nothing in this handler.
            case 7:
                break;
            case 8:{
                final AtomicInteger atomicInteger = (AtomicInteger) target;
                // Stores the raw which value. For a list-item click this is the item position; for
                // a button it is one of the negative DialogInterface.BUTTON_ constants.
                atomicInteger.set(which);
                return;
            }
            case 4:{
                final TimeCardClickListener timeCardHolder = (TimeCardClickListener) target;
                timeCardHolder.activity.savedCards.clear();
                final TimeCardActivity activity2 = timeCardHolder.activity;
                activity2.historyAdapter.notifyDataSetChanged();
                final PreferenceHelper settingsStore = activity2.settingsStore;
                settingsStore.getClass();
                PreferenceHelper.removeUserPref(activity2, "TIME_CARDS");
                return;
            }
            case 5:{
                final TimezoneConverterActivity timezoneConverterActivity = (TimezoneConverterActivity) target;
                final PreferenceHelper prefs = timezoneConverterActivity.prefs;
                prefs.getClass();
                PreferenceHelper.removeUserPref(timezoneConverterActivity, "TIMEZONE_CONVERT_LIST");
                timezoneConverterActivity.timezones.clear();
                timezoneConverterActivity.adapter.notifyDataSetChanged();
                return;
            }
            case 9:{
                final RefreshTask refreshTask = (RefreshTask) target;
                refreshTask.refresh();
                return;
            }
            // Any action not listed, including negative values and values above 9, opens a fixed
            // help page through the holder's context.
            default:{
                final ContextHolder debugVisibilityDelegate = (ContextHolder) target;
                final TimeFormatter instance = AppContext.instance.formatter;
                TimeFormatter.openUri(debugVisibilityDelegate.context, 
                        Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                return;
            }
            case 6:{
                final WorkingDaysHolder periodCalculatorService = (WorkingDaysHolder) target;
                periodCalculatorService.activity.holidays.clear();
                final WorkingDaysActivity holidays = periodCalculatorService.activity;
               holidays.holidayAdapter.notifyDataSetChanged();
                final PreferenceHelper preferenceHelper = holidays.settings;
                preferenceHelper.getClass();
                // Removes the same "HOLIDAYS" key that action 0 removes on the add/subtract
                // screen.
                PreferenceHelper.removeUserPref(holidays, "HOLIDAYS");
                return;
            }
        }

    }
}
