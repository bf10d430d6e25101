package app.clicks;

import android.content.Context;

import com.ralvanix.datecalculator.helpers.PreferenceHelper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Formats numbers for display in the user's locale and reads the saved custom holidays, entries
 * of the form "millis#date#name" under "HOLIDAYS".
 */
public final class NumberFormatter {

    public final Context context;
    public final PreferenceHelper preferences;

    public NumberFormatter(Context context) {
        this.context = context;
        this.preferences = new PreferenceHelper(context);
    }

    /** A whole number with the locale's grouping, for example 12,345. */
    public static String format(long number) {
        return NumberFormat.getIntegerInstance().format(number);
    }

    public static String formatNumber(long number) {
        return format(number);
    }

    /** A number with at most the given count of fraction digits. */
    public String format(double number, int fractionDigits) {
        NumberFormat format = NumberFormat.getNumberInstance(getLocale());
        format.setMaximumFractionDigits(fractionDigits);
        return format.format(number);
    }

    public String formatNumber(double number, int fractionDigits) {
        return format(number, fractionDigits);
    }

    public Locale getLocale() {
        return Locale.getDefault();
    }

    public ArrayList<String> getCustomHolidays() {
        return PreferenceHelper.getStringArrayList(context, "HOLIDAYS");
    }
}
