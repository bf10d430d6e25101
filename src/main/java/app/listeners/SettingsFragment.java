/*
 * Builds the general settings screen from XML and replaces the date-format choices with today's
 * date rendered in each of eight patterns. It then wires the change and click listeners for the
 * keep-last-input switch, the theme, and the rate and share entries. The home button opens
 * SettingsActivity.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.view.MenuItem;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.activities.SettingsActivity;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public final class SettingsFragment extends PreferenceFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.pref_general);

        // Date format entries show the current date in each pattern
        ListPreference dateFormatPreference = (ListPreference) findPreference("date_format");
        Activity activity = getActivity();
        // The loop is bounded by this array's length, so it must stay the same length as the
        // pattern array below.
        CharSequence names_list[] = new CharSequence[8];
        CharSequence dates_format_list[] = {"dd MMM yyyy", "MMM dd yyyy", "MMM dd,yyyy", "dd/MM/yyyy", "MM/dd/yyyy", "dd.MM.yyyy", "dd-MM-yyyy", "yyyy-MM-dd"};

        for (int i = 0; i < names_list.length; i++) {
            DateTimeFormatter format = DateTimeFormatter.ofPattern(dates_format_list[i].toString());
            // now() is read once for each pattern. Each entry shows the current date in that
            // pattern; "yyyy-MM-dd", for example, shows year, month and day joined by hyphens.
            LocalDateTime localDate = LocalDateTime.now();
            names_list[i] = format.format(localDate);
        }

        // If the XML has no "date_format" key, a detached preference receives the entries, and
        // nothing changes on screen.
        if (dateFormatPreference == null)
            dateFormatPreference = new ListPreference(activity);

        dateFormatPreference.setEntries(names_list);
        // The patterns themselves are the stored values, and the rendered dates are what the user
        // sees.
        dateFormatPreference.setEntryValues(dates_format_list);
        // getEntry() gives the label matching the stored value, or null when none matches.
        dateFormatPreference.setSummary(dateFormatPreference.getEntry());

        setHasOptionsMenu(true);

        // Clear the saved last input when the keep-last-input switch is turned off
        SwitchPreference keepLastInputSwitchPref = (SwitchPreference) findPreference("button_keep_last_input");
        // Assumes the XML defines "button_keep_last_input"; if it does not, findPreference returns
        // null and this line throws.
        keepLastInputSwitchPref.setOnPreferenceChangeListener(new KeepLastInputChangeListener(this, keepLastInputSwitchPref));

        ListPreference themePref = (ListPreference) findPreference("theme");
        SettingsActivity.bindPreferenceSummaryToValue(themePref);
        SettingsActivity.bindPreferenceSummaryToValue(this.findPreference("date_format"));
        SettingsActivity.bindPreferenceSummaryToValue(this.findPreference("date_picker_style"));

        Preference rateApp = this.findPreference(this.getString(R.string.pref_rate_app));
        Preference shareApp = this.findPreference(this.getString(R.string.pref_share_app));

        themePref.setOnPreferenceChangeListener(new ThemeChangeListener(this));
        // Mode 0 is attached to the rate entry and mode 1 to the share entry.
        rateApp.setOnPreferenceClickListener(new SettingsClickListener(this, 0));
        shareApp.setOnPreferenceClickListener(new SettingsClickListener(this, 1));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Starts a new SettingsActivity instead of finishing this one.
        if (id == android.R.id.home) {
            startActivity(new Intent(getActivity(), SettingsActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
