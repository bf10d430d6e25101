/*
 * Robolectric tests for the time unit converter, which shows a value given in one unit in every
 * other unit. The spinner holds millisecond, second, minute, hour, day, week, month, year, decade
 * and century, in that order, and the result list leaves out the chosen unit. enter() selects a
 * unit, drains the looper so the spinner's listener runs, then types the value. rows() renders
 * each adapter row freshly as "value name". Copy, share, share-all and the restoring of the last
 * input are checked against the clipboard, the shared text and reopened activities.
 */
package com.ralvanix.datecalculator.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ralvanix.datecalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The time unit converter: a value in one unit shown in every other; copy and share. */
@RunWith(RobolectricTestRunner.class)
public class UnitConverterActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private UnitConverterActivity open() {
        UnitConverterActivity converter = Robolectric.buildActivity(UnitConverterActivity.class,
                new Intent(context, UnitConverterActivity.class)).setup().get();
        // Drains posted work so the first results are in the list before the test reads it.
        ShadowLooper.idleMainLooper();
        return converter;
    }

    /** Chooses the unit at position in the spinner and types the value. */
    private static void enter(UnitConverterActivity converter, int unit, String value) {
        // Unit positions follow the spinner order: 3 is hour, 4 is day and 5 is week.
        converter.unitSpinner.setSelection(unit);
        ShadowLooper.idleMainLooper();
        converter.valueInput.setText(value);
    }

    /** Each row as "value name", as the list shows it. */
    private static List<String> rows(UnitConverterActivity converter) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = converter.resultList.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, converter.resultList);
            rows.add(((TextView) row.findViewById(R.id.unit_value)).getText() + " "
                    + ((TextView) row.findViewById(R.id.unit_name)).getText());
        }
        return rows;
    }


    @Test
    public void aValueInOneUnitIsShownInEveryOther() {
        UnitConverterActivity converter = open();
        // The defaults are millisecond and 1, so the first row is 1 ms in seconds, 0.001.
        assertEquals("1", converter.valueInput.getText().toString());
        assertEquals("0.001 Second (s)", rows(converter).get(0));
        enter(converter, 3, "2");
        // 2 hours is 7,200,000 ms, 7,200 s and 120 minutes; 2/24 day shows as 0.08333333, so
        // values are grouped with commas and shown to at most eight decimals.
        assertEquals(List.of("7,200,000 Millisecond (ms)", "7,200 Second (s)", "120 Minute (m)", "0.08333333 Day",
                "0.01190476 Week", "0.00273973 Month", "0.00022828 Year", "0.00002283 Decade", "0.00000228 Century"),
                rows(converter));
        // A month is given in whole months unless that rounds to none
        enter(converter, 5, "3");
        // 3 weeks is 21 days, with day at row 4 once week is left out.
        assertEquals("21 Day", rows(converter).get(4));
        assertEquals("1 Month", rows(converter).get(5));
    }

    @Test
    public void tapCopiesARowLongPressSharesItMenuSharesAll() {
        UnitConverterActivity converter = open();
        enter(converter, 4, "1.5");
        // With day chosen, row 3 is hours: ms, s, m, h.
        View hours = converter.resultList.getChildAt(3);
        shadowOf(converter.resultList).performItemClick(3);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying a row gives "input unit = value symbol"; 1.5 days is 36 h.
        assertEquals("1.5 Day = 36 h", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Result copied", ShadowToast.getTextOfLatestToast());

        // The hours view is passed with position 2, but the minutes row is shared, so the shared
        // row follows the position, not the view.
        converter.resultList.getOnItemLongClickListener().onItemLongClick(converter.resultList, hours, 2, 2);
        assertEquals("1.5 Day = 2,160 m", SharedText.of(converter));
        shadowOf(converter).clickMenuItem(R.id.mnu_share_all);
        // Share-all puts each row on its own line, each ending in a newline.
        assertEquals("1.5 Day = 129,600,000 ms\n1.5 Day = 129,600 s\n1.5 Day = 2,160 m\n1.5 Day = 36 h\n"
                + "1.5 Day = 0.21428571 Week\n1.5 Day = 0.04931507 Month\n1.5 Day = 0.00410907 Year\n"
                + "1.5 Day = 0.00041091 Decade\n1.5 Day = 0.00004109 Century\n", SharedText.of(converter));
    }

    @Test
    public void lastUnitAndValueComeBackUnlessKeepLastInputIsOff() {
        // The first activity stores its last unit and value, and a new one brings them back while
        // keep-last-input has not been turned off.
        enter(open(), 5, "3");
        UnitConverterActivity again = open();
        assertEquals(5, again.unitSpinner.getSelectedItemPosition());
        assertEquals("3", again.valueInput.getText().toString());
        assertEquals("21 Day", rows(again).get(4));

        // Keep-last-input off makes a new screen start at millisecond and 1.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("button_keep_last_input", false).commit();
        UnitConverterActivity fresh = open();
        assertEquals(0, fresh.unitSpinner.getSelectedItemPosition());
        assertEquals("1", fresh.valueInput.getText().toString());
    }

    @Test
    public void anEmptyValueCountsAsNoneAndABadOneKeepsTheList() {
        UnitConverterActivity converter = open();
        // An empty value counts as 0, so 0 seconds shows 0 ms.
        enter(converter, 1, "");
        assertEquals("0 Millisecond (ms)", rows(converter).get(0));
        // "." cannot be read as a number, so the list keeps the previous results.
        converter.valueInput.setText(".");
        assertEquals("0 Millisecond (ms)", rows(converter).get(0));
    }
}
