/*
 * Computes pregnancy dates from one picked date, which the target spinner reads as the first day
 * of the last period (0), a conception date (1) or a scan date with a gestational age (2).
 * updateResults turns selectedCalendar into a LocalDate, derives the due, LMP and conception dates
 * from 280- and 14-day offsets, and fills the age, days-left and trimester views against today's
 * date. onCreate builds the views and spinners. init recomputes the results and, when
 * keep-last-input is on, reloads the date that saveDateInfo stored in preferences.
 * selectedCalendar is the state these methods share.
 */
package com.ralvanix.datecalculator.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import ads.AdBannerView;
import app.listeners.DueDateSetListener;
import androidx.appcompat.app.AppCompatActivity;
import app.date.DateHelper;
import app.listeners.SpinnerSelectListener;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;
import com.ralvanix.datecalculator.helpers.UiHelper;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.WeekFields;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DueDateActivity extends AppCompatActivity {
    public EditText dateInput;
    public TextView dueDateText, weeksText, monthsText,
            conceptionDateText, lmpDateText, trimesterText, trimester1Text
            , trimester2Text, trimester3Text, daysLeftText, labelView;
    public Spinner cycleDurationOption, targetValueOption, ultrasoundWeekOption, ultrasoundDayOption;
    public String[] targetOptions;
    /**
     * Covers 21 to 35 days. Position 7 is "28", the cycle length that leaves the due date
     * unshifted.
     */
    public final String[] cycleLengthOptions = {"21", "22", "23", "24", "25", "26", "27", "28", "29",
            "30", "31", "32", "33", "34", "35"};
    /**
     * Starts at "1", so spinner position n shows week n+1.
     */
    public final String[] weekOptions = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13"
            , "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29",
            "30", "31", "32", "33", "34", "35", "36", "37", "38", "39", "40"};
    /**
     * Position and value match here, from 0 to 6.
     */
    public final String[] dayOptions = {"0", "1", "2", "3", "4", "5", "6"};
    public int ultrasoundWeeks, ultrasoundDays;

    /**
     * 0 selects the LMP branch of updateResults, 1 the conception branch and 2 the scan branch, in
     * the same order as targetOptions.
     */
    public int targetIndex = 0;
    public PreferenceHelper prefs;
    public int themeIndex;
    public String themeName;
    public boolean rememberState;
    public DatePickerDialog datePickerDialog;
    public int defaultCycleIndex = 7, cycleLength;
    public Calendar calendar, selectedCalendar;
    public DateHelper dateHelper;
    public SimpleDateFormat dateFormat;
    public FrameLayout adContainer;
    public AdBannerView adView;
    public UiHelper adHelper;

    /**
     * Every view is recomputed against LocalDate.now(), so the age and days-left values change
     * from day to day even when the input stays the same.
     */
    public final void updateResults(Calendar selectedDate) {
        WeekFields weekFields = WeekFields.of(DayOfWeek.MONDAY, 1);
        weekFields.weekOfMonth();
        LocalDate currentDate = LocalDate.now();

        DateTimeFormatter dttf = DateTimeFormatter.ofPattern(prefs.getDateFormat());
        // Same user date pattern as dttf, with the short weekday name in front, used only for the
        // due date.
        DateTimeFormatter edttf = DateTimeFormatter.ofPattern("E, " + prefs.getDateFormat());
        DateTimeFormatter monthFormat;

        // lmpDate is set in every branch, and all later steps rely on it. conceptionDate stays
        // null in the scan branch and is not read after the branches.
        LocalDate dueDateLocal = null;

        LocalDate lmpDate = null;
        LocalDate conceptionDate = null;

        // Conception date branch: due = conception + 266 days, and LMP = conception + 14 − 28 =
        // conception − 14 days. That keeps due − LMP at 280 days.
        if (targetIndex == 1) {
            monthFormat = DateTimeFormatter.ofPattern("MMM dd");

            conceptionDate = dateHelper.toLocalDate2(selectedDate);
            dueDateLocal = conceptionDate.plusDays(280L - 14);

            lmpDate = conceptionDate.plusDays(14).minusDays(28);

            conceptionDateText.setText(conceptionDate.format(dttf));
            lmpDateText.setText(lmpDate.format(dttf));

        } else if (targetIndex == 2) {
            monthFormat = DateTimeFormatter.ofPattern("MMM dd");

            // Scan branch. With 10 weeks 3 days, age is 73, so the due date is the scan date plus
            // 207 days.
            LocalDate selectedDdate = dateHelper.toLocalDate2(selectedDate);
            int age = ultrasoundWeeks * 7 + ultrasoundDays;
            System.out.println("age:" + age);
            dueDateLocal = selectedDdate.plusDays(280 - age);

            // due − 266 − 14 = due − 280 = scan date − age. This branch writes neither
            // conceptionDateText nor lmpDateText, so they keep their earlier text.
            lmpDate = dueDateLocal.minusDays(280L - 14).plusDays(-14);
        } else {
            monthFormat = DateTimeFormatter.ofPattern("MMM dd");

            // LMP branch: due = LMP + 280 days and conception = due − 266 = LMP + 14 days.
            lmpDate = dateHelper.toLocalDate2(selectedDate);

            dueDateLocal = lmpDate.plusDays(280);
            conceptionDate = dueDateLocal.minusDays(280L - 14);
            conceptionDateText.setText(conceptionDate.format(dttf));

        }

        // Applied to the last-period branch only, as a conception or scan date fixes the due
        // date there. A 32-day cycle adds 4
        // days and a 21-day cycle removes 7. lmpDate is not shifted, so the age and trimester
        // ranges below stay LMP-based while the due date moves.
        if (cycleLength != 28 && targetIndex != 1 && targetIndex != 2) {
            dueDateLocal = dueDateLocal.plusDays(cycleLength - 28);
        }

        // Counts whole weeks, truncated. It is negative when the LMP lies after today, and it only
        // drives the trimester label.
        int weeksAge = (int) ChronoUnit.WEEKS.between(lmpDate, currentDate);

        dueDateText.setText(
                dueDateLocal.format(edttf));

        // Pregnancy age shown as "<weeks> weeks <days> days"
        long daysSinceLmp = ChronoUnit.DAYS.between(lmpDate, currentDate);
        // The cast binds before %, so the remainder is taken on an int. 73 days gives 10 weeks 3
        // days. −10 days gives −1 weeks −3 days.
        long weeks = daysSinceLmp / 7L;
        int remainingDays = (int) daysSinceLmp % 7;
        String weeksAndDays = weeks + " " + ((Context) dateHelper.context).getString(R.string.weeks) + " "
                + remainingDays + " " + ((Context) dateHelper.context).getString(R.string.days);
        weeksText.setText(
                "" + weeksAndDays);

        // Counts whole calendar months between the LMP and today.
        monthsText.setText(
                ChronoUnit.MONTHS.between(lmpDate, currentDate) + " " +
                        getString(R.string.months));

        // Goes negative once the due date has passed.
        daysLeftText.setText(
                ChronoUnit.DAYS.between(currentDate, dueDateLocal) + " " +
                        getString(R.string.days));


        // Weeks 0–12 give 1st, 13–26 give 2nd and 27–42 give 3rd. A negative age or one over 42
        // clears the label.
        if (weeksAge > -1 && weeksAge <= 12) {
            trimesterText.setText("1st");
        } else if (weeksAge > 12 && weeksAge <= 26) {
            trimesterText.setText("2nd");
        } else if (weeksAge > 26 && weeksAge <= 42) {
            trimesterText.setText("3rd");
        } else {
            trimesterText.setText("");
        }

        // The first trimester runs from the LMP to day 90 inclusive. monthFormat has no year, so
        // ranges that cross a year boundary show no year.
        LocalDate t1End = lmpDate.plusWeeks(13).minusDays(1);

        trimester1Text.setText(lmpDate.format(monthFormat) +
                " to " +
                t1End.format(monthFormat));

        LocalDate t2Start = lmpDate.plusWeeks(13);
        LocalDate t2End = lmpDate.plusWeeks(27).minusDays(1);

        trimester2Text.setText(t2Start.format(monthFormat) +
                " to " +
                t2End.format(monthFormat));

        // The third trimester ends at LMP + 280 days, the due date of every branch before the
        // cycle shift. With a cycle other than 28 it differs from the due date shown.
        LocalDate t3Start = lmpDate.plusWeeks(27);
        LocalDate t3End = lmpDate.plusWeeks(40);

        trimester3Text.setText(t3Start.format(monthFormat) +
                " to " +
                t3End.format(monthFormat));

    }

    /**
     * Needs the views, dateHelper, prefs and selectedCalendar that onCreate assigns. Results are
     * computed once, then either recomputed from the stored date or computed again. Any exception
     * before the listener line is swallowed and leaves dateInput without its click listener.
     */
    public static void init(DueDateActivity dueDateActivity) {
        dueDateActivity.updateResults(dueDateActivity.selectedCalendar);
        dueDateActivity.dateFormat = dueDateActivity.dateHelper.createInputFormat();
        try {
            if (dueDateActivity.rememberState) {
                dueDateActivity.restoreDateInfo();
            } else {
                dueDateActivity.updateResults(dueDateActivity.selectedCalendar);
            }

            dueDateActivity.dateInput.setOnClickListener(new DueDateSetListener(3, dueDateActivity));
        } catch (NumberFormatException e) {
            e.getMessage();
        } catch (Exception e2) {
            e2.getMessage();
        }
    }

    /**
     * Writes year, zero-based month, day, hour and minute as strings under the keys that
     * restoreDateInfo reads. The month goes in as Calendar.MONTH, so March is stored as "2" and
     * read back by Calendar.set unchanged.
     */
    public static void saveDateInfo(DueDateActivity dueDateActivity, Calendar selectedCalendar) {

        int year = selectedCalendar.get(Calendar.YEAR);
        int month = selectedCalendar.get(Calendar.MONTH);
        int day = selectedCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = selectedCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = selectedCalendar.get(Calendar.MINUTE);

        PreferenceHelper preferenceHelper = dueDateActivity.prefs;
        String info1 = String.valueOf(year);
        preferenceHelper.getClass();
        PreferenceHelper.saveLastInput(dueDateActivity, "due_date_year", info1);
        PreferenceHelper preferenceHelper2 = dueDateActivity.prefs;
        String info2 = String.valueOf(month);
        preferenceHelper2.getClass();
        PreferenceHelper.saveLastInput(dueDateActivity, "due_date_month", info2);
        PreferenceHelper preferenceHelper3 = dueDateActivity.prefs;
        String info3 = String.valueOf(day);
        preferenceHelper3.getClass();
        PreferenceHelper.saveLastInput(dueDateActivity, "due_date_day", info3);
        PreferenceHelper preferenceHelper4 = dueDateActivity.prefs;
        String info4 = String.valueOf(hour);
        preferenceHelper4.getClass();
        PreferenceHelper.saveLastInput(dueDateActivity, "date_info_hour", info4);
        PreferenceHelper preferenceHelper5 = dueDateActivity.prefs;
        String info5 = String.valueOf(minute);
        preferenceHelper5.getClass();
        PreferenceHelper.saveLastInput(dueDateActivity, "date_info_minute", info5);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The action-bar Up arrow behaves like Back.
        onBackPressed();
        return true;
    }

    /**
     * All three date strings are parsed before selectedCalendar is touched. A missing or
     * non-numeric value throws NumberFormatException, which is logged and leaves the calendar and
     * views as they were. set(y, m, d) changes only the date fields, not the time of day.
     */
    public final void restoreDateInfo() {
        dateFormat = dateHelper.createInputFormat();
        try {
            prefs.getClass();
            String year = PreferenceHelper.getLastInput(this, "due_date_year");
            prefs.getClass();
            String month = PreferenceHelper.getLastInput(this, "due_date_month");
            prefs.getClass();
            String day = PreferenceHelper.getLastInput(this, "due_date_day");
            prefs.getClass();
            String hour = PreferenceHelper.getLastInput(this, "date_info_hour");
            prefs.getClass();
            String minute = PreferenceHelper.getLastInput(this, "date_info_minute");
            int days = Integer.parseInt(day);
            int months = Integer.parseInt(month);
            int years = Integer.parseInt(year);

            selectedCalendar.set(years, months, days);
            dateHelper.setDateText(dateInput, selectedCalendar, dateFormat);
            updateResults(selectedCalendar);

        } catch (NumberFormatException e) {
            Log.d("DueDateActivity", e.getMessage());
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        calendar = Calendar.getInstance();
        // Made once here, so a spinner change (init) keeps the date picked rather than today.
        selectedCalendar = Calendar.getInstance();

        dateHelper = new DateHelper(this);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String dateRoman = sharedPreferences.getString("number_format", "Default");

        adHelper = new UiHelper(this);
        prefs = new PreferenceHelper(this);
        int themeAccentColorPrimary = prefs.getThemeColor();
        int accentColor = getResources().getColor(themeAccentColorPrimary);

        themeName = prefs.getTheme();

        themeIndex = themeName.equals("Dark") ? 2 : 3;

        String timeFormat = prefs.getTimeFormat();

        long itemId = prefs.getThemeStyle();

        // Must come before setContentView so the inflated layout uses the chosen style.
        setTheme((int) itemId);

        setContentView(R.layout.activity_due_date);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();

        // Order must match the targetIndex values that updateResults branches on.
        targetOptions = new String[]{
                getString(R.string.last_period_lmp)
                , getString(R.string.conception_date)
                , getString(R.string.ultrasound_scan)
        };

        // Read here and acted on in init.
        rememberState = prefs.isKeepLastInputEnabled();

        dateInput = findViewById(R.id.date);

        dueDateText = findViewById(R.id.due_date);
        weeksText = findViewById(R.id.no_of_weeks);
        monthsText = findViewById(R.id.no_of_months);
        conceptionDateText = findViewById(R.id.conception_date);
        lmpDateText = findViewById(R.id.lmp_date);
        trimesterText = findViewById(R.id.curr_trimester);
        trimester1Text = findViewById(R.id.trimester1_period);
        trimester2Text = findViewById(R.id.trimester2_period);
        trimester3Text = findViewById(R.id.trimester3_period);
        daysLeftText = findViewById(R.id.due_date_days_left);
        labelView = findViewById(R.id.date_text);

        targetValueOption = findViewById(R.id.target_value_option);
        cycleDurationOption = findViewById(R.id.cycle_duration_option);
        ultrasoundWeekOption = findViewById(R.id.ultrasound_weeks);
        ultrasoundDayOption = findViewById(R.id.ultrasound_days);

        targetValueOption.setOnItemSelectedListener(new SpinnerSelectListener(this, 0));
        ArrayAdapter<String> targetOptionAdapter = new ArrayAdapter<>(this,
                R.layout.spinner_align_center_item, targetOptions);

        targetOptionAdapter.setDropDownViewResource(R.layout.spin_item);
        targetValueOption.setAdapter(targetOptionAdapter);

        cycleDurationOption.setOnItemSelectedListener(new SpinnerSelectListener(this, 1));
        ArrayAdapter<String> cycleDurationOptionAdapter = new ArrayAdapter<>(this,
                R.layout.spinner_align_center_item, cycleLengthOptions);

        cycleDurationOptionAdapter.setDropDownViewResource(R.layout.spin_item);
        cycleDurationOption.setAdapter(cycleDurationOptionAdapter);
        // Starts the cycle spinner at "28".
        cycleDurationOption.setSelection(defaultCycleIndex);


        ultrasoundWeekOption.setOnItemSelectedListener(new SpinnerSelectListener(this, 2));
        ArrayAdapter<String> weekAdapter = new ArrayAdapter<>(this,
                R.layout.spinner_align_center_item, weekOptions);

        weekAdapter.setDropDownViewResource(R.layout.spin_item);
        ultrasoundWeekOption.setAdapter(weekAdapter);
        // ultrasoundWeeks is 0 when the activity is created, so this selects "1".
        ultrasoundWeekOption.setSelection(ultrasoundWeeks);


        ultrasoundDayOption.setOnItemSelectedListener(new SpinnerSelectListener(this, 3));
        ArrayAdapter<String> dayAdapter = new ArrayAdapter<>(this,
                R.layout.spinner_align_center_item, dayOptions);

        dayAdapter.setDropDownViewResource(R.layout.spin_item);
        ultrasoundDayOption.setAdapter(dayAdapter);
        ultrasoundDayOption.setSelection(ultrasoundDays);

        // Shows today's date. selectedCalendar also starts at the current time.
        dateInput.setText(dateHelper.createInputFormat().format(calendar.getTime()));

        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdBannerView(this);
        adView.setAdUnitId(getResources().getString(R.string.due_date_ad_id));
        adContainer.addView(adView);
        // Whether the banner appears is decided by showAds from the stored purchase flag.
        adHelper.showAds(adView, adContainer, prefs.isPurchased());

    }
}
