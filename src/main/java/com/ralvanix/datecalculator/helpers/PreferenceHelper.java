package com.ralvanix.datecalculator.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralvanix.datecalculator.R;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

/**
 * Reads and writes settings in three SharedPreferences files. The default file holds display
 * settings and reward data, "user_saved_prefs" holds lists, strings and the purchase flag, and
 * "keep_last_input_pref" holds last inputs. Static methods take a context; instance methods use
 * the default file held in preferences.
 */
public final class PreferenceHelper {

    public final Context context;
    public final SharedPreferences preferences;

    /**
     * Deletes a preference value from shared preferences
     *
     * @param activity The active base activity
     * @param key The key of the preference to remove
     */
    public static void removeUserPref(
            AppCompatActivity activity, String key) {
        // commit() writes synchronously, so the key is already removed when this returns.
        SharedPreferences prefs = activity.getSharedPreferences(
                "user_saved_prefs", Context.MODE_PRIVATE
        );
        prefs.edit().remove(key).commit();
    }

    /**
     * Retrieves a stored string array list from shared preferences
     *
     * @param context The active base context
     * @param key The key of the preference to read
     * @return The stored list, or an empty list
     */
    public static ArrayList getStringArrayList(
            Context context, String key) {
        // Starts as an empty list, so a missing key or a read error returns an empty list rather
        // than null.
        ArrayList files = new ArrayList<>();
        try {
            SharedPreferences prefs = context.getSharedPreferences(
                    "user_saved_prefs", Context.MODE_PRIVATE
            );
            String json = prefs.getString(key, null);
            if (json != null) {
                Gson gson = new Gson();
                // The TypeToken subclass keeps the String element type, which ArrayList.class
                // alone would lose to erasure.
                Type type = new Settings$1().getType();
                files = (ArrayList) gson.fromJson(json, type);
            }
        } catch (Exception e) {
            // Any read or parse error is only logged, and the empty list is returned.
            Log.e("getArrayList", "Error retrieving ArrayList: ", e);
        }
        return files;
    }

    /**
     * Retrieves a stored list of maps from shared preferences
     *
     * @param context The active base context
     * @param key The key of the preference to read
     * @return The stored list, or an empty list
     */
    public static ArrayList getMapArrayList(
            Context context, String key) {
        // Starts as an empty list, so a missing key or a read error returns an empty list rather
        // than null.
        ArrayList dateLogs = new ArrayList<>();
        try {
            SharedPreferences prefs = context.getSharedPreferences(
                    "user_saved_prefs", Context.MODE_PRIVATE
            );
            String json = prefs.getString(key, null);
            if (json != null) {
                Type type = new Settings$2().getType();
                Gson gson = new Gson();
                dateLogs = (ArrayList) gson.fromJson(json, type);
            }
        } catch (Exception e) {
            Log.e("getArrayList", "Error retrieving ArrayList: ", e);
        }
        return dateLogs;
    }

    /**
     * Retrieves the last input value from shared preferences
     *
     * @param context The application context
     * @param key The key of the preference to retrieve
     * @return The value of the preference
     */
    public static String getLastInput(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(
                "keep_last_input_pref", Context.MODE_PRIVATE
        );
        // An unset key gives an empty string, never null.
        return prefs.getString(key, "");
    }

    /**
     * Retrieves a string from shared preferences
     *
     * @param context The application context
     * @param key The key of the preference to retrieve
     * @return The value of the preference
     */
    public static String getUserString(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(
                "user_saved_prefs", Context.MODE_PRIVATE
        );
        // An unset key gives an empty string, never null.
        return prefs.getString(key, "");
    }

    /**
     * Saves an arraylist to shared preferences
     *
     * @param context The application context
     * @param files The ArrayList to be saved
     * @param key The key of the preference to save to
     */
    public static void saveArrayList(Context context, ArrayList files, String key) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(
                    "user_saved_prefs", Context.MODE_PRIVATE
            ).edit();
            Gson gson = new Gson();
            String json = gson.toJson(files);
            editor.putString(key, json);
            // apply() saves in the background. A failure while converting to JSON is only logged.
            editor.apply();
        } catch (Exception e) {
            Log.e("SharedPreferences", "Error saving ArrayList: ", e);
        }
    }

    /**
     * Saves an arraylist to shared preferences
     *
     * @param activity The active base activity
     * @param files The ArrayList to be saved
     * @param key The key of the preference to save to
     */
    public static void saveArrayListFromActivity(
            AppCompatActivity activity, ArrayList files, String key) {
        // Unlike saveArrayList, any exception here reaches the caller.
        SharedPreferences prefs = activity.getSharedPreferences(
                "user_saved_prefs", Context.MODE_PRIVATE
        );
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(files);
        editor.putString(key, json);
        editor.apply();
    }

    /**
     * Saves the purchased state of the app to shared preferences
     *
     * @param context The application context
     * @param purchased The purchased state of the app
     */
    public static void setPurchased(Context context, Boolean purchased) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "user_saved_prefs", Context.MODE_PRIVATE
        ).edit();
        editor.putBoolean("IS_PURCHASED",  purchased );
        // commit() writes synchronously; its boolean result is ignored.
        editor.commit();
    }

    /**
     * Saves an input value to shared preferences
     *
     * @param context The application context
     * @param key The key of the preference to save to
     * @param string The input value to be saved
     */
    public static void saveLastInput(Context context, String key, String string) {
        SharedPreferences.Editor preferences = context.getSharedPreferences(
                "keep_last_input_pref", Context.MODE_PRIVATE
        ).edit();
        preferences.putString(key, string);
        preferences.apply();
    }

    /**
     * Saves a string to shared preferences
     *
     * @param context The application context
     * @param key The key of the preference to save to
     * @param string The string to be saved
     */
    public static void saveUserString(Context context, String key, String string) {
        SharedPreferences.Editor preferences = context.getSharedPreferences(
                "user_saved_prefs", Context.MODE_PRIVATE
        ).edit();
        preferences.putString(key, string);
        // commit() writes synchronously, unlike saveLastInput, which uses apply().
        preferences.commit();
    }

    /**
     * Constructor for PreferenceHelper.
     *
     * @param context The application context.
     */
    public PreferenceHelper(Context context) {
        this.context = context;
        // Instance getters read from the default preferences file. isPurchased is the exception:
        // it reads "user_saved_prefs" through the context.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns the corresponding theme style based on the selected theme.
     *
     * @return The style resource ID for the selected theme.
     */
    public final int getThemeStyle() {
        // "Teal" maps to the base AppTheme. Any other name, including the "Default" returned by
        // getTheme, gives Indigo.
        switch (getTheme()) {
            case "Red": return R.style.AppThemeRed;
            case "Grey": return R.style.AppThemeGrey;
            case "Dark": return R.style.AppThemeDark;
            case "Teal": return R.style.AppTheme;
            case "Blue": return R.style.AppThemeBlue;
            case "Cyan": return R.style.AppThemeCyan;
            case "Bermuda": return R.style.AppThemeBermuda;
            default: return R.style.AppThemeIndigo;
        }
    }

    /**
     * Returns the saved date format preference.
     *
     * @return The date format string.
     */
    public final String getDateFormat() {
        return preferences.getString("date_format", "dd MMM yyyy");
    }

    /**
     * Returns the saved date picker style preference.
     *
     * @return The date picker style string.
     */
    public final String getDatePickerStyle() {
        return preferences.getString("date_picker_style", "Spinner");
    }

    /**
     * Returns the combined date and time format string.
     *
     * @return The date and time format string.
     */
    public final String getDateTimeFormat() {
        // With the defaults this is "dd MMM yyyy hh:mm a"; with 24-hour time on, it is "dd MMM
        // yyyy HH:mm".
        return this.getDateFormat() + " " + this.getTimeFormat();
    }

    /**
     * Returns the color resource ID for the current theme.
     *
     * @return The color resource ID.
     */
    public final int getThemeColor() {
        // Uses the same theme names as getThemeStyle, so dialog titles match the theme. Unknown
        // names fall back to Indigo.
        String theme = getTheme();
        if (theme.equals("Grey")) {
            return R.color.colorOperatorGrey;
        } else if (theme.equals("Dark")) {
            return R.color.colorOperatorDark;
        } else if (theme.equals("Teal")) {
            return R.color.colorOperatorTeal;
        } else if (theme.equals("Blue")) {
            return R.color.colorOperatorBlue;
        } else if (theme.equals("Red")) {
            return R.color.colorOperatorRed;
        } else if (theme.equals("Cyan")) {
            return R.color.colorOperatorCyan;
        } else if (theme.equals("Bermuda")) {
            return R.color.colorOperatorBermuda;
        } else {
            return R.color.colorOperatorIndigo;
        }
    }

    /**
     * Returns the time format string based on the 24-hour format preference.
     *
     * @return The time format string.
     */
    public final String getTimeFormat() {
        return is24HourFormat() ? "HH:mm" : "hh:mm a";
    }

    /**
     * Returns the saved theme preference.
     *
     * @return The theme string, default is "Default".
     */
    public final String getTheme() {
        // "Default" has no case of its own in getThemeStyle or getThemeColor, so it selects
        // Indigo.
        return preferences.getString("theme", "Default");
    }

    /**
     * Checks if the 24-hour time format should be used.
     *
     * @return True if 24-hour format is used, false otherwise.
     */
    public final boolean is24HourFormat() {
        return preferences.getBoolean("24_hour_time_format", false);
    }

    /**
     * Checks the purchased state of the app from shared preferences
     *
     * @return The purchased state of the app
     */
    public final Boolean isPurchased() {
        SharedPreferences prefs = context.getSharedPreferences(
                "user_saved_prefs", Context.MODE_PRIVATE
        );
        // Reads "user_saved_prefs", the same file setPurchased writes, not the default file.
        return prefs.getBoolean("IS_PURCHASED", false);
    }

    /**
     * Checks if there is a valid reward based on the time the reward was given
     * and the number of minutes the reward is valid for.
     *
     * @return {@code true} if there is a valid reward, {@code false} otherwise.
     */
    public final boolean hasValidReward() {
        // Retrieve the last reward time and the number of minutes the reward is valid for
        long rewardedTime = preferences.getLong("REWARDED_TIME", 0L);
        // Both values come from the default file. A missing key reads as 0, which counts as no
        // reward.
        int rewardedMinutes = preferences.getInt("REWARDED_MINUTES", 0);

        System.out.println("rewardedTime: " + rewardedTime);
        System.out.println("rewardedMinutes: " + rewardedMinutes);
        System.out.println("currentTime: " + new Date().getTime());

        // If either the reward time or rewarded minutes are not set, no valid reward exists
        if (rewardedTime <= 0L || rewardedMinutes <= 0L) {
            return false;
        }

        // Get the current time in milliseconds
        long timeNow = new Date().getTime();

        // Calculate the total minutes passed since the last reward
        long totalSeconds = (timeNow - rewardedTime) / 1000; // Convert milliseconds to seconds
        // Integer division truncates. With 30 rewarded minutes, 30 min 59 s elapsed still counts
        // as 30 and passes, while 31 min fails. A clock set earlier than rewardedTime gives a
        // negative count, which also passes.
        long totalMinutes = totalSeconds / 60; // Convert seconds to minutes
        long totalHours = totalMinutes / 60; // Convert minutes to hours

        System.out.println("Total minutes: " + totalMinutes);

        // Check if the current total minutes are still within the valid reward period
        if (totalMinutes <= rewardedMinutes) {
            return true; // Reward is still valid
        } else {
            // Reset the reward time in shared preferences
            preferences.edit().remove("REWARDED_TIME").apply();
            return false; // Reward is no longer valid
        }
    }

    /**
     * Checks if the option to keep the last input is enabled.
     *
     * @return True if the option is enabled, false otherwise.
     */
    public final boolean isKeepLastInputEnabled() {
        // Defaults to true, so last inputs are kept until the setting is turned off.
        return preferences.getBoolean("button_keep_last_input", true);
    }

    /**
     * Creates a custom title view for a dialog.
     *
     * @param string The title text to be displayed.
     * @return The created title view.
     */
    public final View createTitleView(String string) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so layout parameters on the XML root are not applied.
        View inflate = layoutInflater.inflate(R.layout.custom_title, null);
        // The background follows getThemeColor, so it changes with the saved theme.
        inflate.setBackgroundColor(context.getResources().getColor(getThemeColor()));
        ((TextView) inflate.findViewById(R.id.dialogTitle)).setText(string);
        return inflate;
    }

    /**
     * Creates a custom title view with add and delete controls for a dialog.
     *
     * @param str The title text to be displayed.
     * @return The created title view.
     */
    public final View createTitleAddDeleteView(String str) {
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so layout parameters on the XML root are not applied.
        View inflate = layoutInflater.inflate(R.layout.custom_title_add_delete, null);
        inflate.setBackgroundColor(this.context.getResources().getColor(getThemeColor()));
        ((TextView) inflate.findViewById(R.id.dialogTitle)).setText(str);
        return inflate;
    }
}
