/*
 * Shows calendar facts for one chosen date: weekday, month, year, the lengths of the month and
 * year, weekday counts, the day and week positions, the quarter, and the quarter's first and last
 * day. onCreate fills the inputs with the current moment and computes the facts. If the
 * keep-last-input setting is on, it then replaces them with the date saved in preferences.
 * saveDate writes year, month, day, hour and minute under "date_info_*" keys, and restoreSavedDate
 * reads back the year, month and day. updateDateDetails writes the result views from a Calendar,
 * and the share menu item reads their current text back.
 */
package com.ralvanix.datecalculator.activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.AdBannerView;

import androidx.appcompat.app.AppCompatActivity;
import app.clicks.NumberFormatter;
import app.date.DateHelper;
import app.listeners.PickerClickListener;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;
import com.ralvanix.datecalculator.helpers.UiHelper;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.IsoFields;
import java.time.temporal.TemporalAdjusters;
import java.time.temporal.TemporalField;
import java.time.temporal.WeekFields;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateInfoActivity extends AppCompatActivity {
    public PreferenceHelper settingsHelper;
    public UiHelper adShareHelper;
    public DateHelper dateHelper;
    public NumberFormatter numberFormatHelper;
    public SimpleDateFormat dateFormat;

    /**
     * Holds the time format string taken from settings.
     */
    public String localeTag;
    public int themeIndex;

    public Calendar today;
    /**
     * The date being shown. restoreSavedDate changes it in place, and updateDateDetails reads it.
     */
    public Calendar selectedCalendar;
    public Calendar rangeCalendar;
    public EditText dateInput;
    public EditText timeInput;

    public AdBannerView adView;
    public FrameLayout adContainer;
    public DatePickerDialog datePickerDialog;
    public TextView dayOfWeekText;
    public TextView monthText;
    public TextView dayOfYearText;
    public TextView leapYearText;
    public TextView yearText;
    public TextView daysInMonthText;
    public TextView daysInYearText;
    public TextView weekdaysInMonthText;
    public TextView weekdaysInYearText;
    public TextView quarterText;
    public TextView weekOfMonthText;
    public TextView weekOfYearText;
    public TextView dayOfQuarterText;
    public TextView firstDayOfQuarterText;
    public TextView lastDayOfQuarterText;

    /**
     * Copy of the keep-last-input setting. When true, onCreate shows the saved date instead of
     * today.
     */
    public boolean restoreLastDate;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        today = Calendar.getInstance();
        dateHelper = new DateHelper(this);
        numberFormatHelper = new NumberFormatter(this);
        adShareHelper = new UiHelper(this);
        settingsHelper = new PreferenceHelper(this);

        int titleColor = settingsHelper.getThemeColor();
        getResources().getColor(titleColor);

        String theme = settingsHelper.getTheme();
        themeIndex = theme.equals("Dark") ? 2 : 3;
        localeTag = settingsHelper.getTimeFormat();
        // The theme is set before setContentView so that the inflated layout uses it.
        setTheme(settingsHelper.getThemeStyle());
        setContentView(R.layout.activity_date_info);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();

        restoreLastDate = settingsHelper.isKeepLastInputEnabled();


        dateInput = (EditText) findViewById(R.id.date);
        timeInput = (EditText) findViewById(R.id.time);

        dayOfWeekText = (TextView) findViewById(R.id.day_of_week);
        monthText = (TextView) findViewById(R.id.month);
        dayOfYearText = (TextView) findViewById(R.id.day_of_year);
        leapYearText = (TextView) findViewById(R.id.is_leap_year);
        yearText = (TextView) findViewById(R.id.year);
        daysInMonthText = (TextView) findViewById(R.id.days_in_month);
        daysInYearText = (TextView) findViewById(R.id.days_in_year);
        weekdaysInMonthText = (TextView) findViewById(R.id.weekdays_in_month);
        weekdaysInYearText = (TextView) findViewById(R.id.weekdays_in_year);
        quarterText = (TextView) findViewById(R.id.quarter_of_year);
        weekOfMonthText = (TextView) findViewById(R.id.week_of_month);
        weekOfYearText = (TextView) findViewById(R.id.week_of_year);
        dayOfQuarterText = (TextView) findViewById(R.id.day_of_quarter);
        firstDayOfQuarterText = (TextView) findViewById(R.id.first_day_of_quarter);
        lastDayOfQuarterText = (TextView) findViewById(R.id.last_day_of_quarter);

        // The inputs and details start at the current moment, so the screen is filled even when no
        // saved date can be restored.
        dateInput.setText(dateHelper.createInputFormat().format(today.getTime()));
        timeInput.setText(dateHelper.createDateFormat().format(today.getTime()));
        selectedCalendar = Calendar.getInstance();
        updateDateDetails(selectedCalendar);

        // Overwritten with the input format whenever restoreSavedDate runs.
        dateFormat = dateHelper.createTimeFormat();
        try {

            // With restore on, a parse failure inside restoreSavedDate leaves today's date on
            // screen.
            if (restoreLastDate) {
                restoreSavedDate();
            } else {
                updateDateDetails(selectedCalendar);
            }

            dateInput.setOnClickListener(new PickerClickListener(this, 0));
            timeInput.setOnClickListener(new PickerClickListener(this, 1));
        } catch (Exception e) {
            e.getMessage();
        }

        // The banner is built in code, added to its container, and passed to showAds together with
        // the purchase flag.
        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        adView = new AdBannerView(this);
        adView.setAdUnitId(this.getResources().getString(R.string.date_info_ad_id));
        adContainer.addView(adView);
        adShareHelper.showAds(adView, adContainer, settingsHelper.isPurchased());
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();

        menuInflater.inflate(R.menu.date_info_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            // Builds a plain-text report from the text currently shown in each result view. Each
            // entry is the label, a line break, ": " and then the value, and the finished text is
            // handed to shareText. The values are whatever updateDateDetails last wrote, so the
            // report matches the screen.
            case R.id.mnu_share_all:
                try {
                    String pDate = getString(R.string.date) + ": " + dateInput.getText().toString();
                    pDate += "\n------------------------------------";
                    pDate += "\n";

                    pDate += getString(R.string.date_information) + "\n: ";
                    pDate += getString(R.string.day) + "\n: " + dayOfWeekText.getText().toString();
                    pDate += "\n";

                    pDate += getString(R.string.month) + " \n: " + monthText.getText().toString();
                    pDate += "\n";
                    pDate += getString(R.string.year) + " \n: " + yearText.getText().toString();
                    pDate += "\n";

                    pDate += getString(R.string.total_days_in_month) + " \n: " + daysInMonthText.getText().toString();
                    pDate += "\n";
                    pDate += getString(R.string.total_days_in_year) + " \n: " + daysInYearText.getText().toString();
                    pDate += "\n";

                    pDate += getString(R.string.total_weekdays_in_month) + " \n: " + weekdaysInMonthText.getText().toString();
                    pDate += "\n";
                    pDate += getString(R.string.total_weekdays_in_year) + " \n: " + weekdaysInYearText.getText().toString();
                    pDate += "\n";

                    pDate += getString(R.string.day_of_year) + " \n: " + dayOfYearText.getText().toString();
                    pDate += "\n";
                    pDate += getString(R.string.is_leap_year) + " \n: " + leapYearText.getText().toString();
                    pDate += "\n";

                    pDate += getString(R.string.quarter_of_year) + " \n: " + quarterText.getText().toString();
                    pDate += "\n";
                    pDate += getString(R.string.week_of_month) + " \n: " + weekOfMonthText.getText().toString();
                    pDate += "\n";

                    pDate += getString(R.string.week_of_year) + " \n: " + weekOfYearText.getText().toString();
                    pDate += "\n";
                    pDate += getString(R.string.day_of_quarter) + " \n: " + dayOfQuarterText.getText().toString();
                    pDate += "\n";

                    pDate += getString(R.string.first_day_of_quarter) + " \n: " + firstDayOfQuarterText.getText().toString();
                    pDate += "\n";
                    pDate += getString(R.string.last_day_quarter) + " \n: " + lastDayOfQuarterText.getText().toString();


                    adShareHelper.shareText(pDate);
                } catch (Exception e) {
                }

                return true;
            // The Up arrow arriving as a menu item is treated the same as Back.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:

        }
        return false;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Reads year, month and day from preferences and sets them on selectedCalendar, keeping its
     * time of day, then refreshes the date field and the details. Month is zero-based, as saveDate
     * stored it, so "2024", "2" and "15" give 15 March 2024. If any of the three cannot be parsed
     * as an int, the NumberFormatException is logged and the screen keeps its current date.
     */
    public final void restoreSavedDate() {
        dateFormat = dateHelper.createInputFormat();

        try {
            String year = PreferenceHelper.getLastInput(this, "date_info_year");
            String month = PreferenceHelper.getLastInput(this, "date_info_month");
            String day = PreferenceHelper.getLastInput(this, "date_info_day");
            String hour = PreferenceHelper.getLastInput(this, "date_info_hour");
            String minute = PreferenceHelper.getLastInput(this, "date_info_minute");

            int pDay = Integer.parseInt(day);
            int pMonth = Integer.parseInt(month);
            int pYear = Integer.parseInt(year);

            selectedCalendar.set(pYear, pMonth, pDay);

            DateHelper.setDateText(dateInput, selectedCalendar, dateFormat);
            updateDateDetails(selectedCalendar);
        } catch (NumberFormatException e) {
            Log.d("DateInfoActivity", e.getMessage());
        }
    }

    /**
     * Stores the calendar's fields as strings in preferences for restoreSavedDate. Month comes
     * from Calendar.MONTH and is zero-based, so January is 0. Hour comes from HOUR_OF_DAY and runs
     * from 0 to 23.
     */
    public static void saveDate(DateInfoActivity activity, Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        PreferenceHelper.saveLastInput(activity, "date_info_year", String.valueOf(year));
        PreferenceHelper.saveLastInput(activity, "date_info_month", String.valueOf(month));
        PreferenceHelper.saveLastInput(activity, "date_info_day", String.valueOf(day));
        PreferenceHelper.saveLastInput(activity, "date_info_hour", String.valueOf(hour));
        PreferenceHelper.saveLastInput(activity, "date_info_minute", String.valueOf(minute));

    }


    /**
     * Derives each displayed fact from the calendar's date alone, via LocalDate, and writes it to
     * the result views; the time of day plays no part.
     */
    public final void updateDateDetails(Calendar calendar) {

        // Weeks start on Monday, and week 1 of a month is the one holding the 1st, even if it
        // holds only that day. A month that begins on a Sunday has the 1st in week 1 and Monday
        // the 2nd in week 2.
        WeekFields week = WeekFields.of(DayOfWeek.MONDAY, 1);
        TemporalField woyMonth = week.weekOfMonth();

        LocalDate pDate = DateHelper.toLocalDate2(calendar);
        // The user's date pattern from settings, used only for the quarter's first and last day.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(settingsHelper.getDateFormat());

        // Quarter q starts in month 3q-2 and ends in month 3q. For 10 August, q is 3, giving 1
        // July and 30 September. withMonth clamps the day first, so 31 May moved to June becomes
        // 30 June before the adjuster runs.
        LocalDate firstDayQuarter = pDate.withMonth(3 * pDate.get(IsoFields.QUARTER_OF_YEAR) - 2).with(TemporalAdjusters.firstDayOfMonth());
        LocalDate lastDayOfQuarter = pDate.withMonth(3 * pDate.get(IsoFields.QUARTER_OF_YEAR)).with(TemporalAdjusters.lastDayOfMonth());


        int quarter = pDate.get(IsoFields.QUARTER_OF_YEAR);
        int dayOfQuarter = pDate.get(IsoFields.DAY_OF_QUARTER);

        // The weekday is printed by its enum name, for example "15, MONDAY", and is not localized.
        // The month name below uses the locale from numberFormatHelper, for example "8, August".
        String day = pDate.getDayOfMonth() + ", " + pDate.getDayOfWeek();

        String month = pDate.getMonth().getValue() + ", " + pDate.getMonth().getDisplayName(TextStyle.FULL, numberFormatHelper.getLocale());

        // lengthOfYear is 366 in a leap year and 365 otherwise.
        YearMonth yearMonth = YearMonth.of(pDate.getYear(), pDate.getMonth().getValue());
        int totalDaysInMonth = yearMonth.lengthOfMonth();
        int totalDaysInYear = yearMonth.lengthOfYear();


        LocalDate firstDayOfMonth = pDate.with(TemporalAdjusters.firstDayOfMonth());
        LocalDate lastDayOfMonth = pDate.with(TemporalAdjusters.lastDayOfMonth());
        LocalDate firstDayOfYear = pDate.with(TemporalAdjusters.firstDayOfYear());
        LocalDate lastDayOfYear = pDate.with(TemporalAdjusters.lastDayOfYear());

        dayOfWeekText.setText(day);
        monthText.setText(month);
        yearText.setText(pDate.getYear() + "");

        daysInMonthText.setText(totalDaysInMonth + "");
        daysInYearText.setText(totalDaysInYear + "");

        // countBusinessDays leaves out its end date, so the day after the last day is passed.
        weekdaysInMonthText.setText(DateHelper.countBusinessDays(firstDayOfMonth, lastDayOfMonth.plusDays(1)) + "");
        weekdaysInYearText.setText(DateHelper.countBusinessDays(firstDayOfYear, lastDayOfYear.plusDays(1)) + "");

        dayOfYearText.setText(toOrdinal(pDate.getDayOfYear()));
        leapYearText.setText(pDate.isLeapYear() ? "Yes" : "No");

        quarterText.setText("Q" + quarter);

        weekOfMonthText.setText(toOrdinal(pDate.get(woyMonth)));
        // ISO week numbering differs from the month weeks above: weeks start on Monday and week 1
        // holds the year's first Thursday. So Friday 1 January 2021 falls in week 53 and shows
        // "53rd".
        weekOfYearText.setText(toOrdinal(pDate.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)));
        // The day within the quarter counts the quarter's first day as 1, so 1 February gives 32
        // and shows "32nd".
        dayOfQuarterText.setText(toOrdinal(dayOfQuarter) + "");

        firstDayOfQuarterText.setText(firstDayQuarter.format(formatter) + "");
        lastDayOfQuarterText.setText(lastDayOfQuarter.format(formatter) + "");
    }

    /**
     * Appends an English ordinal suffix: 1 gives "1st", 22 gives "22nd", 113 gives "113th" and 101
     * gives "101st".
     */
    public static String toOrdinal(int n) {
        String suffix = "th";

        // the suffix follows the last two digits; 11 to 13 always take "th"
        int lastDigit = n % 100;
        // Only values above 20 are cut to their last digit, so 4 to 20 keep their whole value and
        // fall through to the "th" default.
        if (lastDigit > 20) {
            lastDigit = lastDigit % 10;
        }

        switch (lastDigit) {
            case 1:
                suffix = "st";
                break;
            case 2:
                suffix = "nd";
                break;
            case 3:
                suffix = "rd";
                break;
        }

        return n + suffix;
    }
}
