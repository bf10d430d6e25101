/*
 * Calculates the date that lies a given number of working days after or before a start date, and
 * shows the totals behind that result. onCreate builds the helpers and binds the views. It then
 * restores the stored working-weekday set into the seven checkboxes. When keep-last-input is on,
 * it also restores the last start date, day count and add/subtract choice, and then calls
 * updateDates once. updateDates recomputes the results: it saves state, re-reads the WEEK_DAYS
 * preference, asks DateHelper.computeStats for six result strings and writes them to the result
 * views. Listener objects built with this activity and a numeric code handle checkbox, date, text
 * and holiday-dialog events, and the options menu shares a text summary or opens the custom
 * holiday dialog.
 */
package com.ralvanix.datecalculator.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import adapters.BirthdayMessageSender;

import util.InputChecks;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.helpers.MaxValueInputFilter;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;
import com.ralvanix.datecalculator.helpers.UiHelper;
import ads.AdBannerView;

import app.clicks.ActionClickListener;
import app.clicks.NumberFormatter;
import common.OptionSelectedListener;

import app.date.DateHelper;

import app.listeners.AddSubWorkingDaysClickListener;
import app.listeners.TextChangeWatcher;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class AddSubWorkingDaysActivity extends AppCompatActivity {
    /**
     * Index of the add entry in optionNames; selectedOption starts here, and the share text uses
     * it to pick the label for the day count.
     */
    public static final int DEFAULT_OPTION = 0;
    public DatePickerDialog datePickerDialog;
    public EditText initialDateEdit;
    public EditText noOfWorkingDaysEdit;
    public SimpleDateFormat dateFormat;
    public TextView finalDateView;
    /**
     * Copied from the keep-last-input preference in onCreate; when true, updateDates persists each
     * recompute through saveState, and onCreate restores those values on the next launch.
     */
    public boolean keepState;
    public TextView nonWorkingDaysView;
    public TextView totalWeekendsView;
    public TextView totalHolidaysView;
    public TextView holidaysOnWeekendsView;
    public TextView totalDaysView;
    public TextView listHolidaysView;
    public CheckBox monCheck;
    public CheckBox tueCheck;
    public CheckBox wedCheck;
    public CheckBox thuCheck;
    public CheckBox friCheck;
    public CheckBox satCheck;
    public CheckBox sunCheck;
    public NumberFormatter holidayStore;
    public ArrayList holidays;
    public Calendar calendar;
    /**
     * Start date captured by the first updateDates call only, while all three are still zero;
     * later calls leave them unchanged.
     */
    public int initialDay, initialMonth, initialYear;
    /**
     * Comma-separated Calendar day-of-week numbers with a trailing comma; the default "2,3,4,5,6,"
     * stands for Monday to Friday.
     */
    public String weekDays;
    public FrameLayout adContainer;
    public AdBannerView adView;
    public Spinner optionSpinner;
    public String[] optionNames;
    /**
     * Replaced by the array that computeStats returns; updateDates reads indexes 0 to 5 of that
     * returned array, not of this five-slot starting one.
     */
    public String[] resultLines = new String[5];
    public int selectedOption = DEFAULT_OPTION;
    public View holidayListLayout;
    public View holidayDialogTitle;
    /**
     * 2 when the stored theme name is "Dark", otherwise 3.
     */
    public int themeIndex;
    public ListView holidayListView;
    public BirthdayMessageSender holidayAdapter;
    public DateHelper dateHelper;
    public UiHelper screenHelper;
    public PreferenceHelper preferences;
    /**
     * Ordered Monday to Sunday; used to clear every checkbox before restoring and to attach one
     * shared click listener to each.
     */
    public final int[] checkBoxIds = new int[]{R.id.chkMon, R.id.chkTue, R.id.chkWed, R.id.chkThu, R.id.chkFri, R.id.chkSat, R.id.chkSun};

    @Override
    public boolean onSupportNavigateUp() {
        // Treats the action bar up arrow as a back press; returning true reports the navigation as
        // handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        calendar = Calendar.getInstance();
        dateHelper = new DateHelper(this);
        holidayStore = new NumberFormatter(this);
        screenHelper = new UiHelper(this);
        preferences = new PreferenceHelper(this);
        int colorId = preferences.getThemeColor();
        @ColorInt int color = getResources().getColor(colorId);
        themeIndex = preferences.getTheme().equals("Dark") ? 2 : 3;

        // Light = 3, Dark = 2
        int theme = preferences.getThemeStyle();
        // The theme is applied before setContentView so that the inflated layout takes its
        // attributes.
        setTheme(theme);
        setContentView(R.layout.activity_add_sub_working_days);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.show();
        // Action Bar End

        optionNames = new String[]{getResources().getString(R.string.add),
                getResources().getString(R.string.sub)};
        keepState = preferences.isKeepLastInputEnabled();

        initialDateEdit = findViewById(R.id.initial_date);
        // TYPE_NULL suppresses the soft keyboard for this field; its click listener, code 4, is
        // attached after the first recompute.
        initialDateEdit.setInputType(InputType.TYPE_NULL);
        noOfWorkingDaysEdit = findViewById(R.id.no_of_working_days);
        finalDateView = findViewById(R.id.final_date);
        nonWorkingDaysView = findViewById(R.id.nonworking_days);
        totalWeekendsView = findViewById(R.id.total_weekends);
        totalHolidaysView = findViewById(R.id.total_holidays);
        holidaysOnWeekendsView = findViewById(R.id.holidays_on_weekends);
        totalDaysView = findViewById(R.id.total_days);
        listHolidaysView = findViewById(R.id.list_holidays_tv);
        monCheck = findViewById(R.id.chkMon);
        tueCheck = findViewById(R.id.chkTue);
        wedCheck = findViewById(R.id.chkWed);
        thuCheck = findViewById(R.id.chkThu);
        friCheck = findViewById(R.id.chkFri);
        satCheck = findViewById(R.id.chkSat);
        sunCheck = findViewById(R.id.chkSun);

        optionSpinner = findViewById(R.id.add_sub_option);
        // The adapter below supplies two entries, add at position 0 and subtract at position 1,
        // and updateDates passes that position on to computeStats.
        optionSpinner.setOnItemSelectedListener(new OptionSelectedListener(1, this));
        ArrayAdapter<String> optionAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                optionNames);
        optionAdapter.setDropDownViewResource(R.layout.spin_item);
        optionSpinner.setAdapter(optionAdapter);

        // Caps the typed count at the value held in the days_max string resource.
        noOfWorkingDaysEdit.setFilters(new InputFilter[]{new MaxValueInputFilter(getResources().getString(R.string.days_max))});

        // May be null; updateDates and showHolidayDialog both handle that case.
        holidays = holidayStore.getCustomHolidays();
        try {
            weekDays = preferences.getUserString(this, "WEEK_DAYS");

            // An empty preference leaves the checkboxes as the layout declares them and uses
            // Monday to Friday for the calculation.
            if (weekDays.isEmpty()) {
                weekDays = "2,3,4,5,6,";
            } else {
                // Every box is cleared first so that only the listed days end up checked; for
                // example, "2,4,7," checks Monday, Wednesday and Saturday, and unknown tokens are
                // ignored.
                for (int id : checkBoxIds) {
                    ((CheckBox) findViewById(id)).setChecked(false);
                }

                // Stored values: 1 = Sunday ... 7 = Saturday
                String[] days = weekDays.split(",");
                for (int i = 0; i < days.length; i++) {
                    String day = days[i];
                    switch (day) {
                        case "2":
                            monCheck.setChecked(true);
                            break;
                        case "3":
                            tueCheck.setChecked(true);
                            break;
                        case "4":
                            wedCheck.setChecked(true);
                            break;
                        case "5":
                            thuCheck.setChecked(true);
                            break;
                        case "6":
                            friCheck.setChecked(true);
                            break;
                        case "7":
                            satCheck.setChecked(true);
                            break;
                        case "1":
                            sunCheck.setChecked(true);
                            break;
                    }
                }
            }

            // All checkboxes share one listener with code 0, and the list-holidays link gets code
            // 1. Any exception earlier in this block is swallowed silently, which also skips
            // wiring these listeners.
            final View.OnClickListener checkBoxClickListener = new AddSubWorkingDaysClickListener(this, 0);
            for (int id : checkBoxIds) {
                ((CheckBox) findViewById(id)).setOnClickListener(checkBoxClickListener);
            }
            listHolidaysView.setOnClickListener(new AddSubWorkingDaysClickListener(this, 1));
        } catch (Exception e) {
        }

        dateFormat = dateHelper.createDayFormat();
        // Values are restored in order, and the first missing or unparsable one jumps to the
        // catch, so the values after it keep their defaults. The month was saved 0-based from
        // Calendar.MONTH, so it goes straight into calendar.set, and the day count is written back
        // as raw text.
        if (keepState) {
            try {
                int savedYear = Integer.parseInt(preferences.getLastInput(this, "add_sub_working_days_year"));
                int savedMonth = Integer.parseInt(preferences.getLastInput(this, "add_sub_working_days_month"));
                int savedDay = Integer.parseInt(preferences.getLastInput(this, "add_sub_working_days_day"));
                String savedDays = preferences.getLastInput(this, "add_sub_working_days_no_of_working_days");
                int savedInitialOption = Integer.parseInt(preferences.getLastInput(this, "add_sub_working_days_option"));
                optionSpinner.setSelection(savedInitialOption);
                calendar.set(savedYear, savedMonth, savedDay);
                noOfWorkingDaysEdit.setText(savedDays);
            } catch (Exception e) {
                Log.d("AddSubWorkingDays", e.getMessage());
            }
        }

        Log.d("AddSubWorkingDays", "keep=" + keepState);
        // The date text is written before the first recompute, which runs with whatever count the
        // restore put in the field, or 0 if the field is empty.
        dateHelper.setDateText(initialDateEdit, calendar, dateFormat);
        updateDates(calendar, getNoOfWorkingDays());

        initialDateEdit.setOnClickListener(new AddSubWorkingDaysClickListener(this, 4));

        // The watcher is attached after the restored count is set, so the setText call during
        // restore does not fire it.
        noOfWorkingDaysEdit.addTextChangedListener(new TextChangeWatcher(this, 0));

        // BANNER AD VIEW
        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        adView = new AdBannerView(this);
        String AD_UNITID = getResources().getString(R.string.add_sub_working_days_ad_id);
        adView.setAdUnitId(AD_UNITID);
        adContainer.addView(adView);
        // The banner view is added to the container unconditionally; showAds then receives both
        // views along with the purchase flag.
        screenHelper.showAds(adView, adContainer, preferences.isPurchased());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();

        // Share builds a plain-text summary from the texts currently in the views rather than from
        // a fresh computation.
        if (itemId == R.id.mnu_share) {
            String result = "";
            String weekendsResult = "";
            String no_days = getString(R.string.number_of_working_days);

            result += getString(R.string.initial_date) + ": " + initialDateEdit.getText().toString() + "\n";
            result += optionNames[selectedOption] + " " + no_days + ": "
                    + noOfWorkingDaysEdit.getText().toString();
            // Monday gets no separator and each later day gets a leading ", ". When Monday is
            // unchecked, the leading comma is stripped below, so Tuesday and Friday give ",
            // Tuesday, Friday" and then "Tuesday, Friday". With no day checked, the string stays
            // empty.
            if (monCheck.isChecked()) {
                weekendsResult += "" + getString(R.string.monday);
            }
            if (tueCheck.isChecked()) {
                weekendsResult += ", " + getString(R.string.tuesday);
            }
            if (wedCheck.isChecked()) {
                weekendsResult += ", " + getString(R.string.wednesday);
            }
            if (thuCheck.isChecked()) {
                weekendsResult += ", " + getString(R.string.thursday);
            }
            if (friCheck.isChecked()) {
                weekendsResult += ", " + getString(R.string.friday);
            }
            if (satCheck.isChecked()) {
                weekendsResult += ", " + getString(R.string.saturday);
            }
            if (sunCheck.isChecked()) {
                weekendsResult += ", " + getString(R.string.sunday);
            }
            weekendsResult = weekendsResult.trim();
            if (!weekendsResult.isEmpty() && weekendsResult.charAt(0) == ',') {
                weekendsResult = weekendsResult.substring(1).trim();
            }
            result += "\n" + getString(R.string.days_included) + ": "
                    + weekendsResult;

            result += "\n\n" + getString(R.string.final_date) + ": " + finalDateView.getText().toString();
            result += "\n\n" + getString(R.string.more_results) + ": ";
            result += "\n" + getString(R.string.total_days) + ": "
                    + totalDaysView.getText().toString();
            result += "\n" + getString(R.string.non_working_days) + ": "
                    + nonWorkingDaysView.getText().toString();
            result += "\n" + getString(R.string.weekend_days) + ": "
                    + totalWeekendsView.getText().toString();
            result += "\n" + getString(R.string.holidays) + ": "
                    + totalHolidaysView.getText().toString();
            result += "\n" + getString(R.string.holidays_on_weekends) + ": "
                    + holidaysOnWeekendsView.getText().toString();
            screenHelper.shareText(result);

            return true;
        } else if (itemId == R.id.mnu_settings) {
            showHolidayDialog();
            return true;
        }
        // Any other item is reported as unhandled.
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.working_days_menu, menu);
        return true;
    }

    public void updateDates(Calendar calendar, int days) {

        // The fields start at zero, so this branch runs on the first call and fixes the start
        // date; a day of month is never 0, so the check cannot pass again after that.
        if (initialDay == 0 && initialMonth == 0 && initialYear == 0) {
            initialDay = calendar.get(Calendar.DAY_OF_MONTH);
            initialMonth = calendar.get(Calendar.MONTH);
            initialYear = calendar.get(Calendar.YEAR);
        }
        try {
            // Saving comes before the computation, so the inputs are stored even if computeStats
            // then throws.
            if (keepState) {
                saveState(calendar, days);
            }

            // The list-holidays link is visible only while no custom holidays are loaded; this
            // method does not reload holidays, and onCreate and showHolidayDialog are what refresh
            // them.
            if (holidays != null && holidays.size() != 0) {
                findViewById(R.id.list_holidays_tv).setVisibility(View.GONE);
            } else {
                findViewById(R.id.list_holidays_tv).setVisibility(View.VISIBLE);
            }

            // The preference is re-read on every call, so a change to the stored weekday set is
            // used by the next recompute, with the same Monday-to-Friday default when it is empty.
            weekDays = preferences.getUserString(this, "WEEK_DAYS");
            if (weekDays.isEmpty()) {
                weekDays = "2,3,4,5,6,";
            }

            // Passes the spinner position (0 for the add entry, 1 for subtract), the count and the
            // weekday string.
            resultLines = dateHelper.computeStats(calendar, optionSpinner.getSelectedItemPosition(), days, weekDays);

            // Result slots map as follows: 1 final date, 0 total days, 2 non-working days, 3
            // weekend days, 4 holidays, 5 holidays on weekends. An array shorter than six throws
            // part way through, and the catch logs it with the earlier views already updated.
            finalDateView.setText(resultLines[1]);
            totalDaysView.setText(resultLines[0]);
            nonWorkingDaysView.setText(resultLines[2]);
            totalWeekendsView.setText(resultLines[3]);
            totalHolidaysView.setText(resultLines[4]);
            holidaysOnWeekendsView.setText(resultLines[5]);

        } catch (Exception e) {
            Log.d("AddSubWorkingDays", "Exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    public void showHolidayDialog() {

        // This replaces the shared dateFormat with the input format, and every later use of
        // dateFormat sees it until the start date picker sets the day format again.
        dateFormat = dateHelper.createInputFormat();

        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // Holidays are reloaded from the store each time the dialog opens. A null result becomes
        // an empty list, so the adapter has a list to bind and the empty view shows the
        // no-holidays text.
        holidays = holidayStore.getCustomHolidays();
        if (holidays == null) {
            holidays = new ArrayList();
        }
        holidayListLayout = inflater.inflate(R.layout.list_view, null);
        holidayListView = holidayListLayout.findViewById(R.id.lv);
        TextView emptyListView = (TextView) holidayListLayout.findViewById(R.id.emptyList);
        emptyListView.setText(getString(R.string.no_holidays_created));
        holidayListView.setEmptyView(emptyListView);
        holidayAdapter = new BirthdayMessageSender(this, holidays);
        holidayListView.setAdapter(holidayAdapter);

        alertDialogBuilder.setView(holidayListLayout);
        // The title view comes from PreferenceHelper and carries both the add and delete buttons;
        // the delete button is made visible explicitly.
        holidayDialogTitle = preferences.createTitleAddDeleteView(getString(R.string.holiday_list));
        Button delHistoryButton = (Button) holidayDialogTitle.findViewById(R.id.btnDelHis);
        delHistoryButton.setVisibility(View.VISIBLE);
        alertDialogBuilder.setCustomTitle(holidayDialogTitle);

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        // The window is resized after show(), giving the dialog the screen width reported by
        // screenHelper and a height that wraps its content.
        Window window = alertDialog.getWindow();
        int width = screenHelper.getScreenWidth(this);
        window.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);

        View cancelButton = holidayListLayout.findViewById(R.id.btnCancel);
        // Cancel is handled by ActionClickListener code 2, which receives the dialog; the add and
        // delete buttons in the title use this activity's listener codes 2 and 3.
        cancelButton.setOnClickListener(new ActionClickListener(this, 2, alertDialog));

        Button addBtn = (Button) holidayDialogTitle.findViewById(R.id.btnAddHoliday);
        addBtn.setOnClickListener(new AddSubWorkingDaysClickListener(this, 2));
        delHistoryButton.setOnClickListener(new AddSubWorkingDaysClickListener(this, 3));
    }

    /**
     * Returns 0 when InputChecks treats the field as empty, otherwise the parsed integer; text
     * that is not a plain integer throws NumberFormatException to the caller.
     */
    public int getNoOfWorkingDays() {
        int days = 0;
        if (!InputChecks.isEmpty(noOfWorkingDaysEdit)) {
            days = Integer.parseInt(noOfWorkingDaysEdit.getText().toString());
        }
        return days;
    }

    /**
     * Writes five last-input keys whose names match the ones onCreate reads back. Every value is
     * stored as a string, with the month 0-based as Calendar gives it, so the 15th of the fourth
     * month is stored as day "15" and month "3".
     */
    public void saveState(Calendar calendar, int days) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        preferences.saveLastInput(this, "add_sub_working_days_year", String.valueOf(year));
        preferences.saveLastInput(this, "add_sub_working_days_month", String.valueOf(month));
        preferences.saveLastInput(this, "add_sub_working_days_day", String.valueOf(dayOfMonth));
        preferences.saveLastInput(this, "add_sub_working_days_no_of_working_days", String.valueOf(days));
        // Stores the spinner position, which onCreate restores with setSelection before it sets
        // the calendar.
        preferences.saveLastInput(this, "add_sub_working_days_option", String.valueOf(optionSpinner.getSelectedItemPosition()));
    }

}
