package app.listeners;

import android.preference.Preference;

import com.ralvanix.datecalculator.activities.SettingsActivity;

/**
 * Theme setting: shows the chosen theme as the summary and recreates the settings screen so that
 * the theme applies at once (every screen sets the theme when it is created).
 */
public final class ThemeChangeListener implements Preference.OnPreferenceChangeListener {
    private final SettingsFragment fragment;

    public ThemeChangeListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        SettingsActivity.preferenceChangeListener.onPreferenceChange(preference, value);
        fragment.getActivity().recreate();
        return true;
    }
}
