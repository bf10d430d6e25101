/*
 * Computes and shows the gap between two endpoints in one of three modes picked by a radio group:
 * date only, time of day only, or date plus time. onCreate sets the theme and views, then either
 * restores the last saved inputs through restoreState or fills the fields with the current moment
 * and runs the matching show method, and only after that registers the listeners. Each show method
 * fills the result views from two Calendars and, when keep-last-input is on, passes them to
 * saveState, which writes per-mode preference keys that restoreState later reads back. The
 * endpoints live in shared Calendar fields, and scratchCalendar, also exposed as adjustedEnd and
 * endDatePlusOne, holds the end moved one day later when the end date is included. The share menu
 * item joins the shown values into one text.
 */
package com.ralvanix.datecalculator.activities;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import ads.AdBannerView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;
import com.ralvanix.datecalculator.helpers.UiHelper;

import app.date.DateHelper;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

import app.listeners.ClickListener;
import app.listeners.DurationModeListener;

import app.clicks.NumberFormatter;

import text.TextBuilder;

import util.InputChecks;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Its state is held in public fields so that objects handed this activity, such as the listeners
 * built in onCreate, can reach the same views and Calendars.
 */
public class DateDiffActivity extends AppCompatActivity {

    /**
     * Supplies the input and time formats and the period text used by the show methods; it is
     * built in onCreate before anything that formats a date.
     */
    public DateHelper dateCalculator;
    public NumberFormatter numberFormatter;

    public RadioGroup radioGroup;
    /**
     * Exactly one of these is checked at a time within radioGroup, and each show, save and restore
     * path branches on which one.
     */
    public RadioButton dateDurationRadio, timeDurationRadio, dateTimeDurationRadio;

    // UI Elements Used for Result
    public TextView resultText, dateFromLabel, dateToLabel;

    // UI Elements Used for Checked Radio Button
    public TextView yearsText, monthsText, weeksText, daysText;

    // UI Elements Used for Time, DateTime and Time+DateTime
    public TextView hoursText, minutesText, secondsText, millisecondsText;

    /**
     * In time mode the date from and date to fields hold the start and end times, because
     * showTimeFields relabels them and the code writes times into them.
     */
    public EditText dateFromEdit, dateToEdit, timeFromEdit, timeToEdit;
    public CheckBox includeEndDateCheck;

    /**
     * startDate and endDate are the endpoints for the date and date-time modes, and startTime and
     * endTime are those for time mode. All four are created with the construction moment and are
     * final, so they are only ever changed in place.
     */
    public final Calendar startDate = Calendar.getInstance();
    public final Calendar endDate = Calendar.getInstance();
    public final Calendar startTime = Calendar.getInstance();
    public final Calendar endTime = Calendar.getInstance();

    /**
     * This single working Calendar is overwritten each time the end is moved one day forward, so a
     * value taken from it only holds until the next such move.
     */
    public final Calendar scratchCalendar = Calendar.getInstance();

    /**
     * The same working copy under the names the from and to date pickers read.
     */
    public final Calendar adjustedEnd = scratchCalendar, endDatePlusOne = scratchCalendar;

    /**
     * Used both to show or hide the banner ad and to send the share text.
     */
    public UiHelper shareHelper;
    public PreferenceHelper preferences;

    public DatePickerDialog datePickerDialog;
    /**
     * Holds whichever format was assigned last, so each path assigns the format it needs right
     * before formatting.
     */
    public SimpleDateFormat dateFormat;

    public AdBannerView adView;
    public FrameLayout adContainer;
    /**
     * Set to 2 when the saved theme is "Dark" and to 3 for any other theme.
     */
    public int themeIndex;
    /**
     * Read once in onCreate; it decides whether onCreate restores saved input and whether each
     * show method calls saveState.
     */
    public boolean rememberState;

    /**
     * Reads the saved mode and endpoints back from preferences, sets the radio button, fields and
     * visibility to match, and recomputes the result. A mode string other than the three known
     * ones does nothing. Any parse or other exception is caught and logged, leaving whatever was
     * set before it.
     */
    public final void restoreState() {
        String dateOption = PreferenceHelper.getLastInput(DateDiffActivity.this, "date_diff_option");
        switch (dateOption) {
            // Both date modes share one body, and the mode is checked again inside it to decide
            // whether the time cards show and whether hours and minutes are read.
            case "date_duration":
            case "date_time_duration":
                if (dateOption.equals("date_time_duration") ) {
                    dateTimeDurationRadio.setChecked(true);
                    findViewById(R.id.time_from_cv).setVisibility(View.VISIBLE);
                    findViewById(R.id.time_to_cv).setVisibility(View.VISIBLE);
                } else {
                    dateDurationRadio.setChecked(true);
                    findViewById(R.id.time_from_cv).setVisibility(View.GONE);
                    findViewById(R.id.time_to_cv).setVisibility(View.GONE);
                }
                showDateFields();

                try {
                    dateFormat = dateCalculator.createInputFormat();

                    // Date diff start date
                    String startDay = PreferenceHelper.getLastInput(DateDiffActivity.this,"date_diff_start_date_day");
                    String startMonth = PreferenceHelper.getLastInput(DateDiffActivity.this,"date_diff_start_date_month");
                    String startYear = PreferenceHelper.getLastInput(DateDiffActivity.this,"date_diff_start_date_year");

                    String startHr = PreferenceHelper.getLastInput(DateDiffActivity.this,"date_diff_start_date_hour");
                    String startMin = PreferenceHelper.getLastInput(DateDiffActivity.this,"date_diff_start_date_minute");

                    // Without a complete saved start date nothing is parsed or shown, so the
                    // result views keep what the layout gave them.
                    if (startDay.isEmpty() || startMonth.isEmpty() || startYear.isEmpty()) {
                        return;
                    }

                    // Months were saved from Calendar.MONTH, which is zero-based, and go straight
                    // back into set, so March is stored and restored as 2.
                    int savedStartDay = Integer.parseInt(startDay);
                    int savedStartMonth = Integer.parseInt(startMonth);
                    int savedStartYear = Integer.parseInt(startYear);

                    // In date mode these stay 0 and are never used, because the hour and minute
                    // keys are only read in date-time mode.
                    int savedStartHour = 0;
                    int savedStartMin = 0;

                    if (dateOption.equals("date_time_duration")) {
                        savedStartHour = Integer.parseInt(startHr);
                        savedStartMin = Integer.parseInt(startMin);
                        dateFormat = dateCalculator.createInputFormat();
                        // set with five fields leaves seconds and milliseconds as the Calendar
                        // held them before, so they carry over into the seconds result.
                        startDate.set(savedStartYear, savedStartMonth, savedStartDay, savedStartHour, savedStartMin);
                        DateHelper.setDateText(dateFromEdit, startDate, dateFormat);

                        // The same startDate is shown in the time field through the second format,
                        // so both fields describe one Calendar.
                        dateFormat = dateCalculator.createDateFormat();
                        DateHelper.setDateText(timeFromEdit, startDate, dateFormat);
                    } else {
                        dateFormat = dateCalculator.createInputFormat();
                        // set with only year, month and day keeps the hour, minute and second
                        // startDate already had, so the seconds and minutes results still reflect
                        // that time of day.
                        startDate.set(savedStartYear, savedStartMonth, savedStartDay);
                        DateHelper.setDateText(dateFromEdit, startDate, dateFormat);
                        startDate.set(savedStartYear, savedStartMonth, savedStartDay);
                    }

                    String endDay = PreferenceHelper.getLastInput(DateDiffActivity.this, "date_diff_end_date_day");
                    String endMonth = PreferenceHelper.getLastInput(DateDiffActivity.this, "date_diff_end_date_month");
                    String endYear = PreferenceHelper.getLastInput(DateDiffActivity.this, "date_diff_end_date_year");

                    String endHr = PreferenceHelper.getLastInput(DateDiffActivity.this, "date_diff_end_date_hour");
                    String endMin = PreferenceHelper.getLastInput(DateDiffActivity.this, "date_diff_end_date_minute");

                    // The end parts are not checked for empty. An empty value makes parseInt
                    // throw, the catch below logs it, and the start field is filled but no result
                    // is computed.
                    int savedEndDay = Integer.parseInt(endDay);
                    int savedEndMonth = Integer.parseInt(endMonth);
                    int savedEndYear = Integer.parseInt(endYear);

                    int savedEndHour = 0;
                    int savedEndMin = 0;


                    if (dateOption.equals("date_time_duration")) {
                        // As on the start side, only date-time mode saves and reads the hour and
                        // minute.
                        savedEndHour = Integer.parseInt(endHr);
                        savedEndMin = Integer.parseInt(endMin);
                        endDate.set(savedEndYear, savedEndMonth, savedEndDay, savedEndHour, savedEndMin);

                        dateFormat = dateCalculator.createInputFormat();
                        endDate.set(savedEndYear, savedEndMonth, savedEndDay, savedEndHour, savedEndMin);
                        DateHelper.setDateText(dateToEdit, endDate, dateFormat);

                        dateFormat = dateCalculator.createDateFormat();
                        DateHelper.setDateText(timeToEdit, endDate, dateFormat);
                        // With the end date included, the difference runs to the same time one day
                        // later; for example, an end of 10 March 14:00 is measured as 11 March
                        // 14:00.
                        if (includeEndDateCheck.isChecked()) {
                            scratchCalendar.setTime(endDate.getTime());
                            scratchCalendar.add(Calendar.DAY_OF_MONTH, 1);
                            showDateTimeDiff(startDate, scratchCalendar);
                            return;
                        }
                        showDateTimeDiff(startDate, endDate);
                        return;
                    } else {
                        dateFormat = dateCalculator.createInputFormat();
                        endDate.set(savedEndYear, savedEndMonth, savedEndDay);
                        DateHelper.setDateText(dateToEdit, endDate, dateFormat);
                        // Same move in date mode: an end of 31 January is measured as 1 February,
                        // so 1 January to 31 January shows 31 days instead of 30.
                        if (includeEndDateCheck.isChecked()) {
                            scratchCalendar.setTime(endDate.getTime());
                            scratchCalendar.add(Calendar.DAY_OF_MONTH, 1);
                            showDateDiff(startDate, scratchCalendar);
                            return;
                        }
                    }

                    showDateDiff(startDate, endDate);
                } catch (NumberFormatException numE) {
                    Log.d("DateDiffActivity", numE.getMessage());
                } catch (Exception e) {
                    Log.d("DateDiffActivity", e.getMessage());
                }
                break;
            // Time mode uses its own preference keys and writes times into the date from and date
            // to fields.
            case "time_duration":
                timeDurationRadio.setChecked(true);
                showTimeFields();
                try {
                    dateFormat = dateCalculator.createDateFormat();

                    String savedStartHour = PreferenceHelper.getLastInput(DateDiffActivity.this,
                            "time_diff_start_hour");
                    String savedStartMin = PreferenceHelper.getLastInput(DateDiffActivity.this,
                            "time_diff_start_minute");

                    // Both start parts must be present, otherwise the result is computed from
                    // startTime and endTime as they currently stand.
                    if (!savedStartHour.isEmpty() && !savedStartMin.isEmpty()) {
                        int startHour = Integer.parseInt(savedStartHour);
                        int startMin = Integer.parseInt(savedStartMin);
                        // Only hour and minute are set, so the date, seconds and milliseconds are
                        // those of the moment this Calendar was created.
                        Calendar start = Calendar.getInstance();
                        start.set(Calendar.HOUR_OF_DAY, startHour);
                        start.set(Calendar.MINUTE, startMin);
                        DateFormat format = dateCalculator.createDateFormat();
                        dateFromEdit.setText(format.format(start.getTime()));

                        String savedEndHour = PreferenceHelper.getLastInput(DateDiffActivity.this,
                                "time_diff_end_hour");
                        String savedEndMin = PreferenceHelper.getLastInput(DateDiffActivity.this,
                                "time_diff_end_minute");

                        // As on the date side, the end parts are not checked for empty; an empty
                        // value ends up in the NumberFormatException catch.
                        int endHour = Integer.parseInt(savedEndHour);
                        int endMin = Integer.parseInt(savedEndMin);
                        Calendar end = Calendar.getInstance();
                        end.set(Calendar.HOUR_OF_DAY, endHour);
                        end.set(Calendar.MINUTE, endMin);
                        dateToEdit.setText(format.format(end.getTime()));

                        // The result is shown and saved from the local Calendars first, and only
                        // then copied into startTime and endTime.
                        showTimeDiff(start, end);
                        startTime.setTime(start.getTime());
                        endTime.setTime(end.getTime());
                    } else {
                        showTimeDiff(startTime, endTime);
                    }
                } catch (NumberFormatException numE) {
                    Log.d("DateDiffActivity", numE.getMessage());
                } catch (Exception e) {
                    Log.d("DateDiffActivity", e.getMessage());
                }
                break;
        }
    }

    /**
     * Writes the mode and the endpoint fields it needs under per-mode keys. The date and date-time
     * modes share the day, month and year keys, and only date-time adds hour and minute. When no
     * radio button is checked, nothing is written.
     */
    public final void saveState(Calendar start, Calendar end) {
        if (dateDurationRadio.isChecked()) {
            PreferenceHelper.saveLastInput(DateDiffActivity.this, "date_diff_option",
                    "date_duration");
            // Start date
            int startDay = start.get(Calendar.DAY_OF_MONTH);
            int startMonth = start.get(Calendar.MONTH);
            int startYear = start.get(Calendar.YEAR);
            // Each field is stored as a separate int through InputChecks.saveInt, and restoreState
            // reads it back as a string that it parses.
            InputChecks.saveInt(startDay, preferences, DateDiffActivity.this, "date_diff_start_date_day");
            InputChecks.saveInt(startMonth, preferences, DateDiffActivity.this, "date_diff_start_date_month");
            InputChecks.saveInt(startYear, preferences, DateDiffActivity.this, "date_diff_start_date_year");

            // End date
            int endDay = end.get(Calendar.DAY_OF_MONTH);
            int endMonth = end.get(Calendar.MONTH);
            int endYear = end.get(Calendar.YEAR);
            InputChecks.saveInt(endDay, preferences, DateDiffActivity.this, "date_diff_end_date_day");
            InputChecks.saveInt(endMonth, preferences, DateDiffActivity.this, "date_diff_end_date_month");
            InputChecks.saveInt(endYear, preferences, DateDiffActivity.this, "date_diff_end_date_year");
        } else if (timeDurationRadio.isChecked()) {
            PreferenceHelper.saveLastInput(DateDiffActivity.this, "date_diff_option",
                    "time_duration");

            // Start time
            int startHr = start.get(Calendar.HOUR_OF_DAY);
            int startMin = start.get(Calendar.MINUTE);
            InputChecks.saveInt(startHr, preferences, DateDiffActivity.this, "time_diff_start_hour");
            InputChecks.saveInt(startMin, preferences, DateDiffActivity.this, "time_diff_start_minute");

            // End time
            int endHr = end.get(Calendar.HOUR_OF_DAY);
            int endMin = end.get(Calendar.MINUTE);
            InputChecks.saveInt(endHr, preferences, DateDiffActivity.this, "time_diff_end_hour");
            InputChecks.saveInt(endMin, preferences, DateDiffActivity.this, "time_diff_end_minute");
        } else if (dateTimeDurationRadio.isChecked()) {
            PreferenceHelper.saveLastInput(DateDiffActivity.this, "date_diff_option",
                    "date_time_duration");
            // Start date
            int startDay = start.get(Calendar.DAY_OF_MONTH);
            int startMonth = start.get(Calendar.MONTH);
            int startYear = start.get(Calendar.YEAR);
            int startHr = start.get(Calendar.HOUR_OF_DAY);
            int startMin = start.get(Calendar.MINUTE);
            InputChecks.saveInt(startDay, preferences, DateDiffActivity.this, "date_diff_start_date_day");
            InputChecks.saveInt(startMonth, preferences, DateDiffActivity.this, "date_diff_start_date_month");
            InputChecks.saveInt(startYear, preferences, DateDiffActivity.this, "date_diff_start_date_year");
            InputChecks.saveInt(startHr, preferences, DateDiffActivity.this, "date_diff_start_date_hour");
            InputChecks.saveInt(startMin, preferences, DateDiffActivity.this, "date_diff_start_date_minute");

            // End date
            int endDay = end.get(Calendar.DAY_OF_MONTH);
            int endMonth = end.get(Calendar.MONTH);
            int endYear = end.get(Calendar.YEAR);
            int endHr = end.get(Calendar.HOUR_OF_DAY);
            int endMin = end.get(Calendar.MINUTE);
            InputChecks.saveInt(endDay, preferences, DateDiffActivity.this, "date_diff_end_date_day");
            InputChecks.saveInt(endMonth, preferences, DateDiffActivity.this, "date_diff_end_date_month");
            InputChecks.saveInt(endYear, preferences, DateDiffActivity.this, "date_diff_end_date_year");
            InputChecks.saveInt(endHr, preferences, DateDiffActivity.this, "date_diff_end_date_hour");
            InputChecks.saveInt(endMin, preferences, DateDiffActivity.this, "date_diff_end_date_minute");
        }
    }

    /**
     * Shows a date-mode difference. Seconds and minutes come from the exact instants, so the time
     * of day counts in them, while days, weeks, months and years come from LocalDate values and
     * count whole units only. For example, 1 January to 31 January gives 30 days, 4 weeks and 0
     * months.
     */
    @SuppressLint("SetTextI18n")
    public final void showDateDiff(Calendar dateFrom, Calendar dateTo) {
        // Converting Calendar objects to LocalDate objects
        LocalDate dateFromLocal = DateHelper.toLocalDate2(dateFrom);

        LocalDate dateToLocal = DateHelper.toLocalDate2(dateTo);

        try {
            // Only a start strictly later than the end is rejected; equal endpoints take the else
            // branch and give a zero difference.
            if (dateFrom.compareTo(dateTo) > 0) {
                String str = getString(R.string.date_from__greater_than_date_to);
                Toast.makeText(DateDiffActivity.this, str,Toast.LENGTH_SHORT).show();
                clearResults();
            } else {
                resultText.setText(dateCalculator.formatPeriod(dateFromLocal, dateToLocal));
                // Each row builds its own Duration from the two instants, and getSeconds and
                // toMinutes drop any partial unit.
                secondsText.setText("" + NumberFormatter.format(Duration.between(dateFrom.toInstant(), dateTo.toInstant()).getSeconds()));
                minutesText.setText("" + NumberFormatter.format(Duration.between(dateFrom.toInstant(), dateTo.toInstant()).toMinutes()));
                hoursText.setText("" + NumberFormatter.format(
                        DateHelper.hoursBetween(dateFrom, dateTo)));
                daysText.setText("" + NumberFormatter.format(
                        ChronoUnit.DAYS.between(dateFromLocal, dateToLocal)));
                // WEEKS and MONTHS truncate: 30 days is 4 weeks, and 31 January to 28 February is
                // 0 months because the month is not complete.
                weeksText.setText("" + NumberFormatter.format(
                        ChronoUnit.WEEKS.between(dateFromLocal, dateToLocal)));
                monthsText.setText("" + NumberFormatter.format(
                        ChronoUnit.MONTHS.between(dateFromLocal, dateToLocal)));
                yearsText.setText("" + NumberFormatter.format(
                        ChronoUnit.YEARS.between(dateFromLocal, dateToLocal)));
            }
            // Runs after the toast branch too, so a start-after-end pair is also saved.
            // The end saved is endDate, not the day after it that an included end date measures to.
            if (rememberState) saveState(dateFrom, endDate);
        } catch (Exception e) {
            // The exception is printed to standard output, unlike the other show method, which
            // logs it.
            System.out.println("Exception:" + e.getMessage());
        }
    }

    /** The end the difference measures to: endDate, or the day after it when the end date is included. */
    public final Calendar measuredEnd() {
        // Each call rewrites the shared scratchCalendar through this alias and returns it, so the
        // caller gets a live shared object and not a copy.
        if (!includeEndDateCheck.isChecked()) return endDate;
        endDatePlusOne.setTime(endDate.getTime());
        endDatePlusOne.add(Calendar.DAY_OF_MONTH, 1);
        return endDatePlusOne;
    }

    /**
     * Shows a date-time difference: the headline uses LocalDateTime values in the device zone, and
     * the unit rows split as in showDateDiff. Days come from dates alone, so 1 January 23:00 to 2
     * January 01:00 shows 1 day while the minutes row shows 120.
     */
    @SuppressLint("SetTextI18n")
    public final void showDateTimeDiff(Calendar dateTimeFrom, Calendar dateTimeTo) {
        // Converting Calendar objects to LocalDateTime objects
         LocalDateTime dateTimeFromLocal = LocalDateTime.ofInstant(dateTimeFrom.toInstant(), ZoneId.systemDefault());

        LocalDateTime dateTimeToLocal = LocalDateTime.ofInstant(dateTimeTo.toInstant(), ZoneId.systemDefault());

        LocalDate dateFromLocal = DateHelper.toLocalDate2(dateTimeFrom);
        LocalDate dateToLocal =  DateHelper.toLocalDate2(dateTimeTo);

        try {
            // As in date mode, equal date-times are accepted and only a later start shows the
            // toast and clears the results.
            if (dateTimeFrom.compareTo(dateTimeTo) > 0) {
                String str = getString(R.string.date_from__greater_than_date_to);
                Toast.makeText(DateDiffActivity.this, str,Toast.LENGTH_SHORT).show();
                clearResults();
            } else {

                resultText.setText(DateHelper.formatDifference(dateTimeFromLocal, dateTimeToLocal));
                secondsText.setText("" + NumberFormatter.format(Duration.between(dateTimeFrom.toInstant(), dateTimeTo.toInstant()).getSeconds()));
                minutesText.setText("" + NumberFormatter.format(Duration.between(dateTimeFrom.toInstant(), dateTimeTo.toInstant()).toMinutes()));
                hoursText.setText("" + NumberFormatter.format(
                        DateHelper.hoursBetween(dateTimeFrom, dateTimeTo)));
                daysText.setText("" + NumberFormatter.format(
                        ChronoUnit.DAYS.between(dateFromLocal, dateToLocal)));
                weeksText.setText("" + NumberFormatter.format(
                        ChronoUnit.WEEKS.between(dateFromLocal, dateToLocal)));
                monthsText.setText("" + NumberFormatter.format(
                        ChronoUnit.MONTHS.between(dateFromLocal, dateToLocal)));
                yearsText.setText("" + NumberFormatter.format(
                        ChronoUnit.YEARS.between(dateFromLocal, dateToLocal)));
            }
            // As in showDateDiff, the saved end is endDate and not the moved end passed as
            // dateTimeTo.
            if (rememberState) saveState(dateTimeFrom, endDate);

        } catch (Exception e) {
            Log.d("DateDiffActivity", "Exception:" + e.getMessage());
        }
    }

    /**
     * Shows a time-of-day difference. Unlike the date modes, there is no check that the start
     * comes before the end; only exactly equal Calendars, down to the millisecond, clear the
     * results. The start and end are saved exactly as passed.
     */
    @SuppressLint("SetTextI18n")
    public final void showTimeDiff(Calendar start, Calendar end) {
        if (start.compareTo(end) == 0) {
            clearResults();
        } else {
            resultText.setText(dateCalculator.formatTimeSpan(start, end));

            // Each row calls durationBetween again, and every value is derived from that one
            // duration.
            hoursText.setText("" + DateHelper.durationBetween(start,end).toHours());
            minutesText.setText("" + DateHelper.durationBetween(start,end).toMinutes());
            secondsText.setText("" + DateHelper.durationBetween(start,end).getSeconds());
            // Milliseconds are whole seconds times 1000, so a gap of 90.5 seconds shows 90000.
            millisecondsText.setText("" + DateHelper.durationBetween(start,end).getSeconds() * 1000L);
        }
        if (rememberState) saveState(start, end);
    }

    /**
     * Resets every result view to "0", including the milliseconds view, which stays hidden outside
     * time mode.
     */
    public final void clearResults() {
        resultText.setText("0");
        secondsText.setText("0");
        millisecondsText.setText("0");
        minutesText.setText("0");
        hoursText.setText("0");
        daysText.setText("0");
        weeksText.setText("0");
        monthsText.setText("0");
        yearsText.setText("0");
    }

    /**
     * Shows the labels, include-end check and year, month, week and day rows that date mode needs,
     * and hides the milliseconds row. The time cards and the hour, minute and second rows are left
     * to the caller.
     */
    public final void showDateFields() {
        String dateText = getString(R.string.start_date);
        dateFromLabel.setText(dateText);
        dateText = getString(R.string.end_date);
        dateToLabel.setText(dateText);
        // Both date modes can include the end date, so the check is shown here.
        includeEndDateCheck.setVisibility(View.VISIBLE);
        findViewById(R.id.noOfYearsText).setVisibility(View.VISIBLE);
        findViewById(R.id.noOfYears).setVisibility(View.VISIBLE);

        findViewById(R.id.noOfMonthsText).setVisibility(View.VISIBLE);
        findViewById(R.id.noOfMonths).setVisibility(View.VISIBLE);

        findViewById(R.id.noOfMonthsText).setVisibility(View.VISIBLE);
        findViewById(R.id.noOfweeksText).setVisibility(View.VISIBLE);
        findViewById(R.id.noOfweeks).setVisibility(View.VISIBLE);

        findViewById(R.id.noOfdaysText).setVisibility(View.VISIBLE);
        findViewById(R.id.noOfdays).setVisibility(View.VISIBLE);

        findViewById(R.id.noOfMilliSeconds).setVisibility(View.GONE);
        findViewById(R.id.noOfMilliSecondsText).setVisibility(View.GONE);
    }

    /**
     * Relabels the from and to fields as start and end time and shows the milliseconds row instead
     * of the calendar-unit rows.
     */
    public final void showTimeFields() {
        String dateText = getString(R.string.start_time);
        dateFromLabel.setText(dateText);
        dateText = getString(R.string.end_time);
        dateToLabel.setText(dateText);
        // INVISIBLE rather than GONE keeps the check's space in the layout while time mode is
        // shown.
        includeEndDateCheck.setVisibility(View.INVISIBLE);
        findViewById(R.id.noOfMilliSecondsText).setVisibility(View.VISIBLE);
        findViewById(R.id.noOfMilliSeconds).setVisibility(View.VISIBLE);

        findViewById(R.id.noOfYearsText).setVisibility(View.GONE);
        findViewById(R.id.noOfYears).setVisibility(View.GONE);

        findViewById(R.id.noOfMonthsText).setVisibility(View.GONE);
        findViewById(R.id.noOfMonths).setVisibility(View.GONE);

        findViewById(R.id.noOfMonthsText).setVisibility(View.GONE);
        findViewById(R.id.noOfweeksText).setVisibility(View.GONE);
        findViewById(R.id.noOfweeks).setVisibility(View.GONE);

        findViewById(R.id.noOfdaysText).setVisibility(View.GONE);
        findViewById(R.id.noOfdays).setVisibility(View.GONE);
    }

    /**
     * Builds the helpers, applies the theme, binds the views, then restores or computes the first
     * result. The radio and click listeners are attached only after that, and the banner ad is
     * added last.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helpers are created first because the theme and the keep-last-input setting both
        // come from preferences.
        dateCalculator = new DateHelper(this);
        numberFormatter = new NumberFormatter(this);
        shareHelper = new UiHelper(this);
        preferences = new PreferenceHelper(this);

        getResources().getColor(preferences.getThemeColor());
        String theme = preferences.getTheme();
        themeIndex = theme.equals("Dark") ? 2 : 3;
        // setTheme comes before setContentView so the inflated layout uses the chosen theme.
        setTheme(preferences.getThemeStyle());

        setContentView(R.layout.activity_date_diff);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();

        // This flag is fixed for the life of the activity, so changing the setting takes effect on
        // the next onCreate.
        rememberState = preferences.isKeepLastInputEnabled();

        radioGroup = findViewById(R.id.radioGroup);
        dateDurationRadio = findViewById(R.id.date_duration_rd);
        timeDurationRadio = findViewById(R. id.time_duration_rd);
        dateTimeDurationRadio = findViewById(R. id.date_time_duration_rd);

        dateFromLabel = findViewById(R.id.date_from_txt);
        dateToLabel = findViewById(R.id.date_to_txt);
        resultText = findViewById(R.id.result);
        millisecondsText = findViewById(R.id.noOfMilliSeconds);
        secondsText = findViewById(R.id.noOfSeconds);
        minutesText = findViewById(R.id.noOfMinutes);
        hoursText = findViewById(R.id.noOfHours);
        daysText = findViewById(R.id.noOfdays);
        weeksText = findViewById(R.id.noOfweeks);
        monthsText = findViewById(R.id.noOfMonths);
        yearsText = findViewById(R.id.noOfYears);
        dateFromEdit = findViewById(R.id.date_from);
        dateToEdit = findViewById(R.id.date_to);

        EditText timeEdit = findViewById(R.id.time);
        timeFromEdit = findViewById(R.id.time_from);
        timeToEdit = findViewById(R.id.time_to);

        EditText initDateEdit = findViewById(R.id.initial_date);

        // With TYPE_NULL no keyboard opens for these fields, and their text is only set by code.
        dateFromEdit.setInputType(InputType.TYPE_NULL);
        dateToEdit.setInputType(InputType.TYPE_NULL);
        timeFromEdit.setInputType(InputType.TYPE_NULL);
        timeToEdit.setInputType(InputType.TYPE_NULL);

        includeEndDateCheck = findViewById(R.id.includeEndDateCheck);

        // Registered after the restore below, so the setChecked calls made there do not reach this
        // listener.

        String dateOption = PreferenceHelper.getLastInput(DateDiffActivity.this, "date_diff_option");
        // Restore needs both the setting and a saved mode; otherwise the branch below starts from
        // the current moment.
        if (rememberState && !dateOption.isEmpty()) {
            restoreState();
        } else {
            // The fields display a fresh getInstance, but the result is computed from startDate
            // and endDate, the Calendars captured when the activity was constructed.
            if (dateDurationRadio.isChecked()) {
                findViewById(R.id.time_from_cv).setVisibility(View.GONE);
                findViewById(R.id.time_to_cv).setVisibility(View.GONE);

                dateFormat = dateCalculator.createInputFormat();
                DateHelper.setDateText(dateFromEdit, Calendar.getInstance(), dateFormat);
                DateHelper.setDateText(dateToEdit, Calendar.getInstance(), dateFormat);
                showDateDiff(startDate, endDate);
            } else if (dateTimeDurationRadio.isChecked()) {
                findViewById(R.id.time_from_cv).setVisibility(View.VISIBLE);
                findViewById(R.id.time_to_cv).setVisibility(View.VISIBLE);

                dateFormat = dateCalculator.createInputFormat();
                DateHelper.setDateText(dateFromEdit, Calendar.getInstance(), dateFormat);
                DateHelper.setDateText(dateToEdit, Calendar.getInstance(), dateFormat);

                dateFormat = dateCalculator.createDateFormat();
                DateHelper.setDateText(timeFromEdit, Calendar.getInstance(), dateFormat);
                DateHelper.setDateText(timeToEdit, Calendar.getInstance(), dateFormat);
                showDateTimeDiff(startDate, endDate);
            } else {
                // Reached in time mode, and also when no radio button is checked; the date fields
                // are then filled in the time format and measured as a time difference.
                dateFormat = dateCalculator.createDateFormat();
                DateHelper.setDateText(dateFromEdit, Calendar.getInstance(), dateFormat);
                DateHelper.setDateText(dateToEdit, Calendar.getInstance(), dateFormat);
                showTimeDiff(startDate, endDate);
            }
        }
        // The mode listener is given the activity itself so it can reach the fields and show
        // methods.
        radioGroup.setOnCheckedChangeListener(new DurationModeListener(this));

        // Date From
        dateFromEdit.setOnClickListener(new ClickListener(this, 0));

        // Time From
        timeFromEdit.setOnClickListener(new ClickListener(this, 1));

        // Date To
        dateToEdit.setOnClickListener(new ClickListener(this, 2));

        // Time To
        timeToEdit.setOnClickListener(new ClickListener(this, 3));

        // Check Include end date
        includeEndDateCheck.setOnClickListener(new ClickListener(this, 4));

        // Banner ad
        adContainer = findViewById(R.id.ad_view_container);
        // The ad view is created in code, given the unit id from resources, and placed in the
        // container before showAds decides what happens based on the purchase flag.
        adView = new AdBannerView(this);
        adView.setAdUnitId(getResources().getString(R.string.duration_ad_id));
        adContainer.addView(adView);
        shareHelper.showAds(adView, adContainer, preferences.isPurchased());
    }

    /**
     * The up arrow behaves the same as the back button.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Builds the share text from what the views show: the period, the headline duration, and then
     * the unit rows for the current mode. Only the share item is handled, and false is returned in
     * every case, even after sharing.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int selectedItem = item.getItemId();
        if (selectedItem == R.id.mnu_share) {
            StringBuilder message = new StringBuilder("");
            String startDate;
            message.append(getString(R.string.period)).append(": ");
            // Date-time mode adds each side's time after its date; the other modes show only the
            // two field texts.
            if (dateTimeDurationRadio.isChecked())
                startDate = message.append(dateFromEdit.getText().toString()).append(", ")
                    .append(timeFromEdit.getText().toString()).append(" To ")
                    .append(dateToEdit.getText().toString()).append(", ").append(timeToEdit.getText().toString()).toString();
            else
                startDate = message.append(dateFromEdit.getText().toString()).append(" To ")
                    .append(dateToEdit.getText().toString()).toString();

            // From here on each step reads the text built so far back into a new builder before
            // appending more.
            message = TextBuilder.from(startDate);
            String startLabel;

            message.append("\n").append(getString(R.string.duration)).append(": ");
            startLabel = message.toString();

            // appendText adds the result view's text to the builder and returns the combined
            // string.
            startLabel = InputChecks.appendText(resultText, TextBuilder.from(startLabel));

            startLabel = TextBuilder.from(startLabel).
                            append("\n\n").append(getString(R.string.more_results)).append(":").append("\n").toString();
        // Only date mode includes the years, months, weeks and days lines, even though date-time
        // mode also fills those views.
        if (dateDurationRadio.isChecked()) {
                startLabel = TextBuilder.from(TextBuilder.from(
                        TextBuilder.from(TextBuilder.from(
                        startLabel).
                        append(getString(R.string.total_years)).
                        append(": ").append(yearsText.getText().toString()).append("\n").toString()).
                        append(getString(R.string.total_months)).
                        append(": ").append((monthsText.getText().toString())).append("\n").toString()).
                        append(getString(R.string.total_weeks)).
                        append(": ").append((weeksText.getText().toString())).append("\n").toString()).
                        append(getString(R.string.total_days)).
                        append(": ").append((daysText.getText().toString())).append("\n").toString();
            }

            // Hours, minutes and seconds are added in every mode.
            StringBuilder totals = TextBuilder.from(TextBuilder.from(TextBuilder.from(startLabel).
                    append(getString(R.string.total_hours)).
                    append(": ").append(hoursText.getText().toString()).append("\n").toString()).
                append(getString(R.string.total_minutes)).
                    append(": ").append((minutesText.getText().toString())).append("\n").toString()).
                append(getString(R.string.total_seconds)).
                    append(": ");
            startLabel = InputChecks.appendText(secondsText, totals);

            // The milliseconds line is added only in time mode, the only mode where that row is
            // shown.
            if (timeDurationRadio.isChecked()) {
                StringBuilder millis = TextBuilder.from(startLabel).
                    append("\n").
                    append(getString(R.string.total_milliseconds)).
                        append(": ");
                startLabel = InputChecks.appendText(millisecondsText, millis);
            }
            shareHelper.shareText(startLabel);
        }
        return false;
    }

    /**
     * Inflates the menu that holds the share item handled in onOptionsItemSelected.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return true;
    }

}
