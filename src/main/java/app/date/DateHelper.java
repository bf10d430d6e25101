/*
 * Provides date arithmetic, working-day counting and localized duration text, and also serves
 * other unrelated roles: a transactional history-record store, an action-mode callback adapter, a
 * parameter builder with key and tag size checks, a forwarder for media load events, a fragment
 * registry, a dependency sorter, an animator list and a JSON writer. The four untyped fields
 * change meaning with the constructor used or with the caller that filled them. Each method casts
 * them to the types it needs, so a method works only on an instance built for its role. Most date
 * methods are static; the instance ones need the Context constructor for strings, formats, locale
 * and custom holidays.
 */
package app.date;

import actionmode.ActionModeCallback;
import actionmode.ActionModeWrapper;
import actionmode.SupportActionMode;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.JsonWriter;
import android.util.Log;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.emoji2.text.b0_2;
import androidx.emoji2.text.e0_2;
import androidx.fragment.app.l0_2;
import androidx.fragment.app.n0_2;
import androidx.fragment.app.o0_2;
import androidx.fragment.app.r_2;

import animation.StateAnimatorEntry;

import callbacks.HandlerCallback;

import checks.Conditions;

import collection.HashedMap;
import collection.KeyedArray;
import collection.SimpleMap;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;
import com.google.android.gms.internal.ads.a91;
import com.google.android.gms.internal.ads.aq1;
import com.google.android.gms.internal.ads.b91;
import com.google.android.gms.internal.ads.c91;
import com.google.android.gms.internal.ads.ir1;
import com.google.android.gms.internal.ads.m11;
import com.google.android.gms.internal.ads.or1;
import com.google.android.gms.internal.ads.pn1;
import com.google.android.gms.internal.ads.q6_2;
import com.google.android.gms.internal.ads.vr1;
import com.google.android.gms.internal.ads.zp1;
import com.google.android.gms.internal.ads.zr1;

import compat.CompatMenuItem;

import db.Database;
import db.InsertionAdapter;
import db.SharedStatement;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import json.JsonSupport;
import json.JsonWritable;

import menu.InternalMenu;
import menu.MenuItemWrapper;
import menu.MenuWrapper;

import metadata.FlatTable;
import metadata.MetadataList;

import pool.ObjectPool;
import pool.PoolEntry;

import records.HistoryRecord;

import sqlite.BoundStatement;

import support.AnimationListener;
import app.clicks.NumberFormatter;

import tasks.TaskExecutor;

import util.ConcatHelper;

/**
 * Implements the action-mode callback, JSON and two letter-named interfaces on one class; which of
 * these is usable depends on how the four fields were filled.
 */
public final class DateHelper implements ActionModeCallback, JsonWritable, zr1, aq1 {
    /**
     * Filled lazily by getInstance with four trackers and returned to every later caller.
     */
    public static DateHelper instance;
    public static DateHelper fallbackInstance;
    /**
     * Shared slots read by almost every method: for example data is the database in the record
     * methods, the fragment list in addFragment and the key size in build.
     */
    public Object data;
    public Object context;
    public Object settings;
    public Object prefs;

    /**
     * Leaves data, context and settings null and presets prefs to b91.e, so build can proceed only
     * after setFirstValue, setSecondValue and a hash type fill the other three.
     */
    public DateHelper() {
        this.data = null;
        this.context = null;
        this.settings = null;
        this.prefs = b91.e;
    }

    /**
     * Fills the fields with containers chosen by kind: kind 5 gives the list and maps used by the
     * fragment methods and replaceEntry, kind 11 the list and listener used by addAnimator, and
     * kind 3 a SimpleMap in context as visitNode expects. Any kind not listed takes the default
     * branch; kinds 5 and 12 leave some fields null.
     */
    public DateHelper(int kind) {
        switch (kind) {
            case 3:
                this.data = new ObjectPool(10, 1);
                this.context = new SimpleMap();
                this.settings = new ArrayList();
                this.prefs = new HashSet();
                return;
            case 5:
                this.data = new ArrayList();
                this.context = new HashMap();
                this.settings = new HashMap();
                return;
            case 6:
                this.data = new HashedMap();
                this.context = new SparseArray();
                this.settings = new KeyedArray();
                this.prefs = new HashedMap();
                return;
            case 9:
                this.data = null;
                this.context = new ArrayList();
                this.settings = null;
                this.prefs = "";
                return;
            case 11:
                this.data = new ArrayList();
                this.context = null;
                this.settings = null;
                this.prefs = new AnimationListener(7, this);
                return;
            case 12:
                this.data = new Object();
                this.context = new Handler(Looper.getMainLooper(), new HandlerCallback(this));
                return;
            default:
                this.data = new ObjectPool(256, 0);
                this.context = new ObjectPool(256, 0);
                this.settings = new ObjectPool(256, 0);
                this.prefs = new PoolEntry[32];
                return;
        }
    }

    /**
     * Sets up the date role: context supplies strings, settings (a NumberFormatter) supplies
     * locale and custom holidays, and prefs (a PreferenceHelper) supplies the date and time
     * patterns.
     */
    public DateHelper(Context context) {
        this.data = "DateHelper";
        this.context = context;
        this.settings = new NumberFormatter(context);
        this.prefs = new PreferenceHelper(context);
    }

    /**
     * Builds a char table from the flat metadata: the vector in field slot 6 sets the entry count,
     * and each entry's codepoint from slot 4 is written at offset index * 2, then the entry is
     * passed to the b0_2 in settings.
     */
    public DateHelper(Typeface typeface, MetadataList metadataList) {
        this.prefs = typeface;
        this.data = metadataList;
        this.settings = new b0_2(1024);
        FlatTable table = (MetadataList) this.data;
        int vectorOffset = table.offset(6);
        int length;
        if (vectorOffset != 0) {
            int position = vectorOffset + table.position;
            // The int stored at the field position is a relative offset, so adding the position
            // gives the vector start, whose first int is the element count.
            int start = ((ByteBuffer) table.buffer).getInt(position) + position;
            length = ((ByteBuffer) table.buffer).getInt(start);
        } else {
            length = 0;
        }
        // Two chars per entry, because Character.toChars writes one char for a codepoint below
        // 0x10000 and a surrogate pair above it.
        this.context = new char[length * 2];
        FlatTable countTable = (MetadataList) this.data;
        int countOffset = countTable.offset(6);
        int count;
        if (countOffset != 0) {
            int position = countOffset + countTable.position;
            int start = ((ByteBuffer) countTable.buffer).getInt(position) + position;
            count = ((ByteBuffer) countTable.buffer).getInt(start);
        } else {
            count = 0;
        }
        for (int index = 0; index < count; index++) {
            e0_2 item = new e0_2(this, index);
            FlatTable itemTable = item.c();
            int codepointOffset = itemTable.offset(4);
            // A missing codepoint field gives 0, which still writes one char into the entry's
            // two-char slot.
            Character.toChars(codepointOffset != 0 ? ((ByteBuffer) itemTable.buffer).getInt(codepointOffset + itemTable.position) : 0,
                    (char[]) this.context, index * 2);
            // Fails with the given message when the entry's b() is zero or less, before b() - 1 is
            // used as the end index.
            Conditions.require("invalid metadata codepoint length", item.b() > 0);
            ((b0_2) this.settings).a(item, 0, item.b() - 1);
        }
    }

    // Leaves all fields unset
    public DateHelper(int first, int second) {
    }


    /**
     * Synchronized so that concurrent first calls create only one instance; later calls ignore
     * both arguments.
     */
    public static synchronized DateHelper getInstance(Context context, TaskExecutor taskExecutor) {
        if (instance == null) {
            DateHelper dataHelper = new DateHelper(0, 0);
            // The trackers get the application context, so the long-lived singleton keeps no
            // reference to the caller's shorter-lived context.
            Context applicationContext = context.getApplicationContext();
            dataHelper.data = new AppStateTracker(applicationContext, taskExecutor);
            dataHelper.context = new AppStatusTracker(applicationContext, taskExecutor);
            dataHelper.settings = new ConfirmDeleteAllListener(applicationContext, taskExecutor);
            dataHelper.prefs = new AppConditionTracker(applicationContext, taskExecutor);
            instance = dataHelper;
        }
        return instance;
    }

    /**
     * Returns the full weekday name in the default locale; when the trimmed input does not parse,
     * the calendar keeps the current time and the name of today's weekday is returned.
     */
    public static String parseWeekday(String input, SimpleDateFormat format) {
        String sub = input.trim();
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(sub));
        } catch (ParseException ignored) {

        }
        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
    }

    /**
     * Minutes are zero-padded: 1.5 gives "1:30", and 1.05 gives 63 minutes, 63 % 60 = 3, so
     * "1:03".
     */
    public static String formatHours(double hours) {
        // Whole minutes first, so a sum such as 41.99999999999999 shows "42:00", not "41:00".
        hours = Math.round(hours * 60) / 60.0;
        int h = (int) hours;
        // Minutes come from the rounded hours: 2.25 gives 135 minutes, and 135 % 60 = 15, so
        // "2:15".
        return h + ":" + String.format(Locale.ROOT, "%02d", (int) Math.round(hours * 60) % 60);
    }

    /**
     * Each entry is parsed as an int and compared with a Calendar.DAY_OF_WEEK value (Sunday = 1 to
     * Saturday = 7); an entry that is not a number throws NumberFormatException.
     */
    public static boolean containsDay(int firstDay, String[] weekDays) {
        for (int i = 0; i < weekDays.length; i++) {
            if (Integer.parseInt(weekDays[i]) == firstDay) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shifts the parsed date by each amount and formats it back with the same pattern; any value
     * of addition other than "Subtract" adds.
     */
    public static String addToDate(String addition, String dateTime, int years, int months,
                                   int weeks, int days, int hours, int minutes, int seconds, long millies, SimpleDateFormat format) {

        Calendar cal = Calendar.getInstance();
        String dateToParse = dateTime.trim();
        Date date;
        // On a ParseException the stack trace is printed and the calendar keeps the current time,
        // so the shift is applied to now.
        try {
            date = format.parse(dateToParse);
            cal.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Subtracting is done by negating every amount, so a negative input under "Subtract" moves
        // forward.
        if (addition.equals("Subtract")) {
            years = years * -1;
            months = months * -1;
            weeks = weeks * -1;
            days = days * -1;
            hours = hours * -1;
            minutes = minutes * -1;
            seconds = seconds * -1;
            millies = millies * -1;
        }
        // The order matters at month ends: from the 30th of January, adding 1 day and then 1 month
        // gives the 31st and then the 28th of February in a common year, while adding the month
        // first gives the 28th and then March 1.
        cal.add(Calendar.DAY_OF_MONTH, days);
        cal.add(Calendar.WEEK_OF_MONTH, weeks);
        cal.add(Calendar.MONTH, months);
        cal.add(Calendar.YEAR, years);
        cal.add(Calendar.HOUR, hours);
        cal.add(Calendar.MINUTE, minutes);
        cal.add(Calendar.SECOND, seconds);
        long tempTime = cal.getTimeInMillis();
        // Milliseconds are added to the raw epoch time rather than to a calendar field.
        cal.setTimeInMillis(tempTime + millies);
        Date newDate = cal.getTime();
        return format.format(newDate);
    }

    public static Calendar toCalendar(LocalDateTime dateTime) {
        Calendar cal = Calendar.getInstance();
        // Clearing first zeroes the milliseconds and all other fields that set() does not touch,
        // so the result has no leftover values from the current time.
        cal.clear();
        // Calendar months start at 0 while LocalDateTime months start at 1, hence the minus one;
        // the result uses the default time zone.
        cal.set(dateTime.getYear(), dateTime.getMonthValue() - 1, dateTime.getDayOfMonth(), dateTime.getHour(), dateTime.getMinute(), dateTime.getSecond());
        return cal;
    }

    /**
     * Restricts both picker bounds relative to now: 500 years back and 200 years ahead.
     */
    public static void setDatePickerRange(DatePickerDialog datePicker) {
        DatePicker maxPicker = datePicker.getDatePicker();
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, 200);
        maxPicker.setMaxDate(maxDate.getTimeInMillis());
        DatePicker minPicker = datePicker.getDatePicker();
        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.YEAR, -500);
        minPicker.setMinDate(minDate.getTimeInMillis());
    }

    /**
     * The month is Calendar's zero-based value, and the lenient calendar rolls invalid days over:
     * year 2023, month 1, day 30 resolves to March 2.
     */
    public static void setDate(Calendar cal, int year, int month, int day) {
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);
    }

    /**
     * Only exactly 1 picks the singular; 0, negative values and anything above 1 take the plural.
     */
    public static String pluralize(long number, String singular, String plural) {
        if (number != 1)
            return plural;
        else
            return singular;
    }

    /**
     * Counts Monday to Friday days in the half-open range from start to end: Monday to the next
     * Monday gives days = 7, (1 + 7) / 7 * 2 = 2, so 5; Saturday to Monday gives days = 2, (6 + 2)
     * / 7 * 2 = 2, so 0.
     */
    public static long countBusinessDays(LocalDate startDate, LocalDate endDate) {
        DayOfWeek startW = startDate.getDayOfWeek();
        DayOfWeek endW = endDate.getDayOfWeek();

        long days = ChronoUnit.DAYS.between(startDate, endDate);
        // Drops two weekend days per week boundary crossed, then adds back Sunday endpoints
        long daysWithoutSundays = days - (startW.getValue() + days) / 7 * 2;
        int isStartSunday = startW == DayOfWeek.SUNDAY ? 1 : 0;
        int isEndSunday = endW == DayOfWeek.SUNDAY ? 1 : 0;
        return daysWithoutSundays + isStartSunday + isEndSunday;
    }

    /**
     * Builds the pattern from the preference's time format, using the default locale; prefs must
     * hold a PreferenceHelper.
     */
    public SimpleDateFormat createDateFormat() {
        return new SimpleDateFormat(((PreferenceHelper) prefs).getTimeFormat());
    }

    public SimpleDateFormat createInputFormat() {
        return new SimpleDateFormat(((PreferenceHelper) prefs).getDateFormat());
    }

    /**
     * Unlike the other factories, this one uses the locale from the NumberFormatter in settings.
     */
    public SimpleDateFormat createTimeFormat() {
        return new SimpleDateFormat(((PreferenceHelper) prefs).getDateTimeFormat(), ((NumberFormatter) settings).getLocale());
    }

    /**
     * Prefixes the date pattern with "EE, ", so the abbreviated weekday comes before the date.
     */
    public SimpleDateFormat createDayFormat() {
        return new SimpleDateFormat("EE, " + ((PreferenceHelper) prefs).getDateFormat());
    }

    public static void setDateText(EditText editText, Calendar calendar, SimpleDateFormat dateFormat) {
        editText.setText(dateFormat.format(calendar.getTime()));
    }

    /**
     * Converts in the system default zone rather than the calendar's own zone, so a calendar set
     * to another zone can yield a different day.
     */
    public static LocalDate toLocalDate2(Calendar cal) {
        Instant instant = cal.toInstant();
        LocalDate today = LocalDateTime.ofInstant(instant, ZoneId.systemDefault()).toLocalDate();
        return today;
    }

    /**
     * Duration.toHours truncates toward zero: 90 minutes gives 1, and an end before the start
     * gives a negative count.
     */
    public static long hoursBetween(Calendar start, Calendar end) {
        Instant instant1 = start.toInstant();
        Instant instant2 = end.toInstant();
        Duration diff = Duration.between(instant1, instant2);
        return diff.toHours();
    }

    /**
     * Splits the gap into years, months, days, hours, minutes and seconds, taking the largest unit
     * first; the text uses fixed English words rather than resources.
     */
    public static String formatDifference(LocalDateTime previous, LocalDateTime present) {
        LocalDateTime fromDate = LocalDateTime.from(previous);

        // Each unit is measured from a start already advanced by the larger units: from 10:00 on
        // the 15th of one January to 12:30:05 on the 16th of the March a year later gives 1 year,
        // 2 months, 1 day, 2 hours, 30 minutes and 5 seconds.
        long years = fromDate.until(present, ChronoUnit.YEARS);
        fromDate = fromDate.plusYears(years);

        long months = fromDate.until(present, ChronoUnit.MONTHS);
        fromDate = fromDate.plusMonths(months);

        long days = fromDate.until(present, ChronoUnit.DAYS);
        fromDate = fromDate.plusDays(days);


        long hours = fromDate.until(present, ChronoUnit.HOURS);
        fromDate = fromDate.plusHours(hours);

        long minutes = fromDate.until(present, ChronoUnit.MINUTES);
        fromDate = fromDate.plusMinutes(minutes);

        long seconds = fromDate.until(present, ChronoUnit.SECONDS);

        // Zero units are left out, so equal inputs give an empty string.
        String output = "";
        if (years != 0) {
            output += years + pluralize(years, " year ", " years ");
        }
        if (months != 0) {
            output += months + pluralize(months, " month ", " months ");
        }
        if (days != 0) {
            output += days + pluralize(days, " day ", " days ");
        }
        if (hours != 0) {
            output += hours + pluralize(hours, " hour ", " hours ");
        }
        if (minutes != 0) {
            output += minutes + pluralize(minutes, " minute ", " minutes ");
        }
        if (seconds != 0) {
            output += seconds + pluralize(seconds, " second ", " seconds");
        }
        return output;
    }

    public static Duration durationBetween(Calendar calstart, Calendar calend) {
        Instant startInstant, endInstant;
        // An end before the start is treated as the same clock time on the next day: a start of
        // 22:00 and an end of 06:00 give 8 hours; only one day is added, so a gap over a day still
        // comes out negative.
        if (calend.before(calstart)) {
            // End lies before start: measure up to the end time on the following day
            Calendar end_date_adjustment = Calendar.getInstance();
            end_date_adjustment.setTime(calend.getTime());
            end_date_adjustment.add(Calendar.DAY_OF_YEAR, 1);
            startInstant = calstart.toInstant();
            endInstant = end_date_adjustment.toInstant();
        } else {
            startInstant = calstart.toInstant();
            endInstant = calend.toInstant();
        }
        Duration duration = Duration.between(startInstant, endInstant);

        return duration;
    }

    /**
     * Walks one day at a time from date, forward when back is 0 and backward otherwise, until step
     * working days are passed; the settings parameter is the working weekday list, while holidays
     * come from the field of the same name.
     */
    public String[] computeStats(Calendar date, int back, int step, String settings) {
        Calendar tempcal = Calendar.getInstance();
        tempcal.setTime(date.getTime());
        // Each entry is a Calendar weekday number; a day whose number is listed and that is no
        // custom holiday counts toward step.
        String[] weekDays = settings.split(",");
        ArrayList<String> customHolidays = ((NumberFormatter) this.settings).getCustomHolidays();

        int counted = 0;
        int inc = 0;
        int businessDays = 0;
        int customHolidayCount = 0;
        int weekDayHolidays = 0;

        // Moves day by day until the requested number of working days has been passed
        while (counted < step) {
            int direction;
            if (back == 0) {
                direction = 1;
            } else {
                direction = -1;
            }
            tempcal.add(Calendar.DAY_OF_MONTH, direction);

            // Every skipped day raises businessDays; a holiday raises weekDayHolidays, a holiday
            // on a non-working weekday also raises customHolidayCount, and a plain non-working
            // weekday raises inc.
            if (containsDate(customHolidays, tempcal) && !containsDay(tempcal.get(Calendar.DAY_OF_WEEK), weekDays)) {
                businessDays = businessDays + 1;
                customHolidayCount = customHolidayCount + 1;
                weekDayHolidays = weekDayHolidays + 1;
            } else {
                if (containsDate(customHolidays, tempcal)) {
                    businessDays = businessDays + 1;
                    weekDayHolidays = weekDayHolidays + 1;
                } else if (!containsDay(tempcal.get(Calendar.DAY_OF_WEEK), weekDays)) {
                    businessDays = businessDays + 1;
                    inc = inc + 1;
                } else {
                    counted = counted + 1;
                }
            }

        }

        // From a Friday with step 1 and weekdays "2,3,4,5,6", Saturday and Sunday are skipped: the
        // result is 3 days moved, the Monday date, 2 skipped, 2 non-working, and 0 for both
        // holiday counts; a step of 0 or less returns the start date unchanged.
        String[] displayData = new String[6];
        displayData[0] = "" + (step + businessDays);
        displayData[1] = "" + createDayFormat().format(tempcal.getTime());
        displayData[2] = "" + businessDays;
        displayData[3] = "" + inc;
        displayData[4] = "" + weekDayHolidays;
        displayData[5] = "" + customHolidayCount;
        return displayData;
    }

    /**
     * Walks from start to end inclusive; the loop compares full times, so an end earlier in the
     * day than the start drops the last date, and a start after the end returns all zeros.
     */
    public int[] countDays(Calendar start, Calendar end, String weekDaySettings) {
        Calendar startDay = Calendar.getInstance();
        Calendar endDay = Calendar.getInstance();
        startDay.setTime(start.getTime());
        endDay.setTime(end.getTime());
        String[] weekDays = weekDaySettings.split(",");
        ArrayList<String> customHolidays = ((NumberFormatter) this.settings).getCustomHolidays();
        int bussinessDays = 0;
        int allDays = 0;
        int holidays = 0;
        int weekendDays = 0;
        int saturdays = 0;
        int holydaySaturdays = 0;
        while (!startDay.after(endDay)) {
            allDays = allDays + 1;

            // Every day falls into one category: a working day, a holiday on a non-working
            // weekday, a holiday on a working weekday, or a non-working weekday; all but the first
            // add to holidays.
            if (containsDay(startDay.get(Calendar.DAY_OF_WEEK), weekDays) && !containsDate(customHolidays, startDay)) {
                bussinessDays++;
            } else if (containsDate(customHolidays, startDay) && !containsDay(startDay.get(Calendar.DAY_OF_WEEK), weekDays)) {
                holidays++;
                holydaySaturdays++;
                saturdays++;
            } else {
                if (containsDate(customHolidays, startDay)) {
                    holidays++;
                    holydaySaturdays++;
                } else {
                    holidays++;
                    weekendDays++;
                }
            }

            startDay.add(Calendar.DATE, 1);
        }

        // For Monday to Sunday with weekdays Monday to Friday and a holiday on Wednesday, the
        // result is 7, 4, 3, 2, 1, 0.
        int[] returnValue = new int[6];
        returnValue[0] = allDays;
        returnValue[1] = bussinessDays;
        returnValue[2] = holidays;
        returnValue[3] = weekendDays;
        returnValue[4] = holydaySaturdays;
        returnValue[5] = saturdays;

        return returnValue;
    }

    /**
     * Compares only day, month and year with each entry of the list; a null or empty list gives
     * false, and a new input format is built on each call.
     */
    public boolean containsDate(ArrayList<String> list, Calendar tempcal) {
        Calendar date = Calendar.getInstance();
        DateFormat format = createInputFormat();

        if (list != null && list.size() > 0) {
            for (String holiday : list) {
                try {
                    // The date is the part after the first "#" and is parsed with the preference
                    // date pattern; an entry with no "#" or a date that does not parse is skipped
                    // through the catch.
                    date.setTime(format.parse(holiday.split("#")[1]));
                    if (date.get(Calendar.DAY_OF_MONTH) == tempcal.get(Calendar.DAY_OF_MONTH)
                            && date.get(Calendar.MONTH) == tempcal.get(Calendar.MONTH)
                            && date.get(Calendar.YEAR) == tempcal.get(Calendar.YEAR)
                    )
                        return true;
                } catch (Exception e) {

                }
            }
        }

        return false;
    }

    /**
     * All three at zero gives "0"; otherwise only positive parts appear, so (1, 0, 3) gives "1
     * year 3 days " in localized lowercase words, and all negative parts give an empty string.
     */
    public String formatDuration(long years, long months, long days) {

        String output = "";
        if ((years == 0) && (months == 0) && (days == 0)) {
            output = "0";
        } else {
            if (years > 0) {
                output += years + pluralize(years, " " + ((Context) context).getString(R.string.year).toLowerCase(Locale.ROOT) + " ", " " + ((Context) context).getString(R.string.years).toLowerCase(Locale.ROOT) + " ");
            }
            if (months > 0) {
                output += months + pluralize(months, " " + ((Context) context).getString(R.string.month).toLowerCase(Locale.ROOT) + " ", " " + ((Context) context).getString(R.string.months).toLowerCase(Locale.ROOT) + " ");
            }
            if (days > 0) {
                output += days + pluralize(days, " " + ((Context) context).getString(R.string.day_lower) + " ", " " + ((Context) context).getString(R.string.days).toLowerCase(Locale.ROOT) + " ");
            }
        }

        return output;
    }

    public String formatTimeSpan(Calendar calStart, Calendar calEnd) {
        String output = "";
        try {
            Duration duration = durationBetween(calStart, calEnd);
            // Hours are the full total and can exceed 24, while minutes and seconds are
            // remainders: 25 h 3 min 0 s gives "25 hours 3 minutes ".
            long hours = duration.toHours();
            long minutes = (duration.toMinutes() % 60);
            long seconds = (duration.getSeconds() % 60);
            if (hours != 0)
                output = hours + pluralize(hours, " " + ((Context) context).getString(R.string.hour).toLowerCase(Locale.ROOT) + " ", " " + ((Context) context).getString(R.string.hours).toLowerCase(Locale.ROOT) + " ");
            if (minutes != 0)
                output += minutes + pluralize(minutes, " " + ((Context) context).getString(R.string.minute).toLowerCase(Locale.ROOT) + " ", " " + ((Context) context).getString(R.string.minutes).toLowerCase(Locale.ROOT) + " ");
            if (seconds != 0)
                output += seconds + pluralize(seconds, " " + ((Context) context).getString(R.string.second).toLowerCase(Locale.ROOT) + " ", " " + ((Context) context).getString(R.string.seconds).toLowerCase(Locale.ROOT) + " ");
            // Zero is shown as "0" only when no part is set; any exception in the block, such as a
            // failed cast or resource lookup, leaves what was built so far.
            if ((hours == 0) && (minutes == 0) && (seconds == 0))
                output = "0";
        } catch (Exception e) {

        }

        return output;

    }

    /**
     * Period components are negative when the end is before the start, so formatDuration drops
     * them and the result is empty; any exception also gives an empty string.
     */
    public String formatPeriod(LocalDate startDate, LocalDate endDate) {

        String output = "";
        try {
            Period period = Period.between(startDate, endDate);
            long days = period.getDays();
            long months = period.getMonths();
            long years = period.getYears();
            output = formatDuration(years, months, days);
        } catch (Exception e) {

        }

        return output;

    }

    /**
     * Gives the wait until the date's month and day next come round, counting today, followed by
     * the short weekday name in the NumberFormatter locale.
     */
    public String formatNextOccurrence(LocalDate date) {

        String output = "";
        LocalDate today =  LocalDate.now();
        // Only month and day are used; February 29 in a non-leap current year makes LocalDate.of
        // throw DateTimeException.
        LocalDate thisYear = LocalDate.of(today.getYear(),date.getMonth(), date.getDayOfMonth());
        if (thisYear.isBefore(today))
            thisYear = thisYear.plusYears(1);

        // The target is less than a year ahead, so the years part is always zero: from March 10 to
        // April 25 gives 1 month and 15 days, which shows as "1 month 15 days , Thu" with the real
        // weekday.
        long months =  Period.between(today, thisYear).getMonths();
        long days =  Period.between(today, thisYear).getDays();

        if ((months == 0) && (days == 0))
            output = ((Context) context).getString(R.string.today);
        else
        if (months == 0)
            output = days + pluralize(days, " " + ((Context) context).getString(R.string.day_lower) + " ", " " + ((Context) context).getString(R.string.days).toLowerCase(Locale.ROOT) + " ");
        else
        if (days == 0)
            output = months + pluralize(months, " " + ((Context) context).getString(R.string.month).toLowerCase(Locale.ROOT) + " ", " " + ((Context) context).getString(R.string.months).toLowerCase(Locale.ROOT) + " ");
        else
            output = months + pluralize(months, " " + ((Context) context).getString(R.string.month).toLowerCase(Locale.ROOT) + " ", " " + ((Context) context).getString(R.string.months).toLowerCase(Locale.ROOT) + " ") + days + pluralize(days, " " + ((Context) context).getString(R.string.day_lower) + " ", " " + ((Context) context).getString(R.string.days).toLowerCase(Locale.ROOT) + " ");

        return output+", "+thisYear.getDayOfWeek().getDisplayName(TextStyle.SHORT, ((NumberFormatter) this.settings).getLocale());
    }

    /**
     * Maps the English plural units days, weeks, months, years and hours to their localized
     * lowercase words; null stays null.
     */
    public String localizeUnit(String unit) {
        if (unit != null) {
            unit = unit.toLowerCase(Locale.ROOT);
            switch (unit) {
                case "days":
                    return ((Context) context).getString(R.string.days).toLowerCase(Locale.ROOT);
                case "weeks":
                    return ((Context) context).getString(R.string.weeks).toLowerCase(Locale.ROOT);
                case "months":
                    return ((Context) context).getString(R.string.months).toLowerCase(Locale.ROOT);
                case "years":
                    return ((Context) context).getString(R.string.years).toLowerCase(Locale.ROOT);
                case "hours":
                    return ((Context) context).getString(R.string.hours).toLowerCase(Locale.ROOT);
            }
        }

        // Any other unit is returned in lowercase, not as it was passed.
        return unit;
    }

    /**
     * Matches English weekday names regardless of case; an unknown name is returned in uppercase
     * and null stays null.
     */
    public String localizeDayName(String unit) {

        if (unit != null) {
            unit = unit.toUpperCase(Locale.ROOT);
            switch (unit) {
                case "SUNDAY":
                    return ((Context) context).getString(R.string.sunday);
                case "MONDAY":
                    return ((Context) context).getString(R.string.monday);
                case "TUESDAY":
                    return ((Context) context).getString(R.string.tuesday);
                case "WEDNESDAY":
                    return ((Context) context).getString(R.string.wednesday);
                case "THURSDAY":
                    return ((Context) context).getString(R.string.thursday);
                case "FRIDAY":
                    return ((Context) context).getString(R.string.friday);
                case "SATURDAY":
                    return ((Context) context).getString(R.string.saturday);
            }
        }

        return unit;
    }

    /**
     * Needs data to be the Database and context the InsertionAdapter; endTransaction runs whether
     * or not the insert throws, and setTransactionSuccessful is reached only when it did not.
     */
    public void insertRecord(HistoryRecord record) {
        ((Database) data).assertNotSuspending();
        ((Database) data).beginTransaction();
        try {
            ((InsertionAdapter) context).insert(record);
            ((Database) data).setTransactionSuccessful();
        } finally {
            ((Database) data).endTransaction();
        }
    }

    /**
     * Borrows the shared statement in settings and binds the value to parameter 1, or binds null.
     */
    public void deleteByValue(String value) {
        ((Database) data).assertNotSuspending();
        BoundStatement statement = ((SharedStatement) settings).acquire();
        // The binding happens before the transaction starts; the statement is released only after
        // endTransaction, so it is never handed back while in use.
        if (value == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(value, 1);
        }
        ((Database) data).beginTransaction();
        try {
            statement.execute();
            ((Database) data).setTransactionSuccessful();
        } finally {
            ((Database) data).endTransaction();
            ((SharedStatement) settings).release(statement);
        }
    }

    /**
     * Same pattern as deleteByValue but with the statement held in prefs and no parameters.
     */
    public void deleteAll() {
        ((Database) data).assertNotSuspending();
        BoundStatement statement = ((SharedStatement) prefs).acquire();
        ((Database) data).beginTransaction();
        try {
            statement.execute();
            ((Database) data).setTransactionSuccessful();
        } finally {
            ((Database) data).endTransaction();
            ((SharedStatement) prefs).release(statement);
        }

    }

    /**
     * Uses data as the lock object, so clearing settings cannot overlap other code that locks the
     * same object.
     */
    public void flush() {
        synchronized (data) {
            ConcatHelper.clear(this.settings);
        }
    }

    /**
     * Searches the cached list for the wrapper of this exact mode object, so repeated callbacks
     * for one mode pass the same wrapper to the client callback.
     */
    public ActionModeWrapper getActionModeWrapper(SupportActionMode mode) {
        int size = ((ArrayList) settings).size();
        for (int i = 0; i < size; i++) {
            ActionModeWrapper modeWrapperCompat = (ActionModeWrapper) ((ArrayList) settings).get(i);
            if (modeWrapperCompat != null && modeWrapperCompat.wrappedMode == mode) {
                return modeWrapperCompat;
            }
        }
        // On a miss the new wrapper is appended and stays in the cache for later lookups.
        ActionModeWrapper modeWrapperCompat2 = new ActionModeWrapper((Context) context, mode);
        ((ArrayList) settings).add(modeWrapperCompat2);
        return modeWrapperCompat2;
    }

    /**
     * Each callback wraps the support mode and menu item or menu, then passes them to the platform
     * ActionMode.Callback held in data.
     */
    @Override
    public boolean onActionItemClicked(SupportActionMode mode, MenuItem menuItem) {
        return ((ActionMode.Callback) data).onActionItemClicked(getActionModeWrapper(mode), new MenuItemWrapper((Context) context, (CompatMenuItem) menuItem));
    }

    @Override
    public boolean onCreateActionMode(SupportActionMode mode, InternalMenu menuBuilder) {
        return ((ActionMode.Callback) data).onCreateActionMode(getActionModeWrapper(mode), getMenu(menuBuilder));
    }

    /**
     * Caches one MenuWrapper per menu builder in the SimpleMap in prefs, so create and prepare
     * share the same wrapper.
     */
    public Menu getMenu(InternalMenu menuBuilder) {
        Menu orDefault = (Menu) ((SimpleMap) prefs).getOrDefault(menuBuilder, null);
        if (orDefault == null) {
            orDefault = new MenuWrapper((Context) context, menuBuilder);
            ((SimpleMap) prefs).put(menuBuilder, orDefault);
        }
        return orDefault;
    }

    @Override
    public boolean onPrepareActionMode(SupportActionMode mode, InternalMenu menuBuilder) {
        return ((ActionMode.Callback) data).onPrepareActionMode(getActionModeWrapper(mode), getMenu(menuBuilder));
    }

    @Override
    public void onDestroyActionMode(SupportActionMode mode) {
        ((ActionMode.Callback) data).onDestroyActionMode(getActionModeWrapper(mode));
    }

    /**
     * Boxes the value into data, where build reads it as the key size; setSecondValue does the
     * same into context for the tag size.
     */
    public void setFirstValue(int millies) {
        this.data = millies;
    }

    public void setSecondValue(int millies) {
        this.context = millies;
    }

    /**
     * Missing values are reported before range checks, in the order key size, tag size, hash type
     * and variant; the tag must be at least 10 bytes and at most the hash's limit of 20, 28, 32,
     * 48 or 64 for SHA1, SHA224, SHA256, SHA384 or SHA512.
     */
    public c91 build() throws GeneralSecurityException {
        if (((Integer) this.data) == null) {
            throw new GeneralSecurityException("key size is not set");
        } else if (((Integer) this.context) == null) {
            throw new GeneralSecurityException("tag size is not set");
        } else if (((a91) this.settings) == null) {
            throw new GeneralSecurityException("hash type is not set");
        } else if (((b91) this.prefs) == null) {
            throw new GeneralSecurityException("variant is not set");
        } else if (((Integer) this.data).intValue() < 16) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; must be at least 16 bytes", ((Integer) this.data)));
        } else {
            int tagSize = (Integer) this.context;
            a91 hashType = (a91) this.settings;
            // For example a tag size of 33 with a91.d fails the 32-byte SHA256 limit, while 32
            // passes and builds the result.
            if (tagSize < 10) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes", tagSize));
            } else if (hashType == a91.b) {
                if (tagSize > 20) {
                    throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", tagSize));
                }
            } else if (hashType == a91.c) {
                if (tagSize > 28) {
                    throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", tagSize));
                }
            } else if (hashType == a91.d) {
                if (tagSize > 32) {
                    throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", tagSize));
                }
            } else if (hashType == a91.e) {
                if (tagSize > 48) {
                    throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", tagSize));
                }
            } else if (hashType != a91.f) {
                throw new GeneralSecurityException("unknown hash type; must be SHA256, SHA384 or SHA512");
            } else if (tagSize > 64) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", tagSize));
            }
            return new c91((Integer) this.data, (Integer) this.context, (b91) this.prefs, (a91) this.settings);
        }

    }

    /**
     * Each load callback forwards only when updateState accepts the period; this.context is read
     * after that call so the event reaches any dispatcher it has just replaced.
     */
    @Override
    public void T(int index, vr1 periodId, or1 loadInfo, pn1 mediaLoad) {
        if (updateState(periodId)) {
            ((zp1) this.context).c(loadInfo, rebaseTimestamps(mediaLoad, periodId));
        }
    }

    @Override
    public void g(int index, vr1 periodId, or1 loadInfo, pn1 mediaLoad) {
        if (updateState(periodId)) {
            ((zp1) this.context).e(loadInfo, rebaseTimestamps(mediaLoad, periodId));
        }
    }

    @Override
    public void g0(int index, vr1 periodId, or1 loadInfo, pn1 mediaLoad) {
        if (updateState(periodId)) {
            ((zp1) this.context).b(loadInfo, rebaseTimestamps(mediaLoad, periodId));
        }
    }

    @Override
    public void O(int index, vr1 periodId, or1 loadInfo, pn1 mediaLoad, IOException error, boolean wasCanceled) {
        if (updateState(periodId)) {
            ((zp1) this.context).d(loadInfo, rebaseTimestamps(mediaLoad, periodId), error, wasCanceled);
        }
    }

    @Override
    public void r(int index, vr1 periodId, pn1 mediaLoad) {
        if (updateState(periodId)) {
            ((zp1) this.context).a(rebaseTimestamps(mediaLoad, periodId));
        }
    }

    /**
     * Passes the load's p and q values to prefs.v together with data before the load is forwarded.
     */
    public pn1 rebaseTimestamps(pn1 mediaLoad, vr1 periodId) {
        ((ir1) this.prefs).v(this.data, mediaLoad.p);
        ((ir1) this.prefs).v(this.data, mediaLoad.q);
        if (mediaLoad.p == mediaLoad.p && mediaLoad.q == mediaLoad.q) {
            return mediaLoad;
        }
        return new pn1(mediaLoad.o, (q6_2) mediaLoad.r, mediaLoad.p, mediaLoad.q);
    }

    /**
     * Maps the period through prefs.w; when a non-null period maps to null the event is dropped by
     * returning false, while a null period goes on with a null id.
     */
    public boolean updateState(vr1 periodId) {
        vr1 mappedId;
        if (periodId != null) {
            mappedId = ((ir1) this.prefs).w(this.data, periodId);
            if (mappedId == null) {
                return false;
            }
        } else {
            mappedId = null;
        }
        ((ir1) this.prefs).u(this.data);
        zp1 dispatcher = (zp1) this.context;
        if (!m11.c(dispatcher.a, mappedId)) {
            zp1 source = ((ir1) this.prefs).c;
            this.context = new zp1(source.b, mappedId);
        }
        zp1 secondDispatcher = (zp1) this.settings;
        if (!m11.c(secondDispatcher.a, mappedId)) {
            zp1 secondSource = ((ir1) this.prefs).d;
            this.settings = new zp1(secondSource.b, mappedId);
        }
        return true;
    }

    /**
     * Looks up the state manager stored under the key and returns its c_3, or null when the key is
     * absent or its value was cleared.
     */
    public r_2 findActiveFragment(String who) {
        o0_2 fragmentStateManager = (o0_2) ((HashMap) this.context).get(who);
        if (fragmentStateManager != null) {
            return fragmentStateManager.c_3;
        }
        return null;
    }

    /**
     * Keyed by the fragment's t; an existing non-null entry is left in place and nothing is
     * logged.
     */
    public void addActiveFragment(o0_2 fragmentStateManager) {
        r_2 fragment = fragmentStateManager.c_3;
        String who = fragment.t;
        if (((HashMap) this.context).get(who) != null) {
            return;
        }
        ((HashMap) this.context).put(fragment.t, fragmentStateManager);
        // Log level 2 is Log.VERBOSE, so the message appears only when verbose logging is enabled
        // for that tag.
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Added fragment to active set " + fragment);
        }
    }

    /**
     * Calls prefs.d first when P is set, then clears the entry by storing null, so the key stays
     * in the map with a null value.
     */
    public void removeActiveFragment(o0_2 fragmentStateManager) {
        r_2 fragment = fragmentStateManager.c_3;
        if (fragment.P) {
            ((l0_2) this.prefs).d(fragment);
        }
        // Logs only when a non-null entry was actually replaced.
        if (((o0_2) ((HashMap) this.context).put(fragment.t, null)) == null) {
            return;
        }
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Removed fragment from active set " + fragment);
        }
    }

    /**
     * Depth first over the active map: a manager whose fragment's t equals who wins, otherwise the
     * search repeats through fragment.I.c; who must not be null, and map order decides which match
     * is found first.
     */
    public r_2 findFragmentRecursively(String who) {
        for (o0_2 fragmentStateManager : (Collection<o0_2>) ((HashMap) this.context).values()) {
            if (fragmentStateManager != null) {
                r_2 fragmentForWho = fragmentStateManager.c_3;
                if (!who.equals(fragmentForWho.t)) {
                    fragmentForWho = fragmentForWho.I.c.findFragmentRecursively(who);
                }
                if (fragmentForWho != null) {
                    return fragmentForWho;
                }
            }
        }
        return null;
    }

    /**
     * Skips the null values left by removeActiveFragment.
     */
    public ArrayList getActiveFragments() {
        ArrayList arrayList = new ArrayList();
        for (o0_2 fragmentStateManager : (Collection<o0_2>) ((HashMap) this.context).values()) {
            if (fragmentStateManager != null) {
                arrayList.add(fragmentStateManager);
            }
        }
        return arrayList;
    }

    /**
     * Unlike getActiveFragments, keeps one slot for each key, with null where the entry was
     * cleared.
     */
    public ArrayList getFragmentsList() {
        ArrayList arrayList = new ArrayList();
        for (o0_2 fragmentStateManager : (Collection<o0_2>) ((HashMap) this.context).values()) {
            arrayList.add(fragmentStateManager != null ? fragmentStateManager.c_3 : null);
        }
        return arrayList;
    }

    /**
     * A fragment already present throws IllegalStateException; otherwise it is appended under the
     * list lock and its z flag is set.
     */
    public void addFragment(r_2 fragment) {
        if (((ArrayList) this.data).contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        synchronized (((ArrayList) this.data)) {
            ((ArrayList) this.data).add(fragment);
        }
        fragment.z = true;
    }

    /**
     * Removing a fragment that is absent changes nothing in the list but still clears z.
     */
    public void removeFragment(r_2 fragment) {
        synchronized (((ArrayList) this.data)) {
            ((ArrayList) this.data).remove(fragment);
        }
        fragment.z = false;
    }

    /**
     * Returns a snapshot taken under the list lock, so callers can iterate without holding it.
     */
    public List getItemsCopy() {
        if (((ArrayList) this.data).isEmpty()) {
            // An empty list gives the shared immutable empty list, which callers must not modify.
            return Collections.emptyList();
        }
        ArrayList arrayList = new ArrayList();
        synchronized (((ArrayList) this.data)) {
            arrayList.addAll((ArrayList) this.data);
        }
        return arrayList;
    }

    /**
     * Topological sort: context maps each node to its dependency list, arrayList collects finished
     * nodes with dependencies first, and hashSet holds the nodes on the current path.
     */
    public void visitNode(Object obj, ArrayList arrayList, HashSet hashSet) {
        if (!arrayList.contains(obj)) {
            // Meeting a node that is still on the current path means a cycle: for A to B to A,
            // visiting B finds A in the set and throws.
            if (hashSet.contains(obj)) {
                throw new RuntimeException("This graph contains cyclic dependencies");
            }
            hashSet.add(obj);
            ArrayList arrayList2 = (ArrayList) ((SimpleMap) this.context).getOrDefault(obj, null);
            if (arrayList2 != null) {
                int size = arrayList2.size();
                for (int i = 0; i < size; i++) {
                    visitNode(arrayList2.get(i), arrayList, hashSet);
                }
            }
            // The node leaves the path and is appended only after all its dependencies: with A to
            // B and B to C, the order is C, B, A.
            hashSet.remove(obj);
            arrayList.add(obj);
        }
    }

    /**
     * Pairs the state set with its animator and attaches the shared listener in prefs to each
     * animator added.
     */
    public void addAnimator(int[] formats, ValueAnimator animator) {
        StateAnimatorEntry entry = new StateAnimatorEntry(formats, animator);
        animator.addListener((Animator.AnimatorListener) this.prefs);
        ((ArrayList) this.data).add(entry);
    }

    /**
     * A non-null holder replaces the entry and returns the old one; null removes the key and
     * returns what was stored, or null.
     */
    public n0_2 replaceEntry(String who, n0_2 holder) {
        return (n0_2) (holder != null ? ((HashMap) this.settings).put(who, holder) : ((HashMap) this.settings).remove(who));
    }

    /**
     * Writes a "params" object with a "firstline" object holding uri and verb, the map's content,
     * and an optional body; the writer must be at a point where a name is allowed.
     */
    @Override
    public void writeTo(JsonWriter jsonWriter) throws IOException {
        String uri = (String) this.data;
        String verb = (String) this.context;
        Map map = (Map) this.settings;
        byte[] body = (byte[]) this.prefs;
        // Touches JsonSupport before writing
        Object shared = JsonSupport.DEFAULT;
        jsonWriter.name("params").beginObject();
        jsonWriter.name("firstline").beginObject();
        jsonWriter.name("uri").value(uri);
        jsonWriter.name("verb").value(verb);
        jsonWriter.endObject();
        JsonSupport.writeMap(jsonWriter, map);
        // Flag 0 is Base64.DEFAULT, which pads and inserts line breaks; a null body leaves the
        // field out entirely.
        if (body != null) {
            jsonWriter.name("body").value(Base64.encodeToString(body, 0));
        }
        jsonWriter.endObject();
    }
}
