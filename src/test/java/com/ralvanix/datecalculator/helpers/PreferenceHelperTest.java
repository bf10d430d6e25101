/*
 * Tests, under Robolectric, how PreferenceHelper stores and reads lists, maps the theme preference
 * to a style and colour, and expires a timed reward, and that MaxValueInputFilter has an exclusive
 * upper bound. Each test writes values, then asserts what the helper or filter returns for them.
 */
package com.ralvanix.datecalculator.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.SpannedString;

import com.ralvanix.datecalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest {

    /**
     * Robolectric's application context backs both the static helpers and the PreferenceHelper
     * instances.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void listsAreSavedAndReadBack() {
        // Expecting an empty list first relies on Robolectric clearing preferences between tests.
        assertTrue(PreferenceHelper.getStringArrayList(context, "EVENTS").isEmpty());
        PreferenceHelper.saveArrayList(context, new ArrayList<>(Arrays.asList("Ann#01 Jan 2000", "Bob#02 Feb 1990")), "EVENTS");
        // The read list must keep the saved order, element by element.
        assertEquals(Arrays.asList("Ann#01 Jan 2000", "Bob#02 Feb 1990"), PreferenceHelper.getStringArrayList(context, "EVENTS"));

        Map<String, Object> row = new HashMap<>();
        row.put("title", "Trip");
        row.put("date", "03 Mar 2027");
        PreferenceHelper.saveArrayList(context, new ArrayList<>(Arrays.asList(row)), "COUNT_DOWN_LIST");
        ArrayList maps = PreferenceHelper.getMapArrayList(context, "COUNT_DOWN_LIST");
        // Map.equals compares entries only, so any Map the helper builds passes if both strings
        // come back unchanged.
        assertEquals(row, maps.get(0));

        // A value that is not a list reads as an empty list
        PreferenceHelper.saveUserString(context, "HOLIDAYS", "not json");
        assertTrue(PreferenceHelper.getStringArrayList(context, "HOLIDAYS").isEmpty());
    }

    @Test
    public void themeNamesMapToStylesAndColours() {
        PreferenceHelper helper = new PreferenceHelper(context);
        // With no theme stored, the helper falls back to the Indigo style and colour.
        assertEquals(R.style.AppThemeIndigo, helper.getThemeStyle());
        assertEquals(R.color.colorOperatorIndigo, helper.getThemeColor());
        helper.preferences.edit().putString("theme", "Teal").commit();
        // Teal maps to the base AppTheme, not a Teal-named style.
        assertEquals(R.style.AppTheme, helper.getThemeStyle());
        assertEquals(R.color.colorOperatorTeal, helper.getThemeColor());
        helper.preferences.edit().putString("theme", "Dark").putBoolean("24_hour_time_format", true).commit();
        assertEquals(R.style.AppThemeDark, helper.getThemeStyle());
        assertEquals(R.color.colorOperatorDark, helper.getThemeColor());
        // The 24-hour flag switches the hour to HH, so 2 PM shows as 14.
        assertEquals("dd MMM yyyy HH:mm", helper.getDateTimeFormat());
    }

    @Test
    public void rewardHoldsForItsMinutesOnly() {
        PreferenceHelper helper = new PreferenceHelper(context);
        assertFalse(helper.hasValidReward());
        long now = System.currentTimeMillis();
        // Writing through the default preferences and reading through the helper requires the
        // helper to use those preferences. A reward 30 min 59 s old against 30 granted minutes
        // must still hold, while 31 minutes must fail.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong("REWARDED_TIME", now - 30 * 60_000L - 59_000L).putInt("REWARDED_MINUTES", 30).commit();
        assertTrue(helper.hasValidReward());
        helper.preferences.edit().putLong("REWARDED_TIME", now - 31 * 60_000L).commit();
        assertFalse(helper.hasValidReward());
        // An expired reward is removed
        assertFalse(helper.preferences.contains("REWARDED_TIME"));
    }

    @Test
    public void maxValueFilterBoundIsExclusive() {
        MaxValueInputFilter filter = new MaxValueInputFilter("100");
        // 9 is below 100, so null lets the input stand.
        assertNull(filter.filter("9", 0, 1, new SpannedString("9"), 1, 1));
        // Appending 0 to 10 gives 100, which equals the bound and is refused with an empty string.
        assertEquals("", filter.filter("0", 0, 1, new SpannedString("10"), 2, 2));
        // A non-digit is refused even when the field is empty.
        assertEquals("", filter.filter("x", 0, 1, new SpannedString(""), 0, 0));
        // The text as it will read is judged: typing over a selection, an insert before the
        // digits, and deleting the last digit
        assertNull(filter.filter("7", 0, 1, new SpannedString("50"), 0, 2));
        // Inserting 3 before 2 makes 32, over the bound of 24, so it is refused.
        assertEquals("", new MaxValueInputFilter("24").filter("3", 0, 1, new SpannedString("2"), 0, 0));
        // Deleting the only digit leaves empty text, which is let through.
        assertNull(filter.filter("", 0, 0, new SpannedString("5"), 0, 1));
    }
}
