/*
 * Screen that counts days between a start and an end date, using a stored comma-separated string
 * of Calendar day numbers for the selected weekdays, and shows counts that include custom
 * holidays. onCreate defaults the range to the current month and may restore the last saved range.
 * It then ticks the weekday checkboxes from the stored string and runs updateResults, which gets a
 * count array from DateHelper.countDays and writes it into six TextViews. Clicks on the
 * checkboxes, date fields and holiday controls go to WorkingDaysHolder instances built with this
 * activity and a numeric code, so those listeners can reach back into the public fields here. The
 * options menu either shares a text summary built from the current view contents or opens a dialog
 * listing the custom holidays.
 */
package com.ralvanix.datecalculator.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import adapters.BirthdayMessageSender;

import ads.AdBannerView;

import app.clicks.ActionClickListener;
import app.clicks.NumberFormatter;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;
import com.ralvanix.datecalculator.helpers.UiHelper;

import app.date.DateHelper;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.WorkingDaysHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class WorkingDaysActivity extends AppCompatActivity {

    public DatePickerDialog datePickerDialog;
    public EditText startDate, endDate;
    /**
     * Raw list from NumberFormatter.getCustomHolidays(); it may still be null after onCreate, and
     * showHolidayListDialog swaps a null for an empty list before building the adapter.
     */
    public ArrayList holidays;
    /**
     * Both calendars start at the current time; onCreate narrows them to the first and last day of
     * the current month and may then overwrite them with the remembered range.
     */
    public final Calendar startCalendar = Calendar.getInstance();
    public final Calendar endCalendar = Calendar.getInstance();
    public SimpleDateFormat dateFormat;

    public NumberFormatter holidayRepository;
    public UiHelper adManager;
    public PreferenceHelper settings;
    public DateHelper dateHelper;
    public TextView workingDaysView, nonWorkingDaysView, totalWeekendsView, totalHolidaysView, holidaysOnWeekendsView, totalDaysView;
    public TextView holidaysListLabel;
    public FrameLayout adContainer;
    public AdBannerView adView;

    /**
     * Read once in onCreate from the keep-last-input preference; when true, every updateResults
     * call persists the range through saveDates.
     */
    public boolean rememberDates;
    /**
     * 2 when the stored theme name is exactly "Dark", otherwise 3; within this class it is only
     * assigned.
     */
    public int themeId;
    public BirthdayMessageSender holidayAdapter;
    public ListView holidayListView;
    /**
     * Comma-separated Calendar day numbers of the selected weekdays (Sunday is 1, Saturday is 7);
     * an empty stored value becomes "2,3,4,5,6", meaning Monday to Friday.
     */
    public String weekDaysSetting, themeName;

    public final String TAG = "WorkingDaysActivity";
    public View dialogView, dialogTitleView;
    public CheckBox monCheckBox, tueCheckBox, wedCheckBox, thuCheckBox, friCheckBox, satCheckBox, sunCheckBox;
    /**
     * Replaced by the array countDays returns each time updateResults runs; the share text reads
     * the views, not this array.
     */
    public int[] resultCounts = new int[4];
    /**
     * Compared against the holiday list size in updateResults.
     */
    public static final int zero = 0;
    /**
     * Checkbox ids in Monday-to-Sunday order, used to clear every box before the stored setting is
     * applied and to attach one shared listener to all seven.
     */
    public final int[] checkBoxIds = {R.id.chkMon, R.id.chkTue, R.id.chkWed, R.id.chkThu, R.id.chkFri, R.id.chkSat, R.id.chkSun};

    /*
    Back arrow pressed, go back
     */
    @Override
    public final boolean onSupportNavigateUp() {
        // Returning true tells the support action bar the up press was handled; leaving the screen
        // is delegated to the back-press handling.
        onBackPressed();
        return true;
    }

    /**
     * Reloads the custom holidays from the repository on every call, so each opening reflects the
     * stored state; the title view carries add and delete buttons whose listeners get codes 2 and
     * 3.
     */
    public final void showHolidayListDialog() {
        // Create a builder for a custom dialog
        dateFormat = dateHelper.createInputFormat();
        LayoutInflater inflater = this.getLayoutInflater();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Check holidays added by user
        holidays = holidayRepository.getCustomHolidays();
        // A null result is replaced so the adapter always gets a list; with an empty list the list
        // view shows the "No holidays created" empty view instead of rows.
        if (holidays == null) {
            holidays = new ArrayList();
        }

        //Define dialog view.
        dialogView = inflater.inflate(R.layout.list_view, null);

        // The holiday list View contains the holidays found.
        holidayListView = dialogView.findViewById(R.id.lv);
        TextView textView = dialogView.findViewById(R.id.emptyList);
        textView.setText("No holidays created");
        holidayListView.setEmptyView(textView);
        holidayAdapter = new BirthdayMessageSender(this, holidays);
        holidayListView.setAdapter(holidayAdapter);

        //Pass the custom view to builder
        builder.setView(dialogView);

        dialogTitleView = settings.createTitleAddDeleteView("Holiday List");
        Button dbButton = dialogTitleView.findViewById(R.id.btnDelHis);
        dbButton.setVisibility(View.VISIBLE);
        builder.setCustomTitle(dialogTitleView);

        // Create the alert dialog and configure its size.
        final Dialog ask = builder.create();
        // The window size is set after show(), with the width from UiHelper.getScreenWidth and the
        // height wrapping the content.
        ask.show();
        Window window = ask.getWindow();
        window.setLayout(adManager.getScreenWidth(this), WindowManager.LayoutParams.WRAP_CONTENT);

        //Cancel button
        dialogView.findViewById(R.id.btnCancel).setOnClickListener(new ActionClickListener(this, 9, ask));

        //Add Holiday
        Button newHolidayButton = dialogTitleView.findViewById(R.id.btnAddHoliday);
        //Delete user holidays
        Button btnDelHois = dialogTitleView.findViewById(R.id.btnDelHis);

        // Add new holiday
        newHolidayButton.setOnClickListener(new WorkingDaysHolder(this, 2));

        //Stat Delete holidays dialog
        btnDelHois.setOnClickListener(new WorkingDaysHolder(this, 3));
    }

    //Save the last input after successful calculations.
    public final void saveDates(Calendar startDate, Calendar endDate) {
        // Calendar.MONTH is zero-based and is stored unconverted, which matches onCreate passing
        // the restored month straight back to Calendar.set; each of the six parts goes under its
        // own key as a string.
        int sy = startDate.get(Calendar.YEAR), sm = startDate.get(Calendar.MONTH), sd = startDate.get(Calendar.DAY_OF_MONTH);
        int ey = endDate.get(Calendar.YEAR), em = endDate.get(Calendar.MONTH), ed = endDate.get(Calendar.DAY_OF_MONTH);
        settings.saveLastInput(this, "working_days_start_date_year", String.valueOf(sy));
        settings.saveLastInput(this, "working_days_start_date_month", String.valueOf(sm));
        settings.saveLastInput(this, "working_days_start_date_day", String.valueOf(sd));
        settings.saveLastInput(this, "working_days_end_date_year", String.valueOf(ey));
        settings.saveLastInput(this, "working_days_end_date_month", String.valueOf(em));
        settings.saveLastInput(this, "working_days_end_date_day", String.valueOf(ed));
    }

    //update the results after successful calculations.
    public final void updateResults(Calendar startDate, Calendar endDate) {
        // Any exception inside is caught and printed, so a failure partway leaves the views not
        // yet reached showing their earlier values.
        try {
            if (rememberDates) {
                saveDates(startDate, endDate);
            }
            // The holiday label is hidden when at least one custom holiday exists and shown when
            // the list is null or empty.
            if (holidays != null && holidays.size() != zero) {
                findViewById(R.id.list_holidays_tv).setVisibility(View.GONE);
            } else {
                findViewById(R.id.list_holidays_tv).setVisibility(View.VISIBLE);
            }

            //Display current weekend or saved in settings.
            weekDaysSetting = settings.getUserString(this, "WEEK_DAYS");

            // The setting is reread on every update, so a newly stored weekday string takes effect
            // on the next calculation; an empty one falls back to Calendar days 2 to 6.
            if (weekDaysSetting.isEmpty()) {
                weekDaysSetting = "2,3,4,5,6,";
            }
            // countDays receives only the two dates and the weekday string; the returned array
            // drives every result view below.
            resultCounts = dateHelper.countDays(startDate, endDate, weekDaysSetting);

            //Display working days on top.
            if (resultCounts[1] == 1) {
                // Only a count of exactly 1 takes the singular resource R.string.day_lower; any
                // other count, such as 0 or 22, takes localizeUnit("days").
                String text = "" + resultCounts[1] + " " + getString(R.string.day_lower);
                workingDaysView.setText(text);
            } else {
                String text = "" + resultCounts[1] + " " + dateHelper.localizeUnit("days");
                workingDaysView.setText(text);
            }

            //Other details.
            totalDaysView.setText("" + resultCounts[0]); // resultCounts[0] no. of days in range
            //resultCounts[2] no. of non working days in range
            nonWorkingDaysView.setText("" + resultCounts[2]);
            //resultCounts[3] no. of total weekends in range
            totalWeekendsView.setText("" + resultCounts[3]);

            //resultCounts[4] no. of total holidays added in range
            totalHolidaysView.setText("" + resultCounts[4]);

            //resultCounts[5] no. of total holidays occurring on weekends
            holidaysOnWeekendsView.setText("" + resultCounts[5]);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    onCreate Method
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set default start date to beginning of current month and end date to end of current month
        startCalendar.set(Calendar.DAY_OF_MONTH, startCalendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        // The end day is the day count of the start calendar's month, so a 30-day month gives a
        // range from day 1 to day 30.
        int tempMaxVar = startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        endCalendar.set(Calendar.DAY_OF_MONTH, tempMaxVar);

        // These helpers are created before the theme block because dateHelper supplies the date
        // format read just below.
        dateHelper = new DateHelper(this);
        holidayRepository = new NumberFormatter(this);
        adManager = new UiHelper(this);

        //----------------Theme------------------------------//
        settings = new PreferenceHelper(this);
        getResources().getColor(settings.getThemeColor());
        themeName = settings.getTheme();
        dateFormat = dateHelper.createInputFormat();

        // setTheme, just below, runs before setContentView so the layout is inflated with the
        // stored theme.
        themeId = themeName.equals("Dark") ? 2 : 3;
        //set Theme
        setTheme(settings.getThemeStyle());
        //---------------------------------------------------//

        setContentView(R.layout.activity_working_days);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();

        rememberDates = settings.isKeepLastInputEnabled();

        // Set the TextViews
        workingDaysView = findViewById(R.id.working_days);
        nonWorkingDaysView = findViewById(R.id.nonworking_days);
        totalWeekendsView = findViewById(R.id.total_weekends);
        totalHolidaysView = findViewById(R.id.total_holidays);
        holidaysOnWeekendsView = findViewById(R.id.holidays_on_weekends);
        totalDaysView = findViewById(R.id.total_days);
        holidaysListLabel = findViewById(R.id.list_holidays_tv);

        monCheckBox = findViewById(R.id.chkMon);
        tueCheckBox = findViewById(R.id.chkTue);
        wedCheckBox = findViewById(R.id.chkWed);
        thuCheckBox = findViewById(R.id.chkThu);
        friCheckBox = findViewById(R.id.chkFri);
        satCheckBox = findViewById(R.id.chkSat);
        sunCheckBox = findViewById(R.id.chkSun);

        // Set up date inputs
        startDate = findViewById(R.id.start_date);
        endDate = findViewById(R.id.end_date);

        // No keyboard input for the date fields
        startDate.setInputType(InputType.TYPE_NULL);
        endDate.setInputType(InputType.TYPE_NULL);

        // Check persistent data for custom holidays added
        holidays = holidayRepository.getCustomHolidays();

        //Check if keep last input is enabled. Get the last inputs and display them.
        if (rememberDates) {
            // If any stored part is missing or not a number, parsing throws before either calendar
            // is changed, so the current-month default stays and the error is only logged.
            try {
                //get inputs start date
                String year1 = settings.getLastInput(this, "working_days_start_date_year");
                String month1 = settings.getLastInput(this, "working_days_start_date_month");
                String day1 = settings.getLastInput(this, "working_days_start_date_day");

                //get input end date
                String year2 = settings.getLastInput(this, "working_days_end_date_year");
                String month2 = settings.getLastInput(this, "working_days_end_date_month");
                String day2 = settings.getLastInput(this, "working_days_end_date_day");
                //display them on edit texts
                int d1 = Integer.parseInt(day1), m1 = Integer.parseInt(month1), y1 = Integer.parseInt(year1);
                int d2 = Integer.parseInt(day2), m2 = Integer.parseInt(month2), y2 = Integer.parseInt(year2);
                startCalendar.set(y1, m1, d1);
                endCalendar.set(y2, m2, d2);

            } catch (Exception e) {
                Log.d(TAG, e.getMessage());
            }

        }
        // A failure anywhere in this block also skips the listener attachments at its end, not
        // just the checkbox updates.
        try {
            //Display current weekend or saved in settings.
            weekDaysSetting = settings.getUserString(this, "WEEK_DAYS");

            // When nothing is stored, the checkboxes keep their layout state and only the string
            // falls back; otherwise all seven are cleared first so that only the days in the
            // string end up checked.
            if (weekDaysSetting.isEmpty()) {
                weekDaysSetting = "2,3,4,5,6,";
            } else {
                // turn off all that are on
                for (int id : checkBoxIds) {
                    ((CheckBox) findViewById(id)).setChecked(false);
                }

                // turn on the one's found in preferences
                String[] split = weekDaysSetting.split(",");
                // split drops the trailing empty piece after a final comma, so "2,3,4,5,6," yields
                // five tokens; a token outside 1 to 7 leaves day at -1 and checks nothing.
                for (String s : split) {
                    int day = -1;
                    switch (s) {
                        case "1":
                            // Subtracting one turns Calendar's 1-based day constants into 0 for
                            // Sunday through 6 for Saturday, the values the second switch matches.
                            day = Calendar.SUNDAY - 1;
                            break;
                        case "2":
                            day = Calendar.MONDAY - 1;
                            break;
                        case "3":
                            day = Calendar.TUESDAY - 1;
                            break;
                        case "4":
                            day = Calendar.WEDNESDAY - 1;
                            break;
                        case "5":
                            day = Calendar.THURSDAY - 1;
                            break;
                        case "6":
                            day = Calendar.FRIDAY - 1;
                            break;
                        case "7":
                            day = Calendar.SATURDAY - 1;
                            break;
                    }
                    switch (day) {
                        case 0:
                            sunCheckBox.setChecked(true);
                            break;
                        case 1:
                            monCheckBox.setChecked(true);
                            break;
                        case 2:
                            tueCheckBox.setChecked(true);
                            break;
                        case 3:
                            wedCheckBox.setChecked(true);
                            break;
                        case 4:
                            thuCheckBox.setChecked(true);
                            break;
                        case 5:
                            friCheckBox.setChecked(true);
                            break;
                        case 6:
                            satCheckBox.setChecked(true);
                            break;
                    }
                }
            }

            // Attach custom click listeners to the buttons and buttons to the other content
            WorkingDaysHolder weekDayChange = new WorkingDaysHolder(this, 0);
            // One listener instance with code 0 is shared by all seven checkboxes.
            for (int id : checkBoxIds) {
                ((CheckBox) findViewById(id)).setOnClickListener(weekDayChange);
            }
            // Dialog with the list of holidays added by user
            holidaysListLabel.setOnClickListener(new WorkingDaysHolder(this, 1));
        } catch (Exception e) {
            // Keep the current week days when the saved setting can't be applied
        }

        // Initialize the start and end date text views
        dateHelper.setDateText(startDate, startCalendar, dateFormat);
        dateHelper.setDateText(endDate, endCalendar, dateFormat);
        // The first calculation uses the default or restored range, and when remembering is on it
        // saves that range again.
        updateResults(startCalendar, endCalendar);

        // Attach custom click listeners to the buttons and buttons to the other content
        startDate.setOnClickListener(new WorkingDaysHolder(this, 4));
        // Codes 4 and 5 tell the shared listener class which date field was tapped; keyboard input
        // was disabled above, so taps are how the dates get changed.
        endDate.setOnClickListener(new WorkingDaysHolder(this, 5));

        // Banner ad
        adContainer = findViewById(R.id.ad_view_container);
        // The banner is added to its container before showAds, which also receives the purchase
        // flag.
        adView = new AdBannerView(this);
        adView.setAdUnitId(getResources().getString(R.string.working_days_ad_id));
        adContainer.addView(adView);

        adManager.showAds(adView, adContainer, settings.isPurchased());
    }//end onCreate Method

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.working_days_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    /*
        Menu item selected. Give an action for menu item.
         */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.mnu_share:
                final String comma = ", ";
                // The summary is built from the text the views show now, so it reflects the last
                // updateResults run rather than a new calculation.
                String message = "Working Days Between Dates:\n" + startDate.getText().toString() + " To " +
                        endDate.getText().toString() + "\n" + getString(R.string.days_included) + ":\n ";

                String weekends = "";
                // Monday is added with no separator and every later day with a leading ", ", so
                // when Monday is unchecked the string begins with a comma, for example ", " plus
                // the Tuesday name when only Tuesday is checked.
                if (monCheckBox.isChecked()) {
                    weekends += getString(R.string.mon);
                }
                if (tueCheckBox.isChecked()) {
                    weekends += comma + getString(R.string.tue);
                }
                if (wedCheckBox.isChecked()) {
                    weekends += comma + getString(R.string.wed);
                }
                if (thuCheckBox.isChecked()) {
                    weekends += comma + getString(R.string.thu);
                }
                if (friCheckBox.isChecked()) {
                    weekends += comma + getString(R.string.fri);
                }
                if (satCheckBox.isChecked()) {
                    weekends += comma + getString(R.string.sat);
                }
                if (sunCheckBox.isChecked()) {
                    weekends += comma + getString(R.string.sun);
                }

                // trim does not remove the leading comma, so substring(1) drops it and leaves a
                // leading space before the first name; with no box checked the result is empty.
                weekends = weekends.trim();
                if (weekends.startsWith(",")) {
                    weekends = weekends.substring(1);
                }
                message += weekends;
                message += "\n\n" + getString(R.string.working_days) + ":\n ";
                message += workingDaysView.getText();
                message += "\n\n" + getString(R.string.more_results) + ": ";
                message += "\n" + getString(R.string.total_days) + ": ";
                message += totalDaysView.getText();
                message += "\n" + getString(R.string.non_working_days) + ": ";
                message += nonWorkingDaysView.getText();
                message += "\n" + getString(R.string.weekend_days) + ": ";
                message += totalWeekendsView.getText();
                message += "\n" + getString(R.string.holidays) + ": ";
                message += totalHolidaysView.getText();
                message += "\n" + getString(R.string.holidays_on_weekends) + ": ";
                message += holidaysOnWeekendsView.getText();

                //Open share intent
                adManager.shareText(message);
                return true;
            // The item with id mnu_settings opens the holiday list dialog.
            case R.id.mnu_settings: {
                showHolidayListDialog();
                return true;
            }
            default:
                // Returning false leaves any other item to other handlers.
                return false;
        }
    }
}
