/*
 * Computes a weekly time card: seven pairs of start and end time fields become per-day hours with
 * a break taken off, and these are summed into total hours, overtime and pay. Break, overtime
 * type, threshold and rate come from PreferenceHelper under the keys BREAK_HH, BREAK_MM,
 * BREAK_HOURS, OT_TYPE, OT_AFTER_HOURS and OT_RATE. The results are read back from preferences at
 * each recalculation rather than cached. The per-day double fields, totalHours and overtimeHours
 * are shared state. onTimeFieldChanged fills them in an order that updateOvertime and updatePay
 * depend on. The options menu opens dialogs for saved cards, help text and the break and overtime
 * settings.
 */
package com.ralvanix.datecalculator.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import adapters.BirthdayMessageSender;

import ads.AdBannerView;

import androidx.appcompat.app.AppCompatActivity;

import util.InputChecks;

import app.clicks.NumberFormatter;
import clicks.OptionSelectListener;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.helpers.MaxValueInputFilter;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;
import com.ralvanix.datecalculator.helpers.UiHelper;

import app.date.DateHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import app.listeners.ButtonClickListener;
import app.listeners.DismissClickListener;
import app.listeners.SpinnerSelectionListener;
import app.listeners.TextChangeWatcher;
import app.listeners.TimeCardClickListener;
import app.listeners.TimeCardTextWatcher;

/**
 * Screen that holds every time card view and the numbers derived from them as public fields, so
 * the listener classes it hands itself to can reach them directly.
 */
public class TimeCardActivity extends AppCompatActivity {
    public LayoutInflater inflater;
    public FrameLayout adContainer;
    public AdBannerView adView;
    public View customTitleView;
    public EditText ratePerHourInput, monStart, monEnd, tueStart, tueEnd, wedStart, wedEnd, thuStart, thuEnd, friStart, friEnd, satStart, satEnd, sunStart, sunEnd;
    public TextView totalHoursWorked, totalOvertimeHours, totalPay, userOvertimeLabel, overtimeRateLabel, monTotal, tueTotal, wedTotal, thuTotal, satTotal, friTotal, sunTotal, breakTimeLabel;
    public ImageButton copyButton, shareButton, saveButton;
    public Button resetButton;
    public String dateFormatPattern;
    public NumberFormatter contextHelper;
    public UiHelper screenHelper;
    public int themeId;
    public Calendar calendar;
    public ArrayList savedCards;
    /**
     * Break length in hours as text. It starts at "0" so computeDayHours deducts nothing until
     * refreshLabels loads the stored value.
     */
    public String breakDuration="0";
    public String breakHourText, breakMinuteText, overtimeType = "Daily", overtimeAfterHours = "None", overtimeRate = "None";
    /**
     * Kept as one final instance so updatePay can detach and reattach the same object, which
     * leaves it registered exactly once.
     */
    public final TextChangeWatcher rateWatcher = new TextChangeWatcher(this, 1);
    public Spinner overtimeTypeSpinner, overtimeRateSpinner;
    public String[] overtimeTypeOptions,overtimeRateOptions;
    /**
     * monHours to sunHours keep each day's last computed hours, so changing one day's fields only
     * recomputes that day while totalHours still sums all seven.
     */
    public double totalHours=0, breakDeduction, hourlyRate, overtimeMultiplier=0, overtimeThreshold, overtimeHours=0, monHours, tueHours, wedHours, thuHours, friHours, satHours, sunHours;
    public String themeName;
    public DateHelper formatHelper;
    public BirthdayMessageSender historyAdapter;
    public PreferenceHelper settingsStore;
    public ListView historyList;
    public static final int DEFAULT_FLAG = 0;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The fourteen time field ids in day order, start then end. onCreate attaches the click and
     * text listeners over this array, and onTimeFieldChanged switches on these same ids.
     */
    public final int[] entryFieldIds = {
            R.id.mon_stime, R.id.mon_etime,
            R.id.tue_stime, R.id.tue_etime,
            R.id.wed_stime, R.id.wed_etime,
            R.id.thu_stime, R.id.thu_etime,
            R.id.fri_stime, R.id.fri_etime,
            R.id.sat_stime, R.id.sat_etime,
            R.id.sun_stime, R.id.sun_etime
    };

    /**
     * Converts text to hours. Null or empty gives 0.0, and a lone "." becomes "0." and so 0.0.
     * Anything else goes straight to Double.valueOf, so non-numeric text throws
     * NumberFormatException to the caller. For example, "7.5" returns 7.5.
     */
    public static double parseHours(String toParse) {
        if (toParse != null && !toParse.isEmpty()) {
            if (toParse.equals("."))
                toParse = "0" + toParse;
            return Double.valueOf(toParse);
        } else
            return 0.0;
    }

    /**
     * Recomputes overtimeHours from the per-day fields and totalHours, so both must be current
     * before it runs. A threshold of 0 or an unknown type leaves overtime at 0. Daily example with
     * threshold 8: Monday 10 and Tuesday 7 give 2. Weekly example with threshold 40: a 45 hour
     * total gives 5.
     */
    public void updateOvertime() {
        // Reset the computed overtime before recalculating it.
        overtimeHours = 0.0;
        // The type and threshold are re-read from preferences on every call, so a settings change
        // takes effect at the next recalculation without reopening the screen.
        overtimeType = settingsStore.getUserString(this, "OT_TYPE"); //getting user ot type
        overtimeAfterHours = settingsStore.getUserString(this, "OT_AFTER_HOURS"); //getting overtime threshold from settings
        overtimeThreshold = parseHours(overtimeAfterHours);

        // Daily OT: count hours over the daily threshold, per day.
        if (overtimeType != null && overtimeType.equals("Daily") && overtimeThreshold != 0) {
            if (monHours > overtimeThreshold) overtimeHours += monHours - overtimeThreshold;
            if (tueHours > overtimeThreshold) overtimeHours += tueHours - overtimeThreshold;
            if (wedHours > overtimeThreshold) overtimeHours += wedHours - overtimeThreshold;
            if (thuHours > overtimeThreshold) overtimeHours += thuHours - overtimeThreshold;
            if (friHours > overtimeThreshold) overtimeHours += friHours - overtimeThreshold;
            if (satHours > overtimeThreshold) overtimeHours += satHours - overtimeThreshold;
            if (sunHours > overtimeThreshold) overtimeHours += sunHours - overtimeThreshold;
        } else if (overtimeType != null && overtimeType.equals("Weekly")
                && overtimeThreshold != 0) {
            // Weekly OT: only the hours beyond the weekly threshold are overtime.
            overtimeThreshold = parseHours(overtimeAfterHours);
            // Only the part above the threshold counts, so a total equal to the threshold adds
            // nothing.
            if (totalHours > overtimeThreshold)
                overtimeHours += totalHours - overtimeThreshold;
        }
    }

    /**
     * Builds the plain text summary of the card from what the views currently show. Days whose
     * total is empty or "0" are left out through formatDayLine. Total and overtime lines appear
     * only when their text is non-empty. The rate and pay lines are added only when the rate field
     * has text.
     */
    public static String buildShareText(TimeCardActivity activity) {
        String s = "Time Card\n-------------------------------------\n";
        s += activity.formatDayLine(activity.getString(R.string.monday), activity.monStart, activity.monEnd, activity.monTotal);
        s += activity.formatDayLine(activity.getString(R.string.tuesday), activity.tueStart, activity.tueEnd, activity.tueTotal);
        s += activity.formatDayLine(activity.getString(R.string.wednesday), activity.wedStart, activity.wedEnd, activity.wedTotal);
        s += activity.formatDayLine(activity.getString(R.string.thursday), activity.thuStart, activity.thuEnd, activity.thuTotal);
        s += activity.formatDayLine(activity.getString(R.string.friday), activity.friStart, activity.friEnd, activity.friTotal);
        s += activity.formatDayLine(activity.getString(R.string.saturday), activity.satStart, activity.satEnd, activity.satTotal);
        s += activity.formatDayLine(activity.getString(R.string.sunday), activity.sunStart, activity.sunEnd, activity.sunTotal);
        s += "-------------------------------------\n";
        if (!activity.totalHoursWorked.getText().toString().isEmpty())
            s += activity.getString(R.string.total) + ": " + activity.totalHoursWorked.getText().toString() + " " + activity.getString(R.string.hours) + "\n";
        if (!activity.totalOvertimeHours.getText().toString().isEmpty())
            s += activity.getString(R.string.overtime) + ": " + activity.totalOvertimeHours.getText().toString() + " " + activity.getString(R.string.hours) + "\n";
        if (!InputChecks.isEmpty(activity.ratePerHourInput)) {
            s += activity.getString(R.string.hourly_rate) + ": " + activity.ratePerHourInput.getText().toString() + "\n";
            // The header and lines built so far are wrapped in a StringBuilder ending in the total
            // pay label. Whatever InputChecks.appendText returns for it and the pay view becomes
            // the final text.
            s = InputChecks.appendText(activity.totalPay, new StringBuilder(s).append(activity.getString(R.string.total_pay)).append(": "));
        }
        return s;
    }

    /**
     * Returns one summary line in the form "day: start to end = total hours", using the resource
     * strings for "to" and "hours". It returns an empty string when the total is blank or exactly
     * "0", which is the state clearTotals leaves.
     */
    public String formatDayLine(String dayName, EditText start, EditText end, TextView total) {
        if (!total.getText().toString().isEmpty() && !total.getText().toString().equals("0")) {
            return "" + dayName + ": " + start.getText().toString() + " " + getString(R.string.to)
                    + " " + end.getText().toString() + " = " + total.getText().toString() + " " + getString(R.string.hours) + "\n";
        }
        return "";
    }

    /**
     * Returns a day's worked hours: the gap between the two parsed times, rounded to two decimals,
     * minus breakDeduction, floored at 0. An empty field returns 0 with no break taken. Text that
     * the DateHelper format cannot parse leaves result empty, which gives 0 less the break, then
     * 0. For example, 09:00 to 13:00 with a 0.5 hour break gives 3.5.
     */
    public double computeDayHours(String start, String end) {
        if (start.isEmpty() || end.isEmpty()) return 0;
        // Refreshed from breakDuration on each call, so the deduction follows the most recent
        // refreshLabels.
        breakDeduction = parseHours(breakDuration);
        String result = "";
        DateFormat timeFormat = formatHelper.createDateFormat();
        try {
            if (!start.isEmpty() && !end.isEmpty()) {
                Date startDate = timeFormat.parse(start);
                Date endDate = timeFormat.parse(end);
                // An end time before the start time means the shift ends the next day.
                if (endDate.before(startDate)) {
                    Calendar nextDay = Calendar.getInstance();
                    nextDay.setTime(endDate);
                    nextDay.add(Calendar.DAY_OF_YEAR, 1);
                    endDate.setTime(nextDay.getTimeInMillis());
                }
                // The millisecond gap is divided by 1000 and 60 as longs, which truncates any
                // leftover seconds before the final division by 60.0 gives fractional hours.
                double difference = (endDate.getTime() - startDate.getTime()) / 1000L / 60L / 60.0;
                // Passing through String into BigDecimal rounds the decimal form, so 7h20m, which
                // is 7.3333, becomes 7.33. stripTrailingZeros then drops trailing zeros, so a
                // value such as 8.00 becomes 8.
                result = String.valueOf(new BigDecimal(String.valueOf(Math.abs(difference))).setScale(2, RoundingMode.HALF_UP)
                        .stripTrailingZeros().doubleValue());
            }
        } catch (ParseException ignored) {
        }
        double d = parseHours(result) - breakDeduction;
        return d < 0 ? 0 : d;
    }

    /**
     * Loads the six break and overtime preferences into fields and rewrites the three summary
     * labels. The settings dialog prefills from these fields. Those labels must already be found,
     * which is why onCreate calls this only after their findViewById lines.
     */
    public void refreshLabels() {
        breakHourText = settingsStore.getUserString(this, "BREAK_HH"); //hours for deducting break time in preference
        breakMinuteText = settingsStore.getUserString(this, "BREAK_MM"); //minutes for deducting break time in preference
        breakDuration = settingsStore.getUserString(this, "BREAK_HOURS"); //getting break duration in hours
        overtimeType = settingsStore.getUserString(this, "OT_TYPE"); //getting user ot type
        overtimeAfterHours = settingsStore.getUserString(this, "OT_AFTER_HOURS"); //getting overtime threshold from settings
        overtimeRate = settingsStore.getUserString(this, "OT_RATE"); //getting overtime rate from settings
        // Falling back to "Daily" keeps overtimeType non-null for the equals checks in the
        // settings dialog.
        if (overtimeType == null || overtimeType.isEmpty()) overtimeType = "Daily";
        // A break under one hour is shown in minutes, but only when the hour part is 0 and the
        // minute part is positive. Otherwise it reads as none. For example, BREAK_HOURS "0.5",
        // BREAK_HH "0" and BREAK_MM "30" show "30 minutes".
        if (parseHours(breakDuration) < 1) {
            if (parseHours(breakHourText) == 0 && parseHours(breakMinuteText) > 0)
                breakTimeLabel.setText(getString(R.string.auto_deduct_lunch_break) + ": " + breakMinuteText + " " + getString(R.string.minutes).toLowerCase(Locale.ROOT));
            else breakTimeLabel.setText(getString(R.string.auto_deduct_lunch_break_none));
        } else {
            // A break of an hour or more is shown in hours, using the singular word only for
            // exactly 1. For example, "1.5" reads "1.5 hours".
            if (parseHours(breakDuration) != 1)
                breakTimeLabel.setText(getString(R.string.auto_deduct_lunch_break) + ": " + breakDuration + " " + getString(R.string.hours).toLowerCase(Locale.ROOT));
            else
                breakTimeLabel.setText(getString(R.string.auto_deduct_lunch_break) + ": " + breakDuration + " " + getString(R.string.hour).toLowerCase(Locale.ROOT));
        }
        // Overtime labels show the type, threshold and rate only for a positive threshold. A
        // threshold of 0 or empty shows the "none" strings.
        if (parseHours(overtimeAfterHours) > 0) {
            userOvertimeLabel.setText(overtimeType + " " + getString(R.string.overtime_after) + " " + overtimeAfterHours + " " + getString(R.string.hours).toLowerCase(Locale.ROOT));
            overtimeRateLabel.setText(getString(R.string.overtime_rate) + ": " + overtimeRate);
        } else {
            userOvertimeLabel.setText(getString(R.string.overtime_none));
            overtimeRateLabel.setText(getString(R.string.overtime_rate_none));
        }

    }

    // Sets the per-day totals, total hours and total overtime to 0.
    public void clearTotals() {
        monTotal.setText("0");
        tueTotal.setText("0");
        wedTotal.setText("0");
        thuTotal.setText("0");
        friTotal.setText("0");
        satTotal.setText("0");
        sunTotal.setText("0");
        totalHoursWorked.setText("0");
        totalOvertimeHours.setText("0");
    }

    // Recalculates the day's hours and the total hours/overtime/pay after a time field changes.
    public void onTimeFieldChanged(int id) {
        double hours;
        // Both the start and end id of a day lead to the same recomputation. An id outside the
        // fourteen skips this switch and only refreshes the totals below.
        switch (id) {
            case R.id.mon_stime:
            case R.id.mon_etime:
                hours = computeDayHours(monStart.getText().toString(), monEnd.getText().toString());
                monHours = hours;
                monTotal.setText(formatHelper.formatHours(hours));
                break;
            case R.id.tue_stime:
            case R.id.tue_etime:
                hours = computeDayHours(tueStart.getText().toString(), tueEnd.getText().toString());
                tueHours = hours;
                tueTotal.setText(formatHelper.formatHours(hours));
                break;
            case R.id.wed_stime:
            case R.id.wed_etime:
                hours = computeDayHours(wedStart.getText().toString(), wedEnd.getText().toString());
                wedHours = hours;
                wedTotal.setText(formatHelper.formatHours(hours));
                break;
            case R.id.thu_stime:
            case R.id.thu_etime:
                hours = computeDayHours(thuStart.getText().toString(), thuEnd.getText().toString());
                thuHours = hours;
                thuTotal.setText(formatHelper.formatHours(hours));
                break;
            case R.id.fri_stime:
            case R.id.fri_etime:
                hours = computeDayHours(friStart.getText().toString(), friEnd.getText().toString());
                friHours = hours;
                friTotal.setText(formatHelper.formatHours(hours));
                break;
            case R.id.sat_stime:
            case R.id.sat_etime:
                hours = computeDayHours(satStart.getText().toString(), satEnd.getText().toString());
                satHours = hours;
                satTotal.setText(formatHelper.formatHours(hours));
                break;
            case R.id.sun_stime:
            case R.id.sun_etime:
                hours = computeDayHours(sunStart.getText().toString(), sunEnd.getText().toString());
                sunHours = hours;
                sunTotal.setText(formatHelper.formatHours(hours));
                break;
        }
        try {
            // Summed from the stored per-day fields, so untouched days keep their earlier values.
            totalHours = (monHours + tueHours + wedHours + thuHours + friHours + satHours + sunHours);
            totalHoursWorked.setText(formatHelper.formatHours(totalHours));
            // Order matters here: weekly overtime reads totalHours, and pay reads both totalHours
            // and overtimeHours.
            updateOvertime();
            totalOvertimeHours.setText(formatHelper.formatHours(overtimeHours));
            updatePay();
        } catch (Exception e) {
            // Any failure in this chain, such as non-numeric stored settings reaching parseHours,
            // blanks only the total hours text. The overtime and pay views keep their previous
            // contents.
            totalHoursWorked.setText("");
        }
    }

    /**
     * Pay is regular hours at the rate plus overtime hours at rate times multiplier. Example: 45
     * total, 5 overtime, rate 20 and "1.5X" give 40 × 20 + 1.5 × 20 × 5, which is 950. A
     * multiplier of 0 makes overtime hours earn nothing. A rate of 0 or below leaves the pay view
     * unchanged.
     */
    public void updatePay() {
        hourlyRate = parseHours(ratePerHourInput.getText().toString());
        /* Retrieve overtime rate settings from shared preferences */
        overtimeRate = settingsStore.getUserString(this, "OT_RATE");
        if (overtimeRate == null || overtimeRate.equals("None") || overtimeRate.isEmpty())
            overtimeMultiplier = 0;
        else
            overtimeMultiplier = parseHours(overtimeRate.replace("X", ""));

        if (hourlyRate > 0)
            totalPay.setText(contextHelper.formatNumber(new BigDecimal(String.valueOf((totalHours - overtimeHours) * hourlyRate
                    + overtimeMultiplier * hourlyRate * overtimeHours)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().doubleValue(), 2));
        // One watcher serves the rate field, however often the pay is recomputed.
        ratePerHourInput.removeTextChangedListener(rateWatcher);
        ratePerHourInput.addTextChangedListener(rateWatcher);
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        // The helpers are built before setTheme, because the theme, colour and time format all
        // come from PreferenceHelper.
        super.onCreate(savedInstanceState);
        formatHelper = new DateHelper(this);
        contextHelper = new NumberFormatter(this);
        screenHelper = new UiHelper(this);
        settingsStore = new PreferenceHelper(this);
        int temp = settingsStore.getThemeColor();
        getResources().getColor(temp);
        themeName = settingsStore.getTheme();
        // Dark maps to 2, and every other theme name maps to 3.
        themeId = themeName.equals("Dark") ? 2 : 3;
        dateFormatPattern = settingsStore.getTimeFormat();
        // Index 0 is daily and index 1 is weekly, matching the selections in the settings dialog.
        overtimeTypeOptions = new String[]{"Daily overtime after", "Weekly overtime after"};
        // The order here must match the indices 0 to 4 used when the settings dialog preselects
        // the stored rate.
        overtimeRateOptions = new String[]{"None", "1X", "1.5X", "1.75X", "2X"};
        // setTheme has to run before setContentView for the inflated layout to use the chosen
        // style.
        setTheme(settingsStore.getThemeStyle());
        setContentView(R.layout.activity_time_card);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();
        totalHoursWorked = findViewById(R.id.total_hours_worked);
        totalOvertimeHours = findViewById(R.id.total_overtime_hours);
        ratePerHourInput = findViewById(R.id.rate_per_hour);
        totalPay = findViewById(R.id.total_pay);
        userOvertimeLabel = findViewById(R.id.user_ot);
        overtimeRateLabel = findViewById(R.id.user_ot_rate);
        breakTimeLabel = findViewById(R.id.user_break_time);
        saveButton = findViewById(R.id.save_time_card);
        copyButton = findViewById(R.id.copy_time_card);
        shareButton = findViewById(R.id.share_time_card);
        resetButton = findViewById(R.id.reset_time_card);
        // Runs after the three label views are bound and before the day fields, which
        // refreshLabels does not touch.
        refreshLabels();
        monStart = findViewById(R.id.mon_stime);
        monEnd = findViewById(R.id.mon_etime);
        tueStart = findViewById(R.id.tue_stime);
        tueEnd = findViewById(R.id.tue_etime);
        wedStart = findViewById(R.id.wed_stime);
        wedEnd = findViewById(R.id.wed_etime);
        thuStart = findViewById(R.id.thu_stime);
        thuEnd = findViewById(R.id.thu_etime);
        friStart = findViewById(R.id.fri_stime);
        friEnd = findViewById(R.id.fri_etime);
        satStart = findViewById(R.id.sat_stime);
        satEnd = findViewById(R.id.sat_etime);
        sunStart = findViewById(R.id.sun_stime);
        sunEnd = findViewById(R.id.sun_etime);
        monTotal = findViewById(R.id.mon_tot_hrs);
        tueTotal = findViewById(R.id.tue_tot_hrs);
        wedTotal = findViewById(R.id.wed_tot_hrs);
        thuTotal = findViewById(R.id.thu_tot_hrs);
        friTotal = findViewById(R.id.fri_tot_hrs);
        satTotal = findViewById(R.id.sat_tot_hrs);
        sunTotal = findViewById(R.id.sun_tot_hrs);

        // Initialize all per-day and total TextViews to 0.
        clearTotals();

        new SimpleDateFormat(dateFormatPattern);
        // One click listener with code 1 is shared by all fourteen time fields.
        TimeCardClickListener clickListener = new TimeCardClickListener(this, 1);

        for (int id : entryFieldIds) {
            EditText field = findViewById(id);
            field.setOnClickListener(clickListener);
        }

        formatHelper.createTimeFormat();

        try {
            for (int id : entryFieldIds) {
                EditText field = findViewById(id);
                // Each field gets its own watcher carrying its view id, the value
                // onTimeFieldChanged switches on. A failure here is swallowed, so later fields may
                // be left without a watcher.
                field.addTextChangedListener(new TimeCardTextWatcher(this, id));
            }
        } catch (Exception ignore) {
        }

        // Each action button gets a TimeCardClickListener with its own integer code: 2 reset, 3
        // save, 4 copy and 5 share. Code 1 is used for the time fields and code 0 for history
        // delete.
        resetButton.setOnClickListener(new TimeCardClickListener(this, 2));

        saveButton.setOnClickListener(new TimeCardClickListener(this, 3));

        copyButton.setOnClickListener(new TimeCardClickListener(this, 4));

        shareButton.setOnClickListener(new TimeCardClickListener(this, 5));

        // The banner is created in code with the unit id from resources and added to its
        // container. showAds then receives the purchase flag along with both views.
        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdBannerView(this);
        adView.setAdUnitId(getResources().getString(R.string.time_card_ad_id));
        adContainer.addView(adView);
        screenHelper.showAds(adView, adContainer, settingsStore.isPurchased());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.time_card_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            //region mnu_timecard_history
            case R.id.mnu_timecard_history:
                inflater = getLayoutInflater();
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                // The stored card list is read through the preference and context objects held by
                // the NumberFormatter, cast to their concrete types.
                PreferenceHelper storedPreferences = (PreferenceHelper) contextHelper.preferences;
                savedCards = storedPreferences.getStringArrayList((Context) contextHelper.context, "TIME_CARDS");
                // The list is reversed in place so the dialog shows it in the opposite order from
                // how it is stored. A null list is passed to the adapter as is.
                if (savedCards != null)
                    Collections.reverse(savedCards);

                // Event: mnu_timecard_history click - show saved time cards
                @SuppressLint("InflateParams") View popupView = inflater.inflate(R.layout.list_view, null);
                historyList = popupView.findViewById(R.id.lv);
                TextView empty = popupView.findViewById(R.id.emptyList);
                empty.setText(getString(R.string.list_empty));
                // The "list empty" text is shown by the ListView itself whenever the adapter has
                // no rows.
                historyList.setEmptyView(empty);
                historyList.setDividerHeight(0);
                historyAdapter = new BirthdayMessageSender(this, savedCards);
                historyList.setAdapter(historyAdapter);
                dialogBuilder.setView(popupView);
                customTitleView = settingsStore.createTitleView(getString(R.string.time_card_list));
                // The delete button lives in the custom title view and is hidden by default, so it
                // is made visible only for this dialog.
                Button buttonDelete = customTitleView.findViewById(R.id.btnDelHis);
                buttonDelete.setVisibility(View.VISIBLE);
                dialogBuilder.setCustomTitle(customTitleView);
                AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.show();
                Window window = alertDialog.getWindow();
                // The width is set after show(), when the dialog window exists, so the dialog
                // spans the width that UiHelper reports.
                window.setLayout(screenHelper.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
                View cancelButton = popupView.findViewById(R.id.btnCancel);
                cancelButton.setOnClickListener(new DismissClickListener(alertDialog, 0));
                // Delete uses TimeCardClickListener code 0, while cancel only dismisses the
                // dialog.
                buttonDelete.setOnClickListener(new TimeCardClickListener(this, 0));
                break;
            //endregion mnu_timecard_history

            //region mnu_timecard_info
            case R.id.mnu_timecard_info:
                View infoTitle = screenHelper.preferenceHelper.createTitleView(getString(R.string.time_card));
                Context helperContext = screenHelper.context;
                // A dark theme gets the Material alert dialog style. Other themes use the default
                // builder on the UiHelper context.
                AlertDialog.Builder infoBuilder = themeName.equals("Dark")
                        ? new AlertDialog.Builder(helperContext, android.R.style.Theme_Material_Dialog_Alert)
                        : new AlertDialog.Builder(helperContext);
                infoBuilder.setCustomTitle(infoTitle).setMessage(R.string.timecard_info)
                        .setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton("Ok", null).show();
                new AlertDialog.Builder(helperContext);
                break;
            //endregion mnu_timecard_info

            //region mnu_timecard_setting
            case R.id.mnu_timecard_setting:
                // Reloading preferences first means the dialog is prefilled from stored values,
                // not from stale fields.
                refreshLabels();
                inflater = getLayoutInflater();
                try {
                    AlertDialog.Builder dialogBuilderSetting = new AlertDialog.Builder(this);
                    // Event: mnu_timecard_settings click - show Overtime and break dialog
                    @SuppressLint("InflateParams") View settingPopupWindow = inflater.inflate(R.layout.layout_time_card_setting, null);
                    EditText hourTextInput = settingPopupWindow.findViewById(R.id.break_hours);
                    EditText minuteTextInput = settingPopupWindow.findViewById(R.id.break_minutes);
                    EditText thresholdHourTextInput = settingPopupWindow.findViewById(R.id.overtime_hours);
                    Button saveSetting = settingPopupWindow.findViewById(R.id.save);
                    Button cancelSetting = settingPopupWindow.findViewById(R.id.cancel);
                    overtimeTypeSpinner = settingPopupWindow.findViewById(R.id.overtime_text);
                    overtimeRateSpinner = settingPopupWindow.findViewById(R.id.overtime_rate);
                    // The type spinner's listener receives the threshold input. The rate spinner's
                    // listener is created with code 2.
                    overtimeTypeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, thresholdHourTextInput));
                    overtimeRateSpinner.setOnItemSelectedListener(new OptionSelectListener(2, this));
                    ArrayAdapter<String> spinnerOptionAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, overtimeTypeOptions);
                    spinnerOptionAdapter.setDropDownViewResource(R.layout.spin_item);
                    overtimeTypeSpinner.setAdapter(spinnerOptionAdapter);
                    ArrayAdapter<String> spinnerOptionAdapter1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, overtimeRateOptions);
                    spinnerOptionAdapter1.setDropDownViewResource(R.layout.spin_item);
                    overtimeRateSpinner.setAdapter(spinnerOptionAdapter1);

                    hourTextInput.setText(breakHourText);
                    minuteTextInput.setText(breakMinuteText);
                    thresholdHourTextInput.setText(overtimeAfterHours);
                    // Any type other than "Daily" selects the weekly entry.
                    if (overtimeType.equals("Daily")) {
                        overtimeTypeSpinner.setSelection(0);
                    } else {
                        overtimeTypeSpinner.setSelection(1);
                    }
                    // The stored rate is matched exactly against the five options. An unmatched
                    // value leaves the spinner on its default selection.
                    if (overtimeRate.equals("None")) {
                        overtimeRateSpinner.setSelection(0);
                    } else if (overtimeRate.equals("1X")) {
                        overtimeRateSpinner.setSelection(1);
                    } else if (overtimeRate.equals("1.5X")) {
                        overtimeRateSpinner.setSelection(2);
                    } else if (overtimeRate.equals("1.75X")) {
                        overtimeRateSpinner.setSelection(3);
                    } else if (overtimeRate.equals("2X")) {
                        overtimeRateSpinner.setSelection(4);
                    }
                    // Each break field is capped by a maximum stored as a string resource.
                    hourTextInput.setFilters(new InputFilter[]{new MaxValueInputFilter(getResources().getString(R.string.break_hours_max))});
                    minuteTextInput.setFilters(new InputFilter[]{new MaxValueInputFilter(getResources().getString(R.string.minutes_max))});

                    dialogBuilderSetting.setView(settingPopupWindow);
                    customTitleView = settingsStore.createTitleView(getString(R.string.time_card_setting));
                    dialogBuilderSetting.setCustomTitle(customTitleView);
                    AlertDialog alertDialog1 = dialogBuilderSetting.create();
                    alertDialog1.show();
                    // The save listener receives the three inputs and the dialog. Cancel uses
                    // DismissClickListener code 1, while the history dialog uses code 0.
                    saveSetting.setOnClickListener(new ButtonClickListener(this, hourTextInput, minuteTextInput, thresholdHourTextInput, alertDialog1));
                    cancelSetting.setOnClickListener(new DismissClickListener(alertDialog1, 1));

                } catch (Exception ignored) {
                }
                break;
            //endregion mnu_timecard_setting
            default:
                return false;
        }
        // Both handled items reach this line and return false. Only unknown items leave earlier
        // through the default branch.
        return false;

    }

}
