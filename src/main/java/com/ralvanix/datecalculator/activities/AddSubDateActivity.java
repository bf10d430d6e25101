/*
 * Lets the user add or subtract a duration of years down to milliseconds from a start date and
 * time, then shows the resulting date and its weekday. onCreate fills the start fields with the
 * current moment. It then either restores the last saved inputs or computes a first result, and
 * only after that attaches the click listeners that drive later work. addDuration and
 * subtractDuration read the same eight duration fields and pass them, with the shared dateFormat,
 * to DateHelper.addToDate. When keep-last-input is on they call saveState, so that restoreState
 * can rebuild the screen on the next launch. The share menu turns the current inputs and result
 * into a text message.
 */
package com.ralvanix.datecalculator.activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.AdBannerView;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.helpers.MaxValueInputFilter;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;
import com.ralvanix.datecalculator.helpers.UiHelper;

import util.InputChecks;

import app.date.DateHelper;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.AddSubDateClickListener;

import strings.ConcatHelper;

import text.TextBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AddSubDateActivity extends AppCompatActivity {

    public AdBannerView adView;
    public PreferenceHelper preferences;

    public TextView finalDay;
    public EditText initialDate;
    public TextView finalDate;
    public EditText time;
    public EditText addDays;
    public EditText addWeeks;
    public EditText addMonths;
    public EditText addYears;
    public DateHelper dateHelper;
    public EditText addMilliseconds;
    public EditText addSeconds;
    public EditText addMinutes;
    public EditText addHours;
    public DatePickerDialog datePicker;
    public CheckBox timeCheck;
    public CheckBox dateCheck;
    /**
     * Captured once in onCreate to seed both the start date field and the time field.
     */
    public Calendar now;
    /**
     * Scratch calendar rebuilt by restoreState and saveState; in this class it only carries the
     * hour and minute.
     */
    public Calendar finalCalendar;
    /**
     * Source of the year, month and day that saveState stores; restoreState sets it from the saved
     * values.
     */
    public Calendar initialCalendar;
    /**
     * Format handed to addToDate and parseWeekday; onCreate and the end of restoreState set it to
     * the createTimeFormat one.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Copy of the keep-last-input setting read in onCreate; when true, every calculation is saved.
     */
    public boolean rememberState;
    public UiHelper adHelper;
    public FrameLayout adContainer;
    /**
     * 2 for the "Dark" theme name and 3 for any other value.
     */
    public int themeIndex;
    /**
     * Records which operation ran last; the share text picks the subtract or add label from it.
     */
    public boolean subtracted = false;

    /**
     * Reads each duration field, treating an empty one as zero, and writes the result and its
     * weekday. For example, with only days "10" filled and the date box unchecked, addToDate
     * receives 11 days and zero for every other unit. Text that Integer.parseInt or Long.parseLong
     * cannot read throws NumberFormatException out of this method.
     */
    public final void addDuration() {
        int ayear = 0;
        int amonth = 0;
        int aweek = 0;
        int aday = 0;
        int ahour = 0;
        int amins = 0;
        int asec = 0;
        long amillis = 0;

        if (!InputChecks.isEmpty(addYears)) {
            ayear = Integer.parseInt(addYears.getText().toString());
        }

        if (!InputChecks.isEmpty(addMonths)) {
            amonth = Integer.parseInt(addMonths.getText().toString());
        }

        if (!InputChecks.isEmpty(addWeeks)) {
            aweek = Integer.parseInt(addWeeks.getText().toString());
        }

        if (!InputChecks.isEmpty(addDays)) {
            aday = Integer.parseInt(addDays.getText().toString());
        }

        if (!InputChecks.isEmpty(addHours)) {
            ahour = Integer.parseInt(addHours.getText().toString());
        }

        if (!InputChecks.isEmpty(addMinutes)) {
            amins = Integer.parseInt(addMinutes.getText().toString());
        }

        if (!InputChecks.isEmpty(addSeconds)) {
            asec = Integer.parseInt(addSeconds.getText().toString());
        }

        if (!InputChecks.isEmpty(addMilliseconds)) {
            amillis = Long.parseLong(addMilliseconds.getText().toString());
        }

        // Start date and time are joined with one space, the same shape restoreState shows as the
        // result when none was saved.
        String input = initialDate.getText().toString() + " " + time.getText().toString();
        int result = aday;
        // An unchecked date box counts one extra day
        if (!dateCheck.isChecked()) {
            result = result + 1;
        }
        finalDate.setText(dateHelper.addToDate("Add", input, ayear, amonth, aweek, result, ahour, amins, asec, amillis, dateFormat));
        // The weekday is parsed back from the text just written, so finalDate must be set before
        // finalDay.
        finalDay.setText(getString(R.string.the_day_is) + " " + dateHelper.parseWeekday(finalDate.getText().toString(), dateFormat));
        // Add was the last operation, so the share label and a recalculation add again.
        subtracted = false;
        // Saving after every calculation keeps the stored result in step with the inputs on
        // screen.
        if (rememberState) {
            saveState();
        }
    }

    /**
     * Rebuilds the screen from the keep-last-input store: start date, time, the eight duration
     * fields and the last result. The saved month is the zero-based Calendar.MONTH value, so
     * passing it straight to set restores the same month. Any saved number that Integer.parseInt
     * cannot read sends control to the catch block, which computes a fresh result from the current
     * fields.
     */
    public final void restoreState() {
        finalCalendar = Calendar.getInstance();
        // This replaces the format onCreate assigned. Later add and subtract calls parse with this
        // one only if the restore stops early; its end sets the date-and-time format back.
        dateFormat = dateHelper.createInputFormat();

        try {
            String lastAddYear = PreferenceHelper.getLastInput(this, "add_sub_date_year");
            String lastAddMonth = PreferenceHelper.getLastInput(this, "add_sub_date_month");
            String lastAddDay = PreferenceHelper.getLastInput(this, "add_sub_date_day");
            String lastAddHour = PreferenceHelper.getLastInput(this, "add_sub_date_hour");
            String lastAddMinute = PreferenceHelper.getLastInput(this, "add_sub_date_minute");

            int dy1 = Integer.parseInt(lastAddDay);
            int mt1 = Integer.parseInt(lastAddMonth);
            int yr1 = Integer.parseInt(lastAddYear);
            // Only year, month and day change here; the calendar keeps whatever time of day it
            // already had.
            initialCalendar.set(yr1, mt1, dy1);
            dateHelper.setDateText(initialDate, initialCalendar, dateFormat);
            int hr1 = Integer.parseInt(lastAddHour);
            int mn1 = Integer.parseInt(lastAddMinute);
            // finalCalendar starts at the current moment, so only the hour and minute come from
            // storage. Saved "14" and "5", for instance, give the time field 14:05 in the
            // createDateFormat pattern.
            finalCalendar.set(Calendar.HOUR_OF_DAY, hr1);
            finalCalendar.set(Calendar.MINUTE, mn1);
            String timeString = dateHelper.createDateFormat().format(finalCalendar.getTime());
            time.setText(timeString);

            addYears.setText(preferences.getLastInput(this, "add_sub_date_add_years"));
            addMonths.setText(preferences.getLastInput(this, "add_sub_date_add_months"));
            addWeeks.setText(preferences.getLastInput(this, "add_sub_date_add_weeks"));
            addDays.setText(preferences.getLastInput(this, "add_sub_date_add_days"));
            addHours.setText(preferences.getLastInput(this, "add_sub_date_add_hours"));
            addMinutes.setText(preferences.getLastInput(this, "add_sub_date_add_minutes"));
            addSeconds.setText(preferences.getLastInput(this, "add_sub_date_add_seconds"));
            addMilliseconds.setText(preferences.getLastInput(this, "add_sub_date_add_milliseconds"));

            String lastFinalDate = preferences.getLastInput(this, "add_sub_date_final_date");

            // An empty saved result means the start moment itself is shown, with its weekday
            // parsed by the input format assigned above.
            if (lastFinalDate.isEmpty()) {
                finalDate.setText(initialDate.getText().toString() + " " + time.getText().toString());
                finalDay.setText(getString(R.string.the_day_is) + " " + dateHelper.parseWeekday(finalDate.getText().toString(), dateFormat));
            } else {
                finalDate.setText(lastFinalDate);
                finalDay.setText(preferences.getLastInput(this, "add_sub_date_final_day"));
                finalDay.setText(preferences.getLastInput(this, "add_sub_date_final_day"));
            }
            // The time box starts ticked, so results keep their time as on a first launch.
            dateFormat = dateHelper.createTimeFormat();
        } catch (NumberFormatException e) {
            Log.d("AddSubDatActivity", e.getMessage());
            // Nothing is saved yet: the start with no duration is the result, as with keep-last-input
            // off.
            dateFormat = dateHelper.createTimeFormat();
            // addDuration runs with whatever fields were restored before the failure. When
            // keep-last-input is on, as on the call from onCreate, it also saves a complete state
            // for the next launch.
            addDuration();
        }
    }

    /**
     * Writes every input and the displayed result as strings under the fixed keys that
     * restoreState reads back. Date parts come from initialCalendar, not from the start date text,
     * so that calendar must already hold the chosen date. Example: a start of 5 March is stored as
     * day "5" and month "2", because Calendar.MONTH counts from zero.
     */
    public final void saveState() {
        finalCalendar = Calendar.getInstance();
        // The hour and minute saved are those of the time field; an empty field keeps the clock's.
        try {
            // Parsed with the format that writes the time field in onCreate and restoreState.
            finalCalendar.setTime(dateHelper.createDateFormat().parse(time.getText().toString()));
        } catch (ParseException e) {
            Log.d("AddSubDatActivity", e.getMessage());
        }
        int yr = initialCalendar.get(Calendar.YEAR);
        int mt = initialCalendar.get(Calendar.MONTH);
        int dy = initialCalendar.get(Calendar.DAY_OF_MONTH);

        int hr = finalCalendar.get(Calendar.HOUR_OF_DAY);
        int mn = finalCalendar.get(Calendar.MINUTE);


        preferences.saveLastInput(this, "add_sub_date_year", String.valueOf(yr));
        preferences.saveLastInput(this, "add_sub_date_month", String.valueOf(mt));
        preferences.saveLastInput(this, "add_sub_date_day", String.valueOf(dy));
        preferences.saveLastInput(this, "add_sub_date_hour", String.valueOf(hr));
        preferences.saveLastInput(this, "add_sub_date_minute", String.valueOf(mn));

        preferences.saveLastInput(this, "add_sub_date_add_years", addYears.getText().toString());
        preferences.saveLastInput(this, "add_sub_date_add_months", addMonths.getText().toString());
        preferences.saveLastInput(this, "add_sub_date_add_weeks", addWeeks.getText().toString());
        preferences.saveLastInput(this, "add_sub_date_add_days", addDays.getText().toString());
        preferences.saveLastInput(this, "add_sub_date_add_hours", addHours.getText().toString());
        preferences.saveLastInput(this, "add_sub_date_add_minutes", addMinutes.getText().toString());
        preferences.saveLastInput(this, "add_sub_date_add_seconds", addSeconds.getText().toString());
        preferences.saveLastInput(this, "add_sub_date_add_milliseconds", addMilliseconds.getText().toString());

        // The result and weekday are stored exactly as shown, so restoreState can put them back
        // without recomputing.
        preferences.saveLastInput(this, "add_sub_date_final_date", finalDate.getText().toString());
        preferences.saveLastInput(this, "add_sub_date_final_day", finalDay.getText().toString());
    }

    /**
     * Mirrors addDuration but passes "Subtract" to addToDate. The fields are read in a different
     * order, which does not change the values passed. An unchecked date box still adds one to the
     * day count: with days "10", 11 days are subtracted.
     */
    public final void subtractDuration() {

        int syear = 0;
        int smonth = 0;
        int sweek = 0;
        int sday = 0;
        int shour = 0;
        int smins = 0;
        int ssec = 0;
        long smillis = 0;

        if (!InputChecks.isEmpty(addYears)) {
            syear = Integer.parseInt(addYears.getText().toString());
        }

        if (!InputChecks.isEmpty(addMonths)) {
            smonth = Integer.parseInt(addMonths.getText().toString());
        }

        if (!InputChecks.isEmpty(addDays)) {
            sday = Integer.parseInt(addDays.getText().toString());
        }

        if (!InputChecks.isEmpty(addWeeks)) {
            sweek = Integer.parseInt(addWeeks.getText().toString());
        }

        if (!InputChecks.isEmpty(addHours)) {
            shour = Integer.parseInt(addHours.getText().toString());
        }

        if (!InputChecks.isEmpty(addMinutes)) {
            smins = Integer.parseInt(addMinutes.getText().toString());
        }

        if (!InputChecks.isEmpty(addSeconds)) {
            ssec = Integer.parseInt(addSeconds.getText().toString());
        }

        if (!InputChecks.isEmpty(addMilliseconds)) {
            smillis = Long.parseLong(addMilliseconds.getText().toString());
        }

        String input = initialDate.getText().toString() + " " + time.getText().toString();
        int result = sday;
        // An unchecked date box counts one extra day
        if (!dateCheck.isChecked()) {
            result = result + 1;
        }
        finalDate.setText(dateHelper.addToDate("Subtract", input, syear, smonth, sweek, result, shour, smins, ssec, smillis, dateFormat));
        finalDay.setText(getString(R.string.the_day_is) + " " + dateHelper.parseWeekday(finalDate.getText().toString(), dateFormat));

        // Lets the share text use the subtract label.
        subtracted = true;

        if (rememberState) {
            saveState();
        }
    }

    /**
     * Sets up the theme, views and input limits and fills the start with the current moment. It
     * then computes or restores a result before wiring the listeners and the ad banner.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        now = Calendar.getInstance();

        dateHelper = new DateHelper(this);
        PreferenceManager.getDefaultSharedPreferences(this).getString("number_format", "Default");
        adHelper = new UiHelper(this);
        preferences = new PreferenceHelper(this);
        getResources().getColor(preferences.getThemeColor());
        String appTheme = preferences.getTheme();
        themeIndex = appTheme.equals("Dark") ? 2 : 3;
        int theme = preferences.getThemeStyle();
        // setTheme runs before setContentView so that the inflated views take the chosen style.
        setTheme(theme);

        setContentView(R.layout.activity_add_sub_date);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();

        // Read before the restore-or-compute branch below, which depends on it.
        rememberState = preferences.isKeepLastInputEnabled();

        initialDate = (EditText) findViewById(R.id.initial_date);
        finalDate = (TextView) findViewById(R.id.final_date);
        finalDay = (TextView) findViewById(R.id.final_day);
        time = (EditText) findViewById(R.id.time);
        addDays = (EditText) findViewById(R.id.add_days);
        addWeeks = (EditText) findViewById(R.id.add_weeks);
        addMonths = (EditText) findViewById(R.id.add_months);
        addYears = (EditText) findViewById(R.id.add_years);
        addMilliseconds = (EditText) findViewById(R.id.add_milliseconds);
        addSeconds = (EditText) findViewById(R.id.add_seconds);
        addMinutes = (EditText) findViewById(R.id.add_minutes);
        addHours = (EditText) findViewById(R.id.add_hours);
        timeCheck = (CheckBox) findViewById(R.id.timeCheck);
        dateCheck = (CheckBox) findViewById(R.id.dateCheck);

        // Years, months, hours, minutes and seconds get an upper bound from string resources;
        // weeks, days and milliseconds get none here. setFilters replaces any filters the view
        // already had.
        addYears.setFilters(new InputFilter[]{new MaxValueInputFilter(getResources().getString(R.string.add_years_max))});
        addMonths.setFilters(new InputFilter[]{new MaxValueInputFilter(getResources().getString(R.string.add_months_max))});
        addHours.setFilters(new InputFilter[]{new MaxValueInputFilter(getResources().getString(R.string.add_hours_max))});
        addMinutes.setFilters(new InputFilter[]{new MaxValueInputFilter(getResources().getString(R.string.add_minutes_max))});
        addSeconds.setFilters(new InputFilter[]{new MaxValueInputFilter(getResources().getString(R.string.add_seconds_max))});

        // Both start fields are written from the same captured moment, so they agree.
        String currentDateTime = dateHelper.createInputFormat().format(now.getTime());
        initialDate.setText(currentDateTime);

        String currentTime = dateHelper.createDateFormat().format(now.getTime());
        time.setText(currentTime);
        initialCalendar = Calendar.getInstance();
        timeCheck = (CheckBox) findViewById(R.id.timeCheck);
        // Must be set before addDuration runs below; restoreState swaps it while it works and sets
        // it back at the end.
        dateFormat = dateHelper.createTimeFormat();
        try {

            if (rememberState) {
                restoreState();
            } else {
                addDuration();
            }
            // Codes 0 to 5 tell the shared listener class which control was clicked. They are
            // attached only after the first result exists, so an exception from that first
            // calculation skips attaching them.
            dateCheck.setOnClickListener(new AddSubDateClickListener(this, 0));

            timeCheck.setOnClickListener(new AddSubDateClickListener(this, 1));

            initialDate.setOnClickListener(new AddSubDateClickListener(this, 2));

            time.setOnClickListener(new AddSubDateClickListener(this, 3));
            findViewById(R.id.add_to_date).setOnClickListener(new AddSubDateClickListener(this, 4));
            findViewById(R.id.subtract_from_date).setOnClickListener(new AddSubDateClickListener(this, 5));
        } catch (Exception e) {
            e.getMessage();
        }

        // The banner is added to its container before showAds receives the purchase flag.
        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        adView = new AdBannerView(this);
        adView.setAdUnitId(getResources().getString(R.string.add_sub_date_ad_id));
        adContainer.addView(adView);
        adHelper.showAds(adView, adContainer, preferences.isPurchased());

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return true;
    }

    /**
     * For the share item, builds a text from the start moment, an add or subtract label chosen by
     * subtracted, the duration parts and the final date, then passes it to shareText. Returning
     * false for every item, share included, leaves further handling to the default chain.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        String body = "";
        if (item.getItemId() == R.id.mnu_share) {
            body = getString(R.string.initial_date) + ":" + initialDate.getText().toString() + " " + time.getText().toString();
            body = subtracted == true ? InputChecks.builderOf(body, "\n\n").append(getString(R.string.subtract_duration)).append(": \n").toString() : InputChecks.builderOf(body, "\n\n").append(getString(R.string.add_duration)).append(": \n").toString();
            String days = "";
            // A part is listed only when its text is non-empty and not exactly "0", so "00" is
            // still listed. Milliseconds are never listed. With years "1", days "3" and the rest
            // empty, the list holds years then days, in that order.
            if (!addYears.getText().toString().equals("0") && !InputChecks.isEmpty(addYears)) {
                days = addYears.getText().toString() + " " + getString(R.string.years) + " ";
            }
            if (!addMonths.getText().toString().equals("0") && !InputChecks.isEmpty(addMonths)) {
                days = TextBuilder.from(days).append(addMonths.getText().toString()).append(" ").append(getString(R.string.months)).append(" ").toString();
            }
            if (!addWeeks.getText().toString().equals("0") && !InputChecks.isEmpty(addWeeks)) {
                days = TextBuilder.from(days).append(addWeeks.getText().toString()).append(" ").append(getString(R.string.weeks)).append(" ").toString();
            }
            if (!addDays.getText().toString().equals("0") && !InputChecks.isEmpty(addDays)) {
                days = TextBuilder.from(days).append(addDays.getText().toString()).append(" ").append(getString(R.string.days)).append(" ").toString();
            }
            if (!addHours.getText().toString().equals("0") && !InputChecks.isEmpty(addHours)) {
                days = TextBuilder.from(days).append(addHours.getText().toString()).append(" ").append(getString(R.string.hours)).append(" ").toString();
            }
            if (!addMinutes.getText().toString().equals("0") && !InputChecks.isEmpty(addMinutes)) {
                days = TextBuilder.from(days).append(addMinutes.getText().toString()).append(" ").append(getString(R.string.minutes)).append(" ").toString();
            }
            if (!addSeconds.getText().toString().equals("0") && !InputChecks.isEmpty(addSeconds)) {
                days = TextBuilder.from(days).append(addSeconds.getText().toString()).append(" ").append(getString(R.string.seconds)).append(" ").toString();
            }

            // When no part is listed, the text shows zero seconds instead of an empty duration.
            if (days.isEmpty()) {
                days = InputChecks.builderOf(body, "0 ").append(getString(R.string.seconds)).toString();
            } else {
                days = ConcatHelper.concat(body, days);
            }
            StringBuilder shareBuilder = InputChecks.builderOf(days, "\n\n").append(getString(R.string.final_date)).append(": ");
            // The final date text closes the message after its label.
            body = InputChecks.appendText(finalDate, shareBuilder);

            adHelper.shareText(body);
        }
        return false;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

}
