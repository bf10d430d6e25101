package util;

import android.content.Context;
import android.widget.TextView;

import com.ralvanix.datecalculator.helpers.PreferenceHelper;

/**
 * Small checks and text steps that the screens share: empty fields, building share texts, and
 * saving a last input.
 */
public final class InputChecks {

    private InputChecks() {
    }

    public static boolean isEmpty(TextView field) {
        return field.getText().toString().isEmpty();
    }

    public static boolean isBlank(TextView field) {
        return isEmpty(field);
    }

    public static boolean isInputEmpty(TextView field) {
        return isEmpty(field);
    }

    /** Appends the field's text to the builder and returns the whole text. */
    public static String appendText(TextView field, StringBuilder builder) {
        return builder.append(field.getText().toString()).toString();
    }

    public static String finishBuilder(TextView field, StringBuilder builder) {
        return appendText(field, builder);
    }

    /** A builder that starts with text followed by separator. */
    public static StringBuilder builderOf(String text, String separator) {
        return new StringBuilder().append(text).append(separator);
    }

    public static StringBuilder startBuilder(String text, String separator) {
        return builderOf(text, separator);
    }

    public static StringBuilder toBuilder(String text, String separator) {
        return builderOf(text, separator);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Saves a number as the last input under key. */
    public static void saveInt(int value, PreferenceHelper preferences, Context context, String key) {
        PreferenceHelper.saveLastInput(context, key, String.valueOf(value));
    }
}
