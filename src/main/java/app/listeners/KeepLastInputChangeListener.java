/*
 * Reacts to the keep-last-input switch in the settings screen by wiping the "keep_last_input_pref"
 * preference file when the switch is turned off.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.SwitchPreference;

public final class KeepLastInputChangeListener implements Preference.OnPreferenceChangeListener {

    public final SettingsFragment fragment;
    public final SwitchPreference preference;

    public KeepLastInputChangeListener(SettingsFragment fragment, SwitchPreference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object value) {

        // The change listener runs before the new value is stored, so isChecked() still reports
        // the old state. A checked switch therefore means it is being turned off.
        if (this.preference.isChecked()) {
            //getting shared preference
            SharedPreferences preferences = fragment.getActivity().getSharedPreferences("keep_last_input_pref", Context.MODE_PRIVATE);
            //clearing shared preferences
            preferences.edit().clear().commit();
        }

        // Returning true lets the switch store its new value.
        return true;
    }
}
