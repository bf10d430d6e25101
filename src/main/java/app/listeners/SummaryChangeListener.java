/*
 * Keeps a preference's summary in step with the value being set. A list preference shows the entry
 * label that matches the value; any other preference shows the value's string form.
 */
package app.listeners;

import android.preference.ListPreference;
import android.preference.Preference;

public final class SummaryChangeListener implements Preference.OnPreferenceChangeListener {

    @Override
    public final boolean onPreferenceChange(Preference preference, Object value) {
        String stringValue = value.toString();

        if (preference instanceof ListPreference) {

            ListPreference listPreference = (ListPreference) preference;
            // findIndexOfValue returns -1 when no entry has this value, and the summary is then
            // cleared to null.
            int index = listPreference.findIndexOfValue(stringValue);
            preference.setSummary(
                    index >= 0
                            ? listPreference.getEntries()[index]
                            : null);

        } else
            // For all other preferences, set the summary to the value's simple string representation.
            preference.setSummary(stringValue);

        // Returning true lets the new value be stored.
        return true;
    }
}
